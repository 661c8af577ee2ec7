/*
 * Declares a Retrofit form-encoded POST that updates a policy time, sending each map entry as one
 * form field.
 */
package com.samsung.android.voc.common.data.http

import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface CommonApi {

    @FormUrlEncoded
    @Headers("urlname:V2")
    @POST("home/UpdatePolicyTime")
    fun updatePolicyTime(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<CommonResponseData<Any>>

}
