/*
 * A view model that exposes coupon detail, coupon update results and their errors from a
 * RewardsCouponRepository it creates itself, and builds barcode bitmaps off the main thread. The
 * detail and update methods only start repository work. Their results arrive through the
 * repository's LiveData, and error streams are passed through handleErrorResponse. Barcode jobs
 * are held in a CompositeDisposable that is cleared in onCleared.
 */
package com.samsung.android.rewards.ui.mycoupon.detail

import android.graphics.Bitmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel

import com.samsung.android.rewards.common.barcode.BarCodeDefine
import com.samsung.android.rewards.common.barcode.BarcodeImageBuilder
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.coupon.UserCouponDetailResp
import com.samsung.android.rewards.common.model.myinfo.AddressData
import com.samsung.android.rewards.common.repository.RewardsCouponRepository
import com.samsung.android.rewards.common.utils.handleErrorResponse
import com.samsung.android.voc.common.ui.SingleDataResponse

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.Locale

class RewardsMyCouponDetailViewModel : ViewModel() {
    private val couponRepository: RewardsCouponRepository
    private val disposables = CompositeDisposable()

    /**
     * A getter, so every read calls getUserCouponDetailResp on the repository again.
     */
    val couponDetail: LiveData<UserCouponDetailResp>
        get() = couponRepository.getUserCouponDetailResp()

    val couponError: LiveData<ErrorResponse>
        get() = couponRepository.userCouponDetailError.map{
            handleErrorResponse(it)
        }

    val updateCoupon: LiveData<String>
        get() = couponRepository.userCouponUpdate

    val updateCouponError: LiveData<ErrorResponse>
        get() = couponRepository.userCouponUpdateError.map {
            handleErrorResponse(it)
        }

    private val _barcode = MutableLiveData<SingleDataResponse<Bitmap>>()
    /**
     * The status of each response is dropped; observers see only the data it carries.
     */
    val barcode: LiveData<Bitmap>
        get() = _barcode.map { it.data }


    init {
        couponRepository = RewardsCouponRepository()
    }

    fun getMyCouponDetail(couponId: String) {
        couponRepository.getMyCouponDetail(couponId)
    }

    fun updateMyCoupon(couponId: String, status: String?, delivery: AddressData?) {
        couponRepository.updateUserCoupon(couponId, status, delivery)
    }

    fun getBarcodeImage(realNumber: String, barCodeType: String, width: Int, height: Int) {
        // The type is normalised before lookup, for example "ean-13" becomes "EAN_13".
        val barCodeFormat = BarCodeDefine.getBarCodeFormat(barCodeType.uppercase(Locale.getDefault()).replace("-","_"))

        // Encoding runs on the computation scheduler, and the result is delivered on the main
        // thread.
        disposables.add(Single.create { emitter: SingleEmitter<Bitmap> ->
            emitter.onSuccess(BarcodeImageBuilder.encodeBarcodeImage(realNumber, barCodeFormat, width, height))
        }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { _barcode.postValue(SingleDataResponse.loading()) }
                .doOnSuccess {
                    _barcode.postValue(SingleDataResponse.success(it))
                }
                .subscribe({ }, { }))
    }

    override fun onCleared() {
        // Clearing disposes any barcode job still running, so it cannot post to _barcode after the
        // view model is gone.
        disposables.clear()
        super.onCleared()
    }
}
