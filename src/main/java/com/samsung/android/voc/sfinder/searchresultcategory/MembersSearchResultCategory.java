/*
 * Base for one search result group, which wraps a SearchResultCategory and fills it from a server
 * response. A caller passes a response of type E to addSearchResultItems. The subclass's
 * parseItemResponse turns it into items of type T and records the server total through
 * setTotalCount. At most the first three items are then turned into SearchResultMembersItem
 * objects by makeResultItem and added. The total count, not the number of items added, drives
 * hasSearchResultItem and both count getters.
 */
package com.samsung.android.voc.sfinder.searchresultcategory;

import android.content.Context;
import android.util.Log;

import com.samsung.android.app.galaxyfinder.index.api.exception.IndexResultException;
import com.samsung.android.app.galaxyfinder.index.api.resultobjects.category.SearchResultCategory;
import com.samsung.android.app.galaxyfinder.index.api.resultobjects.item.SearchResultMembersItem;

import java.util.List;

public abstract class MembersSearchResultCategory<E, T> {
    private static final String TAG = MembersSearchResultCategory.class.getCanonicalName();

    private SearchResultCategory searchResultCategory;
    int totalItemCount;

    public MembersSearchResultCategory(Context context) {
        try {
            // getLabel runs before the subclass constructor body, so it may use only the passed
            // context. The group starts with a total of 0.
            searchResultCategory = new SearchResultCategory(getLabel(context), 0);
        } catch (IndexResultException e) {
            Log.d(TAG, "Failed to create the instance of SearchResultCategory");
        }
    }

    public void addSearchResultItems(E category, String searchWord) {
        List<T> list = parseItemResponse(category);

        if (list.isEmpty()) {
            return;
        }

        // For example, a list of 5 keeps items 0, 1 and 2. subList returns a view of the parsed
        // list.
        if (list.size() > 3) {
            list = list.subList(0, 3);
        }

        for (T item : list) {
            addResultItem(item, searchWord);
        }
    }

    public int getTotalCount() {
        return totalItemCount;
    }

    void setTotalCount(int count) {
        try {
            searchResultCategory.setTotalCount(count);
            // The field is updated only after the wrapped category accepts the count, so the two
            // stay equal.
            totalItemCount = count;
        } catch (IndexResultException e) {
            Log.d(TAG, "Failed to set the total count in SearchResultCategory");
        }
    }

    private void addResultItem(T item, String searchWord) {
        SearchResultMembersItem ret;
        try {
            ret = makeResultItem(item, searchWord);
        } catch (IndexResultException e) {
            Log.d(TAG, "Failed to create the instance of SearchResultMembersItem");
            // A failed item lowers the total by one. A null result adds nothing and leaves the
            // total unchanged.
            setTotalCount(getTotalCount() - 1);
            return;
        }
        if (ret != null) {
            searchResultCategory.addResultItem(ret);
        }
    }

    public SearchResultCategory getSearchResultCategory() {
        return searchResultCategory;
    }

    public boolean hasSearchResultItem() {
        return totalItemCount > 0;
    }

    public int getSearchResultItemCount() {
        return totalItemCount;
    }

    abstract String getLabel(Context context);

    abstract SearchResultMembersItem makeResultItem(T item, String searchWord) throws IndexResultException;

    abstract List<T> parseItemResponse(E category);
}
