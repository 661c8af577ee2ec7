/*
 * Holds a lifecycle code as a private Int; @JvmInline lets it compile unboxed.
 */
package com.samsung.android.voc.common.lifecycle

@JvmInline
value class LifecycleEvent(private val value: Int)
