package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.logger

enum class HttpLogLevel {
    /**
     * Disables all output, the request line included.
     */
    NONE,

    // Logs request lines.
    BASIC,

    // Logs request and response lines and their respective headers.
    HEADERS,

    // Logs request and response lines and their respective headers and bodies.
    BODY
}
