/*
 * Holds the root LinearLayout of a warranty layout and a WarrantyModel slot. A subclass implements
 * setWarrantyModel to store the model and rebind.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.myproduct.detail.WarrantyModel;

public abstract class LayoutWarrantyDetailNotRegisteredBinding extends ViewDataBinding {
    public final android.widget.LinearLayout warrantyInfoLayout;

    /**
     * Set through setWarrantyModel and read during binding; it may be null.
     */
    protected WarrantyModel mWarrantyModel;

    protected LayoutWarrantyDetailNotRegisteredBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout warrantyInfoLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.warrantyInfoLayout = warrantyInfoLayout;
    }
    public abstract void setWarrantyModel(@androidx.annotation.Nullable WarrantyModel WarrantyModel);
}
