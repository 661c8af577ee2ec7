/*
 * Declares the binding for a theme item card: the card, image, price and title views, plus the vm
 * and theme variables. The concrete subclass fills these in through setVm and setTheme and uses
 * them when it rebinds. The static inflate methods build the binding from
 * rewards_redeem_theme_item, either with the default binding component or with one that is passed
 * in.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RewardsRedeemThemeItemBinding extends ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView srsHomeThemeItemCardView;

    @NonNull
    public final android.widget.ImageView srsHomeThemeItemImage;

    @NonNull
    public final android.widget.TextView srsHomeThemeItemPrice;

    @NonNull
    public final android.widget.TextView srsHomeThemeItemTitle;

    @Bindable
    protected com.samsung.android.rewards.ui.redeem.RewardsRedeemViewModel mVm;
    @Bindable
    protected com.samsung.android.rewards.common.model.store.GetContentCategoryProductList.AppInfo mTheme;

    /**
     * The four views come from the concrete subclass, which finds them in the inflated layout and
     * passes them here in card, image, price, title order.
     */
    protected RewardsRedeemThemeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.cardview.widget.CardView srsHomeThemeItemCardView, android.widget.ImageView srsHomeThemeItemImage,
        android.widget.TextView srsHomeThemeItemPrice, android.widget.TextView srsHomeThemeItemTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.srsHomeThemeItemCardView = srsHomeThemeItemCardView;
        this.srsHomeThemeItemImage = srsHomeThemeItemImage;
        this.srsHomeThemeItemPrice = srsHomeThemeItemPrice;
        this.srsHomeThemeItemTitle = srsHomeThemeItemTitle;
    }
    public abstract void setVm(@Nullable com.samsung.android.rewards.ui.redeem.RewardsRedeemViewModel Vm);
    public abstract void setTheme(@Nullable com.samsung.android.rewards.common.model.store.GetContentCategoryProductList.AppInfo Theme);
    @NonNull
    public static RewardsRedeemThemeItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RewardsRedeemThemeItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates rewards_redeem_theme_item under the given parent and returns
        // its binding, cast to this base type.
        return (RewardsRedeemThemeItemBinding)ViewDataBinding.inflateInternal(inflater, com.samsung.android.rewards.R.layout.rewards_redeem_theme_item, root, attachToRoot, component);
    }
}
