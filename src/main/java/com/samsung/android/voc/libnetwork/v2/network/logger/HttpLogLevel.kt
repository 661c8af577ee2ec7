/*
 * Levels of HTTP logging detail, declared from none up to full bodies.
 */
package com.samsung.android.voc.libnetwork.v2.network.logger

enum class HttpLogLevel {
    NONE,
    BASIC,
    HEADERS,
    BODY,
}
