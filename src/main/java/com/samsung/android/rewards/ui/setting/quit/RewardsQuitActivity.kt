/*
 * Shows the quit screen once the base activity calls onPermissionGrant, placing a
 * RewardsQuitFragment in the content area.
 */
package com.samsung.android.rewards.ui.setting.quit

import android.os.Bundle
import com.samsung.android.rewards.common.util.CommonNetworkUtil
import com.samsung.android.rewards.ui.base.RewardsBaseActivity

class RewardsQuitActivity : RewardsBaseActivity() {
    override fun onPermissionGrant(savedInstanceState: Bundle?) {
        super.onPermissionGrant(savedInstanceState)

        // When isOnline returns false the method returns early, so no fragment is added.
        if (!CommonNetworkUtil.isOnline(this, null, true)) {
            return
        }

        supportFragmentManager.beginTransaction().replace(android.R.id.content, RewardsQuitFragment()).commitAllowingStateLoss()
    }
}
