/*
 * Hosts the feedback history list fragment and forwards activity callbacks to it. onCreate stops
 * early when the feature is unsupported, leaving fragment null, so every forward uses a null-safe
 * call. On first creation it builds the fragment from the intent extras and commits it; after
 * recreation it finds the restored fragment by tag. A successful result for request 8808 marks the
 * view model for refresh instead of being forwarded.
 */
package com.samsung.android.voc.feedback.history

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import com.samsung.android.voc.R

import unnamed.ActivityLayoutHelper
import unnamed.FeatureChecker
import unnamed.FeatureNotice
import unnamed.HistoryFragment
import unnamed.Refreshable

class HistoryActivity : Hilt_HistoryActivity(), Refreshable {
    private var fragment: HistoryFragment? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (!FeatureChecker.isSupported(applicationContext)) {
            FeatureNotice.notifyUnsupported(this)
            finish()
            return
        }
        setContentView(R.layout.activity_feedback_history_toolbar_container)
        initWindow(-1)
        // The class name serves as the fragment tag, so the lookup after recreation finds the same
        // fragment.
        val obj = HistoryFragment::class.java.simpleName
        if (bundle == null) {
            val bundleExtra = intent.extras
            HistoryFragment().let {
                fragment = it
                it.setArguments(bundleExtra)
            }
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.container, fragment!!, obj)
            // Commits even after state is saved, and executePendingTransactions attaches the
            // fragment before onCreate returns.
            transaction.commitAllowingStateLoss()
            supportFragmentManager.executePendingTransactions()
            return
        }
        // If no fragment has this tag, fragment stays null and later forwards do nothing.
        fragment = supportFragmentManager.findFragmentByTag(obj) as HistoryFragment?
    }

    override fun onStart() {
        super.onStart()
        ActivityLayoutHelper.adjustLayout(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The fragment's return value is ignored; the activity's own handling always runs.
        fragment?.onOptionsItemSelected(item)
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(i: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(i, permissions, grantResults)
        fragment?.onRequestPermissionsResult(i, permissions, grantResults)
    }

    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        if (i == 8808 && i2 == -1) {
            // This branch skips super.onActivityResult and the fragment's onActivityResult.
            fragment?.let { it.getViewModel().needRefresh.value = true }
        } else {
            super.onActivityResult(i, i2, intent)
            fragment?.onActivityResult(i, i2, intent)
        }
    }

    override fun refresh() {
        fragment?.refresh()
    }
}
