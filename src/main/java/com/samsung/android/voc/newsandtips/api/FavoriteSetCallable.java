/*
 * Builds the engine request that bookmarks one article by id under ARTICLE_FAVORITE_SET, the
 * counterpart of FavoriteDeleteCallable.
 */
package com.samsung.android.voc.newsandtips.api;

import com.google.gson.Gson;
import com.samsung.android.voc.api.VocEngineAdapterCallable;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

import java.util.Map;

class FavoriteSetCallable extends VocEngineAdapterCallable<Object> {
    final long id;

    FavoriteSetCallable(Gson gson, long id) {
        super(gson);
        this.id = id;
    }

    @Override
    protected VocEngine.RequestType getRequestType() {
        return VocEngine.RequestType.ARTICLE_FAVORITE_SET;
    }

    @Override
    protected Map<String, Object> getParamMap() {
        return new ParamMapBuilder(1)
                .put("id", id)
                .build();
    }

    @Override
    protected Object returnValue(String response) {
        // Any response that reaches this method counts as success; the body is not parsed, and
        // Completable.fromCallable discards the OBJECT_SUCCESS marker.
        return VocEngineService.OBJECT_SUCCESS;
    }
}
