/*
 * Groups a category's id and title with that category's survey questions.
 */
package com.samsung.android.voc.feedback

import androidx.annotation.Keep

@Keep
data class SurveyQuery(
    val categoryId : Int,
    val categoryTitle : String,
    val categoryQueries : List<SurveyCategoryQuery>
)
