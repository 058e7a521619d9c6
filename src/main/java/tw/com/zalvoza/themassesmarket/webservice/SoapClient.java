package tw.com.zalvoza.themassesmarket.webservice;

public final class SoapClient extends org.c.b.b {
    private int timeout;

    public SoapClient(String url) {
        super(url);
        this.timeout = 30000;
    }
}
