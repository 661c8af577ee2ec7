/*
 * Hosts a GateFragment in R.id.container and forwards back presses and the toolbar home button to
 * it. On a fresh start the launching intent's extras become the fragment's arguments. After
 * recreation the fragment is looked up by tag instead, because the fragment manager restores it.
 * The saved state captured in onCreate decides which of the two paths showNormalPage takes.
 */
package com.samsung.android.voc.report.feedback.gate

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.gethelp.common.ui.BaseDelayLoadingActivity
import com.samsung.android.voc.report.R

class GateActivity : BaseDelayLoadingActivity() {
    private var mGateFragment: GateFragment? = null
    /**
     * Kept from onCreate so showNormalPage can tell a fresh launch (null) from a recreation.
     */
    private var mSavedInstanceState: Bundle? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the value is already set if the base class reaches
        // showNormalPage during its own onCreate.
        mSavedInstanceState = savedInstanceState
        super.onCreate(savedInstanceState)
    }

    override fun showNormalPage(srcIntent: Intent) {
        val tag = GateFragment::class.java.simpleName
        if (mSavedInstanceState == null) {
            mGateFragment = GateFragment()
            srcIntent.extras?.let { extra ->
                mGateFragment?.arguments = extra
            }
            mGateFragment?.let {
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.container, it, tag)
                    .commitAllowingStateLoss()
            }
            // Runs the commit immediately, so the fragment is attached by the time this method
            // returns.
            supportFragmentManager.executePendingTransactions()
        } else {
            // The nullable cast yields null when no fragment carries the tag.
            mGateFragment = supportFragmentManager.findFragmentByTag(tag) as GateFragment?
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The fragment is told only after the activity's default back handling has run.
        mGateFragment?.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // For the home button, usability and analytics events are logged and the fragment gets its
        // back callback. The super result is still returned, so default handling also applies.
        if (item.itemId == android.R.id.home) {
            UsabilityLogger.eventLog("SFB3", "EFB21")
            val map: HashMap<String, Any> = HashMap()
            map["app.button"] = "返回"
            AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:发送反馈", map)
            mGateFragment?.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
