package unnamed

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.address.DeliveryAddress
import com.samsung.android.rewards.common.model.coupon.CouponMetaResponse
import com.samsung.android.rewards.coupons.detail.RewardsCouponsDeliveryInfoActivity
import com.samsung.android.rewards.coupons.detail.RewardsCouponsDetailActivity
import com.samsung.android.rewards.coupons.detail.mycoupon.RewardsMyCouponsDetailActivity
import com.samsung.android.voc.R
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder.Companion.alertDialog

/**
 * The coupon detail's observers, by [kind] (the form of the app's merged callback class the screen
 * names): 0 the points falling short of the price, 1 the member's points, 2 the coupon's state,
 * 3 a coupon that could not be read, 4 a redeem that failed.
 */
class CouponsDetailCallback<T>(private val activity: RewardsCouponsDetailActivity, val kind: Int) : (T) -> Unit {
    override fun invoke(value: T) {
        val binding = activity.binding
        when (kind) {
            0 -> {
                activity.pointsShort = value == true
                if (value == true) {
                    binding.message.setText(R.string.srs_redeem_message_not_enough_points)
                    RewardsCouponsDetailActivity.disableRedeemButton(activity)
                }
            }
            1 -> binding.rewardsPoint.text = value as String
            2 -> showCoupon(value as CouponDetailState)
            3, 4 -> showError(activity, value as ErrorResponse)
        }
    }

    private fun showCoupon(state: CouponDetailState) {
        val binding = activity.binding
        activity.showProgress(false)
        binding.couponMeta = state.coupon
        binding.contentContainer.setViewVisible(true)
        binding.tncContainer.removeAllViews()
        for (term in state.coupon.terms.orEmpty()) {
            binding.tncContainer.addView(CheckBox(activity).apply {
                text = activity.getString(R.string.srs_coupons_delivery_accept_tnc, term.title)
                isChecked = term.id in activity.agreedTncList
                setOnCheckedChangeListener { _, checked ->
                    if (checked) activity.agreedTncList.add(term.id) else activity.agreedTncList.remove(term.id)
                    updateRedeemButton(state)
                }
            })
        }
        if (state.blockedMessage != null) binding.message.setText(state.blockedMessage)
        updateRedeemButton(state)
    }

    /** Redeeming needs a coupon nothing stops, enough points and each mandatory ("M") term agreed. */
    private fun updateRedeemButton(state: CouponDetailState) {
        val mandatoryAgreed = state.coupon.terms.orEmpty().all { it.attribute != "M" || it.id in activity.agreedTncList }
        activity.tncAgreed = mandatoryAgreed
        if (state.blockedMessage != null || !mandatoryAgreed || activity.pointsShort) {
            RewardsCouponsDetailActivity.disableRedeemButton(activity)
            return
        }
        activity.binding.redeemButton.apply {
            visibility = View.VISIBLE
            alpha = 1.0f
            isEnabled = true
            setOnClickListener {
                // A delivered coupon (type 10) asks its address first; the redeem goes on from the
                // screen's result (request 1005) with that address.
                if (state.coupon.type == "10") {
                    activity.startActivityForResult(Intent(activity, RewardsCouponsDeliveryInfoActivity::class.java)
                        .putExtra("coupon_title", state.coupon.title), 1005)
                    return@setOnClickListener
                }
                activity.alertDialog("RewardsCouponRedeemPoint") {
                    actionBuilder = RedeemPointResultListener(activity, state.coupon, 11, null)
                }
            }
        }
    }
}

/**
 * The redeem's confirmation: the coupon's price in points; its OK redeems the coupon with the terms
 * agreed and, for a delivered coupon, the address given. [kind] is the form the screen names.
 */
class RedeemPointResultListener(
    private val activity: RewardsCouponsDetailActivity,
    private val coupon: CouponMetaResponse,
    val kind: Int,
    private val deliveryAddress: DeliveryAddress?
) : (AlertDialog.Builder) -> AlertDialog.Builder {
    override fun invoke(builder: AlertDialog.Builder): AlertDialog.Builder = builder
        .setTitle(coupon.title)
        .setMessage(activity.getString(R.string.srs_redeem_points) + " : " + coupon.price)
        .setNegativeButton(R.string.srs_cancel, null)
        .setPositiveButton(R.string.srs_redeem) { _, _ ->
            activity.viewModel.agreedTerms = activity.agreedTncList.toList()
            activity.viewModel.deliveryAddress = deliveryAddress
            activity.showProgress(true)
            activity.observeCouponRedeem(coupon)
        }
}

/** A redeem's result: the member's new coupon, whose detail opens in place of this screen. */
class RedeemResultCallback(
    val kind: Int,
    private val activity: RewardsCouponsDetailActivity,
    @Suppress("UNUSED_PARAMETER") coupon: CouponMetaResponse
) : (String) -> Unit {
    override fun invoke(couponId: String) {
        activity.showProgress(false)
        activity.startActivity(Intent(activity, RewardsMyCouponsDetailActivity::class.java).putExtra("coupon_id", couponId))
        activity.finish()
    }
}
