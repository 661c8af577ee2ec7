/*
 * Hosts the notice list screen. When the feature check fails, it calls Navigator.showLogin with
 * finishCaller set and stops. Otherwise it places a single NoticeListFragment in the content view.
 */
package com.samsung.android.rewards.notice

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import unnamed.FeatureSupport
import unnamed.Navigator
import unnamed.NoticeListFragment

@AndroidEntryPoint
class RewardsNoticeActivity : Hilt_RewardsNoticeActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!FeatureSupport.isSupported()) {
            Navigator.showLogin(this, finishCaller = true)
            return
        }
        supportFragmentManager.run {
            // The tag lookup finds a fragment the manager already restored after recreation, so no
            // second copy is added.
            if (findFragmentByTag(NoticeListFragment::class.java.simpleName) == null) {
                beginTransaction()
                    .replace(android.R.id.content, NoticeListFragment(), NoticeListFragment::class.java.simpleName)
                    .commit()
            }
        }
    }
}
