/*
 * Hosts the verification-method registration fragment as the whole content view.
 */
package com.samsung.android.rewards.authentication.register

import android.os.Bundle
import com.samsung.android.rewards.base.RewardsBaseActivity

class RewardsVerifyRegisterActivity : RewardsBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reuses a fragment the FragmentManager already holds under the class-name tag, so a
        // recreated activity doesn't stack a second instance.
        var fragment = supportFragmentManager.findFragmentByTag(RewardsVerifyRegisterFragment::class.java.simpleName)
        if (fragment == null) {
            fragment = RewardsVerifyRegisterFragment()
        }
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment,
                RewardsVerifyRegisterFragment::class.java.simpleName).commitAllowingStateLoss()
    }
}
