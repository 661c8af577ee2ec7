/*
 * Abstract UI event for a click on an article item, holding only the post. create returns an
 * ItemClickEvent wrapping the given post.
 */
package com.samsung.android.voc.newsandtips.ui;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.samsung.android.voc.newsandtips.vo.ArticlePost;

import unnamed.ItemClickEvent;
import unnamed.UiEvent;

@Keep
public abstract class FavoriteEvent$Ui$ItemClick implements UiEvent {
   public static FavoriteEvent$Ui$ItemClick create(@NonNull ArticlePost post) {
      return new ItemClickEvent(post);
   }

   public abstract ArticlePost post();
}
