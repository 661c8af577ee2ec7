/*
 * Hosts a single HistoryDetailFragment and controls how the user leaves it. Both back and up first
 * offer the feedback rating popup. If the fragment reports no response state, a confirmation
 * dialog appears before the screen closes. Every exit that completes through this class records
 * analytics and sets RESULT_OK. A result from the screen started with request code 8808 either
 * refreshes the fragment or routes onward through linkFor.
 */
package com.samsung.android.voc.report.history

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AlertDialog

import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils
import com.samsung.android.voc.common.extension.linkFor
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.RatePopup
import com.samsung.android.voc.gethelp.common.ui.BaseDelayLoadingActivity
import com.samsung.android.voc.report.R

class HistoryDetailActivity : BaseDelayLoadingActivity() {
    private var mCurrentFragment: HistoryDetailFragment? = null
    /**
     * Saved before super.onCreate so that showNormalPage can tell a fresh start from a restore.
     */
    private var mSavedInstanceState: Bundle? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        mSavedInstanceState = savedInstanceState
        super.onCreate(savedInstanceState)
    }

    override fun showNormalPage(srcIntent: Intent) {
        val tag = HistoryDetailFragment::class.java.simpleName
        // On a fresh start a new fragment is created from the intent extras. On a restore the
        // fragment manager has already recreated it, so it is only looked up by tag.
        if (mSavedInstanceState == null) {
            val historyDetailFragment = HistoryDetailFragment()
            mCurrentFragment = historyDetailFragment
            historyDetailFragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().replace(R.id.container, historyDetailFragment, tag).commitAllowingStateLoss()
            // Runs the commit at once so the fragment is attached before any later call reaches
            // it.
            supportFragmentManager.executePendingTransactions()
        } else {
            mCurrentFragment = supportFragmentManager.findFragmentByTag(tag) as HistoryDetailFragment?
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // RESULT_OK refreshes the fragment. A cancel counts only when the extras hold
        // "goToStartErrorReport" set to true, and that case opens the error screen through
        // linkFor. Anything else falls through to the base class.
        if (requestCode == 8808) {
            if (resultCode == RESULT_OK) {
                if (mCurrentFragment != null) {
                    mCurrentFragment!!.refresh()
                }
                return
            } else if (resultCode == RESULT_CANCELED && data != null && data.extras != null && data.extras!!.containsKey("goToStartErrorReport")
                    && data.extras!!.getBoolean("goToStartErrorReport", false)) {
                linkFor("voc://view/gateError")
                return
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // If the popup appears, it consumes the press and the screen stays open.
        if (RatePopup.showPopup(this@HistoryDetailActivity, RatePopup.PopupType.FEEDBACK)) {
            return
        }
        // With no fragment, or a fragment whose response state is false, leaving needs
        // confirmation first.
        if (mCurrentFragment == null || !mCurrentFragment!!.getResponseState()) {
            onRateResponse(null)
        } else {
            onEventAnalytics()
            super.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // When up shows the popup, the press is consumed and no navigation happens.
        if (item.itemId == android.R.id.home && RatePopup.showPopup(this@HistoryDetailActivity, RatePopup.PopupType.FEEDBACK)) {
            return true
        }
        if (item.itemId == android.R.id.home) {
            if (mCurrentFragment == null || !mCurrentFragment!!.getResponseState()) {
                onRateResponse(item)
                return true
            } else {
                onEventAnalytics()
                return super.onOptionsItemSelected(item)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * item is null for the back key and the menu item for up. The OK button calls the base
     * implementations directly, so this class's popup and confirmation checks do not run a second
     * time.
     */
    private fun onRateResponse(item: MenuItem?) {
        val alert = AlertDialog.Builder(this)
        alert.setMessage(R.string.report_confirm_response)
        alert.setPositiveButton(R.string.ok) { di, _ ->
            onEventAnalytics()
            di.dismiss()
            if (item != null) {
                super@HistoryDetailActivity.onOptionsItemSelected(item)
            } else {
                super@HistoryDetailActivity.onBackPressed()
            }
        }
        alert.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
        alert.create()
        alert.show()
    }

    /**
     * Sets RESULT_OK on every exit that passes through here, then logs the fragment page's back
     * event and an Adobe event.
     */
    private fun onEventAnalytics() {
        setResult(RESULT_OK)
        if (mCurrentFragment != null) {
            UsabilityLogger.eventLog(mCurrentFragment!!.mPageType.mScreenId, mCurrentFragment!!.mPageType.mEventBack)
        }
        val states: HashMap<String, Any> = HashMap()
        states["app.button"] = "返回"
        AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:反馈列表:错误报告", states)
    }
}
