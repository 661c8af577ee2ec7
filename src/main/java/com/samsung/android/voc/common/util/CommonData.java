/*
 * A lazily created singleton that keeps the application context, the current StateData and
 * optional demo overrides, and offers account, device-identity and app-restart helpers. Its
 * constructor loads demo data from a config file on external storage, or falls back to fixed
 * values when only a marker file exists. init must run before anything that needs the context,
 * such as the members-id preferences, getUUID or restartApplication. As an Observer, update takes
 * a new state from its observable, reloads demo data and forwards the change to its own observers.
 * The members id is stored encrypted under a 16-character key built from the device serial number
 * or a derived UUID.
 */
package com.samsung.android.voc.common.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.voc.common.device.account.SamsungAccountManager;
import com.samsung.android.voc.data.config.CryptoGrapher;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.UUID;

public class CommonData extends Observable implements Observer {
	private static volatile CommonData instance = null;

	/**
	 * A weak reference, so a finished activity can still be garbage collected; getCurrentActivity
	 * then returns null.
	 */
	private WeakReference<Activity> currentActivity = new WeakReference<>(null);
	private Context mAppContext;
	private DemoData mDemoData = null;
	private boolean mPreview = false;

	/**
	 * Null until init or update supplies it, so getState returns null before then.
	 */
	private StateData mState = null;

	public static StateData getState() {
		return getInstance().mState;
	}

	public void setCurrentActivity(Activity current) {
		this.currentActivity = new WeakReference<>(current);
	}

	@Nullable
	public Activity getCurrentActivity() {
		return currentActivity.get();
	}

	@Override
	public void update(java.util.Observable o, Object arg) {
		Log.debug("GlobalData is updated.");
		// The observable is cast directly, so this object may only observe an Observable that also
		// implements StateData.
		mState = (StateData) o;
		mPreview = mState.isPreview();
		// Demo data is reread on every state change, so edits to the files on storage take effect
		// here.
		initDemoFile();
		// Without setChanged, java.util.Observable's notifyObservers sends nothing to this
		// object's observers.
		setChanged();
		notifyObservers();
	}

	/**
	 * Returns 1 in preview mode and 0 otherwise, using the flag cached by update.
	 */
	public int getPreviewMode() {
		return mPreview ? 1 : 0;
	}

	/**
	 * The marker-file fallback runs only when no config file was parsed, so a parsed config takes
	 * precedence.
	 */
	void initDemoFile() {
		if (!loadConfigFile()) {
			Log.debug("fail to load config file.");
			checkForDemoFile();
		}
	}

