// Stand-in for the image loader itself; hands on to universal-image-loader's ImageLoader.
package a.c.a.b;

import a.c.a.b.a.d;
import a.c.a.b.e.b;

import com.nostra13.universalimageloader.core.ImageLoader;

public final class f_2 {
    private static final f_2 instance = new f_2();

    public static f_2 a() {
        return instance;
    }

    public final void a(g config) {
        ImageLoader.getInstance().init(config.configuration);
    }

    public final void a(String uri, b imageAware, d_2 options, d listener) {
        ImageLoader.getInstance().displayImage(uri, imageAware, options == null ? null : options.options, listener);
    }
}
