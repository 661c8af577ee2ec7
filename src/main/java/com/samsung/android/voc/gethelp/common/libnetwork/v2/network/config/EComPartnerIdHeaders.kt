package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.config

import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.RequestHeaders

import okhttp3.Request

class EComPartnerIdHeaders : RequestHeaders {
    /**
     * Adds the e-commerce partner ID header to the request.
     */
    override fun headers(request: Request) = HashMap<String, String>().apply {
        // A fresh map is built on every call, so callers may change it freely.
        put("x-ecom-partnerid", "YOUR_ECOM_PARTNER_ID")
    }
}
