/*
 * Shows the settings screen by placing a RewardsSettingFragment over the activity's content view.
 * Any "sub_action" string extra from the launching intent is passed on as a fragment argument.
 */
package com.samsung.android.rewards.ui.setting

import android.os.Bundle
import com.samsung.android.rewards.ui.base.RewardsBaseActivity

class RewardsSettingActivity : RewardsBaseActivity() {

    companion object {
        private const val TAG_SETTING_FRAGMENT = "RewardsSettingMainFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If fragments already exist, for example restored after recreation, this step is skipped
        // so a second copy is not stacked on top.
        if (supportFragmentManager.fragments.isEmpty()) {
            val fragment = RewardsSettingFragment()
            if (intent.hasExtra("sub_action")) {
                val arg = Bundle()
                arg.putString("sub_action", intent.getStringExtra("sub_action"))
                fragment.arguments = arg
            }
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment, TAG_SETTING_FRAGMENT)
                .commitAllowingStateLoss()
        }
    }
}
