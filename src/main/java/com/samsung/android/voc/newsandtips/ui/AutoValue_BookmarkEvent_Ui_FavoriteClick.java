/*
 * Immutable value class for a favorite-toggle click that pairs the clicked post with the enabled
 * flag. Equality, hashing and toString all cover both fields.
 */
package com.samsung.android.voc.newsandtips.ui;

import com.samsung.android.voc.newsandtips.vo.ArticlePost;

final class AutoValue_BookmarkEvent_Ui_FavoriteClick extends BookmarkEvent.Ui.FavoriteClick {

  private final ArticlePost post;
  private final boolean enabled;

  AutoValue_BookmarkEvent_Ui_FavoriteClick(
      ArticlePost post,
      boolean enabled) {
    // A null post is rejected at construction, so post() never returns null and equals and
    // hashCode can dereference it without checks.
    if (post == null) {
      throw new NullPointerException("Null post");
    }
    this.post = post;
    this.enabled = enabled;
  }

  @Override
  public ArticlePost post() {
    return post;
  }

  @Override
  public boolean enabled() {
    return enabled;
  }

  @Override
  public String toString() {
    return "FavoriteClick{"
        + "post=" + post + ", "
        + "enabled=" + enabled
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any FavoriteClick implementation and compares through the other object's accessors
    // rather than its fields.
    if (o instanceof BookmarkEvent.Ui.FavoriteClick) {
      BookmarkEvent.Ui.FavoriteClick that = (BookmarkEvent.Ui.FavoriteClick) o;
      return (this.post.equals(that.post()))
           && (this.enabled == that.enabled());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= post.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
    h$ ^= enabled ? 1231 : 1237;
    return h$;
  }

}
