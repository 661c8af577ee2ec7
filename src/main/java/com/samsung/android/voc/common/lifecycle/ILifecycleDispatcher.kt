/*
 * Single-method interface for registering a ModuleLifecycleAware observer; usable as a lambda.
 */
package com.samsung.android.voc.common.lifecycle

fun interface ILifecycleDispatcher {
    fun addObserver(lifecycleAware: ModuleLifecycleAware)
}
