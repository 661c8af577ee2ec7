/*
 * Immutable consent record with id, type, URI and mandatory and passed flags.
 */
package com.samsung.android.voc.data.util

import androidx.annotation.Keep

@Keep
data class Consent(val id: Int, val type: String, val mandatory: Boolean, val passed: Boolean, val uri: String)
