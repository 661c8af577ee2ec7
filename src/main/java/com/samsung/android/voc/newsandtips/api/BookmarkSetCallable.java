/*
 * Builds a bookmark-add request for one article id through VocEngineAdapterCallable, differing
 * from the delete request only in its request type.
 */
package com.samsung.android.voc.newsandtips.api;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

import java.util.Map;

class BookmarkSetCallable extends VocEngineAdapterCallable<Object> {
  final long id;

  BookmarkSetCallable(@NonNull Gson gson, long id) {
    super(gson);
    this.id = id;
  }

  @Override
  protected Map<String, Object> getParamMap() {
    return new ParamMapBuilder(1).put("id", id).build();
  }

  @Override
  protected VocEngine.RequestType getRequestType() {
    return VocEngine.RequestType.ARTICLE_BOOKMARK_SET;
  }

  /**
   * The reply text is not parsed, and reaching this method yields VocEngineService.OBJECT_SUCCESS.
   */
  @Override
  protected Object returnValue(String response) {
    return VocEngineService.OBJECT_SUCCESS;
  }
}
