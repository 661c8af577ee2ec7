/*
 * Hosts one private-message detail fragment under a custom action bar, building the fragment's
 * arguments from the launching intent's extras and rebuilding it whenever a new intent arrives.
 * Both the up button and navigateToMessageThreads open the thread list through
 * ActionUri.COMMUNITY_MESSAGE_THREADS.
 */
package com.samsung.android.voc.community.privatemessage.detail

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.commit

import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.usabilitylog.UserEventLog.InteractionObjectID
import com.samsung.android.voc.common.usabilitylog.UserEventLog.ScreenID
import com.samsung.android.voc.community.util.CommunityActions
import com.samsung.android.voc.community.util.LocalBroadcastHelper

import unnamed.ActivityFloatingToolbarContainerBinding
import unnamed.ActivityHelper
import unnamed.MessageThreadsNavigator
import unnamed.ViewBindingFactory

class PrivateMessageDetailActivity : Hilt_PrivateMessageDetailActivity(), MessageThreadsNavigator {
    /**
     * Assigned in setUpContent, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityFloatingToolbarContainerBinding

    override fun setUpContent(savedInstanceState: Bundle?) {
        binding = ViewBindingFactory.setContentView(R.layout.activity_floating_toolbar_container, this)
        // Zero insets let the custom action bar view start at the toolbar's edge.
        binding.toolbar.setContentInsetsAbsolute(0, 0)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.actionbar_up_button)
            setHomeActionContentDescription(R.string.action_bar_back_button_navigate_up)
            setDisplayShowCustomEnabled(true)
            setDisplayShowTitleEnabled(false)
            // Inflated with attachToRoot false because setCustomView attaches the view itself.
            setCustomView(layoutInflater.inflate(R.layout.private_message_detail_action_bar, (binding.root as ViewGroup), false))
        }

        // On recreation the fragment manager restores the existing fragment, so replacing it again
        // would discard its state.
        if (savedInstanceState == null) {
            showMessageDetail(intent?.extras)
        }
    }

    /**
     * Copies only meaningful ids: a threadId of 0, which getInt also returns when the key is
     * missing, and null or blank strings are left out. For example, extras threadId=5 with
     * conversationId=" " produce arguments holding only threadId=5.
     */
    fun showMessageDetail(args: Bundle?) {
        supportFragmentManager.commit {
            val threadId = args?.getInt("threadId") ?: 0
            val communityUserId = args?.getString("communityUserId")
            val conversationId = args?.getString("conversationId")
            replace(R.id.container, PrivateMessageDetailFragment().apply {
                arguments = Bundle().apply {
                    if (threadId != 0)
                        putInt("threadId", threadId)

                    conversationId?.takeIf { it.isNotBlank() }?.let {
                        putString("conversationId", it)
                    }

                    communityUserId?.takeIf { it.isNotBlank() }?.let {
                        putString("communityUserId", it)
                    }
                }
            })
        }
    }

    override fun navigateToMessageThreads() {
        ActionUri.COMMUNITY_MESSAGE_THREADS.perform(this, bundleOf(
            "perform_back_button_as_navi_up" to true
        ))
    }

    /**
     * setIntent is not called, so the intent property still holds the launch intent. The
     * message-dot broadcast runs even when the new intent is null.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            showMessageDetail(it.extras)
        }
        LocalBroadcastHelper.broadcast(this, CommunityActions.ACTION_MESSAGE_DOT_UPDATED, null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Logs the event, then opens the thread list with the launch intent's
        // perform_back_button_as_navi_up flag (false when absent) and finishes this activity.
        if (item.itemId == android.R.id.home) {
            UserEventLog.getInstance().addUserEventLog(ScreenID.MESSAGE_DETAIL, InteractionObjectID.MESSAGE_DETAIL_NAVIGATE_UP, null)
            ActionUri.COMMUNITY_MESSAGE_THREADS.perform(this, Bundle().apply {
                putBoolean("perform_back_button_as_navi_up", intent?.getBooleanExtra("perform_back_button_as_navi_up", false) ?: false)
            })
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        ActivityHelper.onStart(this)
    }
}
