/*
 * Builds immutable article entries from server result maps and turns a tap on one into logging
 * plus navigation. createArticles reads the list under a given key and keeps only its first
 * maxItem maps. It copies each map's fields into an item that also carries the caller's context
 * and usability page and event. onClick later uses those stored values: it logs when page and
 * event are both set, then opens an in-app detail link for INTERNAL content or hands the URL to
 * ActionLinkManager for EXTERNAL content. The type getters map NEWS and TIP to resources and any
 * other type to 0.
 */
package com.samsung.android.voc.newsandtips;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.util.ContextUtil;
import com.samsung.android.voc.util.MapUtil;
import com.samsung.android.voc.web.enumeration.WebFragParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArticleItem {

    /**
     * Placeholder with a null context, id 0 and empty strings. Its empty type makes every type
     * getter return 0, and its empty page and event mean onClick never logs for it.
     */
    public final static ArticleItem EMPTY_ARTICLE = new ArticleItem(null, 0L, "", "", "", "", "", "", "", 0L, 0L, 0L, "", "");

    private static final String MAPKEY_ID = "id";
    private static final String MAPKEY_TITLE = "title";
    /**
     * The summary field is filled from the "summary" key.
     */
    private static final String MAPKEY_DESCRIPTION = "summary";
    private static final String MAPKEY_START_DATE_TIME = "startDateTime";
    private static final String MAPKEY_END_DATE_TIME = "endDateTime";
    private static final String MAPKEY_CONTENT_TYPE = "contentType";
    private static final String MAPKEY_TYPE = "type";
    private static final String MAPKEY_URL = "url";
    private static final String MAPKEY_THUMBNAIL = "thumbnail";
    private static final String MAPKEY_CREATE_DATETIME = "createDateTime";
    private static final String MAPKEY_VIEW_TYPE = "viewType";

    public final long id;
    public final String title;
    public final String summary;
    public final String thumbnail;
    public final long createDateTime;
    public final long startDateTime;
    public final long endDateTime;
    private final String page;
    private final String event;
    public final String type;
    private final String viewType;
    private final String url;
    private final String contentType;
    /**
     * Context kept for onClick; it must pass ContextUtil.isSafeContext before any logging or
     * navigation happens.
     */
    private final Context context;

    /**
     * Returns an empty list when resultMap is null, lacks key, maps key to a non-List, or the list
     * holds fewer than maxItem maps. Otherwise exactly the first maxItem maps become items, in
     * list order. For example, 5 maps with maxItem 3 give 3 items, 2 maps with maxItem 3 give
     * none, and maxItem 0 gives an empty list.
     */
    public final static List<ArticleItem> createArticles(@Nullable Context context, @Nullable Map<String, Object> resultMap, @NonNull String key,
                                                         int maxItem, @NonNull String usabilityPage, @NonNull String usabilityEvent) {
        ArrayList<ArticleItem> ret = new ArrayList<>(0);

        if(resultMap == null || ! resultMap.containsKey(key) || !(resultMap.get(key) instanceof List )) {
            // bad arguments
        } else {
            // The instanceof check above already guarantees a List here; its elements are taken to
            // be maps.
            List<Map<String, Object>> articles = MapUtil.getOrDefault(resultMap, key, new ArrayList<Map<String, Object>>(0));
            if (articles.size() < maxItem) {
                // fewer than maxItem items: return empty list
            } else {
                for (int i = 0; i < maxItem; i++) {
                    Map<String, Object> map = articles.get(i);
                    // A missing id becomes -1; the value passes through intValue() before being
                    // widened to long.
                    long id = MapUtil.getOrDefault(map, MAPKEY_ID, -1).intValue();
                    String title = MapUtil.getOrDefault(map, MAPKEY_TITLE, "");
                    String summary = MapUtil.getOrDefault(map, MAPKEY_DESCRIPTION, "");
                    String contentType = MapUtil.getOrDefault(map, MAPKEY_CONTENT_TYPE, "");
                    String type = MapUtil.getOrDefault(map, MAPKEY_TYPE, "");
                    String viewType = MapUtil.getOrDefault(map, MAPKEY_VIEW_TYPE, "");
                    String url = MapUtil.getOrDefault(map, MAPKEY_URL, "");
                    String thumbnail = MapUtil.getOrDefault(map, MAPKEY_THUMBNAIL, "");
                    // Missing timestamps default to 0.
                    long createDateTime = MapUtil.getOrDefault(map, MAPKEY_CREATE_DATETIME, 0L).longValue();
                    long startDateTime = MapUtil.getOrDefault(map, MAPKEY_START_DATE_TIME, 0L).longValue();
                    long endDateTime = MapUtil.getOrDefault(map, MAPKEY_END_DATE_TIME, 0L).longValue();

                    ArticleItem item = new ArticleItem(context, id, title, summary, contentType, type, viewType,
                            url, thumbnail, createDateTime, startDateTime, endDateTime,
                            usabilityPage, usabilityEvent);

                    ret.add(item);
                }
            }
        }

        return ret;
    }

    private ArticleItem(Context context, long id, String title, String summary, String contentType,
                        String type, String viewType, String url, String thumbnail,
                        long createDateTime, long startDateTime,
                        long endDateTime, String page, String event) {
        this.context = context;
        this.id = id;
        this.title =title;
        this.summary = summary;
        this.contentType = contentType;
        this.type = type;
        this.viewType = viewType;
        this.url = url;
        this.thumbnail = thumbnail;
        this.createDateTime = createDateTime;
        this.startDateTime = startDateTime;
        this.endDateTime = endDateTime;
        this.page = page;
        this.event = event;
    }

    /**
     * Does nothing when the stored context fails ContextUtil.isSafeContext. Any contentType other
     * than INTERNAL or EXTERNAL, or an EXTERNAL item whose viewType is neither INAPP nor BROWSER,
     * gets only the usability log.
     */
    public void onClick() {
        if(! ContextUtil.isSafeContext(context))
            return;

        if(!TextUtils.isEmpty(page) && !TextUtils.isEmpty(event)) {
            // The log payload pairs the key "id" with the id as a decimal string, e.g. id 42 gives
            // "42".
            VocApplication.eventLog(page, event, Utility.getJson("id", Long.toString(id)));
        }

        if("INTERNAL".equals(contentType)) {
            StringBuilder builder = new StringBuilder("voc://view/newsAndTipsDetail?");

            builder.append("&id=").append(id);
            builder.append("&title=").append(Uri.encode(title));

            ActionLinkManager.performActionLinkContext(context, builder.toString());
        } else if("EXTERNAL".equals(contentType)) {
            if("INAPP".equals(viewType)) {
                Bundle bundle = new Bundle();

                // INAPP passes the item's type to the web screen under the WebFragParam.TYPE key.
                bundle.putString(WebFragParam.TYPE.toString(), type);

                ActionLinkManager.performActionLinkContext(context, url, bundle);
            } else if("BROWSER".equals(viewType)) {
                Bundle bundle = new Bundle();

                // BROWSER sets only the EXTERNAL flag, the same flag NewsAndTipsDetailFragment
                // sets for its BROWSER case.
                bundle.putBoolean(WebFragParam.EXTERNAL.toString(), true);

                ActionLinkManager.performActionLinkContext(context, url, bundle);
            }
        }
    }
    /**
     * Returns a color resource id, not a color; 0 means the type is neither NEWS nor TIP.
     */
    @ColorRes int getTypeColor() {
        switch (type) {
            case "NEWS":
                return R.color.news_type_news;
            case "TIP":
                return R.color.news_type_tips;
            default:
                return 0;
        }
    }
    /**
     * Resolves the resource id from getTypeColor() to a color value through the given context, not
     * the stored one.
     */
    @ColorInt
    public int getTypeColor(Context context) {
        return ContextCompat.getColor(context, getTypeColor());
    }
    /**
     * String resource for the type label, or 0 for any other type.
     */
    @StringRes
    public int getTypeName() {
        switch (type) {
            case "NEWS":
                return R.string.news;
            case "TIP":
                return R.string.tips;
            default:
                return 0;
        }
    }
    /**
     * Badge drawable resource for NEWS or TIP, or 0 for any other type.
     */
    @DrawableRes
    public int getTypeIcon() {
        switch (type) {
            case "NEWS":
                return R.drawable.news_badge_default;
            case "TIP":
                return R.drawable.tips_badge_default;
            default:
                return 0;
        }
    }
}
