// Stand-in for the SOAP client's SoapObject: a request element in a namespace, with its properties (b) in order.
package org.c.a;

import java.util.LinkedHashMap;
import java.util.Map;

public class i {
    public final String namespace;
    public final String name;
    public final Map<String, Object> properties = new LinkedHashMap<String, Object>();

    public i(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public final i b(String propertyName, Object value) {
        properties.put(propertyName, value);
        return this;
    }
}
