/*
 * Hosts the verify-register fragment, imported here under the alias
 * RewardsAuthVerifyMethodFragment, as the whole content of the activity.
 */
package com.samsung.android.rewards.authentication.verifymethod

import android.os.Bundle
import com.samsung.android.rewards.base.RewardsBaseActivity
import com.samsung.android.rewards.authentication.register.RewardsVerifyRegisterFragment as RewardsAuthVerifyMethodFragment

class RewardsAuthVerifyMethodActivity : RewardsBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // After recreation the fragment manager has already restored the fragment under this tag,
        // so it is reused instead of a second instance being created; replace registers the same
        // tag for the next lookup.
        val fragment = supportFragmentManager.findFragmentByTag(RewardsAuthVerifyMethodFragment::class.java.simpleName)
            ?: RewardsAuthVerifyMethodFragment()
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment, RewardsAuthVerifyMethodFragment::class.java.simpleName)
            .commit()
    }
}
