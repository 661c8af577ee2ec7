/*
 * Marks an API interface with a cache factory class and whether to ignore server no-cache.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.annotation

import kotlin.reflect.KClass

@Target(AnnotationTarget.CLASS)
annotation class Cache(
        val factory: KClass<out Any>,
        val ignoreServerNoCache: Boolean = false
)
