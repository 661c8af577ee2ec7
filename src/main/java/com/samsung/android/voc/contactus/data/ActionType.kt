/*
 * Lists contact-us actions; of maps a zero-based position to its constant (2 gives SEND_FEEDBACK)
 * and anything outside 0..4 to null.
 */
package com.samsung.android.voc.contactus.data

enum class ActionType {
    CALL,
    FAQ,
    SEND_FEEDBACK,
    COMMUNITY,
    SEND_ERROR_REPORTS;

    companion object {
        fun of(typeValue: Int): ActionType? {
            return if (typeValue in 0 until values().size) values()[typeValue] else null
        }
    }
}
