package com.samsung.android.voc.newsandtips.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.account.SSOHelper;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.ContextUtil;
import com.samsung.android.voc.common.web.WebFragParam;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.newsandtips.vo.ArticleCategory;

import org.json.JSONObject;

public class Articles {
    public static void show(final Context context, String contentType, String viewType, long id, String url, String category, String referer, String title) {
        // Nothing is opened or logged when ContextUtil.isSafeContext rejects the context.
        if (ContextUtil.isSafeContext(context) == false) {
            return;
        }
        // Only the EXTERNAL and BROWSER pair opens the raw url; EXTERNAL with any other viewType
        // still goes through the detail URI below.
        if ("EXTERNAL".equals(contentType)
            && "BROWSER".equals(viewType)
        ) {
            // The page log is written only when a referer is given; if a put throws, the exception
            // is printed and the partly filled JSON is still logged.
            if (!TextUtils.isEmpty(referer)) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("id", String.valueOf(id));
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

        // An unknown category, or one with an empty name, gets the generic news-and-tips string as
        // its action bar title.
        ArticleCategory articleCategory = DefaultArticleCategory.find(category);
        String categoryTitle = null;
        if (articleCategory != null && !TextUtils.isEmpty(articleCategory.getName())) {
            categoryTitle = articleCategory.getName();
        } else {
            categoryTitle = context.getString(R.string.news_and_tips);
        }

        Bundle bundle = new Bundle();
        bundle.putString("referer", referer);
        bundle.putString("title", title);
        // The referer and title travel in the Bundle rather than in the URI, so toBundle on this
        // URI yields only id, actionbarTitle, viewType, contentType and url.
        String uri = makeUri(id, categoryTitle, viewType, contentType, url);
        ActionUri.GENERAL.perform(context, uri, bundle);
    }

    public static String makeUri(long id, String actionbarTitle, String viewType, String contentType, String url) {
        Uri uri = new Uri.Builder()
            .scheme("voc")
            .authority("view")
            .path("newsAndTipsDetail")
            .appendQueryParameter("id", Long.toString(id))
            .appendQueryParameter("actionbarTitle", actionbarTitle)
            .appendQueryParameter("viewType", viewType)
            .appendQueryParameter("contentType", contentType)
            .appendQueryParameter("url", url)
            .build();
        return uri.toString();
    }

    /**
     * Every query value is stored as a String, which is why getId parses the id, and for a
     * repeated name getQueryParameter returns its first value.
     */
    public static Bundle toBundle(Uri uri) {
        Bundle params = new Bundle();
        for (String name : uri.getQueryParameterNames()) {
            params.putString(name, uri.getQueryParameter(name));
        }
        return params;
    }

    /**
     * Returns 0 for a null bundle, a missing id or a non-numeric id; the id is parsed as an int,
     * so an id above Integer.MAX_VALUE written by makeUri also fails to parse and yields 0.
     */
    public static int getId(Bundle bundle) {
        if (bundle == null) {
            return 0;
        }
        int id = 0;
        try {
            id = Integer.valueOf(bundle.getString("id", "0"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return id;
    }

    /**
     * Returns null when there is no bundle or no referer key.
     */
    public static String getReferer(Bundle bundle) {
        if (bundle == null) {
            return null;
        }

        String referer = null;
        if (bundle.containsKey("referer")) {
            referer = bundle.getString("referer", null);
        }
        return referer;
    }

    public static String getTitle(Bundle bundle) {
        if (bundle == null) {
            return "";
        }
        return bundle.getString("title", "");
    }

    /**
     * A URL is returned only for viewType INAPP and only if it starts with http, which includes
     * https; any other scheme, a missing url or another viewType gives "".
     */
    public static String getPreloadUrl(Bundle bundle) {
        if (bundle == null) {
            return "";
        }

        String preloadUrl = "";
        String viewType = bundle.getString("viewType", "");
        if (TextUtils.equals(viewType, "INAPP")) {
            preloadUrl = bundle.getString("url", "");
            if (preloadUrl == null || !preloadUrl.startsWith("http")) {
                preloadUrl = "";
            }
        }
        return preloadUrl;
    }

    /**
     * Bundle.getString returns the default "" for a missing key or a null value.
     */
    public static String getCategory(Bundle bundle) {
        if (bundle == null) {
            return "";
        }
        return String.valueOf(bundle.getString("category", ""));
    }

    /**
     * The usability event is logged before the favorite list is opened.
     */
    public static void showFavorite(Activity activity) {
        UsabilityLogger.eventLog("SMP1", "EMP14");
        ActionUri.NEWS_AND_TIPS_FAVORITE_LIST.perform(activity);
    }

    public static void showStoreURL(final Activity activity, final String url) {
        // new Handler() binds to the calling thread's Looper, so this needs a thread with a
        // looper, and the check below runs on a later pass of that looper.
        Handler uiHandler = new Handler();
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // A signed-in user goes through SSOHelper; otherwise the URL opens in a plain
                // ACTION_VIEW activity.
                if (SamsungAccountUtil.isSignIn(CommonData.getInstance().getAppContext())) {
                    SSOHelper helper = new SSOHelper(activity, null, url, null);
                    helper.startSSO();
                } else {
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    activity.startActivity(intent);
                }
            }
        });
    }
}
