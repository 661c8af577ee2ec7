/*
 * Abstract UI event for a click on an article's like control, holding only the post. create
 * returns a LikeClickEvent wrapping that post.
 */
package com.samsung.android.voc.newsandtips.ui;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.samsung.android.voc.newsandtips.vo.ArticlePost;

import unnamed.LikeClickEvent;
import unnamed.UiEvent;

@Keep
public abstract class FavoriteEvent$Ui$LikeClick implements UiEvent {
   public static FavoriteEvent$Ui$LikeClick create(@NonNull ArticlePost post) {
      return new LikeClickEvent(post);
   }

   public abstract ArticlePost post();
}
