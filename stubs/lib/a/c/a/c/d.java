// Stand-in for the image loader's log utility; hands on to universal-image-loader's L.
package a.c.a.c;

import com.nostra13.universalimageloader.utils.L;

public final class d {
    public static void c(String message) {
        L.w(message);
    }
}
