/*
 * Open base class for club route interceptors, adding nothing to RouteInterceptor.
 */
package com.samsung.android.voc.club.route

import com.sec.android.voc.router.RouteInterceptor

open class CommonClubInterceptor: RouteInterceptor() {
}
