/*
 * Hosts the FAQ symptom screen, following the same path as the FAQ list screen. On creation it
 * inflates the floating-toolbar container, connects the toolbar to a per-instance adapter holder,
 * and shows a symptom fragment that takes the intent extras as its arguments. Searches log their
 * own analytics event and then open the FAQ-scoped search action. On each start, insets are
 * applied as padding to the main content view.
 */
package com.samsung.android.voc.faq

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.search.SearchResultType
import dagger.hilt.android.AndroidEntryPoint

import unnamed.Analytics
import unnamed.FaqSymptomFragment
import unnamed.InsetCallback
import unnamed.ScrollableAdapterHolder
import unnamed.SearchListener
import unnamed.applyInsets

@AndroidEntryPoint
class FaqSymptomActivity : Hilt_FaqSymptomActivity(), SearchListener {
    private val scrollableAdapterHolder = ScrollableAdapterHolder()

    override fun onSearch(query: String?) {
        Analytics.sendLog("SFQ1", "EFQ2", null)
        // The bundle is built with explicit puts, but its keys match the list screen's, so both
        // screens launch search the same way.
        ActionUri.SEARCH.perform(this, Bundle().apply {
            putString("searchCategory", SearchResultType.FAQ.type)
            // A null query is omitted, which leaves only the category in the bundle.
            query?.let { putString("query", it) }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_floating_toolbar_container)

        setToolbarMenu(-1)

        // Setup is skipped when the toolbar view is absent, and fragment display still proceeds.
        findViewById<FloatingToolbarLayout>(R.id.sesl_floating_toolbar_layout)?.run {
            setFloatingScrollableAdapter(scrollableAdapterHolder.adapter)
            d(this@FaqSymptomActivity)
        }

        FaqSymptomFragment().also {
            it.arguments = intent.extras
            showFragment(it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                Analytics.sendLog("SFQ1", "EFQ1")
            }
        }
        // The home press is only logged; the return value is still decided by the superclass.
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Returns early if no main content view exists, so no insets are applied.
        val rootView = findViewById<View>(R.id.main_content) ?: return
        rootView.applyInsets(applyPadding = true, InsetCallback(this, rootView, 2))
    }
}
