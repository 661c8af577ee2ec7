/*
 * Declares the Retrofit call that PUTs one push log entry as the request body to a path built from
 * the push id and user id.
 */
package com.samsung.android.loyalty.network.http.push;

import com.samsung.android.loyalty.network.push.LoyaltyPushLogger;
import com.samsung.android.voc.common.network.model.BaseResponseVO;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface LoyaltyPushLogAPI {
    @PUT("loyalty/v1.0/push/result/{pushid}/related/users/{userid}")
    Call<BaseResponseVO<Void>> sendLog(@Path("pushid") String pushId, @Path("userid") String userId, @Body LoyaltyPushLogger.LoyaltyPushLogVo vo);
}
