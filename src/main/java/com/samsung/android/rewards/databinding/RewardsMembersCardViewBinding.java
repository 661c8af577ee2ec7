/*
 * Declares the typed view handles for the members card layout and a single click-listener variable
 * bound to it, and leaves the binding work to a concrete subclass. Callers get an instance through
 * the inflate methods, which inflate the members card layout resource and wrap the inflated views.
 * The constructor fills the final view fields once. After that, setClickAction is the only way to
 * change bound state.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.rewards.R;

public abstract class RewardsMembersCardViewBinding extends ViewDataBinding {
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout srsMembersCard;
    @androidx.annotation.NonNull
    public final android.widget.TextView srsMembersCardViewGetStartedText;
    @androidx.annotation.NonNull
    public final android.widget.ImageView srsMembersCardViewImage;
    @androidx.annotation.NonNull
    public final com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView srsMembersCardViewPoint;
    @androidx.annotation.NonNull
    public final android.widget.TextView srsMembersCardViewPointText;
    /**
     * Holds the last listener passed to setClickAction, and the subclass reads it on each rebind.
     * Assigning it directly, without the setter, does not mark the binding dirty, so the views
     * would not update.
     */
    protected android.view.View.OnClickListener mClickAction;

    protected RewardsMembersCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout srsMembersCard, android.widget.TextView srsMembersCardViewGetStartedText,
        android.widget.ImageView srsMembersCardViewImage, com.samsung.android.rewards.common.ui.view.RewardsMaxSizeTextView srsMembersCardViewPoint,
        android.widget.TextView srsMembersCardViewPointText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.srsMembersCard = srsMembersCard;
        this.srsMembersCardViewGetStartedText = srsMembersCardViewGetStartedText;
        this.srsMembersCardViewImage = srsMembersCardViewImage;
        this.srsMembersCardViewPoint = srsMembersCardViewPoint;
        this.srsMembersCardViewPointText = srsMembersCardViewPointText;
    }
    public abstract void setClickAction(@Nullable android.view.View.OnClickListener clickAction);

    @androidx.annotation.NonNull
    public static RewardsMembersCardViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil, so callers do not need to
        // supply one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    @Deprecated
    public static RewardsMembersCardViewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // inflateInternal inflates the members card layout into root, attaching only when
        // attachToRoot is true. It returns the binding created for that layout, cast to this type.
        return androidx.databinding.ViewDataBinding.<RewardsMembersCardViewBinding>inflateInternal(inflater, R.layout.rewards_members_card_view, root, attachToRoot, component);
    }
}
