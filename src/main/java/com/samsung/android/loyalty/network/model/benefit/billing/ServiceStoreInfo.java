package com.samsung.android.loyalty.network.model.benefit.billing;

import androidx.annotation.Keep;

/**
 * The store of a care-pack payment as the loyalty server sends it: the billing store's fields and
 * the store's country.
 */
@Keep
public class ServiceStoreInfo extends com.sec.android.app.billing.helper.ServiceStoreInfo {
    private String country;

    public String getCountry() {
        return country;
    }
}
