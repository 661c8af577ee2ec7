/*
 * Reads and writes a contact line and per-log-type flags in a draft's InternalData, creating the
 * map on the first write. Flags use the key "log" plus the type, so logType "Sys" is stored under
 * "logSys".
 */
package com.samsung.android.voc.report.feedback.askandreport.draft

import com.samsung.android.voc.myproduct.extension.tryGetBoolean

object ExpandFeedbackDraftDataHelper {
    fun getContactLine(draft: ExpandFeedbackDraftData): String? {
        // The cast throws if something other than a String was put under "contactLine".
        return if (draft.data != null && (draft.data?.get("contactLine") != null)) {
            draft.data?.get("contactLine") as String
        } else null
    }

    fun saveContactLine(draft: ExpandFeedbackDraftData, contactLine: String?) {
        // A null contact line leaves any stored value in place instead of clearing it.
        if (contactLine == null) {
            return
        }
        if (draft.data == null) {
            draft.data = ExpandFeedbackDraftData.InternalData()
        }
        draft.data!!.put("contactLine", contactLine)
    }

    fun getLogState(logType : String, draft: ExpandFeedbackDraftData): Boolean {
        val data = draft.data
        // A draft with no data map reads as false for every log type.
        if (data == null) {
            return false
        }
        return data.tryGetBoolean( "log$logType")
    }

    fun saveLogState(logType: String, draft: ExpandFeedbackDraftData, saveSate: Boolean) {
        if (draft.data == null) {
            draft.data = ExpandFeedbackDraftData.InternalData()
        }
        draft.data?.put("log$logType", saveSate)
    }
}
