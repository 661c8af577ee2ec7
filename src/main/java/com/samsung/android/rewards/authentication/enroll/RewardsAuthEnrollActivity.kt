/*
 * Hosts the authentication enrollment screen. Once the base activity reports the required
 * permissions granted, it sets up the toolbar and shows the biometric choice fragment on devices
 * that support iris, or the plain enrollment fragment otherwise.
 */
package com.samsung.android.rewards.authentication.enroll

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.samsung.android.rewards.R
import com.samsung.android.rewards.authentication.AuthenticationUtils
import com.samsung.android.rewards.ui.base.RewardsAuthEnrollBaseFragment
import com.samsung.android.rewards.ui.base.RewardsBaseActivity

class RewardsAuthEnrollActivity : RewardsBaseActivity() {
    override val requiredPermissions: Array<String>
        get() = requirePermission

    override fun onPermissionGrant(savedInstanceState: Bundle?) {
        super.onPermissionGrant(savedInstanceState)

        setContentView(R.layout.rewards_actionbar_layout)
        setSupportActionBar(findViewById<Toolbar>(R.id.srs_toolbar))
        supportActionBar?.let { actionBar ->
            actionBar.setDisplayShowCustomEnabled(false)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this,
                R.color.srs_list_bg_color)))
        }

        // Only iris support decides the fragment, so a device with fingerprint but no iris gets
        // RewardsAuthEnrollFragment.
        val fragment: RewardsAuthEnrollBaseFragment = if (AuthenticationUtils.isSupportedAuthType(
                AuthenticationUtils.AVAILABILITY_IRIS)
        ) RewardsAuthEnrollBiometricFragment()
        else RewardsAuthEnrollFragment()
        // commitAllowingStateLoss lets the replace run even after the activity state was saved, at
        // the cost of losing the transaction if that saved state is restored.
        supportFragmentManager.beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}

/**
 * Initialized once per process. API levels up to 27 (O_MR1) ask for READ_PHONE_STATE, and later
 * ones ask for READ_PRIVILEGED_PHONE_STATE.
 */
private val requirePermission = when(Build.VERSION.SDK_INT) {
    in 0..Build.VERSION_CODES.O_MR1 -> arrayOf("android.permission.READ_PHONE_STATE")
    else -> arrayOf("android.permission.READ_PRIVILEGED_PHONE_STATE")
}
