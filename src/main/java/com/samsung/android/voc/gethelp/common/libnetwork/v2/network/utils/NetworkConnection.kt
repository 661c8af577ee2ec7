/*
 * Reports the device's network transport as LiveData. ConnectionState reads the current state when
 * it gains an observer, then follows default-network callbacks until it has none.
 * getConnectionType reduces capabilities to a single transport constant, or -1.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.lifecycle.LiveData

/**
 * Watches the device's network. [connectionState] holds the active network's transport
 * (NetworkCapabilities.TRANSPORT_*), or -1 while there is none; it listens only while observed.
 * OfflineCacheInterceptor keeps one shared instance in [instance].
 */
class NetworkConnection(context: Context) {
    /**
     * Holds the application context, so a long-lived shared instance keeps no activity alive.
     */
    val connectionState = ConnectionState(context.applicationContext)

    class ConnectionState(context: Context) : LiveData<Int>() {
        val connectivityManager: ConnectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // postValue is used because network callbacks are not delivered on the main thread.
        private val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
                postValue(getConnectionType(capabilities))
            }

            override fun onLost(network: Network) {
                postValue(-1)
            }
        }

        override fun onActive() {
            super.onActive()
            // Seeds the current state before registering, so a new observer gets a value without
            // waiting for a callback.
            val capabilities = connectivityManager.activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
            postValue(capabilities?.let { getConnectionType(it) } ?: -1)
            connectivityManager.registerDefaultNetworkCallback(callback)
        }

        override fun onInactive() {
            super.onInactive()
            // Pairs with the registration in onActive, so no callbacks arrive while nothing
            // observes.
            connectivityManager.unregisterNetworkCallback(callback)
        }

        companion object {
            /**
             * The transport of a network that reaches the internet, or -1 when it doesn't.
             */
            @JvmStatic
            fun getConnectionType(capabilities: NetworkCapabilities): Int {
                // A network without internet capability counts the same as no network.
                if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    return -1
                }
                // The order sets priority. For example, a network with both Wi-Fi and VPN
                // transports returns TRANSPORT_WIFI, and one with only a transport missing from
                // this list returns -1.
                return listOf(
                    NetworkCapabilities.TRANSPORT_WIFI,
                    NetworkCapabilities.TRANSPORT_CELLULAR,
                    NetworkCapabilities.TRANSPORT_ETHERNET,
                    NetworkCapabilities.TRANSPORT_VPN
                ).firstOrNull { capabilities.hasTransport(it) } ?: -1
            }
        }
    }

    companion object {
        /**
         * Volatile makes a write from one thread visible to readers on other threads. The value
         * stays null until something assigns it.
         */
        @Volatile
        var instance: NetworkConnection? = null
    }
}
