/*
 * An abstract binding that exposes a thumbnail view and holds an ArticlePost. A subclass's
 * setArticle supplies the article.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.newsandtips.vo.ArticlePost;

public abstract class LayoutMypageFavoriteItemBinding extends ViewDataBinding {
    public final RoundImageView thumbnail;

    /**
     * getArticle returns this field. Nothing in this class assigns it.
     */
    protected ArticlePost mArticle;
    protected LayoutMypageFavoriteItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, RoundImageView thumbnail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
    }

    public ArticlePost getArticle() {
        return mArticle;
    }

    public abstract void setArticle(ArticlePost article);
}
