/*
 * Shows a RewardsSettingPinFragment as the whole screen content, tagged with its simple class
 * name.
 */
package com.samsung.android.rewards.setting.verification

import android.os.Bundle
import com.samsung.android.rewards.base.RewardsBaseActivity

class RewardsSettingPinActivity : RewardsBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment manager may still hold this fragment after the activity is recreated, so an
        // existing instance under the tag is reused instead of creating another.
        var f = supportFragmentManager.findFragmentByTag(RewardsSettingPinFragment::class.java.simpleName)
        if (f == null) {
            f = RewardsSettingPinFragment()
        }
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, f, RewardsSettingPinFragment::class.java.simpleName)
            .commit()
    }
}
