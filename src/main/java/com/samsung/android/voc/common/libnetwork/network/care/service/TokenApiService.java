/*
 * A Retrofit interface for the token endpoint that the refresh interceptor detects by URL.
 */
package com.samsung.android.voc.common.libnetwork.network.care.service;

import com.samsung.android.voc.gethelp.common.libnetwork.network.care.data.resp.CreateTokenResp;

import io.reactivex.Single;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TokenApiService {

    /**
     * A form-encoded POST to "oauth/token" whose three arguments become the grant_type, sa_guid
     * and refresh_token fields. The result arrives as a Single.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Single<CreateTokenResp> refreshToken(@Field("grant_type") String grantType,
                                         @Field("sa_guid") String userId,
                                         @Field("refresh_token") String refreshToken);

}
