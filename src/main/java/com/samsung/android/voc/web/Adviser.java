package com.samsung.android.voc.web;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ObservableWebView;
import com.samsung.android.voc.common.account.SSOHelper;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.web.WebFragParam;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.ConfigurationData;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Adviser {

	/**
	 * Maps tab name to WebView. A view stays here until removeWebView, and creating a view for an
	 * existing tab replaces the earlier entry.
	 */
	private final Map<String, ObservableWebView> mMapWebView = new HashMap<>();
	private final WebActivity mActivity;
	/**
	 * The most recently created view. loadUrl and handleSsoLink act on it, so they depend on
	 * createNewWebView having set it first.
	 */
	private ObservableWebView mWebView = null;


	Adviser(WebActivity activity) {
		mActivity = activity;
	}

	ObservableWebView createNewWebView(String  tab, Bundle sendBundle) {
		ObservableWebView webView = mWebView = new ObservableWebView(mActivity);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setDomStorageEnabled(true);
		settings.setDefaultTextEncodingName("UTF-8");
		// Single Column
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// Text zoom is pinned to 100% only when the bundle sets FIX_TEXT_ZOOM; otherwise the
		// system font scale applies.
		if (sendBundle != null && sendBundle.getBoolean(WebFragParam.FIX_TEXT_ZOOM.toString(), false)) {
			settings.setTextZoom(100);
		}

		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setDatabaseEnabled(true);
		settings.setAppCacheEnabled(true);
		settings.setSupportMultipleWindows(true);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

		webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		webView.setVerticalScrollBarEnabled(true);
		webView.setBackgroundColor(mActivity.getResources().getColor(R.color.sep_background));

		// The view is stored before any load, so getWebView(tab) finds it even when no URL is
		// loaded.
		mMapWebView.put(tab, mWebView);
		// A null bundle yields a configured but blank view.
		if(sendBundle != null){
			loadUrl(sendBundle);
		}
		return mWebView;
	}

	private void loadUrl(Bundle sendBundle) {
		String strBundleParamKey = WebFragParam.URL.toString();
		// Without a URL key nothing is loaded, and no error is logged.
		if (sendBundle.containsKey(strBundleParamKey)) {
			String strTargetUrl = sendBundle.getString(strBundleParamKey);
			if(strTargetUrl == null) {
				MLog.error("strTargetUrl is null");
				return;
			}

			// For the two chat prefixes, the string from getChatQuery, which begins with "?", is
			// appended as the query string.
			if(strTargetUrl.startsWith("https://contactus.example/")
					|| strTargetUrl.startsWith("https://chat-partner.example/")
			) {
					strTargetUrl += getChatQuery();
					Log.d("WebViewAdviser", "Added param to chat url");
			}
			String strPostParam = null;
			String strBundleParamPostKey = WebFragParam.POST_PARAM.toString();
			if (sendBundle.containsKey(strBundleParamPostKey))
				strPostParam = sendBundle.getString(strBundleParamPostKey);
			// The prefix check is made on a lower-cased copy, so case differences still match.
			// This path sends identity in headers and skips the SSO and POST handling.
			if (strTargetUrl.toLowerCase().startsWith("https://livechat.example/customer_mys")) {
				mWebView.loadUrl(strTargetUrl, getChatHeaderMap());
				return;
			}
			// sso 타입의 경우
			if (handleSsoLink(mActivity, mWebView, strTargetUrl, sendBundle)) {
            } else if (strPostParam == null)
				mWebView.loadUrl(strTargetUrl);
			else
				mWebView.postUrl(strTargetUrl, Base64.encode(strPostParam.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
		}
	}

	/**
	 * Returns true only when the bundle's SSO flag is set, in which case SSOHelper takes over
	 * loading. On false, the caller falls back to a GET, or to a POST when a POST_PARAM was given.
	 */
	private boolean handleSsoLink(WebActivity activity, WebView webview, String url, Bundle bundle) {
		if (url == null)
			return false;

		if (!bundle.getBoolean(WebFragParam.SSO.toString(), false)) {
			// Only the part before "?" is logged, which keeps the query out of the error log.
			Log.e("WebViewAdviser", "No SSO Link:" + url.split("\\?")[0]);
			return false;
		}

		Log.d("WebViewAdviser", "handleSsoLink:" + url);
		new SSOHelper(activity, webview, url, null).startSSO();
		return true;
	}

	void removeWebView(String tab) {
		mMapWebView.remove(tab);
	}

	/** Handles intent:, market:// and tel: URLs; returns false for any other scheme.
	 */
	public static boolean urlSchemeProc(Context context, String url) {
		// An empty or null URL counts as handled (true), so the caller does not try to load it.
		if (TextUtils.isEmpty(url)) {
			return true;
		}

		try {
			// If the target package has a launch intent, the parsed intent itself is started;
			// otherwise the market details page for that package is opened.
			if (url.startsWith("intent:")) {
				Intent inIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
				// Restricted before launch, so the intent can only resolve to activities that
				// declare the browsable category.
				restrictToBrowsable(inIntent);
				Intent marketIntent = context.getPackageManager().getLaunchIntentForPackage(inIntent.getPackage());
				if (marketIntent != null) {
					// Activity Start
					context.startActivity(inIntent);
				} else {
					marketIntent = new Intent(Intent.ACTION_VIEW);
					marketIntent.setData(Uri.parse("market://details?id=" + inIntent.getPackage()));
					context.startActivity(marketIntent);
				}
			} else if (url.startsWith("market://")) {
				Intent localIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
				if (localIntent != null) {
					restrictToBrowsable(localIntent);
					context.startActivity(localIntent);
				}
			} else if (url.startsWith("tel:")) {
				// ACTION_DIAL opens the dialer with the number filled in; it does not place the
				// call.
				Intent localIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				context.startActivity(localIntent);
			}else{
				// Any other scheme, such as http, returns false so the WebView can handle it.
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.show(context, R.string.community_ban_dialog_title, 0);
		}
		return true;
	}

	/**
	 * Clearing the component and selector forces resolution through intent filters, and the
	 * BROWSABLE category limits it to activities that accept links from a browser.
	 */
	private static void restrictToBrowsable(Intent intent) {
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		intent.setComponent(null);
		intent.setSelector(null);
	}

	ObservableWebView getWebView(String tab) {
		// Returns null both when no views exist and when the tab is unknown.
		if (mMapWebView.isEmpty()) {
			Log.d("WebViewAdviser", "empty size");
			return null;
		}

		if (mMapWebView.containsKey(tab)) {
			Log.d("WebViewAdviser", "Not contains : " + tab);
			return mMapWebView.get(tab);
		}
		return null;
	}

	/**
	 * Holds a snapshot taken at construction. getChatHeaderMap and getChatQuery each build a new
	 * one, so values are re-read on every call. Fields keep their initial values, such as the
	 * placeholder phone number, when a source gives nothing.
	 */
	private class Chat{
		String email = "";
		String firstname = "";
		String lastname = "";

		String model = "";
		String serial = "";
		String imei = "";
		String phone = "000000000";

		Chat() {
			ConfigurationData configurationData = (ConfigurationData)GlobalDataManager
					.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();
			// Names become null when configuration data or its user is missing, and they stay null
			// because encoding skips nulls.
			firstname = configurationData != null && configurationData.getUser() != null ? configurationData.getUser().firstName() : null;
			lastname = configurationData != null && configurationData.getUser() != null ? configurationData.getUser().lastName() : null;
			model = DeviceInfo.getModelName();
			serial = "";
			if(mActivity != null) {
				// mActivity is not null
				try {
					imei = DeviceInfo.getDeviceId(mActivity);
					serial = SecUtilityWrapper.getDeviceSerialNo();
					TelephonyManager tMgr = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
					if (tMgr.getLine1Number() != null) {
						phone = tMgr.getLine1Number();
					}
					AccountManager mAccountManager = AccountManager.get(mActivity);
					if (mAccountManager != null) {
						// The first account of this type supplies the email; with none, email
						// stays "".
						final Account[] accounts = mAccountManager.getAccountsByType("com.sybebex.app.signin");
						if (accounts.length > 0) {
							email = accounts[0].name;
						}
					}
				} catch (SecurityException e){
					e.printStackTrace();
				}
			}
			// Each non-null field is URL-encoded as UTF-8 so it can be placed in a query string. A
			// failure stops the encoding of the fields after it.
			try{
				if(email != null)
					email = URLEncoder.encode(email, "utf-8");
				if(firstname != null)
					firstname = URLEncoder.encode(firstname, "utf-8");
				if(lastname != null)
					lastname = URLEncoder.encode(lastname, "utf-8");

				if(model != null)
					model = URLEncoder.encode(model, "utf-8");
				if(serial != null)
					serial = URLEncoder.encode(serial, "utf-8");
				if(imei != null)
					imei = URLEncoder.encode(imei, "utf-8");
				if(phone != null)
					phone = URLEncoder.encode(phone, "utf-8");
			} catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Built from a fresh Chat on every call; name headers may carry null values when the user data
	 * is missing.
	 */
	private HashMap<String, String> getChatHeaderMap() {
		HashMap<String, String> hMap = new HashMap<>();
		Chat chat = new Chat();
		hMap.put("x-firstname", chat.firstname);
		hMap.put("x-lastname", chat.lastname);
		hMap.put("x-imei", chat.imei);
		hMap.put("x-phone", chat.phone);
		hMap.put("x-model", chat.model);
		hMap.put("x-serialnumber", chat.serial);
		hMap.put("x-productcategory", "Mobile phone");
		hMap.put("x-problemdescription", "From SamsungMembers");
		hMap.put("x-email", chat.email);
		hMap.put("X-Requested-With", "com.samsung.android.voc");
		return hMap;
	}

	private String getChatQuery() {
		Chat chat = new Chat();
		// Unlike the header map, the query carries no IMEI; fields are joined with "&" in the
		// fixed order shown.
		StringBuilder query = new StringBuilder("?");
		query.append("siteId=MemberChat&apiKey=YOUR_CHAT_API_KEY&")
				.append("email=" + chat.email + "&")
				.append("firstname=" + chat.firstname + "&")
				.append("lastname=" + chat.lastname + "&")
				.append("model=" + chat.model + "&")
				.append("serial=" + chat.serial + "&")
				.append("phone=" + chat.phone);
		return query.toString();
	}
}
