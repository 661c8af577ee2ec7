/*
 * Collects category JSON objects and a total count, and writes them out as the object with
 * "totalCount" and "categories" that IndexModule puts into its cursor.
 */
package com.samsung.android.app.galaxyfinder.index.api.resultobjects;

import com.samsung.android.app.galaxyfinder.index.api.exception.IndexResultException;
import com.samsung.android.app.galaxyfinder.index.api.resultobjects.category.SearchResultCategory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResult {
    private final JSONArray categories = new JSONArray();
    private int totalCount;

    /**
     * The total is independent of how many categories are added; IndexModule builds a
     * SearchResult(-1) when a search fails.
     */
    public SearchResult(int totalCount) {
        this.totalCount = totalCount;
    }

    public void addCategory(SearchResultCategory category) {
        // Stores whatever toJSONObject returns; for SearchResultCategory this is its live object,
        // not a copy.
        this.categories.put(category.toJSONObject());
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public JSONObject toJSONObject() throws IndexResultException {
        JSONObject json = new JSONObject();
        try {
            json.put("totalCount", this.totalCount);
            json.put("categories", this.categories);
        } catch (JSONException e) {
            throw new IndexResultException(e.getMessage());
        }
        return json;
    }

    public int getTotalCount() {
        return this.totalCount;
    }
}
