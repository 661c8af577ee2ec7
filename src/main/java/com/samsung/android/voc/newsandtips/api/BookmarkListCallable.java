/*
 * Requests one page of the user's bookmarks and parses the JSON reply with the shared Gson into a
 * Bookmark. When no entries come back, it substitutes a shared empty value.
 */
package com.samsung.android.voc.newsandtips.api;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.newsandtips.util.CollectionUtil;
import com.samsung.android.voc.newsandtips.vo.Bookmark;

import java.util.Map;

class BookmarkListCallable extends VocEngineAdapterCallable<Bookmark> {
  final int page;
  final int count;

  BookmarkListCallable(@NonNull Gson gson, int page, int count) {
    super(gson);
    this.page = page;
    this.count = count;
  }

  @Override
  protected Map<String, Object> getParamMap() {
    // The page number travels under "p" and the page size under "n".
    return new ParamMapBuilder(2).put("p", page).put("n", count).build();
  }

  @Override
  protected VocEngine.RequestType getRequestType() {
    return VocEngine.RequestType.ARTICLE_BOOKMARK_LIST;
  }

  @Override
  protected Bookmark returnValue(String response) {
    Bookmark ret = getGson().fromJson(response, Bookmark.class);
    // A missing or empty bookmarkList is replaced by Bookmark.EMPTY, so every empty page yields
    // the same Bookmark.EMPTY object instead of a freshly parsed one.
    if(CollectionUtil.isNullOrEmpty(ret.bookmarkList)) {
      ret = Bookmark.EMPTY;
    }
    return ret;
  }
}
