package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.annotation

/**
 * A map that keeps at most [maxSize] entries: putting one more drops the eldest entry.
 */
internal class LimitedHashMap<K, V>(private val maxSize: Int) : LinkedHashMap<K, V>() {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > maxSize
}
