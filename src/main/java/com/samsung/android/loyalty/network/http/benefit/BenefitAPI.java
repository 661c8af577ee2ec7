/*
 * Declares the Retrofit endpoint that fetches one page of offers tied to a user. The device ID
 * goes in a header, and the page number and page size go in as query parameters.
 */
package com.samsung.android.loyalty.network.http.benefit;

import com.samsung.android.loyalty.network.model.benefit.BenefitListVO;
import com.samsung.android.voc.common.network.model.BaseResponseVO;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BenefitAPI {
    /**
     * userId fills the path segment of a URL that is relative to the base URL the client is built
     * with.
     */
    @GET("offers/related/users/{userId}")
    public Call<BaseResponseVO<BenefitListVO>> getBenefitList(@Path("userId") String userId, @Header("deviceId") String deviceId, @Query("pagenum") int pageNum, @Query("pagesize") int pageSize);
}
