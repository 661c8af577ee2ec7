/*
 * Checks each request's RetrofitAnnotation tag for a Cache annotation. If it finds one and no
 * network is detected, it adds Cache-Control directives so OkHttp may answer only from its cache.
 * Connectivity comes from a shared NetworkConnection, created lazily, or from a direct
 * ConnectivityManager query.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api

import com.samsung.android.voc.common.context.ContextProvider
import com.samsung.android.voc.gethelp.common.libnetwork.Logger
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.annotation.Cache
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.annotation.RetrofitAnnotation
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.utils.NetworkConnection

import okhttp3.Interceptor

/**
 * Forces requests annotated with [Cache] to be answered from the cache while no network is
 * available.
 */
class OfflineCacheInterceptor : Interceptor {

    private val logger by lazy {
        Logger.createInstance(OfflineCacheInterceptor::class.java) }

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val request = chain.request()
        // Requests without a RetrofitAnnotation tag, or without a Cache annotation in it, pass
        // through unchanged at the end.
        val annotation = request.tag(RetrofitAnnotation::class.java)
        if (annotation?.annotations != null) {
            annotation.annotations.forEach { annotation ->
                if (annotation is Cache) {
                    val context = ContextProvider.getApplicationContext()
                    // Creates the shared NetworkConnection once, locking on its companion so that
                    // concurrent requests end up with a single instance.
                    val connection = NetworkConnection.instance ?: synchronized(NetworkConnection) {
                        NetworkConnection.instance ?: NetworkConnection(context).also {
                            NetworkConnection.instance = it
                        }
                    }

                    val state = connection.connectionState
                    // The observed value is used only while the state has observers and holds a
                    // value. Otherwise the active network's capabilities are read now, and a
                    // missing network or missing capabilities gives -1.
                    val connectionType = if (state.hasObservers() && state.value != null) {
                        state.value!!
                    } else {
                        val activeNetwork = state.connectivityManager.activeNetwork
                        val capabilities = activeNetwork?.let {
                            state.connectivityManager.getNetworkCapabilities(it)
                        }
                        if (capabilities != null) {
                            NetworkConnection.ConnectionState.getConnectionType(capabilities)
                        } else {
                            -1
                        }
                    }

                    // Without a usable network only the cached result may be read.
                    if (connectionType == -1) {
                        logger.d { "Interceptor force to read the cached request result." }

                        // The return inside forEach exits intercept itself. max-stale=2147483647
                        // accepts a cached response of any age, and only-if-cached makes OkHttp
                        // answer 504 rather than use the network when nothing is cached.
                        return chain.proceed(request.newBuilder()
                            .addHeader("Cache-Control", "public, only-if-cached, max-stale=2147483647")
                            .build())
                    }
                }
            }
        }

        return chain.proceed(request)
    }
}
