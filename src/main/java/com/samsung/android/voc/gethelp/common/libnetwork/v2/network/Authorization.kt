/*
 * Supplies the Authorization header value; RequestInterceptor adds nothing when it returns null.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network

interface Authorization {
    fun authorization(): String?
}
