/*
 * Static helpers used across the app: building in-app action links and opening web pages, deep
 * links and other apps' launcher activities; window and status-bar flags; screen-size checks and
 * list padding or width; accessibility, locale and desktop-mode queries; lenient number parsing;
 * and formatting of file sizes. Most methods are independent and keep no state of their own. The
 * OS beta flag is the one shared setting: setOsBetaMode writes it to the default shared
 * preferences and isOsBetaMode reads it back. openWebPage feeds getActionLink, and the
 * two-argument startActivitySafely delegates to the three-argument one.
 */
package com.samsung.android.voc.common.util;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.UserHandle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.webkit.SslErrorHandler;
import android.widget.ImageView;
import android.widget.Toast;

import com.samsung.android.voc.common.actionlink.ActionLinkType;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.common.web.WebFragParam;
import com.samsung.android.voc.gethelp.common.handler.ExceptionHandler;
import com.samsung.android.voc.gethelp.common.handler.HandleType;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import stubs.platform.SemLayoutParams;

public class Utility {
	private static final String TAG = Utility.class.getCanonicalName();

	public static String getActionLink(ActionLinkType type, Map<String, String> param) {
		String link = "";
		switch (type) {
			case WEB:
				if (param == null || param.size() <= 0) {
					break;
				}
				StringBuilder sb = new StringBuilder();
				sb.append("voc://view/web?");
				int index = 0;
				for (Map.Entry<String, String> a : param.entrySet()) {
					if (index > 0) {
						sb.append("&");
					}
					sb.append(a.getKey());
					sb.append("=");
					sb.append(a.getValue());
					index++;
				}
				link = sb.toString();
				break;
			case WEB_EXTERNAL:
				// Only the URL entry is forwarded. Any other keys in the map are ignored for the
				// external view.
				String URL = WebFragParam.URL.toString();
				if (param == null || param.size() <= 0 || !param.containsKey(URL)) {
					break;
				}
				link = "voc://view/web_external?" + URL + "=" + param.get(URL);
				break;
			default:
				break;
		}
		return link;
	}

	public static boolean isOsBetaMode() {
		// On a non-beta binary, a flag left over from an earlier beta install is removed, so the
		// answer is false regardless of what setOsBetaMode stored.
		if (!DeviceInfo.isBetaBinary()) {
			if (PreferenceManager.getDefaultSharedPreferences(BaseApplication.Companion.getInstance()).contains("isOsBetaMode")) {
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(BaseApplication.Companion.getInstance()).edit();
				editor.remove("isOsBetaMode");
				editor.apply();
			}
			return false;
		}

		return PreferenceManager.getDefaultSharedPreferences(BaseApplication.Companion.getInstance()).getBoolean("isOsBetaMode", false);
	}

	public static void setStatusBarVisibility(Window win, boolean needToShow) {
		if (win == null) {
			return;
		}
		if (needToShow) {
			win.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			win.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	public static void setStatusBarVisibility(Activity activity) {
		setStatusBarVisibility(activity.getWindow(), needToShowStatusBar(activity));
	}

	/**
	 * The context must be an Activity, because of the cast below. The bar is hidden on a phone in
	 * landscape and in multi-window mode, and shown otherwise. On a tablet only the multi-window
	 * check applies.
	 */
	public static boolean needToShowStatusBar(Context context) {
		boolean isForcedEmptyStatusBar = false;
		if (!SecUtilityWrapper.isTabletDevice() && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			isForcedEmptyStatusBar = true;
		}

        boolean isMultiwindowMode = ((Activity) context).isInMultiWindowMode();

		return !isForcedEmptyStatusBar && !isMultiwindowMode;
	}

    /**
     * Returns the platform call-state constant, or -1 when the telephony service is unavailable.
     */
    public static int getCallState(Context context) {
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if(telManager != null){
            return telManager.getCallState();
        }
        return -1;
    }

	/**
	 * @return true if Talkback is activated / false otherwise
	 */
	public static boolean isTalkbackActivated(Context context) {
		AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (am == null) {
            return false;
        }

		try {
			List<AccessibilityServiceInfo> enabledServices = am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN);
			for (AccessibilityServiceInfo enabledService : enabledServices) {
				final String id = enabledService.getId();
				// A match is by substring of the service id, so any spoken-feedback service whose
				// id contains one of these three package strings counts.
				if (id.contains("com.google.android.marvin.talkback")
						|| id.contains("com.samsung.android.app.talkback")
						|| id.contains("com.samsung.accessibility/com.samsung.android.app.talkback.TalkBackService"))
				{
					return true;
				}
			}
			return false;
		} catch (NullPointerException e){
			e.printStackTrace();
		}

		return false;
	}


	/**
	 * support arabic number for Arabic country
	 */
	public static String supportArabicNumber(String inputStr) {
		return supportArabicNumber(Locale.getDefault(), inputStr);
	}

	public static String supportArabicNumber(Locale inputLocale, String inputStr) {
		final String language = inputLocale.getCountry();
		if (language.equals("AE")) {

			char[] arabicNumber = {'\u0660', '\u0661', '\u0662', '\u0663', '\u0664', '\u0665', '\u0666', '\u0667', '\u0668', '\u0669'};

			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < inputStr.length(); i++) {
				if (inputStr.charAt(i) >= '0' && inputStr.charAt(i) <= '9') {
					builder.append(arabicNumber[inputStr.charAt(i) - '0']);
				} else {
					builder.append(inputStr.charAt(i));
				}
			}
			return builder.toString();
		}

		return inputStr;
	}


