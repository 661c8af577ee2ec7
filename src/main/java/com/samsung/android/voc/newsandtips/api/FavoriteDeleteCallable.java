/*
 * Builds the engine request that removes the bookmark from one article, sending only its id under
 * ARTICLE_FAVORITE_DELETE.
 */
package com.samsung.android.voc.newsandtips.api;

import com.google.gson.Gson;
import com.samsung.android.voc.api.VocEngineAdapterCallable;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

import java.util.Map;

class FavoriteDeleteCallable extends VocEngineAdapterCallable<Object> {
    final long id;

    FavoriteDeleteCallable(Gson gson, long id) {
        super(gson);
        this.id = id;
    }

    @Override
    protected VocEngine.RequestType getRequestType() {
        return VocEngine.RequestType.ARTICLE_FAVORITE_DELETE;
    }

    @Override
    protected Map<String, Object> getParamMap() {
        return new ParamMapBuilder(1).put("id", id).build();
    }

    @Override
    protected Object returnValue(String response) {
        // The response body is ignored; reaching this point yields the shared OBJECT_SUCCESS
        // marker, which Completable.fromCallable in VocEngineService discards.
        return VocEngineService.OBJECT_SUCCESS;
    }
}
