/*
 * Builds the engine request that adds the user's like to one article and reads back the updated
 * like count; LikeDeleteCallable also uses its nested LikeResponse.
 */
package com.samsung.android.voc.newsandtips.api;

import com.google.gson.Gson;
import com.samsung.android.voc.api.VocEngineAdapterCallable;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

import java.util.Map;

class LikeSetCallable extends VocEngineAdapterCallable<Long> {
    final long id;

    public LikeSetCallable(Gson gson, long id) {
        super(gson);
        this.id = id;
    }

    @Override
    protected VocEngine.RequestType getRequestType() {
        return VocEngine.RequestType.ARTICLE_LIKE_SET;
    }

    @Override
    protected Map<String, Object> getParamMap() {
        return new ParamMapBuilder().put("id", id).build();
    }

    @Override
    protected Long returnValue(String response) {
        LikeResponse likeResponse = getGson().fromJson(response, LikeResponse.class);
        return likeResponse.likeCount;
    }

    /**
     * Holds only likeCount; Gson fills it by field name, so other fields in the reply are ignored.
     */
    class LikeResponse {
        long likeCount;
    }
}
