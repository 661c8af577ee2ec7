/*
 * Holds message filters together with the type that combines them, which is AND by default.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrActivityFilterGroup(val filterType: String = "AND", val filters: List<SprinklrMessageFilter>)
