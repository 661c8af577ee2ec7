package com.samsung.android.voc.app.contactus.data

import com.samsung.android.voc.R

/**
 * The contact us page's buttons: icon, title and the usability log code sent when one is tapped.
 * Written from its callers (ContactUsData, ContactUsFragment and the button bindings, which read
 * the icon and title as `drawable`/`titleRes` or as the fields `a`/`b`). The fragment's switch
 * does each button's work; the two links have no icon or title of their own.
 */
enum class ContactUsButton(@JvmField val a: Int?, @JvmField val b: Int?, val log: String) {
    FAQ(R.drawable.contact_us_ic_faq, R.string.contact_us_faq_button, "ECU3"),
    SEND_FEEDBACK_LINK(R.drawable.contact_us_ic_ask_questions, R.string.ask, "ECU5"),
    ASK(R.drawable.contact_us_ic_ask_questions, R.string.one_on_one_ask, "ECU5"),
    ERROR_REPORT(R.drawable.contact_us_ic_error_reports, R.string.bug_report, "ECU6"),
    SUGGESTION(R.drawable.contact_us_ic_suggestions, R.string.suggest, "ECU7"),
    CALL(R.drawable.contact_us_ic_call, R.string.contact_us_call_button, "ECU8"),
    MUSE_CALL(R.drawable.contact_us_ic_call, R.string.contact_us_call_button, "ECU8"),
    TEXT_CHAT(R.drawable.contact_us_ic_live_chat, R.string.text_chat, "ECU13"),
    CHAT_BOT(R.drawable.contact_us_ic_chat_bot, R.string.text_chat, "ECU13"),
    CHAT_BOT_KO(R.drawable.contact_us_ic_chat_bot, R.string.chat_bot_ko, "ECU13"),
    SAMSUNG_MEMBERS(null, null, "ECU11"),
    PURCHASE_AND_REFUND(null, null, "ECU2");

    val drawable: Int? get() = a
    val titleRes: Int? get() = b
}
