/*
 * Loads warranty data for a product and reports errors from the load. loadWarranty hands the
 * product to the repository, then runs a support check followed by a remote fetch on the io
 * scheduler. Each stage (loading, success, error) is recorded in _warrantyData, from which the
 * error stream is derived. Displayed warranty data comes from the repository's own observable
 * rather than from this response state. Subscriptions go into one composite that is cleared with
 * the ViewModel.
 */
package com.samsung.android.voc.app.home.model

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map

import com.samsung.android.voc.common.base.SingleDataResponse
import com.samsung.android.voc.common.base.SingleDataStatus
import com.samsung.android.voc.common.extension.filter
import com.samsung.android.voc.common.libnetwork.v2.network.api.ussm.WarrantyResponse
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.myproduct.ProductData
import com.samsung.android.voc.myproduct.repairservice.warranty.Warranty
import com.samsung.android.voc.myproduct.repairservice.warranty.WarrantyRepository

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GetWarrantyViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "GetWarrantyViewModel"
    }

    private val context = application.applicationContext

    private val disposable = CompositeDisposable()

    private val repository by lazy {
        WarrantyRepository(application)
    }

    private val _warrantyData: MutableLiveData<SingleDataResponse<WarrantyResponse>> =
        MutableLiveData()

    /**
     * Does not read _warrantyData; it mirrors the repository's observable and drops consecutive
     * equal values.
     */
    val warrantyData: LiveData<Warranty> = repository.observableWarranty.distinctUntilChanged()

    /**
     * Because this is a getter, every access builds a new derived LiveData, so observers should
     * hold one reference. It only ever emits true, once per ERROR response.
     */
    val error: LiveData<Boolean>
        get() = _warrantyData
            .filter { it.status == SingleDataStatus.ERROR }
            .map { true }

    fun loadWarranty(product: ProductData) {
        SCareLog.i(TAG, "product status : ${product.productState}")
        repository.productDate.postValue(product)

        // For an unsupported product, checkProduct fails with NotSupportWarranty, the remote fetch
        // is skipped, and the error is recorded.
        val disposableEvent = checkProduct(product)
            .flatMap {
                repository.getWarrantyRemote(product)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // postValue is used so these updates work whatever thread the callback runs on.
                _warrantyData.postValue(SingleDataResponse.loading())
            }
            .doOnSuccess {
                _warrantyData.postValue(SingleDataResponse.success(it))
            }
            .doOnError { err ->
                _warrantyData.postValue(SingleDataResponse.error(err))
                SCareLog.i(
                    TAG,
                    "refresh. doOnError:$err"
                )
            }
            .subscribe({ }, { })

        addDisposable(disposableEvent)
    }

    private fun checkProduct(product: ProductData): Single<Boolean> {
        return Single.create {
            // Only the SUPPORT state passes; every other state is treated as unsupported.
            if ((product.productState == ProductData.ProductState.SUPPORT)) {
                it.onSuccess(true)
            } else {
                it.onError(NotSupportWarranty())
            }
        }
    }

    private fun addDisposable(disposableEvent: Disposable) {
        disposable.add(disposableEvent)
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes any pending load so it cannot post after the ViewModel is gone.
        disposable.clear()
    }
}
