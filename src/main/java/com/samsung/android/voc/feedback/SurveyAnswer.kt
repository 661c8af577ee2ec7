/*
 * A survey answer, an id with its text, kept from code shrinking.
 */
package com.samsung.android.voc.feedback

import androidx.annotation.Keep

@Keep
data class SurveyAnswer(val id : Int, val text : String)
