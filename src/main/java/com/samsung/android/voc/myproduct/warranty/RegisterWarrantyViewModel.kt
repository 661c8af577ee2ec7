/*
 * Runs the warranty registration screen. On creation it loads the warranty text, and it holds the
 * form inputs as LiveData. On confirm it turns the picked image into a File, converting HEIC to
 * JPEG, uploads it, then sends the confirmation with the returned object key and the
 * phone-code-prefixed contact values. Progress and outcome go into one confirmResult stream, from
 * which the success, error and loading views are derived. loadProduct must set productData before
 * confirmWarranty runs, because a lateinit read before assignment throws.
 */
package com.samsung.android.voc.myproduct.warranty

import android.app.Application
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.samsung.android.media.SemHEIFCodec
import com.samsung.android.voc.common.ui.SingleDataResponse
import com.samsung.android.voc.common.ui.SingleDataStatus
import com.samsung.android.voc.data.product.ProductData
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.ConfirmWarrantyResponse
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.ConfigDataManager
import unnamed.Dispatchers
import unnamed.FileExtensionUtil
import unnamed.FileNotResolvedException
import unnamed.ImageFileUtil
import unnamed.InvalidFileException
import unnamed.Logger
import unnamed.ProductManager
import unnamed.TagLogger
import unnamed.ThrowableUtil
import unnamed.UploadFailedException
import unnamed.ValueFormatter
import unnamed.combineWith
import unnamed.filter

@StabilityInferred(parameters = 0)
class RegisterWarrantyViewModel(application: Application, private val productManager: ProductManager, configDataManager: ConfigDataManager, private val dispatchers: Dispatchers) : AndroidViewModel(application) {
    private val context: Context by lazy { application.applicationContext }
    private val logger: TagLogger by lazy { TagLogger().apply { setTag("RegisterWarrantyViewModel") } }
    private val warrantyRepository: WarrantyRepository by lazy { WarrantyRepository(application) }
    /**
     * Tracks running subscriptions; each one removes itself in doFinally, and onCleared disposes
     * whatever is left.
     */
    private val disposables = CompositeDisposable()

    /**
     * Assigned only when loadProduct finds the product, so it stays unset when the lookup returns
     * null.
     */
    lateinit var productData: ProductData

    val productId: MutableLiveData<Long> = MutableLiveData()
    val imageUri: MutableLiveData<Uri> = MutableLiveData()
    val phoneNumber: MutableLiveData<String> = MutableLiveData()
    val emailAddress: MutableLiveData<String> = MutableLiveData()
    private val confirmResult: MutableLiveData<SingleDataResponse<ConfirmWarrantyResponse>> = MutableLiveData()
    private val _warrantyText: MutableLiveData<String> = MutableLiveData()
    /**
     * Only postLoading posts a LOADING response here; confirmWarranty posts pending instead.
     */
    private val loadingState: LiveData<Boolean> = confirmResult.map { result -> result.status == SingleDataStatus.LOADING }

    val phoneCode: String
    /**
     * The lambda ignores the image value and yields true when the phone number is non-empty; when
     * it is evaluated depends on combineWith.
     */
    val canSubmit: LiveData<Boolean> = imageUri.combineWith(phoneNumber) { _, main -> main.isNotEmpty() }

    val warrantyText: LiveData<String>
        get() = _warrantyText

    init {
        // Falls back to "1" when the config data, its common section or its phone code is null.
        phoneCode = configDataManager.getData()?.common?.phoneCode() ?: "1"
        loadWarrantyText()
    }

    fun observeSuccess(): LiveData<Boolean> {
        return confirmResult.filter { result -> result.status == SingleDataStatus.SUCCESS }
            .map { true }
    }

    fun observeError(): LiveData<Throwable> {
        return confirmResult.filter { result -> result.status == SingleDataStatus.ERROR }
            .map { it.error!! }
    }

    fun observeLoading(): LiveData<Boolean> = loadingState

    fun postLoading() {
        confirmResult.postValue(SingleDataResponse.loading())
    }

    /**
     * A negative id returns false; a valid id whose product is not found still returns true and
     * leaves productData as it was.
     */
    fun loadProduct(productId: Long): Boolean {
        if (productId < 0) {
            Log.e(logger.getTag(), logger.getPrefix() + "product id is invalid " + productId)
            return false
        }
        productManager.getProduct(productId)?.let {
            productData = it
        }
        return true
    }

