/*
 * Declares what a contest card binding exposes: an included header binding, a round contest image,
 * and the ContestModel that subclasses keep in mContestModel when setContestModel is called.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.home.model.ContestModel;

public abstract class CarditemDiscoverContestCardBinding extends ViewDataBinding {
    @NonNull
    public final CarditemDiscoverHeaderBinding contestCardHeader;
    @NonNull
    public final RoundImageView contestImage;
    protected ContestModel mContestModel;

    protected CarditemDiscoverContestCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CarditemDiscoverHeaderBinding contestCardHeader
        , RoundImageView contestImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contestCardHeader = contestCardHeader;
        this.contestImage = contestImage;
    }
    /**
     * Implementations store the model, which may be null, and schedule a rebind.
     */
    public abstract void setContestModel(@Nullable ContestModel ContestModel);
}
