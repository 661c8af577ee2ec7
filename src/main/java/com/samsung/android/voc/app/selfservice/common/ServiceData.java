package com.samsung.android.voc.app.selfservice.common;

/**
 * One service policy section of an expandable list: its title and the address of its page.
 */
public class ServiceData {
    private final String mTitle;
    private final String mUrl;

    public ServiceData(String title, String url) {
        this.mTitle = title;
        this.mUrl = url;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public String getUrl() {
        return this.mUrl;
    }
}
