package com.samsung.android.app.galaxyfinder.index.api.resultobjects;

import com.samsung.android.app.galaxyfinder.index.api.exception.IndexResultException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Echoed back in the cursor's request column so the caller can pair a result with its searchId.
 */
public class SearchRequest {
    private final String keyword;
    private final String searchId;

    /**
     * @param searchId search query id
     * @param keyword search query
     */
    public SearchRequest(String searchId, String keyword) {
        this.searchId = searchId;
        this.keyword = keyword;
    }

    /**
     * @throws IndexResultException if the JSON object cannot be built
     */
    public JSONObject toJSONObject() throws IndexResultException {
        JSONObject json = new JSONObject();
        try {
            // A null value removes the key instead of storing it.
            json.put("searchId", this.searchId);
            json.put("keyword", this.keyword);
        } catch (JSONException e) {
            throw new IndexResultException(e.getMessage());
        }
        return json;
    }
}
