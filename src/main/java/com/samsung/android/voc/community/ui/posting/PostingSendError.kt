/*
 * Posting send outcomes: NONE, plus six validation failures.
 */
package com.samsung.android.voc.community.ui.posting

enum class PostingSendError {
    NONE,
    MAX_LENGTH_EXCEEDED,
    EMPTY_SUBJECT,
    EMPTY_BODY,
    EMPTY_CATEGORY,
    EMPTY_LABEL,
    MISSING_ATTACHMENT
}
