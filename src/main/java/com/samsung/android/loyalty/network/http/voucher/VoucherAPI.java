/*
 * Declares three Retrofit endpoints for a user's coupons: a paged list filtered by the valid query
 * value, issuing a coupon from a request body, and updating an issued coupon for a user. Every
 * path value is placed into a URL relative to the client's base URL.
 */
package com.samsung.android.loyalty.network.http.voucher;

import com.samsung.android.loyalty.network.model.voucher.IssuingVoucherVO;
import com.samsung.android.loyalty.network.model.voucher.UpdatingVoucherRequestVO;
import com.samsung.android.loyalty.network.model.voucher.UserVoucherContainerVO;
import com.samsung.android.loyalty.network.model.voucher.UserVoucherVO;
import com.samsung.android.voc.common.network.model.BaseResponseVO;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface VoucherAPI {
    @GET("offers/coupons/related/users/{userId}")
    public Call<BaseResponseVO<UserVoucherContainerVO>> getVouchersByUser(@Path("userId") String userId, @Query("pagesize") int pageSize, @Query("pagenum") int pageNum, @Query("valid") String valid);

    /**
     * couponId fills the path segment. issuingVoucherVO is written as the request body by the
     * converter the client is built with.
     */
    @POST("offers/coupons/{couponId}")
    public Call<BaseResponseVO<UserVoucherVO>> issueVoucher(@Path("couponId") String couponId, @Body IssuingVoucherVO issuingVoucherVO);

    /**
     * Both the issued coupon ID and the user ID are needed in the path, and the update itself
     * travels in the body.
     */
    @PUT("offers/coupons/{issuedcouponid}/related/users/{userid}")
    public Call<BaseResponseVO<UserVoucherContainerVO>> updateUserCoupon(@Path("issuedcouponid") String issuedCouponId, @Path("userid") String userId, @Body UpdatingVoucherRequestVO updatingVoucherRequestVO);
}
