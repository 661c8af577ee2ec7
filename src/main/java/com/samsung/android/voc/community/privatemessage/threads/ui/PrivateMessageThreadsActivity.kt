/*
 * Hosts the list of private-message threads. On first creation it places a
 * PrivateMessageThreadsFragment in the container and hands it the launching intent's extras
 * unchanged. It implements My Page navigation by opening the My Page action link with a flag
 * telling it to treat back as up. The up button either just finishes or, depending on the
 * fragment's state, opens My Page before finishing.
 */
package com.samsung.android.voc.community.privatemessage.threads.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.core.os.bundleOf
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.community.ui.CommunityBaseFragment
import com.samsung.android.voc.community.ui.base.CommunityBaseActivity
import unnamed.CommunityUtils
import unnamed.MyPageNavigation
import unnamed.PrivateMessageThreadsBinding
import unnamed.ScreenLogger
import unnamed.ViewBindingFactory

class PrivateMessageThreadsActivity : CommunityBaseActivity(), MyPageNavigation {

    private lateinit var binding: PrivateMessageThreadsBinding

    override fun setUpContent(savedInstanceState: Bundle?) {
        binding = ViewBindingFactory.setContentView(R.layout.activity_private_message_threads, this)

        binding.toolbar.setContentInsetsAbsolute(0, 0)
        binding.toolbar.contentDescription = getString(R.string.message_threads_title)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.also {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(R.drawable.actionbar_up_button)
            it.setHomeActionContentDescription(R.string.action_bar_back_button_navigate_up)
            it.setTitle(getString(R.string.message_threads_title))

        }

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.container, PrivateMessageThreadsFragment().apply {
                    // The fragment receives the intent's extras bundle itself rather than a copy
                    // built here.
                    arguments = intent.extras
                })
            }.commit()
        }
    }

    override fun navigateToMyPage() {
        ActionUri.MY_PAGE.perform(
            this, bundleOf(
                "perform_back_button_as_navi_up" to true
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == 200 && resultCode == Activity.RESULT_CANCELED && data != null) {
            data.getIntExtra("posted_message_thread_id", -1)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The navigate-up interaction is logged before the item id is checked, so every item that
        // reaches this method records it.
        val interactable: CommunityBaseFragment? = supportFragmentManager.findFragmentById(R.id.container) as? PrivateMessageThreadsFragment
        interactable?.usabilityLog(
            UserEventLog.InteractionObjectID.MESSAGE_THREAD_NAVIGATE_UP,
            null,
            null
        )
        when (item.itemId) {
            android.R.id.home -> {
                // A missing intent or extra counts as false.
                val isNaviUpAsBack = intent?.getBooleanExtra("perform_navi_up_as_back_button", false) ?: false
                if(isNaviUpAsBack) {
                    // When the caller asked for up to act as back, the activity just closes and
                    // returns to whoever launched it.
                    finish()
                } else {
                    val f = supportFragmentManager.findFragmentById(R.id.container) as? PrivateMessageThreadsFragment
                    f?.let {
                        // If the fragment is not usable, My Page is opened first so the user lands
                        // there after this activity finishes.
                        if(!CommunityUtils.isUsable(it)) {
                            ActionUri.MY_PAGE.perform(it.requireActivity())
                        }
                        it.requireActivity().finish()
                    }
                }
                // Up is consumed even when no threads fragment is found.
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Unlike the other screens, the main_content view is passed to the screen logger along
        // with the activity.
        ScreenLogger.logScreen(this, findViewById(R.id.main_content))
    }
}
