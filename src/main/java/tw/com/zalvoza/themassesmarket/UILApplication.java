package tw.com.zalvoza.themassesmarket;

import a.c.a.a.a.b.c;
import a.c.a.b.f_2;
import a.c.a.c.d;

import android.app.Application;
import android.content.Context;

import tw.com.zalvoza.themassesmarket.b.UpdateThread;

public class UILApplication extends Application {

  @Override
  public void onCreate() {
    Context context = getApplicationContext();
    a.c.a.b.h builder = new a.c.a.b.h(context).a();
    builder.e_3 = true;
    a.c.a.b.h configBuilder = builder.a(new c());
    int processingType = a.c.a.b.a.j.b;
    if (configBuilder.b != null || configBuilder.c != null) {
      d.c("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
    }
    configBuilder.f = processingType;
    configBuilder.m = true;
    a.c.a.b.g config = configBuilder.b();
    f_2.a().a(config);
    // UpdateThread gets the application before any activity dispatches to it.
    UpdateThread.setApplication(this);

    super.onCreate();
  }
}
