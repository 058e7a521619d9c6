package tw.com.zalvoza.themassesmarket;

import a.c.a.b.c.b;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class FadeInImageListener extends a.c.a.b.a.k {
	static final List shownImages = Collections.synchronizedList(new LinkedList());

	private FadeInImageListener() {
	}

	FadeInImageListener(byte marker) {
		this();
	}

	@Override
	public final void a(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !shownImages.contains(imageUri);
			if (firstDisplay) {
				// 第一次顯示的圖片以 500 毫秒淡入
				b.a(imageView, 500);
				shownImages.add(imageUri);
			}
		}
	}
}
