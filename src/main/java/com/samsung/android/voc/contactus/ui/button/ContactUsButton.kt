/*
 * Lists the contact-us entry points, giving each an optional icon, an optional title and a log
 * code, and passes a click on to a matching action object. A caller reads drawable and titleRes to
 * draw a button, then calls onClicked with the hosting fragment and the shared ContactUsData. The
 * constant builds a new action and hands both over, so no state is kept between clicks.
 */
package com.samsung.android.voc.contactus.ui.button

import androidx.fragment.app.Fragment
import com.samsung.android.voc.R
import com.samsung.android.voc.contactus.data.ContactUsData
import unnamed.AskAction
import unnamed.CallAction
import unnamed.CheckFeedbackSentAction
import unnamed.CommunityAction
import unnamed.ErrorReportAction
import unnamed.FaqAction
import unnamed.PurchaseRefundAction
import unnamed.SamsungMembersAction
import unnamed.SendFeedbackLinkAction
import unnamed.SmartTutorAction
import unnamed.SuggestionAction
import unnamed.TextChatAction

/**
 * drawable and titleRes are null for SAMSUNG_MEMBERS and PURCHASE_REFUND, so code that draws a
 * button must cope with missing resources. log is not unique, because ECU5 and ECU13 are each
 * shared by several constants.
 */
enum class ContactUsButton(val drawable: Int?, val titleRes: Int?, val log: String) {
    /**
     * Shares its icon and log code with ASK but shows a different title and goes to a different
     * action.
     */
    SEND_FEEDBACK_LINK(R.drawable.contact_us_ic_ask_questions, R.string.ask, "ECU5") {
        override fun onClicked(fragment: Fragment, contactUsData: ContactUsData) {
            SendFeedbackLinkAction().onClicked(fragment, contactUsData)
        }
    },
    ASK(R.drawable.contact_us_ic_ask_questions, R.string.one_on_one_ask, "ECU5") {
        override fun onClicked(fragment: Fragment, contactUsData: ContactUsData) {
            AskAction().onClicked(fragment, contactUsData)
        }
    },
    ERROR_REPORT(R.drawable.contact_us_ic_error_reports, R.string.bug_report, "ECU6") {
        override fun onClicked(fragment: Fragment, contactUsData: ContactUsData) {
            ErrorReportAction().onClicked(fragment, contactUsData)
        }
    },
    CHECK_FEEDBACK_SENT(R.drawable.contact_us_ic_feedback_sent, R.string.check_feedback_youve_sent, "ECU91") {
        override fun onClicked(fragment: Fragment, contactUsData: ContactUsData) {
            CheckFeedbackSentAction().onClicked(fragment, contactUsData)
        }
    },
    FAQ(R.drawable.contact_us_ic_faq, R.string.contact_us_faq_button, "ECU3") {
        override fun onClicked(fragment: Fragment, contactUsData: ContactUsData) {
            FaqAction().onClicked(fragment, contactUsData)
        }
    },
    SUGGESTION(R.drawable.contact_us_ic_suggestions, R.string.suggest, "ECU7") {
        override fun onClicked(fragment: Fragment, contactUsData: ContactUsData) {
            SuggestionAction().onClicked(fragment, contactUsData)
        }
    },
    COMMUNITY(R.drawable.contact_us_ic_community, R.string.community, "ECU4") {
        override fun onClicked(fragment: Fragment, contactUsData: ContactUsData) {
            CommunityAction().onClicked(fragment, contactUsData)
        }
    },
    CALL(R.drawable.contact_us_ic_call, R.string.contact_us_call_button, "ECU8") {
        override fun onClicked(fragment: Fragment, contactUsData: ContactUsData) {
            CallAction().onClicked(fragment, contactUsData)
        }
    },
    SMART_TUTOR(R.drawable.contact_us_ic_remote_support, R.string.remote_support, "ECU14") {
        override fun onClicked(fragment: Fragment, contactUsData: ContactUsData) {
            SmartTutorAction().onClicked(fragment, contactUsData)
        }
    },
    TEXT_CHAT(R.drawable.contact_us_ic_live_chat, R.string.text_chat, "ECU13") {
        override fun onClicked(fragment: Fragment, contactUsData: ContactUsData) {
            TextChatAction().onClicked(fragment, contactUsData)
        }
    },
    /**
     * CHAT_BOT and CHAT_BOT_KO reach the same TextChatAction as TEXT_CHAT. They differ only in
     * icon and, for CHAT_BOT_KO, in title, so all three behave alike when clicked.
     */
    CHAT_BOT(R.drawable.contact_us_ic_chat_bot, R.string.text_chat, "ECU13") {
        override fun onClicked(fragment: Fragment, contactUsData: ContactUsData) {
            TextChatAction().onClicked(fragment, contactUsData)
        }
    },
    CHAT_BOT_KO(R.drawable.contact_us_ic_chat_bot, R.string.chat_bot_ko, "ECU13") {
        override fun onClicked(fragment: Fragment, contactUsData: ContactUsData) {
            TextChatAction().onClicked(fragment, contactUsData)
        }
    },
    /**
     * With no icon or title here, anything shown for this constant must come from elsewhere. Only
     * its log code and click action are defined.
     */
    SAMSUNG_MEMBERS(null, null, "ECU11") {
        override fun onClicked(fragment: Fragment, contactUsData: ContactUsData) {
            SamsungMembersAction().onClicked(fragment, contactUsData)
        }
    },
    PURCHASE_REFUND(null, null, "ECU2") {
        override fun onClicked(fragment: Fragment, contactUsData: ContactUsData) {
            PurchaseRefundAction().onClicked(fragment, contactUsData)
        }
    };

    /**
     * Every constant overrides this, so a new constant must supply its own action call. The
     * fragment is passed to the action unchanged.
     */
    abstract fun onClicked(fragment: Fragment, contactUsData: ContactUsData)
}
