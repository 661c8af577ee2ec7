package com.samsung.android.loyalty.network.http.user;

import com.samsung.android.loyalty.network.model.user.user.SspUserGetResponseVO;
import com.samsung.android.voc.common.network.model.BaseResponseVO;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/**
 * Retrofit endpoint that fetches one user's profile home info; userId fills the path placeholder,
 * and the token, device id and IMEI checksum are sent as headers on every call.
 */
public interface UserAPI {
    @GET("loyalty/v2.0/user/{userId}/sspprofile/homeinfo")
    Call<BaseResponseVO<SspUserGetResponseVO>> getUserSspProfileHomeInfo(
            @Path("userId") String userId,
            @Header("Authorization") String accessToken,
            @Header("deviceId") String deviceId,
            @Header("x-loyalty-imei") String imeiChecksum);
}
