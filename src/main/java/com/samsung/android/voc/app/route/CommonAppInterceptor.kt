/*
 * An open, empty RouteInterceptor base that PermissionInterceptor extends.
 */
package com.samsung.android.voc.app.route

import com.sec.android.voc.router.RouteInterceptor

open class CommonAppInterceptor : RouteInterceptor() {

}
