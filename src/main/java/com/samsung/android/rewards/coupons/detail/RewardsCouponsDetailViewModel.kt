/*
 * Loads a coupon's metadata, buys the coupon and tracks the user's point balance, exposing each
 * outcome as LiveData for a screen to observe. Repository calls run in viewModelScope on the io
 * dispatcher and post a Result into a private MutableLiveData or, for the balance, into
 * userRepository.pointBalanceResult. Each getter builds a fresh derived LiveData that splits one
 * Result stream into either a success value or an error, so loadCouponMeta or purchaseCoupon must
 * be called before those getters emit anything.
 */
package com.samsung.android.rewards.coupons.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.address.DeliveryAddress
import com.samsung.android.rewards.common.model.coupon.CouponMetaResponse
import com.samsung.android.rewards.common.model.coupon.PurchaseCouponResponse
import kotlinx.coroutines.launch
import unnamed.CoroutineDispatchers
import unnamed.CouponRepository
import unnamed.UserRepository
import unnamed.filter
import unnamed.toErrorResponse

class RewardsCouponsDetailViewModel(
    private val userRepository: UserRepository,
    private val couponRepository: CouponRepository,
    private val dispatchers: CoroutineDispatchers
) : ViewModel() {
    /**
     * Holds the latest metadata Result; getCouponMeta and getCouponMetaError both read it, so each
     * load reaches the success or the error getter depending on its outcome.
     */
    private val couponMetaResult = MutableLiveData<Result<CouponMetaResponse>>()
    private val purchaseResult = MutableLiveData<Result<PurchaseCouponResponse>>()

    /**
     * postValue is used because the repository call runs on the io dispatcher rather than the main
     * thread.
     */
    fun loadCouponMeta(couponMetaId: String) {
        viewModelScope.launch(dispatchers.io) {
            couponMetaResult.postValue(couponRepository.getCouponMeta(couponMetaId))
        }
    }

    fun getCouponMetaError(): LiveData<ErrorResponse> {
        return couponMetaResult
            .filter { it.isFailure }
            .map { it.exceptionOrNull().toErrorResponse() }
    }

    fun getCouponMeta(): LiveData<CouponMetaResponse> {
        return couponMetaResult
            .filter { it.isSuccess }
            .map { it.getOrNull()!! }
    }

    fun getPointBalance(): LiveData<Long> {
        return userRepository.pointBalanceResult
            .filter { it.isSuccess }
            .map { it.getOrNull()!!.pointBalance }
    }

    fun refreshPointBalance() {
        viewModelScope.launch(dispatchers.io) {
            userRepository.refreshPointBalance()
        }
    }

    fun getPointBalanceError(): LiveData<Throwable?> {
        return userRepository.pointBalanceResult
            .filter { it.isFailure }
            .map { it.exceptionOrNull().toErrorResponse() }
    }

    fun getPurchaseError(): LiveData<ErrorResponse> {
        return purchaseResult
            .filter { it.isFailure }
            .map { it.exceptionOrNull().toErrorResponse() }
    }

    /**
     * Besides extracting the coupon id, the map sets userRepository.purchasing to true each time a
     * successful purchase reaches an observer of this LiveData.
     */
    fun getPurchasedCouponId(): LiveData<String> {
        return purchaseResult
            .filter { it.isSuccess }
            .map {
                userRepository.purchasing.postValue(true)
                return@map it.getOrNull()!!.couponId
            }
    }

    fun purchaseCoupon(
        couponMetaId: String,
        receiverName: String?,
        receiverPhone: String?,
        deliveryAddress: DeliveryAddress?
    ) {
        viewModelScope.launch(dispatchers.io) {
            val result = couponRepository.purchase(couponMetaId, receiverName, receiverPhone, deliveryAddress)
            // Refresh the balance before publishing the purchase result
            userRepository.refreshPointBalance()
            purchaseResult.postValue(result)
        }
    }
}
