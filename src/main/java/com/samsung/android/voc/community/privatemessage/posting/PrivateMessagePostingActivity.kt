/*
 * Hosts the private-message composer. It sets up the toolbar and, on first creation, places a
 * PrivateMessagePostingFragment in the container. Any UserInfo in the launching intent's extras is
 * passed on to that fragment. The up button never finishes the activity directly; it logs a usage
 * event and asks the fragment to show its discard dialog.
 */
package com.samsung.android.voc.community.privatemessage.posting

import android.os.Bundle
import android.view.MenuItem
import com.samsung.android.voc.R
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
import dagger.hilt.android.AndroidEntryPoint
import unnamed.ActivityFloatingToolbarContainerBinding
import unnamed.ScreenLogger
import unnamed.ViewBindingFactory

@AndroidEntryPoint
class PrivateMessagePostingActivity : Hilt_PrivateMessagePostingActivity() {
    private lateinit var binding: ActivityFloatingToolbarContainerBinding

    override fun setUpContent(savedInstanceState: Bundle?) {
        binding = ViewBindingFactory.setContentView(R.layout.activity_floating_toolbar_container, this)

        binding.toolbar.setContentInsetsAbsolute(0, 0)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.also {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.actionbar_up_button)
            it.setHomeActionContentDescription(R.string.action_bar_back_button_navigate_up)
            it.setTitle(R.string.message_posting_title)
        }

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.container, PrivateMessagePostingFragment().also {
                    // The safe cast yields null when the extra is missing or of another type, and
                    // the fragment then gets an empty arguments bundle.
                    val userInfo = intent?.extras?.getSerializable("userInfo") as? UserInfo
                    it.arguments = Bundle().apply {
                        if (userInfo != null) {
                            putSerializable("userInfo", userInfo)
                        }
                    }
                })
            }.commit()
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up is consumed even when no fragment is found, so in that case nothing happens
                // and the activity stays open.
                val f = supportFragmentManager.findFragmentById(binding.container.id) as PrivateMessagePostingFragment?
                f?.let {
                    UserEventLog.getInstance().addUserEventLog(UserEventLog.ScreenID.MESSAGE_POSTING, UserEventLog.InteractionObjectID.MESSAGE_POSTING_NAVIGATE_UP, null)
                    // The fragment's dialog decides whether the screen closes.
                    it.showDiscardDialog()
                }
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
