/*
 * Shows the about screen once permissions are granted. It reuses a RewardsAboutFragment already
 * registered under the tag if one exists, otherwise it creates a new one.
 */
package com.samsung.android.rewards.ui.setting.about

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.samsung.android.rewards.ui.base.RewardsBaseActivity

class RewardsAboutActivity : RewardsBaseActivity() {

    override fun onPermissionGrant(savedInstanceState: Bundle?) {
        super.onPermissionGrant(savedInstanceState)

        val tag = "RewardsAboutSamsungRewardsFragment"
        val fragment: Fragment = supportFragmentManager.findFragmentByTag(tag)?: RewardsAboutFragment()

        supportFragmentManager
            .beginTransaction()
            .replace(android.R.id.content, fragment, tag)
            .commitAllowingStateLoss()
    }
}
