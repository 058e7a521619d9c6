// Stand-in for the image loader's configuration builder; b() builds universal-image-loader's ImageLoaderConfiguration.
package a.c.a.b;

import android.content.Context;

import java.util.concurrent.Executor;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public final class h {
    private final ImageLoaderConfiguration.Builder builder;
    public Executor b; // task executor
    public Executor c; // task executor for cached images
    public boolean e_3; // deny caching several sizes of one image in memory
    public int f; // tasks processing type, one of a.c.a.b.a.j
    public boolean m; // write debug logs

    public h(Context context) {
        builder = new ImageLoaderConfiguration.Builder(context);
    }

    public final h a() {
        e_3 = true;
        return this;
    }

    public final h a(FileNameGenerator generator) {
        builder.diskCacheFileNameGenerator(generator);
        return this;
    }

    public final g b() {
        if (b != null) builder.taskExecutor(b);
        if (c != null) builder.taskExecutorForCachedImages(c);
        if (e_3) builder.denyCacheImageMultipleSizesInMemory();
        if (m) builder.writeDebugLogs();
        builder.tasksProcessingOrder(QueueProcessingType.values()[f]);
        return new g(builder.build());
    }
}
