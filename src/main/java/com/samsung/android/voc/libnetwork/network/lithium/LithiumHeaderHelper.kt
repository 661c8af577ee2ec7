package com.samsung.android.voc.libnetwork.network.lithium

/**
 * Header maps of the Lithium requests. The session key travels as a query parameter
 * (ApiRequestInterceptor), so the headers only name the JSON exchange.
 */
object LithiumHeaderHelper {
    @JvmStatic
    fun getHeaders(): Map<String, String> = hashMapOf("Accept" to "application/json")

    val headers: Map<String, String>
        @JvmName("headerMap") get() = getHeaders()

    @JvmStatic
    fun getPostHeaders(): MutableMap<String, String> = hashMapOf("Accept" to "application/json", "Content-Type" to "application/json")

    @JvmStatic
    fun getPutHeaders(): Map<String, String> = getPostHeaders()

    @JvmStatic
    fun getSsoHeaders(): Map<String, String> = getPostHeaders()
}
