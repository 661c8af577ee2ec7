/*
 * Converts a Symptom into a string map, leaving out the symptomCode key entirely when the code is
 * null.
 */
@file:JvmName("SymptomKt")

package com.samsung.android.voc.data.product

fun Symptom.convertToMap() : HashMap<String, String> {
    val map = hashMapOf<String, String>()
    symptomCode?.let {
        map["symptomCode"] = it
    }
    map["symptomName"] = symptomName
    return map
}
