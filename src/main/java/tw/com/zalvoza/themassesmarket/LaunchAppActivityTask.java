/*
 * Opens AppActivity from MainActivity and finishes MainActivity, skipping both when MainActivity
 * is already finishing.
 */
package tw.com.zalvoza.themassesmarket;

import android.content.Intent;

final class LaunchAppActivityTask implements Runnable {
    final MainActivity activity;

    LaunchAppActivityTask(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing()) {
            Intent intent = new Intent(activity, AppActivity.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
