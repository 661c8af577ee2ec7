/*
 * Hosts the rewards settings screen by putting a RewardsSettingFragment into the activity's
 * content view on first creation, and passes the launching intent's optional "sub_action" string
 * on to that fragment as an argument.
 */
package com.samsung.android.rewards.setting

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RewardsSettingActivity: Hilt_RewardsSettingActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fragmentManager = supportFragmentManager

        // A fragment restored after recreation keeps its state, because a new one is added only
        // when the manager holds none.
        if (fragmentManager.fragments.isEmpty()) {
            val newSettingFragment = RewardsSettingFragment()

            // Without the extra, the fragment's arguments stay null.
            if (intent.hasExtra("sub_action")) {
                val args = Bundle().also {
                    it.putString("sub_action", intent.getStringExtra("sub_action"))
                }
                newSettingFragment.arguments = args
            }

            fragmentManager.beginTransaction()
                .replace(android.R.id.content, newSettingFragment, RewardsSettingFragment::class.java.simpleName)
                .commit()
        }
    }
}
