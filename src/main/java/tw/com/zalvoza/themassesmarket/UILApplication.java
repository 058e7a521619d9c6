/*
 * Configures the shared ImageLoader once at application start: one cached size per image in
 * memory, MD5-named disk cache files, newest requests loaded first, and debug logging. It also
 * hands the application to UpdateThread, before activities such as AppDescActivity use either of
 * them.
 */
package tw.com.zalvoza.themassesmarket;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import tw.com.zalvoza.themassesmarket.b.UpdateThread;

public class UILApplication extends Application {

  @Override
  public void onCreate() {
    Context context = getApplicationContext();
    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
        .denyCacheImageMultipleSizesInMemory()
        .diskCacheFileNameGenerator(new Md5FileNameGenerator())
        .tasksProcessingOrder(QueueProcessingType.LIFO)
        .writeDebugLogs()
        .build();
    ImageLoader.getInstance().init(config);
    UpdateThread.setApplication(this);

    super.onCreate();
  }
}
