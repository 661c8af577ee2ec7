/*
 * Hosts the feedback detail fragment and routes menu presses, results and refreshes to it.
 * onCreate builds a new fragment from the intent extras every time, including after recreation,
 * and shows it. A successful result for request 8808 hides the status layout, clears recycled
 * views and reloads the data, then reports RESULT_OK back to this activity's caller.
 */
package com.samsung.android.voc.feedback.history

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import com.samsung.android.voc.R
import com.samsung.android.voc.common.ui.ratepopup.PopupType

import unnamed.ActivityLayoutHelper
import unnamed.HistoryDetailFragment
import unnamed.RatePopupHelper
import unnamed.Refreshable

class HistoryDetailActivity : Hilt_HistoryDetailActivity(), Refreshable {
    /**
     * Assigned in onCreate, before any other callback here reads it.
     */
    private lateinit var mFragment: HistoryDetailFragment

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_no_toolbar_container)
        initWindow(-1)
        mFragment = HistoryDetailFragment()
        mFragment.setArguments(intent.extras)
        showFragment(mFragment)
    }

    public override fun onStart() {
        super.onStart()
        // The container can be absent from the layout, so the adjustment runs only when it is
        // found.
        var view = findViewById<View>(R.id.container)
        if (view != null) {
            ActivityLayoutHelper.adjustContainer(this, view)
        }

    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // When the up button shows the rate popup, the press is consumed and the fragment is not
        // asked.
        if (item.itemId == android.R.id.home && RatePopupHelper.showIfNeeded(this, PopupType.FEEDBACK)) {
            return true
        }
        if (mFragment.onOptionsItemSelected(item)) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        if (i == 8808 && i2 == -1) {
            // 8 is View.GONE.
            mFragment.binding.statusLayout.setVisibility(8)
            // Clearing the pool keeps views recycled from the old data from being reused after the
            // reload.
            mFragment.binding.recyclerView.getRecycledViewPool().clear()
            mFragment.dataProvider.clear()
            mFragment.dataProvider.loadData()
            // -1 is RESULT_OK, telling the starting activity that the data changed.
            setResult(-1)
            return
        }
        super.onActivityResult(i, i2, intent)
    }

    override fun refresh() {
        mFragment.refresh()
    }
}
