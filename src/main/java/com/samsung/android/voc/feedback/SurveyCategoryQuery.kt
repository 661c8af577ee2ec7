/*
 * A survey question, made of its id, its title and its answer choices.
 */
package com.samsung.android.voc.feedback

import androidx.annotation.Keep

@Keep
data class SurveyCategoryQuery(
    val queryId : Int,
    val title : String,
    val answer : List<SurveyAnswer>
)
