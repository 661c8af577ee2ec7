/*
 * Shows up to two of the user's coupons, with a view-more link and a detail screen for each
 * coupon. The view model is built lazily through its own factory, loading starts in onViewCreated,
 * and three observers render the results. The data observer fills the adapter, emptyList switches
 * between the no-coupons text and the list, and error reveals the no-coupons text. A local
 * coupon_refresh broadcast triggers a refresh through a receiver that is registered per view and
 * unregistered in onDestroyView.
 */
package com.samsung.android.voc.community.mypage.coupon

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.loyalty.network.http.benefit.couponList.CouponListApi
import com.samsung.android.loyalty.ui.benefit.coupon.CouponAdapter
import com.samsung.android.loyalty.ui.benefit.coupon.CouponRepository
import com.samsung.android.loyalty.ui.benefit.coupon.CouponViewModel
import com.samsung.android.rewards.common.ui.notification.RewardsDeepLinkMaker
import com.samsung.android.rewards.ui.members.SamsungRewards
import com.samsung.android.voc.R
import com.samsung.android.voc.base.BaseFragment
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.extension.application
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger
import com.samsung.android.voc.data.util.Logger

class MyPageCouponFragment : BaseFragment() {

    private val log = Logger().apply { tag = "MyPageCouponFragment" }

    /**
     * Created on first access without locking, so it is only safe to use from one thread. The
     * factory ignores modelClass and always builds a CouponViewModel over a CouponRepository
     * backed by CouponListApi. The cast holds only because get asks for that class.
     */
    private val viewModel: CouponViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return CouponViewModel(
                    this@MyPageCouponFragment.application(),
                    CouponRepository(
                        this@MyPageCouponFragment.application(),
                        CouponListApi.getInstance(this@MyPageCouponFragment.application())
                    )
                ) as T
            }
        }).get(CouponViewModel::class.java)
    }

    private lateinit var receiver: BroadcastReceiver

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.layout_mypage_coupon, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (Logger.ENABLED) Log.d(log.tagInfo, "${log.preLog}onViewCreated")

        // Each content description joins two strings with a space, so screen readers hear the
        // section name followed by the header or view-more label.
        view.findViewById<TextView>(R.id.coupon_title).contentDescription = TextUtils.concat(getText(R.string.my_page_coupon_header), " ", getText(R.string.header))
        val viewMore = view.findViewById<TextView>(R.id.view_more)
        viewMore.contentDescription = TextUtils.concat(getString(R.string.my_page_coupon_header), " ", getString(R.string.view_more))
        viewMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                UsabilityLogger.eventLog("SMP1", "EMP9")
                ActionUri.COUPON_LIST.perform(viewMore.context, null)
            }
        })

        // Any local broadcast with the action coupon_refresh reloads the coupons through the view
        // model while this view exists.
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                viewModel.refresh()
            }
        }
        LocalBroadcastManager.getInstance(context!!).registerReceiver(receiver, IntentFilter("coupon_refresh"))

        val adapter = CouponAdapter()
        // Must be set before the adapter is attached below, because RecyclerView rejects changing
        // stable ids once the adapter has observers.
        adapter.setHasStableIds(true)
        // Maps couponType to a logging category: benefit stays benefit, and rewards_kr and
        // rewards_us become rewards. Any other value throws IllegalStateException before anything
        // is logged or opened.
        adapter.doOnItemClick = { item ->

            if (Logger.ENABLED) Log.d(log.tagInfo, "${log.preLog}doOnItemClick() coupon: $item")

            val couponType = when (item.couponType) {
                "benefit" -> {
                    "benefit"
                }
                "rewards_kr", "rewards_us" -> {
                    "rewards"
                }
                else -> throw IllegalStateException("Wrong view type.")
            }
            if (item.couponStatus == "used") {
                // Used is checked before expired, so a coupon that is both used and expired logs
                // as used.
                UsabilityLogger.eventLog("RW036", "RW0186", couponType)
            } else if (item.isExpired) {
                UsabilityLogger.eventLog("RW036", "RW0187", couponType)
            } else {
                UsabilityLogger.eventLog("RW036", "RW0185", couponType)
            }


            when (item.couponType) {
                "rewards_kr", "rewards_us" -> {
                    // Skips navigation if the fragment has no context by the time the click
                    // arrives.
                    if (context != null) {
                        // Rewards coupons open through a deep link that carries the issued coupon
                        // id and the referer.
                        SamsungRewards.forwardDeepLink(
                            context!!, Intent(
                                Intent.ACTION_VIEW, Uri.parse(
                                    RewardsDeepLinkMaker.getMyCouponDetailLink(context, hashMapOf(
                                        "coupon_id" to item.couponIssuedId,
                                        "referer" to "SMP1"
                                    ))
                                )
                            )
                        )
                    }
                }
                "benefit" -> {
                    // Benefit coupons go through ActionUri, with the same id and referer passed as
                    // bundle extras.
                    ActionUri.COUPON.perform(
                        context,
                        Bundle().apply {
                            putString("couponId", item.couponIssuedId)
                            putString("referer", "SMP1")
                        }
                    )
                }
                else -> {}
            }
        }
        view.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        // Loading starts before the observers below are attached; its results reach the UI only
        // through them.
        viewModel.loadCoupons()

        viewModel.data.observe(viewLifecycleOwner, Observer { response ->

            if (Logger.ENABLED) Log.d(log.tagInfo, "${log.preLog}data observe couponSize:${response.result.coupons.size}")
            // At most two coupons are shown. Five coupons give the first two, one coupon gives
            // that one, and an empty list submits null.
            adapter.submitList(
                when {
                    response.result.coupons.size == 1 -> response.result.coupons.subList(0, 1)
                    response.result.coupons.size > 1 -> response.result.coupons.subList(0, 2)
                    else -> null
                }
            )
        })
        // The no-coupons text and the list are toggled in opposite directions, so only one of them
        // is visible.
        viewModel.emptyList.observe(viewLifecycleOwner, Observer { isEmpty ->
            if (Logger.ENABLED) Log.d(log.tagInfo, "${log.preLog}empty observe isEmpty:$isEmpty")
            view.findViewById<TextView>(R.id.no_coupons)?.let {
                it.visibility = if (isEmpty) View.VISIBLE else View.GONE
            }
            view.findViewById<RecyclerView>(R.id.recycler_view).let {
                it.visibility = if (isEmpty) View.GONE else View.VISIBLE
            }
        })
        // A load failure only reveals the no-coupons text and leaves the list's visibility as it
        // was.
        viewModel.error.observe(viewLifecycleOwner, Observer { _ ->
            if (Logger.ENABLED) Log.d(log.tagInfo, "${log.preLog}error observe load fail")
            view.findViewById<TextView>(R.id.no_coupons)?.let {
                it.visibility = View.VISIBLE
            }
        })

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the receiver registered in onViewCreated, which ties the registration to the
        // view's lifecycle.
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(receiver)
    }

    companion object
}
