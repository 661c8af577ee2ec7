/*
 * Turns server response maps into notice entries and opens the screen or link each entry points
 * to. createItems picks the list stored under the key's enum name and passes it to
 * NoticeItemKey.create. That method reads each map's fields through getType and getEnumValue and
 * builds a plain NoticeItem for NOTICE, or a NewsAndTipsItem, which also carries a creation time,
 * for ARTICLE. On tap, doActionLink or doBetaActionLink sends INTERNAL items to the notice detail
 * view with the toBundle extras, and EXTERNAL items to their own url.
 */
package com.samsung.android.voc.notice;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.newsandtips.NewsAndTipsItem;
import com.samsung.android.voc.web.enumeration.WebFragParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NoticeItem {
	public enum NoticeItemKey {
		NOTICE,
		ARTICLE;

		/**
		 * Null or empty input yields the shared immutable empty list, so callers must not add to
		 * the result; otherwise the list holds one item per map, in input order.
		 */
		public static List<NoticeItem> create(List<Map<String, Object>> paramMap, NoticeItemKey noticeItemKey) {
			final List<NoticeItem> list;
			if (paramMap == null || paramMap.isEmpty()) {
				list = Collections.emptyList();
			} else {
				list = new ArrayList<>(paramMap.size());

				for (Map<String, Object> objectItem : paramMap) {
					// The id entry must be present and boxed as an Integer; its int value is then
					// widened to long.
					long id = (int) objectItem.get("id");
					String title = getType(objectItem, "title", "");
					String summary = getType(objectItem, "summary", "");
					String url = getType(objectItem, "url", "");
					// An unknown or missing name falls back to NONE, which doActionLink treats as
					// no action.
					ContentType contentType = getEnumValue(ContentType.values(), getType(objectItem, "contentType", ""), ContentType.NONE);
					ViewType viewType = getEnumValue(ViewType.values(), getType(objectItem, "viewType", ""), ViewType.NONE);
					String postType = getType(objectItem, "type", "");
					String thumbnail = getType(objectItem, "thumbnail", "");
					String content = getType(objectItem, "content", "");
					if(noticeItemKey == NoticeItemKey.NOTICE) {
						list.add(new NoticeItem(id, title, summary, url, contentType, viewType, postType, thumbnail, content));
					} else {
						// Articles without a createDateTime entry keep 0; when the entry is
						// present it must be boxed as a Long.
						long createDataTime = 0;
						if(objectItem.containsKey("createDateTime")) {
							createDataTime = (long)objectItem.get("createDateTime");
						}
						// The list is typed List<NoticeItem>, so NewsAndTipsItem is a NoticeItem
						// subtype and gets the same action-link handling.
						list.add(new NewsAndTipsItem(id, title, summary, url, contentType, viewType, postType, thumbnail, createDataTime, content));
					}
				}
			}

			return list;
		}

	}


	/**
	 * Returns the default only when the key is absent; a key mapped to null returns null. The cast
	 * is unchecked, so a value of the wrong type fails later, where the caller assigns it.
	 */
	private static <T> T getType(Map<String, Object> map, @NonNull String key, T defaultValue) {
		if (map.containsKey(key)) {
			return (T) map.get(key);

		} else {
			return defaultValue;
		}
	}

	/**
	 * Matches names exactly and case-sensitively: "EXTERNAL" gives EXTERNAL, while "external" or a
	 * missing value gives the default.
	 */
	private static <T extends Enum<T>> T getEnumValue(@NonNull T[] paramArrayOfT, String key, T defaultValue) {
		for (T firstStr : paramArrayOfT) {
			if (firstStr.name().equals(key)) {
				return firstStr;
			}
		}
		return defaultValue;
	}

	public enum ContentType {
		NONE,
		INTERNAL,
		EXTERNAL
	}

	public enum ViewType {
		NONE,
		INAPP,
		BROWSER
	}

	public final long mId;
	public final String mTitle;
	public final String mSummary;
	public final String mUrl;
	public final ContentType mContentType;
	public final ViewType mViewType;
	public final String mPostType;
	public final String mThumbnail;
	public final String mContent;
	/**
	 * The constructor does not set this field and it is not final, so plain notices keep 0.
	 */
	public long mCreateDateTime = 0L;

	public NoticeItem(long id, String title, String summary, String url, ContentType contentType, ViewType viewType, String postType, String thumbnail, String content) {
		this.mId = id;
		this.mTitle = title;
		this.mSummary = summary;
		this.mUrl = url;
		this.mContentType = contentType;
		this.mViewType = viewType;
		this.mThumbnail = thumbnail;
		this.mContent = content;
		this.mPostType = postType;
	}

	/**
	 * Only id, title, summary and content go into the extras; url, the two types, post type and
	 * thumbnail are left out.
	 */
	public Bundle toBundle() {
		Bundle ret = new Bundle();
		ret.putLong("id", this.mId);
		ret.putString("title", this.mTitle);
		ret.putString("summary", this.mSummary);
		ret.putString("content", this.mContent);
		return ret;
	}

    /**
     * Does nothing for a null or finishing activity, for NONE content, or for EXTERNAL content
     * with an empty url. The EXTERNAL flag is added only for BROWSER, so INAPP and NONE view types
     * send an empty bundle.
     */
    public final void doActionLink(Activity activity) {
        if(activity != null && !activity.isFinishing()) {
            if (ContentType.INTERNAL.equals(this.mContentType)) {
                doInternalLink(activity, this.toBundle());

            } else if (ContentType.EXTERNAL.equals(this.mContentType) && !TextUtils.isEmpty(this.mUrl)) {
                Bundle bundle = new Bundle();
                if(ViewType.BROWSER.equals(this.mViewType)) {
                    bundle.putBoolean(WebFragParam.EXTERNAL.toString(), true);
                }
                ActionLinkManager.performActionLink(activity, this.mUrl, bundle);
            }
        }
    }

    /**
     * Protected so subclasses can send internal items elsewhere; the bundle comes from toBundle.
     */
    protected void doInternalLink(@NonNull Activity activity, @NonNull Bundle bundle) {
        ActionLinkManager.performActionLink(activity, "voc://view/noticeDetail", bundle);
    }

    /**
     * Same routing as doActionLink, except that internal items go through doBetaInternalLink.
     */
    public final void doBetaActionLink(Activity activity) {
        if(activity != null && !activity.isFinishing()) {
            if (ContentType.INTERNAL.equals(this.mContentType)) {
                doBetaInternalLink(activity, this.toBundle());

            } else if (ContentType.EXTERNAL.equals(this.mContentType) && !TextUtils.isEmpty(this.mUrl)) {
                Bundle bundle = new Bundle();
                if(ViewType.BROWSER.equals(this.mViewType)) {
                    bundle.putBoolean(WebFragParam.EXTERNAL.toString(), true);
                }
                ActionLinkManager.performActionLink(activity, this.mUrl, bundle);
            }
        }
    }

    protected void doBetaInternalLink(@NonNull Activity activity, @NonNull Bundle bundle) {
        // The beta flag is the only difference from doInternalLink.
        bundle.putBoolean("beta", true);
        ActionLinkManager.performActionLink(activity, "voc://view/noticeDetail", bundle);
    }

	/**
	 * The key is looked up by enum name, "NOTICE" or "ARTICLE". A missing key gives an immutable
	 * empty list, and a present value must be a list of maps.
	 */
	public static List<NoticeItem> createItems(@NonNull Map<String, Object> paramMap, @NonNull NoticeItemKey noticeItemKey) {
    	return paramMap.containsKey(noticeItemKey.toString())?
    			NoticeItemKey.create((List)paramMap.get(noticeItemKey.toString()), noticeItemKey):Collections.<NoticeItem>emptyList();
	}
}
