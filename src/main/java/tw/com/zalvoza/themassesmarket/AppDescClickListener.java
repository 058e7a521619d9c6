/*
 * Click handler for the app description screen that passes the activity's download flag, download
 * URL and package name to MarketLauncher.openApp.
 */
package tw.com.zalvoza.themassesmarket;

import android.view.View;

import tw.com.zalvoza.themassesmarket.d.MarketLauncher;

final class AppDescClickListener implements View.OnClickListener {
	final AppDescActivity activity;

	AppDescClickListener(AppDescActivity app) {
		activity = app;
	}

	@Override
	public final void onClick(View v) {
		MarketLauncher.openApp(activity,
				activity.downloadApk, activity.downloadUrl,
				activity.packageName);
	}
}
