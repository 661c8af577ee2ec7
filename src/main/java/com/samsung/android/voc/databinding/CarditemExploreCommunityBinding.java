/*
 * Declares the typed holder for the explore community card, which wraps two included card
 * bindings: the Khoros native card and the web card. Both are registered as contained bindings in
 * the constructor, so the parent can pass invalidation and execution on to them. The four bindable
 * inputs (lithium model, the two card-kind flags and home order) live in protected fields, and the
 * subclass implements their setters.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.home.model.HomeLithiumModel;
import com.samsung.android.voc.home.model.HomeOrder;

public abstract class CarditemExploreCommunityBinding extends ViewDataBinding {

    @Bindable
    protected HomeLithiumModel mLithiumModel;
    @Bindable
    protected Boolean mIsNativeCommunityCard;
    @Bindable
    protected Boolean mIsWebCommunityCard;
    @Bindable
    protected HomeOrder mHomeOrder;
    @NonNull
    public final CarditemExploreKhorosNativeCommunityCardLayoutBinding communityKhorosNativeCard;
    @NonNull
    public final CarditemExploreWebCommunityCardLayoutBinding communityWebCard;
    protected CarditemExploreCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CarditemExploreKhorosNativeCommunityCardLayoutBinding communityKhorosNativeCard
        , CarditemExploreWebCommunityCardLayoutBinding communityWebCard
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // setContainedBinding follows each assignment, so both children are linked to this parent
        // before the subclass constructor calls invalidateAll on them.
        this.communityKhorosNativeCard = communityKhorosNativeCard;
        setContainedBinding(this.communityKhorosNativeCard);
        this.communityWebCard = communityWebCard;
        setContainedBinding(this.communityWebCard);
    }
    public abstract void setLithiumModel(@Nullable HomeLithiumModel lithiumModel);
    public abstract void setIsNativeCommunityCard(@Nullable Boolean isNativeCommunityCard);
    public abstract void setIsWebCommunityCard(@Nullable Boolean isWebCommunityCard);
    public abstract void setHomeOrder(@Nullable HomeOrder homeOrder);
}
