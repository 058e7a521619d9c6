/*
 * Fades in each image URI the first time it finishes loading, using a 500 ms animation. Shown URIs
 * are kept in a static synchronized list shared by all instances, so later loads of the same URI
 * appear without the fade.
 */
package tw.com.zalvoza.themassesmarket;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class FadeInImageListener extends SimpleImageLoadingListener {
	static final List shownImages = Collections.synchronizedList(new LinkedList());

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !shownImages.contains(imageUri);
			if (firstDisplay) {
				// 第一次顯示的圖片以 500 毫秒淡入
				FadeInBitmapDisplayer.animate(imageView, 500);
				shownImages.add(imageUri);
			}
		}
	}
}
