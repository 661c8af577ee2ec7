package com.samsung.android.voc.report.feedback

/**
 * Equality is identity, since equals is not overridden. Its categories are the survey dialog's rows.
 */
class SurveyQuery {
    var data: List<SurveyCategoryQuery>? = null
}
