/*
 * Wraps a request for one article's detail: it names the NEWS_AND_TIPS_DETAIL request type, sends
 * the article id as its only parameter, and parses the response text into an ArticleDetail with
 * the Gson that VocEngineService supplies.
 */
package com.samsung.android.voc.newsandtips.api;

import com.google.gson.Gson;
import com.samsung.android.voc.api.VocEngineAdapterCallable;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.newsandtips.vo.ArticleDetail;

import java.util.Map;

class ArticleDetailCallable extends VocEngineAdapterCallable<ArticleDetail> {
    final int id;

    ArticleDetailCallable(Gson gson, int id) {
        super(gson);
        this.id = id;
    }

    @Override
    protected VocEngine.RequestType getRequestType() {
        return VocEngine.RequestType.NEWS_AND_TIPS_DETAIL;
    }

    @Override
    protected Map<String, Object> getParamMap() {
        return new ParamMapBuilder(1)
                .put("id", id)
                .build();
    }

    @Override
    protected ArticleDetail returnValue(String response) {
        // Parsing uses the shared Gson, so the type adapter factories registered in engineService
        // apply here.
        return getGson().fromJson(response, ArticleDetail.class);
    }
}
