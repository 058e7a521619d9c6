// Stand-in for the image loader's configuration; holds universal-image-loader's ImageLoaderConfiguration.
package a.c.a.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public final class g {
    final ImageLoaderConfiguration configuration;

    g(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }
}
