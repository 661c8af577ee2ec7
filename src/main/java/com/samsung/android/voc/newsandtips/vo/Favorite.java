/*
 * Gson-mapped holder for a favorites response: the JSON field "bookmarkList" fills favoriteList,
 * while categoryList keeps its own name. EMPTY gives an instance whose two lists start empty.
 */
package com.samsung.android.voc.newsandtips.vo;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Keep
public class Favorite {
   public static final Favorite EMPTY = new Favorite(new ArrayList(), new ArrayList());
   @SerializedName("bookmarkList")
   public final List<ArticlePost> favoriteList;
   public final List<ArticleCategory> categoryList;

   public Favorite(@NonNull List<ArticlePost> favoriteList, List<ArticleCategory> categoryList) {
      this.favoriteList = favoriteList;
      this.categoryList = categoryList;
   }
}
