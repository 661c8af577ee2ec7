/*
 * Lists known community web hosts and tells whether a link points at one of them by comparing
 * scheme and host, ignoring case, path and port.
 */
package com.samsung.android.voc.libnetwork.network.lithium

import java.net.URI

enum class KhorosWebHosts(val url: String) {
    R1("https://r1.community.example"),
    R2("https://r2.community.example"),
    EU("https://eu.community.example"),
    US("https://us.community.example"),

    ;

    companion object {
        fun matchesWebHost(actionLink: String): Boolean {
            // Surrounding whitespace is trimmed first, and malformed or host-less links yield
            // false rather than throwing.
            val link = runCatching { URI(actionLink.trim()) }.getOrNull() ?: return false
            val linkHost = link.host ?: return false
            return values().any {
                val webHost = URI(it.url)
                webHost.scheme.equals(link.scheme, ignoreCase = true) &&
                        webHost.host.equals(linkHost, ignoreCase = true)
            }
        }
    }

}
