/*
 * Starts the feedback flow for one of three feedback kinds by creating the matching action and
 * calling its launchFeedback with the fragment and ContactUsData. It covers the same three actions
 * as ASK, ERROR_REPORT and SUGGESTION in ContactUsButton, but calls launchFeedback instead of
 * onClicked, and it keeps no state.
 */
package com.samsung.android.voc.contactus.ui.button

import androidx.fragment.app.Fragment
import com.samsung.android.voc.contactus.data.ContactUsData
import unnamed.AskAction
import unnamed.ErrorReportAction
import unnamed.SuggestionAction

enum class ContactUsFeedbackButton {
    ASK {
        override fun launchFeedback(fragment: Fragment, contactUsData: ContactUsData) {
            AskAction().launchFeedback(fragment, contactUsData)
        }
    },
    ERROR_REPORT {
        override fun launchFeedback(fragment: Fragment, contactUsData: ContactUsData) {
            ErrorReportAction().launchFeedback(fragment, contactUsData)
        }
    },
    SUGGESTION {
        override fun launchFeedback(fragment: Fragment, contactUsData: ContactUsData) {
            SuggestionAction().launchFeedback(fragment, contactUsData)
        }
    };

    abstract fun launchFeedback(fragment: Fragment, contactUsData: ContactUsData)
}
