package com.samsung.android.voc.common

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import android.os.Looper
import com.samsung.android.voc.common.di.extension.appContext

/**
 * PreferenceHelper to easily save preferences through [LiveData]
 */
class PreferenceHelper(
        private val context: Context = appContext(),
        private val pref: SharedPreferences = context.getSharedPreferences("app_pref", Context.MODE_PRIVATE)
) {
    /**
     * One LiveData per key, so every observer of a key shares the instance that put() updates.
     */
    private val map: MutableMap<String, MutableLiveData<Any?>> = mutableMapOf()

    /**
     * This api must be only used for common key such as feature use-eligibility.
     * [key] is preferences key. Any key you will use elsewhere are unavailable. However, a private map guarantee that
     * live data instance operate properly.
     */
    fun put(key: String, value: Int) {
        putInternal(key, value)
    }

    /**
     * key must be unique for this app.
     */
    fun get(key: String, def: Int): Int {
        return getInternal(key, def)
    }

    fun getLiveData(key: String, def: Int): LiveData<Int> {
        return getLiveDataInternal(key, def)
    }

    private fun putInternal(key: String, value: Any?) {
        putToCache(key, value)
        putToPref(key, value)
    }

    private fun putToCache(key: String, value: Any?) {
        // On the main thread the value is set at once; other threads post it to the main thread.
        val liveData = map.getOrPut(key) { MutableLiveData() }
        if (Looper.myLooper() == Looper.getMainLooper()) liveData.value = value else liveData.postValue(value)
    }

    private fun putToPref(key: String, value: Any?) {
        pref.edit().apply {
            // Null or other types write nothing, so the stored value stays as it was.
            when (value) {
                is Boolean -> putBoolean(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Float -> putFloat(key, value)
                is String -> putString(key, value)
            }
            apply()
        }
    }

    private fun <T : Any> getInternal(key: String, def: T): T {
        map[key]?.let {
            // A cached value that is unset or of another type yields def.
            return (it.value as? T) ?: def
        }
        // The first read of a key loads it from prefs and seeds the cache.
        val persist = getToPref(key, def)
        putToCache(key, persist)
        return persist
    }

    private fun <T : Any> getLiveDataInternal(key: String, def: T): LiveData<T> {
        (map[key] as? LiveData<T>)?.let {
            return it
        }
        putToCache(key, getToPref(key, def))

        // The entry exists because putToCache has just created it.
        return map[key] as LiveData<T>
    }

    private fun <T : Any> getToPref(key: String, def: T): T {
        // The runtime type of def picks the getter; a key stored with another type makes
        // SharedPreferences throw ClassCastException.
        return when (def) {
            is Boolean -> pref.getBoolean(key, def)
            is Int -> pref.getInt(key, def)
            is Long -> pref.getLong(key, def)
            is Float -> pref.getFloat(key, def)
            is String -> pref.getString(key, def)
            else -> throw IllegalStateException("unsupported type :$def")
        } as T // unsafe cast
    }
}
