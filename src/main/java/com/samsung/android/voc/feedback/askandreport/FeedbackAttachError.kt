/*
 * Lists the outcomes of adding an attachment. Each error constant supplies its own snackbar
 * message, from a string resource or the rule's limit texts.
 */
package com.samsung.android.voc.feedback.askandreport

import android.content.Context

import com.samsung.android.voc.R

import unnamed.FeedbackRule

enum class FeedbackAttachError {
    NONE,
    ALREADY_ATTACHED {
        override fun getMessage(context: Context, rule: FeedbackRule): String
        = context.getString(R.string.ask_and_report_already_attached_text)
    },
    MAX_SIZE_EXCEEDED {
        override fun getMessage(context: Context, rule: FeedbackRule): String = rule.fileSizeLimitMsg
    },
    MAX_COUNT_EXCEEDED {
        override fun getMessage(context: Context, rule: FeedbackRule): String = rule.fileCountLimitMsg
    };


    /**
     * NONE keeps this default empty message, since it is never an error to show.
     */
    open fun getMessage(context: Context, rule: FeedbackRule): String = ""
}
