/*
 * Shows the active earn items from RewardsEarnViewModel in a RecyclerView. onCreate builds the
 * layout, observes the view model's earn list and error LiveData, then requests a refresh and
 * calls showProgress(true); either observer turns progress off again. An empty list shows the
 * no-data view, while a non-empty one shows the list and hands the items to EarnAdapter. An error
 * opens a dialog whose only button closes the screen.
 */
package com.samsung.android.rewards.earn

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.rewards.common.model.general.RewardsInfoResponse
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder.Companion.alertDialog
import dagger.hilt.android.AndroidEntryPoint
import unnamed.DefaultItemListener
import unnamed.DeviceUtil
import unnamed.EarnAdapter
import unnamed.ItemListener
import unnamed.LayoutUtil
import unnamed.LogUtil
import unnamed.Logger
import com.samsung.android.rewards.R
import unnamed.RewardsEarnLayoutBinding

@AndroidEntryPoint
class RewardsEarnActivity : Hilt_RewardsEarnActivity() {
    lateinit var binding: RewardsEarnLayoutBinding
    val itemListener: ItemListener = DefaultItemListener()
    /**
     * Forwards a tapped earn item to itemListener together with this activity.
     */
    val onEarnItemClick: (RewardsInfoResponse.EarnInformation) -> Unit = { earnItem ->
        itemListener.onItemClicked(this, earnItem)
    }
    /**
     * Created on first use in initLayout, after onEarnItemClick already exists.
     */
    private val earnAdapter: EarnAdapter by lazy {
        EarnAdapter(onEarnItemClick)
    }
    private val viewModel: RewardsEarnViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.logScreen("RW015")
        binding = DataBindingUtil.setContentView(this, R.layout.rewards_earn_layout)

        initLayout()
        observeViewModel()
        // Progress is switched on after the refresh request; the earn observer and the error
        // observer both switch it off.
        viewModel.refresh()
        showProgress(true)
    }

    private fun initLayout() {
        binding.run {
            setupToolbar(this@RewardsEarnActivity, rewardsToolbar)
            this@RewardsEarnActivity.title = getString(R.string.earn_title)
            earnRecyclerView.run {
                adapter = earnAdapter
                // Uses a two-column grid on tablet, fold or foldable devices and a vertical list
                // otherwise.
                setupRecyclerLayout(this, LayoutUtil.isTabletOrFold(context) || DeviceUtil.isFoldableDevice(context))
            }

            rewardsEarnNodata.noDataText.run {
                setText(R.string.earn_no_earn)
            }
        }
    }

    private fun observeViewModel() {
        viewModel.run {
            getActiveEarns().observe(this@RewardsEarnActivity) { earnList ->
                this@RewardsEarnActivity.showProgress(false)

                // An empty result drops back to the linear layout and swaps the list container for
                // the no-data view.
                if (earnList.isEmpty()) {
                    binding.earnRecyclerView.apply {
                        setupRecyclerLayout(this, false)
                    }.also {
                        binding.run {
                            rewardsEarnNodata.root.isVisible = true
                            rewardsEarnListContainer.isVisible = false
                        }
                    }
                } else {
                    binding.run {
                        rewardsEarnNodata.root.isVisible = false
                        rewardsEarnListContainer.isVisible = true
                    }
                    binding.earnRecyclerView.run {
                        val isGrid = LayoutUtil.isTabletOrFold(context) || DeviceUtil.isFoldableDevice(context)
                        // Rebuilds the layout only when a grid is wanted but not yet in place, so
                        // repeated updates keep the current layout manager and decorations. A
                        // device that wants no grid keeps whatever layout it already has.
                        if (isGrid && layoutManager !is GridLayoutManager) {
                            setupRecyclerLayout(this, true)
                        }
                    }
                    earnAdapter.setData(earnList)
                }
            }

            getErrors().observe(this@RewardsEarnActivity) { error ->
                LogUtil.log("EarnActivity", "earnsError $error")
                this@RewardsEarnActivity.showProgress(false)
                showErrorDialog()
            }
        }
    }

    private fun setupRecyclerLayout(recyclerView: RecyclerView, isGridLayout : Boolean) {
        // The same span count drives the column test in the decoration below.
        val spanCount = 2
        val spacingPx: Int
        if (isGridLayout) {
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, spanCount)
            spacingPx = recyclerView.resources.getDimensionPixelSize(R.dimen.rewards_card_parent_layout_margin_side)
        } else {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
            spacingPx = 0
        }
        // Clears earlier decorations, so calling this again does not stack new offsets on top of
        // old ones.
        while (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }
        recyclerView.addItemDecoration(object: RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // In grid mode, put the spacing on the inner side of each column
                if (isGridLayout) {
                    // With spanCount 2 this compares position % 2 with 0. Positions 0, 2 and 4
                    // (left column) get right padding, and positions 1 and 3 (right column) get
                    // left padding, so the gap falls between the columns.
                    if (parent.getChildAdapterPosition(view) % spanCount == spanCount - 2) {
                        outRect.right = spacingPx
                    } else {
                        outRect.left = spacingPx
                    }
                }

                // Every item gets bottom spacing in both grid and list modes.
                outRect.bottom = view.resources.getDimensionPixelOffset(R.dimen.rewards_card_margin_bottom)
            }
        })
    }

    private fun showErrorDialog() {
        // The dialog cannot be cancelled, so the only way out is OK, which finishes the activity.
        alertDialog("RewardsEarnError") {
            actionBuilder = { builder ->
                builder.setTitle(R.string.rewards_error_pop_up_title)
                builder.setCancelable(false)
                builder.setNeutralButton(R.string.ok) { _, _ -> finish() }
            }
        }
    }
}
