// Stand-in for the image loader's fade-in displayer; hands on to universal-image-loader's FadeInBitmapDisplayer.
package a.c.a.b.c;

import android.view.View;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public final class b {
    public static void a(View view, int durationMillis) {
        FadeInBitmapDisplayer.animate(view, durationMillis);
    }
}
