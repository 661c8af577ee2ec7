/*
 * Declares the Retrofit endpoints of the loyalty v2.0 coupon API. Each one returns a Call of
 * BaseResponseVO that the caller enqueues or executes. Every request except issueCoupon sends the
 * session key as a header.
 */
package unnamed;

import com.samsung.android.loyalty.network.model.benefit.coupon.IssuingCouponVO;
import com.samsung.android.loyalty.network.model.benefit.coupon.UpdatingCouponRequestVO;
import com.samsung.android.loyalty.network.model.benefit.coupon.UserCouponContainerVO;
import com.samsung.android.loyalty.network.model.benefit.coupon.UserCouponVO;
import com.samsung.android.voc.common.network.model.BaseResponseVO;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The loyalty server's coupon requests (CouponHttpClient): a coupon, a user's coupons, a coupon's use and issue. */
public interface CouponApi {
    /**
     * This overload takes two arguments and fetches one coupon by the id in its path.
     */
    @GET("loyalty/v2.0/coupons/{couponId}")
    Call<BaseResponseVO<UserCouponVO>> getCouponsByUser(@Path("couponId") String couponId, @Header("sessionKey") String sessionKey);

    /**
     * This list is paged: pagesize and pagenum go as query parameters, and available is sent as
     * text.
     */
    @GET("loyalty/v2.0/users/{userId}/coupons")
    Call<BaseResponseVO<UserCouponContainerVO>> getCouponsByUser(@Path("userId") String userId, @Header("sessionKey") String sessionKey,
            @Query("available") String available, @Query("pagesize") int size, @Query("pagenum") int page);

    /**
     * The body describes the change, and the answer carries no detail (Void).
     */
    @PUT("loyalty/v2.0/coupons/{couponId}")
    Call<BaseResponseVO<Void>> updateUserCoupon(@Path("couponId") String couponId, @Header("sessionKey") String sessionKey, @Body UpdatingCouponRequestVO request);

    /**
     * The call sends an IssuingCouponVO, gets one back and carries no session key header.
     */
    @POST("loyalty/v2.0/coupons/{couponId}/issue")
    Call<BaseResponseVO<IssuingCouponVO>> issueCoupon(@Path("couponId") String couponId, @Body IssuingCouponVO request);
}
