package com.samsung.android.community.network.model.search;

/**
 * Holds one search reply under the single response field; the getter returns it as stored.
 */
public class SearchResponseVO {
    SearchResponse response;

    public SearchResponse getResponse() {
        return response;
    }

}
