/*
 * Nests a data record describing one consent entry.
 */
package com.samsung.android.voc.data.util

import androidx.annotation.Keep

class SAConsentUtil {
    /**
     * Keep stops code shrinking from removing or renaming it.
     */
    @Keep
    data class Consent(
        val id: Int,
        val type: String,
        val mandatory: Boolean,
        val passed: Boolean,
        val uri: String,
    )
}
