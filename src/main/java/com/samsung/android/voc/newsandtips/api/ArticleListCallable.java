/*
 * Describes one page of the article list as an engine request of type ARTICLE_LIST and parses the
 * reply into an ArticleList. VocEngineService builds a new one for each listArticles call, and the
 * parameter keys p, n, type and sort mirror the query names in ArticleAPI.Service.
 */
package com.samsung.android.voc.newsandtips.api;

import com.google.gson.Gson;
import com.samsung.android.voc.api.VocEngineAdapterCallable;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.newsandtips.vo.ArticleList;

import java.util.Map;

class ArticleListCallable extends VocEngineAdapterCallable<ArticleList> {
    /**
     * The page number and page size passed to listArticles are sent unchanged as p and n.
     */
    private final int page;
    private final int count;
    private final String type;
    private final String sort;

    ArticleListCallable(Gson gson, int page, int count, String type, String sort) {
        super(gson);
        this.page = page;
        this.count = count;
        this.type = type;
        this.sort = sort;
    }

    @Override
    protected VocEngine.RequestType getRequestType() {
        return VocEngine.RequestType.ARTICLE_LIST;
    }

    @Override
    protected Map<String, Object> getParamMap() {
        return new ParamMapBuilder(3)
                .put("p", page)
                .put("n", count)
                .put("type", type)
                .put("sort", sort)
                .build();
    }

    @Override
    protected ArticleList returnValue(String response) {
        // The whole reply is parsed with the shared Gson into the ArticleList passed back to the
        // listArticles Observable.
        return getGson().fromJson(response, ArticleList.class);
    }
}
