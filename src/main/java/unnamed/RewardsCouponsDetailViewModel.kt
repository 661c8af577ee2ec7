package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.samsung.android.rewards.common.model.address.DeliveryAddress
import com.samsung.android.rewards.common.model.coupon.CouponMetaResponse
import com.samsung.android.rewards.common.model.user.PointBalanceResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A coupon with the member's point balance: what redeeming it rests on. */
data class RedeemInfo(val coupon: CouponMetaResponse, val pointBalance: Result<PointBalanceResponse>)

/**
 * The coupon detail's data: the coupon's meta from the rewards server, the member's points for
 * it, and its redeem request (answered as [CouponDetailRepository.redeemCouponResult]).
 */
class RewardsCouponsDetailViewModel(
    val repository: CouponDetailRepository,
    private val userRepository: UserRepository
) : ViewModel() {
    /** The meta of the coupon asked last, or why it could not be read. */
    val couponMeta = MutableLiveData<Result<CouponMetaResponse>>()

    /** The coupon read last with the member's point balance, once the balance is read. */
    val redeemInfo = MutableLiveData<RedeemInfo>()

    /** The terms the member agreed to for the redeem request. */
    var agreedTerms: List<String> = emptyList()

    /** Where a delivered coupon goes; null for coupons not delivered. */
    var deliveryAddress: DeliveryAddress? = null

    /** Reads the coupon's meta and then, in [scope], the member's point balance for it. */
    suspend fun couponMetaRequest(scope: CoroutineScope, couponMetaId: String) {
        val meta = repository.getCouponMeta(couponMetaId)
        couponMeta.postValue(meta)
        meta.onSuccess { coupon ->
            scope.launch { redeemInfo.postValue(RedeemInfo(coupon, userRepository.getPointBalance())) }
        }
    }

    /** Redeems the coupon read last, in [scope], with the terms agreed and the address given. */
    fun redeemCouponRequest(scope: CoroutineScope) {
        val coupon = couponMeta.value?.getOrNull() ?: return
        val terms = coupon.terms.orEmpty().map { it.id }
        val agreed = terms.filter { it in agreedTerms }
        val address = deliveryAddress
        scope.launch { repository.redeemCoupon(coupon.couponMetaId, agreed, terms - agreed.toSet(), address) }
    }
}
