package com.samsung.android.loyalty.network.http.myproduct;

/**
 * Base URL for product API calls. Key holds "prd" alongside it.
 */
public enum MyProductBaseUrl {
    MY_PRODUCT("https://product-api.example/");

    public static final String Key = "prd";

    private String mUrl;
    MyProductBaseUrl(String aUrl) {
        mUrl = aUrl;
    }

    public String getUrl() {
        // voc.server, when set, points it at another host (the backends' stand-in)
        String server = System.getProperty("voc.server");
        return server != null ? server + "/" : mUrl;
    }
}
