/*
 * Builds a Symptom from a map; symptomCode may be absent, but a missing or non-string symptomName
 * makes the cast throw.
 */
package com.samsung.android.voc.data.product

object SymptomCompat {
    @JvmStatic
    fun createSymptom(item : Map<String, Any?>) : Symptom {
        return Symptom(
            item["symptomCode"] as? String,
            item["symptomName"] as String
        )
    }
}
