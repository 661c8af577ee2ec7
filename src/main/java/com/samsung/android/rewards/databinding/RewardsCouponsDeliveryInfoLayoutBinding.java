/*
 * Declares the data-binding view holder for a delivery information screen: a toolbar, a scroll
 * container with a description, a nested address binding, a load button, a done view and a save
 * checkbox. Two bindable click listeners are set through abstract setters that the Impl subclass
 * implements, which records them and applies them to the done and load views on its next binding
 * pass.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class RewardsCouponsDeliveryInfoLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView deliveryButtonDone;
    @NonNull
    public final RewardsDeliveryInfoAddressBinding deliveryInfoAddress;
    @NonNull
    public final Button deliveryInfoLoadButton;
    @NonNull
    public final ScrollView deliveryInformationContainer;
    @NonNull
    public final TextView deliveryInformationDescription;
    @NonNull
    public final CheckBox deliverySaveToSetting;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Listener values wait in these protected fields until the subclass's executeBindings copies
     * them onto the views.
     */
    @Bindable
    protected View.OnClickListener mDoneClickListener;
    @Bindable
    protected View.OnClickListener mLoadClickListener;

    /**
     * The views arrive already resolved from the layout by the subclass; this constructor only
     * stores them.
     */
    protected RewardsCouponsDeliveryInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView deliveryButtonDone, RewardsDeliveryInfoAddressBinding deliveryInfoAddress, Button deliveryInfoLoadButton, ScrollView deliveryInformationContainer, TextView deliveryInformationDescription, CheckBox deliverySaveToSetting, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deliveryButtonDone = deliveryButtonDone;
        this.deliveryInfoAddress = deliveryInfoAddress;
        // Registers the included address binding as a child, so its rebind requests are routed
        // through this parent binding instead of being scheduled on their own.
        setContainedBinding(this.deliveryInfoAddress);
        this.deliveryInfoLoadButton = deliveryInfoLoadButton;
        this.deliveryInformationContainer = deliveryInformationContainer;
        this.deliveryInformationDescription = deliveryInformationDescription;
        this.deliverySaveToSetting = deliverySaveToSetting;
        this.toolbar = toolbar;
    }

    public abstract void setDoneClickListener(@Nullable View.OnClickListener doneClickListener);

    public abstract void setLoadClickListener(@Nullable View.OnClickListener loadClickListener);
}
