/*
 * Turns the news-and-tips part of a search response into up to three result items for the device
 * search panel. parseItemResponse takes the "articleList" entries and the "articleCnt" total from
 * the response map. The base class then hands each kept entry to makeResultItem, which builds a
 * detail-view intent and an item with a title and, when present, an icon and a description. The
 * intent carries InsertedType.ARTICLE, so the detail page is opened through its url extra.
 */
package com.samsung.android.voc.sfinder.searchresultcategory;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.samsung.android.app.galaxyfinder.index.api.exception.IndexResultException;
import com.samsung.android.app.galaxyfinder.index.api.resultobjects.item.SearchResultMembersItem;
import com.samsung.android.voc.R;
import com.samsung.android.voc.newsandtips.util.Articles;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ArticleResultCategory extends MembersSearchResultCategory<Map<String, Object>, Map> {

    ArticleResultCategory(Context context) {
        super(context);
    }

    @Override
    String getLabel(Context context) {
        return context.getString(R.string.news_ampersand_tips);
    }

    @Override
    SearchResultMembersItem makeResultItem(Map itemMap, String query) throws IndexResultException {
        // An entry without an "id" yields null, which the base class skips without changing the
        // total count.
        if (itemMap.containsKey("id")) {
            int id = (int) itemMap.get("id");
            Intent intent = new Intent("com.samsung.android.intent.action.DEVICE_SEARCH_VIEW_DETAIL");
            intent.putExtra("types", InsertedType.ARTICLE);
            intent.putExtra("query", query);
            // The id is stored as a String here, while the FAQ, post and user categories store an
            // int under the same key.
            intent.putExtra("id", String.valueOf(id));
            intent.putExtra("executed_by_s_finder", true);
            String title = "";
            if (itemMap.containsKey("title")) {
                title = (String) itemMap.get("title");
                intent.putExtra("title", title);
            }
            // Articles.makeUri builds the url only when "type", "viewType" and "contentType" are
            // all present, and the "type" value is only checked, not passed. Otherwise the raw
            // "url" value is used, which is null when the entry lacks it.
            if (itemMap.containsKey("type") && itemMap.containsKey("viewType") && itemMap.containsKey("contentType")) {
                intent.putExtra("url", Articles.makeUri(id, title, (String) itemMap.get("viewType"), (String) itemMap.get("contentType"), (String) itemMap.get("url")));
            } else {
                intent.putExtra("url", (String) itemMap.get("url"));
            }

            SearchResultMembersItem.SearchResultMembersItemBuilder builder = new SearchResultMembersItem.SearchResultMembersItemBuilder(id, intent);
            builder.setTitle(title);
            if (itemMap.containsKey("thumbnail")) {
                String thumbnail = (String) itemMap.get("thumbnail");
                // A blank thumbnail leaves the item without an icon instead of parsing an empty
                // Uri.
                if (!TextUtils.isEmpty(thumbnail)) {
                    builder.setIcon(Uri.parse(thumbnail));
                }
            }
            if (itemMap.containsKey("summary")) {
                String summary = (String) itemMap.get("summary");
                if (!TextUtils.isEmpty(summary)) {
                    builder.setDescription(summary);
                }
            }
            return builder.build();
        }
        return null;
    }

    @Override
    public List<Map> parseItemResponse(Map<String, Object> resultMap) {
        List<Map> emptyList = new ArrayList<>();

        // Both keys must exist. If either is missing, an empty list is returned and the total
        // count stays as it was.
        if (resultMap.containsKey("articleList") && resultMap.containsKey("articleCnt")) {
            emptyList = (ArrayList) resultMap.get("articleList");
            setTotalCount((Integer) resultMap.get("articleCnt"));
        }

        return emptyList;
    }
}
