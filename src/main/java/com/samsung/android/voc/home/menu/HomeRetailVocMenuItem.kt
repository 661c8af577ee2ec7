/*
 * Menu entry visible only to users whose configuration holds the retail role. Selecting it opens
 * the history action link with the retail history type packed in a Bundle.
 */
package com.samsung.android.voc.home.menu

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.report.history.constant.FeedbackHistoryType
import com.samsung.android.voc.common.di.extension.getConfigDataManager
import com.samsung.android.voc.common.data.config.UserType
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager

class HomeRetailVocMenuItem(
    private val activity: Activity,
    private val configManager: ConfigurationDataManager = getConfigDataManager()
) : HomeMenuItem {
    override val id: Int = R.id.retail_voc

    override fun onCreateOptionsMenuItem(menuItem: MenuItem) {
        // Visibility is set once at creation and is not rechecked in onPrepareOptionsMenuItem, so
        // a role change shows only after the menu is rebuilt.
        menuItem.isVisible = configManager.hasUserType(UserType.ROLE_RETAIL)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem) {
        ActionUri.HISTORY.perform(activity, Bundle().apply {
            // The enum's ordinal is sent, so the receiver must decode it by the same order;
            // reordering FeedbackHistoryType changes the number.
            putInt(ACTION_ARG_HISTORY_TYPE, FeedbackHistoryType.RETAIL_HISTORY.ordinal)
        })
    }

    companion object {
        private const val ACTION_ARG_HISTORY_TYPE = "historyType"
    }
}
