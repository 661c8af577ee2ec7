/*
 * Declares the header of a redeem section: a category TextView and a view-all text. Subclasses
 * supply the bindable title and the click listener through the two abstract setters.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView;

public abstract class RewardsRedeemHeaderViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView redeemHeaderCategory;
    @NonNull
    public final RewardsMaxSizeTextView redeemHeaderViewMore;
    /**
     * Listener for the view-all text; null is allowed.
     */
    @Bindable
    protected View.OnClickListener mOnViewAllClick;
    @Bindable
    protected String mTitle;

    protected RewardsRedeemHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView redeemHeaderCategory
        , RewardsMaxSizeTextView redeemHeaderViewMore
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.redeemHeaderCategory = redeemHeaderCategory;
        this.redeemHeaderViewMore = redeemHeaderViewMore;
    }

    public abstract void setOnViewAllClick(@Nullable View.OnClickListener onViewAllClick);
    public abstract void setTitle(@Nullable String title);
}
