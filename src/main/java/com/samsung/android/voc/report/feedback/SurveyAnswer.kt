/*
 * Mutable answer record pairing a numeric id with its text.
 */
package com.samsung.android.voc.report.feedback

data class SurveyAnswer(
    var id : Int,
    var text: String) {
}
