/*
 * Extends the base feedback draft with the chosen app, error type, last time, download way and an
 * extra key-value map, and copies and compares drafts including these fields.
 */
package com.samsung.android.voc.report.feedback.gate.interline.bean

import com.samsung.android.voc.report.feedback.askandreport.draft.FeedbackDraftData
import com.samsung.android.voc.report.feedback.gate.interline.adapter.ThirdAppInfo

class ThirdAppFeedbackDraftData : FeedbackDraftData() {
    var thirdAppInfo: ThirdAppInfo? = null
    var errorType: String? = null
    var lastTime: String? = null
    var downloadWay: String? = null
    var data: Map<String, Any>? = null
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        // The copy is shallow: thirdAppInfo and the data map are the same objects in both drafts,
        // so writing into the map through ThirdAppDraftDataHelper changes the original too.
        val clone = super.clone() as ThirdAppFeedbackDraftData
        clone.frequency = frequency
        clone.thirdAppInfo = thirdAppInfo
        clone.errorType = errorType
        clone.lastTime = lastTime
        clone.downloadWay = downloadWay
        clone.data = this.data
        return clone
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ThirdAppFeedbackDraftData) {
            return false
        }

        if (!super.equals(other)) {
            return false
        }

        if (frequency != other.frequency) {
            return false
        }

        if (thirdAppInfo != other.thirdAppInfo) {
            return false
        }

        if (errorType != other.errorType) {
            return false
        }

        if (lastTime != other.lastTime) {
            return false
        }

        if (downloadWay != other.downloadWay) {
            return false
        }

        // Returns false when only one draft has a map. When both have one, the next check compares
        // the maps by their entries, and two null maps pass.
        if ((this.data == null && other.data != null) || (this.data != null && other.data == null)) {
            return false
        }

        if (this.data != other.data) return false

        return true
    }
}
