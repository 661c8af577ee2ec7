/*
 * Drives warranty registration for one product. It holds the purchase date, receipt image and
 * phone numbers as LiveData, uploads the image, then submits a dispute confirmation through
 * WarrantyRepository. Construction reads the country phone code and starts loading server text.
 * confirmWarranty chains getImageFile, uploadReceiptImage and disputeConfirm on the io scheduler
 * and posts loading, success or error to _registerWarranty, which loading, getConfirmWarranty and
 * getError expose. productData must be set before confirmWarranty runs, and each Rx subscription
 * sits in one CompositeDisposable that onCleared clears.
 */
package com.samsung.android.voc.myproduct.repairservice.warranty

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.samsung.android.voc.common.base.SingleDataResponse
import com.samsung.android.voc.common.base.SingleDataStatus
import com.samsung.android.voc.common.data.config.ConfigurationDataManager
import com.samsung.android.voc.common.extension.filter
import com.samsung.android.voc.common.extension.merge
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.ConfirmWarrantyResponse
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.ui.MediaCompat
import com.samsung.android.voc.myproduct.ProductData
import com.samsung.android.voc.myproduct.ProductDataManager
import com.samsung.android.voc.myproduct.pop.PopUtil
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val tempJpgFileName = "heicToJpg.jpg"

/**
 * Returns null when PopUtil cannot resolve the Uri. A .heic result is converted into one fixed
 * cache file, so each conversion overwrites the last.
 */
fun Uri.toFile(context: Context): File? {
    val convertImageUriToFile = PopUtil.convertImageUriToFile(context, this) ?: return null

    // HEIC images are converted to a temporary JPEG in the cache directory
    if (convertImageUriToFile.extension == "heic") {
        val jpgFile = File(context.cacheDir, tempJpgFileName)
        // createNewFile leaves an existing file in place and returns false without throwing.
        jpgFile.createNewFile()
        MediaCompat.convertHeif2Jpeg(convertImageUriToFile.absolutePath, jpgFile.absolutePath)
        return jpgFile
    }

    return convertImageUriToFile
}

fun File.isPopFileSizeExceeded(): Boolean {
    return PopUtil.isPopFileSizeExceeded(this)
}

/**
 * Formats epoch milliseconds as yyyyMMdd in the device's default time zone, so the same instant
 * can give a different day on another device.
 */
private fun Long.toServerWarrantyDateFormat():String {
    return SimpleDateFormat("yyyyMMdd", Locale.US).format(Date(this))
}

