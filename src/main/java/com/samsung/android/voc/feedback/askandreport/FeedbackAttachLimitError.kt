package com.samsung.android.voc.feedback.askandreport

import unnamed.AttachLimitRule

enum class FeedbackAttachLimitError {
    /**
     * No attach limit was exceeded.
     */
    NONE,

    /**
     * The file size has been exceeded.
     */
    MAX_SIZE_EXCEEDED {
        override fun getMessage(rule: AttachLimitRule): String = rule.fileSizeLimitMsg
    },

    /**
     * The number of files has been exceeded.
     */
    MAX_COUNT_EXCEEDED {
        override fun getMessage(rule: AttachLimitRule): String = rule.fileCountLimitMsg
    };

    /**
     * NONE keeps this default, so its message is an empty string.
     */
    open fun getMessage(rule: AttachLimitRule): String = ""
}
