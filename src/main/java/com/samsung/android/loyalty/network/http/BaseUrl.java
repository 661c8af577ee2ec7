package com.samsung.android.loyalty.network.http;

/**
 * Base address of the loyalty server. The system property voc.server, when set, points it at
 * another host (the backends' stand-in).
 */
public enum BaseUrl {
    LOYALTY("https://loyalty.members.example/"),
    APIGATEWAY("https://apigateway.members.example/");

    private final String mUrl;

    BaseUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        String server = System.getProperty("voc.server");
        return server != null ? server + "/" : mUrl;
    }
}
