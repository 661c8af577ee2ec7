/*
 * Builds a bookmark-delete request for one article id through VocEngineAdapterCallable and reports
 * success without reading the reply.
 */
package com.samsung.android.voc.newsandtips.api;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

import java.util.Map;

class BookmarkDeleteCallable extends VocEngineAdapterCallable<Object> {
  final long id;

  BookmarkDeleteCallable(@NonNull Gson gson, long id) {
    super(gson);
    this.id = id;
  }

  @Override
  protected Map<String, Object> getParamMap() {
    // The id is sent as the only parameter, under the key "id".
    return new ParamMapBuilder(1).put("id", id).build();
  }

  @Override
  protected VocEngine.RequestType getRequestType() {
    return VocEngine.RequestType.ARTICLE_BOOKMARK_DELETE;
  }

  /**
   * Any reply that reaches here maps to the shared VocEngineService.OBJECT_SUCCESS value, and the
   * text itself is ignored.
   */
  @Override
  protected Object returnValue(String response) {
    return VocEngineService.OBJECT_SUCCESS;
  }
}
