package unnamed

import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.model.coupon.CouponMetaResponse

/** A coupon as its detail shows it: what stops it being redeemed (a message), if anything. */
data class CouponDetailState(val coupon: CouponMetaResponse, val blockedMessage: Int?)

/**
 * The coupon detail's state of a coupon: sold out, or none left for the member to redeem, stops
 * it. The caller hands over its view model and [kind], the form of the app's merged mapper class
 * it names; the state rests on the coupon alone.
 */
class CouponDetailStateMapper(
    @Suppress("UNUSED_PARAMETER") viewModel: RewardsCouponsDetailViewModel,
    val kind: Int
) : (CouponMetaResponse) -> CouponDetailState {
    override fun invoke(coupon: CouponMetaResponse): CouponDetailState {
        val message = when {
            coupon.isSoldOut -> R.string.srs_redeem_message_sold_out
            coupon.redemptionLimit == 0 -> R.string.srs_redeem_message_limit
            else -> null
        }
        return CouponDetailState(coupon, message)
    }
}
