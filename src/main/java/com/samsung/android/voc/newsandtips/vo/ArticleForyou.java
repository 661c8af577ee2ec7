/*
 * Describes a for-you article as an immutable AutoValue value with a generated Gson adapter. It
 * has the banner's fields plus voiceAssistance and uses view type 3. Its list-diff methods match
 * items of the same class by id and compare contents with equals.
 */
package com.samsung.android.voc.newsandtips.vo;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import unnamed.ArticleForyouBuilder;
import unnamed.ArticleItem;
import unnamed.ArticleViewItem;

@Keep
public abstract class ArticleForyou implements ArticleItem {

    /**
     * create hands back the AutoValue Gson factory for registration with a Gson builder.
     */
    public static abstract class TypeAdapterFactory implements com.google.gson.TypeAdapterFactory {
        public static TypeAdapterFactory create() {
            return new AutoValueGson_ArticleForyou_TypeAdapterFactory();
        }

    }

    public abstract ArticleForyouBuilder toBuilder();


    /**
     * Returns the AutoValue adapter bound to the given Gson instance.
     */
    public static TypeAdapter<ArticleForyou> typeAdapter(Gson gson) {
        return new AutoValue_ArticleForyou.GsonTypeAdapter(gson);
    }

    @Override
    public abstract long id();

    @Override
    public abstract String contentType();

    @Override
    public abstract String type();

    public abstract String bannerURL();

    public abstract String content();

    public abstract String createDateTime();

    public abstract String endDateTime();

    @Override
    public abstract String title();

    public abstract String summary();

    public abstract String voiceAssistance();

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
     * Type 3 keeps for-you rows apart from posts (0), banners (1) and errors (4).
     */
    @Override
    public int getArticleViewType() {
        return 3;
    }

    /**
     * A banner or post with the same id is not a match, because only ArticleForyou instances are
     * compared.
     */
    @Override
    public boolean isSameItem(ArticleViewItem other) {
        if (other instanceof ArticleForyou) {
            ArticleForyou item = (ArticleForyou) other;
            return this.id() == item.id();
        }
        return false;
    }

    @Override
    public boolean isSameContents(ArticleViewItem other) {
        return this.equals(other);
    }

    /**
     * Returns null for any argument, so no change payload is given.
     */
    public Object getPayload(ArticleViewItem other) {
        return null;
    }
}
