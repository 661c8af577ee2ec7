/*
 * Hosts the screen that shows the ignore list. It makes the layout's toolbar the action bar and,
 * on first creation only, puts an IgnoreListFragment into the container. The screen is logged on
 * every start. The up button records a usage event and then closes the activity.
 */
package com.samsung.android.voc.community.privatemessage.ignore

import android.os.Bundle
import android.view.MenuItem
import com.samsung.android.voc.R
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import dagger.hilt.android.AndroidEntryPoint
import unnamed.ActivityFloatingToolbarContainerBinding
import unnamed.IgnoreListFragment
import unnamed.ScreenLogger
import unnamed.ViewBindingFactory

@AndroidEntryPoint
class PrivateMessageIgnoreActivity : Hilt_PrivateMessageIgnoreActivity() {
    private lateinit var binding: ActivityFloatingToolbarContainerBinding

    override fun setUpContent(savedInstanceState: Bundle?) {
        binding = ViewBindingFactory.setContentView(R.layout.activity_floating_toolbar_container, this)

        binding.toolbar.setContentInsetsAbsolute(0, 0)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.also {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.actionbar_up_button)
            it.setHomeActionContentDescription(R.string.action_bar_back_button_navigate_up)
            // The title starts with a count of 0 in the formatted string.
            it.setTitle(getString(R.string.ignore_list_title, 0))
        }

        // A saved state means the fragment manager restores the fragment itself, so the fragment
        // is added only on fresh creation to avoid stacking a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.container, IgnoreListFragment())
            }.commit()
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up is logged as a back action on the ignored-list screen before finishing; other
                // items go to the superclass.
                UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.MESSAGE_IGNORED_LIST, UserEventLog.InteractionObjectID.MESSAGE_IGNORED_LIST_BACK, null)
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        ScreenLogger.logScreen(this)
    }
}
