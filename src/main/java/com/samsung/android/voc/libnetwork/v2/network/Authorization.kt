package com.samsung.android.voc.libnetwork.v2.network

/**
 * Supplies the authorization value for a request as a String, or null when there is none.
 */
interface Authorization {
    fun authorization(): String?
}
