package tw.com.zalvoza.themassesmarket;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * Launcher. Hands over to AppActivity once the main thread is free.
 */
public class MainActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    new Handler().post(new LaunchAppActivityTask(this));
  }
}
