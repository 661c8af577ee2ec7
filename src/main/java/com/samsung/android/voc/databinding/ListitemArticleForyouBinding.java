/*
 * Declares the binding for the "for you" article list item. It holds six view references: an
 * image, a like ToggleButton inside its ConstraintLayout, the pickForYou text, a text background
 * and a title. It also holds bindable category, ArticleForyou article and view holder variables
 * for the implementing class to bind. The inflate overloads build the binding from
 * R.layout.listitem_article_foryou through ViewDataBinding.inflateInternal, and the three-argument
 * form supplies DataBindingUtil's default component. Only setCategory is declared abstract here.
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
import com.samsung.android.voc.newsandtips.vo.ArticleCategory;
import com.samsung.android.voc.newsandtips.vo.ArticleForyou;

public abstract class ListitemArticleForyouBinding extends ViewDataBinding {

    @NonNull
    public final ImageView image;
    @NonNull
    public final ToggleButton like;
    @NonNull
    public final ConstraintLayout likeLayout;
    @NonNull
    public final TextView pickForYou;
    @NonNull
    public final ImageView textBackground;
    @NonNull
    public final TextView title;

    /**
     * These fields hold the latest values handed to the binding; the implementing class reads them
     * when it rebinds or handles clicks.
     */
    @Bindable
    protected ArticleCategory mCategory;
    @Bindable
    protected ArticleForyou mArticle;
    @Bindable
    protected ArticleViewHolder mViewHolder;

    protected ListitemArticleForyouBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, ToggleButton like, ConstraintLayout likeLayout, TextView pickForYou, ImageView textBackground, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.like = like;
        this.likeLayout = likeLayout;
        this.pickForYou = pickForYou;
        this.textBackground = textBackground;
        this.title = title;
    }

    public abstract void setCategory(@Nullable ArticleCategory category);

    @NonNull
    public static ListitemArticleForyouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListitemArticleForyouBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ListitemArticleForyouBinding) ViewDataBinding.inflateInternal(inflater, R.layout.listitem_article_foryou, root, attachToRoot, component);
    }

}
