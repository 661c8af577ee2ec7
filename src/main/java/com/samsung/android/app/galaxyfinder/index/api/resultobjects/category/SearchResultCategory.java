/*
 * Builds one category's JSON object: the constructor sets the label and total, items are appended
 * as JSON, and toJSONObject adds the id -1, the type "category", the version and the items array.
 * toJSONObject returns the internal object itself and rewrites the same keys on each call. Because
 * "items" refers to the same array, items added after the category has been handed to
 * SearchResult.addCategory still show up in the result.
 */
package com.samsung.android.app.galaxyfinder.index.api.resultobjects.category;

import com.samsung.android.app.galaxyfinder.index.api.exception.IndexResultException;
import com.samsung.android.app.galaxyfinder.index.api.resultobjects.common.IResultItem;
import com.samsung.android.app.galaxyfinder.index.api.resultobjects.item.SearchResultItem;
import com.samsung.android.app.galaxyfinder.index.util.SearchLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultCategory implements IResultItem {
    private final JSONObject jsonObject = new JSONObject();
    private final JSONArray resultItems = new JSONArray();
    private final String VERSION = "0.1.15";

    /**
     * Throws IndexResultException if either put fails; a null label removes the "label" key rather
     * than storing null.
     */
    public SearchResultCategory(String label, int totalCount) throws IndexResultException {
        setLabel(label);
        setTotalCount(totalCount);
    }

    private void setLabel(String label) throws IndexResultException {
        try {
            this.jsonObject.put("label", label);
        } catch (JSONException e) {
            throw new IndexResultException(e.getMessage());
        }
    }

    /**
     * Can be called again later to overwrite the total set in the constructor.
     */
    public void setTotalCount(int totalCount) throws IndexResultException {
        try {
            this.jsonObject.put("totalCount", totalCount);
        } catch (JSONException e) {
            throw new IndexResultException(e.getMessage());
        }
    }

    public void addResultItem(SearchResultItem resultItem) {
        this.resultItems.put(resultItem.toJSONObject());
    }

    public long getId() {
        return -1L;
    }

    @Override
    public String getType() {
        return "category";
    }

    public String getVersion() {
        return this.VERSION;
    }

    /**
     * A JSONException here is only logged, and the object is returned as it stands.
     */
    public final JSONObject toJSONObject() {
        try {
            this.jsonObject.put("id", getId());
            this.jsonObject.put("type", getType());
            this.jsonObject.put("version", getVersion());
            this.jsonObject.put("items", this.resultItems);
        } catch (JSONException e) {
            SearchLog.e("SearchResultCategory", "Fail to get JsonString " + e);
        }
        return this.jsonObject;
    }
}
