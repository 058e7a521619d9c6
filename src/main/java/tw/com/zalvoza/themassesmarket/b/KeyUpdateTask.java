package tw.com.zalvoza.themassesmarket.b;

import android.app.Application;
import android.provider.Settings;

import org.dom4j.Element;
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
            org.c.a.i request = new org.c.a.i("http://tempuri.org/", "GETKEY");
            request.b("DEVICEID", Settings.Secure.getString(application.getContentResolver(), Settings.Secure.ANDROID_ID));
            String answer = SoapRequest.callSoap("https://appinfo-service.example/appinfo/appinfoservice.asmx", "GETKEY", request);
            Element member = DocumentHelper.parseText(answer).getRootElement().element("CL");
            UserInfo.setUser(member.elementText("MNO"), member.elementText("CHKID"));
        } catch (Exception e) {
        }
        UpdateThread.processState(UpdateState.GainNotification);
    }
}
