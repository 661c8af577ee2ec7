/*
 * Builds the GET URL for an update check. It starts from a shared query map, adds the package name
 * as appId, adds a versionCode chosen by request type and appends the result to the fixed
 * endpoint. UPDATE_CHECK uses the installed version code of that package,
 * UPDATE_CHECK_WITH_VERSION_CODE uses the caller's value, and other types add none.
 */
package com.samsung.android.voc.samsungappsstub;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.samsung.android.voc.libnetwork.network.apps.AppsApiHeaderHelperKt;
import com.samsung.android.voc.samsungappsstub.constant.RequestType;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class UpdateCheckRequestFactory {
	private static final String TAG = UpdateCheckRequestFactory.class.getSimpleName();

	static String createUrlQueryStrings(Context context, RequestType dialog, String packageName) {
		// Passes 0 as the version code, which only UPDATE_CHECK_WITH_VERSION_CODE reads, so this
		// overload fits UPDATE_CHECK.
		return createUrlQueryStrings(context, dialog, packageName, 0);
	}

	static String createUrlQueryStrings(Context context, RequestType dialog, String packageName, int versionCode) {
		Map<String, String> urlQueryMap = AppsApiHeaderHelperKt.createUrlQueryMap(context);

		// put replaces any appId already present in the shared map.
		addBasicQueryString(urlQueryMap, packageName);
		addVersionCodeQueryString(urlQueryMap, context, dialog, packageName, versionCode);

		String uriString = getUrlWithQuery(urlQueryMap, "https://vas.samsungapps.com/stub/stubUpdateCheck.as");
		Log.d(TAG, "request GET to " + uriString);
		return uriString;
	}

	private static void addBasicQueryString(Map<String, String> urlQueryMap, String packageName) {
		urlQueryMap.put("appId", packageName);
	}

	private static void addVersionCodeQueryString(Map<String, String> urlQueryMap, Context context, RequestType dialog, String packageName, int versionCode) {
		switch (dialog) {
			case UPDATE_CHECK: {
				if (context.getPackageManager() == null) {
					break;
				}
				PackageInfo packageInfo;
				try {
					// If the package is not installed, NameNotFoundException is logged and the
					// request is sent without a versionCode parameter.
					packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA);
					urlQueryMap.put("versionCode", "" + packageInfo.versionCode);
				} catch (PackageManager.NameNotFoundException e) {
					Log.e(TAG, e.getMessage(), e);
				}
			} break;

			case UPDATE_CHECK_WITH_VERSION_CODE:
				urlQueryMap.put("versionCode", String.valueOf(versionCode));
				break;

			default:break;
		}
	}

	private static String getUrlWithQuery(Map<String, String> urlQueryMap, String uri) {
		StringBuilder formData = new StringBuilder("");
		Iterator<Entry<String, String>> it = urlQueryMap.entrySet().iterator();

		while (it.hasNext()) {
			Entry<String, String> pair = it.next();
			// Keys and values are appended exactly as they are, without percent-encoding, in the
			// map's iteration order; for example {appId=a.b, versionCode=5} gives
			// "appId=a.b&versionCode=5".
			formData.append(pair.getKey().toString() + "=" + pair.getValue().toString());
			if (it.hasNext()) {
				formData.append("&");
			}

		}
		// An empty map still yields the endpoint followed by a lone "?".
		return (uri + "?" + formData.toString());
	}

}
