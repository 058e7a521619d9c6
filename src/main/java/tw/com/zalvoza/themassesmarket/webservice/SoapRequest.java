package tw.com.zalvoza.themassesmarket.webservice;

import org.c.a.i;
import org.c.a.j;
import org.c.a.k;

public final class SoapRequest {
    private static final String nameSpace = "http://tempuri.org/";

    // Sends the request as a .NET SOAP call; returns the response text, "null" when there is no response
    public static String callSoap(String url, String methodName, i request) {
        j resultObject;
        k soapEnvelope = new k();
        soapEnvelope.b = request;
        soapEnvelope.q = true;
        soapEnvelope.b = request;
        String result = "";
        try {
            new SoapClient(url).a(String.valueOf(nameSpace) + methodName, soapEnvelope);
            if (soapEnvelope.a() != null) {
                resultObject = (j) soapEnvelope.a();
            } else {
                resultObject = null;
                result = "null";
            }
        } catch (Exception e) {
            Exception exc = e;
            result = "";
            exc.printStackTrace();
            return result;
        }
        try {
            if (resultObject.toString() != null) {
                result = resultObject.toString();
            } else if (result.equals("null")) {
            }
        } catch (Exception e2) {
            Exception exc2 = e2;
            exc2.printStackTrace();
        }
        return result;
    }
}