	private boolean loadConfigFile() {
		File sdcard = Environment.getExternalStorageDirectory();
        /* Read from the external storage directory */
		File file = new File(sdcard, "SamsungMembersConfig.cfg");
		if (file.exists()) {
			try (BufferedReader br = new BufferedReader(new FileReader(file))) {
				mDemoData = new DemoData();
				// Parses the file as a JSON object of string values. The map may come back null,
				// which the log line and getDemoData both handle.
				mDemoData.d = new Gson().fromJson(br, new TypeToken<Map<String, String>>() {}.getType());

				Log.debug("Demo Data Load Finished :" + ((mDemoData.d != null) ? mDemoData.d.toString() : "empty"));
				return true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// A missing file, or any read or parse failure, leaves no demo data.
		mDemoData = null;
		return false;
	}

	/**
	 * Returns null when there is no demo data, when the key is absent, or when its value is empty.
	 */
	public String getDemoData(String key) {
		if (mDemoData == null || mDemoData.d == null) {
			return null;
		}
		String val = mDemoData.d.get(key);
		return TextUtils.isEmpty(val) ? null : val;
	}

	private void checkForDemoFile() {
		File sdcard = Environment.getExternalStorageDirectory();
        /* Read from the external storage directory */
		File file = new File(sdcard, "SamsungMembersDemoMode");
		if (file.exists()) {
			// A new DemoData already has an empty map, so the fixed keys can be put directly. If
			// the marker is missing, mDemoData stays null from loadConfigFile.
			mDemoData = new DemoData();
			mDemoData.d.put("CSC", "DM1");
			mDemoData.d.put("MCC", "777");
			mDemoData.d.put("ModelName", "SM-DEMO");
			mDemoData.d.put("MNC", "DemoMode");
		}
	}

	/**
	 * Uses double-checked locking. The volatile field keeps other threads from seeing a half-built
	 * instance.
	 */
	public static CommonData getInstance() {
		if (instance == null) {
			synchronized (CommonData.class) {
				if (instance == null) {
					instance = new CommonData();
				}
			}
		}
		return instance;
	}

	/**
	 * Demo data is loaded here, before init, since reading it needs no context.
	 */
	public CommonData() {
		initDemoFile();
	}

	/**
	 * Must be called before any method that reads mAppContext. The state given here is replaced on
	 * the next update.
	 */
	public void init(Context context, StateData state) {
		Log.debug("context:" + context);
		mAppContext = context;
		mState = state;
	}

	public static boolean isSASignedIn() {
		return SamsungAccount.isSignedIn();
	}

	/**
	 * Returns the access token with a "Bearer " prefix, or null when the token is null or empty.
	 * The token is fetched again for each check.
	 */
	public String getAuthorizationToken() {
		return (getSaToken() == null || getSaToken().length() == 0) ?
				null :
				"Bearer " + getSaToken();
	}


	public static String getSaToken() {
		return SamsungAccountManager.getInstance().getInfo().mAccessToken;
	}

	public static String getSaUserId() {
		return SamsungAccountManager.getInstance().getInfo().mUserId;
	}

	public static String getSaLoginId() {
		return SamsungAccountManager.getInstance().getInfo().mLoginID;
	}

	public static String getSaApiServerUrl() {
		return SamsungAccountManager.getInstance().getInfo().mApiServerURL;
	}

	/**
	 * A null or empty id removes the stored value; otherwise the id is encrypted and written. If
	 * the key is empty or encryption throws, nothing is written and any earlier value stays.
	 */
	public void setMembersId(@Nullable String membersId) {
		final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mAppContext);
		final SharedPreferences.Editor editor = pref.edit();
		if (!TextUtils.isEmpty(membersId)) {
			String key = getMembersIdEncryptKey();
			if (TextUtils.isEmpty(key)) {
				Log.error("setMembersId() : encrypt key is empty");
			} else {
				String encryptedMembersId = null;
				try {
					encryptedMembersId = CryptoGrapher.encryptMembersId(key, membersId);
				} catch (Exception e) {
					Log.error(e.getMessage(), e);
				}
				if (encryptedMembersId != null) {
					editor.putString(PREFKEY_MEMBERS_ID, encryptedMembersId);
					editor.apply();
				}
			}
		} else {
			if (pref.contains(PREFKEY_MEMBERS_ID)) {
				editor.remove(PREFKEY_MEMBERS_ID);
				editor.apply();
			}
		}
	}

	@Nullable
	public String getMembersId() {
		String membersId = null;
		final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mAppContext);
		// Uses the same key derivation as setMembersId, so both see the same key while the device
		// identifiers stay the same.
		String key = getMembersIdEncryptKey();
		if (TextUtils.isEmpty(key)) {
			Log.error("getMembersId() : encrypt key is empty");
		} else {
			try {
				// A missing preference passes null to decryptMembersId. Any exception leaves the
				// result null.
				membersId = CryptoGrapher.decryptMembersId(key, pref.getString(PREFKEY_MEMBERS_ID, null));
			} catch (Exception e) {
				Log.error(e.getMessage(), e);
			}
		}
		return membersId;
	}

	/**
	 * Builds a 16-character key by doubling the serial number (or getUUID when the serial is
	 * empty) until it reaches 16 characters, then cutting it to 16. For example, "ABC123" grows
	 * from 6 to 12 to 24 characters and becomes "ABC123ABC123ABC1". Returns null only when both
	 * sources are empty.
	 */
	@Nullable
	private String getMembersIdEncryptKey() {
		String serialNo = SecUtilityWrapper.getDeviceSerialNo();
		if (TextUtils.isEmpty(serialNo)) {
			Log.error("[getMembersIdEncryptKey] Device Serial Number is empty");
			serialNo = getUUID();
			if (TextUtils.isEmpty(serialNo)) {
				Log.error("getUUID() is empty");
				return null;
			}
		}

		while(serialNo.length() < 16) {
			serialNo = serialNo + serialNo;
		}
		if (serialNo.length() > 16) {
			serialNo = serialNo.substring(0, 16);
		}
		return serialNo;
	}

	/**
	 * The default shared-preferences key under which the encrypted members id is kept.
	 */
	final protected static String PREFKEY_MEMBERS_ID = "membersId";

	/**
	 * @return application context
	 */
	public Context getAppContext() {
		return mAppContext;
	}

