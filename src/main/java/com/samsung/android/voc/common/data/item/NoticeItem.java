/*
 * Holds one notice or article entry parsed from loosely typed maps, and turns a tap on it into a
 * route through LinkCenter. NoticeItemKey.create reads each map field with a fallback default and
 * builds a plain item for NOTICE or a NewsAndTipsItem for ARTICLE. doActionLink and
 * doBetaActionLink pick the route from the content type: internal entries open a detail screen
 * with an id bundle, and external ones open their URL. Subclasses can change the internal route by
 * overriding the two protected link hooks.
 */
package com.samsung.android.voc.common.data.item;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.web.WebFragParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NoticeItem {
    public enum ContentType {
        NONE,
        INTERNAL,
        EXTERNAL
    };

    public enum ViewType {
        NONE,
        INAPP,
        BROWSER
    }

    public enum NoticeItemKey {
        NOTICE,
        ARTICLE;

        /**
         * Returns an immutable empty list for null or empty input, and otherwise one item per map
         * in input order. Any category other than NOTICE yields NewsAndTipsItem objects.
         */
        public static List<NoticeItem> create(final List<Map<String, Object>> paramMap, final NoticeItemKey category) {
            if(paramMap == null || paramMap.isEmpty()) {
                return Collections.emptyList();
            }

            final List<NoticeItem> newList = new ArrayList<>(paramMap.size());
            for(Map<String, Object> map : paramMap) {
                // The id entry must be present and hold an Integer; the cast to int then widens it
                // to long.
                final long id = (int) map.get("id");
                final String title = getType(map, "title", "");
                final String summary = getType(map, "summary", "");
                final String url = getType(map, "url", "");
                final ContentType contentType = getEnumValue(ContentType.values(), getType(map, "contentType", ""), ContentType.NONE);
                final ViewType viewType = getEnumValue(ViewType.values(),getType(map, "viewType", ""), ViewType.NONE);
                final String postType = getType(map, "type", "");
                final String thumbnail = getType(map, "thumbnail", "");
                final String content = getType(map, "content", "");
                // When present, lastModified must hold a Long; an Integer would fail the unboxing
                // cast on this assignment.
                final long lastModifiedTime = getType(map, "lastModified", 0L);

                if(category == NOTICE) {
                    newList.add(new NoticeItem(id, title, summary, url, contentType, viewType, postType, thumbnail, content));
                } else {
                    // createDateTime must also hold a Long when present; a missing key gives 0.
                    long createdTime = map.containsKey("createDateTime") ? (long)map.get("createDateTime") : 0L;
                    newList.add(new NewsAndTipsItem(id, title, summary, url, contentType, viewType, postType, thumbnail, createdTime, content));
                }
                // The constructors take no modification time, so it is set on the item just
                // appended, which is always the last one in the list.
                newList.get(newList.size() - 1).mLastModifiedTime = lastModifiedTime;
            }

            return newList;
        }
    }

    /**
     * Returns the raw value through an unchecked cast, so a wrong type surfaces as a
     * ClassCastException where the caller uses it. A key present with a null value yields null,
     * not the default.
     */
    private static <T> T getType(Map<String, Object> map, String key, T defVal) {
        return map.containsKey(key) ? (T) map.get(key) : defVal;
    }

    /**
     * Matches by exact, case-sensitive constant name: "EXTERNAL" gives EXTERNAL, while "external"
     * or an empty string falls back to the default.
     */
    private static <T extends Enum<T>> T getEnumValue(T[] values, String enumName, T defVal) {
        for(T value : values) {
            if(value.name().equals(enumName)) {
                return value;
            }
        }

        return defVal;
    }

    public final long mId;
    public final String mTitle;
    public final String mSummary;
    public final String mUrl;
    public final ContentType mContentType;
    public final ViewType mViewType;
    public final String mPostType;
    public final String mThumbnail;
    public long mCreateDateTime;
    public final String mContent;
    public long mLastModifiedTime = 0L;

    /**
     * The componentUrl argument is stored as the thumbnail; the creation time starts at 0 and only
     * a subclass sets it.
     */
    public NoticeItem(long id, final String title, final String summary, final String url, final ContentType contentType,
               final ViewType viewType, final String postType, final String componentUrl, final String content) {
        mId = id;
        mTitle = title;
        mSummary = summary;
        mUrl = url;
        mContentType = contentType;
        mViewType = viewType;
        mThumbnail = componentUrl;
        mContent = content;
        mPostType = postType;
        mCreateDateTime = 0L;
    }

    /**
     * Bundle for the regular internal detail route: the item id plus a fixed referer code.
     */
    public Bundle toBundle() {
        final Bundle bundle = new Bundle();
        bundle.putLong("id", mId);
        bundle.putString("referer", "SBS21");

        return bundle;
    }

    public Bundle toBetaBundle() {
        final Bundle bundle = new Bundle();
        bundle.putLong("id", mId);
        bundle.putString("referer", "SBT3");

        return bundle;
    }

    /**
     * Does nothing for a null or finishing activity, for NONE content, or for external content
     * with an empty URL. For the BROWSER view type the bundle carries WebFragParam.EXTERNAL set to
     * true; otherwise it is empty.
     */
    public final void doActionLink(final Activity activity) {
        if(activity == null || activity.isFinishing()) {
            return;
        }

        if(ContentType.INTERNAL.equals(mContentType)) {
            doInternalLink(activity, toBundle());
        } else if(ContentType.EXTERNAL.equals(mContentType) && !TextUtils.isEmpty(mUrl)) {
            final Bundle bundle = new Bundle();
            if(ViewType.BROWSER.equals(mViewType)) {
                bundle.putBoolean(WebFragParam.EXTERNAL.toString(), true);
            }
            LinkCenter.route(activity, mUrl, bundle);
        }
    }

    /**
     * Same decision as doActionLink, but internal content goes through the beta bundle and the
     * beta route.
     */
    public final void doBetaActionLink(final Activity activity) {
        if(activity == null || activity.isFinishing()) {
            return;
        }

        if(ContentType.INTERNAL.equals(mContentType)) {
            doBetaInternalLink(activity, toBetaBundle());
        } else if(ContentType.EXTERNAL.equals(mContentType) && !TextUtils.isEmpty(mUrl)) {
            final Bundle bundle = new Bundle();
            if(ViewType.BROWSER.equals(mViewType)) {
                bundle.putBoolean(WebFragParam.EXTERNAL.toString(), true);
            }
            LinkCenter.route(activity, mUrl, bundle);
        }
    }

    protected void doInternalLink(Activity activity, Bundle bundle) {
        LinkCenter.route(activity, "voc://view/noticeDetail", bundle);
    }

    /**
     * Adds the beta flag and the content type name to the given bundle; when reached from
     * doBetaActionLink the content type is INTERNAL.
     */
    protected void doBetaInternalLink(Activity activity, Bundle bundle) {
        bundle.putBoolean("beta", true);
        bundle.putString("contentType", mContentType.name());
        LinkCenter.route(activity, "voc://view/betaNoticeDetail", bundle);
    }

    @Override
    public String toString() {
        return "NoticeItem{" +
                "mLastModifiedTime=" + mLastModifiedTime +
                ", mId=" + mId +
                ", mTitle='" + mTitle + '\'' +
                ", mSummary='" + mSummary + '\'' +
                ", mUrl='" + mUrl + '\'' +
                ", mContentType=" + mContentType +
                ", mViewType=" + mViewType +
                ", mPostType='" + mPostType + '\'' +
                ", mThumbnail='" + mThumbnail + '\'' +
                ", mCreateDateTime=" + mCreateDateTime +
                ", mContent='" + mContent + '\'' +
                '}';
    }
}