    fun confirmWarranty() {
        var disposable: Disposable? = null
        // The disposable is read inside doFinally when the chain ends, so the finished
        // subscription removes itself from disposables.
        disposable = resolveFileSingle(imageUri.value)
            .subscribeOn(Schedulers.io())
            .flatMap { warrantyRepository.uploadImage(it) }
            .flatMap { uploadedFile ->
                if (uploadedFile.fileObjectKey.isNullOrEmpty()) {
                    Single.error(UploadFailedException())
                } else {
                    // The !! on productId and phoneNumber throw inside flatMap, and RxJava turns
                    // that into an error delivered to doOnError.
                    warrantyRepository.confirmWarranty(
                        productData,
                        uploadedFile.fileObjectKey,
                        ValueFormatter.format(productId.value!!),
                        withPhoneCode(phoneNumber.value)!!,
                        withPhoneCode(emailAddress.value)
                    )
                }
            }
            .doOnSubscribe { confirmResult.postValue(SingleDataResponse.pending()) }
            .doFinally { disposable?.let { disposables.delete(it) } }
            .doOnSuccess {
                confirmResult.postValue(SingleDataResponse.success(it))
            }.doOnError {
                // The failure is posted first so observeError sees it, then logged with
                // ThrowableUtil's description.
                confirmResult.postValue(SingleDataResponse.error(it))
                Log.e(logger.getTag(), logger.getPrefix() + "confirmWarranty. doOnError:" + ThrowableUtil.describe(it))
            }
            .subscribe()
            .also { addDisposable(it) }
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every tracked subscription, so no more results are posted after the view
        // model is gone.
        disposables.clear()
    }

    private fun loadWarrantyText() {
        var disposable: Disposable? = null
        disposable = warrantyRepository
            .getWarrantyText()
            .subscribeOn(Schedulers.io())
            .doFinally { disposable?.let { disposables.delete(it) } }
            .doOnSuccess {
                // Empty server text is skipped, so warrantyText keeps whatever value it had
                // before.
                if (it.text.isNotEmpty()) {
                    _warrantyText.postValue(it.text)
                }
            }
            .doOnError {
                Log.e(logger.getTag(), logger.getPrefix() + "loadServerText. doOnError:" + it.message)
            }
            .subscribe()
            .also { addDisposable(it) }
    }

    private fun resolveFileSingle(uri: Uri?): Single<File> {
        // Bridges a coroutine on dispatchers.io() into a Single; each exit path calls exactly one
        // emitter method and then returns.
        return Single.create { emitter ->
            CoroutineScope(dispatchers.io()).launch {
                // HEIC images are transcoded to a cached JPEG before upload
                val imageFile = ImageFileUtil.fromUri(context, uri)?.let {
                    // A HEIC source is transcoded into one fixed cache file, so every call
                    // overwrites the previous JPEG and the upload uses that copy rather than the
                    // source. A failed transcode is logged and gives InvalidFileException.
                    if (FileExtensionUtil.getExtension(it) == "heic") {
                        val jpgFilePath = File(context.cacheDir, "heicToJpg.jpg")
                        jpgFilePath.createNewFile()
                        try {
                            transcodeHeic(it.absolutePath, jpgFilePath.absolutePath)
                        } catch (e: Exception) {
                            emitter.onError(InvalidFileException())
                            return@launch
                        }
                        jpgFilePath
                    } else {
                        it
                    }
                }

                // Reached when ImageFileUtil.fromUri returns null for the uri.
                if (imageFile == null) {
                    emitter.onError(FileNotResolvedException())
                    return@launch
                }

                // For HEIC sources this checks the transcoded JPEG, not the original file.
                if (ImageFileUtil.isInvalid(imageFile)) {
                    emitter.onError(InvalidFileException())
                    return@launch
                }

                emitter.onSuccess(imageFile)
            }
        }
    }

    private fun transcodeHeic(srcPath: String, newPath: String) {
        try {
            // Logs the failure and rethrows it, so resolveFileSingle can map it to
            // InvalidFileException.
            SemHEIFCodec.transcode(srcPath, newPath, 1)
        } catch (e: Exception) {
            Logger.error(e.toString())
            throw e
        }
    }

    private fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * A null input stays null; otherwise the code is joined with no separator, e.g. code "82" and
     * "1012345678" give "821012345678".
     */
    private fun withPhoneCode(phoneNumber: String?): String? {
        return phoneNumber?.let {
            "${phoneCode}${it}"
        }
    }
}
