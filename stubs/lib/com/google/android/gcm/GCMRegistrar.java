// Stand-in for the push client's registrar: register() asks the push service for a registration id
// for this app and sender, and hands it to the app's receiver as a registration intent.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class GCMRegistrar {
    public static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    public static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    static final String SERVICE_URL = "http://push.example/register";

    public static void register(Context context, String senderId) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(SERVICE_URL).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        OutputStream out = connection.getOutputStream();
        out.write(("app=" + URLEncoder.encode(context.getPackageName(), "UTF-8") + "&sender="
                + URLEncoder.encode(senderId, "UTF-8")).getBytes("UTF-8"));
        out.close();
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        in.close();
        context.sendBroadcast(new Intent(REGISTRATION).setPackage(context.getPackageName())
                .putExtra("registration_id", body.toString("UTF-8").trim()));
    }
}