	public static <T> boolean collectionNotEmpty(Collection<T> collection) {
		return collection != null && !collection.isEmpty();
	}





	public static void openWebPage(Activity activity, String pageUrl, String title, boolean changableTitle) {
		openWebPage(activity, pageUrl, title, changableTitle, null);
	}

	/**
	 * Nothing opens for a missing or finishing activity, an empty URL, or an empty title when the
	 * title cannot change later. Title and URL are Uri-encoded here because getActionLink appends
	 * values as they are.
	 */
	public static void openWebPage(Activity activity, String pageUrl, String title, boolean changableTitle,
			Bundle data) {
		if (activity == null || activity.isFinishing() || TextUtils.isEmpty(pageUrl)) {
			return;
		}

		if (!changableTitle && TextUtils.isEmpty(title)) {
			return;
		}

		Map<String, String> param = new HashMap<>();
		param.put(WebFragParam.TITLE.toString(), Uri.encode(title));
		param.put(WebFragParam.URL.toString(), Uri.encode(pageUrl));
		param.put(WebFragParam.CHANGABLE_TITLE.toString(), Boolean.toString(changableTitle));
		String url = getActionLink(ActionLinkType.WEB, param);
		if (url.length() <= 0) {
			return;
		}
		LinkCenter.getInstance().performLink(activity, url, data);
	}

	public static void deepLinkOpenGalaxyAppsForUpdate(final Activity activity) {
		if (activity == null || activity.isFinishing() || activity.isDestroyed())
			return;

		final Intent call = new Intent();
		// The store's product page for this app's own package, with a fixed source query.
		final String productPageUri = "samsungapps://ProductDetail/" + activity.getPackageName() + "/?source=SamsungMembers";
		call.setData(Uri.parse(productPageUri));
		call.putExtra("type", "cover");
		call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		try {
			activity.startActivity(call);
		} catch (Exception e) {
			SCareLog.e("Common Utility", e.getMessage(), e);
			DialogsUtils.showActivityNotFoundDialog(activity);
		}
	}

	/**
	 * The width is in dp, so 1080 px at density 3.0 is 360 dp and returns false, while 1600 px at
	 * density 2.0 is 800 dp and returns true.
	 */
	public static boolean isTablet(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		float screenWidth = metrics.widthPixels;
		float dpWidth = screenWidth / metrics.density;
		return dpWidth >= 600; //tablet - true
	}

	// the width in dp, as isTablet measures it
	public static boolean isWidthBiggerThan520dp(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels / metrics.density > 520;
	}

	// the common service's own user data (its permission first-check flags); the data stores
	// clear theirs beside it
	public static void clearSharedPreference() {
		com.samsung.android.voc.common.util.permission.PermissionUtil.clearSharedCommonUserDataPreference(CommonData.getInstance().getAppContext());
	}

