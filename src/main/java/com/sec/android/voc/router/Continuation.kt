/*
 * Callback an interceptor uses to let a route proceed or to stop it.
 */
package com.sec.android.voc.router

import androidx.annotation.Keep

@Keep
interface Continuation {

    /**
     * @see RouteInterceptor
     */
    fun continues()

    /**
     * @see RouteInterceptor
     */
    fun abandon()
}
