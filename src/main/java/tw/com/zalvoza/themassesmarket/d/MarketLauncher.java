/*
 * Opens a catalog app in one of three ways. If hasApk is set and apkUrl is empty, it downloads the
 * APK from a fixed server. If apkUrl is non-empty, it opens the market details page. If hasApk is
 * false, it launches the installed app.
 */
package tw.com.zalvoza.themassesmarket.d;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public final class MarketLauncher {

    public static void openApp(Context currentAppContext, boolean hasApk, String apkUrl, String appId) {
        if (hasApk) {
            String marketUrl;
            // Only an empty apkUrl picks the direct download. Both branches build their address
            // from appId, and the text of a non-empty apkUrl is not read.
            if (apkUrl.equals("")) {
                StringBuilder dlUrlBuilder = new StringBuilder();
                dlUrlBuilder.append("http://apps.example/appinfo/GetApk.ashx?app_id=").append(appId);
                String downloadUrl = dlUrlBuilder.toString();
                // For example, appId 42 is saved as 42.apk.
                String apkFilename = appId + ".apk";
                // An indeterminate dialog that cannot be cancelled; ApkDownloader dismisses it
                // when its thread ends.
                ProgressDialog dialog = ProgressDialog.show(currentAppContext, "下載檔案中", "下載檔案中", true, false);
                // The download runs on a new thread so the caller's thread is not blocked while
                // the file transfers.
                new Thread(new ApkDownloader(currentAppContext, downloadUrl, apkFilename, dialog)).start();
                Toast.makeText(currentAppContext, "下載 apk", Toast.LENGTH_LONG).show();
            } else {
                StringBuilder marketUrlBuilder = new StringBuilder();
                marketUrlBuilder.append("market://details?id=").append(appId);
                marketUrl = marketUrlBuilder.toString();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
                currentAppContext.startActivity(intent);
            }
        } else {
            // Here appId is used as the package name to find the launch activity.
            Intent launchIntent = currentAppContext.getPackageManager().getLaunchIntentForPackage(appId);
            currentAppContext.startActivity(launchIntent);
        }
    }
}
