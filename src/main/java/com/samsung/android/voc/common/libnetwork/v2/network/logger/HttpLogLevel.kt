package com.samsung.android.voc.common.libnetwork.v2.network.logger

/**
 * Log level used in http connection.
 *
 * @property NONE no data are shown.
 * @property BASIC basic data are shown.
 * @property HEADERS basic data and http headers are shown.
 * @property BODY all data are shown, body data also.
 *
 */
enum class HttpLogLevel {

    /**
     * Show no data.
     */
    NONE,

    /**
     * Show basic data.
     */
    BASIC,

    /**
     * Show basic data
     * and headers.
     */
    HEADERS,

    /**
     * Show all data
     * including basic data, headers and body.
     */
    BODY

}
