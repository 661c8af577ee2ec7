/*
 * Builds a Bundle, picking each put call by the value's runtime type.
 */
package com.samsung.android.voc.common.base

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * A Bundle holding the given key-value pairs.
 */
fun BundleOf(vararg pairs: Pair<String, Any?>): Bundle = Bundle().apply {
    for ((key, value) in pairs) {
        when (value) {
            // Order matters: boxed Int, Long, Boolean and String are Serializable too, and
            // Parcelable wins over it; null is stored as a null String, and other types such as
            // Double throw.
            null -> putString(key, null)
            is String -> putString(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Boolean -> putBoolean(key, value)
            is Parcelable -> putParcelable(key, value)
            is Serializable -> putSerializable(key, value)
            else -> throw IllegalArgumentException("Unsupported type ${value.javaClass} for key $key")
        }
    }
}
