/*
 * Display metrics filled from the activity's default display on construction; AppActivity reads
 * widthPixels from them to size its tabs.
 */
package tw.com.zalvoza.themassesmarket;

import android.util.DisplayMetrics;
import android.view.Display;

final class ScreenMetrics extends DisplayMetrics {
  final AppActivity activity;

  ScreenMetrics(AppActivity activity) {
    super();
    this.activity=activity;
    Display display = activity.getWindowManager().getDefaultDisplay();
    display.getMetrics(this); 
  }
}
