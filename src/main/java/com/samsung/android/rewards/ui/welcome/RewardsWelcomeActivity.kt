/*
 * Shows the welcome screen edge to edge and, once its phone-state permission is in place, fills
 * the whole content area with the welcome fragment. onCreate only adjusts the window; the fragment
 * is added later in onPermissionGrant, and the permission list comes from requiredPermissions.
 */
package com.samsung.android.rewards.ui.welcome

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.samsung.android.rewards.ui.base.RewardsBaseActivity
import com.samsung.android.voc.common.util.Utility

class RewardsWelcomeActivity : RewardsBaseActivity() {

    /**
     * Fixed at construction: below API 28 it asks for READ_PHONE_STATE, and from 28 on it asks for
     * the privileged phone-state permission by its string name instead.
     */
    private val mRequirePermission = if (Build.VERSION.SDK_INT < 28) {
        arrayOf(Manifest.permission.READ_PHONE_STATE)
    } else {
        arrayOf("android.permission.READ_PRIVILEGED_PHONE_STATE")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Below Android R it sets the fullscreen flag, and in night mode it also sets the
        // immersive layout flags; from R on, content is drawn behind the system bars.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            if (Utility.isNightMode(this)) {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
        } else {
            window.setDecorFitsSystemWindows(false)
        }
    }

    /**
     * Called after all necessary perms are granted.
     */
    override fun onPermissionGrant(savedInstanceState: Bundle?) {
        super.onPermissionGrant(savedInstanceState)

        // commitAllowingStateLoss lets the replace run even after state was saved, but then the
        // transaction can be lost if the activity is restored.
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, RewardsWelcomeFragment())
            .commitAllowingStateLoss()
    }

    override val requiredPermissions: Array<String>
        get() = mRequirePermission

    override fun needToFinishBySamsungAccount(): Boolean {
        return false
    }
}
