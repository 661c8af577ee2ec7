/*
 * Holds `SurveyAnswer` entries in a read-only list that the property can replace.
 */
package com.samsung.android.voc.report.feedback

data class SurveyQueryList(
    var queries: List<SurveyAnswer>,
) {
}
