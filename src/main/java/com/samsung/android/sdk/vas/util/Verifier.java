/*
 * Validates SDK inputs and setup, reporting each failure by throwing VasException: code 10002 for
 * null arguments or a context that is not an Application, and code 10001 for a permission not
 * granted. verifyManifest checks that INTERNET and then ACCESS_NETWORK_STATE are granted to the
 * calling package; it returns true only when neither check throws.
 */
package com.samsung.android.sdk.vas.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.samsung.android.sdk.vas.VasException;

/**
 * Inner library for Viewer Analytics. Do not create an instance for this class. {@hide}
 */
public class Verifier {
	public static final String PERMISSION_INTERNET 			= "android.permission.INTERNET";
	public static final String PERMISSION_READ_PHONE_STATE 	= "android.permission.READ_PHONE_STATE";
	public static final String PERMISSION_ACCESS_NETWORK_STATE = "android.permission.ACCESS_NETWORK_STATE";

	/**
	 * Throws when the varargs array itself is null or at its first null element; a call with no
	 * arguments passes.
	 */
	public static void checkNull(Object... objs) throws VasException {
		if (objs == null)
			throw new VasException("Invalid Parameters - NULL", 10002);

		for (Object obj : objs) {
			if (obj == null)
				throw new VasException("Invalid Parameters - NULL", 10002);
		}
	}

	private static void verifyContext(Context context) throws VasException {
		if (context instanceof Application == false)
			throw new VasException("Context should be ApplicationContext", 10002);
	}

	public static boolean verifyManifest(Context context) throws VasException{
		verifyPermission(context, PERMISSION_INTERNET);
		verifyPermission(context, PERMISSION_ACCESS_NETWORK_STATE);

		return true;
	}

	private static void verifyPermission(Context context, String permission) throws VasException {
		if(context.getPackageManager().checkPermission(permission, context.getPackageName()) != PackageManager.PERMISSION_GRANTED)
			throw new VasException("SDK Need Permission : " + permission, 10001);
	}
}
