/*
 * Describes a banner article as an immutable value whose implementation and Gson adapter are
 * AutoValue classes. Its abstract accessors carry the article fields. Its list-diff methods treat
 * two banners as the same item when their ids match, and as having the same contents when equals
 * holds.
 */
package com.samsung.android.voc.newsandtips.vo;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import unnamed.ArticleBannerBuilder;
import unnamed.ArticleItem;
import unnamed.ArticleViewItem;

@Keep
public abstract class ArticleBanner implements ArticleItem {

    /**
     * create returns the AutoValue Gson factory, which a Gson builder can register to read and
     * write this type.
     */
    public static abstract class TypeAdapterFactory implements com.google.gson.TypeAdapterFactory {
        public static TypeAdapterFactory create() {
            return new AutoValueGson_ArticleBanner_TypeAdapterFactory();
        }

    }

    public abstract ArticleBannerBuilder toBuilder();


    /**
     * Returns the AutoValue adapter bound to the given Gson instance.
     */
    public static TypeAdapter<ArticleBanner> typeAdapter(Gson gson) {
        return new AutoValue_ArticleBanner.GsonTypeAdapter(gson);
    }

    @Override
    public abstract long id();

    @Override
    public abstract String contentType();

    @Override
    public abstract String type();

    public abstract String bannerURL();

    public abstract String content();

    @Override
    public abstract String selection();

    public abstract String createDateTime();

    public abstract String endDateTime();

    @Override
    public abstract String viewType();

    @Override
    public abstract String title();

    public abstract String summary();

    public abstract String thumbnail();

    @Override
    public abstract String url();

    @Override
    public abstract Boolean like();

    @Override
    public abstract Long likeCount();

    public abstract Boolean favorite();

    /**
     * View type 1 marks a banner; posts use 0, for-you items 3 and errors 4.
     */
    @Override
    public int getArticleViewType() {
        return 1;
    }

    /**
     * Matches only other banners, by id, so a banner whose other fields changed still counts as
     * the same item.
     */
    @Override
    public boolean isSameItem(ArticleViewItem other) {
        if (other instanceof ArticleBanner) {
            ArticleBanner post = (ArticleBanner) other;
            return this.id() == post.id();
        }
        return false;
    }

    /**
     * AutoValue equality compares every property, so any changed field makes the contents differ.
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
