/*
 * Builds the engine request that removes the user's like from one article and returns the like
 * count reported in the reply.
 */
package com.samsung.android.voc.newsandtips.api;

import com.google.gson.Gson;
import com.samsung.android.voc.api.VocEngineAdapterCallable;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

import java.util.Map;

class LikeDeleteCallable extends VocEngineAdapterCallable<Long> {
    long id;

    public LikeDeleteCallable(Gson gson, long id) {
        super(gson);
        this.id = id;
    }

    @Override
    protected VocEngine.RequestType getRequestType() {
        return VocEngine.RequestType.ARTICLE_LIKE_DELETE;
    }

    @Override
    protected Map<String, Object> getParamMap() {
        return new ParamMapBuilder().put("id", id).build();
    }

    @Override
    protected Long returnValue(String response) {
        // Reuses LikeSetCallable.LikeResponse because both replies carry likeCount; a reply
        // without that field leaves the count at 0.
        LikeSetCallable.LikeResponse likeResponse = getGson().fromJson(response, LikeSetCallable.LikeResponse.class);
        return likeResponse.likeCount;
    }
}
