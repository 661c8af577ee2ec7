/*
 * Gives the loyalty code one entry point for user, account and device identity. Stored member
 * state goes to LoyaltyData and the account name and login id go to SamsungAccountData, both
 * singletons held in final fields. Access token, user id and country code are read live from the
 * SA_AUTH_DATA global data, and device values come from system wrappers. setSsp copies a user
 * response into the stored fields, and getSPaySerialNo derives a hashed device identifier from the
 * IMEI and hardware serial.
 */
package com.samsung.android.loyalty.signin;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.network.model.user.user.SspUserGetResponseVO;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.data.data.AccountDataWrapper;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.security.MessageDigest;

public class UserData {
    private static volatile UserData instance;
    private final SamsungAccountData mSamsungData;
    private final LoyaltyData mLoyaltyData;

    private UserData() {
        mSamsungData = SamsungAccountData.getInstance();
        mLoyaltyData = LoyaltyData.getInstance();
    }

    public static UserData getInstance() {
        // Double-checked locking on a volatile field; the constructor also creates both stores on
        // first use.
        if (instance == null) {
            synchronized (UserData.class) {
                if (instance == null) {
                    instance = new UserData();
                }
            }
        }
        return instance;
    }

    void resetLoyaltyData() {
        // Drops the registration flags and stored device id only; names, URL and maintenance data
        // remain.
        mLoyaltyData.reset();
    }

    public String getProductCode() {
        String mProductCode = SecUtilityWrapper.getProductCode();
        // An empty product code is returned as null, so callers see one value for both a missing
        // and an empty code.
        if (mProductCode ==  null || mProductCode.length() == 0) {
            mProductCode = null;
        }
        return mProductCode;
    }

    /** The device's sales code (CSC), which the user settings request names. */
    public String getCSC() {
        return SecUtilityWrapper.getCSC();
    }

    /** The mobile country code of the device's network. */
    public String getMCC(Context context) {
        return DeviceInfo.getMCC(context);
    }

    public String getDeviceSerialNo() {
        String mDeviceSerialNo = CommonData.getInstance().getDeviceSerialNo();
        // A missing serial is only logged; the null or empty value is still returned.
        if (mDeviceSerialNo == null || mDeviceSerialNo.isEmpty()) {
            MLog.error("Fail to get Device's serialNo.");
        }
        return mDeviceSerialNo;
    }

