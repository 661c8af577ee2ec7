/*
 * Typed reads from a String-to-Any map that may itself be null. Each getter returns the default
 * when the map is null or lacks the key, and logs and returns the default when the stored value
 * has the wrong type or is null. No getter converts between numeric types; the value must already
 * have the requested boxed type.
 */
package com.samsung.android.voc.extension

import com.samsung.android.voc.common.util.MLog

private fun logE(message: String, e: Exception) = MLog.error("MapExtension", message, e)

fun Map<String, Any>?.getListMap(key: String, defValue: List<Map<String, Any>> = emptyList()): List<Map<String, Any>> {
    return try {
        // Only the List type is checked at runtime; element types are erased, so a list of non-map
        // items is returned here without error.
        if (this != null && containsKey(key))
            (get(key) as List<Map<String, Any>>)
        else defValue
    } catch (e: ClassCastException) {
        // A stored value of another type, or a null value under a present key, fails the non-null
        // cast and is caught by one of these handlers, so the default comes back.
        logE("getListMap key:$key", e)
        defValue
    } catch (e: NullPointerException) {
        logE("getListMap key:$key", e)
        defValue
    }
}

fun Map<String, Any>?.getMap(key: String, defValue: Map<String, Any> = emptyMap()): Map<String, Any> {
    return try {
        if (this != null && containsKey(key))
            (get(key) as Map<String, Any>)
        else defValue
    } catch (e: ClassCastException) {
        logE("getMap key:$key", e)
        defValue
    } catch (e: NullPointerException) {
        logE("getMap key:$key", e)
        defValue
    }
}

fun Map<String, Any>?.getString(key: String, defValue: String): String {
    return try {
        if (this != null && containsKey(key))
            (get(key) as String)
        else defValue
    } catch (e: ClassCastException) {
        logE("getString key:$key", e)
        defValue
    } catch (e: NullPointerException) {
        logE("getString key:$key", e)
        defValue
    }
}

fun Map<String, Any>?.getStringOrNull(key: String, defValue: String?): String? {
    return try {
        // Unlike getString, a present key whose value is not a String yields null rather than
        // defValue, while an absent key still yields defValue: with {"a": 1}, "a" gives null and
        // "b" gives defValue.
        if (this != null && containsKey(key))
            (get(key) as? String)
        else defValue
    } catch (e: ClassCastException) {
        logE("getString key:$key", e)
        defValue
    } catch (e: NullPointerException) {
        logE("getString key:$key", e)
        defValue
    }
}

fun Map<String, Any>?.getDouble(key: String, defValue: Double): Double {
    return try {
        // No numeric widening: a stored Int such as 3 is not a Double, so the cast throws and
        // defValue is returned.
        if (this != null && containsKey(key))
            (get(key) as Double)
        else defValue
    } catch (e: ClassCastException) {
        logE("getDouble key:$key", e)
        defValue
    } catch (e: NullPointerException) {
        logE("getDouble key:$key", e)
        defValue
    }
}

fun Map<String, Any>?.getDoubleOrNull(key: String, defValue: Double?): Double? {
    return try {
        if (this != null && containsKey(key))
            (get(key) as? Double)
        else defValue
    } catch (e: ClassCastException) {
        logE("getDouble key:$key", e)
        defValue
    } catch (e: NullPointerException) {
        logE("getDouble key:$key", e)
        defValue
    }
}
fun Map<String, Any>?.getLong(key: String, defValue: Long): Long {
    return try {
        // A stored Int 5 fails this cast, so getLong returns defValue instead of 5L.
        if (this != null && containsKey(key))
            (get(key) as Long)
        else defValue
    } catch (e: ClassCastException) {
        logE("getLong key:$key", e)
        defValue
    } catch (e: NullPointerException) {
        logE("getLong key:$key", e)
        defValue
    }
}

fun Map<String, Any>?.getLongOrNull(key: String, defValue: Long?): Long? {
    return try {
        if (this != null && containsKey(key))
            (get(key) as? Long)
        else defValue
    } catch (e: ClassCastException) {
        logE("getLong key:$key", e)
        defValue
    } catch (e: NullPointerException) {
        logE("getLong key:$key", e)
        defValue
    }
}
fun Map<String, Any>?.getInt(key: String, defValue:Int):Int {
    return try {
        // Likewise a Long value is not accepted as an Int.
        if(this != null && containsKey(key))
            (get(key) as Int)
        else defValue
    } catch (e: ClassCastException) {
        logE("getInt key:$key", e)
        defValue
    } catch (e: NullPointerException) {
        logE("getInt key:$key", e)
        defValue
    }
}

fun Map<String, Any>?.getBoolean(key: String, defValue: Boolean): Boolean {
    return try {
        if (this != null && containsKey(key))
            (get(key) as Boolean)
        else defValue
    } catch (e: ClassCastException) {
        logE("getBoolean key:$key", e)
        defValue
    } catch (e: NullPointerException) {
        logE("getBoolean key:$key", e)
        defValue
    }
}

/**
 * A one-argument call binds to this overload rather than to the default parameter above, and it
 * forwards the same empty default.
 */
fun Map<String, Any>?.getListMap(key: String): List<Map<String, Any>> = getListMap(key, emptyList())
