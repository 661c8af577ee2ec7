/*
 * Facade over two preference singletons, LoyaltyData and SamsungAccountData, plus device
 * identifiers and auth data read from global managers; most methods only forward to one of them.
 * Both singletons are created on the first getInstance call, so the application context in
 * CommonData must be ready by then. getSPaySerialNo derives an identifier by hashing the device id
 * together with the hardware serial. resetLoyaltyData resets only registration state and the
 * stored device id, while clearSharedPreference empties both preference files.
 */
package com.samsung.android.loyalty.data;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.data.data.AccountDataWrapper;
import com.samsung.android.voc.data.device.DeviceInfo;

import java.security.MessageDigest;

/**
 * Class responsible to provide user related data and preferences specific to User.
 */
public class UserData {
	private final LoyaltyData mLoyaltyData;
	private static volatile UserData instance;
	private final SamsungAccountData mSamsungData;


	private UserData() {
		mSamsungData = SamsungAccountData.getInstance();
		mLoyaltyData = LoyaltyData.getInstance();
	}

	public static UserData getInstance() {
		if (instance == null) {
			synchronized (UserData.class) {
				if (instance == null) {
					instance = new UserData();
				}
			}
		}

		return instance;
	}

	public void resetLoyaltyData() {
		mLoyaltyData.reset();
	}

	public String getDeviceSerialNo() {
		String serialID = DeviceInfo.getDeviceSerialNo(CommonData.getInstance().getAppContext());
		// The failure is only logged; a null or empty value is still returned to the caller.
		if (serialID == null || serialID.isEmpty()) {
			MLog.error("Fail to get Device's serialNo.");
		}

		return serialID;
	}

	/**
	 * The identifier is getDeviceIMEI plus the build serial, uppercased, encoded as UTF-8 and
	 * hashed with SHA-256. The 32-byte digest becomes 44 Base64 characters, and with the "AH"
	 * prefix the result is 46 characters. Any exception on the way returns "".
	 */
	public String getSPaySerialNo(Context context) {
		String replaced = "";
		String android_id2 = getDeviceIMEI();

		String android_id2_fin;
		String finalStr = "";
		String androidID = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			digest.reset();

			// From API 26 the serial comes from Build.getSerial, which can throw
			// SecurityException; that case is logged and the serial counts as null.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				try {
					androidID = Build.getSerial();
				} catch (SecurityException ex) {
					MLog.error(ex.getMessage(), ex);
				}
			} else {
				//noinspection deprecation
				androidID = Build.SERIAL;
			}
			if (androidID == null) {
				MLog.error("[getSPaySerialNo] serialNumber is null");
				// With an empty serial, the hash is taken over the device id alone.
				androidID = "";
			}
			android_id2_fin = android_id2 + androidID;
			byte[] android_id2_fin_uppercase = android_id2_fin.toUpperCase().getBytes("UTF-8");
			finalStr = "AH" + Base64.encodeToString(digest.digest(android_id2_fin_uppercase), Base64.NO_WRAP);
			// Replacing + and / gives the URL-safe Base64 alphabet; the trailing '=' padding is
			// kept.
			replaced = finalStr.replace("+", "-").replace("/", "_");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
		MLog.debug("Encoded Device ID : " + replaced);
		return replaced;
	}

	public void setUserRegistration(boolean status) {
		mLoyaltyData.setUserRegistration(status);
	}

	public void setDeviceRegistration(boolean status) {
		mLoyaltyData.setDeviceRegistration(status);
	}

	public String getSaAccessToken() {
		// Auth data is read fresh from the global data manager on each call; null means none is
		// loaded.
		AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
		return accountData != null ? accountData.mAccessToken : null;
	}

	public String getSaUserId() {
		AccountData accountData = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
		return accountData != null ? accountData.mUserId : null;
	}

	public String getSaUserName() {
		return mSamsungData.getUserName();
	}

	public void setSaUserName(String saUserName) {
		mSamsungData.setUserName(saUserName);
	}

	public String getSaLoginId() {
		return mSamsungData.getLoginId();
	}

	public void setSaLoginId(String aSaLoginId) {
		mSamsungData.setLoginId(aSaLoginId);
	}

	public String getDeviceIMEI() {
		return DeviceInfo.getDeviceId(CommonData.getInstance().getAppContext());
	}

	public String getAuthorisationToken() {
		return AccountDataWrapper.getAuthorizationToken();
	}

	public String getUserDeviceId() {
		// May return the care profile's device id when none is stored locally, via
		// LoyaltyData.getDeviceId.
		return mLoyaltyData.getDeviceId();
	}

	public void setUserDeviceId(final String aDeviceId) {
		mLoyaltyData.setDeviceId(aDeviceId);
	}

	public boolean isUserRegistered() {
		return mLoyaltyData.isUserRegistered();
	}

	public boolean isUserDeviceRegistered() {
		return mLoyaltyData.isDeviceRegistered();
	}

	public void setUserLevelName(String userLevelName) {
		mLoyaltyData.setLevelName(userLevelName);
	}

	public void setLoyaltyUserName(String loyaltyUserName) {
		mLoyaltyData.setUserName(loyaltyUserName);
	}

	private String getLoyaltyUserFirstName() {
		return mLoyaltyData.getUserFirstName();
	}

	public void setLoyaltyUserFirstName(String loyaltyUserFirstName) {
		mLoyaltyData.setUserFirstName(loyaltyUserFirstName);
	}

	private String getLoyaltyUserLastName() {
		return mLoyaltyData.getUserLastName();
	}

	public void setLoyaltyUserLastName(String loyaltyUserLastName) {
		mLoyaltyData.setUserLastName(loyaltyUserLastName);
	}

	public String getLoyaltyUserFullName() {
		// Missing name parts become empty strings, so the formatted name never shows the text
		// null.
		String firstName = (getLoyaltyUserFirstName() != null) ? getLoyaltyUserFirstName() : "";
		String lastName = (getLoyaltyUserLastName() != null) ? getLoyaltyUserLastName() : "";
		// The member_full_name resource sets where first and last name appear in the result.
		return CommonData.getInstance().getAppContext().getString(R.string.member_full_name, firstName, lastName);
	}

	public String getLoyaltyUrl() {
		return mLoyaltyData.getUrl();
	}

	public void setLoyaltyUrl(String aUrl) {
		mLoyaltyData.setUrl(aUrl);
	}

	public void setLoyaltyMaintStart(long time) {
		mLoyaltyData.setMaintenanceStartTime(time);
	}

	public void setLoyaltyMaintEnd(long time) {
		mLoyaltyData.setMaintenanceEndTime(time);
	}

	public void setLoyaltyMaintMsg(String msg) {
		mLoyaltyData.setMaintenanceMessage(msg);
	}

	public void setLoyaltyMaintanence(boolean isMaintenance) {
		mLoyaltyData.setMaintenance(isMaintenance);
	}

	public void setLoyaltyLevelTab(boolean aLoyaltyLevelTab) {
		mLoyaltyData.setLevelTab(aLoyaltyLevelTab);
	}

	/**
	 * Removes every key in both files, unlike resetLoyaltyData, which keeps names and other
	 * settings.
	 */
	public void clearSharedPreference() {
		mLoyaltyData.clearSharedPreference();
		mSamsungData.clearSharedPreference();
	}
}
