/*
 * Shows the user's feedback history list, but only to a signed-in user: otherwise it opens the
 * add-account dialog and finishes at once. On a first start it puts a new HistoryFragment, built
 * from the launching intent's extras, into the toolbar container layout. After recreation it finds
 * the same fragment again by tag. A detail screen returning RESULT_OK under request code 8808
 * makes it refresh that fragment, and the toolbar home button records analytics events before
 * normal handling.
 */
package com.samsung.android.voc.report.history

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.SamsungAccountUtils
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpActivity
import com.samsung.android.voc.report.R

class HistoryActivity : BaseGethelpActivity() {
    /**
     * Kept so onActivityResult can refresh the list; it stays null when onCreate finished early at
     * the sign-in check or the tag lookup found nothing.
     */
    var mCurrentFragment: HistoryFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!SamsungAccountUtils.isSignIn(this)) {
            SamsungAccountUtils.startAddSamsungAccountDialog(this)
            // Finishing and returning before setContentView means a signed-out user gets no layout
            // and no fragment.
            finish()
            return
        }

        setContentView(R.layout.common_activity_toolbar_container)
        window.setBackgroundDrawable(null)
        setActionBar()

        val fragmentTag = HistoryFragment::class.java.simpleName
        // Only on a fresh start; after recreation the fragment manager restores the fragment, so
        // adding a new one here would place a second copy in the container.
        if (savedInstanceState == null) {
            val fragmentArguments = intent.extras
            HistoryFragment().apply {
                arguments = fragmentArguments
            }.also {
                mCurrentFragment = it
                mCurrentFragment?.let {
                    supportFragmentManager
                            .beginTransaction()
                            .replace(R.id.container, it, fragmentTag)
                            .commitAllowingStateLoss()

                    // Runs the commit at once so the fragment is attached before onCreate returns.
                    supportFragmentManager.executePendingTransactions()
                }
            }
        } else {
            // Uses the same simple-name tag as the replace call; the nullable cast leaves
            // mCurrentFragment null if no fragment is found.
            mCurrentFragment = supportFragmentManager.findFragmentByTag(fragmentTag) as HistoryFragment?
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 8808: request code used when opening a history detail from the list
        if (requestCode == 8808 && resultCode == Activity.RESULT_OK) {
            // HistoryAdapter starts the detail screen through this activity with code 8808, so its
            // result arrives here and reloads the list.
            mCurrentFragment?.refresh()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                UsabilityLogger.eventLog("SFB1", "EFB1")
                val data = hashMapOf<String, Any>()
                data["app.button"] = "返回"
                AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:反馈列表", data)
            }
        }
        // The item is not consumed here; the result of the base class decides, so the home action
        // still gets its normal handling after logging.
        return super.onOptionsItemSelected(item)
    }

}
