/*
 * Shows one reward coupon's details and drives its redemption. With no network, onCreate stops
 * early. Otherwise it reads the coupon meta id from the launch extras, restores the
 * terms-agreement list and binds the layout. It then wires four LiveData streams, derived from the
 * view model's redeemInfo and couponMeta, to CouponsDetailCallback observers before it starts the
 * meta request on the IO dispatcher. onActivityResult turns a returned delivery address into a
 * redeem-point dialog, and observeCouponRedeem starts the redeem request and swaps in fresh result
 * and failure observers.
 */
package com.samsung.android.rewards.coupons.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.samsung.android.rewards.common.model.address.DeliveryAddress
import com.samsung.android.rewards.common.model.coupon.CouponMetaResponse
import com.samsung.android.rewards.common.model.general.RewardsInformationResp
import com.samsung.android.voc.R
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder.Companion.alertDialog
import kotlinx.coroutines.launch
import unnamed.AppDispatchers
import unnamed.CouponDetailStateMapper
import unnamed.CouponLiveDataMappers
import unnamed.CouponsDetailCallback
import unnamed.FunctionObserver
import unnamed.DialogCancelHandler
import com.samsung.android.voc.common.libnetwork.util.NetworkUtils
import unnamed.RedeemPointResultListener
import unnamed.RedeemResultCallback
import unnamed.RewardsCouponsDetailViewModel
import unnamed.RewardsRedeemCouponsDetailBinding
import unnamed.combine
import unnamed.setViewVisible

class RewardsCouponsDetailActivity : Hilt_RewardsCouponsDetailActivity() {

    companion object {
        private const val KEY_TNC_AGREE = "AGREE_TNC"
        private const val MY_COUPON_ID_KEY = "coupon_id"
        const val INITIAL_FLAG = 0
        internal const val COUPON_INFO_KEY = "coupon_info"

        @JvmStatic
        fun disableRedeemButton(activity: RewardsCouponsDetailActivity) {
            activity.binding.redeemButton.visibility = View.VISIBLE
            activity.binding.redeemButton.alpha = 0.4f
            activity.binding.redeemButton.isEnabled = false
            activity.binding.redeemButton.setOnClickListener(null)
        }
    }

    lateinit var binding: RewardsRedeemCouponsDetailBinding

    val viewModel: RewardsCouponsDetailViewModel by viewModels()

    lateinit var couponMetaId: String
    var tncAgreed: Boolean = false

    /** Whether the member has too few points for the coupon. */
    var pointsShort: Boolean = false
    /**
     * Keys of the terms the user agreed to. They are written to the saved state under
     * KEY_TNC_AGREE and refilled from it in onCreate, so agreements survive recreation.
     */
    val agreedTncList = ArrayList<String>()
    /**
     * These hold the streams observed by the latest observeCouponRedeem call, so the next call can
     * detach them.
     */
    private var redeemResultLiveData: LiveData<*>? = null
    private var redeemFailedLiveData: LiveData<*>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a network the method returns before binding and the observers are set up,
        // leaving binding unassigned; only the error dialog with its DialogCancelHandler is
        // created.
        if (NetworkUtils.isNetworkAvailable().not()) {
            if (!isFinishing) AlertDialogBuilder(AlertDialogBuilder.Builder(this, "RewardsErrorNetwork").apply { actionBuilder = DialogCancelHandler(true, true, this@RewardsCouponsDetailActivity) })
            return
        }

