/*
 * Declares the binding type for a card layout with two included article items and a bindable
 * parent type, leaving setParentType to a subclass.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.home.constant.ArticleHelperParentType;

public abstract class CarditemExploreNewsAndTips2ItemsLayoutBinding extends ViewDataBinding {

    @NonNull
    public final CarditemExploreNewsAndTipsItemBinding article1;

    @NonNull
    public final CarditemExploreNewsAndTipsItemBinding article2;

    /**
     * Holds the parent type last given to setParentType, for the subclass to read when binding.
     */
    @Bindable
    protected ArticleHelperParentType mParentType;

    protected CarditemExploreNewsAndTips2ItemsLayoutBinding(Object bindingComponent, View view, int localFieldCount, CarditemExploreNewsAndTipsItemBinding carditemExploreNewsAndTipsItemBinding, CarditemExploreNewsAndTipsItemBinding carditemExploreNewsAndTipsItemBinding2) {
        super(bindingComponent, view, localFieldCount);
        this.article1 = carditemExploreNewsAndTipsItemBinding;
        // Each article is registered with setContainedBinding right after its field is set, so
        // both become children of this binding.
        setContainedBinding(carditemExploreNewsAndTipsItemBinding);
        this.article2 = carditemExploreNewsAndTipsItemBinding2;
        setContainedBinding(carditemExploreNewsAndTipsItemBinding2);
    }

    public abstract void setParentType(@Nullable ArticleHelperParentType articleHelperParentType);
}
