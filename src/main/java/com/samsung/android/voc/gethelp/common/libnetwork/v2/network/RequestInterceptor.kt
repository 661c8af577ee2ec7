/*
 * OkHttp interceptor that adds provider headers, provider query parameters and an Authorization
 * header to each outgoing request before passing it down the chain. Providers run in list order,
 * each seeing the request as rebuilt by those before it. A name already on the request is never
 * overwritten, so values set by the caller or an earlier provider win over later ones. For
 * example, if the caller set Accept and a provider also returns Accept, the caller's value is
 * kept.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class RequestInterceptor(
    private val headers: List<RequestHeaders>,
    private val queries: List<RequestQueries>,
    private val authorization: Authorization?,
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        headers
            .forEach { requestHeaders ->
                requestHeaders.headers(request)
                    .run {
                        // Skipping empty maps avoids rebuilding the request when a provider has
                        // nothing to add.
                        if (isNotEmpty()) {
                            request = with(request.newBuilder()) {
                                keys.forEach { key ->
                                    get(key)?.let { value ->
                                        if (!request.containHeader(key)) {
                                            // addHeader appends rather than replaces, so the check
                                            // above is what prevents a second value under the same
                                            // name.
                                            addHeader(key, value)
                                        }
                                    }
                                }

                                build()
                            }
                        }
                    }
            }

        queries
            .forEach { requestQueries ->
                requestQueries.queries(request)
                    .run {
                        if (isNotEmpty()) {
                            request = with(request.newBuilder()) {
                                val url = with(request.url.newBuilder()) {
                                    keys.forEach { key ->
                                        get(key).let { value ->
                                            if (!request.containQuery(key)) {
                                                // addQueryParameter percent-encodes both name and
                                                // value before adding them.
                                                addQueryParameter(key, value)
                                            }
                                        }
                                    }
                                    build()
                                }

                                url(url)
                                build()
                            }
                        }
                    }
            }

        // Authorization is asked once per request; a null result leaves the request unchanged, and
        // an existing Authorization header is kept as is.
        authorization?.authorization()?.let { authorization ->
            request = with(request.newBuilder()) {
                if (!request.containHeader("Authorization")) {
                    addHeader(
                        "Authorization",
                        authorization
                    )
                }

                build()
            }
        }

        return chain.proceed(request)
    }
}
