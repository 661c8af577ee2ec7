package com.samsung.android.voc.common.extension

/**
 * A lazy value for single-thread use: no lock around the first computation.
 */
fun <T> lazyUnsafe(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)
