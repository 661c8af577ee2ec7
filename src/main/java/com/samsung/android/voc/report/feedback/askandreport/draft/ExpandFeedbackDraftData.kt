/*
 * Extends a feedback draft with an optional map of extra values, which clone carries over and
 * equals compares. InternalData and SlowTypeData are string-keyed HashMaps whose put functions
 * store under fixed keys and whose getters cast the stored value back, yielding null when the key
 * is absent. A SlowTypeData is kept inside InternalData under "slowTypeData", so callers reach its
 * third-app info, frequency, error type and log state through data?.slowTypeData.
 */
package com.samsung.android.voc.report.feedback.askandreport.draft

import com.samsung.android.voc.report.feedback.askandreport.Frequency
import com.samsung.android.voc.report.feedback.gate.interline.adapter.ThirdAppInfo

class ExpandFeedbackDraftData : FeedbackDraftData() {
    var data : ExpandFeedbackDraftData.InternalData? = null

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        val result = super.clone() as ExpandFeedbackDraftData
        // Only the reference is assigned, so the clone and the original share one InternalData and
        // a put on either shows in both.
        result.data = data
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ExpandFeedbackDraftData) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        // Two drafts with null data are equal when the base fields match, a null and a non-null
        // data differ, and two maps are compared entry by entry through HashMap equality.
        val data = this.data
        if (data == null && other.data != null) {
            return false
        }
        if (data != null && other.data == null) {
            return false
        }
        return data == other.data
    }

    class InternalData : HashMap<String, Any>() {
        fun putSlowTypeData(slowTypeData: ExpandFeedbackDraftData.SlowTypeData) {
            put("slowTypeData", slowTypeData)
        }

        /**
         * A value put under "slowTypeData" through plain put with another type makes this cast
         * throw ClassCastException.
         */
        val slowTypeData: ExpandFeedbackDraftData.SlowTypeData? get() {
            val result = get("slowTypeData")
            return when (result) {
                null -> null
                else -> result as ExpandFeedbackDraftData.SlowTypeData
            }
        }
    }

    class SlowTypeData : HashMap<String, Any>() {
        fun putThirdAppInfo(thirdAppInfo: ThirdAppInfo) {
            put("thirdAppInfo", thirdAppInfo)
        }

        val thirdAppInfo: ThirdAppInfo? get() {
            val result = get("thirdAppInfo")
            return when (result) {
                null -> null
                else -> result as ThirdAppInfo
            }
        }

        val frequency: Frequency? get() {
            val result = get("frequency")
            return when (result) {
                null -> null
                else -> result as Frequency
            }
        }

        fun putFrequency(frequency: Frequency) {
            put("frequency", frequency)
        }

        fun putErrorType(errorType: String) {
            put("errorType", errorType)
        }

        val errorType: String? get() {
            val result = get("errorType")
            return when (result) {
                null -> null
                else -> result as String
            }

        }

        fun putLogState(hasLog: Boolean) {
            put("logState", hasLog)
        }

        /**
         * Null means the state was never stored, which is distinct from a stored false.
         */
        val logState: Boolean? get() {
            val result = get("logState")
            return when (result) {
                null -> null
                else -> result as Boolean
            }
        }
    }
}
