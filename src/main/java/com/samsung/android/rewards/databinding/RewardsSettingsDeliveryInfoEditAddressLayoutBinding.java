/*
 * Holds the views of the delivery address edit screen as final fields, set once by a subclass
 * constructor that has already found them in the inflated layout. The included address layout is
 * kept as its own binding and registered as a child, so it is rebound, invalidated and observed
 * along with this one.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

public abstract class RewardsSettingsDeliveryInfoEditAddressLayoutBinding extends ViewDataBinding {
    public final TextView deliveryAddressSavedMsg;
    public final View deliveryButtonContainer;
    public final RewardsDeliveryInfoAddressBinding deliveryInfoAddress;
    public final Barrier deliveryInfoBottomBarrier;
    public final ScrollView deliveryInformationContainer;
    public final Toolbar toolbar;

    protected RewardsSettingsDeliveryInfoEditAddressLayoutBinding(Object obj, View view, int i,
                                                                  TextView textView, View view2,
                                                                  RewardsDeliveryInfoAddressBinding rewardsDeliveryInfoAddressBinding, Barrier barrier,
                                                                  ScrollView scrollView, Toolbar toolbar) {
        super(obj, view, i);
        this.deliveryAddressSavedMsg = textView;
        this.deliveryButtonContainer = view2;
        this.deliveryInfoAddress = rewardsDeliveryInfoAddressBinding;
        // Registers the included binding as a child of this one; it follows the assignment above
        // so the field is already set when passed.
        setContainedBinding(this.deliveryInfoAddress);
        this.deliveryInfoBottomBarrier = barrier;
        this.deliveryInformationContainer = scrollView;
        this.toolbar = toolbar;
    }
}
