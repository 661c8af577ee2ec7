/*
 * Requests one page of the user's bookmarked articles, using keys p and n, and turns the reply
 * into a Favorite for the listFavorites Single.
 */
package com.samsung.android.voc.newsandtips.api;

import com.google.gson.Gson;
import com.samsung.android.voc.api.VocEngineAdapterCallable;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.newsandtips.util.CollectionUtil;
import com.samsung.android.voc.newsandtips.vo.Favorite;

import java.util.Map;

class FavoriteListCallable extends VocEngineAdapterCallable<Favorite> {
    final int page;
    final int count;

    FavoriteListCallable(Gson gson, int page, int count) {
        super(gson);
        this.page = page;
        this.count = count;
    }

    @Override
    protected VocEngine.RequestType getRequestType() {
        return VocEngine.RequestType.ARTICLE_FAVORITE_LIST;
    }

    @Override
    protected Map<String, Object> getParamMap() {
        return new ParamMapBuilder(2)
                .put("p", page)
                .put("n", count)
                .build();
    }

    @Override
    protected Favorite returnValue(String response) {
        Favorite result = getGson().fromJson(response, Favorite.class);
        // A null or empty favoriteList is replaced by the shared Favorite.EMPTY, so callers can
        // test for "no bookmarks" against that one value; otherwise the parsed object is returned
        // as it is.
        return CollectionUtil.isNullOrEmpty(result.favoriteList) ? Favorite.EMPTY : result;
    }
}
