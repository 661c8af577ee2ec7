package com.samsung.android.voc.newsandtips.vo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.account.SSOHelper;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.ContextUtil;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.web.enumeration.WebFragParam;

import org.json.JSONObject;

public class Articles {

	public static void show(Context context, String contentType, String viewType, long refId, String url, String category, String referer, String title) {
		if (!ContextUtil.isSafeContext(context)) {
			return;
		}
		// Only the EXTERNAL plus BROWSER pair skips the detail screen. Its URL goes to
		// ActionUri.GENERAL with a flag that marks it external.
		if ("EXTERNAL".equals(contentType) && "BROWSER".equals(viewType)) {
			// The usage log is written only when a referer is given. If filling the JSON fails,
			// the error is printed and the log is sent with whatever keys were added.
			if (!TextUtils.isEmpty(referer)) {
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("id", String.valueOf(refId));
					jsonObject.put("label", title);
					jsonObject.put("referer", referer);
				} catch (Exception e) {
					e.printStackTrace();
				}
				UsabilityLogger.pageLog("SNT2", jsonObject.toString());
			}
			Bundle bundle = new Bundle();
			bundle.putBoolean(WebFragParam.EXTERNAL.toString(), true);
			bundle.putString("referer", referer);
			bundle.putString("title", title);
			ActionUri.GENERAL.perform(context, url, bundle);
			return;
		}
		ArticleCategory byType = DefaultArticleCategory.find(category);
		// find falls back to the ALL entry, so the news and tips string is used only when find
		// returns null or the found category has an empty name.
		String actionbarTitle = (byType != null && !TextUtils.isEmpty(byType.getName())) ? byType.getName() : context.getString(R.string.news_and_tips);
		Bundle bundle = new Bundle();
		bundle.putString("referer", referer);
		bundle.putString("title", title);
		ActionUri.GENERAL.perform(context, makeUri(refId, actionbarTitle, viewType, contentType, url), bundle);

	}

	public static String makeUri(long refId, String title, String viewType, String contentType, String url) {
		return new Uri.Builder()
			    .scheme("voc")
			    .authority("view")
			    .path("newsAndTipsDetail")
			    .appendQueryParameter("id", Long.toString(refId))
			    .appendQueryParameter("actionbarTitle", title)
			    .appendQueryParameter("viewType", viewType)
			    .appendQueryParameter("contentType", contentType)
			    .appendQueryParameter("url", url)
			    .build().toString();
	}

	/**
	 * Copies each query parameter as a string. If a name appears more than once, only its first
	 * value is kept.
	 */
	public static Bundle toBundle(Uri uri) {
		Bundle result = new Bundle();
		for (String key: uri.getQueryParameterNames()) {
			result.putString(key, uri.getQueryParameter(key));
		}
		return result;
	}

	/**
	 * The id travels as text: "42" gives 42. A missing id gives 0, and text that is not an int is
	 * printed and also gives 0; this includes "abc" and a long beyond int range.
	 */
	public static int getId(Bundle data) {
		if (data == null) {
			return 0;
		}
		try {
			int id = Integer.valueOf(data.getString("id", "0"));
			return id;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return 0;
	}

	public static String getReferer(Bundle bundle) {
		if (bundle == null) {
			return null;
		}
		if (bundle.containsKey("referer"))
			return bundle.getString("referer", null);

		return null;
	}

	public static String getTitle(Bundle bundle) {
        if (bundle == null) {
            return "";
        }
		String title = bundle.getString("title", "");
		return title;
	}

	public static String getActionbarTitle(Bundle bundle) {
        if (bundle == null) {
            return "";
        }
		String actionbarTitle = bundle.getString("actionbarTitle", "");
		return actionbarTitle;
	}

	/**
	 * A URL is returned only for INAPP articles whose url starts with "http", which also matches
	 * "https". Every other case gives an empty string.
	 */
	public static String getPreloadUrl(Bundle bundle) {
        if (bundle == null) {
            return "";
        }
		if (TextUtils.equals(bundle.getString("viewType", ""), "INAPP")) {
			String url = bundle.getString("url", "");
			if (url != null && url.startsWith("http"))
				return url;
		}
		return "";
	}

	public static String getCategory(Bundle bundle) {
        if (bundle == null) {
            return "";
        }
		String category = String.valueOf(bundle.getString("category", ""));
		return category;
	}

	public static void showFavorite(Activity activity) {
		UsabilityLogger.eventLog("SMP1", "EMP14");
		ActionUri.NEWS_AND_TIPS_FAVORITE_LIST.perform(activity);
	}

	/**
	 * The Handler is bound to the calling thread's looper, so the work runs later on that thread.
	 * Signed-in users go through SSOHelper with the store URL; others get a plain view intent for
	 * it.
	 */
	public static void showStoreURL(final Activity activity, final String article_storeurl) {

		Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
				if (SamsungAccountUtil.isSignIn(CommonData.getInstance().getAppContext())) {
					SSOHelper sso = new SSOHelper(activity, article_storeurl, null);
					sso.startSSO();
				} else {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(article_storeurl));
					activity.startActivity(intent);
				}
            }
        });
	}
}
