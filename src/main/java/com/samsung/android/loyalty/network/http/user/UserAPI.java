/*
 * Declares the Retrofit endpoints of the loyalty user service: reading a profile summary, reading,
 * updating and withdrawing the user, reading settings, and listing, registering and updating the
 * user's devices, including a device's push id and marketing consent. Each method only builds a
 * Call; nothing is sent until the caller runs it with execute or enqueue, and every answer comes
 * back wrapped in BaseResponseVO. Most calls name the user through the {userId} path segment and
 * carry the caller's token in the Authorization header. Device-scoped calls pass the device id
 * either as a header or as a second path segment.
 */
package com.samsung.android.loyalty.network.http.user;

import com.samsung.android.loyalty.network.model.user.device.UserDeviceListGetResponseVO;
import com.samsung.android.loyalty.network.model.user.device.UserDevicePushIdRequestVO;
import com.samsung.android.loyalty.network.model.user.device.UserDevicePushIdResponseVO;
import com.samsung.android.loyalty.network.model.user.device.UserReceiveMarketingInfoResponseVO;
import com.samsung.android.loyalty.network.model.user.device.UserDeviceUpdateRequest;
import com.samsung.android.loyalty.network.model.user.device.UserDeviceUpdateResponseVO;
import com.samsung.android.loyalty.network.model.user.device.UserDeviceRegisterRequest;
import com.samsung.android.loyalty.network.model.user.device.UserDeviceRegisterResponseVO;
import com.samsung.android.loyalty.network.model.user.user.SspUserGetResponseVO;
import com.samsung.android.loyalty.network.model.user.user.UserWithdrawResponseVO;
import com.samsung.android.loyalty.network.model.user.user.UserGetResponseVO;
import com.samsung.android.loyalty.network.model.user.user.UserOptionalVO;
import com.samsung.android.loyalty.network.model.user.user.UserSettingGetResponseVO;
import com.samsung.android.loyalty.network.model.user.user.UserUpdateResponseVO;
import com.samsung.android.voc.common.network.model.BaseResponseVO;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserAPI {
    /**
     * Retrofit replaces {userId} with the URL-encoded userId argument. This call also carries the
     * device id and the x-loyalty-imei value as headers next to the token.
     */
    @GET("loyalty/v2.0/user/{userId}/sspprofile/homeinfo")
    Call<BaseResponseVO<SspUserGetResponseVO>> getUserSspProfileHomeInfo(
            @Path("userId") String userId,
            @Header("Authorization") String accessToken,
            @Header("deviceId") String deviceId,
            @Header("x-loyalty-imei") String imeiChecksum);

    /**
     * The request object goes out as the body, serialised by whatever converter the Retrofit
     * instance is built with.
     */
    @POST("loyalty/v2.0/user/{userId}/device")
    Call<BaseResponseVO<UserDeviceRegisterResponseVO>> registerUserDevice(
            @Path("userId") String userId,
            @Header("Authorization") String accessToken,
            @Body UserDeviceRegisterRequest request);

    /**
     * Same path as getUser and updateUser. Only the HTTP verb tells withdrawing, reading and
     * updating the user apart, so changing a verb changes the action.
     */
    @DELETE("loyalty/v2.0/user/{userId}")
    Call<BaseResponseVO<UserWithdrawResponseVO>> withdrawUser(
            @Path("userId") String userId,
            @Header("Authorization") String accessToken,
            @Header("deviceId") String deviceId);

    @GET("loyalty/v2.0/user/{userId}")
    Call<BaseResponseVO<UserGetResponseVO>> getUser(
            @Path("userId") String userId,
            @Header("Authorization") String accessToken,
            @Header("deviceId") String deviceId);

    /**
     * Unlike registerUserDevice, the device id travels here as a header, not in the path.
     */
    @PUT("loyalty/v2.0/user/{userId}")
    Call<BaseResponseVO<UserUpdateResponseVO>> updateUser(
            @Path("userId") String userId,
            @Header("Authorization") String accessToken,
            @Header("deviceId") String deviceId,
            @Body UserOptionalVO userOptionalVO);

    /**
     * The only call with no {userId}; the user is known to the server only through the token,
     * while csc and mcc go in the query string.
     */
    @GET("loyalty/v2.0/user/setting")
    Call<BaseResponseVO<UserSettingGetResponseVO>> getUserSetting(
            @Query("csc") String csc,
            @Query("mcc") String mcc,
            @Header("Authorization") String accessToken);

    /**
     * Plural "devices" lists every device of the user, whereas the singular "device" paths act on
     * one.
     */
    @GET("loyalty/v2.0/user/{userId}/devices")
    Call<BaseResponseVO<UserDeviceListGetResponseVO>> getUserDeviceList(
            @Path("userId") String userId,
            @Header("Authorization") String accessToken);

    /**
     * Here deviceId is a path segment, so it must be the id the server uses for that device, not a
     * header value.
     */
    @PUT("loyalty/v2.0/user/{userId}/device/{deviceId}")
    Call<BaseResponseVO<UserDeviceUpdateResponseVO>> updateUserDevice(
            @Path("userId") String userId,
            @Path("deviceId") String deviceId,
            @Header("Authorization") String accessToken,
            @Body UserDeviceUpdateRequest request);

    /**
     * Same device path as updateUserDevice with a "pushid" suffix; the new push id goes in the
     * request body.
     */
    @PUT("loyalty/v2.0/user/{userId}/device/{deviceId}/pushid")
    Call<BaseResponseVO<UserDevicePushIdResponseVO>> updateUserDevicePushId(
            @Path("userId") String userId,
            @Path("deviceId") String deviceId,
            @Header("Authorization") String accessToken,
            @Body UserDevicePushIdRequestVO request);

    @PUT("loyalty/v2.0/user/{userId}/device/{deviceId}/marketing")
    Call<BaseResponseVO<UserReceiveMarketingInfoResponseVO>> updateUserReceiveMarketingInfo(
            @Path("userId") String userId,
            @Path("deviceId") String deviceId,
            @Header("Authorization") String accessToken,
            @Query("receiveMarketingInformationYn") boolean receiveMarketingInformation);
}
