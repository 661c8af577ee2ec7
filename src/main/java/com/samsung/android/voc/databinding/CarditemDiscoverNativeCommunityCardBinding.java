/*
 * Declares the views of the native community card, which are a Group of card views, an included
 * header binding and three included post item bindings, along with the HomeKhorosModel that feeds
 * them. The concrete subclass fills these from the inflated layout and implements
 * setHomeKhorosModel, which hands the model's card data to the header and one post to each item
 * binding.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.home.model.HomeKhorosModel;

public abstract class CarditemDiscoverNativeCommunityCardBinding extends ViewDataBinding {

    public final Group communityCardIds;
    /**
     * Nested bindings, not plain views, so each one is driven through its own setters and rebinds.
     */
    public final CarditemDiscoverHeaderBinding communityHeader;
    public final CarditemDiscoverCommunityCardItemBinding communityPost1;
    public final CarditemDiscoverCommunityCardItemBinding communityPost2;
    public final CarditemDiscoverCommunityCardItemBinding communityPost3;
    @Nullable
    protected HomeKhorosModel mHomeKhorosModel;

    protected CarditemDiscoverNativeCommunityCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Group communityCardIds
            , CarditemDiscoverHeaderBinding communityHeader
            , CarditemDiscoverCommunityCardItemBinding communityPost1
            , CarditemDiscoverCommunityCardItemBinding communityPost2
            , CarditemDiscoverCommunityCardItemBinding communityPost3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.communityCardIds = communityCardIds;
        this.communityHeader = communityHeader;
        this.communityPost1 = communityPost1;
        this.communityPost2 = communityPost2;
        this.communityPost3 = communityPost3;
    }

    /**
     * The model may be null, in which case every post and the header model are cleared.
     */
    public abstract void setHomeKhorosModel(@Nullable HomeKhorosModel HomeKhorosModel);
}
