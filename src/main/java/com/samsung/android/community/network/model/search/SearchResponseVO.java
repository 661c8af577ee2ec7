/*
 * Holds one page of search results: the static factory builds the nested response with its total
 * count and that page's document list, and the getter hands it back.
 */
package com.samsung.android.community.network.model.search;

public class SearchResponseVO {
    SearchResponse response;

    /** One page of found documents, of numFound in all. */
    public static SearchResponseVO of(int numFound, java.util.List<SearchedDoc> docs) {
        SearchResponseVO vo = new SearchResponseVO();
        vo.response = new SearchResponse();
        vo.response.numFound = numFound;
        vo.response.docs = docs;
        return vo;
    }

    public SearchResponse getResponse() {
        return response;
    }

}
