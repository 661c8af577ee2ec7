/*
 * Builds notice result items for the device search panel from a response map holding "noticeList"
 * and "noticeCnt". Each entry with an "id" becomes an item whose intent carries
 * InsertedType.NOTICE, the id as a String, the title and an in-app notice url made from the id. A
 * non-empty "summary" becomes the description.
 */
package com.samsung.android.voc.sfinder.searchresultcategory;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.samsung.android.app.galaxyfinder.index.api.exception.IndexResultException;
import com.samsung.android.app.galaxyfinder.index.api.resultobjects.item.SearchResultMembersItem;
import com.samsung.android.voc.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NoticeResultCategory extends MembersSearchResultCategory<Map<String, Object>, Map> {

    NoticeResultCategory(Context context) {
        super(context);
    }

    @Override
    String getLabel(Context context) {
        return context.getString(R.string.notice);
    }

    @Override
    SearchResultMembersItem makeResultItem(Map itemMap, String query) throws IndexResultException {
        // An entry without an "id" returns null, and the base class skips it without touching the
        // total.
        if (itemMap.containsKey("id")) {
            int id = (int) itemMap.get("id");
            Intent intent = new Intent("com.samsung.android.intent.action.DEVICE_SEARCH_VIEW_DETAIL");
            intent.putExtra("types", InsertedType.NOTICE);
            intent.putExtra("query", query);
            intent.putExtra("id", String.valueOf(id));
            intent.putExtra("executed_by_s_finder", true);

            String title = "";
            if (itemMap.containsKey("title")) {
                title = (String) itemMap.get("title");
                intent.putExtra("title", title);
            }

            String noticeUrl = "voc://view/noticeDetail?id=" + id;
            intent.putExtra("url", noticeUrl);

            SearchResultMembersItem.SearchResultMembersItemBuilder builder = new SearchResultMembersItem.SearchResultMembersItemBuilder(id, intent);
            builder.setTitle(title);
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

        // If either key is missing, an empty list comes back and the total count is not set.
        if (resultMap.containsKey("noticeList") && resultMap.containsKey("noticeCnt")) {
            emptyList = (ArrayList) resultMap.get("noticeList");
            setTotalCount((Integer) resultMap.get("noticeCnt"));
        }

        return emptyList;
    }
}
