package com.samsung.android.voc.community.network.http;

public enum BaseUrl {
    COMMUNITY_WEB("https://forum.example/"),
    LITHIUM_AUTH("https://board.example/auth/"),
    LITHIUM_RETURN("https://board.example/");

    private final String mUrl;

    BaseUrl(String url) {
        this.mUrl = url;
    }

    // Values without an http(s) scheme fall back to the API base address.
    public String getUrl() {
        String url = this.mUrl;
        return (url.startsWith("http://") || url.startsWith("https://")) ? this.mUrl : "https://forum.example/api/";
    }
}
