package com.samsung.android.voc.libnetwork.network.lithium.common

enum class KhorosWebHosts(val url: String) {
    R1("https://r1.community.samsung.com"),
    R2("https://r2.community.samsung.com"),
    EU("https://eu.community.samsung.com"),
    US("https://us.community.samsung.com");

    companion object {
        @JvmStatic
        fun isKhorosWeb(uriPath: String?): Boolean {
            // True when the path points to one of the community web hosts
            return uriPath != null && entries.any { uriPath.startsWith(it.url) }
        }
    }
}
