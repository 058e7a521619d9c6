/*
 * Holds one catalog entry. Given a PackageManager, it works out whether the app is missing,
 * outdated or current on the device, and fills in a version label for display.
 */
package tw.com.zalvoza.themassesmarket.c;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import tw.com.zalvoza.themassesmarket.R;
import tw.com.zalvoza.themassesmarket.b.UpdateThread;

public final class AppInfo {
    public String apkUrl;
    public String appId;
    public String appName;
    public String iconUrl;
    public String packageName;
    private String signature;
    public InstallState installState;
    public String versionLabel;
    private int versionCode;

    public AppInfo(
            String packageName,
            String appName,
            String iconUrl,
            String apkUrl,
            String versionCodeStr,
            String signature,
            String appId
    ) {
        this.packageName = packageName;
        this.appName = appName;
        this.iconUrl = iconUrl;
        this.apkUrl = apkUrl;
        // Integer.parseInt throws NumberFormatException for empty or non-numeric text, so a bad
        // version string stops construction.
        this.versionCode = Integer.parseInt(versionCodeStr);
        this.signature = signature;
        this.appId = appId;
    }

    public final InstallState resolveInstallState(PackageManager currentPackageManager) {
        InstallState resolved;
        try {
            // NameNotFoundException from this call means the package is not installed, and the
            // catch below handles that case.
            PackageInfo pinfo = currentPackageManager.getPackageInfo(packageName, 0);
            StringBuilder versionBuilder = new StringBuilder();
            versionBuilder.append("v").append(pinfo.versionName).append("_");
            versionBuilder.append("c").append(pinfo.versionCode);
            // For example, versionName 1.2 with versionCode 5 gives the label v1.2_c5.
            versionLabel = versionBuilder.toString();
            // Only a strictly higher catalog code means an update: catalog 6 against installed 5
            // gives UpDate, while 5 against 5 gives Open.
            resolved = this.versionCode > pinfo.versionCode ? InstallState.UpDate : InstallState.Open;
        } catch (PackageManager.NameNotFoundException ex) {
            // When the app is not installed, the label falls back to a string resource. This needs
            // UpdateThread's resources to be set already.
            versionLabel = UpdateThread.getResources().getString(R.string.version_state);
            resolved = InstallState.DownLoad;
        }
        return resolved;
    }
}
