/*
 * Shows the coupon list in a RecyclerView, loading it through RewardsCouponsListViewModel.
 * onCreate checks connectivity, injects resources into the view model, builds the layout,
 * registers observers and then requests the coupons while a progress dialog is shown. Either
 * observer hides the dialog; a non-empty list fills the adapter and reveals the list, while an
 * empty list or an error closes the screen, starting the main activity first when the screen was
 * opened from a deep link.
 */
package com.samsung.android.rewards.ui.coupons

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.di.RewardsComponentProvider
import com.samsung.android.rewards.common.di.RewardsResourceProviderModule
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.utils.RewardsNetworkUtils
import com.samsung.android.rewards.common.utils.RewardsUiUtils
import com.samsung.android.rewards.ui.RewardsMainActivity
import com.samsung.android.rewards.ui.base.RewardsBaseActivity
import com.samsung.android.voc.common.util.Utility

class RewardsCouponsListActivity : RewardsBaseActivity() {
    private lateinit var viewModel: RewardsCouponsListViewModel
    private lateinit var couponsAdapter: RewardsCouponsListAdapter
    private lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When offline, onCreate returns before the view model and views are set up, so no
        // observer is registered and getCoupons is never called.
        if (!RewardsNetworkUtils.isOnline(this, null, true)) return

        // The view model comes from ViewModelProvider, so it survives configuration changes, and
        // it receives its resource-provider dependencies from the application's component before
        // any loading starts.
        viewModel = ViewModelProvider(this).get(RewardsCouponsListViewModel::class.java)
        (applicationContext as RewardsComponentProvider).rewardsComponent()
                .resourceProviderComponent()
                .rewardsResourceProviderModule(RewardsResourceProviderModule(this))
                .build()
                .inject(viewModel)

        initLayout()
        initCouponsViewModel()
        viewModel.getCoupons()
        // The dialog is shown after the request is made, but observers added in onCreate only
        // receive values once the activity is started, so the hide in either observer cannot run
        // before this show.
        showProgressDialog(true)
    }

    fun initLayout() {
        setContentView(R.layout.rewards_redeem_coupons_list_layout)
        val actionBarTitle = getString(R.string.coupons)
        RewardsUiUtils.setDefaultCollapsingToolbar(this, findViewById<CoordinatorLayout>(R.id.coordinator), actionBarTitle)

        initCouponListView()
    }

    private fun initCouponListView() {
        recyclerView = this.findViewById<RecyclerView>(R.id.srs_coupons_recycler_view) as RecyclerView
        Utility.setListWidth(recyclerView)

        couponsAdapter = RewardsCouponsListAdapter()
        recyclerView.adapter = couponsAdapter
        // Uses a two-column grid in landscape or on screens wider than 520dp and a vertical list
        // otherwise; the choice is made once, when the list view is built.
        this.setRecyclerViewDecor(RewardsUiUtils.isLandscape(this) || Utility.isWidthBiggerThan520dp(this))
    }

    private fun initCouponsViewModel() {
        viewModel.coupons.observe(this, Observer { coupons ->
            showProgressDialog(false)
            // A null or empty list is handled like a failure and closes the screen instead of
            // showing an empty list.
            if (coupons.isNullOrEmpty()) closeCouponList()
            else {
                couponsAdapter.changeData(coupons)
                recyclerView.visibility = View.VISIBLE
            }
        })

        viewModel.couponsError.observe(this, Observer { error ->
            LogUtil.e("CouponsListActivity", "couponsError() $error")
            showProgressDialog(false)
            closeCouponList()
        })
    }

    private fun closeCouponList() {
        // The Throwable is passed only so the log records the call stack that led to closing.
        LogUtil.i("CouponsListActivity", "closeCouponList()", Throwable("closeCouponList"))
        // The main activity is started before finishing only when the screen was launched with
        // from_deeplink set; otherwise finish simply returns to the screen that opened this one.
        if (intent.getBooleanExtra("from_deeplink", false)) {
            val intent = Intent(this, RewardsMainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
            startActivity(intent)
        }

        finish()
    }

    private fun setRecyclerViewDecor(isGridLayout: Boolean) {
        if (isGridLayout) {
            recyclerView.layoutManager = GridLayoutManager(this, 2)
        } else {
            recyclerView.layoutManager = LinearLayoutManager(this,
                    RecyclerView.VERTICAL,
                    false)
        }
    }

    companion object {

    }
}
