/*
 * Loads warranty data for a product and publishes each request's progress as loading, success or
 * error responses. requestWarranty hands the product to WarrantyRepository, checks that the
 * product's state is SUPPORT, and only then fetches the warranty on the io scheduler. An
 * unsupported product fails the chain before any fetch and ends up as an error response.
 * warrantyStatus is the repository's status LiveData, passed on only when it changes. Every
 * subscription goes into one CompositeDisposable, which onCleared clears.
 */
package com.samsung.android.voc.home.gethelp

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.samsung.android.voc.common.ui.SingleDataResponse
import com.samsung.android.voc.common.ui.SingleDataStatus
import com.samsung.android.voc.data.product.ProductData
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.WarrantyResponse
import com.samsung.android.voc.myproduct.common.ProductState
import com.samsung.android.voc.myproduct.warranty.WarrantyRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import unnamed.ProductNotSupportedException
import unnamed.ProductStates
import unnamed.TaggedLogger
import unnamed.filterBy

class GetWarrantyViewModel(application: Application) : AndroidViewModel(application) {

    private val logger by lazy {
        TaggedLogger().apply { setTag("GetWarrantyViewModel") }
    }

    private val disposables = CompositeDisposable()

    /**
     * Declared lazy, but warrantyStatus reads it during construction, so the repository is created
     * along with the view model.
     */
    private val warrantyRepository by lazy {
        WarrantyRepository(application)
    }

    private val warrantyResult = MutableLiveData<SingleDataResponse<WarrantyResponse>>()
    val warrantyStatus = warrantyRepository.warrantyStatus().distinctUntilChanged()

    /**
     * Passes only ERROR responses through the filterBy helper and maps each one to true. Each call
     * builds a new LiveData chain, so observers should keep one instance.
     */
    fun warrantyStatusMap(): LiveData<Boolean> = warrantyResult.filterBy { it.status == SingleDataStatus.ERROR }.map {
        true
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // clear() disposes the pending requests, but the container stays usable for later
        // additions.
        disposables.clear()
    }

    /**
     * Emits true for SUPPORT; any other state fails with ProductNotSupportedException, which makes
     * the flatMap below skip the fetch.
     */
    fun checkSupport(product: ProductData) = Single.create<Boolean> { emitter ->
        val status = ProductStates.state(product)
        if (status == ProductState.SUPPORT) {
            emitter.onSuccess(true)
        } else {
            emitter.onError(ProductNotSupportedException())
        }
    }

    fun requestWarranty(product: ProductData) {
        Log.i(logger.getTag(), logger.getPrefix() + "product status : ${ProductStates.state(product)}")

        // postValue delivers the product to the repository's LiveData asynchronously on the main
        // thread.
        warrantyRepository.productLiveData().postValue(product)

        // doOnSubscribe sits after observeOn, so the loading response is posted on the calling
        // thread. The success and error callbacks run on the main thread. The empty error consumer
        // in subscribe handles the error so RxJava does not report it as unhandled, since
        // doOnError has already published it.
        val disposable = checkSupport(product).flatMap {
            warrantyRepository.fetchWarranty(product)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe {
            warrantyResult.postValue(SingleDataResponse.loading())
        }.doOnSuccess {
            warrantyResult.postValue(SingleDataResponse.success(it))
        }.doOnError {
            warrantyResult.postValue(SingleDataResponse.error(it))
            Log.e(logger.getTag(), logger.getPrefix() + "refresh. doOnError:$it")
        }.subscribe({ }, { })

        addDisposable(disposable)
    }
}
