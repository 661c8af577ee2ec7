/*
 * A class annotation kept at runtime, so reflection can read its factory class and its
 * ignoreServerNoCache flag, which defaults to false.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.annotation

import androidx.annotation.Keep
import kotlin.reflect.KClass

@Retention(value = AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
@Keep
annotation class Cache(
        val factory: KClass<*>,
        val ignoreServerNoCache: Boolean = false
)
