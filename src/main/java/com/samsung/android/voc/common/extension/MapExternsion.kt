/*
 * Typed getters on a nullable String-keyed map. Each one starts from the caller's default, casts
 * the value only if the key exists, and keeps the default when the cast throws, logging the
 * failure through SCareLog.
 */
package com.samsung.android.voc.common.extension

import com.samsung.android.voc.common.log.SCareLog

/**
 * This extension function gets key Value without NullPointException.
 * @receiver Map Map to get Value
 * @param key String
 * @param defValue If occurred NullPointException, Returns defValue.
 * @return String
 */
fun Map<String, Any>?.getString(key: String, defValue: String): String? {
    var result = defValue
    if (this != null) {
        if (this.containsKey(key)) {
            try {
                // A value of another type is caught and logged, and the default is kept; for
                // example, getString("a", "x") on a map holding a to 5 returns "x".
                result = this[key] as String
            } catch (e: ClassCastException) {
                SCareLog.e("getString", " key:$key $e")
            } catch (e: NullPointerException) {
                SCareLog.e("getString", " key:$key $e")
            }
        }
    }
    return result
}

@Suppress("USELESS_CAST")
fun Map<String, Any>?.getBoolean(key: String, defValue: Boolean): Boolean {
    var result = defValue
    if (this != null) {
        if (this.containsKey(key)) {
            try {
                // A Boolean stored as the String "true" is not converted; the cast fails and
                // defValue is returned.
                result = this[key] as Boolean
            } catch (e: ClassCastException) {
                SCareLog.e("getBoolean", " key:$key $e")
            } catch (e: NullPointerException) {
                SCareLog.e("getBoolean", " key:$key $e")
            }
        }
    }
    return result
}

fun Map<String, Any>?.getMap(key: String, defValue: Map<String, Any> = emptyMap()): Map<String, Any>? {
    var result = defValue
    if (this != null) {
        if (this.containsKey(key)) {
            try {
                // Generic types are erased, so only the Map type is checked; a map whose keys or
                // values have other types still passes through.
                result = this[key] as Map<String, Any>
            } catch (e: ClassCastException) {
                SCareLog.e("getMap", " key:$key $e")
            } catch (e: NullPointerException) {
                SCareLog.e("getMap", " key:$key $e")
            }
        }
    }
    return result
}

/** This extension function gets key Value without NullPointException.
 * @receiver Map Map to get Value
 * @param key String
 * @param defValue If occurred NullPointException, Returns defValue.
 * @return Int
 */
fun Map<String, Any>?.getInt(key: String, defValue: Int): Int {
    var result = defValue
    if (this != null) {
        if (this.containsKey(key)) {
            try {
                // Only a boxed Int matches; a Long, or a Double such as 5.0, fails the cast and
                // yields defValue.
                result = this[key] as Int
            } catch (e: ClassCastException) {
                SCareLog.e("getInt", " key:$key $e")
            } catch (e: NullPointerException) {
                SCareLog.e("getInt", " key:$key $e")
            }
        }
    }
    return result
}

fun Map<String, Any>?.getListMap(key: String, defValue: List<Map<String, Any>> = emptyList()): List<Map<String, Any>?>? {
    var result: List<Map<String, Any>>? = defValue
    if (this != null) {
        if (this.containsKey(key)) {
            try {
                // As with getMap, only the List type is checked here, not the element types.
                result = this[key] as List<Map<String, Any>>
            } catch (e: ClassCastException) {
                SCareLog.e("getListMap", " key:$key $e")
            } catch (e: NullPointerException) {
                SCareLog.e("getListMap", " key:$key $e")
            }
        }
    }
    return result
}

/**
 * Overload that falls back to an empty list when nothing usable is found.
 */
fun Map<String, Any>?.getListMap(key: String): List<Map<String, Any>?>? = this.getListMap(key, emptyList())
