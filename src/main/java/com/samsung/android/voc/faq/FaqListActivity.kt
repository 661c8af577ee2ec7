/*
 * Hosts the FAQ list screen. On creation it inflates a floating-toolbar container layout and
 * connects the toolbar to the adapter of a holder created once per activity instance. It then
 * shows a list fragment that takes the launching intent's extras as its arguments. Search requests
 * received through SearchListener log an analytics event and then open the search action limited
 * to the FAQ category. Window insets are applied as padding on each start, once the content view
 * exists.
 */
package com.samsung.android.voc.faq

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.core.os.bundleOf
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.search.SearchResultType
import dagger.hilt.android.AndroidEntryPoint

import unnamed.Analytics
import unnamed.FaqListFragment
import unnamed.InsetCallback
import unnamed.ScrollableAdapterHolder
import unnamed.SearchListener
import unnamed.applyInsets

@AndroidEntryPoint
class FaqListActivity : Hilt_FaqListActivity(), SearchListener {
    private val scrollableAdapterHolder = ScrollableAdapterHolder()

    override fun onSearch(query: String?) {
        // The event is logged before the search screen is opened.
        Analytics.sendLog("SFQ2", "EFQ12", null)
        ActionUri.SEARCH.perform(this, bundleOf("searchCategory" to SearchResultType.FAQ.type).apply {
            // A null query is left out of the bundle, so the search screen gets only the category
            // key.
            query?.let { putString("query", it) }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_floating_toolbar_container)

        setToolbarMenu(-1)

        // If the layout has no floating toolbar, toolbar setup is skipped and the fragment is
        // still shown.
        findViewById<FloatingToolbarLayout>(R.id.sesl_floating_toolbar_layout)?.run {
            setFloatingScrollableAdapter(scrollableAdapterHolder.adapter)
            d(this@FaqListActivity)
        }

        FaqListFragment().also {
            it.arguments = intent.extras
            showFragment(it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                Analytics.sendLog("SFQ2", "EFQ11")
            }
        }
        // Logging does not consume the event; for every item, the result comes from the
        // superclass.
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Inset handling is skipped when the layout has no main content view.
        val rootView = findViewById<View>(R.id.main_content) ?: return
        rootView.applyInsets(applyPadding = true, InsetCallback(this, rootView, 1))
    }
}
