/*
 * Holds the featured-contents reminder agreement; the field is read once from
 * ConfigurationDataManager when the object is first used.
 */
package com.samsung.android.voc.gethelp.common.reminder

import android.content.Context
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager

object FeaturedContentsReminderAgreement {
    @JvmField
    var featuredContentsReminderAgreement: Boolean = ConfigurationDataManager.getInstance().getUserReminderAgreement("FEATURED_CONTENTS")

    @JvmStatic
    fun setFeaturedContentsReminderAgreement(context: Context, agreement: Boolean) {
        // Writes only to the private featured_contents preferences file; the field above is not
        // updated by this call.
        val userReminderAgreementPref = context.getSharedPreferences("featured_contents", Context.MODE_PRIVATE)
        userReminderAgreementPref.edit().putBoolean("featured_contents_on_off", agreement).apply()
    }
}
