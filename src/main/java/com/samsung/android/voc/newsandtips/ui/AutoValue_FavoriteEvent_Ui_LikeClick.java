/*
 * Immutable value for a favorite like-click event that carries one non-null post. Equality
 * compares posts with any LikeClick through post(), and the hash is 1000003 XOR the post's hash.
 */
package com.samsung.android.voc.newsandtips.ui;

import com.samsung.android.voc.newsandtips.vo.ArticlePost;

final class AutoValue_FavoriteEvent_Ui_LikeClick extends FavoriteEvent.Ui.LikeClick {

  private final ArticlePost post;

  AutoValue_FavoriteEvent_Ui_LikeClick(
      ArticlePost post) {
    // Rejects null here so that equals, hashCode and toString can use the post directly.
    if (post == null) {
      throw new NullPointerException("Null post");
    }
    this.post = post;
  }

  @Override
  public ArticlePost post() {
    return post;
  }

  @Override
  public String toString() {
    return "LikeClick{"
        + "post=" + post
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any LikeClick implementation, not only this class.
    if (o instanceof FavoriteEvent.Ui.LikeClick) {
      FavoriteEvent.Ui.LikeClick that = (FavoriteEvent.Ui.LikeClick) o;
      return (this.post.equals(that.post()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= post.hashCode();
    return h$;
  }

}
