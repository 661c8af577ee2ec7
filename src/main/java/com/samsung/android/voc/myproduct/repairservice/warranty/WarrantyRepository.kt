/*
 * Combines a remote warranty API with a local warranty table, keyed by product id. Remote lookups
 * return the server response and also copy any warranty found into the local table. Observers read
 * the stored record through observableWarranty, which follows whichever product was last set in
 * productDate. Confirming a dispute sends the receipt key and contact details, then refreshes the
 * warranty so the stored record can pick up the new status.
 */
package com.samsung.android.voc.myproduct.repairservice.warranty

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.ConfirmWarrantyRequestBody
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.ConfirmWarrantyResponse
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.ContactInformation
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.WarrantyApi
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.WarrantyDeviceInfoPayload
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.WarrantyResponse
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.WarrantyTextResponse
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.WarrantyUploadImageResponse
import com.samsung.android.voc.myproduct.ProductData
import io.reactivex.Single
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class WarrantyRepository(val context: Context) {

    /**
     * Both stores are created lazily, so the API client and the database are only obtained on
     * first use.
     */
    private val repositoryRemote by lazy { WarrantyApi.getInstance(context) }

    private val repositoryMemory by lazy { ProductDataBase.getInstance(context).warrantyDao() }


    val productDate = MutableLiveData<ProductData>()
    /**
     * distinctUntilChanged skips a re-query when an equal ProductData is posted again. switchMap
     * drops the previous product's source, so only the latest product's row is observed.
     */
    val observableWarranty : LiveData<Warranty> = productDate.distinctUntilChanged().switchMap {
        return@switchMap repositoryMemory.getWarranty(it.productId)
    }

    fun getWarrantyRemote( product : ProductData ) : Single<WarrantyResponse> {

        return repositoryRemote.getWarranty(WarrantyDeviceInfoPayload(product.imei, product.serialNumber, product.modelName.orEmpty()))
            .flatMap FlatMapPhase@{response->
                with(response.productWarranty){
                    // The Single emits the same response whether or not a warranty came back. A
                    // null productWarranty just skips the local write.
                    return@FlatMapPhase if(this != null) {
                        // Cache the received warranty info locally
                        GlobalScope.launch {
                            // The launch is not awaited, so the response can be emitted before
                            // this row is stored. observableWarranty reflects the change once the
                            // insert completes.
                            repositoryMemory.insert(Warranty(
                                product.productId,
                                this@with.warrantyDate,
                                this@with.inWarranty,
                                this@with.warrantyType,
                                this@with.disputeStatus))
                        }
                        Single.just(response)
                    } else Single.just(response)
            }
        }
    }

    fun getWarrantySingle(productid : Long) : Single<Warranty> {

       return repositoryMemory.getWarrantyAsSingle(productid)
    }

    fun getWarrantyText() : Single<WarrantyTextResponse> {
        return repositoryRemote.getWarrantyText()
    }

    /**
     * Sends the file as the multipart field "imageFile", under its own file name with a wildcard
     * image media type.
     */
    fun uploadReceiptImage(receipt: File): Single<WarrantyUploadImageResponse> {
        return repositoryRemote.uploadReceipImage(
            MultipartBody.Part.createFormData("imageFile",
                receipt.name,
                receipt.asRequestBody("image/*".toMediaTypeOrNull()))
        )
    }

    fun disputeConfirm(product: ProductData,
                       fileObjectKey : String,
                       purchaseDate : String,
                       phoneNumber : String,
                       alterNumber : String? = null ) : Single<ConfirmWarrantyResponse> {

        return repositoryRemote.confirmWarranty(
            ConfirmWarrantyRequestBody(product.serialNumber,
                product.imei,
                product.modelName.orEmpty(),
                fileObjectKey,
                purchaseDate,
                ContactInformation(phoneNumber , alterNumber)))
            .flatMap {
                // The refresh result is discarded and the confirm response is emitted instead. If
                // the refresh fails, onErrorReturnItem still yields the confirm response. Errors
                // from confirmWarranty itself still propagate.
                getWarrantyRemote(product).map { _ -> it }.onErrorReturnItem(it)
            }
    }

    /**
     * Writes a fixed Warranty row for the product's id straight into the local table, without
     * calling the server.
     */
    fun testWarrantyInsert(product: ProductData) {
        GlobalScope.launch {
            repositoryMemory.insert(Warranty(
                product.productId,
                "20180630",
                false,
                "SUBMITTED",
                "SUBMITTED"))
        }
    }

}
