package com.samsung.android.loyalty.network.http.benefit.purchase;

import com.samsung.android.loyalty.network.model.benefit.billing.EncPaymentPayload;
import com.samsung.android.loyalty.network.model.benefit.billing.PaymentDataVO;
import com.samsung.android.voc.common.network.model.BaseResponseVO;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The loyalty server's care-pack purchase requests: the payment data of a product, sent the
 * encrypted payload, and the product that changes the card of a Korean credit card purchase.
 */
public interface PrePurchaseAPI {
    @POST("/loyalty/v2.0/offers/prepurchase/{bspProductId}/paymentdata")
    Call<BaseResponseVO<PaymentDataVO>> createPaymentDataEncrypt(
            @Path("bspProductId") int bspProductId,
            @Body EncPaymentPayload encPaymentPayload);

    @GET("/loyalty/v2.0/offers/prepurchase/cardchange")
    Call<BaseResponseVO<PaymentDataVO>> getChgKorCreditCardProduct(
            @Query("country") String iso3CountryCode);
}
