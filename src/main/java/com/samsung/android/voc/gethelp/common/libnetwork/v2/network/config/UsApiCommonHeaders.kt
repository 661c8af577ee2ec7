/*
 * Exposes the common header map as a RequestHeaders implementation and rebuilds it on every call.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.config

import android.content.Context
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.RequestHeaders
import okhttp3.Request

class UsApiCommonHeaders(private val context: Context) : RequestHeaders {
    override fun headers(request: Request): Map<String, String> =
        applyCommonConfig(context)
}
