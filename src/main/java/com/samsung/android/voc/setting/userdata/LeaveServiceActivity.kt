/*
 * Hosts LeaveServiceFragment as the activity's entire content view.
 */
package com.samsung.android.voc.setting.userdata

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LeaveServiceActivity : Hilt_LeaveServiceActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After the activity is recreated, the fragment manager restores the fragment under this
        // tag. Adding it only when it is absent keeps a second copy from being placed on top.
        if (supportFragmentManager.findFragmentByTag("LeaveServiceFragment") == null) {
            supportFragmentManager.beginTransaction().replace(
                android.R.id.content,
                LeaveServiceFragment.newInstance(),
                "LeaveServiceFragment"
            ).commit()
        }
    }
}
