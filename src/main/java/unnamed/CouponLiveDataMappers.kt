package unnamed

import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.coupon.CouponMetaResponse
import com.samsung.android.rewards.common.model.coupon.PurchaseCouponResponse
import com.samsung.android.rewards.common.utils.RewardsUiUtils

/** What the coupon detail screen observes of its view model and repository: each part and its form. */
object CouponLiveDataMappers {
    /** The member's balance (null when it could not be read) and the coupon's price. */
    val insufficientInfoSelector: (RedeemInfo) -> Pair<Long?, Int> =
        { Pair(it.pointBalance.getOrNull()?.pointBalance, it.coupon.price) }

    /** Whether the points fall short of the price; an unread balance falls short. */
    val insufficientInfoMapper: (Pair<Long?, Int>) -> Boolean = { (balance, price) -> balance == null || balance < price }

    /** The member's balance, once read. */
    val redeemResponseSelector: (RedeemInfo) -> Long? = { it.pointBalance.getOrNull()?.pointBalance }

    /** The balance as the screen shows points. */
    val redeemResponseMapper: (Long) -> String = { RewardsUiUtils.getFormattedPoint(it.toInt()) }

    /** The coupon, once read. */
    val couponStateSelector: (Result<CouponMetaResponse>) -> CouponMetaResponse? = { it.getOrNull() }

    /** Why the coupon could not be read. */
    val eCouponSelector: (Result<CouponMetaResponse>) -> Throwable? = { it.exceptionOrNull() }

    val eCouponMapper: (Throwable) -> ErrorResponse = { it.toErrorResponse() }

    /** The member's coupon a redeem gave. */
    val redeemResultSelector: (Result<PurchaseCouponResponse>?) -> PurchaseCouponResponse? = { it?.getOrNull() }

    /** Its id. */
    val redeemResultMapper: (PurchaseCouponResponse) -> String = { it.couponId }

    /** Why a redeem failed. */
    val redeemFailedSelector: (Result<PurchaseCouponResponse>?) -> Throwable? = { it?.exceptionOrNull() }

    val redeemFailedMapper: (Throwable) -> ErrorResponse = { it.toErrorResponse() }
}
