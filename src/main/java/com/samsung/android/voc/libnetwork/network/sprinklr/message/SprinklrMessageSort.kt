/*
 * One sort rule: a key and an order string such as DESC.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrMessageSort(val key: String, val order: String)
