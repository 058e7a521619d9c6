// Stand-in for the image loader's loading listener; it is universal-image-loader's ImageLoadingListener.
package a.c.a.b.a;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public interface d extends ImageLoadingListener {
}
