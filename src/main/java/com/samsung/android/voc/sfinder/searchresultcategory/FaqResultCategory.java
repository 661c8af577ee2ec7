/*
 * Builds FAQ result items for the device search panel from a response map holding "faqList" and
 * "faqCnt". Each entry with a "faqId" becomes an item whose intent carries InsertedType.FAQ and
 * the entry's url, which that type's handler opens. The title falls back to an empty string.
 */
package com.samsung.android.voc.sfinder.searchresultcategory;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.app.galaxyfinder.index.api.exception.IndexResultException;
import com.samsung.android.app.galaxyfinder.index.api.resultobjects.item.SearchResultMembersItem;
import com.samsung.android.voc.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FaqResultCategory extends MembersSearchResultCategory<Map<String, Object>, Map> {

    FaqResultCategory(Context context) {
        super(context);
    }

    @Override
    String getLabel(Context context) {
        return context.getString(R.string.faqs);
    }

    @Override
    SearchResultMembersItem makeResultItem(Map itemMap, String query) throws IndexResultException {
        // The key here is "faqId", not "id". Entries without it return null and are skipped.
        if (itemMap.containsKey("faqId")) {
            int id = (int) itemMap.get("faqId");
            Intent intent = new Intent("com.samsung.android.intent.action.DEVICE_SEARCH_VIEW_DETAIL");
            intent.putExtra("types", InsertedType.FAQ);
            intent.putExtra("url", (String) itemMap.get("url"));
            intent.putExtra("query", query);
            // Unlike the article and notice categories, this puts the id as an int.
            intent.putExtra("id", id);
            intent.putExtra("executed_by_s_finder", true);

            SearchResultMembersItem.SearchResultMembersItemBuilder builder = new SearchResultMembersItem.SearchResultMembersItemBuilder(id, intent);
            builder.setTitle(itemMap.containsKey("title") ? (String) itemMap.get("title") : "");
            return builder.build();
        }
        return null;
    }

    @Override
    public List<Map> parseItemResponse(Map<String, Object> resultMap) {
        List<Map> emptyList = new ArrayList<>();

        // With either key missing, the caller gets an empty list and no items are added.
        if (resultMap.containsKey("faqList") && resultMap.containsKey("faqCnt")) {
            emptyList = (ArrayList) resultMap.get("faqList");
            setTotalCount((Integer) resultMap.get("faqCnt"));
        }

        return emptyList;
    }
}
