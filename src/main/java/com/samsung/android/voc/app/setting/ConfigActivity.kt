/*
 * Hosts the settings screen. The base activity receives the ConfigFragment and the title from the
 * two overrides. This class logs a usability event when the Up button is pressed and logs the
 * results of account activities it started. The account entry itself is refreshed later in the
 * fragment's onResume.
 */
package com.samsung.android.voc.app.setting

import android.content.Intent
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.samsung.android.voc.R
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.Utility

/**
 * 设置界面
 */
class ConfigActivity : ConfigBaseActivity() {
    override fun createConfigFragment(): Fragment = ConfigFragment()
    override fun getActionBarTitle(): String = getString(R.string.setting_fragment_title)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The Up press is only logged here, and super still performs the navigation.
            android.R.id.home -> {
                if (Utility.isOsBetaMode()) {
                    UsabilityLogger.eventLog("SBT4", "EBT31")
                } else {
                    UsabilityLogger.eventLog("SBS41", "EBS341")
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results are only logged. Code 2000 matches the sign-in launch from the account
        // preference.
        super.onActivityResult(requestCode, resultCode, data)
        SCareLog.e(TAG, "requestCode -> $requestCode , resultCode -> $resultCode")
        when (requestCode) {
            2000 -> SCareLog.i(
                TAG,
                "AccountConst.REQUEST_CODE_ADD_ACCOUNT"
            )
            2001 -> {
                SCareLog.i(TAG, "AccountConst.REQUEST_CODE_GET_ACCESSTOKEN")
            }
        }
    }

    companion object {
        const val TAG = "ConfigActivity"
    }
}
