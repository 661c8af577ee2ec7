/*
 * Loads a coupon's detail, uses or deletes the coupon, and draws its barcode as a bitmap, with all
 * work on background dispatchers. Each operation posts a Result into a private MutableLiveData,
 * and public LiveData split that into success and failure streams using filter and map. Using or
 * deleting a coupon also removes its expiry notification, while loading can optionally add one.
 * Values are sent with postValue because the coroutines run off the main thread.
 */
package com.samsung.android.voc.benefit.coupon

import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.samsung.android.voc.benefit.model.CouponDetail
import com.samsung.android.voc.home.notification.DiscoverNotifications
import com.samsung.android.voc.home.notification.model.CouponExpireNotificationUtils
import kotlinx.coroutines.launch
import unnamed.BarcodeGenerator
import unnamed.BarcodeTypes
import unnamed.CouponDetailRepository
import unnamed.CoroutineDispatchers
import unnamed.Logger
import unnamed.filter
import unnamed.toCoupon

class CouponDetailViewModel(
    private val repository: CouponDetailRepository,
    private val dispatchers: CoroutineDispatchers,
    discoverNotifications: DiscoverNotifications
) : ViewModel() {

    private val logger = Logger().apply { setTag("CouponDetailViewModel") }
    private val expireNotifications = CouponExpireNotificationUtils(discoverNotifications)

	private val couponResult = MutableLiveData<Result<CouponDetail>>()
	/**
	 * The non-null assertion relies on the filter letting through only successful results.
	 */
	val couponDetail: LiveData<CouponDetail> = couponResult.filter { it.isSuccess }.map { it.getOrNull()!! }
	val couponError: LiveData<Throwable?> = couponResult.filter { it.isFailure }.map { it.exceptionOrNull() }

	// Holds the result of use/delete operations
	private val operationResult = MutableLiveData<Result<Any?>>()
	/**
	 * Both useCoupon and deleteCoupon feed operationResult. After useCoupon this emits the coupon
	 * hash id, not the coupon code; after deleteCoupon it emits null.
	 */
	val usedCouponCode: LiveData<String?> = operationResult.filter { it.isSuccess }.map { it.getOrNull() as String? }
	val operationError: LiveData<Throwable?> = operationResult.filter { it.isFailure }.map { it.exceptionOrNull() }

	private val barcodeImage = MutableLiveData<Result<Bitmap>>()

	// A new mapped LiveData is created on each access
	val barcodeImage_ : LiveData<Bitmap?> get() = barcodeImage.filter { it.isSuccess }.map { it.getOrNull() }

	fun useCoupon(couponHashId: String, couponCode: String) {
		if (Logger.isDebugEnabled()) Log.d(logger.getTag(), logger.getPrefix() + "useCoupon() couponHashId: $couponHashId couponCode: $couponCode")

		// The expiry notification is removed before the success is posted, so observers see the
		// result only after that cleanup.
		viewModelScope.launch(dispatchers.io()) {
			repository.useCoupon(couponHashId, couponCode).apply {
				if (isSuccess) {
					expireNotifications.removeCouponExpireNotification(couponHashId)
					operationResult.postValue(Result.success(couponHashId))
				}
				// A Result is either success or failure, so each call posts exactly once.
				exceptionOrNull()?.let {
					operationResult.postValue(Result.failure(it))
				}
			}
		}
	}

	fun deleteCoupon(couponHashId: String) {
		if (Logger.isDebugEnabled()) Log.d(logger.getTag(), logger.getPrefix() + "deleteCoupon() couponHashId: $couponHashId")

		viewModelScope.launch(dispatchers.io()) {
			repository.deleteCoupon(couponHashId).also {
				if (it.isSuccess) {
					expireNotifications.removeCouponExpireNotification(couponHashId)
					operationResult.postValue(Result.success(null))
				}
				it.exceptionOrNull()?.let {
					operationResult.postValue(Result.failure(it))
				}
			}
		}
	}

	fun loadCoupon(hashId: String, addExpireNotification: Boolean = false) {
		if (Logger.isDebugEnabled()) Log.d(logger.getTag(), logger.getPrefix() + "loadCoupon() hashId: $hashId")
		// An empty id returns without posting, so neither couponDetail nor couponError emits.
		if (TextUtils.isEmpty(hashId)) return

		viewModelScope.launch(dispatchers.io()) {
			val couponResult = repository.getCoupon(hashId)

			// A notification is added only for a successful load with the flag set; the flag
			// defaults to false.
			if (couponResult.isSuccess && addExpireNotification) {
				expireNotifications.addCouponExpireNotification(couponResult.getOrThrow().toCoupon())
			}
			// The qualified name is needed because the local couponResult shadows the property.
			this@CouponDetailViewModel.couponResult.postValue(couponResult)
		}
	}

	fun loadBarcodeImage(barcode: String, barCodeType: String, width: Int, height: Int) {
		if (Logger.isDebugEnabled()) Log.d(logger.getTag(), logger.getPrefix() + "getBarcodeImage() barCodeType: $barCodeType barcode: $barcode")

		// Bitmap generation runs on the default dispatcher. This method only ever posts successes
		// to barcodeImage.
		viewModelScope.launch(dispatchers.default()) {
			val type = BarcodeTypes.instance.find(barCodeType)
			barcodeImage.postValue(Result.success(BarcodeGenerator.instance.create(barcode, type, width, height)))
		}
	}

}