	/**
	 * Returns null, not defaultVal, when init has not yet set the context.
	 */
	public String readDefaultSharedPref(String key, String defaultVal) {
		if (mAppContext == null) {
			return null;
		}
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mAppContext);
		return pref.getString(key, defaultVal);
	}

	public static int getVersionCode() {
		return getAppVersionCode(getInstance().getAppContext());
	}

	/**
	 * Returns -1 when the package manager cannot find this package.
	 */
	public static int getAppVersionCode(@NonNull Context context) {
		int versionCode = -1;
		try {
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.error(e);
		}
		return versionCode;
	}

	/**
	 * Builds a UUID from the hash codes of four device identifiers, treating null ones as empty.
	 * The IMEI and SIM serial are read only when READ_PHONE_STATE is granted. Returns null when no
	 * context is set.
	 */
	public static String getUUID() {
		@Nullable String UUID = null;
		@Nullable Context context = CommonData.getInstance().getAppContext();
		if (context != null) {
			final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

			String deviceId = "";
			String simSerialNumber = "";
			int checkSelfPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
			if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) {
				deviceId = tm.getDeviceId();
				simSerialNumber = tm.getSimSerialNumber();
			}
			String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			String serial_number = Build.SERIAL;

			if (deviceId == null) {
				deviceId = "";
			}
			if (simSerialNumber == null) {
				simSerialNumber = "";
			}
			if (androidId == null) {
				androidId = "";
			}
			if (serial_number == null) {
				serial_number = "";
			}
			// Each 64-bit half puts one hash in the high 32 bits and the other, masked to 31 bits,
			// in the low bits. The mask stops a negative int from sign-extending over the high
			// half. For example, androidId "a" and serial "a" both hash to 97, giving msb
			// 0x0000006100000061.
			long msb = (long) androidId.hashCode() << 32 | serial_number.hashCode() & 0x7fffffff;
			long lsb = (long) deviceId.hashCode() << 32 | simSerialNumber.hashCode() & 0x7fffffff;
			UUID deviceUuid = new UUID(msb, lsb);
			UUID = deviceUuid.toString();
		} else {
			Log.warning("CommonData", "context is null");
		}
		return UUID;
	}

	/**
	 * When demo data sets EnableFakeSerial to "true" (in any case), builds a fake serial from the
	 * account user id and the IMEI; otherwise it returns the real serial number.
	 */
	public String getDeviceSerialNo() {
		String deviceSerialNo = null;
		String isFakeSerial = CommonData.getInstance().getDemoData("EnableFakeSerial");
		if (TextUtils.isEmpty(isFakeSerial) || !Boolean.valueOf(isFakeSerial)) {
			Log.debug("[getTestDeviceSerialNo] normal serial number");
			deviceSerialNo = SecUtilityWrapper.getDeviceSerialNo();
		} else {
			if (!TextUtils.isEmpty(SamsungAccountManager.getInstance().getInfo().mUserId)) {
				String guid = SamsungAccountManager.getInstance().getInfo().mUserId;
				TelephonyManager mTelephonyMgr = (TelephonyManager) mAppContext.getSystemService(Context.TELEPHONY_SERVICE);
				String imei = mTelephonyMgr.getDeviceId();
				if (!TextUtils.isEmpty(imei)) {
					deviceSerialNo = "";
					// Takes the first 5 characters of the user id if it has at least 5, then
					// appends the first 5 characters of the IMEI only if it has more than 5. For
					// example, user id "abcdef12" and IMEI "351234567890" give "abcde35123".
					if (guid.length() >= 5) {
						deviceSerialNo = guid.substring(0, 5);
					}
					if (imei.length() > 5) {
						deviceSerialNo = deviceSerialNo + imei.substring(0, 5);
					}
					Log.debug("[getTestDeviceSerialNo] fake serial number");
					return deviceSerialNo;
				}
				Log.debug("[getTestDeviceSerialNo] imei is empty");
			}
			// Reached when the user id or the IMEI is empty, in which case the result is null.
			Log.debug("[getTestDeviceSerialNo] account guid is empty");
		}
		return deviceSerialNo;
	}

	/**
	 * Schedules a relaunch of the app's launch activity 100 ms ahead through AlarmManager,
	 * finishes the given activity's task affinity, then kills this process. The alarm must be set
	 * before killProcess, since nothing runs after it.
	 */
	public void restartApplication(Activity activity) {
		Log.debug("restart Samsung Members.");
		final int PENDING_INTENT_REQUEST_CODE = 0;
		Intent intent = mAppContext.getPackageManager().getLaunchIntentForPackage(mAppContext.getPackageName());
		// These flags start the relaunched activity in a new task, with the old task cleared.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// FLAG_CANCEL_CURRENT replaces any earlier pending intent that has the same request code.
		PendingIntent mPendingIntent = PendingIntent.getActivity(mAppContext, PENDING_INTENT_REQUEST_CODE, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		AlarmManager mgr = (AlarmManager) mAppContext.getSystemService(Context.ALARM_SERVICE);
		mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);

		if (activity != null) {
			activity.finishAffinity();
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Holds demo overrides as string pairs. The constructor's empty map is either filled by
	 * checkForDemoFile or replaced by the parsed config.
	 */
	static class DemoData {
		Map<String, String> d;

		DemoData() {
			d = new HashMap<>();
		}
	}
}
