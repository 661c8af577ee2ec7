/*
 * Runtime-retained, class-level annotation, kept from shrinking, carrying a factory class and an
 * ignoreServerNoCache flag defaulting to false.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.annotation

import androidx.annotation.Keep
import kotlin.reflect.KClass

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
@Keep
annotation class Cache(
    val factory: KClass<*>,
    val ignoreServerNoCache: Boolean = false
)
