/*
 * Stores and reads a contact-line string in the free-form data map of a ThirdAppFeedbackDraftData
 * under the key contactLine.
 */
package com.samsung.android.voc.report.feedback.gate.interline.bean

object ThirdAppDraftDataHelper {
    fun saveContactLine(draft: ThirdAppFeedbackDraftData, contactLine: String?) {
        // A null contact line leaves the draft unchanged, so this never removes an earlier value.
        if (contactLine == null) {
            return
        }
        if (draft.data == null) {
            draft.data = HashMap()
        }
        @Suppress("UNCHECKED_CAST")
        (draft.data as HashMap<String, Any>)["contactLine"] = contactLine
    }

    fun getContactLine(draft: ThirdAppFeedbackDraftData): String? {
        if (draft.data != null && null != draft.data?.get("contactLine")) {
            return draft.data?.get("contactLine") as String
        }
        return null
    }
}
