// Stand-in for the image loader's ImageView wrapper; it is universal-image-loader's ImageViewAware.
package a.c.a.b.e;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class b extends ImageViewAware {
    public b(ImageView imageView) {
        super(imageView);
    }
}
