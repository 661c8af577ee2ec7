/*
 * Pairs one field name with the list of values to match.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrMessageQuery(val field: String, val values: List<String>)