class RegisterWarrantyViewModel(
    private val configDataManager: ConfigurationDataManager,
    application: Application
) : AndroidViewModel(application) {

    /**
     * Must be set, by loadCurrentProductData or directly, before confirmWarranty reads it;
     * otherwise access throws UninitializedPropertyAccessException.
     */
    lateinit var productData: ProductData

    private val context: Context by lazy {
        getApplication<Application>().applicationContext
    }

    private val repository: WarrantyRepository by lazy {
        WarrantyRepository(application)
    }

    private val disposable = CompositeDisposable()

    //user input data
    var purchaseDate = MutableLiveData<Long>()
    var purchaseImage = MutableLiveData<Uri?>()
    var mainPhoneNumber = MutableLiveData<String>()
    var alterPhoneNumber = MutableLiveData<String>()

    private val _registerWarranty = MutableLiveData<SingleDataResponse<ConfirmWarrantyResponse>>()
    private val _registerWarrantyText = MutableLiveData<String>()

    ///check for ui
    val loading = _registerWarranty.map { it.status == SingleDataStatus.LOADING }

    /**
     * The lambda ignores the image value and tests only that the main number is non-empty.
     */
    val readyToRegister = purchaseImage.merge(
        mainPhoneNumber
    ) { _, main -> main.isNotEmpty() }

    lateinit var countryNumber: String

    init {
        // Falls back to "1" when the configuration or its phone code is missing; serverPhoneNumber
        // then turns 5551234 into 15551234.
        countryNumber = configDataManager.data?.common?.phoneCode() ?: "1"
        loadServerText()
    }

    // For ui module...
    fun getConfirmWarranty(): LiveData<Boolean> {
        // Each SUCCESS response becomes true, and its payload is dropped.
        return _registerWarranty.filter {
            it.status == SingleDataStatus.SUCCESS
        }.map { true }
    }

    fun getError(): LiveData<Throwable> {
        // Only ERROR responses pass, and their error is asserted non-null.
        return _registerWarranty.filter {
            it.status == SingleDataStatus.ERROR
        }.map { it.error!! }
    }

    fun getServerText(): LiveData<String> {
        return _registerWarrantyText
    }

    /**
     * Returns false only for a negative id. An id the manager does not know still returns true but
     * leaves productData unset.
     */
    fun loadCurrentProductData(productDataId: Long): Boolean {
        if (productDataId < 0) {
            SCareLog.e(TAG, "product id is invalid $productDataId")
            return false
        }
        ProductDataManager.getInstance().getProductData(productDataId)
            ?.let { this.productData = it }

        return true
    }

    fun initLiveData() {
        // Resets to the init status, which loading reads as false and which neither
        // getConfirmWarranty nor getError passes on.
        _registerWarranty.postValue(SingleDataResponse.init())
    }

    /**
     * A null or oversized image, a missing file key, a null main number or an empty purchaseDate
     * each ends in the ERROR state through doOnError. A throw inside flatMap becomes the Single's
     * error.
     */
    fun confirmWarranty() {
        var subscription: Disposable? = null
        val disposable =
            getImageFile(purchaseImage.value)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    repository.uploadReceiptImage(it)
                }.flatMap {
                    val fileObjectKey = it.fileObjectKey
                    // An upload reply without a key becomes an error, so disputeConfirm is not
                    // called.
                    if (fileObjectKey.isNullOrEmpty()) {
                        Single.error(FailToUploadException())
                    } else {
                        repository.disputeConfirm(
                            productData,
                            fileObjectKey,
                            purchaseDate.value!!.toServerWarrantyDateFormat(),
                            serverPhoneNumber(mainPhoneNumber.value)
                                ?: throw IllegalArgumentException("serverPhoneNumber is null"),
                            serverPhoneNumber(alterPhoneNumber.value)
                        )
                    }
                }.doOnSubscribe {
                    // Runs at subscription, before the image is read, so loading turns true at
                    // once.
                    _registerWarranty.postValue(SingleDataResponse.loading())
                }.doFinally {
                    // Inside its own initializer the local val cannot be read, so this is the
                    // class CompositeDisposable: finishing removes only this subscription from it.
                    subscription?.let { disposable.delete(it) }
                }.doOnSuccess {
                    _registerWarranty.postValue(SingleDataResponse.success(it))
                }.doOnError {
                    _registerWarranty.postValue(SingleDataResponse.error(it))

                    SCareLog.e(TAG, "confirmWarranty. doOnError:${it.message}")
                }.subscribe()

        // doFinally can remove this subscription only after this assignment has happened.
        subscription = disposable
        addDisposable(disposable)
    }

    private fun loadServerText() {
        var subscription: Disposable? = null
        // Runs once, from init. Text is posted only when non-empty, and errors are only logged, so
        // getServerText keeps no value after a failure.
        val disposable = repository.getWarrantyText()
            .subscribeOn(Schedulers.io())
            .doFinally {
                subscription?.let { disposable.delete(it) }
            }.doOnSuccess {
                if (it.text.isNotEmpty()) {
                    _registerWarrantyText.postValue(it.text)
                }
            }.doOnError {
                SCareLog.e(TAG, "loadServerText. doOnError:${it.message}")
            }.subscribe()

        subscription = disposable
        addDisposable(disposable)
    }

    /**
     * The lookup runs in a new coroutine on Dispatchers.IO that is not cancelled when the Single
     * is disposed. Null or failed conversion gives FailToGetImage, an oversized file gives
     * FileSizeExceedException, and any other file is emitted.
     */
    private fun getImageFile(uri: Uri?): Single<File> {
        return Single.create {
            CoroutineScope(Dispatchers.IO).launch {
                val file: File? = uri?.let {
                    it.toFile(context)
                }
                when {
                    file == null -> {
                        it.onError(FailToGetImage())
                    }
                    file.isPopFileSizeExceeded() -> {
                        it.onError(FileSizeExceedException())
                    }
                    else -> {
                        it.onSuccess(file)
                    }
                }
            }
        }
    }

    private fun addDisposable(d: Disposable) {
        disposable.add(d)
    }

    /**
     * Null stays null, so an absent alternate number passes through; any string, even an empty
     * one, gets the country code prepended.
     */
    private fun serverPhoneNumber(number: String?): String? {
        return number?.let {
            "$countryNumber$it"
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every subscription still tracked, so their callbacks no longer post results.
        disposable.clear()
    }

    companion object {
        const val TAG: String = "RegisterWarrantyViewModel"
    }
}
