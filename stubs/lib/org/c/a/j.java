// Stand-in for the SOAP client's SoapPrimitive: the text of a result element.
package org.c.a;

public class j {
    private final String text;

    public j(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
