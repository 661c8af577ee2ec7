/*
 * Declares the typed view fields and the model slot of a warranty detail info layout. A concrete
 * subclass maps the views, passes them in through the protected constructor, and implements
 * setWarrantyModel to store the model and rebind. The public view fields are assigned once in the
 * constructor; mWarrantyModel is the only state here that can change afterwards.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.myproduct.detail.WarrantyModel;

public abstract class LayoutWarrantyDetailInfoBinding extends ViewDataBinding {
    public final android.widget.TextView expirationDate;
    public final android.widget.LinearLayout expirationDateLayout;
    public final android.widget.TextView manufacturerDate;
    public final android.widget.LinearLayout manufacturerDateLayout;
    public final android.widget.TextView registrationStatus;
    public final android.widget.LinearLayout registrationStatusLayout;
    public final android.widget.Button warrantyButton;
    public final android.widget.TextView warrantyDescription;
    public final android.widget.LinearLayout warrantyInfoLayout;

    /**
     * Written by the subclass's setWarrantyModel and read by its binding and click code. It may be
     * null.
     */
    protected WarrantyModel mWarrantyModel;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass watches. The
     * views arrive already cast, in parameter order.
     */
    protected LayoutWarrantyDetailInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView expirationDate
        , android.widget.LinearLayout expirationDateLayout
        , android.widget.TextView manufacturerDate
        , android.widget.LinearLayout manufacturerDateLayout
        , android.widget.TextView registrationStatus
        , android.widget.LinearLayout registrationStatusLayout
        , android.widget.Button warrantyButton
        , android.widget.TextView warrantyDescription
        , android.widget.LinearLayout warrantyInfoLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.expirationDate = expirationDate;
        this.expirationDateLayout = expirationDateLayout;
        this.manufacturerDate = manufacturerDate;
        this.manufacturerDateLayout = manufacturerDateLayout;
        this.registrationStatus = registrationStatus;
        this.registrationStatusLayout = registrationStatusLayout;
        this.warrantyButton = warrantyButton;
        this.warrantyDescription = warrantyDescription;
        this.warrantyInfoLayout = warrantyInfoLayout;
    }
    /**
     * Implementations store the model and schedule a rebind; null is accepted.
     */
    public abstract void setWarrantyModel(@androidx.annotation.Nullable WarrantyModel WarrantyModel);
}
