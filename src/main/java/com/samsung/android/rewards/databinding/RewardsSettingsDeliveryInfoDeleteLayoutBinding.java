/*
 * Abstract data-binding base for the screen where saved delivery addresses are selected and
 * deleted. It holds the views the screen reaches by id and three bindable variables: the
 * select-all state, the delete button listener and the selected count. Their setters are abstract;
 * RewardsSettingsDeliveryInfoDeleteLayoutBindingImpl implements them and pushes the values into
 * the checkbox, the button and the count text.
 */
package com.samsung.android.rewards.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.RoundedRecyclerView;

public abstract class RewardsSettingsDeliveryInfoDeleteLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ScrollView deliveryInfoContainer;
    @NonNull
    public final TextView deliveryInfoDeleteButton;
    @NonNull
    public final RoundedRecyclerView deliveryInfoList;
    @NonNull
    public final AppCompatCheckBox selectAllCheckBox;
    @NonNull
    public final AppCompatTextView selectedCountText;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Boxed, so it may be null; the subclass unboxes null as false when it sets the checkbox.
     */
    @Bindable
    protected Boolean mIsSelectedAll;
    /**
     * Listener that the subclass attaches to the delete button.
     */
    @Bindable
    protected View.OnClickListener mButtonClickListener;
    /**
     * Boxed, so it may be null; the subclass then shows the text for a count of zero.
     */
    @Bindable
    protected Integer mSelectedCount;
    protected RewardsSettingsDeliveryInfoDeleteLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ScrollView deliveryInfoContainer, TextView deliveryInfoDeleteButton,
            RoundedRecyclerView deliveryInfoList, AppCompatCheckBox selectAllCheckBox,
            AppCompatTextView selectedCountText, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deliveryInfoContainer = deliveryInfoContainer;
        this.deliveryInfoDeleteButton = deliveryInfoDeleteButton;
        this.deliveryInfoList = deliveryInfoList;
        this.selectAllCheckBox = selectAllCheckBox;
        this.selectedCountText = selectedCountText;
        this.toolbar = toolbar;
    }

    /**
     * Each setter stores its value and schedules a rebind in the subclass.
     */
    public abstract void setIsSelectedAll(@Nullable Boolean isSelectedAll);

    public abstract void setButtonClickListener(@Nullable View.OnClickListener buttonClickListener);

    public abstract void setSelectedCount(@Nullable Integer selectedCount);
}
