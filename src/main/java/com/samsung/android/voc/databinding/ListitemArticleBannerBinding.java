/*
 * Declares the binding for the article banner list item. It holds six view references: two images,
 * a like ToggleButton inside its ConstraintLayout, and the category and title texts. It also holds
 * three bindable variables, for category, article and view holder, which the implementing class
 * binds into those views. The inflate overloads build the binding from
 * R.layout.listitem_article_banner through ViewDataBinding.inflateInternal, and the three-argument
 * form supplies DataBindingUtil's default component. Only setCategory is declared abstract here,
 * so the article and view holder setters are reached through the concrete class or through
 * setVariable.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.newsandtips.ui.ArticleViewHolder;
import com.samsung.android.voc.newsandtips.vo.ArticleBanner;
import com.samsung.android.voc.newsandtips.vo.ArticleCategory;

public abstract class ListitemArticleBannerBinding extends ViewDataBinding {

    @NonNull
    public final TextView categoryName;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ToggleButton like;
    @NonNull
    public final ConstraintLayout likeLayout;
    @NonNull
    public final ImageView textBackground;
    @NonNull
    public final TextView title;

    /**
     * These fields hold the latest values passed to the setters; the concrete class reads them
     * when it rebinds or handles a click.
     */
    @Bindable
    protected ArticleCategory mCategory;
    @Bindable
    protected ArticleBanner mArticle;
    @Bindable
    protected ArticleViewHolder mViewHolder;

    protected ListitemArticleBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView categoryName, ImageView image, ToggleButton like, ConstraintLayout likeLayout, ImageView textBackground, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.categoryName = categoryName;
        this.image = image;
        this.like = like;
        this.likeLayout = likeLayout;
        this.textBackground = textBackground;
        this.title = title;
    }

    public abstract void setCategory(@Nullable ArticleCategory category);

    @NonNull
    public static ListitemArticleBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: when it is true, the inflated tree is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListitemArticleBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ListitemArticleBannerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.listitem_article_banner, root, attachToRoot, component);
    }

}
