/*
 * Declares two Retrofit GET calls to store product pages; each takes its whole query from a map
 * and returns the raw reply text through a Single.
 */
package com.samsung.android.rewards.common.retrofit.general;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface StoreAPI {

    @GET("product/getContentCategoryProductList.as") Single<String> getProductList(
            @QueryMap Map<String, String> queryKeys);

    @GET("product/m1ContentList.as") Single<String> getThemeList(@QueryMap Map<String, String> queryKeys);
}
