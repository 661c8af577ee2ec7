package com.samsung.android.voc.libnetwork.v2.network

/**
 * Supplies the authorization value for a request as a String.
 */
internal interface Authorization {
    fun authorization(): String
}
