/*
 * Describes a regular article post as an immutable AutoValue value with a generated Gson adapter.
 * It adds typeDisplayName to the shared article fields and uses view type 0. It matches other
 * posts by id and compares contents with equals.
 */
package com.samsung.android.voc.newsandtips.vo;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import unnamed.ArticleItem;
import unnamed.ArticlePostBuilder;
import unnamed.ArticleViewItem;

@Keep
abstract public class ArticlePost implements ArticleItem {

    /**
     * create gives the AutoValue Gson factory for registration with a Gson builder.
     */
    public static abstract class TypeAdapterFactory implements com.google.gson.TypeAdapterFactory {
        public static TypeAdapterFactory create() {
            return new AutoValueGson_ArticlePost_TypeAdapterFactory();
        }

    }

    public abstract ArticlePostBuilder toBuilder();


    /**
     * Returns the AutoValue adapter bound to the given Gson instance.
     */
    public static TypeAdapter<ArticlePost> typeAdapter(Gson gson) {
        return new AutoValue_ArticlePost.GsonTypeAdapter(gson);
    }

    @Override
    public abstract long id();

    @Override
    public abstract String contentType();

    @Override
    public abstract String type();

    public abstract String typeDisplayName();

    public abstract String content();

    public abstract String createDateTime();

    public abstract String endDateTime();

    @Override
    public abstract String title();

    public abstract String summary();

    public abstract String thumbnail();

    @Override
    public abstract String url();

    @Override
    public abstract String viewType();

    @Override
    public abstract Boolean like();

    @Override
    public abstract Long likeCount();

    @Override
    public abstract String selection();

    public abstract Boolean favorite();

    /**
     * Type 0 marks a post row; banners use 1, for-you items 3 and errors 4.
     */
    @Override
    public int getArticleViewType() {
        return 0;
    }

    /**
     * Identity is the id alone, so an edited post with the same id counts as the same item and
     * only isSameContents sees the change.
     */
    @Override
    public boolean isSameItem(ArticleViewItem other) {
        if (other instanceof ArticlePost) {
            ArticlePost post = (ArticlePost) other;
            return this.id() == post.id();
        }
        return false;
    }

    /**
     * AutoValue equality compares every property, so a change in likeCount or favorite, for
     * example, makes the contents differ.
     */
    @Override
    public boolean isSameContents(ArticleViewItem other) {
        return this.equals(other);
    }

    /**
     * Returns null for any argument, so no change payload is offered.
     */
    public Object getPayload(ArticleViewItem other) {
        return null;
    }
}
