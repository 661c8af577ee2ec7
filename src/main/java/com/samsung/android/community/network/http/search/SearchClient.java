package com.samsung.android.community.network.http.search;

import com.samsung.android.voc.common.network.http.HttpClient;

/**
 * Carries only the filter codes; the constructor passes null for both HttpClient arguments.
 */
public class SearchClient extends HttpClient<Object> {

    @Deprecated public static void clearInstance() {mSearchClient = null;}

    protected SearchClient() {
        super(null, null);
    }

    private static SearchClient mSearchClient;

    // filter
    public static int FILTER_CONTENT = 1 ;
    public static int FILTER_COMMENT = 2 ;
    public static int FILTER_POST_AUTHOR = 3 ;
    public static int FILTER_COMMENT_AUTHOR = 4 ;

}