	public static void setOsBetaMode(boolean isOsbetaMode) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext()).edit();
		editor.putBoolean("isOsBetaMode", isOsbetaMode);
		editor.apply();
	}

	/**
	 * Every SSL error is only logged by type and then cancelled, so the WebView never continues
	 * loading past a certificate problem.
	 */
	public static void handleSslError(SslErrorHandler handler, SslError error) {
		int primaryError = error.getPrimaryError();
		switch (primaryError) {
			case SslError.SSL_DATE_INVALID:
				Log.error("SslError.SSL_DATE_INVALID - The date of the certificate is invalid");
				break;
			case SslError.SSL_EXPIRED:
				Log.error("SslError.SSL_EXPIRED - The certificate has expired");
				break;
			case SslError.SSL_IDMISMATCH:
				Log.error("SslError.SSL_IDMISMATCH - Hostname mismatch");
				break;
			case SslError.SSL_NOTYETVALID:
				Log.error("SslError.SSL_NOTYETVALID - The certificate is not yet valid");
				break;
			case SslError.SSL_UNTRUSTED:
				Log.error("SslError.SSL_UNTRUSTED - The certificate authority is not trusted");
				break;
			case SslError.SSL_INVALID:
				Log.error("SslError.SSL_INVALID - A generic error occurred");
				break;
			default:
				Log.error("The SSL error occurred");
		}
		handler.cancel();
	}

	/**
	 * Builds a one-field JSON object, so ("a", "b") gives {"a":"b"}. Returns null if
	 * JSONObject.put throws.
	 */
	public static String getJson(String key, String value) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put(key, value);
			return jsonObject.toString();
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * The intent is started only when it resolves and the context is an Activity. If it resolves
	 * but the context is not an Activity, nothing happens. If it does not resolve, the call is
	 * logged and the message, when non-empty, is shown as a short toast.
	 */
	public static void startActivitySafely(Context context, Intent intent, String message) {
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			if (context instanceof Activity) {
				context.startActivity(intent);
			}
		} else {
			SCareLog.d("startActivitySafely", "intent not found " + intent);

			if (message != null && !message.isEmpty()) {
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			}
		}
	}

	public static void startActivitySafely(Activity context, Intent intent) {
		if (intent == null) {
			return;
		}

		if (context == null) {
			// With a null activity the application context is passed, and it is not an Activity.
			// So only the not-found toast can result from this path.
			startActivitySafely(CommonData.getInstance().getAppContext(), intent, StringUtil.getString(com.samsung.android.voc.R.string.target_activity_not_found));
		} else {
			startActivitySafely(context, intent, context.getString(com.samsung.android.voc.R.string.target_activity_not_found));
		}
	}

	/**
	 * Landscape turns on both full screen and the resize-on-soft-input extension flag, and any
	 * other orientation turns both off. The two flags always change together.
	 */
	public static void updateResizeFullScreenOnSoftInput(final Window window, final int orientation) {
		WindowManager.LayoutParams attributes = window.getAttributes();
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			attributes.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			SemLayoutParams.semAddExtensionFlags(attributes, 1); // resize on soft input
		} else {
			attributes.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
			SemLayoutParams.semClearExtensionFlags(attributes, 1); // resize on soft input
		}
		window.setAttributes(attributes); // for adding/clearing extensionFlags.
	}

	public static void addResizeFullscreenOnSoftInput(Window window) {
		WindowManager.LayoutParams attributes = window.getAttributes();
		SemLayoutParams.semAddExtensionFlags(attributes, 1); // resize on soft input
		window.setAttributes(attributes); // for adding extensionFlags.
	}
	public static float pxFromDp(float dp) {
		return DeviceUtil.pxFromDp(dp);
	}

	/**
	 * The fractional result is truncated, so 16 dp at density 2.0 gives 32 px and 10 dp at density
	 * 1.5 gives 15 px.
	 */
	public static int dp2px(Context context, int dp) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, displayMetrics);
	}
	/**
	 * Only the start and end padding change, and top and bottom are kept. The width in dp is
	 * truncated before the bands are compared.
	 */
	public static void setListPadding(View listView) {
		DisplayMetrics displayMetrics = listView.getContext().getResources().getDisplayMetrics();

		int screenWidth = displayMetrics.widthPixels;

		int screenHeight = displayMetrics.heightPixels;
		float screenDensity = displayMetrics.density;

		int widthDp = (int) (screenWidth / screenDensity);

		// Up to 588 dp wide the list runs edge to edge. For example, 1080 px at density 3.0 is 360
		// dp.
		if ( widthDp <= 588 ) { //360, 480, 540

			listView.setPaddingRelative(0, listView.getPaddingTop(), 0, listView.getPaddingBottom());


		} else if ( widthDp <= 959 ) {


			int heightDp = (int) (screenHeight / screenDensity);

			// On mid widths that are also taller than 411 dp, 7% of the pixel width goes on each
			// side. A 1600 px screen gets 112 px each side.
			if ( heightDp > 411 ) {

				int padding = (int) ( screenWidth * 0.14 / 2 );
				listView.setPaddingRelative(padding, listView.getPaddingTop(), padding, listView.getPaddingBottom());


			}
			else {

				listView.setPaddingRelative(0, listView.getPaddingTop(), 0, listView.getPaddingBottom());


			}

		} else {

			// Centres a column 840 dp wide. At 2560 px and density 2.0, 840 dp is 1680 px, so each
			// side gets (2560 - 1680) / 2 = 440 px. The band starts at 960 dp, which is wider than
			// 840 dp, so the padding is positive.
			int padding = (screenWidth - dp2px(listView.getContext(), 840)) / 2;

			listView.setPaddingRelative(padding, listView.getPaddingTop(), padding, listView.getPaddingBottom());


		}

		listView.requestLayout();
	}

	/**
	 * The view must already have layout params, since their width is assigned directly. Below 480
	 * dp and at 480 to 588 dp the width is match-parent.
	 */
	public static void setListWidth(View view) {
		if (view == null || view.getContext() == null) {
			return;
		}

		DisplayMetrics displayMetrics = view.getContext().getResources().getDisplayMetrics();

		int screenWidth = displayMetrics.widthPixels;
		int screenHeight = displayMetrics.heightPixels;
		float screenDensity = displayMetrics.density;

		int widthDp = (int) (screenWidth / screenDensity);

		if ( widthDp >= 480 && widthDp <= 588 ) {

			view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
		}
		else if ( widthDp >= 589 && widthDp <= 959 )  {

			int heightDp = (int) (screenHeight / screenDensity);

			// At 589 to 959 dp with a height of 411 dp or less, the width is left as it was.
			if ( heightDp > 411 ) {

				view.getLayoutParams().width = (int) ( screenWidth * 0.9 );
			}

		}
		else if ( widthDp >= 960 && widthDp <= 1919 )  {


			// For example, 2000 px at density 2.0 is 1000 dp, which gives 1500 px.
			view.getLayoutParams().width = (int) ( screenWidth * 0.75 );

		}
		else if ( widthDp >= 1920 )  {


			view.getLayoutParams().width = (int) ( screenWidth * 0.5 );

		}
		else {
			view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

		}

		view.requestLayout();
	}

	/**
	 * Returns null for null arguments or an unknown package, since the lookup failure is only
	 * logged.
	 */
	public static String getApplicationName(Context context, String pkgName) {
		if (context == null || pkgName == null) {
			return null;
		}

		PackageManager pm = context.getPackageManager();
		ApplicationInfo ai = null;
		try {
			ai = pm.getApplicationInfo(pkgName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			SCareLog.e(TAG, e.getMessage(), e);
		}

		CharSequence appName = (ai != null) ? pm.getApplicationLabel(ai) : null;
		return (String) appName;
	}

	/**
	 * Does nothing when the package is not installed or has no launcher activity. Otherwise the
	 * first launcher activity found is started in a new task as the user that owns pkgUserId,
	 * through a reflective call to startActivityAsUser. Reflection failures are only logged.
	 */
	public static void callExternalApp(Context context, String thisPkgName, int pkgUserId) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(thisPkgName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		if (packageInfo == null)
			return;

		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setPackage(packageInfo.packageName);
		List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(intent, 0);
		ResolveInfo ri = apps.isEmpty() ? null : apps.iterator().next();
		if (ri != null) {
			String packageName = ri.activityInfo.packageName;
			String className = ri.activityInfo.name;

			Intent launchIntent = new Intent(Intent.ACTION_MAIN);
			launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);

			launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			launchIntent.setComponent(new ComponentName(packageName, className));
			try {
				Method method = Context.class.getDeclaredMethod("startActivityAsUser", Intent.class, UserHandle.class);
				method.setAccessible(true);
				UserHandle targetUser = UserHandle.getUserHandleForUid(pkgUserId);
				method.invoke(context, launchIntent, targetUser);
			} catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
				SCareLog.e(TAG, e.getMessage(), e);
			}
		}
	}

	/**
	 * Any failure, such as no app handling the URL or an unparsable URL, is caught and logged, so
	 * the caller gets no signal.
	 */
	public static void defaultIntentAction(Context context, String url) {
		if (context == null)
			return;

		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			context.startActivity(intent);
		} catch (Exception e) {
			SCareLog.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * Returns 0 for null, non-numeric or out-of-range input.
	 */
	public static int parseInt(String param) {
		return parseInt(param, 0);
	}

	/**
	 * Returns defaultValue for null or non-numeric input.
	 */
	public static double parseDouble(String param, double defaultValue) {
		try {
			return Double.parseDouble(param);
		} catch (Exception ex) {
			return defaultValue;
		}
	}

	/**
	 * Null, non-numeric and out-of-int-range input all throw inside Integer.parseInt and give
	 * defaultValue. For example, "2147483648" returns the default.
	 */
	public static int parseInt(String param, int defaultValue) {
		int ret = 0;

		try {
			ret = Integer.parseInt(param);
		} catch (Exception ex) {
			ret = defaultValue;
		}

		return ret;
	}

    public static boolean isNightMode(Context context) {
        return DeviceUtils.isNightMode(context);
    }

    public static boolean isNightMode() {
        return isNightMode(CommonData.getInstance().getAppContext());
    }

    /**
     * Whether a network is connected or connecting, as NetworkUtil tells it.
     */
    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }

    /**
     * Whether desktop mode runs on the device's own screen (standalone), read from the maker's
     * desktop mode service as ScreenGathering reads it; false where there is none.
     */
    public static boolean isDexStandAloneMode(Context context) {
        Object dexManager = context.getApplicationContext().getSystemService("desktopmode");
        if (dexManager == null) {
            return false;
        }
        try {
            // Every step goes through reflection, and the constants ENABLED and
            // DISPLAY_TYPE_STANDALONE are read from the state's own class. Both the enabled state
            // and the display type must match.
            Object state = dexManager.getClass().getMethod("getDesktopModeState").invoke(dexManager);
            Class<?> stateClass = state.getClass();
            return (int) stateClass.getMethod("getEnabled").invoke(state) == stateClass.getField("ENABLED").getInt(null)
                    && (int) stateClass.getMethod("getDisplayType").invoke(state) == stateClass.getField("DISPLAY_TYPE_STANDALONE").getInt(null);
        } catch (ReflectiveOperationException e) {
            SCareLog.e(TAG, "no desktop mode state: " + e);
            return false;
        }
    }

    /**
     * Whether the current locale is written right to left (for example Arabic or Hebrew).
     */
    public static boolean isRTL() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    /** Mirrors a directional image (an arrow, a fade) in a right-to-left locale. */
    public static void setSupportArabicImage(ImageView imageView) {
        if (imageView != null && isRTL()) {
            imageView.setScaleX(-1f);
        }
    }

    /**
     * The account is frozen on the server (its data is held for the user's privacy request): the
     * block screen shows its notice.
     */
    public static void showGDPRFreezingDialog(Context context) {
        new ExceptionHandler(context).handle(HandleType.GDPR_FROZEN, null);
    }

    /**
     * The account's data is being deleted on the server: the block screen shows its notice.
     */
    public static void showGDPRDeleteDialog(Context context) {
        new ExceptionHandler(context).handle(HandleType.GDPR_DELETE, null);
    }

	/**
	 * Steps of 1024 with one decimal: 500 gives "500.0B", 1536 gives "1.5KB", 3145728 gives "3.0MB".
	 */
	public static String getHumanFriendlySizeString(long size) {
		float fSize;
		int unit;
		// Negative sizes fall into the MB branch, so -2048 gives "-0.0MB". String.format uses the
		// default locale, so the decimal separator may be a comma.
		if (size >= 0 && size < 1024) {
			fSize = (float) (size);
			unit = com.samsung.android.voc.R.string.unit_byte;
		} else if (size >= 1024 && size < 1024 * 1024) {
			fSize = (float) (size) / 1024;
			unit = com.samsung.android.voc.R.string.unit_kb;
		} else {
			fSize = (float) (size) / (1024 * 1024);
			unit = com.samsung.android.voc.R.string.unit_mb;
		}
		return String.format("%.1f", fSize) + BaseApplication.Companion.getInstance().getString(unit);
	}
}
