/*
 * Holds a coupon list and the user's point balance for a screen, each exposed as a success stream
 * and a separate error stream. loadCoupons and refreshUser run repository calls on the IO
 * dispatcher in viewModelScope. Coupon results go into one Result LiveData, which couponsLiveData
 * and errorLiveData split by isSuccess and isFailure. The point-balance streams come from
 * userRepository.pointBalance().
 */
package com.samsung.android.rewards.coupons

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.coupon.CouponListResponse
import kotlinx.coroutines.launch
import unnamed.CouponRepository
import unnamed.CoroutineDispatchers
import unnamed.ErrorConverter
import unnamed.UserRepository
import unnamed.filterLiveData

class RewardsCouponsListViewModel(
    private val userRepository: UserRepository,
    private val couponRepository: CouponRepository,
    private val dispatchers: CoroutineDispatchers
) : ViewModel() {

    private val resultLiveData = MutableLiveData<Result<CouponListResponse>>()

    private val couponsLiveData = resultLiveData
        .filterLiveData { it.isSuccess }
        .map { it.getOrNull()?.coupons ?: emptyList() }

    private val errorLiveData = resultLiveData
        .filterLiveData { it.isFailure }
        .map { ErrorConverter.convert<ErrorResponse>(it.exceptionOrNull()) }

    /*************************************************************
     *              Coupons API
     *************************************************************/

    fun loadCoupons() = viewModelScope.launch(dispatchers.io()) {
        // postValue is needed because this runs off the main thread, and posts made in quick
        // succession may merge so that only the last is delivered.
        resultLiveData.postValue(couponRepository.fetchCoupons())
    }

    val coupons get() = couponsLiveData

    val errors get() = errorLiveData

    /*************************************************************
     *              User API
     *************************************************************/

    fun refreshUser() = viewModelScope.launch(dispatchers.io()) {
        userRepository.refresh()
    }

    /**
     * Each read of this getter builds a new mapped LiveData, and the !! holds because only
     * successful Results pass the filter.
     */
    val pointBalance get() = userRepository
        .pointBalance()
        .filterLiveData { it.isSuccess }
        .map { it.getOrNull()!!.pointBalance }

    val pointBalanceError get() = userRepository
        .pointBalance()
        .filterLiveData { it.isFailure }
        .map { ErrorConverter.convert<Throwable>(it.exceptionOrNull()) }

}