        val extras = intent.extras
        var couponMetaId = ""
        extras?.run {
            // COUPON_INFO_KEY wins when both keys are present. With neither key, or with no
            // extras, the id stays an empty string and is still passed to couponMetaRequest.
            when {
                containsKey(COUPON_INFO_KEY) -> {
                    couponMetaId = (getParcelable<Parcelable>(COUPON_INFO_KEY) as RewardsInformationResp.CouponInformation).couponMetaId
                }
                containsKey(MY_COUPON_ID_KEY) -> {
                    couponMetaId = getString(MY_COUPON_ID_KEY).toString()
                }
            }
        }
        this.couponMetaId = couponMetaId
        binding = DataBindingUtil.setContentView(this, R.layout.rewards_redeem_coupons_detail)
        binding.apply {
            val agreeTncList =
                savedInstanceState?.getStringArrayList(KEY_TNC_AGREE)
            // On a first launch savedInstanceState is null, so the list stays empty; after
            // recreation it holds exactly the saved keys.
            agreedTncList.clear()
            agreeTncList?.run {
                agreedTncList.addAll(this)
            }
            setupToolbar(this@RewardsCouponsDetailActivity, toolbar)
            contentContainer.setViewVisible(false)
        }
        viewModel.run {
            // Each stream combines a view-model source with a selector and maps the pair.
            // Observing with the activity as lifecycle owner delivers values only while it is
            // started and drops the observer when it is destroyed.
            val couponInsufficientInfoLiveData =
                combine(redeemInfo, CouponLiveDataMappers.insufficientInfoSelector).map(CouponLiveDataMappers.insufficientInfoMapper)

            couponInsufficientInfoLiveData.observe(
                this@RewardsCouponsDetailActivity, FunctionObserver(
                    CouponsDetailCallback(this@RewardsCouponsDetailActivity, 0), 26
                )
            )

            val redeemLiveData = combine(redeemInfo, CouponLiveDataMappers.redeemResponseSelector).map(CouponLiveDataMappers.redeemResponseMapper)

            redeemLiveData.observe(
                this@RewardsCouponsDetailActivity, FunctionObserver(
                    CouponsDetailCallback(this@RewardsCouponsDetailActivity, 1), 26
                )
            )

            combine(couponMeta, CouponLiveDataMappers.couponStateSelector).map(CouponDetailStateMapper(this, 15)).observe(this@RewardsCouponsDetailActivity, FunctionObserver(CouponsDetailCallback(this@RewardsCouponsDetailActivity, 2), 26))

            combine(couponMeta, CouponLiveDataMappers.eCouponSelector).map(CouponLiveDataMappers.eCouponMapper).observe(this@RewardsCouponsDetailActivity, FunctionObserver(CouponsDetailCallback(this@RewardsCouponsDetailActivity, 3), 26))
        }

        showProgress(true)
        viewModel.run {
            // The request runs in viewModelScope on the IO dispatcher, so it is tied to the view
            // model and is not cancelled when this activity instance is recreated.
            viewModelScope.launch(AppDispatchers.IO) {
                couponMetaRequest(this, couponMetaId)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putStringArrayList(KEY_TNC_AGREE, agreedTncList)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 1005 with RESULT_OK and a non-null Intent is handled. Any other
        // result, a missing extras bundle or a missing "address" parcel returns without effect.
        if (requestCode == 1005
            && resultCode == Activity.RESULT_OK
            && data != null
        ) {
            val extra = data.extras
            if (extra == null) return

            val deliveryAddress =
                extra.getParcelable<DeliveryAddress>("address")

            if (deliveryAddress == null) return

            // If no coupon meta is bound yet, the address is dropped silently. Otherwise the
            // redeem-point dialog gets the bound coupon and the returned address.
            binding.couponMeta?.run {
                this@RewardsCouponsDetailActivity.alertDialog("RewardsCouponRedeemPoint") {
                    actionBuilder = RedeemPointResultListener(this@RewardsCouponsDetailActivity, this@run, 11, deliveryAddress)
                }
            }
        }
    }

    /**
     * Starts the redeem request and observes the repository result twice: once for the result and
     * once for failure. Observers from an earlier call are removed first.
     */
    fun observeCouponRedeem(coupon: CouponMetaResponse) {
        // The request is launched before the observers below are attached.
        viewModel.viewModelScope.launch(AppDispatchers.IO) {
            viewModel.redeemCouponRequest(this)
        }
        viewModel.run {
            // Without this step, each repeated call would add another observer pair and deliver
            // every redeem result once for each earlier call.
            redeemResultLiveData?.removeObservers(this@RewardsCouponsDetailActivity)
            redeemFailedLiveData?.removeObservers(this@RewardsCouponsDetailActivity)
            redeemResultLiveData = combine(repository.redeemCouponResult.asLiveData(AppDispatchers.IO), CouponLiveDataMappers.redeemResultSelector).map(CouponLiveDataMappers.redeemResultMapper).also { it.observe(this@RewardsCouponsDetailActivity, FunctionObserver(RedeemResultCallback(8, this@RewardsCouponsDetailActivity, coupon), 26)) }

            // This is a second asLiveData conversion of the same repository flow, so the failure
            // path collects it independently of the result path above.
            redeemFailedLiveData = combine(repository.redeemCouponResult.asLiveData(AppDispatchers.IO), CouponLiveDataMappers.redeemFailedSelector).map(CouponLiveDataMappers.redeemFailedMapper).also { it.observe(this@RewardsCouponsDetailActivity, FunctionObserver(CouponsDetailCallback(this@RewardsCouponsDetailActivity, 4), 26)) }
        }
    }
}
