/*
 * Declares the binding type for a card layout with one included article item and a bindable parent
 * type, leaving setParentType to a subclass that passes the value on to the article.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.home.constant.ArticleHelperParentType;

public abstract class CarditemExploreNewsAndTips1ItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final CarditemExploreNewsAndTipsOneItemBinding article1;

    @Bindable
    protected ArticleHelperParentType mParentType;

    protected CarditemExploreNewsAndTips1ItemLayoutBinding(Object bindingComponent, View view, int localFieldCount, CarditemExploreNewsAndTipsOneItemBinding carditemExploreNewsAndTipsOneItemBinding) {
        super(bindingComponent, view, localFieldCount);
        this.article1 = carditemExploreNewsAndTipsOneItemBinding;
        // setContainedBinding registers the article as a child of this binding right after its
        // field is set.
        setContainedBinding(carditemExploreNewsAndTipsOneItemBinding);
    }

    public abstract void setParentType(@Nullable ArticleHelperParentType articleHelperParentType);
}
