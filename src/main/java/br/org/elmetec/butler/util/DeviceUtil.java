/*
 * Reads device identity values: the device ID of phone slot 0 through TelephonyManager, returned
 * only when hasReadPhoneStatePerm passes, plus model, serial number and country code from system
 * properties. Each property read passes "" as the default, so an unset property yields an empty
 * string and getDeviceIMEI yields "" without the permissions.
 */
package br.org.elmetec.butler.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemProperties;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import br.org.elmetec.butler.controller.ContextController;

public class DeviceUtil {

	@TargetApi(Build.VERSION_CODES.M)
	public static String getDeviceIMEI() {
		final Context context = ContextController.getInstance().getContext();
        if (hasReadPhoneStatePerm(ContextController.getInstance().getContext())) {
            return getIMEI1(context);
        }
		return "";
	}

	@SuppressLint("NewApi")
	private static String getIMEI1(Context context) {
		final TelephonyManager mTelephony = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		final String imei1 = mTelephony.getDeviceId(0);

		return imei1;
	}

    public static String getDeviceModel() {
        return SystemProperties.get("ro.product.model","");
    }

    public static String getSerialNumber() {
        return SystemProperties.get("ril.serialnumber","");
    }

    /**
     * True when READ_PHONE_STATE and CALL_PHONE are both granted; otherwise true only when the
     * privileged phone-state permission and CALL_PHONE are both granted.
     */
    public static  boolean hasReadPhoneStatePerm(Context context) {
        boolean hasReadPhonePerm = (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED);
        boolean hasCallPhonePerm;
        boolean hasCallPhonePrivMISC;

        hasCallPhonePerm = (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED);
        if (hasReadPhonePerm && hasCallPhonePerm) return true;

        boolean hasReadPrivStatePerm = (ContextCompat.checkSelfPermission(context, "android.permission.READ_PRIVILEGED_PHONE_STATE") == PackageManager.PERMISSION_GRANTED);
        hasCallPhonePrivMISC = (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED);

        return (hasReadPrivStatePerm && hasCallPhonePrivMISC);
    }

    public static String getCountryCode() {
        return SystemProperties.get("ro.csc.countryiso_code","");
    }

}
