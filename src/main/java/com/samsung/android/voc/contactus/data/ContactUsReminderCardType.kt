/*
 * Defines the two kinds of reminder card. Each entry bundles string resources for the card body
 * and agreement message, two preference keys, a server type string, a shared-preferences name and
 * the usability event IDs for its set-up and later buttons.
 */
package com.samsung.android.voc.contactus.data

import androidx.annotation.StringRes
import com.samsung.android.voc.R

/**
 * The constructor takes seven String parameters in a row, so swapping two of them in an entry
 * still compiles. Each entry must list them in this order: last-time key, on/off key, server type,
 * preference name, set-up event ID, then later event ID.
 */
enum class ContactUsReminderCardType(@StringRes val body: Int, @StringRes val agreementMessage: Int, val lastTimeKey: String, val onOffKey: String, val serverType: String, val sharedPerfName: String, val setUpButtonEventId: String, val laterButtonEventId: String) {
    TYPE_DIAGNOSIS(R.string.contact_us_notification_reminder_card_body_for_diagnostics, R.string.contact_us_notification_reminder_card_agree_message_diagnostics, "keyReminderDiagnosticsLaterLastTime", "DIAGNOSTICS", "diagnostics", "", "ECU99", "ECU98"),
    TYPE_FEATURED_CONTENTS(R.string.contact_us_notification_reminder_card_body_for_featured_contents, R.string.contact_us_notification_reminder_card_agree_message_featured_contents, "keyReminderFeaturedContentsLaterLastTime", "featured_contents_on_off", "content", "featured_contents", "ECU101", "ECU100")
}
