package unnamed

import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.coupon.UserCouponResponse

/** What the member's coupon detail observes of its view model: each part and its form. */
object MyCouponLiveDataMappers {
    /** The status an update set. */
    val couponIdSelector: (String) -> String? = { it }
    val couponIdMapper: (String) -> String = { it }

    /** Whether the status an update set leaves the coupon to use. */
    val availabilitySelector: (String) -> String? = { it }
    val availabilityMapper: (String) -> Boolean = { it == "01" }

    /** The coupon, once read. */
    val responseSelector: (Result<UserCouponResponse>) -> UserCouponResponse? = { it.getOrNull() }
    val responseMapper: (UserCouponResponse) -> UserCouponResponse = { it }

    /** Whether the coupon read can still be marked as used: available ("01") and not expired. */
    val markAsUsedSelector: (Result<UserCouponResponse>) -> UserCouponResponse? = { it.getOrNull() }
    val markAsUsedMapper: (UserCouponResponse) -> Boolean =
        { it.status == "01" && it.expirationTimestamp >= System.currentTimeMillis() }

    /** Why a request failed, as the error dialogs read it. */
    val messageMapper: (Throwable) -> ErrorResponse = { it.toErrorResponse() }
}
