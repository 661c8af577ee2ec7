/*
 * Fills in missing headers, query parameters and an Authorization header on each outgoing request
 * before passing it down the OkHttp chain. Providers are asked in list order, and the request is
 * rebuilt after each one, so later providers see what earlier ones added. Values already on the
 * request are never overwritten, so the caller's own value or the first provider's value wins.
 */
package com.samsung.android.voc.common.libnetwork.v2.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class RequestInterceptor(
    private val headers: List<RequestHeaders>,
    private val queries: List<RequestQueries>,
    private val authorization: Authorization?
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // A provider that returns an empty map leaves the request untouched. A header that is
        // already set, for example by an earlier provider, is skipped.
        headers.forEach { headers ->
            headers.headers(request).let { newHeaders ->
                if (!newHeaders.isNullOrEmpty()) {
                    request = request.newBuilder().apply {
                        newHeaders.keys.forEach { key ->
                            val value = newHeaders[key]
                            if (!request.containHeader(key) && value != null) {
                                addHeader(key, value)
                            }
                        }
                    }.build()
                }
            }
        }
        queries.forEach { queries ->
            queries.queries(request).let { newQueries ->
                if (!newQueries.isNullOrEmpty()) {
                    request = request.newBuilder().apply {

                        val httpUrl = request.url.newBuilder().apply {
                            newQueries.keys.forEach { key ->
                                val value = newQueries[key]
                                if (!request.containQuery(key)) {
                                    addQueryParameter(key, value)
                                }
                            }
                        }.build()
                        url(httpUrl)

                    }.build()
                }
            }
        }
        // This step runs after headers and queries. A null token adds nothing, and an
        // Authorization header that is already present is kept.
        authorization?.authorization()?.let {
            request = request.newBuilder().apply {
                if (!request.containHeader("Authorization")) {
                    addHeader("Authorization", it)
                }
            }.build()
        }
        return chain.proceed(request = request)
    }
}
