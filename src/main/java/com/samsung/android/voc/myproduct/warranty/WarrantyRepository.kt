/*
 * Joins a remote warranty API with a local Room cache. Callers post a ProductData into
 * productDate, and observableWarranty then follows the cached row for that product's id.
 * getWarrantyRemote fetches from the server and writes any returned warranty into that cache in
 * the background, which updates the LiveData. disputeConfirm sends a confirmation with a receipt
 * file key and then runs the same refresh.
 */
package com.samsung.android.voc.myproduct.warranty

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap

import com.samsung.android.voc.data.device.DeviceInfo
import com.samsung.android.voc.data.product.ProductData
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.ConfirmWarrantyRequestBody
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.ConfirmWarrantyResponse
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.ContactInformation
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.WarrantyApi
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.WarrantyDeviceInfoPayload
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.WarrantyResponse
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.WarrantyTextResponse
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.WarrantyUploadImageResponse

import io.reactivex.Single

import java.io.File

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class WarrantyRepository(val context: Context) {
    /**
     * Built on first use, so creating the repository does not set up the API client.
     */
    private val repositoryRemote by lazy {
        WarrantyApi.getInstance(context)
    }

    /**
     * Created lazily like the API; internal, so other code in the module can reach the DAO
     * directly.
     */
    internal val repositoryMemory by lazy {
        ProductMemoryDataBase.getInstance(context).warrantyDao()
    }

    val productDate = MutableLiveData<ProductData>()
    /**
     * distinctUntilChanged ignores a re-posted ProductData that is equal by equals(), so the query
     * is not restarted; switchMap drops the old product's query when a different product arrives.
     */
    val observableWarranty = productDate.distinctUntilChanged().switchMap { product ->
        repositoryMemory.getWarranty(product.productId)
    }

    fun uploadReceiptImage(receipt: File): Single<WarrantyUploadImageResponse> {
        val body = MultipartBody.Part.createFormData("imageFile", receipt.name, receipt.asRequestBody("image/*".toMediaTypeOrNull()))
        return repositoryRemote.uploadReceipImage(body)
    }

    fun disputeConfirm(product: ProductData, fileObjectKey: String,
        purchaseDate: String, phoneNumber: String, alterNumber: String?): Single<ConfirmWarrantyResponse> {
        val serialNumber = product.serialNumber
        val imei = product.imei
        val modelName = product.modelName
        // Uses the running device's model name when the product has none, and logs the
        // substitution as an error.
        var takedModelName = modelName ?: DeviceInfo.modelName
        if (modelName == null) {
            Log.e(Logger.buildTag("WarrantyRepository"),
                "modelName by server is null. assigned DeviceInfo Model Name - $takedModelName")
        }
        return repositoryRemote.confirmWarranty(ConfirmWarrantyRequestBody(serialNumber,
            imei,
            takedModelName,
            fileObjectKey,
            purchaseDate,
            ContactInformation(phoneNumber, alterNumber))).flatMap {
            // The refresh result is thrown away and any refresh error is replaced. Once
            // confirmWarranty succeeds, the caller gets the confirmation response whether or not
            // the refresh works.
            val confirm = it
            getWarrantyRemote(product).map { confirm }.onErrorReturnItem(confirm)
        }
    }

    fun getWarrantyRemote(product: ProductData): Single<WarrantyResponse> {
        val serialNumber = product.serialNumber
        val imei = product.imei
        val modelName = product.modelName
        // Same model-name fallback as in disputeConfirm.
        var takedModelName = modelName ?: DeviceInfo.modelName
        if (modelName == null) {
            Log.e(Logger.buildTag("WarrantyRepository"),
                "modelName by server is null. assigned DeviceInfo Model Name - $takedModelName")
        }
        // A response without productWarranty is passed on unchanged, and nothing is cached.
        return repositoryRemote.getWarranty(WarrantyDeviceInfoPayload(imei, serialNumber, takedModelName))
            .flatMap { data ->
                data.productWarranty?.let {
                    // cache the received warranty in the local database
                    GlobalScope.launch {
                        repositoryMemory.insert(Warranty(product.productId,
                            it.warrantyDate,
                            it.inWarranty,
                            it.warrantyType,
                            it.disputeStatus))
                    }
                    // Emitted without waiting for the launched insert. Subscribers may see data
                    // before the row is written, and insert errors never reach this Single.
                    Single.just(data)
                } ?: Single.just(data)
            }
    }

    /**
     * Passes straight through to the API; nothing is cached.
     */
    fun getWarrantyText(): Single<WarrantyTextResponse> = repositoryRemote.getWarrantyText()

    /**
     * Reads only the local cache and makes no network call, so it fails if no refresh has stored
     * this product yet.
     */
    fun getWarrantySingle(productid: Long): Single<Warranty> = repositoryMemory.getWarrantyAsSingle(productid)
}
