/*
 * Issues one ksoap2 SOAP 1.1 call per invocation and returns the response as text.
 */
package tw.com.zalvoza.themassesmarket.webservice;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public final class SoapRequest {
    private static final String nameSpace = "http://tempuri.org/";

    // Sends the request as a .NET SOAP call; returns the response text, "null" when there is no response
    public static String callSoap(String url, String methodName, SoapObject request) {
        SoapPrimitive resultObject;
        SoapSerializationEnvelope soapEnvelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        soapEnvelope.bodyOut = request;
        // dotNet mode makes ksoap2 serialize the request in the form .NET web services expect.
        soapEnvelope.dotNet = true;
        String result = "";
        try {
            // The SOAP action is the namespace followed by the method name, so methodName must
            // match the service operation exactly.
            new SoapClient(url).call(nameSpace + methodName, soapEnvelope);
            if (soapEnvelope.getResponse() != null) {
                // A response that is not a SoapPrimitive throws here and the method returns "".
                resultObject = (SoapPrimitive) soapEnvelope.getResponse();
            } else {
                resultObject = null;
                result = "null";
            }
        } catch (Exception e) {
            result = "";
            e.printStackTrace();
            return result;
        }
        try {
            // When there was no response, resultObject is null, this throws and is caught, so
            // result keeps "null".
            if (resultObject.toString() != null) {
                result = resultObject.toString();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return result;
    }
}
