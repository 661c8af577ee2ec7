/*
 * Hosts ThirdAppReportFragment in the toolbar container and sends the home and back actions to it.
 * On first creation it builds the fragment with the intent's extras as arguments, commits it and
 * runs the transaction at once so the fragment is attached before onCreate returns. After
 * recreation it finds the existing fragment by tag instead of adding a second one.
 */
package com.samsung.android.voc.report.feedback.gate.interline

import android.os.Bundle
import android.view.MenuItem
import com.samsung.android.voc.report.R

class ThirdAppReportActivity : TempBaseActivity() {
    private var mThirdAppReportFragment: ThirdAppReportFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_toolbar_container)
        window.setBackgroundDrawable(null)
        setActionBar()
        supportActionBar?.title = "错误报告"
        // The tag is the simple name of the class of ThirdAppReportFragment's companion object.
        // The add and find paths must use this same value, or the lookup after recreation returns
        // null.
        val tag = ThirdAppReportFragment.javaClass.simpleName
        if (savedInstanceState == null) {
            mThirdAppReportFragment = ThirdAppReportFragment().apply {
                intent?.apply {
                    extras?.let { arguments = it }
                }
            }.also {
                supportFragmentManager.beginTransaction().replace(R.id.container, it, tag).commitAllowingStateLoss()
            }
            supportFragmentManager.executePendingTransactions()
        } else {
            mThirdAppReportFragment = supportFragmentManager.findFragmentByTag(tag) as ThirdAppReportFragment?
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            mThirdAppReportFragment?.exitFragment()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Default back handling runs only when the left side is null: no fragment is held, or
        // exitFragment yields null.
        mThirdAppReportFragment?.exitFragment() ?: super.onBackPressed()
    }
}
