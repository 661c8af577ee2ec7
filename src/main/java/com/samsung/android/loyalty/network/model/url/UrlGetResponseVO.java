/*
 * Holds a URL and a serviceYN string. Only serviceYN can be changed after creation, through its
 * setter.
 */
package com.samsung.android.loyalty.network.model.url;

import androidx.annotation.Keep;

@Keep
public class UrlGetResponseVO {
    private String serviceYN;
    private String url;

    public String getServiceYN() {
        return this.serviceYN;
    }

    public String getUrl() {
        return this.url;
    }

    public void setServiceYN(String serviceYN) {
        this.serviceYN = serviceYN;
    }
}
