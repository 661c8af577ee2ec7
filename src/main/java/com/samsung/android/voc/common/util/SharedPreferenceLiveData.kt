package com.samsung.android.voc.common.util

import android.content.SharedPreferences
import androidx.lifecycle.LiveData

/**
 * A LiveData class that listens to a shared preference value.
 */
abstract class SharedPreferenceLiveData<T>(
    val pref: SharedPreferences,
    val key: String,
    val defValue: T
) : LiveData<T>() {

    /**
     * SharedPreferences keeps listeners weakly, so this one is held in a field. It fires for every
     * key; only this key updates the value, and a null key is ignored.
     */
    private val preferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, s ->
        if (s != null && s == key) value = getValueFromPreferences(s, defValue)
    }

    /**
     * Called when the number of active observers change to 1 from 0.
     *
     * This callback can be used to know that this LiveData is being used thus should be updated.
     */
    override fun onActive() {
        super.onActive()
        // Reading before registering means changes made while inactive still reach observers once
        // one becomes active.
        value = getValueFromPreferences(key, defValue)
        pref.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    /**
     * Called when the number of active observers change from 1 to 0.
     *
     * This does not mean that there are no observers left, there may still be observers but their
     * lifecycle states aren't [Lifecycle.State.STARTED] or [Lifecycle.State.RESUMED]
     * (like an Activity in the back stack).
     *
     * You can check if there are observers via [.hasObservers].
     */
    override fun onInactive() {
        // No updates are pushed while inactive; onActive reloads the current value.
        pref.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
        super.onInactive()
    }

    abstract fun getValueFromPreferences(key: String, defValue: T): T
}
