// Stand-in for the servers the app calls and that can't be had here: the SOAP app-info service,
// the JSON token and message service, the APK and icon downloads, and the push service's
// registration. One JDK HttpServer on 127.0.0.1:80, and on 443 over TLS with the keystore the build
// makes (target/standin.p12, also the tests' trust store), answers them all from a data file
// (stubs/market-data.json); the app-info services only over TLS. stubs/hosts points the app's host
// names here.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class StandInServer implements HttpHandler {
    private static StandInServer instance;

    /** The data the answers come from; a test may change it. */
    public JSONObject data;
    /** Registration ids the push service handed out, in order. */
    public final List<String> registrations = new ArrayList<String>();
    /** Every TOKEN sent to SetAppToken, and those it accepted. */
    public final List<String> tokenCalls = new ArrayList<String>();
    public final List<String> acceptedTokens = new ArrayList<String>();
    /** Member number and key by device id, as the key call issued them. */
    private final Map<String, String[]> members = new HashMap<String, String[]>();

    /** Starts the server once per process, or reloads its data from the file when it runs already (issued keys stay). */
    public static synchronized StandInServer start(File dataFile) throws Exception {
        if (instance == null) {
            instance = new StandInServer();
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            server.createContext("/", instance);
            server.start();
            HttpsServer secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            secure.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
            secure.createContext("/", instance);
            secure.start();
        }
        synchronized (instance) {
            instance.data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), "UTF-8"));
            instance.registrations.clear();
            instance.tokenCalls.clear();
            instance.acceptedTokens.clear();
        }
        return instance;
    }

    /** Adds a message after the last one; MsgRecord hands it out from then on. */
    public synchronized void addMessage(String text, String time) throws Exception {
        JSONArray messages = data.getJSONArray("messages");
        int sn = messages.length() == 0 ? 1 : Integer.parseInt(messages.getJSONObject(messages.length() - 1).getString("Sn")) + 1;
        messages.put(new JSONObject().put("Sn", String.valueOf(sn)).put("Msg", text).put("Msgtime", time));
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        byte[] request = readAll(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String appParam = query != null && query.startsWith("app_id=") ? URLDecoder.decode(query.substring(7), "UTF-8") : "";
        try {
            if (path.toLowerCase().contains(".asmx") && !(exchange instanceof HttpsExchange)) {
                // the app-info services, which take the member's key and the token, answer over TLS only
                reply(exchange, 403, "text/plain", new byte[0]);
            } else if (path.equalsIgnoreCase("/appinfo/appinfoservice.asmx")) {
                reply(exchange, 200, "text/xml; charset=utf-8", soap(request));
            } else if (path.equals("/appinfo/AppInfoService.asmx/SetAppToken")) {
                reply(exchange, 200, "application/json", setAppToken(new JSONObject(new String(request, "UTF-8"))));
            } else if (path.equals("/appinfo/AppInfoService.asmx/MsgRecord")) {
                reply(exchange, 200, "application/json", msgRecord(new JSONObject(new String(request, "UTF-8"))));
            } else if (path.equals("/appinfo/GetApk.ashx") && app("package", appParam) != null) {
                reply(exchange, 200, "application/vnd.android.package-archive", app("package", appParam).getString("apk").getBytes("UTF-8"));
            } else if (path.equals("/appinfo/Icon.ashx") && app("package", appParam) != null) {
                reply(exchange, 200, "image/png", icon(appParam));
            } else if (path.equals("/register")) {
                Map<String, String> form = form(new String(request, "UTF-8"));
                String id = "reg-" + Integer.toHexString((form.get("app") + "/" + form.get("sender")).hashCode()) + "-" + (registrations.size() + 1);
                registrations.add(id);
                reply(exchange, 200, "text/plain", id.getBytes("UTF-8"));
            } else {
                reply(exchange, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
        }
    }

    // A .NET SOAP 1.1 call: the method is the body's element, its children the parameters; the
    // result is an XML string of CL rows, empty for a member number and key it did not issue.
    private byte[] soap(byte[] request) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element call = null;
        Node body = factory.newDocumentBuilder().parse(new ByteArrayInputStream(request)).getDocumentElement()
                .getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body").item(0);
        Map<String, String> params = new HashMap<String, String>();
        for (Node n = body.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) call = (Element) n;
        }
        for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) params.put(n.getLocalName(), n.getTextContent());
        }
        String method = call.getLocalName();
        StringBuilder rows = new StringBuilder();
        String[] member = null;
        for (String[] m : members.values()) {
            if (m[0].equals(params.get("MNO")) && m[1].equals(params.get("CHKID"))) member = m;
        }
        if (method.equals("GETKEY")) {
            String device = String.valueOf(params.get("DEVICEID"));
            if (!members.containsKey(device)) {
                String mno = "M" + (1001 + members.size());
                members.put(device, new String[]{mno, Integer.toHexString((device + "#" + mno).hashCode())});
            }
            String[] m = members.get(device);
            rows.append("<CL><MNO>").append(m[0]).append("</MNO><CHKID>").append(m[1]).append("</CHKID></CL>");
        } else if (method.equals("GETAPPLIST") && member != null) {
            JSONArray apps = data.getJSONArray("apps");
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                rows.append("<CL><PKG>").append(app.getString("package")).append("</PKG><NAME>").append(escape(app.getString("name")))
                        .append("</NAME><ICON>http://apps.example/appinfo/Icon.ashx?app_id=").append(app.getString("package"))
                        .append("</ICON><APK>").append(escape(app.getString("apkUrl"))).append("</APK><VER>").append(app.getString("versionCode"))
                        .append("</VER><SIGN>").append(app.getString("signature")).append("</SIGN><ID>").append(app.getString("id")).append("</ID></CL>");
            }
        } else if (method.equals("GETAPPDESC") && member != null && app("id", params.get("APPID")) != null) {
            JSONObject app = app("id", params.get("APPID"));
            rows.append("<CL><K>").append(escape(app.getString("name"))).append("</K></CL><CL><K>")
                    .append(escape(app.getString("desc"))).append("</K></CL>");
        }
        String result = rows.length() == 0 ? "" : "<NewDataSet>" + rows + "</NewDataSet>";
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><"
                + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>" + escape(result) + "</" + method
                + "Result></" + method + "Response></soap:Body></soap:Envelope>").getBytes("UTF-8");
    }

    private byte[] setAppToken(JSONObject request) throws Exception {
        String token = request.optString("TOKEN");
        tokenCalls.add(token);
        boolean fits = data.getString("appId").equals(request.optString("AppId"))
                && data.getString("appPassword").equals(request.optString("PWD"));
        if (fits) acceptedTokens.add(token);
        return new JSONObject().put("d", String.valueOf(fits)).toString().getBytes("UTF-8");
    }

    private byte[] msgRecord(JSONObject request) throws Exception {
        JSONArray after = new JSONArray();
        JSONArray messages = data.getJSONArray("messages");
        for (int i = 0; i < messages.length() && data.getString("appId").equals(request.optString("AppId")); i++) {
            if (Integer.parseInt(messages.getJSONObject(i).getString("Sn")) > Integer.parseInt(request.optString("Sn", "0"))) {
                after.put(messages.getJSONObject(i));
            }
        }
        return new JSONObject().put("d", after).toString().getBytes("UTF-8");
    }

    private JSONObject app(String key, String value) throws Exception {
        JSONArray apps = data.getJSONArray("apps");
        for (int i = 0; i < apps.length(); i++) {
            if (apps.getJSONObject(i).getString(key).equals(value)) return apps.getJSONObject(i);
        }
        return null;
    }

    // A solid square whose colour follows from the package name
    private static byte[] icon(String packageName) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((packageName.hashCode() & 0xff) / 255f, 0.7f, 0.8f);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) image.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
