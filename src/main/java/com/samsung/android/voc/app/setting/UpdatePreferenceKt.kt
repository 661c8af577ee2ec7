/*
 * Adds an update card to a preference group when the badge manager reports it should be visible,
 * with a localized title and a summary that includes the app name. The action button opens the
 * store for an update. The hide button stores the hidden flag and hides the card. Each button logs
 * a usability event whose codes depend on OS beta mode.
 */
@file:JvmName("UpdatePreferenceKt")

package com.samsung.android.voc.app.setting

import android.app.Activity

import androidx.preference.PreferenceGroup

import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.gethelp.common.badge.BadgeManager
import com.umeng.umzid.R
import stubs.platform.SeslPreference

fun PreferenceGroup.configUpdatePreference(activity: Activity?) {
    // With no activity there is nothing to build strings or launch from, so no card is added.
    activity ?: return

    if (BadgeManager.getInstance().isUpdateCardVisible()) {
        val updateCard = UpdatePreference(activity)
        updateCard.setTitle(R.string.setting_update_card_title)
        updateCard.setSummary(activity.getString(R.string.setting_update_card_content, activity.getString(R.string.app_name)))
        updateCard.setActionClickListener {
            Utility.deepLinkOpenGalaxyAppsForUpdate(activity)
            if (Utility.isOsBetaMode()) {
                UsabilityLogger.eventLog("SBT4", "EBT33")
            } else {
                UsabilityLogger.eventLog("SBS41", "EBS343")
            }
        }
        updateCard.setHideClickListener {
            BadgeManager.getInstance().setIsUpdateCardVisible(false)
            updateCard.setVisible(false)
            if (Utility.isOsBetaMode()) {
                UsabilityLogger.eventLog("SBT4", "EBT32")
            } else {
                UsabilityLogger.eventLog("SBS41", "EBS342")
            }
        }
        SeslPreference.seslSetSubheaderRoundedBackground(updateCard, 15)
        addPreference(updateCard)
    }
}
