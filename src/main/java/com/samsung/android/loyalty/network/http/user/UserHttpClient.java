/*
 * Holds one lazily built client for the loyalty server's UserAPI requests. Each request method
 * reads the account from the UserData singleton at call time, not when the client is built, and
 * passes those values to the matching UserAPI call. The call is then enqueued with a BaseCallback,
 * so answers arrive asynchronously. Most methods wrap the listener in a NetworkCacheInterceptor
 * under a fixed key; the settings key also carries the csc and mcc it was given. The push id and
 * marketing updates hand their listener straight to BaseCallback. A static method builds an
 * interceptor without sending any request.
 */
package com.samsung.android.loyalty.network.http.user;

import android.os.Build;

import com.samsung.android.loyalty.network.http.BaseUrl;
import com.samsung.android.loyalty.network.model.user.device.UserDeviceListGetResponseVO;
import com.samsung.android.loyalty.network.model.user.device.UserDevicePushIdRequestVO;
import com.samsung.android.loyalty.network.model.user.device.UserDevicePushIdResponseVO;
import com.samsung.android.loyalty.network.model.user.device.UserReceiveMarketingInfoResponseVO;
import com.samsung.android.loyalty.network.model.user.device.UserDeviceRegisterRequest;
import com.samsung.android.loyalty.network.model.user.device.UserDeviceRegisterResponseVO;
import com.samsung.android.loyalty.network.model.user.device.UserDeviceUpdateRequest;
import com.samsung.android.loyalty.network.model.user.device.UserDeviceUpdateResponseVO;
import com.samsung.android.loyalty.network.model.user.user.SspUserGetResponseVO;
import com.samsung.android.loyalty.network.model.user.user.UserGetResponseVO;
import com.samsung.android.loyalty.network.model.user.user.UserOptionalVO;
import com.samsung.android.loyalty.network.model.user.user.UserSettingGetResponseVO;
import com.samsung.android.loyalty.network.model.user.user.UserUpdateResponseVO;
import com.samsung.android.loyalty.network.model.user.user.UserWithdrawResponseVO;
import com.samsung.android.loyalty.signin.UserData;
import com.samsung.android.voc.common.network.http.BaseCallback;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.HttpClient;
import com.samsung.android.voc.common.network.http.NetworkCacheInterceptor;
import com.samsung.android.voc.common.network.http.NetworkCacheListener;
import com.samsung.android.voc.data.config.CommonData;

import java.util.HashMap;
import java.util.Locale;

/**
 * Client of the loyalty server's member requests: the member record and its update, the member
 * settings of the device's country, the member's devices and a device's update. Each goes out for
 * the signed-in account (its user id and token) and this device's loyalty id.
 */
public class UserHttpClient extends HttpClient<UserAPI> {
    /**
     * Stays null until the first getInstance call.
     */
    private static UserHttpClient mUserHttpClient = null;

    private UserHttpClient() {
        // The base URL is fixed when the instance is built, so a later voc.server property does
        // not change it.
        super(BaseUrl.LOYALTY.getUrl(), new HashMap<String, String>());
    }

    public static UserHttpClient getInstance() {
        // Same double-checked creation as the other clients. The inner test stops a second
        // instance when two threads race past the outer one.
        if (mUserHttpClient == null) {
            synchronized (UserHttpClient.class) {
                if (mUserHttpClient == null) {
                    mUserHttpClient = new UserHttpClient();
                }
            }
        }
        return mUserHttpClient;
    }

    public void getUserSspProfileHomeInfo(BaseListener<SspUserGetResponseVO> baseListener, NetworkCacheListener<SspUserGetResponseVO> networkCacheListener) {
        UserData userData = UserData.getInstance();
        // All four values are strings, so their order has to match UserAPI's parameters: user id,
        // token, device id, then the SPay serial number. The serial number needs a Context, which
        // is taken from CommonData.
        getAPI().getUserSspProfileHomeInfo(userData.getSaUserId(), userData.getAuthorisationToken(), userData.getUserDeviceId(), userData.getSPaySerialNo(CommonData.getInstance().getContext()))
                .enqueue(new BaseCallback(new NetworkCacheInterceptor(SspUserGetResponseVO.class, "loyalty_ssp_profile_homeinfo", baseListener, networkCacheListener, true)));
    }

    /** The member's profile home info as last fetched, from the cache alone. */
    public static void getUserSspProfileHomeInfoCache(NetworkCacheListener<SspUserGetResponseVO> networkCacheListener) {
        // Uses the same class and key as getUserSspProfileHomeInfo, so it reaches what that
        // request stored. No request is made and the interceptor is not kept. Whatever reaches
        // networkCacheListener must come from this construction alone.
        new NetworkCacheInterceptor(SspUserGetResponseVO.class, "loyalty_ssp_profile_homeinfo", null, networkCacheListener, true);
    }

