package com.samsung.android.community.network.model.search;

import java.util.ArrayList;
import java.util.List;

/**
 * The search server's answer body: how many documents match and the page of them asked for.
 */
public class SearchResponse {
    int numFound;
    List<SearchedDoc> docs;

    public int getNumFound() {
        return numFound;
    }

    public List<SearchedDoc> getDocs() {
        return docs == null ? new ArrayList<>() : docs;
    }
}
