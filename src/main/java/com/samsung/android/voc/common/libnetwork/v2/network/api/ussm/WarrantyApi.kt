/*
 * Declares the Retrofit endpoints for the US warranty flow: device warranty lookup, warranty text,
 * multipart receipt image upload and dispute confirmation. Each call returns an RxJava Single that
 * runs when subscribed. The companion object builds one shared instance through membersApi with
 * UsApiConfig. The interface carries a Cache annotation that names the default cache factory.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.ussm

import android.content.Context

import com.samsung.android.voc.common.libnetwork.v2.network.MembersApiCaches
import com.samsung.android.voc.common.libnetwork.v2.network.membersApi
import com.samsung.android.voc.common.libnetwork.v2.network.api.annotation.Cache
import com.samsung.android.voc.common.libnetwork.v2.network.config.UsApiConfig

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
    companion object {
        @Volatile
        private var INSTANCE: WarrantyApi? = null

        fun getInstance(context: Context): WarrantyApi {
            // Double-checked locking: the volatile read skips the lock once the instance is set,
            // and the second check inside synchronized stops two threads from both building one.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: build(context).also {
                    INSTANCE = it
                }
            }
        }

        /**
         * Uses the application context because the singleton outlives any Activity that first asks
         * for it.
         */
        private fun build(context: Context): WarrantyApi {
            return membersApi(
                retrofitBuilder = Retrofit.Builder(),
                context = context.applicationContext,
                apiClass = WarrantyApi::class.java,
                apiConfig = UsApiConfig(),
            )
        }
    }

    @POST("/members/us/warranty")
    fun getWarranty(@Body deviceInfo: WarrantyDeviceInfoPayload): Single<WarrantyResponse>

    @GET("/members/us/warranty/text")
    fun getWarrantyText(): Single<WarrantyTextResponse>

    /**
     * Sends the receipt as a single multipart part; the response returns a file object key for it.
     */
    @Multipart
    @POST("/members/us/dsr/receiptImage")
    fun uploadReceipImage(@Part imageFile: MultipartBody.Part): Single<WarrantyUploadImageResponse>

    @POST("/members/us/dsr/serviceRequest/dispute/confirm")
    fun confirmWarranty(@Body confirmWarranty: ConfirmWarrantyRequestBody): Single<ConfirmWarrantyResponse>
}
