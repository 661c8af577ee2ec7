/*
 * Loads the coupon list from the repository on the IO dispatcher and hands it to the
 * SingleDataViewModel base through the Rx Single that createSingle returns. The base's result
 * state then yields two streams: whether the list is empty, and the expired or used coupons
 * offered for deletion. deleteCoupons sends its outcome into a private Result LiveData, from which
 * error and success are filtered. A load also refreshes coupon-expiry notifications before
 * subscribers receive the list.
 */
package com.samsung.android.voc.benefit.coupon

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.samsung.android.voc.benefit.model.CouponList
import com.samsung.android.voc.benefit.model.DeleteCoupon
import com.samsung.android.voc.benefit.model.DeleteCoupons
import com.samsung.android.voc.common.ui.SingleDataResponse
import com.samsung.android.voc.common.ui.SingleDataStatus
import com.samsung.android.voc.common.ui.SingleDataViewModel
import com.samsung.android.voc.home.notification.DiscoverNotifications
import com.samsung.android.voc.home.notification.model.CouponExpireNotificationUtils
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch
import unnamed.CouponListRepository
import unnamed.DeviceUtil
import unnamed.DispatcherProvider
import unnamed.filter

class CouponListViewModel(
    private val application: Application,
    private val couponListRepository: CouponListRepository,
    private val dispatchers: DispatcherProvider,
    private val discoverNotifications: DiscoverNotifications
) : SingleDataViewModel(application, "CouponListViewModel") {

    /**
     * Holds the outcome of the latest delete request only, and is written with postValue because
     * the writes come from an IO coroutine.
     */
    private val result = MutableLiveData<Result<Unit>>()

    private object IsFailureMapper : (Result<Unit>) -> Boolean {
        override fun invoke(p1: Result<Unit>) = p1.isFailure
    }

    /**
     * The getter builds a new filtered and mapped LiveData on every access, so an observer should
     * read it once and keep that instance.
     */
    val error: LiveData<Throwable?>
        get() = result.filter(IsFailureMapper).map { it.exceptionOrNull() }

    private object SuccessFilterForDelete : (SingleDataResponse) -> Boolean {
        override fun invoke(p1: SingleDataResponse) = p1.status == SingleDataStatus.SUCCESS
    }

    private object ToDeleteCoupons : (SingleDataResponse) -> DeleteCoupons {
        override fun invoke(p1: SingleDataResponse): DeleteCoupons {
            // Keeps only coupons whose status is EXPIRED or USED. For example, statuses ACTIVE,
            // EXPIRED and USED give two DeleteCoupon entries. Null data or a null coupon list
            // gives an empty DeleteCoupons.
            return DeleteCoupons(mutableListOf<DeleteCoupon>().also { out ->
                (p1.data as CouponList?)?.coupons?.forEach wl@{ next ->
                    if (next.status != "EXPIRED" && next.status != "USED") return@wl
                    out.add(
                        DeleteCoupon(
                            next.systemType,
                            next.hashId,
                            next.status
                        )
                    )
                }
            })
        }
    }

    /**
     * Recomputed for each successful load, so it always reflects the most recently fetched list.
     */
    private val deleteCouponsState =
        createResultState().filter(SuccessFilterForDelete)
            .map(ToDeleteCoupons)

    private object AlwaysTrueMapper : (Result<Unit>) -> Boolean {
        override fun invoke(p1: Result<Unit>) = true
    }

    private object IsSuccessResultMapper : (Result<Unit>) -> Boolean {
        override fun invoke(p1: Result<Unit>) = p1.isSuccess
    }

    val couponsToDelete = deleteCouponsState

    /**
     * Each successful delete maps to true, so this is a per-delete signal rather than a carried
     * value.
     */
    val success: LiveData<Boolean>
        get() = result.filter(IsSuccessResultMapper)
            .map(AlwaysTrueMapper)

    fun deleteCoupons(coupons: List<DeleteCoupon>) {
        viewModelScope.launch(dispatchers.getIo()) {
            // Cancellation is rethrown; any other failure is reported as a failed result
            result.postValue(
                try {
                    // Any exception from the repository becomes a failed Result, which then
                    // reaches observers through error.
                    couponListRepository.deleteCoupons(coupons)
                    Result.success(Unit)
                } catch (e: CancellationException) {
                    Log.e("ErrorResponse", "runSuspendCatching() CancellationException")
                    // Cancellation is rethrown so that clearing the ViewModel does not show up as
                    // a delete failure.
                    throw e
                } catch (e: Throwable) {
                    Result.failure(e)
                }
            )
        }
    }

    fun reloadIfConnected() {
        // Fetches only when the network is connected.
        if (DeviceUtil.isNetworkConnected(application.applicationContext)) {
            // fetchCoupons comes from the base class and, in turn, leads to createSingle.
            fetchCoupons()
        }
    }

    override fun createSingle(context: Context): Single<CouponList> {
        return Single.create<CouponList> {
            // The Single finishes asynchronously, when the coroutine started by loadCoupons calls
            // the emitter.
            loadCoupons(it)
        }
    }

    private fun loadCoupons(emitter: SingleEmitter<CouponList>) {
        viewModelScope.launch(dispatchers.getIo()) {
            // Cancellation is rethrown; any other failure is passed to the emitter
            val outcome = try {
                Result.success(couponListRepository.fetchCoupons())
            } catch (e: CancellationException) {
                Log.e("ErrorResponse", "runSuspendCatching() CancellationException")
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            outcome
                .onSuccess {
                    // The notification update runs before emitter.onSuccess, so notifications
                    // match the list before subscribers see it.
                    CouponExpireNotificationUtils(discoverNotifications).updateCouponExpireNotification2(
                        it.coupons
                    )
                    emitter.onSuccess(it)
                }
                .exceptionOrNull()
                ?.let(emitter::onError)
        }
    }

    private object SuccessFilterForEmpty : (SingleDataResponse) -> Boolean {
        override fun invoke(p1: SingleDataResponse) = p1.status == SingleDataStatus.SUCCESS
    }

    private object IsEmptyMapper : (SingleDataResponse) -> Boolean {
        /**
         * Counts null data or a null coupon list as empty, so the view reports empty rather than
         * staying silent.
         */
        override fun invoke(p1: SingleDataResponse) = (p1.data as CouponList?)?.coupons?.isEmpty() ?: true
    }

    private val emptyState =
        createResultState().filter(SuccessFilterForEmpty).map(IsEmptyMapper)

    val empty = emptyState
}
