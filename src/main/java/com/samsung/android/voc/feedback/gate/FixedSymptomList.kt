/*
 * Wraps a list of FixedSymptom entries as one value.
 */
package com.samsung.android.voc.feedback.gate

import androidx.annotation.Keep

@Keep
data class FixedSymptomList(val symptoms: List<FixedSymptom>)
