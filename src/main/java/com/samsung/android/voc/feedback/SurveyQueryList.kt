/*
 * Top-level wrapper that holds the survey categories in one list.
 */
package com.samsung.android.voc.feedback

import androidx.annotation.Keep

@Keep
data class SurveyQueryList(
    val queries : List<SurveyQuery>
)
