// Stand-in for the SOAP client's SoapEnvelope: bodyOut is the request, bodyIn what the transport read back.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public Object bodyOut;
    public Object bodyIn;

    public SoapEnvelope(int version) {
    }
}
