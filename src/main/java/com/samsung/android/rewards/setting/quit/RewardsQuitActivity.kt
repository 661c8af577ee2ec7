/*
 * Hosts the rewards quit flow. A user who is not signed in is sent to AccountNavigator with
 * finishActivity set to true. Otherwise RewardsQuitFragment fills the content view.
 */
package com.samsung.android.rewards.setting.quit

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AccountNavigator
import unnamed.AccountUtils
import unnamed.RewardsQuitFragment

/**
 * Activity for the rewards quit screen
 */
@AndroidEntryPoint
class RewardsQuitActivity : Hilt_RewardsQuitActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!AccountUtils.isSignedIn()) {
            AccountNavigator.open(this, finishActivity = true)
            // Returning early keeps the quit fragment from being attached without a signed-in
            // account.
            return
        }

        // A fragment found by its class-name tag, for example after the activity is recreated, is
        // reused instead of creating a second one. Replace then puts it back under the same tag.
        val fragment = supportFragmentManager.findFragmentByTag(
            RewardsQuitFragment::class.java.simpleName
        ) ?: RewardsQuitFragment()
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment, RewardsQuitFragment::class.java.simpleName)
            .commit()
    }
}