    public String getSPaySerialNo(Context context) {
        String devId = getDeviceIMEI();
        String snString;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.reset();
            // From API 26 the serial comes from Build.getSerial(), which throws SecurityException
            // without the needed permission; that exception is logged and the serial is treated as
            // missing.
            if (Build.VERSION.SDK_INT >= 26) {
                snString = null;
                try {
                    snString = Build.getSerial();
                } catch (SecurityException e) {
                    MLog.error(e.getMessage(), e);
                }
            } else {
                snString = Build.SERIAL;
            }
            if (snString == null) {
                MLog.error("[getSPaySerialNo] serialNumber is null");
                // With no serial, the hash covers the IMEI text alone.
                snString = "";
            }
            // "AH" + URL-safe Base64 of SHA-256 over (IMEI + serial) in upper case
            byte[] digestBytes = digest.digest((devId + snString).toUpperCase().getBytes("UTF-8"));
            // SHA-256 yields 32 bytes, which Base64 encodes to 44 characters ending in one '=';
            // NO_WRAP keeps them on one line.
            String converted = Base64.encodeToString(digestBytes, Base64.NO_WRAP);
            devId = "AH" + converted;
            // Swapping + and / for - and _ leaves the '=' padding in place, so the id is "AH" plus
            // 44 characters, 46 in all.
            devId = devId.replace("+", "-");
            devId = devId.replace("/", "_");
        } catch (Exception e) {
            // Any failure, such as an unavailable algorithm or charset, yields "" instead of an
            // id.
            e.printStackTrace();
            return "";
        }
        MLog.debug("Encoded Device ID : " + devId);
        return devId;
    }

    void setUserRegistration(boolean val) {
        mLoyaltyData.setUserRegistration(val);
    }

    void setDeviceRegistration(boolean val) {
        mLoyaltyData.setDeviceRegistration(val);
    }

    public void setSsp(SspUserGetResponseVO rsp) {
        // getSspUserHomeInfoVO() is dereferenced without a check, so the response must carry home
        // info.
        setLoyaltyLevelTab(rsp.getSspUserHomeInfoVO().isLevelTabDisplayYn());
        setUserLevelName(rsp.getSspUserHomeInfoVO().getLevelName());
        setLoyaltyUserName(rsp.getSspUserHomeInfoVO().getLoyaltyUserName());
        // First and last names are written only when optional data is present; otherwise the names
        // stored earlier stay.
        if (rsp.getUserOptionalVO() != null) {
            setLoyaltyUserFirstName(rsp.getUserOptionalVO().getFirstName());
            setLoyaltyUserLastName(rsp.getUserOptionalVO().getLastName());
        }
        // A null account name removes the stored one.
        setSaUserName(rsp.getSaUserName());
    }

    void clearSaData() {
        // Pushes a freshly constructed response through setSsp, so each stored field takes that
        // object's default values.
        setSsp(new SspUserGetResponseVO());
    }

    public String getSaAccessToken() {
        // Read from the global auth data on every call rather than cached, so it follows the
        // current sign-in; returns null when no auth data is loaded.
        AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
        return accountData != null ? accountData.mAccessToken : null;
    }

    public String getSaUserId() {
        AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
        return accountData != null ? accountData.mUserId : null;
    }

    public String getSaCountryCode() {
        AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
        return accountData != null ? accountData.mCountryCode : null;
    }

    public String getSaUserName() {
        return mSamsungData.getUserName();
    }

    void setSaUserName(String name) {
        mSamsungData.setUserName(name);
    }

    public String getSaLoginId() {
        return mSamsungData.getLoginId();
    }

    void setSaLoginId(String name) {
        mSamsungData.setLoginId(name);
    }

    public String getDeviceIMEI() {
        return DeviceInfo.getDeviceId(CommonData.getInstance().getAppContext());
    }

    public String getAuthorisationToken() {
        return AccountDataWrapper.getAuthorizationToken();
    }

    public String getUserDeviceId() {
        // May come from the care user profile when no id is stored; see LoyaltyData.getDeviceId.
        return mLoyaltyData.getDeviceId();
    }

    public void setUserDeviceId(String id) {
        mLoyaltyData.setDeviceId(id);
    }

    public boolean isUserRegistered() {
        return mLoyaltyData.isUserRegistered();
    }

    public boolean isUserDeviceRegistered() {
        return mLoyaltyData.isDeviceRegistered();
    }

    private void setUserLevelName(String name) {
        mLoyaltyData.setLevelName(name);
    }

    public void setLoyaltyUserName(String name) {
        mLoyaltyData.setUserName(name);
    }

    private String getLoyaltyUserFirstName() {
        return mLoyaltyData.getUserFirstName();
    }

    public void setLoyaltyUserFirstName(String name) {
        mLoyaltyData.setUserFirstName(name);
    }

    private String getLoyaltyUserLastName() {
        return mLoyaltyData.getUserLastName();
    }

    public void setLoyaltyUserLastName(String name) {
        mLoyaltyData.setUserLastName(name);
    }

    public String getLoyaltyUserFullName() {
        // Missing names become empty strings so the format never receives null; with only a first
        // name set, the resource is formatted with that name and "".
        String firstName = getLoyaltyUserFirstName() != null ? getLoyaltyUserFirstName() : "";
        String lastName = getLoyaltyUserLastName() != null ? getLoyaltyUserLastName() : "";
        Context context = CommonData.getInstance().getAppContext();
        // The order and separator of the two names come from the member_full_name resource.
        return context.getString(R.string.member_full_name, firstName, lastName);
    }

    public String getLoyaltyUrl() {
        return mLoyaltyData.getUrl();
    }

    void setLoyaltyUrl(String name) {
        mLoyaltyData.setUrl(name);
    }

    void setLoyaltyMaintStart(long time) {
        mLoyaltyData.setMaintenanceStartTime(time);
    }

    void setLoyaltyMaintEnd(long time) {
        mLoyaltyData.setMaintenanceEndTime(time);
    }

    void setLoyaltyMaintMsg(String message) {
        mLoyaltyData.setMaintenanceMessage(message);
    }

    void setLoyaltyMaintanence(boolean maintanence) {
        // Memory only: unlike the start, end and message values, this flag is lost when the
        // process ends.
        mLoyaltyData.setMaintenance(maintanence);
    }

    public boolean isLoyaltyMaintenance() {
        return mLoyaltyData.isMaintenance();
    }

    public long getLoyaltyMaintStart() {
        return mLoyaltyData.getMaintenanceStartTime();
    }

    public long getLoyaltyMaintEnd() {
        return mLoyaltyData.getMaintenanceEndTime();
    }

    public String getLoyaltyMainMsg() {
        return mLoyaltyData.getMaintenanceMessage();
    }

    /** A signed-in account that is no loyalty member (left the membership or never joined). */
    public boolean hasUserCancelledMembership() {
        return !isUserRegistered();
    }

    public boolean getLoyaltyLevelTab() {
        return mLoyaltyData.isLevelTab();
    }

    public String getUserLevelName() {
        return mLoyaltyData.getLevelName();
    }

    public String getLoyaltyUserName() {
        return mLoyaltyData.getUserName();
    }

    private void setLoyaltyLevelTab(boolean val) {
        mLoyaltyData.setLevelTab(val);
    }

    public void clearSharedPreference() {
        // Empties both preference files; the maintenance flag and the auth data behind
        // getSaAccessToken and the related getters are unaffected.
        mLoyaltyData.clearSharedPreference();
        mSamsungData.clearSharedPreference();
    }
}
