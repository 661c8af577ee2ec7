/*
 * Shows the user's coupons in a list together with a converted points figure. When no network is
 * available, onCreate only shows an error dialog and returns before the layout is set, so no
 * views, observers or requests are set up. Otherwise it binds the views and subscribes to the view
 * model's streams. The coupon info flow is turned into LiveData twice: once to feed the adapter
 * and once to toggle the list's visibility. Error codes close the screen, and the converted point
 * text fills the header. Both network requests are started only after every observer is
 * registered.
 */
package com.samsung.android.rewards.coupons

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.rewards.home.RewardsMainActivity
import com.samsung.android.voc.R
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder
import kotlinx.coroutines.launch
import unnamed.CouponsListViewModel
import unnamed.LogUtil
import unnamed.DialogCancelHandler
import com.samsung.android.voc.common.libnetwork.util.NetworkUtils
import unnamed.ViewUtil
import unnamed.filter
import unnamed.initCollapsingToolbar

class RewardsCouponsListActivity : Hilt_RewardsCouponsListActivity() {
    /**
     * Created lazily on first access and scoped to this activity, so the same instance survives
     * configuration changes.
     */
    val viewModel: CouponsListViewModel by viewModels()
    lateinit var rewardsPointView: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: RewardsCouponsListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // show the network error dialog and stop when there is no network
        if (!NetworkUtils.isNetworkAvailable()) {
            // No dialog is built for an activity that is already finishing.
            if(!isFinishing) {
                val errorParams = AlertDialogBuilder.Builder(this, "RewardsErrorNetwork")
                errorParams.actionBuilder = DialogCancelHandler(true, true, this)
                AlertDialogBuilder(errorParams)
            }
            // Returning here leaves every lateinit view field uninitialized, so nothing after this
            // point may run in the offline case.
            return
        }

        setContentView(R.layout.rewards_redeem_coupons_list_layout)

        val collasingTopbar: CollapsingToolbarLayout = findViewById(R.id.collapsing_toolbar)
        this.initCollapsingToolbar(collasingTopbar, getString(R.string.coupons))

        ViewUtil.setupContainer(findViewById(R.id.coupons_container))

        rewardsPointView = findViewById(R.id.coupons_rewards_point)
        recyclerView = findViewById(R.id.srs_coupons_recycler_view)

        // The adapter must exist before the observers below call changeData on it.
        adapter = RewardsCouponsListAdapter()
        recyclerView.adapter = adapter

        // observe coupon items
        viewModel.repository.couponInfo
            .asLiveData(viewModel.dispatchers.io)
            .filter { it != null }
            .map { it!!.coupons }
            .observe(this) {
                // The upstream null filter ensures the `!!` above never throws, and each emission
                // replaces the adapter's whole data set.
                adapter.changeData(it)
            }

        // observe whether the coupon list is empty
        viewModel.repository.couponInfo
            .asLiveData(viewModel.dispatchers.io)
            .filter { it != null }
            .map { it!!.coupons.isEmpty() }
            .observe(this) { isEmpty ->
                recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
            }

        // observe error code value
        viewModel.errorCode.observe(this) {
            // Any emitted error code closes the screen, whatever its value.
            closeCouponList(this)
        }

        // observe convert point item value
        viewModel.convertedPoint.observe(this) {
            rewardsPointView.text = it
        }

        // The two requests run in separate coroutines, so they proceed concurrently on the IO
        // dispatcher and live as long as the view model, not the activity.
        viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
            viewModel.requestCouponListInfo()
        }
        viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
            viewModel.requestRewardsPointInfo()
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    companion object {

        private const val TAG = "CouponsListActivity"

        @JvmStatic
        fun closeCouponList(activity: RewardsCouponsListActivity) {
            // A new Throwable is attached so the debug log records the stack trace of whoever
            // closed the list.
            LogUtil.debug(
                TAG,
                "closeCouponList()",
                Throwable("closeCouponList")
            )
            // The extra defaults to false, so only screens opened with it set bring the main
            // screen up before finishing.
            if (activity.intent.getBooleanExtra("from_deeplink", false)) {
                val intent = Intent(activity, RewardsMainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                activity.startActivity(intent)
            }
            activity.finish()
        }
    }
}
