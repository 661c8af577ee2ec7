/*
 * Abstract UI event for a click on an article's favorite control, carrying the post and an enabled
 * flag. create returns a FavoriteClickEvent as the concrete instance.
 */
package com.samsung.android.voc.newsandtips.ui;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.samsung.android.voc.newsandtips.vo.ArticlePost;

import unnamed.FavoriteClickEvent;
import unnamed.UiEvent;

@Keep
public abstract class FavoriteEvent$Ui$FavoriteClick implements UiEvent {
   public static FavoriteEvent$Ui$FavoriteClick create(@NonNull ArticlePost post, boolean enabled) {
      return new FavoriteClickEvent(post, enabled);
   }

   public abstract ArticlePost post();

   public abstract boolean enabled();
}
