/*
 * Runs as one step of UpdateThread's state chain. It sends a GETAPPLIST SOAP call with the member
 * number and key from UserInfo, builds one AppInfo per CL element of the answer, and resolves each
 * install state against the installed packages. The new list replaces MarketData's only after
 * every element has been read. Any exception leaves the old list in place, and in either case the
 * chain moves on to CheckVersion.
 */
package tw.com.zalvoza.themassesmarket.b;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.ksoap2.serialization.SoapObject;

import tw.com.zalvoza.themassesmarket.c.AppInfo;
import tw.com.zalvoza.themassesmarket.common.UserInfo;
import tw.com.zalvoza.themassesmarket.service.MarketData;
import tw.com.zalvoza.themassesmarket.webservice.SoapRequest;

// Gets the app list for this member and resolves each app's install state; without an answer the old list stays
final class AppListUpdateTask implements Runnable {
    @Override
    public final void run() {
        try {
            SoapObject request = new SoapObject("http://tempuri.org/", "GETAPPLIST");
            request.addProperty("MNO", UserInfo.getToken());
            request.addProperty("CHKID", UserInfo.getPassword());
            String answer = SoapRequest.callSoap("https://appinfo-service.example/appinfo/appinfoservice.asmx", "GETAPPLIST", request);
            List<AppInfo> apps = new ArrayList<AppInfo>();
            // Each CL child of the root is one app. An answer without CL elements gives an empty
            // list, and that empty list still replaces the old one.
            for (Iterator<?> it = DocumentHelper.parseText(answer).getRootElement().elementIterator("CL"); it.hasNext(); ) {
                Element cl = (Element) it.next();
                AppInfo app = new AppInfo(cl.elementText("PKG"), cl.elementText("NAME"), cl.elementText("ICON"),
                        cl.elementText("APK"), cl.elementText("VER"), cl.elementText("SIGN"), cl.elementText("ID"));
                // The state is fixed here, once per update, by the PackageManager UpdateThread
                // holds. An install made later only shows after the next run.
                app.installState = app.resolveInstallState(UpdateThread.getPackageManager());
                apps.add(app);
            }
            MarketData.setApps(apps);
        } catch (Exception e) {
        }
        // This sits outside the try so the chain advances even when the call or the parse fails.
        UpdateThread.processState(UpdateState.CheckVersion);
    }
}
