/*
 * Holds one survey category as a nullable category string alongside a queryId property.
 */
package com.samsung.android.voc.report.feedback

class SurveyCategoryQuery {
    val queryId: Int
        get() = throw NullPointerException()
    var category: String? = null
}
