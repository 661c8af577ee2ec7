/*
 * Loads one user coupon, draws its barcode as a bitmap and sends delivery requests for it. Each
 * operation runs in a viewModelScope coroutine and posts a Kotlin Result or a SingleDataResponse
 * into a private MutableLiveData. The public properties derive paired success and error streams
 * from those holders with filter and map. currentCoupon and getCouponStatus read the latest posted
 * coupon, so they return null until fetchCoupon has posted a success.
 */
package com.samsung.android.rewards.coupons.detail.mycoupon

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.address.DeliveryAddress
import com.samsung.android.rewards.common.model.coupon.UserCouponResponse
import com.samsung.android.voc.common.ui.SingleDataResponse
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import unnamed.BarcodeBitmapFactory
import unnamed.BarcodeTypeResolver
import unnamed.CouponRepository
import unnamed.DispatcherProvider
import unnamed.extractErrorResponse
import unnamed.filter

class RewardsMyCouponDetailViewModel(
    private val couponRepository: CouponRepository,
    private val dispatchers: DispatcherProvider
) : ViewModel() {
    private val disposables = CompositeDisposable()

    private val couponResult = MutableLiveData<Result<UserCouponResponse>>()
    private val deliveryResult = MutableLiveData<Result<String?>>()

    /**
     * Each read of these custom getters builds a new derived LiveData, so the UI should read each
     * property once and keep observing that instance.
     */
    val couponDetail: LiveData<UserCouponResponse>
        get() = couponResult.filter { it.isSuccess }.map { it.getOrNull()!! }
    val couponError: LiveData<ErrorResponse>
        get() = couponResult.filter { it.isFailure }.map { extractErrorResponse(it.exceptionOrNull()) }

    val deliveryMessage: LiveData<String?>
        get() = deliveryResult.filter { it.isSuccess }.map { it.getOrNull() }
    val deliveryError: LiveData<ErrorResponse>
        get() = deliveryResult.filter { it.isFailure }.map { extractErrorResponse(it.exceptionOrNull()) }

    /**
     * Null until a coupon Result arrives, and also when the last fetch failed, because getOrNull
     * yields null for a failure.
     */
    val currentCoupon: UserCouponResponse?
        get() = couponResult.value?.getOrNull()

    private val barcodeResult = MutableLiveData<SingleDataResponse<Bitmap>>()

    val barcodeImage: LiveData<Bitmap?>
        get() = barcodeResult.map { it.data }

    fun fetchCoupon(couponId: String) {
        viewModelScope.launch(dispatchers.io()) {
            // postValue may be called from any thread, which this launched coroutine needs.
            couponResult.postValue(couponRepository.fetchUserCoupon(couponId))
        }
    }

    fun generateBarcode(
        realNumber: String,
        barCodeType: String,
        barcodeWidth: Int,
        barcodeHeight: Int
    ) {
        // The type is resolved on the calling thread; only bitmap creation runs in the coroutine.
        val type = BarcodeTypeResolver.resolve(barCodeType)

        viewModelScope.launch(dispatchers.default()) {
            barcodeResult.postValue(SingleDataResponse.loading())

            val bitmap = BarcodeBitmapFactory.create(
                realNumber,
                type,
                barcodeWidth,
                barcodeHeight
            )

            barcodeResult.postValue(SingleDataResponse.success(bitmap))
        }
    }

    /**
     * The default reads currentCoupon at each call. For example, an expirationTimestamp of 1000
     * checked at time 2000 yields "-01" whatever status holds, and a null coupon yields null.
     */
    fun getCouponStatus(userCoupon: UserCouponResponse? = currentCoupon): String? {
        return userCoupon?.run {
            // "-01" marks a coupon whose expiration time has passed
            if (expirationTimestamp < System.currentTimeMillis()) "-01" else status
        }
    }

    fun requestDelivery(
        couponId: String,
        phoneNumber: String?,
        address: DeliveryAddress?
    ) {
        viewModelScope.launch(dispatchers.io()) {
            couponRepository.requestDelivery(couponId, phoneNumber, address)
                .onSuccess {
                    // The success value is the phoneNumber argument, not the repository's result,
                    // so deliveryMessage carries the number sent, which may be null.
                    deliveryResult.postValue(Result.success(phoneNumber))
                }.onFailure {
                    deliveryResult.postValue(Result.failure(it))
                }
        }
    }

    override fun onCleared() {
        super.onCleared()

        disposables.clear()
    }
}
