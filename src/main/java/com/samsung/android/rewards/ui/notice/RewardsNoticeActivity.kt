/*
 * Hosts the notice list screen: after a connectivity check it puts one RewardsNoticeFragment in
 * the content area and shows the action bar's up arrow.
 */
package com.samsung.android.rewards.ui.notice

import android.os.Bundle
import android.view.WindowManager

import com.samsung.android.rewards.common.util.CommonNetworkUtil
import com.samsung.android.rewards.ui.base.RewardsBaseActivity

class RewardsNoticeActivity : RewardsBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When offline nothing below runs: no fragment is added, the fullscreen flag stays and
        // there is no up arrow.
        if (!CommonNetworkUtil.isOnline(this, null, true)) {
            return
        }

        val manager = supportFragmentManager
        // The tag lookup keeps a recreated activity from adding a second fragment over the one the
        // manager restored.
        if (null == manager.findFragmentByTag(RewardsNoticeFragment::class.java.simpleName)) {
            manager.beginTransaction()
                .replace(
                    android.R.id.content,
                    RewardsNoticeFragment(), RewardsNoticeFragment::class.java.simpleName
                )
                .commitAllowingStateLoss()
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
}
