/*
 * Shows the signed-in user's coupons in a list and handles opening and deleting them.
 * onViewCreated creates the view model on first use, through a factory that wires a
 * CouponRepository over CouponListApi. It then observes the view model's loading, data, emptyList,
 * error and deleteList LiveData to switch views, and calls refresh. A local "coupon_refresh"
 * receiver is registered with each view and unregistered in onDestroyView, so any broadcast of
 * that action reloads the list. Deleting goes through a confirmation dialog and a delete request.
 * A 204 response reloads the list and broadcasts a refresh, and anything else shows an error
 * dialog that finishes the activity.
 */
package com.samsung.android.loyalty.ui.benefit.coupon

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.loyalty.R
import com.samsung.android.loyalty.network.http.benefit.couponList.CouponError
import com.samsung.android.loyalty.network.http.benefit.couponList.CouponListApi
import com.samsung.android.loyalty.network.http.benefit.couponList.Coupons
import com.samsung.android.loyalty.ui.common.LoyaltyBaseFragment
import com.samsung.android.rewards.common.ui.notification.RewardsDeepLinkMaker
import com.samsung.android.rewards.ui.members.SamsungRewards
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.extension.application
import com.samsung.android.voc.common.ui.MembersProgressBar
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.account.auth.SamsungAccountAuthDataManager
import com.samsung.android.voc.data.common.di.extension.appContext
import com.samsung.android.voc.data.common.di.extension.getSamsungAuthDataManager
import com.samsung.android.voc.data.util.Logger

import kotlin.LazyThreadSafetyMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import stubs.platform.SeslRecyclerView

