/*
 * Immutable value class holding the post behind a list-item click, where two instances are equal
 * when their posts are equal.
 */
package com.samsung.android.voc.newsandtips.ui;

import com.samsung.android.voc.newsandtips.vo.ArticlePost;

final class AutoValue_BookmarkEvent_Ui_ItemClick extends BookmarkEvent.Ui.ItemClick {

  private final ArticlePost post;

  AutoValue_BookmarkEvent_Ui_ItemClick(
      ArticlePost post) {
    // A null post throws NullPointerException here, which lets equals and hashCode call methods on
    // post without null checks.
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
    return "ItemClick{"
        + "post=" + post
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BookmarkEvent.Ui.ItemClick) {
      BookmarkEvent.Ui.ItemClick that = (BookmarkEvent.Ui.ItemClick) o;
      return (this.post.equals(that.post()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The mixing matches LikeClick, so an ItemClick and a LikeClick with the same post hash alike,
    // yet they never compare equal because equals checks for the ItemClick type.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= post.hashCode();
    return h$;
  }

}
