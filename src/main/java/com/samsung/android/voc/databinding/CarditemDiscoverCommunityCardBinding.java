/*
 * Declares the typed base for the community card binding. It exposes the native and web included
 * card bindings as public fields and four bindable variables, whose abstract setters a concrete
 * binding implements.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.home.model.HomeKhorosModel;
import com.samsung.android.voc.home.model.HomeOrder;

public abstract class CarditemDiscoverCommunityCardBinding extends ViewDataBinding {
    @NonNull
    public final CarditemDiscoverNativeCommunityCardBinding communityKhorosNativeCard;
    @NonNull
    public final CarditemDiscoverWebCommunityCardBinding communityWebCard;
    @Bindable
    protected Boolean mIsNativeCommunityCard;
    @Bindable
    protected Boolean mIsWebCommunityCard;
    @Bindable
    protected HomeOrder mHomeOrder;
    @Bindable
    protected HomeKhorosModel mHomeKhorosModel;

    /**
     * The included bindings come from the subclass's view lookup, and _localFieldCount is passed
     * through unchanged to ViewDataBinding.
     */
    protected CarditemDiscoverCommunityCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CarditemDiscoverNativeCommunityCardBinding communityKhorosNativeCard
        , CarditemDiscoverWebCommunityCardBinding communityWebCard
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.communityKhorosNativeCard = communityKhorosNativeCard;
        this.communityWebCard = communityWebCard;
    }
    /**
     * CarditemDiscoverCommunityCardBindingImpl implements each of these setters by storing the
     * field, marking a dirty bit and requesting a rebind.
     */
    public abstract void setIsNativeCommunityCard(@Nullable Boolean IsNativeCommunityCard);

    public abstract void setIsWebCommunityCard(@Nullable Boolean IsWebCommunityCard);

    public abstract void setHomeOrder(@Nullable HomeOrder HomeOrder);

    public abstract void setHomeKhorosModel(@Nullable HomeKhorosModel HomeKhorosModel);

}
