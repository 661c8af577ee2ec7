package unnamed

import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.coupon.UserCouponResponse
import com.samsung.android.rewards.common.utils.RewardsDateUtils
import com.samsung.android.rewards.coupons.RewardsCouponsErrorCode
import com.samsung.android.rewards.coupons.detail.mycoupon.RewardsMyCouponsDetailActivity
import com.samsung.android.voc.R
import com.samsung.android.voc.common.ui.dialog.AlertDialogBuilder.Companion.alertDialog

/** The member's coupon detail's observer: hands each value to its function ([kind]: the form the screen names). */
class MyCouponsDetailObserver<T>(private val function: (T) -> Unit, val kind: Int) : Observer<T> {
    override fun onChanged(value: T) = function(value)
}

/**
 * The member's coupon detail's callbacks, by [kind] (the form of the app's merged class the screen
 * names): 0 and 2 whether the coupon can still be marked as used (the menu), 1 the coupon read,
 * 3 a request that failed; 4 the dialog of a coupon id missing.
 */
class MyCouponsDetailCallback<T, V>(private val activity: RewardsMyCouponsDetailActivity, val kind: Int) : (T) -> V {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: T): V {
        when (kind) {
            0, 2 -> activity.invalidateOptionsMenu()
            1 -> showCoupon(value as UserCouponResponse)
            3 -> showError(activity, value as ErrorResponse)
            4 -> return (value as AlertDialog.Builder)
                .setMessage(com.samsung.android.rewards.R.string.srs_coupon_detail_invalid_coupon_message)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_ok_button) { _, _ -> activity.finish() } as V
        }
        return Unit as V
    }

    private fun showCoupon(coupon: UserCouponResponse) {
        val binding = activity.binding
        activity.showProgress(false)
        binding.myCouponContent.setViewVisible(true)
        binding.srsMyCouponsDetailCouponName.text = coupon.title
        binding.srsMyCouponsDetailCouponBrand.text = coupon.brand
        binding.couponValidityPeriod.text = activity.getString(R.string.coupon_validity_period) + " : " +
            RewardsDateUtils.getDateToDateString(coupon.issuedTimestamp) + " ~ " +
            RewardsDateUtils.getDateToDateString(coupon.expirationTimestamp)
        binding.couponIssuedDate.text = activity.getString(R.string.coupon_issued_date) + " : " +
            RewardsDateUtils.getDateToDateString(coupon.issuedTimestamp)
        binding.myCouponDescription.text = coupon.description.content
        // An expired coupon counts as expired whatever status it has.
        val status = if (coupon.expirationTimestamp < System.currentTimeMillis()) "-01" else coupon.status
        when (status) {
            "02" -> binding.myCouponStatus.setText(R.string.srs_my_coupons_used_coupon)
            "-01" -> binding.myCouponStatus.setText(R.string.srs_my_coupons_expired_coupon)
        }
        binding.myCouponStatus.setViewVisible(status == "02" || status == "-01")
        if (status == "02" || status == "-01") activity.showDeleteButton(coupon)
        when (coupon.type) {
            "01" -> binding.myCouponCodeContainer.setOnClickListener { activity.showBarcodeDialog(coupon) }
            "02", "03" -> RewardsMyCouponsDetailActivity.inflateSerialLayout(coupon, activity)
        }
        activity.invalidateOptionsMenu()
    }
}

/** A rewards coupon screen's error dialog, as its error code reads; OK closes the screen. */
internal fun showError(activity: com.samsung.android.rewards.base.RewardsBaseActivity, error: ErrorResponse) {
    activity.showProgress(false)
    val code = RewardsCouponsErrorCode[error.errorCode.orEmpty()]
    activity.alertDialog("RewardsCouponError") {
        actionBuilder = { builder ->
            if (code.errorTitle > 0) builder.setTitle(code.errorTitle)
            builder.setMessage(code.errorMessage).setCancelable(false)
                .setNeutralButton(R.string.dialog_ok_button) { _, _ -> activity.finish() }
        }
    }
}

/**
 * The member's coupon by its id, by [kind]: 0 the status an update set (a deleted coupon, "03",
 * closes the screen; any other is read again), 1 the dialog that marks it used ("02").
 */
class MyCouponIdCallback<T, V>(
    private val activity: RewardsMyCouponsDetailActivity,
    private val couponId: String,
    val kind: Int
) : (T) -> V {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: T): V {
        if (kind == 1) {
            return (value as AlertDialog.Builder)
                .setMessage(R.string.srs_my_coupons_mark_as_used)
                .setNegativeButton(R.string.srs_cancel, null)
                .setPositiveButton(R.string.dialog_ok_button) { _, _ -> activity.viewModel.updateCoupon(couponId, "02", null) } as V
        }
        activity.showProgress(false)
        if (value == "03") activity.finish() else activity.loadCoupon(couponId)
        return Unit as V
    }
}

/** The delete button of a used or expired coupon: asks, then deletes it ("03"). */
class DeleteButtonListener(
    val kind: Int,
    private val coupon: UserCouponResponse,
    private val activity: RewardsMyCouponsDetailActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.alertDialog("RewardsMyCouponsDelete") {
            actionBuilder = { builder ->
                builder.setMessage(R.string.delete_this_coupon)
                    .setNegativeButton(R.string.srs_cancel, null)
                    .setPositiveButton(R.string.dialog_ok_button) { _, _ -> activity.viewModel.updateCoupon(coupon.couponId, "03", null) }
            }
        }
    }
}

/** A serial number coupon's code layout, once inflated: its serial and pin numbers. */
class SerialLayoutInflateListener(
    val kind: Int,
    private val coupon: UserCouponResponse,
    @Suppress("UNUSED_PARAMETER") activity: RewardsMyCouponsDetailActivity
) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub, inflated: View) {
        inflated.findViewById<TextView>(R.id.my_coupon_serial_number).text = coupon.couponRealNumber
        inflated.findViewById<TextView>(R.id.my_coupon_pin_number).apply {
            text = coupon.couponPinNumber
            setViewVisible(!coupon.couponPinNumber.isNullOrEmpty())
        }
    }
}

/** A rewards screen's usage event. */
fun analytics(pageId: String, eventId: String, extra: String?) =
    com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger.eventLog(pageId, eventId, extra)

/** A rewards screen's page log, sent now. */
fun forceUpload(pageId: String, extra: String?) =
    com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger.pageLogSendNow(pageId, extra)
