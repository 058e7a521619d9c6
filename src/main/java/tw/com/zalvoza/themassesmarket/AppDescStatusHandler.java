/*
 * Refreshes the app description screen's install status when a message arrives. For a message code
 * at or above checkVersionWhat, it reads the installState of the app at appListIndex from
 * MarketData. It sets downloadApk for the DownLoad and UpDate states and shows the state text on
 * the status button. It always resets started, and returns false only when the activity is
 * finishing.
 */
package tw.com.zalvoza.themassesmarket;

import android.os.Handler;
import android.os.Message;

import tw.com.zalvoza.themassesmarket.c.AppInfo;
import tw.com.zalvoza.themassesmarket.c.InstallState;
import tw.com.zalvoza.themassesmarket.service.MarketData;

final class AppDescStatusHandler implements Handler.Callback {
	final AppDescActivity activity;

	AppDescStatusHandler(AppDescActivity app) {
		activity = app;
	}

	@Override
	public final boolean handleMessage(Message msg) {
		if (activity.isFinishing()) {
			activity.started = false;
			return false;
		}

		if (msg.what >= AppDescActivity.checkVersionWhat) {
			InstallState installState =
					((AppInfo) MarketData.getApps(false)
							.get(activity.appListIndex)).installState;
			activity.downloadApk = (installState == InstallState.DownLoad || installState == InstallState.UpDate);
			activity.status = installState.toString();
			activity.statusButton.setText(activity.status);
		}

		activity.started = false;
		return true;
	}
}
