// Stand-in for the image loader's display options; holds universal-image-loader's DisplayImageOptions.
package a.c.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public final class d_2 {
    final DisplayImageOptions options;

    d_2(DisplayImageOptions options) {
        this.options = options;
    }
}
