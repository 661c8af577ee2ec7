/*
 * Declares a Retrofit endpoint that POSTs a form-encoded request to oauth/token. It sends
 * grant_type, sa_guid and refresh_token as fields. The parsed CreateTokenResp is returned as a
 * single RxJava emission.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.care.service;

import com.samsung.android.voc.gethelp.common.libnetwork.network.care.data.resp.CreateTokenResp;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TokenApiService {
    /**
     * SA Refresh Token으로 토큰 갱신 요청
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Single<CreateTokenResp> refreshToken(
            @Field("grant_type") String grantType,
            @Field("sa_guid") String saGuid,
            @Field("refresh_token") String refreshToken
    );
}
