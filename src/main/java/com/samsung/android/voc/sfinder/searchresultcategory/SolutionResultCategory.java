/*
 * Builds solution result items for the device search panel from a SolutionPagedListResponse.
 * parseItemResponse records the response total and returns at most three contents. makeResultItem
 * turns each content into an item whose intent carries InsertedType.SOLUTION and the String id.
 * The short title becomes the description and the image url becomes the icon when they are
 * non-empty.
 */
package com.samsung.android.voc.sfinder.searchresultcategory;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.samsung.android.app.galaxyfinder.index.api.exception.IndexResultException;
import com.samsung.android.app.galaxyfinder.index.api.resultobjects.item.SearchResultMembersItem;
import com.samsung.android.voc.R;
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionItemViewContent;
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionPagedListResponse;

import java.util.List;
import java.util.Random;

public class SolutionResultCategory extends MembersSearchResultCategory<SolutionPagedListResponse, SolutionItemViewContent> {

    SolutionResultCategory(Context context) {
        super(context);
    }

    @Override
    String getLabel(Context context) {
        return context.getString(R.string.solutions);
    }

    @Override
    SearchResultMembersItem makeResultItem(SolutionItemViewContent content, String query) throws IndexResultException {

        // The id stays a String, which the SOLUTION handler reads with getString.
        String id = content.getId();
        Intent intent = new Intent("com.samsung.android.intent.action.DEVICE_SEARCH_VIEW_DETAIL");
        intent.putExtra("types", InsertedType.SOLUTION);
        intent.putExtra("query", query);
        intent.putExtra("id", id);
        intent.putExtra("executed_by_s_finder", true);

        String title = "";
        if (!TextUtils.isEmpty(content.getTitle())) {
            title = content.getTitle();
            intent.putExtra("title", title);
        }

        Random random = new Random();
        // The builder needs an int id and the solution id is a String, so a fresh random int is
        // used. The real id travels only in the intent.
        SearchResultMembersItem.SearchResultMembersItemBuilder builder = new SearchResultMembersItem.SearchResultMembersItemBuilder(random.nextInt(), intent);
        builder.setTitle(title);

        if (!TextUtils.isEmpty(content.getShortTitle())) {
            builder.setDescription(content.getShortTitle());
        }

        if (!TextUtils.isEmpty(content.getImageUrl())) {
            builder.setIcon(Uri.parse(content.getImageUrl()));
        }

        return builder.build();
    }

    @Override
    public List<SolutionItemViewContent> parseItemResponse(SolutionPagedListResponse resp) {

        // The total is set from the response before the list is read, even when the list turns out
        // empty.
        setTotalCount(resp.getTotalCount());
        List<SolutionItemViewContent> list = resp.getContents();

        // The base class also trims to three, so this cut only shortens the list earlier.
        if (list.size() > 3) {
            list = list.subList(0, 3);
        }

        return list;
    }
}
