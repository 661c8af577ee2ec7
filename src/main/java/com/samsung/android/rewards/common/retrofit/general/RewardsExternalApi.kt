/*
 * Declares two GET endpoints whose query parameters come entirely from a caller-supplied map and
 * whose bodies are returned as Strings for the caller to parse.
 */
package com.samsung.android.rewards.common.retrofit.general

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.QueryMap

interface RewardsExternalApi {
    @GET("product/m1ContentList.as")
    fun getThemeList(@QueryMap parameter: Map<String,String>): Single<String>

    @GET("product/getContentCategoryProductList.as")
    fun getProductList(@QueryMap parameter: Map<String,String>): Single<String>
}
