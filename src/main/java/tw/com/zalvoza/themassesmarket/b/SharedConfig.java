/*
 * Holds a single SoapRequest, created when the interface is initialized and reached through its
 * constant.
 */
package tw.com.zalvoza.themassesmarket.b;

import tw.com.zalvoza.themassesmarket.webservice.SoapRequest;

public interface SharedConfig {
    SoapRequest shared = new SoapRequest();
}
