/*
 * Immutable description of an application's symptom entry, with package names and log types.
 */
package com.samsung.android.voc.feedback.gate

import androidx.annotation.Keep

@Keep
data class FixedSymptom(
    val applicationId: String,
    val applicationName: String,
    val applicationPackage: List<String>,
    val logTypes: List<String>,
    val logTypesForWifi: List<String>?
)
