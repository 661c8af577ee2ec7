/*
 * getValue passes the stored default to findValue, which reads the key with that default as
 * fallback. setValue passes the new value to putValue, which writes it with apply, so the disk
 * write is asynchronous. Both helpers choose the typed call from the value's runtime type and
 * throw IllegalArgumentException for any other type.
 */
package com.samsung.android.voc.common.extension

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate backed by the private "default" preferences file, stored under key; the
 * default's runtime type picks the typed getter or setter.
 */
class SharedPrefExt<T>(private val mCtx: Context, key: String, default: T) : ReadWriteProperty<Any?, T> {

    /**
     * Lazy, so the preferences file is opened on the first read or write rather than at
     * construction.
     */
    private val mPreference by lazy { mCtx.getSharedPreferences("default", Context.MODE_PRIVATE) }

    private val mKey: String = key
    /**
     * setValue never changes this, so it stays the fallback for each read; a null default throws
     * on every read.
     */
    private var mValue: T? = default

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return findValue(mKey, mValue) as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        putValue(mKey, value)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <V> findValue(key: String, value: V): V = with(mPreference) {
        when (value) {
            is Long -> getLong(key, value)
            is String -> getString(key, value)
            is Int -> getInt(key, value)
            is Boolean -> getBoolean(key, value)
            is Float -> getFloat(key, value)
            else -> throw IllegalArgumentException("No Support Value Type")
        }!! as V
    }

    private fun <V> putValue(key: String, value: V) = with(mPreference.edit()) {
        when (value) {
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            is String -> putString(key, value)
            is Boolean -> putBoolean(key, value)
            else -> throw IllegalArgumentException("No Support Value Type")
        }.apply()
    }
}
