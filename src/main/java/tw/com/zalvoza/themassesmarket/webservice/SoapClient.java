package tw.com.zalvoza.themassesmarket.webservice;

import org.ksoap2.transport.HttpTransportSE;

/**
 * ksoap2 HTTP transport created by SoapRequest for each call, holding a timeout value of 30000.
 */
public final class SoapClient extends HttpTransportSE {
    private int timeout;

    public SoapClient(String url) {
        super(url);
        this.timeout = 30000;
    }
}
