/*
 * Handles UpdateThread's replies for AppActivity on the main thread. A finish reply recounts the
 * apps that have an update and the hot messages, redraws both tab badges, dismisses the progress
 * dialog and clears the updating flag. Any earlier reply only copies the current update state into
 * the dialog.
 */
package tw.com.zalvoza.themassesmarket;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import tw.com.zalvoza.themassesmarket.service.MarketData;
import tw.com.zalvoza.themassesmarket.b.UpdateThread;
import tw.com.zalvoza.themassesmarket.c.AppInfo;
import tw.com.zalvoza.themassesmarket.c.InstallState;
import tw.com.zalvoza.themassesmarket.d.ProgressFragment;

final class TabBadgeCallback implements Handler.Callback {

  @Override
  public boolean handleMessage(Message msg) {
    // Once the activity is finishing, its views are left untouched.
    if (activity.isFinishing()) {
      return false;
    }
    // A code at or above the finish ordinal marks the end of an update, and only that case returns
    // true.
    if (msg.what >= AppActivity.finishCode) {
      // App News
      int count = 0;
      List<AppInfo> apps = MarketData.getApps(false);
      for (Iterator<AppInfo> iter = apps.iterator(); iter.hasNext();) {
        if (InstallState.UpDate == iter.next().installState) {
          ++count;
        }
      }
      ViewGroup handle = activity.indicators.get(0); // Get the tab handle
      TextView badge = (TextView) handle.findViewById(R.id.myIndicator_hotNews);
      badge.setVisibility(0 < count ? View.VISIBLE : View.INVISIBLE);
      // Counts above 9 show as N: 3 shows as 3, 12 shows as N, and 0 hides the badge.
      badge.setText(9 < count ? "N" : String.valueOf(count));
      // Notification
      count = 0;
      List<HashMap<String, Object>> messages = MarketData.getMessages(false);
      for (Iterator<HashMap<String, Object>> iter = messages.iterator(); iter.hasNext();) {
        HashMap<String, Object> item = iter.next();
        // Each message map must hold an Integer under isHot, or the unboxing fails.
        if (1 == (Integer) item.get("isHot")) {
          ++count;
        }
      }
      handle = activity.indicators.get(1); // Get the tab handle
      badge = (TextView) handle.findViewById(R.id.myIndicator_hotNews);
      badge.setVisibility(0 < count ? View.VISIBLE : View.INVISIBLE);
      badge.setText(9 < count ? "N" : String.valueOf(count));

      // Cancel progress dialog
      if (null != activity.progressFragment) {
        activity.progressFragment.dismiss();
        activity.progressFragment = null;
      }
      // Clearing the flag lets the next startUpdate call run.
      activity.updating = false;
      return true;
    }
    // Show the current update state on the progress dialog
    if (null != activity.progressFragment) {
      ProgressFragment progressFragment = activity.progressFragment;
      String state = UpdateThread.getUpdateState().toString();
      ProgressDialog dialog = (ProgressDialog) progressFragment.getDialog();
      if (null != dialog) {
        dialog.setMessage(state);
      }
    }
    return false;
  }

  TabBadgeCallback(AppActivity activity) {
    super();
    this.activity = activity;
  }
  
  final AppActivity activity;
}
