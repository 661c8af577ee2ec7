package com.samsung.android.community.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.samsung.android.community.util.CommunityInitializer;
import com.samsung.android.voc.common.util.Log;

import java.net.URL;
import java.util.List;

public class WebCommunityHandler {

    public static void handleOldWebCommunityLink(Uri webUrl, Context context) {
        if (context == null) {
            Log.debug("activity is not valid");
            return;
        }

        Intent actionIntent = null;

        try {
            String country;
            String categoryId;
            String projectId;
            String meta;
            List<String> segments = webUrl.getPathSegments();

            // The country is the text after the first underscore in the first path segment, e.g.
            // segment "abc_us" gives "us"; a segment without an underscore throws and falls back.
            country = segments.get(0).split("_")[1];
            if (segments.size() == 3) {
                categoryId = segments.get(2);
            } else {
                // With other than three segments the category comes from the fragment, e.g.
                // "#/x/42" splits to "/x/42", then to "", "x", "42", giving "42".
                categoryId = webUrl.toString().split("#")[1].split("/")[2];
            }

            projectId = webUrl.getQueryParameter("projectId");
            if (projectId == null)
                projectId = "0";

            meta = webUrl.getQueryParameter("meta");

            // The country must match the configured code ignoring case, and the project id must
            // match exactly, with "0" standing for an absent projectId.
            if (!(country.compareToIgnoreCase(CommunityInitializer.getCode()) == 0 &&
                    projectId.compareTo(CommunityInitializer.getProjectId()) == 0)) {
                throw new Exception(country + " is not supported on web url");
            }

            // Each value is URL-encoded before it goes into the in-app link, and a missing meta
            // becomes an empty value.
            String actionUrl = "voc://activity/community?countryCode=" + Uri.encode(country) +
                    "&topicId=" + Uri.encode(categoryId) + "&projectId=" + Uri.encode(projectId) + "&meta=" + ((meta == null) ? "" : Uri.encode(meta));

            actionIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl));

        } catch (Exception e) {
            Log.error(e);
        }

        // Only a failed conversion reaches here; the intent is pinned to whatever activity
        // resolves a plain https intent, or stays implicit if none resolves.
        if (actionIntent == null) {
            actionIntent = new Intent(Intent.ACTION_VIEW, webUrl);

            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"));
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);

            if (resolveInfo != null) {
                actionIntent.setComponent(new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name));
            }
        }

        context.startActivity(actionIntent);
    }

    /**
     * Returns the raw value of the first parameter whose name matches ignoring case, without URL
     * decoding; parameters without "=" are skipped, and "a=b=c" yields "b".
     */
    public static String getValueFromQuery(@NonNull URL url, @NonNull String keyToSearch) {
        String query;
        String[] paramArray;
        String[] map;
        String key;
        String value;

        query = url.getQuery();
        if (query != null) {
            paramArray = query.split("&");
            for (String param : paramArray) {
                map = param.split("=");
                if (map.length >= 2) {
                    key = map[0];
                    value = map[1];

                    if (keyToSearch.equalsIgnoreCase(key)) {
                        return value;
                    }
                }
            }
        }
        return null;
    }

    public static String getValueFromReference(@NonNull URL url, @NonNull String keyToSearch) {
        String ref;
        String[] paramArray;
        String[] map;
        String key;
        String value;

        ref = url.getRef();
        if (ref != null) {
            // Every slash is removed first, e.g. ref "/topic?postId=12" becomes "topic?postId=12",
            // then the text after the first "?" ("postId=12") is split into parameters, giving
            // "12".
            ref = ref.replace("/", "");
            System.out.println("ref = " + ref);
            if (ref.contains("?")) {
                ref = ref.split("\\?")[1];
            }
            paramArray = ref.split("&");
            for (String param : paramArray) {
                map = param.split("=");
                if (map.length >= 2) {
                    key = map[0];
                    value = map[1];

                    if (keyToSearch.equalsIgnoreCase(key)) {
                        return value;
                    }
                }
            }
        }
        return null;
    }

    public static void handleWebCommunityLink(Uri webUrl, Context context) {
        String country;
        String projectId;
        String postId;
        String meta;
        String actionUrl;

        if (context == null) {
            Log.debug("activity is not valid");
            return;
        }

        Intent actionIntent = null;

        try {
            URL url = new URL(webUrl.toString());
            projectId = getValueFromQuery(url, "projectId");
            if (TextUtils.isEmpty(projectId)) {
                projectId = "0";
            }

            meta = getValueFromQuery(url, "meta");
            postId = getValueFromReference(url, "postId");

            // Slashes are removed before splitting on underscores, e.g. path "/abc_us/" becomes
            // "abc_us" and gives country "us".
            String[] pairs = url.getPath().replace("/", "").split("_");
            country = pairs[1];

            if (!(country.compareToIgnoreCase(CommunityInitializer.getCode()) == 0 &&
                    projectId.compareTo(CommunityInitializer.getProjectId()) == 0)) {
                throw new Exception(country + " as country or " + projectId + " as projectId is not supported on web url");
            }

            // topic id check
            if (TextUtils.isEmpty(postId)) {
                throw new Exception("Topic Id is empty.");
            } else {
                // parseInt only checks that the post id is numeric; a NumberFormatException sends
                // the link to the browser fallback.
                Integer.parseInt(postId);
            }

            // Unlike the old-link handler, these values are inserted as read, without Uri.encode.
            actionUrl = "voc://activity/community?countryCode=" + country +
                    "&topicId=" + postId + "&projectId=" + projectId + "&meta=" + ((meta == null) ? "" : meta);

            actionIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl));

        } catch (Exception e) {
            Log.error(e);
        }

        if (actionIntent == null) {
            actionIntent = new Intent(Intent.ACTION_VIEW, webUrl);
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"));
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfo != null) {
                actionIntent.setComponent(new ComponentName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name));
            }
        }

        context.startActivity(actionIntent);
    }
}
