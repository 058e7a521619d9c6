/*
 * Client for a JSON web service. Each public method puts its parameters into a JSONObject and
 * builds the URL as the service address, a slash and the method name, then hands both to postJson,
 * which returns the raw response body.
 */
package tw.com.zalvoza.themassesmarket.webservice;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppInfoClient {
    private String serviceUrl = "https://appinfo.example/appinfo/AppInfoService.asmx";
    private String setTokenMethod = "SetAppToken";
    /**
     * Appended to serviceUrl by queryMsgRecord, as setTokenMethod is by setAppToken.
     */
    private String msgRecordMethod = "MsgRecord";

    // Posts the object as JSON and returns the response body, or "" on any failure
    private static String postJson(String url, JSONObject jsonObj) {
        // Stays "" unless the body is read to the end.
        String result = "";
        InputStream is = null;
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);
            String json = jsonObj.toString();
            StringEntity se = new StringEntity(json);
            httpPost.setEntity(se);
            httpPost.setHeader("Accept", "application/json");
            httpPost.setHeader("Content-type", "application/json");
            // The status code is not checked, so an error page body is returned like a successful
            // one.
            HttpResponse httpResponse = httpclient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            is = httpEntity.getContent();
        } catch (Exception e) {
        }
        try {
            // When the request failed, is is still null, this constructor throws, and the catch
            // below returns "".
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            while (true) {
                String line = reader.readLine();
                if (line != null) {
                    // Every line gets a trailing newline, so a body "abc" comes back as "abc\n".
                    sb.append(String.valueOf(line) + "\n");
                } else {
                    is.close();
                    result = sb.toString();
                    return result;
                }
            }
        } catch (Exception e2) {
            return result;
        }
    }

    /**
     * Posts {"AppId", "Sn"} to the MsgRecord method and returns the body or "".
     */
    public final String queryMsgRecord(String appId, String sn) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("AppId", appId);
            jsonObj.put("Sn", sn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(this.serviceUrl);
        urlBuilder.append("/");
        urlBuilder.append(this.msgRecordMethod);
        return postJson(urlBuilder.toString(), jsonObj);
    }

    /**
     * Posts {"AppId", "TOKEN", "PWD"} to the SetAppToken method; GCMIntentService reads the "d"
     * field of the reply.
     */
    public final String setAppToken(String appId, String token, String pwd) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("AppId", appId);
            jsonObj.put("TOKEN", token);
            jsonObj.put("PWD", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(this.serviceUrl);
        urlBuilder.append("/");
        urlBuilder.append(this.setTokenMethod);
        return postJson(urlBuilder.toString(), jsonObj);
    }
}
