/*
 * Redeems a coupon with a confirmation code and reports the outcome through two LiveData streams.
 * useCoupon2 calls the repository off the main thread and posts the Result into couponResult,
 * which failures() and successes() both filter. On success, the coupon's expiry notification is
 * cancelled before the result is posted.
 */
package com.samsung.android.voc.benefit.coupon

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.samsung.android.voc.home.notification.DiscoverNotifications
import com.samsung.android.voc.home.notification.model.CouponExpireNotificationUtils
import kotlinx.coroutines.launch
import unnamed.CouponRepository
import unnamed.DispatcherProvider
import unnamed.Logger
import unnamed.filter

class CouponDetailEnterCodeViewModel(private val repository: CouponRepository, private val dispatchers: DispatcherProvider, private val discoverNotifications: DiscoverNotifications) : ViewModel() {
    private val logger : Logger = Logger().also {
        it.setTag("CouponDetailEnterCodeViewModel")
    }

    /**
     * Latest Result from useCoupon2, shared by both public streams.
     */
    private val couponResult = MutableLiveData<Result<Any>>()

    // Emits the error of each failed coupon use
    fun failures() : LiveData<Throwable?> = couponResult
            .filter { it.isFailure }
            .map { it.exceptionOrNull() }

    // Emits true for each successful coupon use
    fun successes() : LiveData<Boolean> = couponResult
            .filter { it.isSuccess }
            .map { true }

    fun useCoupon2(couponHashId: String, confirmCode: String) {
        if (Logger.isLogEnabled()) {
            Log.d(logger.tagName(), logger.messagePrefix() + "useCoupon() couponHashId: " + couponHashId + " confirmCode: " + confirmCode)
        }
        // Runs in viewModelScope, so the call is cancelled if the ViewModel is cleared first.
        viewModelScope.launch(dispatchers.io()) {
            val result = repository.useCoupon(couponHashId, confirmCode)
            if (result.isSuccess) {
                // Only a successful use cancels the coupon's notification.
                CouponExpireNotificationUtils(discoverNotifications).cancelNotification(couponHashId)
            }
            // postValue is needed because this block runs on the IO dispatcher, not the main
            // thread.
            couponResult.postValue(result)
        }
    }
}
