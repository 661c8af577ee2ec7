/*
 * Hosts DeviceCareDiagnosisEmptyFragment in a toolbar container page titled with the self
 * diagnosis tab string. The fragment receives the launching intent's extras as its arguments. When
 * the up button is pressed, the fragment logs the event before the page closes.
 */
package com.samsung.android.voc.diagnosis.devicecare

import android.os.Bundle
import android.view.MenuItem
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.diagnosis.R
import com.samsung.android.voc.diagnosis.hardware.common.DiagnosisBaseActivity

/**
 * Device care diagnosis entry page empty view activity
 */
class DeviceCareDiagnosisEmptyActivity : DiagnosisBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.diagnosis_self_diagnosis_tab))
        setContentView(R.layout.activity_toolbar_container)
        setActionBar()
        Utility.setListWidth(findViewById(R.id.container))
        // The fragment is attached only on first creation, because after recreation the fragment
        // manager restores the existing fragment and adding it again would duplicate it.
        if (null == savedInstanceState) {
            val fragment = DeviceCareDiagnosisEmptyFragment()
            fragment.arguments = intent.extras
            attachFragmentAsSingle(fragment)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The nullable cast lets logging be skipped when the container holds no fragment.
                val frag = supportFragmentManager.findFragmentById(R.id.container) as DeviceCareDiagnosisEmptyFragment?
                frag?.logNavigateUpEvent()
                finish()
                return true
            }
            else -> {}
        }
        return super.onOptionsItemSelected(item)
    }
}
