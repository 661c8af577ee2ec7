/*
 * Keeps typed values in one private SharedPreferences file behind a concurrent in-memory cache.
 * Each setter first loads the stored value, skips the write when nothing changed, then logs the
 * caller and saves asynchronously. Every preference change reaches notifyValueChanged through the
 * registered listener. That refreshes the flowAll snapshot and, while observation is on, tells
 * each OnValueChangedListener. startObservingValueChanged2 replays every key already in the
 * snapshot on a coroutine, and stopObservingValueChanged2 mutes the listeners and cancels that
 * job, while the snapshot keeps updating either way.
 */
package com.samsung.android.voc.home.notification.common

import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.DispatcherProvider
import unnamed.DiscoverNotificationHelper
import unnamed.OnValueChangedListener
import unnamed.StringSetCodec
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

internal class NotificationStoreImpl(
    context: android.content.Context,
    private val name: String
) {
    private var startObservingValueChangeJob: Job? = null
    private val pref = context.getSharedPreferences(name, android.content.Context.MODE_PRIVATE)
    /**
     * A missing entry means not yet loaded. ConcurrentHashMap cannot hold null, so a value that
     * reads as null is never cached.
     */
    private val cache = ConcurrentHashMap<String, Any?>()
    private val onValueChangedListeners = CopyOnWriteArraySet<OnValueChangedListener>()
    private val ignoreKeysForValueChanged = CopyOnWriteArraySet<String>()
    private val coroutineScope = CoroutineScope(DispatcherProvider.get())

    private val _flowAll = MutableStateFlow<Map<String, *>>(emptyMap())
    val flowAll: StateFlow<Map<String, *>> = _flowAll

    /**
     * Starts true, so listeners hear changes from construction on, before
     * startObservingValueChanged2 is ever called.
     */
    private val observingChanges: AtomicBoolean = AtomicBoolean(true)
    /**
     * Kept in a field because SharedPreferences holds its change listeners only weakly, and a
     * listener with no other reference could be collected and stop firing.
     */
    private val onSharedPreferenceChangeListener =
        SharedPrefChangeListener(this@NotificationStoreImpl)

    init {
        pref.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener)
        // Seeds the snapshot so flowAll shows the stored data before the first change arrives.
        pref.all?.let { data ->
            _flowAll.update { HashMap(data) }
        }
    }

    /**
     * A value stored as one String is decoded with StringSetCodec, and an empty string means an
     * empty set. Otherwise the native string set is read and copied, since the set
     * SharedPreferences returns must not be modified.
     */
    private fun readStringSet(key: String, default: Set<String>): Set<String> {
        val source = pref.all[key]
        if (source is String) {
            if (source.isEmpty()) return emptySet()
            return StringSetCodec.decode(source)
        }
        return (pref.getStringSet(key, default) ?: default).toSet()
    }

    fun clear() {
        cache.clear()
        pref.edit().clear().apply()
    }

    /**
     * Takes the value before the key, unlike the other setters. With 5 stored and nothing cached,
     * putInt(5, "k") loads 5, finds it equal and returns without logging or writing.
     */
    fun putInt(value: Int, key: String) {
        if (cache[key] == null && pref.contains(key)) {
            cache[key] = pref.getInt(key, 0)
        }

        if (cache[key] == value) return
        cache[key] = value
        Log.i(TAG, describePut(this@NotificationStoreImpl, key, value))

        pref.edit {
            putInt(key, value)
        }
    }

    fun putBoolean(key: String, value: Boolean) {
        if (cache[key] == null && pref.contains(key)) {
            cache[key] = pref.getBoolean(key, false)
        }

        if (cache[key] == value) return
        cache[key] = value
        Log.i(TAG, describePut(this@NotificationStoreImpl, key, value))

        pref.edit {
            putBoolean(key, value)
        }
    }

    fun putLong(key: String, value: Long) {
        if (cache[key] == null && pref.contains(key)) {
            cache[key] = pref.getLong(key, 0L)
        }

        if (cache[key] == value) return
        cache[key] = value
        Log.i(TAG, describePut(this@NotificationStoreImpl, key, value))

        pref.edit {
            putLong(key, value)
        }
    }

    fun putString(key: String, value: String?) {
        if (cache[key] == null && pref.contains(key)) {
            cache[key] = pref.getString(key, null)
        }

        if (cache[key] == value) return

        // Removes the entry instead of storing null, which ConcurrentHashMap rejects. Passing null
        // to the editor's putString removes the key from the file. A null put on a key that is
        // already absent returns early above, since null equals null.
        if (value == null) {
            cache.remove(key)
        } else {
            cache[key] = value
        }
        Log.i(TAG, describePut(this@NotificationStoreImpl, key, value))

        pref.edit {
            putString(key, value)
        }
    }

    fun putStringSet(key: String, value: Set<String>) {
        // Copies the caller's set, so later changes to it cannot alter the cached value or the
        // next comparison.
        val value = value.toSet()

        if (cache[key] == null && pref.contains(key)) {
            // Loads through readStringSet, so a string-encoded entry is compared as a set.
            cache[key] = readStringSet(key, emptySet())
        }

        if (cache[key] == value) return
        cache[key] = value
        Log.i(TAG, describePut(this@NotificationStoreImpl, key, value))

        pref.edit {
            putStringSet(key, (value))
        }
    }

    fun getInt(key: String): Int {
        var ret = cache[key]
        if (ret == null) {
            // An absent key caches 0, so later reads return 0 from the cache without touching the
            // file.
            ret = pref.getInt(key, 0)
            cache[key] = ret
        }
        return (ret as Number).toInt()
    }

    fun getBoolean(key: String): Boolean {
        var ret = cache[key]
        if (ret == null) {
            ret = pref.getBoolean(key, false)
            cache[key] = ret
        }
        return ret as Boolean
    }

    fun getLong(key: String, default: Long): Long {
        var ret = cache[key]
        if (ret == null) {
            // The first default read is the one cached. getLong("k", 7) on a missing key caches 7,
            // and a later getLong("k", 9) returns 7 until a put changes it.
            ret = pref.getLong(key, default)
            cache[key] = ret
        }
        return (ret as Number).toLong()
    }


    fun getString(key: String): String? {
        var ret = cache[key]
        if (ret == null) {
            ret = pref.getString(key, null)
            // A null result is not cached, so a missing key is read from the file again on every
            // call.
            if (ret != null) cache[key] = ret
        }
        return ret as String?
    }

    fun getStringSet(key: String, default: Set<String>): Set<String> {
        var ret = cache[key]
        if (ret == null) {
            ret = readStringSet(key, default)
            cache[key] = ret
        }
        // Returns a fresh copy, so callers cannot change the cached set.
        @Suppress("UNCHECKED_CAST")
        return (ret as Iterable<String>).toSet()
    }

    fun addOnValueChangedListener(
        onValueChangedListener: OnValueChangedListener
    ) {
        onValueChangedListeners += onValueChangedListener
    }

    fun removeOnValueChangedListener(
        onValueChangedListener: OnValueChangedListener
    ) {
        onValueChangedListeners -= onValueChangedListener
    }

    fun startObservingValueChanged2() {
        Log.i(TAG, "startObservingValueChanged($name)")

        // Runs on the dispatcher from DispatcherProvider. It turns observation back on before
        // replaying, so the replayed notifications are not muted.
        startObservingValueChangeJob = coroutineScope.launch {
            observingChanges.set(true)
            // Each replayed key makes notifyValueChanged read the whole file again and push a new
            // snapshot.
            _flowAll.value.forEach { (key, _) ->
                notifyValueChanged(this@NotificationStoreImpl, key)
            }
        }
    }

    fun stopObservingValueChanged2() {
        // Returns early when already stopped, so the log and cancel happen once per stop.
        if (!observingChanges.get()) return

        Log.i(TAG, "stopObservingValueChanged($name)")
        observingChanges.set(false)
        startObservingValueChangeJob?.cancel()
        startObservingValueChangeJob = null
    }

    private class SharedPrefChangeListener(
        private val owner: NotificationStoreImpl
    ) : SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * Forwards every change, including writes made by this store's own setters.
         */
        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
            notifyValueChanged(owner, key)
        }
    }

    companion object {
        private const val TAG = "DiscoverNotificationStore"

        private fun describePut(impl: NotificationStoreImpl, key: String, value: Any?): String {
            val impl_name = impl.name
            val skippingPkgs = arrayOf(
                NotificationStoreImpl::class.java.name,
                DiscoverNotificationHelper::class.java.name,
                "com.samsung.android.voc.common.home.notifications.DiscoverNotificationExtKt",
                "java.",
                "kotlin."
            )

            // First stack frame outside the store, its helpers and setter methods
            val caller = Throwable().stackTrace.firstOrNull {
                val className = it.className
                // Frames are skipped when their class name starts with a listed prefix, or when
                // their method name starts with "set", as property setters do.
                skippingPkgs.none { skipping ->
                    className.startsWith(skipping)
                } && !it.methodName.startsWith("set")
            }?.let {
                "${it.className}.${it.methodName}(" +
                        "${it.fileName}:${it.lineNumber})"
            }

            // Gives for example "tryPut(name, key) - 5 caller:Foo.bar(Foo.kt:12)", with caller
            // null when every frame was skipped.
            return "tryPut($impl_name, $key) - $value caller:$caller"
        }

        private fun notifyValueChanged(impl: NotificationStoreImpl, key: String?) {
            val observingChanges = impl.observingChanges
            val ignoreKeysForValueChanged = impl.ignoreKeysForValueChanged
            val onValueChangedListeners = impl.onValueChangedListeners
            val pref = impl.pref
            val name = impl.name

            val data: Map<String, *> = pref.all
            // The snapshot is updated before the observing check, so flowAll tracks changes even
            // while listeners are muted.
            impl._flowAll.update { HashMap(data) }

            // A null key, as with a cleared file, looks up a null value, and listeners then
            // receive null for both.
            val value = pref.all[key]

            // Stopped observation or an ignored key suppresses both the listener calls and the log
            // line.
            if (!observingChanges.get() || ignoreKeysForValueChanged.contains(key)) return

            for (listener in onValueChangedListeners) {
                listener.onValueChanged(impl, key, key?.let { value })
            }
            Log.i(TAG, "notificationValueChange($name): (key: $key, value: $value)")
        }
    }
}