    /** Registers this device for the signed-in member, with the device's country, carrier and ids. */
    public void registerUserDevice(BaseListener<UserDeviceRegisterResponseVO> baseListener) {
        UserData userData = UserData.getInstance();
        UserDeviceRegisterRequest request = new UserDeviceRegisterRequest();
        request.setCarrierSalesCode(userData.getCSC());
        // The MCC reader needs a Context, which comes from CommonData's app-wide one.
        request.setMobileCountryCode(userData.getMCC(CommonData.getInstance().getContext()));
        // Only the language part of the default locale is sent, so en_US gives "en".
        request.setLanguageCode(Locale.getDefault().getLanguage());
        request.setDeviceImei(userData.getDeviceIMEI());
        request.setDeviceModelName(Build.MODEL);
        request.setDeviceSerialNo(userData.getDeviceSerialNo());
        // Registration sends the user id and token but no device id, unlike the other member
        // calls.
        getAPI().registerUserDevice(userData.getSaUserId(), userData.getAuthorisationToken(), request)
                .enqueue(new BaseCallback(new NetworkCacheInterceptor(UserDeviceRegisterResponseVO.class, "loyalty_user_device_register", baseListener, null, false)));
    }

    public void withdrawUser(BaseListener<UserWithdrawResponseVO> baseListener) {
        UserData userData = UserData.getInstance();
        // Withdrawal goes out for the signed-in account and this device's id, with no cache
        // listener.
        getAPI().withdrawUser(userData.getSaUserId(), userData.getAuthorisationToken(), userData.getUserDeviceId())
                .enqueue(new BaseCallback(new NetworkCacheInterceptor(UserWithdrawResponseVO.class, "loyalty_user_withdraw", baseListener, null, false)));
    }

    public void getUser(BaseListener<UserGetResponseVO> baseListener, NetworkCacheListener<UserGetResponseVO> networkCacheListener) {
        UserData userData = UserData.getInstance();
        // The account values are read at call time, so a sign-in change affects the next call.
        getAPI().getUser(userData.getSaUserId(), userData.getAuthorisationToken(), userData.getUserDeviceId())
                .enqueue(new BaseCallback(new NetworkCacheInterceptor(UserGetResponseVO.class, "loyalty_user", baseListener, networkCacheListener, true)));
    }

    public void updateUser(UserOptionalVO userOptionalVO, BaseListener<UserUpdateResponseVO> baseListener) {
        UserData userData = UserData.getInstance();
        // The caller's optional profile goes as the last argument, after the same three account
        // values as getUser.
        getAPI().updateUser(userData.getSaUserId(), userData.getAuthorisationToken(), userData.getUserDeviceId(), userOptionalVO)
                .enqueue(new BaseCallback(new NetworkCacheInterceptor(UserUpdateResponseVO.class, "loyalty_user_update", baseListener, null, false)));
    }

    public void getUserSetting(String csc, String mcc, BaseListener<UserSettingGetResponseVO> baseListener, NetworkCacheListener<UserSettingGetResponseVO> networkCacheListener) {
        // Only the token comes from UserData. The csc and mcc come from the caller and are also
        // appended to the key, so csc "XAA" with mcc "310" is stored as
        // "loyalty_user_setting_XAA310".
        getAPI().getUserSetting(csc, mcc, UserData.getInstance().getAuthorisationToken())
                .enqueue(new BaseCallback(new NetworkCacheInterceptor(UserSettingGetResponseVO.class, "loyalty_user_setting_" + csc + mcc, baseListener, networkCacheListener, false)));
    }

    public void getUserDeviceList(BaseListener<UserDeviceListGetResponseVO> baseListener, NetworkCacheListener<UserDeviceListGetResponseVO> networkCacheListener) {
        UserData userData = UserData.getInstance();
        // The device list is asked for with the user id and token only, with no device id.
        getAPI().getUserDeviceList(userData.getSaUserId(), userData.getAuthorisationToken())
                .enqueue(new BaseCallback(new NetworkCacheInterceptor(UserDeviceListGetResponseVO.class, "loyalty_user_devices", baseListener, networkCacheListener, true)));
    }

    public void updateUserDevice(UserDeviceUpdateRequest request, BaseListener<UserDeviceUpdateResponseVO> baseListener) {
        UserData userData = UserData.getInstance();
        // The order here is user id, device id, token, which differs from getUser's user id,
        // token, device id. It follows this UserAPI method's parameters, and since all three are
        // strings a swap would still compile.
        getAPI().updateUserDevice(userData.getSaUserId(), userData.getUserDeviceId(), userData.getAuthorisationToken(), request)
                .enqueue(new BaseCallback(new NetworkCacheInterceptor(UserDeviceUpdateResponseVO.class, "loyalty_user_device_update", baseListener, null, false)));
    }

    /** Sends this device's push id (the FCM or the SPP one) for the member's device. */
    public void updateUserDevicePushId(String gcmId, String sppId, BaseListener<UserDevicePushIdResponseVO> baseListener) {
        UserData userData = UserData.getInstance();
        // Both push ids go in one request object, and the answer reaches baseListener with no
        // cache key.
        getAPI().updateUserDevicePushId(userData.getSaUserId(), userData.getUserDeviceId(), userData.getAuthorisationToken(), new UserDevicePushIdRequestVO(gcmId, sppId))
                .enqueue(new BaseCallback(baseListener));
    }

    /** Sends whether the member takes marketing messages on this device. */
    public void updateUserReceiveMarketingInfo(boolean receive, BaseListener<UserReceiveMarketingInfoResponseVO> baseListener) {
        UserData userData = UserData.getInstance();
        // The flag is passed as given, together with the account's user id, device id and token.
        getAPI().updateUserReceiveMarketingInfo(userData.getSaUserId(), userData.getUserDeviceId(), userData.getAuthorisationToken(), receive)
                .enqueue(new BaseCallback(baseListener));
    }
}
