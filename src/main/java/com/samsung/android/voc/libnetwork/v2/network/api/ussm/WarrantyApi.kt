/*
 * Declares Retrofit endpoints for US warranty lookup, warranty text, receipt image upload and
 * dispute confirmation, each returning an RxJava Single. One shared client is built on first
 * getInstance call with a default UsApiConfig and no mock server option.
 * MembersApiCaches.DefaultCache is named as the cache factory.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import android.content.Context
import com.samsung.android.voc.libnetwork.v2.network.MembersApiCaches
import com.samsung.android.voc.libnetwork.v2.network.api.annotation.Cache
import com.samsung.android.voc.libnetwork.v2.network.config.UsApiConfig
import com.samsung.android.voc.libnetwork.v2.network.membersApi
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

@Cache(factory = MembersApiCaches.DefaultCache::class)
interface WarrantyApi {

    @POST("/members/us/warranty")
    fun getWarranty(
        @Body deviceInfo: WarrantyDeviceInfoPayload
    ): Single<WarrantyResponse>

    @GET("/members/us/warranty/text")
    fun getWarrantyText(): Single<WarrantyTextResponse>

    /**
     * For this multipart upload the caller builds the MultipartBody.Part, including its form field
     * name, because the Part annotation here gives no name.
     */
    @POST("/members/us/dsr/receiptImage")
    @Multipart
    fun uploadReceipImage(
        @Part imageFile : MultipartBody.Part
    ): Single<WarrantyUploadImageResponse>

    @POST("/members/us/dsr/serviceRequest/dispute/confirm")
    fun confirmWarranty(
        @Body confirmWarranty: ConfirmWarrantyRequestBody
    ): Single<ConfirmWarrantyResponse>

    companion object {
        @Volatile
        private var INSTANCE: WarrantyApi? = null

        fun getInstance(context: Context): WarrantyApi {
            // Checks INSTANCE again inside the lock so concurrent first calls still build only one
            // client.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: build(context).also { INSTANCE = it }
            }
        }

        private fun build(context: Context): WarrantyApi {
            return Retrofit.Builder()
                .membersApi(context.applicationContext, WarrantyApi::class.java, UsApiConfig())
        }
    }
}
