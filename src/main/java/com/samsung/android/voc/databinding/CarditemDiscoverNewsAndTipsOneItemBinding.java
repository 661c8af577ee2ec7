/*
 * Declares the views and bound values of the one-item news-and-tips card: an image, a subject
 * line, a type line, the article and its parent type. Subclasses hand the mapped views to the
 * constructor and implement the two setters that fill the protected fields.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.home.constant.ArticleHelperParentType;
import com.samsung.android.voc.home.model.ArticleModel;

public abstract class CarditemDiscoverNewsAndTipsOneItemBinding extends ViewDataBinding {
    public final RoundImageView newsAndTipsImage;
    public final TextView subject;
    public final TextView type;
    protected ArticleModel mArticle;
    protected ArticleHelperParentType mParentType;

    protected CarditemDiscoverNewsAndTipsOneItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RoundImageView newsAndTipsImage
        , TextView subject
        , TextView type
        ) {
        // The local field count passes through unchanged; the implementation in this package gives
        // 0 because it observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.newsAndTipsImage = newsAndTipsImage;
        this.subject = subject;
        this.type = type;
    }
    public abstract void setArticle(ArticleModel Article);

    public abstract void setParentType(ArticleHelperParentType ParentType);

}
