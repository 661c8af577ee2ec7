/*
 * Declares one Retrofit GET call to the "select" path relative to the client's base URL; each
 * argument becomes a query parameter and the result is a Call of SearchResponseVO.
 */
package com.samsung.android.community.network.http.search;

import com.samsung.android.community.network.model.search.SearchResponseVO;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchAPI {
    @GET("select")
    Call<SearchResponseVO> search(
                @Query("q") String search,
                @Query("wt") String writerType,
                @Query("indent") boolean indent,
                @Query("start") int startIndex,
                @Query("rows") int rows,
                @Query(value = "sort", encoded = true) String sort,
                @Query("fq") String filter);

}
