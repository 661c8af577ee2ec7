package com.samsung.android.voc.club.ui.main.shop;

/**
 * What the shop tab should do next: a status (load with the authorization check, ask to sign in,
 * load the stored shop url, no network) and the url it concerns, null where none.
 */
public class ShopLiveDataBean {
    private final String status;
    private final String url;

    public ShopLiveDataBean(String status, String url) {
        this.status = status;
        this.url = url;
    }

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }
}
