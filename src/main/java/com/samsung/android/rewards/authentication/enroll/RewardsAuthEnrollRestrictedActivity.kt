/*
 * Hosts RewardsAuthEnrollRestrictedFragment under a toolbar used as the support action bar. All
 * setup runs in onPermissionGrant rather than onCreate, so the screen is built only when the base
 * class invokes that hook.
 */
package com.samsung.android.rewards.authentication.enroll

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.samsung.android.rewards.R
import com.samsung.android.rewards.ui.base.RewardsBaseActivity

class RewardsAuthEnrollRestrictedActivity : RewardsBaseActivity(){

    override fun onPermissionGrant(savedInstanceState: Bundle?){

        super.onPermissionGrant(savedInstanceState)

        setContentView(R.layout.rewards_actionbar_layout)
        setSupportActionBar(findViewById(R.id.srs_toolbar))
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(false)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this, R.color.srs_list_bg_color)))
        }

        // Each call adds a fresh fragment with no arguments, so its auth type starts from its
        // default; commitAllowingStateLoss lets the transaction proceed even after state has been
        // saved.
        supportFragmentManager.beginTransaction().replace(R.id.content, RewardsAuthEnrollRestrictedFragment()).commitAllowingStateLoss()
    }

}
