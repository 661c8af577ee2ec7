/*
 * Holds a route's fixed path plus mutable host, module and interceptor strings.
 */
package com.sec.android.voc.router.common

data class RouteBean(
    val path: String,
    var host: String = "",
    var module: String = "",
    var interceptor: String = "",
) {
}
