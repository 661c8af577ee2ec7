/*
 * Groups the bookmark screen's event types. VM lists the screen states that the fragment switches
 * on, and Ui is the common type for the three click events the list adapter pushes to the
 * fragment.
 */
package com.samsung.android.voc.newsandtips.ui;

import android.support.annotation.NonNull;

import com.google.auto.value.AutoValue;
import com.samsung.android.voc.newsandtips.vo.ArticlePost;

/**
 * With no constants, this enum can never be instantiated and serves only as a namespace.
 */
public enum BookmarkEvent {;

  public enum VM {
    STABLE, EMPTY, ERROR
  }

  public interface Ui{
    @AutoValue
    abstract class LikeClick implements Ui {
      public static LikeClick create(@NonNull ArticlePost post){
        return new AutoValue_BookmarkEvent_Ui_LikeClick(post);
      }

      public abstract ArticlePost post();

    }

    @AutoValue
    abstract class FavoriteClick implements Ui {
      public static FavoriteClick create(@NonNull ArticlePost post, boolean enabled) {
        return new AutoValue_BookmarkEvent_Ui_FavoriteClick(post, enabled);
      }

      public abstract ArticlePost post();

      public abstract boolean enabled();
    }

    @AutoValue
    abstract class ItemClick implements Ui {
      public static ItemClick create(@NonNull ArticlePost post) {
        return new AutoValue_BookmarkEvent_Ui_ItemClick(post);
      }

      public abstract ArticlePost post();
    }
  }
}
