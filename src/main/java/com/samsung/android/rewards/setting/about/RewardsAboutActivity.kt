/*
 * Shows the about screen by placing a RewardsAboutFragment as content when the base class runs its
 * finish-receiver registration, and notifies AboutCallbacks.onCloseListener once the activity is
 * destroyed.
 */
package com.samsung.android.rewards.setting.about

import android.os.Bundle
import com.samsung.android.rewards.base.RewardsBaseActivity
import unnamed.AboutCallbacks

class RewardsAboutActivity : RewardsBaseActivity() {
    override fun registerFinishReceiver(savedInstanceState: Bundle?) {
        super.registerFinishReceiver(savedInstanceState)

        // Reusing the fragment found by tag keeps an existing instance after recreation instead of
        // building a new one.
        val fragment = supportFragmentManager.findFragmentByTag(RewardsAboutFragment::class.java.simpleName)
            ?: RewardsAboutFragment()

        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment, RewardsAboutFragment::class.java.simpleName)
            .commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is optional; when it is unset nothing is invoked.
        AboutCallbacks.onCloseListener?.invoke()
    }
}
