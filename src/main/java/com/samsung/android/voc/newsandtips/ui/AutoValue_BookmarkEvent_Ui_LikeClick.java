/*
 * Immutable value class holding the post behind a like-button click, with equality and hashing
 * based solely on that post.
 */
package com.samsung.android.voc.newsandtips.ui;

import com.samsung.android.voc.newsandtips.vo.ArticlePost;

final class AutoValue_BookmarkEvent_Ui_LikeClick extends BookmarkEvent.Ui.LikeClick {

  private final ArticlePost post;

  AutoValue_BookmarkEvent_Ui_LikeClick(
      ArticlePost post) {
    // Rejecting null here keeps post() non-null for the fragment, which reads post().like() and
    // passes the post to the view model.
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
    // Any LikeClick implementation compares by post, but an ItemClick carrying the same post is
    // not equal.
    if (o instanceof BookmarkEvent.Ui.LikeClick) {
      BookmarkEvent.Ui.LikeClick that = (BookmarkEvent.Ui.LikeClick) o;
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
