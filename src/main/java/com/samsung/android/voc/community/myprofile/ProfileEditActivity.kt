/*
 * Activity that shows a profile editing screen. setUpContent creates the binding, sets the toolbar
 * and the orientation-specific views from the current orientation, and adds a ProfileEditFragment
 * to the container carrying the intent's extras. The menu adds a close item only in pop-over mode,
 * and onStart adjusts the main content on every start.
 */
package com.samsung.android.voc.community.myprofile

import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import com.samsung.android.voc.R
import com.samsung.android.voc.community.ui.base.CommunityBaseActivity

import java.util.concurrent.atomic.AtomicBoolean

import unnamed.ActivityProfileEditBinding
import unnamed.ContentLayoutUtils
import unnamed.DeviceUtils
import unnamed.ProfileEditFragment
import unnamed.ScreenUtils
import unnamed.SystemPropertyProvider
import unnamed.SystemPropertyUtils
import unnamed.r20
import unnamed.r62

class ProfileEditActivity : CommunityBaseActivity() {
    /**
     * Assigned in setUpContent; onStart reads binding.mainContent, so setUpContent must have run
     * before onStart.
     */
    lateinit var binding: ActivityProfileEditBinding

    override fun setUpContent(bundle: Bundle?) {
        binding = r62.c<ActivityProfileEditBinding>(R.layout.activity_profile_edit, this)

        // In a floating window, touching outside the activity does not finish it.
        if (ScreenUtils.isFloatingWindow(this)) {
            setFinishOnTouchOutside(false)
        }

        // Orientation is read once during setup: the toolbar and landscapeOnlyView show only in
        // landscape, and portraitOnlyView shows only in portrait.
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        binding.toolbar.visibility = if (isLandscape) View.VISIBLE else View.GONE
        binding.landscapeOnlyView.visibility = if (isLandscape) View.VISIBLE else View.GONE
        binding.portraitOnlyView.visibility = if (isLandscape) View.GONE else View.VISIBLE
        var paddingTopdp = 0
        var paddingBottomdp = 0
        if (!isLandscape) {
            binding.toolbar.u(paddingTopdp, paddingBottomdp)
        }

        this.z(binding.toolbar)

        if (isLandscape) {
            AtomicBoolean(false)
            // Show an up button only when the device reports itself as a desktop
            if (SystemPropertyUtils.matches(SystemPropertyProvider.instance, "ro.build.characteristics", "", "desktop")) {
                x()?.run {
                    l0(true)
                    q0(R.drawable.actionbar_up_button)
                    p0(R.string.action_bar_back_button_navigate_up)
                }
            }
        }

        // A fragment is created only when bundle is null, so a start with saved state adds no new
        // ProfileEditFragment here.
        if (bundle == null) {
            val f = ProfileEditFragment()
            f.H0(Bundle())
            val intentExtra = intent.extras
            // When the intent has extras, they are merged into the bundle held in n when that is
            // non-null, and otherwise passed whole to H0.
            if (intentExtra != null) {
                val bundleExtra = f.n
                if (bundleExtra != null) bundleExtra.putAll(intentExtra) else f.H0(intentExtra)
            }

            val transaction = r20(q())
            transaction.l(binding.fragmentContainer.id, f, null)
            transaction.g(false, true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The close item is inflated only in pop-over mode; otherwise the menu is left to the base
        // class.
        if (DeviceUtils.isPopOverMode(this)) menuInflater.inflate(R.menu.menu_popover_close, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            // Close finishes the activity and home goes through b(); both return true, and any
            // other item goes to the base class.
            item.itemId == R.id.action_popover_close -> finish()
            item.itemId == android.R.id.home -> b().c()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not just the first, after the base class's onStart.
        ContentLayoutUtils.adjust(this, binding.mainContent)
    }

    companion object {
        @JvmField
        val defaultPaddingDp: Int = 0
    }
}
