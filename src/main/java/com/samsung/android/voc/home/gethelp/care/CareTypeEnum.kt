/*
 * Describes the four get-help care cards and decides when a card may reappear. Each card carries a
 * text resource, a layout, three analytics event ids and a preference key. markShown stores the
 * current time under that key, and isReshowDue checks the same stored value against a 30-day
 * window.
 */
package com.samsung.android.voc.home.gethelp.care

import com.samsung.android.voc.R
import unnamed.DeviceInfo
import unnamed.PreferenceStore

enum class CareTypeEnum(
    val descriptionRes: Int,
    var layoutRes: Int,
    val impressionLogId: String,
    val clickLogId: String,
    val dismissLogId: String,
    val preferenceKey: String
) {
    CARE_TYPE_SC_PLUS(0, R.layout.card_gethelp_scplus_special, "EGH801", "EGH802", "", "care_card_sc_plus"),
    /**
     * The tablet or phone string is picked once, when the enum is first initialized, so it stays
     * fixed for the rest of the process.
     */
    CARE_TYPE_DIAGNOSTICS(
        R.string.get_help_care_card_diagnostics_tablet.takeIf { DeviceInfo.isTablet() } ?: R.string.get_help_care_card_diagnostics,
        R.layout.carditem_gethelp_care,
        "EGH831",
        "EGH832",
        "EGH833",
        "care_card_diagnostics"
    ),
    CARE_TYPE_RESTART(
        R.string.get_help_care_card_restart_tablet.takeIf { DeviceInfo.isTablet() } ?: R.string.get_help_care_card_restart,
        R.layout.carditem_gethelp_care,
        "EGH821",
        "EGH822",
        "EGH823",
        "care_card_restart"
    ),
    CARE_TYPE_FAQ(R.string.get_help_care_card_faq, R.layout.carditem_gethelp_care, "EGH811", "EGH812", "EGH813", "care_card_faq");

    companion object {
        private const val ONE_DAY_MILLIS: Int = 86400000

        // Stores the current time as the moment this card was last shown
        fun markShown(careType: CareTypeEnum) {
            PreferenceStore().putLong(careType.preferenceKey, System.currentTimeMillis())
        }

        // True once 30 days have passed since the card was last marked as shown
        fun isReshowDue(careType: CareTypeEnum): Boolean {
            val lastShown = PreferenceStore().getLong(careType.preferenceKey, 0L)
            // The Long literal keeps the product in Long: 30 × 86,400,000 = 2,592,000,000, which
            // is above Int's maximum. A key that was never written reads as 0, so the elapsed time
            // is the whole epoch time and the card is due at once.
            return System.currentTimeMillis() - lastShown >= 30L * ONE_DAY_MILLIS
        }
    }
}
