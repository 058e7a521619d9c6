// Stand-in for the SOAP client's SoapSerializationEnvelope: b is the request, q asks for .NET style
// (properties in the request's namespace), a() is the result the transport put in the answer.
package org.c.a;

public class k {
    public Object b;
    public boolean q;
    public j response;

    public final Object a() {
        return response;
    }
}
