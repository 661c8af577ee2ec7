/*
 * OkHttp interceptor that fills in default headers, query parameters and an Authorization token
 * before the request goes on down the chain. Values the request already carries are never
 * replaced, so the caller's own values win over every provider.
 */
package com.samsung.android.voc.libnetwork.v2.network

import okhttp3.Interceptor
import okhttp3.Response

internal class RequestInterceptor(
    private val headers: List<RequestHeaders>,
    private val queries: List<RequestQueries>,
    private val authorization: Authorization?,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Providers run in list order, and each one receives the request rebuilt by the providers
        // before it. If two providers supply the same header, the earlier one wins.
        headers.forEach { provider ->
            val headers = provider.headers(request)
            if (headers.isNotEmpty()) {
                request = request.newBuilder()
                    .apply {
                        for (headerKey in headers.keys) {
                            val headerValue = headers[headerKey]
                            // Header entries with a null value are skipped.
                            if (!request.containHeader(headerKey) && headerValue != null) {
                                addHeader(headerKey, headerValue)
                            }
                        }
                    }.build()
            }
        }
        queries.forEach { provider ->
            val queries = provider.queries(request)
            if (queries.isNotEmpty()) {
                request = request.newBuilder()
                    .apply {
                        val url = request.url.newBuilder()
                        for (queryKey in queries.keys) {
                            val queryValue = queries[queryKey]
                            // the url only contains first value that belong to same key
                            if (!request.containQuery(queryKey)) {
                                url.addQueryParameter(queryKey, queryValue)
                            }
                        }
                        url(url.build())
                    }.build()
            }
        }
        // The Authorization header is added only when the token is non-null and no caller or
        // header provider has already set one.
        authorization?.let { authorization ->
            val authorizationToken = authorization.authorization()
            authorizationToken?.let { token ->
                request = request.newBuilder()
                    .apply {
                        if (!request.containHeader("Authorization")) {
                            addHeader("Authorization", token)
                        }
                    }.build()
            }
        }
        return chain.proceed(request)
    }
}
