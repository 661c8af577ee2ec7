/*
 * A grab-bag of static helpers that read device facts: model names, screen metrics, telephony
 * identifiers, battery capacity, installed packages and system properties. Most values come
 * straight from Build, system Resources, TelephonyManager or SecUtilityWrapper. Demo data held in
 * CommonData overrides the model name and IMEI when set. Battery text is built from reflective
 * calls into the platform's internal PowerProfile. Device IDs fall back from DeviceInfo to a digit
 * string derived from Build fields and cached in shared preferences.
 */
package com.samsung.android.voc.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;

import com.samsung.android.feature.SemCscFeature;
import com.samsung.android.voc.R;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class DeviceUtil {
	private static final String TAG = "DeviceUtil";

	/**
	 * get whether the model is embedded battery or not by checking the rated value if the built-in battery
	 * feature(SEC_FLOATING_FEATURE_SETTINGS_CONFIG_ELECTRIC_RATED_VALUE) has a value,
	 * it means that model has embedded battery, otherwise is not
	 *
	 * @return true if it is the model which has the embedded battery, false if not
	 */
	public static boolean isBatteryEmbeddedModel() {
		// An empty default means a missing feature reads as "", which the emptiness test turns
		// into false.
		String batteryRatedValue = SecUtilityWrapper.getFloatingFeature("SEC_FLOATING_FEATURE_SETTINGS_CONFIG_ELECTRIC_RATED_VALUE", "");
        return !TextUtils.isEmpty(batteryRatedValue);
	}

	/**
	 * Japan devices set up NFC in the Japanese way (reader/writer and P2P mode); they are told apart
	 * by the carrier feature that data.device.DeviceInfoImpl.isJapanDevice reads.
	 */
	public static boolean isJapanNFCFeature() {
		// Only the exact upper-case string "TRUE" counts; any other value, including null, gives
		// false.
		return TextUtils.equals(SecUtilityWrapper.getCSCFeature("CscFeature_Common_ReplaceSecBrandAsGalaxy"), "TRUE");
	}

	/**
	 * The Olympic edition of the Y2 model, whose model name carries the edition.
	 */
	public static boolean isY2OlympicEdition() {
		String modelName = getDeviceModelName();
		// The demo model name is checked too, so a demo override can switch this on or off.
		// Matching is case-insensitive: "sm-y2 olympic" matches.
		return modelName != null && modelName.toUpperCase().contains("OLYMPIC");
	}

	/**
	 * return the demo model name if one is set, otherwise the device model
	 *
	 * @return String
	 */
	public static String getDeviceModelName() {
        // Any non-null demo value, even "", wins over Build.MODEL.
        String modelName = CommonData.getInstance().getDemoData("ModelName");
        return modelName != null ? modelName : Build.MODEL;
	}

    /**
     * return the model of the device
     *
     * @return String
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * The SIM's line number, or "" when there is none or reading it is not permitted.
     */
    public static String getPhoneNumber(Context context) {
        try {
            TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing service or a null line number both end up as "".
            String number = telManager == null ? null : telManager.getLine1Number();
            return number == null ? "" : number;
        } catch (SecurityException e) {
            return "";
        }
    }
    /**
     *
     * Return width of screen
     */
    public static int getScreenWidth() {
        // Metrics come from the system Resources, not from an activity, so window size and
        // per-context configuration are not reflected.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static float dpFromPx(float px) {
        // Inverse of pxFromDp: 32 px at density 2 gives 16 dp.
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Pixels of the given dp on this display: 16 dp at density 2 gives 32.
     */
    public static float pxFromDp(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp2px(Context context, int dp) {
        // The cast truncates: 10 dp at density 2.625 gives 26.25, returned as 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

	/**
	 * check if current device is whether a wi-fi only model.
	 */
	public static boolean isWifiOnlyDevice() {
		// Searches the whole getprop dump for the substring anywhere in a key or value. A failed
		// command yields "", so the answer is false.
		String executedResult = shellCommand("getprop");
		return executedResult.contains("wifi-only");
	}

	/**
	 * execute shell command and get output from system
	 */
	public static String shellCommand(String command) {
		// Each output line is appended with a trailing "\n". On failure the text read so far is
		// returned, possibly "". Only standard output is read.
		StringBuffer output = new StringBuffer();

		Process shellProcess = null;
		try {
			// Runtime.exec(String) splits the command on whitespace and runs no shell, so pipes
			// and quotes are not interpreted.
			shellProcess = Runtime.getRuntime().exec(command);

			try (BufferedReader BufferReader = new BufferedReader(new InputStreamReader(shellProcess.getInputStream(), StandardCharsets.UTF_8))) {
				String line = "";
				while ((line = BufferReader.readLine()) != null) {
					output.append(line + "\n");
				}
			}
		} catch (Exception e) {
			e.fillInStackTrace();
			SCareLog.d(TAG, "Unable to execute [" + command + "] command");
		} finally {
			// The process is destroyed once its output has been read to the end or reading failed.
			if (shellProcess != null) {
				shellProcess.destroy();
			}
		}

		return output.toString();
	}

	/**
	 * Get IMEI
	 */
	public static String getImei() {
        String imei = CommonData.getInstance().getDemoData("IMEI");
        // Demo data takes precedence over the real device ID.
        if (imei != null) return imei;

		try {
			TelephonyManager telMgr = (TelephonyManager) CommonData.getInstance().getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
			// A missing telephony service throws here and is caught below, giving null.
			String deviceId = telMgr.getDeviceId();
			if (deviceId != null) {
				// IDs shorter than 15 characters are only logged and are still returned; a null ID
				// is returned as null.
				if (deviceId.length() < 15) {
					Log.warning("<15");
				}
			} else
				Log.warning("deviceId is null");

			imei = deviceId;
		} catch (Exception e) {
			Log.error(e);
			return null;
		}
		return imei;
	}

	/** The device's name as the user set it (the name other devices see over Bluetooth). */
	public static String getDeviceBluetoothName() {
		return android.provider.Settings.Secure.getString(CommonData.getInstance().getAppContext().getContentResolver(), "bluetooth_name");
	}

	public static String getDeviceSerialNo() {
		String deviceSerialNo = CommonData.getInstance().getDeviceSerialNo();
		// Null or empty is logged but still returned unchanged, so callers must handle both.
		if (deviceSerialNo == null || deviceSerialNo.isEmpty()) {
			Log.error("Fail to get Device's serialNo.");
		}
		return deviceSerialNo;
	}

	/**
	 * Get toolbar's height
	 *
	 * @param context : current activity context.
	 * @return height
	 */
	public static int getActionBarHeight(Context context) {
        int actionBarHeight;
		final int[] attrs = new int[]{
				android.R.attr.actionBarSize,
		};
		final TypedValue value = new TypedValue();
		// Path one: the theme resolves the attribute, and its value's resource id is read as a
		// style. A missing dimension there gives -1.
		if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
			TypedArray a = context.obtainStyledAttributes(value.resourceId, attrs);
			// actionSizeTypedArray, android.R.attr.actionBarSize
			actionBarHeight = a.getDimensionPixelSize(0, -1);
			a.recycle();
		} else {
			// Path two: read from the context's current theme instead. A missing value gives 0,
			// and getDimension is truncated by the cast.
			TypedArray a = context.obtainStyledAttributes(new int[]{
					android.R.attr.actionBarSize
			});
			actionBarHeight = (int) a.getDimension(0, 0);
			a.recycle();
		}
        return actionBarHeight;
	}

	public static String getBatteryCapacityString(Context context) {
        String result;
        int typicalCapacity = getBatteryTypicalCapacity(context);
		// Zero means the typical capacity is unknown or could not be read. The rated capacity is
		// then shown instead, and it is itself 0 if that read fails too.
		if (typicalCapacity == 0) {
			int powerMAH = getBatteryCapacity(context);
			result = context.getString(R.string.product_battery_content, powerMAH);
		} else {
			result = context.getString(R.string.battery_typical_capacity_mah, typicalCapacity);
		}
        return result;
	}

	private static int callPowerProfileMethod(Context context, String tartget) throws Exception {
		// A new PowerProfile is built on every call. Any reflective failure (class, constructor,
		// method) propagates as an exception to the caller.
		Object mPowerProfile_ = Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(context);
		// getAveragePower returns a double, which is truncated toward zero: 3999.9 gives 3999.
		return (int) (double) ((Double) Class.forName("com.android.internal.os.PowerProfile")
				.getMethod("getAveragePower", java.lang.String.class)
				.invoke(mPowerProfile_, tartget));
	}

	private static int getBatteryCapacity(Context context) {
		int result;
		try {
			result = callPowerProfileMethod(context, "battery.capacity");
		} catch (Exception e) {
			Log.error("Battery Capacity ", e);
			// Failure is reported as 0, the same value as an unknown capacity.
			result = 0;
		}
		return result;
	}

	/**
	 * get typical battery capacity in mAh (using internal API)
	 *
	 * @return int - battery capcacity
	 */
	private static int getBatteryTypicalCapacity(Context context) {
        int result = 0;
		try {
			result = callPowerProfileMethod(context, "battery.typical.capacity");
			if (result == 0) {
				Log.debug("typical capacity is unknown");
			}
		} catch (Exception e) {
			Log.error("Battery Capacity ", e);
		}
        return result;
	}

	/**
	 * Returns null when the typical capacity is 0 or when any reflective call fails. Otherwise the
	 * text depends on whether the battery is embedded and on a CSC flag.
	 */
	public static String getBatteryDisclaimerString(Context context) {
        String disclaimer = null;
        try {
            if (callPowerProfileMethod(context, "battery.typical.capacity") == 0) {
                Log.debug("typical capacity is unknown");
            } else {
                int batCap = callPowerProfileMethod(context, "battery.capacity");
                if (!isBatteryEmbeddedModel()) {
                    // The detachable-battery notice takes no capacity argument.
                    disclaimer = context.getString(R.string.diagnostic_battery_typical_capacity_notice_message_for_battery_detachble);
                } else {
                    // The flag defaults to true, so devices without it get the standard notice.
                    // Only an explicit false selects the alternative text.
                    if (SemCscFeature.getInstance().getBoolean("CscFeature_Setting_SupportBatteryCapacityTypicalDesc", true)) {
                        disclaimer = context.getString(R.string.battery_typical_capacity_notice_message, batCap);
                    } else {
                        disclaimer = context.getString(R.string.battery_typical_capacity_notice_message_for_chn, batCap);
                    }
                }
            }
        } catch (Exception e) {
            Log.error("Battery Capacity ", e);
        }
        return disclaimer;
	}

	public static boolean isDownloadManagerAvailable(Context context) {
		if (context == null) {
			return false;
		}

		String PACKAGE_NAME_DOWNLOAD = "com.android.providers.downloads";
		try {
			// An unknown package makes this throw IllegalArgumentException, caught below as "not
			// available".
			int state = context.getPackageManager().getApplicationEnabledSetting(PACKAGE_NAME_DOWNLOAD);
			// Only the three disabled states block; DEFAULT and ENABLED both count as available.
			if ( state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED || state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
					|| state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED) {
				SCareLog.d("DownloadManager", "DownloadManager is disable");
				return false;
			}
		} catch (Exception e) {
			SCareLog.d("DownloadManager", e.getMessage(), e);
			return false;
		}
		return true;
	}

	public static String getUUID(Context context) {
        String uuid = "";
		try {
			uuid = DeviceInfo.getUUID(context);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs even after an exception, so a null, empty or failed UUID always falls back to
			// the locally derived ID.
			if (TextUtils.isEmpty(uuid)) {
				uuid = getMDevID(context);
			}
		}
        return uuid;
	}

	public static String getMDevID(Context context) {
		String muid = SharedPreferencesUtils.getString(context, "device_m_id", "");
		if (TextUtils.isEmpty(muid)) {
			// "35" plus thirteen digits, each the length modulo 10 of one Build field, giving 15
			// characters. A BRAND of "samsung" (7 characters) contributes the digit 7.
			muid = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI
					.length() % 10 + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 + Build.HOST
					.length() % 10 + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL
					.length() % 10 + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 + Build.TYPE
					.length() % 10 + Build.USER.length() % 10;
			// Cached, so later calls return the stored value even if the Build fields change.
			SharedPreferencesUtils.saveString(context, "device_m_id", muid);
		}
		return muid;
	}

	public static boolean isTraceLogSupported() {
        // A missing property defaults to "false". Matching ignores case, so "true" also enables
        // it.
        return "TRUE".equalsIgnoreCase(SecUtilityWrapper.getSystemProperties("sys.config.iaft.enable", "false"));
	}

	public static String getOneUiVersion() {
		// "0" when the property is absent, so callers can tell a non-One UI build apart.
		return SecUtilityWrapper.getSystemProperties("ro.build.version.oneui", "0");
	}

	public static boolean isWechatInstalled(Context context) {

        boolean isInstall = false;

        // 存储所有已安装程序的包信息
        List<PackageInfo> packageInfos = context.getPackageManager()
                .getInstalledPackages(0);
        if (packageInfos != null) {
            // Linear scan over every installed package; it stops at the first match.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                if ("com.tencent.mm".equals(packName)) {
                    isInstall = true;
                    break;
                }
            }
        }
        return isInstall;
    }

    /** Whether the device type lets screens turn: a foldable's unfolded screen. */
    public static boolean canChangeOrientationByDeviceType() {
        return SecUtilityWrapper.isFoldDevice();
    }

    public static boolean hasFolderTypeFeature(Context context) {
        return SecUtilityWrapper.hasFolderTypeFeature(context);
    }
	public static boolean requireSdk( int i )
	{
		// Inclusive: requireSdk(29) is true on API level 29.
		return Build.VERSION.SDK_INT >= i;
	}
    /**
     * 判断某个包是否已安装
     */
    public static boolean isPackageInstalled(String packageName) {
        PackageManager pm = CommonData.getInstance().getAppContext().getPackageManager();
        try {
            // Only the lookup's success matters. NameNotFoundException is the sole "not installed"
            // signal, and other exceptions propagate.
            pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
