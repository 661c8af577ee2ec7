/*
 * Retrofit interface with one GET for the loyalty purchase lookup. It puts the purchase service id
 * into the path and the user id into the query, and returns the result wrapped in BaseResponseVO.
 */
package com.samsung.android.loyalty.network.http.purchase;

import com.samsung.android.loyalty.network.model.purchase.ResPurchaseOneVO;
import com.samsung.android.voc.common.network.model.BaseResponseVO;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PurchaseAPI {
    @GET("/loyalty/v2.0/offers/purchase/{purchaseserviceid}")
    Call<BaseResponseVO<ResPurchaseOneVO>> getPurchaseById(
            @Path("purchaseserviceid") String pPurchaseServiceId,
            @Query("userid") String pUserId);
}
