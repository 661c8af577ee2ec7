/*
 * Declares the view handles and bindable variables for a product list header row, leaving the
 * binding logic to a subclass. The subclass constructor passes each located view up through the
 * protected constructor, and the ten view fields stay fixed after that. Callers supply a click
 * listener and a ProductItemViewModel through the two abstract setters, and getViewModel reads
 * back the last model stored.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.RoundedConstraintLayout;
import com.samsung.android.voc.home.gethelp.product.ProductItemViewModel;

public abstract class MyProductListItemHeaderDefaultDeviceBinding extends ViewDataBinding {
    @NonNull
    public final ImageView divider;
    @NonNull
    public final RoundedConstraintLayout getHelpProductListItemLayout;
    @NonNull
    public final LinearLayout modelNameLayout;
    @NonNull
    public final TextView modelNumber;

    @NonNull
    public final TextView productCategory;

    @NonNull
    public final ImageView productIcon;

    @NonNull
    public final FrameLayout productIconLayout;

    @NonNull
    public final TextView productName;

    @NonNull
    public final ImageView statusErrorIcon;

    @NonNull
    public final ImageView viewDetailButton;

    /**
     * Stored by the subclass's setClickListener and applied on the next rebind; it may be null.
     */
    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * Stored by setViewModel; null is allowed, and getViewModel returns it as is.
     */
    @Bindable
    protected ProductItemViewModel mViewModel;

    /**
     * Only subclasses call this, handing over the views already found in the inflated layout;
     * _localFieldCount goes straight to ViewDataBinding.
     */
    protected MyProductListItemHeaderDefaultDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView divider, RoundedConstraintLayout getHelpProductListItemLayout, LinearLayout modelNameLayout, TextView modelNumber, TextView productCategory, ImageView productIcon, FrameLayout productIconLayout, TextView productName, ImageView statusErrorIcon, ImageView viewDetailButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.getHelpProductListItemLayout = getHelpProductListItemLayout;
        this.modelNameLayout = modelNameLayout;
        this.modelNumber = modelNumber;
        this.productCategory = productCategory;
        this.productIcon = productIcon;
        this.productIconLayout = productIconLayout;
        this.productName = productName;
        this.statusErrorIcon = statusErrorIcon;
        this.viewDetailButton = viewDetailButton;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setViewModel(@Nullable ProductItemViewModel viewModel);

    @Nullable
    public ProductItemViewModel getViewModel() {
        return mViewModel;
    }
}