class CouponFragment : LoyaltyBaseFragment() {
    private val log = Logger().apply {
        tag = "CouponFragment"
    }
    /**
     * Read when the fragment is constructed; its data is dereferenced with !! once a delete is
     * confirmed, so deletion assumes a signed-in account.
     */
    private val samsungAuthManager: SamsungAccountAuthDataManager = getSamsungAuthDataManager()
    /**
     * LazyThreadSafetyMode.NONE adds no locking, so the first access must not race. Here it is
     * read from lifecycle methods, UI callbacks and the receiver.
     */
    private val viewModel: CouponViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                // modelClass is ignored and a CouponViewModel is always built; the unchecked cast
                // holds only because get() below asks for CouponViewModel.
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return CouponViewModel(
                        this@CouponFragment.application(),
                        CouponRepository(
                            this@CouponFragment.application(),
                            CouponListApi.getInstance(this@CouponFragment.application()),
                        )
                    ) as T
                }
            }
        ).get(
            CouponViewModel::class.java
        )
    }
    /**
     * Set in onViewCreated and read in onDestroyView; reaching onDestroyView without onViewCreated
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var receiver: BroadcastReceiver

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.coupon_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (Logger.ENABLED) Log.d(log.tagInfo, log.preLog + "onViewCreated")
        baseActivityManager.setToolbarAsActionBar()
        baseActivityManager.setTitle(R.string.srs_tab_indicator_my_coupons)

        Utility.setListWidth(view.findViewById(R.id.container))

        // Fires on every "coupon_refresh" broadcast, including the one this fragment sends after
        // its own successful delete.
        receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                viewModel.refresh()
            }
        }
        // Registered once per view and paired with the unregister in onDestroyView, so recreating
        // the view does not stack receivers.
        LocalBroadcastManager.getInstance(context!!).registerReceiver(receiver, IntentFilter("coupon_refresh"))

        val adapter = CouponAdapter().apply {
            setHasStableIds(true)
            // couponType picks the logging category, for example "rewards_us" gives "rewards". Any
            // other type throws before logging or navigation happens.
            doOnItemClick = {
                if (Logger.ENABLED) Log.d(log.tagInfo, log.preLog + "doOnItemClick() coupon: $it")

                val sa = when (it.couponType) {
                    "benefit" -> "benefit"
                    "rewards_kr", "rewards_us" -> "rewards"
                    else -> throw IllegalStateException("Wrong view type.")
                }

                if (it.couponStatus == "used") {
                    // Checks run in order, so a used coupon that is also expired is logged as used
                    // (RW0186), not expired.
                    UsabilityLogger.eventLog("RW036", "RW0186", sa)
                } else if (it.isExpired) {
                    UsabilityLogger.eventLog("RW036", "RW0187", sa)
                } else {
                    UsabilityLogger.eventLog("RW036", "RW0185", sa)
                }

                when (it.couponType) {
                    "rewards_kr", "rewards_us" -> {
                        // Rewards coupons, Korean or US, open through a deep link built from the
                        // issued coupon id, with this screen's id as referer.
                        SamsungRewards.forwardDeepLink(
                            context!!,
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(
                                    RewardsDeepLinkMaker.getMyCouponDetailLink(
                                        context,
                                        hashMapOf(
                                            "coupon_id" to it.couponIssuedId,
                                            "referer" to UserEventLog.ScreenID.LOYALTY_COUPON.screenId
                                        )
                                    )
                                )
                            )
                        )
                    }
                    "benefit" -> {
                        // Benefit coupons go through ActionUri.COUPON with the same id and referer
                        // passed in a Bundle.
                        ActionUri.COUPON.perform(
                            context,
                            Bundle().apply {
                                putString(
                                    "couponId",
                                    it.couponIssuedId
                                )
                                putString(
                                    "referer",
                                    UserEventLog.ScreenID.LOYALTY_COUPON.screenId
                                )
                            }
                        )
                    }
                }
            }
            // Receives the selected coupons; their count is shown in the confirmation dialog, and
            // the negative button does nothing.
            doOnDeleteButtonClick = {
                if (Logger.ENABLED) Log.d(log.tagInfo, log.preLog + "doOnDeleteButtonClick() coupons: ${it.size}")
                UsabilityLogger.eventLog("RW036", "RW0188")
                CouponDialogFragment.newInstance(it.size, negative = {}, positive = {
                    val token = samsungAuthManager.data!!
                    CouponListApi.getInstance(appContext()).deleteCouponsByUser(token.mUserId, Coupons(it)).enqueue(object : Callback<CouponError> {
                        // A network failure leads to the same dialog as a bad status, and its OK
                        // button closes the activity.
                        override fun onFailure(call: Call<CouponError>, t: Throwable) {
                            showErrorDialog()
                        }

                        override fun onResponse(call: Call<CouponError>, response: Response<CouponError>) {
                            if (Logger.ENABLED) Log.d(log.tagInfo, log.preLog + "onResponse code:" + response.code())
                            // Only 204 counts as success; any other code, even another 2xx, shows
                            // the error dialog.
                            if (response.code() == 204) {
                                // Reloads directly, then the broadcast below also reaches this
                                // fragment's receiver and calls refresh, plus any other listener
                                // for the action.
                                viewModel.loadCoupons()
                                LocalBroadcastManager.getInstance(appContext())
                                    .sendBroadcast(Intent("coupon_refresh"))
                            } else {
                                showErrorDialog()
                            }
                        }
                    })
                }).show(fragmentManager!!, CouponFragment::class.java.simpleName)
            }
        }
        view.findViewById<RecyclerView>(R.id.recycler_view).run {
            SeslRecyclerView.seslSetGoToTopEnabled(this, true)
            this.adapter = adapter
        }

        // Called before the observers below are attached; LiveData hands each observer its latest
        // value when it becomes active, so an early result is still shown.
        viewModel.refresh()

        // Only the progress bar follows the flag. The list is always made visible here, so if this
        // emits after emptyList, an empty list can reappear.
        viewModel.loading.observe(viewLifecycleOwner, Observer {
            view.findViewById<MembersProgressBar?>(R.id.loading)?.visibility = if (it) View.VISIBLE else View.GONE
            view.findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
        })

        viewModel.data.observe(viewLifecycleOwner, Observer {
            if (Logger.ENABLED) Log.d(log.tagInfo, log.preLog + "data observe coupons:" + it.result.coupons)
            // The adapter gets the coupon list from the response's result; an empty list is
            // handled by the emptyList observer, not here.
            adapter.submitList(it.result.coupons)
        })

        // Empty message and list are shown inversely: true shows the text and hides the list.
        viewModel.emptyList.observe(viewLifecycleOwner, Observer {
            if (Logger.ENABLED) Log.d(log.tagInfo, log.preLog + "empty observe isEmpty:" + it)
            view.findViewById<TextView?>(R.id.no_coupons)?.visibility = if (it) View.VISIBLE else View.GONE
            view.findViewById<RecyclerView>(R.id.recycler_view).visibility = if (it) View.GONE else View.VISIBLE
        })

        // On load failure the empty message is shown and the list hidden. Then a dialog that
        // cannot be cancelled appears, and its OK button finishes the host activity.
        viewModel.error.observe(viewLifecycleOwner, Observer {
            if (Logger.ENABLED) Log.d(log.tagInfo, log.preLog + "error observe load fail")
            view.findViewById<TextView?>(R.id.no_coupons)?.visibility = View.VISIBLE
            view.findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
            AlertDialog.Builder(context!!).apply {
                setMessage(R.string.srs_error_default)
                setCancelable(false)
                setNeutralButton(R.string.ok) { _, _ -> activity?.finish() }
                create()
            }.show()
        })
        viewModel.deleteList.observe(viewLifecycleOwner, Observer {
            if (Logger.ENABLED) Log.d(log.tagInfo, log.preLog + "deleteList size: ${it.coupons.size}")
            // The delete button appears only while at least one coupon is selected for deletion.
            adapter.showDeleteButton = it.coupons.isNotEmpty()
        })
    }

    /**
     * The list width is applied again for the new configuration; if no view exists yet, nothing is
     * done.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        view?.run {
            Utility.setListWidth(findViewById(R.id.container))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // context!! assumes the fragment is still attached when its view is destroyed.
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(receiver)
    }

    override fun getUserEventLogScreenID(): UserEventLog.ScreenID {
        return UserEventLog.ScreenID.LOYALTY_COUPON
    }

    private fun showErrorDialog() {
        // Returns silently when detached, so a late network callback after the fragment leaves
        // does not crash, unlike the error observer's context!!.
        AlertDialog.Builder(context ?: return).apply {
            setMessage(R.string.srs_error_default)
            setCancelable(false)
            setNeutralButton(R.string.ok) { _, _ -> activity?.finish() }
            create()
        }.show()
    }

    companion object
}
