// Stand-in for the SOAP client's SoapSerializationEnvelope: dotNet asks for .NET style (properties in
// the request's namespace), getResponse() is the result the transport put in the answer.
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public Object getResponse() {
        return bodyIn;
    }
}
