package com.samsung.android.loyalty.network.http;

/**
 * Base addresses of the loyalty servers. The system property voc.server, when set, points both at
 * another host (the backends' stand-in).
 */
public enum BaseUrl {
    LOYALTY("https://loyalty.members.example/"),
    MY_PRODUCT("https://product.members.example/");

    private final String mUrl;

    BaseUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        String server = System.getProperty("voc.server");
        return server != null ? server + "/" : mUrl;
    }
}
