/*
 * Asks the service for this device's member number and key. It sends GETKEY with the device's
 * ANDROID_ID and passes the MNO and CHKID of the answer's first CL element to UserInfo.setUser,
 * where the app-list call and the grid read them later. If the call, the parse or the lookup
 * fails, UserInfo keeps its old values and the chain still moves on to GainNotification.
 */
package tw.com.zalvoza.themassesmarket.b;

import android.app.Application;
import android.provider.Settings;

import org.dom4j.Element;
import org.ksoap2.serialization.SoapObject;
import org.dom4j.DocumentHelper;

import tw.com.zalvoza.themassesmarket.common.UserInfo;
import tw.com.zalvoza.themassesmarket.webservice.SoapRequest;

// Gets this device's member number and key from the service; without an answer the old ones stay
final class KeyUpdateTask implements Runnable {
    private final Application application;

    KeyUpdateTask(Application app) {
        application = app;
    }

    @Override
    public final void run() {
        try {
            SoapObject request = new SoapObject("http://tempuri.org/", "GETKEY");
            request.addProperty("DEVICEID", Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID));
            String answer = SoapRequest.callSoap("https://appinfo-service.example/appinfo/appinfoservice.asmx", "GETKEY", request);
            // element returns only the first CL, or null when there is none. A null then throws
            // below and is caught, so UserInfo is left as it was.
            Element member = DocumentHelper.parseText(answer).getRootElement().element("CL");
            UserInfo.setUser(member.elementText("MNO"), member.elementText("CHKID"));
        } catch (Exception e) {
        }
        UpdateThread.processState(UpdateState.GainNotification);
    }
}
