/*
 * Local broadcast receiver that asks AppActivity to start an update; startUpdate ignores the
 * request while one is running.
 */
package tw.com.zalvoza.themassesmarket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UpdateReceiver extends BroadcastReceiver {
  final AppActivity activity;

  @Override
  public void onReceive(Context context, Intent intent) {
    activity.startUpdate();
  }

  UpdateReceiver(AppActivity activity) {
    super();
    this.activity = activity;
  }
}
