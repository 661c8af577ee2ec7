/*
 * Sends a forum keyword search to the Lithium service and turns the returned posts into
 * SearchedDoc results for a SearchListener. The filter constants choose which request field
 * carries the keyword and whether the hits are treated as comments. Search builds the request,
 * runs it on the io scheduler and delivers the result on the Android main thread. Errors go
 * through a SearchCallback: HTTP errors as their server response, others through onFailure.
 */
package com.samsung.android.community.network.http.search;

import com.samsung.android.community.network.model.search.SearchResponseVO;
import com.samsung.android.community.network.model.search.SearchedDoc;
import com.samsung.android.voc.common.network.http.HttpClient;
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient;
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData;
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.HttpException;

/**
 * The filter codes and the forum search; the constructor passes null for both HttpClient arguments.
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

    /**
     * Searches the forum through its Lithium search: the keyword in the field the filter names, in the given forums
     * (Integer.MAX_VALUE: all), one page of rows from startIndex. The answer reaches the listener on the main thread.
     * The Lithium search takes no sort, so the order is the server's.
     */
    public static void Search(String keyword, List<Integer> categories, int startIndex, int rows, String sort,
                              int filterType, SearchListener listener) {
        // Joins the board ids with commas and skips Integer.MAX_VALUE. For example, [3, MAX_VALUE,
        // 7] gives "3,7". A list holding only MAX_VALUE, or an empty list, leaves the builder
        // empty, so null is sent for the boards.
        StringBuilder boards = new StringBuilder();
        for (Integer category : categories) {
            if (category != Integer.MAX_VALUE) {
                boards.append(boards.length() == 0 ? "" : ",").append(category);
            }
        }
        // Only comment and comment-author searches wrap their posts as comments.
        boolean comments = filterType == FILTER_COMMENT || filterType == FILTER_COMMENT_AUTHOR;
        // The author filters put the keyword in the post-author or comment-author field and send
        // null as the plain keyword. Content and comment searches send it as the keyword, and the
        // flag after the boards is true only for FILTER_COMMENT. The page is startIndex / rows +
        // 1, so startIndex 40 with rows 20 gives page 3, and 30 with 20 truncates to page 2. rows
        // of zero throws ArithmeticException before any request is made.
        LithiumAPIClient.getService().search(LithiumNetworkData.INSTANCE.getCommunityId(),
                        LithiumNetworkData.INSTANCE.getTopLevelCategoryId(),
                        boards.length() == 0 ? null : boards.toString(),
                        filterType == FILTER_COMMENT,
                        filterType == FILTER_POST_AUTHOR ? keyword : null,
                        filterType == FILTER_COMMENT_AUTHOR ? keyword : null,
                        filterType == FILTER_POST_AUTHOR || filterType == FILTER_COMMENT_AUTHOR ? null : keyword,
                        rows, startIndex / rows + 1, true, null, Collections.emptyMap())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    List<SearchedDoc> docs = new ArrayList<>();
                    for (Post post : resp.posts) {
                        docs.add(new SearchedDoc(post, comments));
                    }
                    // totalCount is narrowed to int here, and the docs keep the server's post
                    // order.
                    listener.onSuccess(SearchResponseVO.of((int) resp.totalCount, docs));
                }, t -> {
                    // A fresh SearchCallback adapts each failure to the listener. An HttpException
                    // still carries the server's response, so it is handed over as if that
                    // response had arrived.
                    SearchCallback callback = new SearchCallback(listener);
                    if (t instanceof HttpException) {
                        callback.onResponse(((HttpException) t).response());
                    } else {
                        callback.onFailure(t);
                    }
                });
    }
}
