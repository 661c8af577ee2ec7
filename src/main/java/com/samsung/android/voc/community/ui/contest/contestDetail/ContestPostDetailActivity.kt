/*
 * Hosts a DetailFragment for one contest post in a container with no toolbar. On first creation it
 * copies the post id, message id, category id, action link, contest status, story flag and navi-up
 * flag from the intent into the fragment's arguments, together with launchType 1. On recreation it
 * adds nothing, because the fragment manager restores the existing fragment with its arguments.
 */
package com.samsung.android.voc.community.ui.contest.contestDetail

import android.os.Bundle
import com.samsung.android.voc.R
import com.samsung.android.voc.common.ui.BaseActivityManager
import dagger.hilt.android.AndroidEntryPoint
import com.samsung.android.voc.community.ui.detail.DetailFragment
import unnamed.ViewInsetsHelper

@AndroidEntryPoint
class ContestPostDetailActivity : Hilt_ContestPostDetailActivity() {

    private var activityManager: BaseActivityManager? = null

    /**
     * Creates one BaseActivityManager on first call and returns that same instance on every later
     * call.
     */
    override fun getBaseActivityManager(): BaseActivityManager {
        if (activityManager == null) {
            activityManager = BaseActivityManager(this)
        }

        return activityManager!!
    }

    override fun setUpContent(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_no_toolbar_container)

        // A non-null state means the fragment was restored, so building arguments again would add
        // a duplicate fragment.
        if (savedInstanceState == null) {
            val arguments = Bundle()
            arguments.putInt("launchType", 1)
            // A missing postId is passed on as 0.
            val postId = intent.getIntExtra("postId", 0)
            arguments.putInt("postId", postId)

            val messageId = intent.getStringExtra("messageId")
            // Only messageId is left out when it is absent. The string extras below are put even
            // when null, so the fragment sees the key with a null value.
            if (messageId != null) {
                arguments.putString("messageId", messageId)
            }

            val categoryId = intent.getStringExtra("categoryId")
            arguments.putString("categoryId", categoryId)

            val actionLink = intent.getStringExtra("actionLink")
            arguments.putString("actionLink", actionLink)

            val contestStatus = intent.getStringExtra("contestStatus")
            arguments.putString("contestStatus", contestStatus)

            val isStoryContest = intent.getBooleanExtra("isStoryContest", false)
            arguments.putBoolean("isStoryContest", isStoryContest)

            val performNaviUpAsBackButton = intent.getBooleanExtra("perform_navi_up_as_back_button", false)
            arguments.putBoolean("perform_navi_up_as_back_button", performNaviUpAsBackButton)

            // commitAllowingStateLoss lets the commit go through even if state was already saved,
            // at the cost that this transaction may be lost on restore.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, DetailFragment.newInstance(arguments), null)
                .commitAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        ViewInsetsHelper.apply(this, findViewById(R.id.container))
    }
}
