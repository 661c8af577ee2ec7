/*
 * Pairs a query string with an answer string; only the answer can be reassigned after creation.
 */
package com.samsung.android.voc.feedback.askandreport

import androidx.annotation.Keep

@Keep
data class Answer(
    val query: String,
    var answer: String
) {
}
