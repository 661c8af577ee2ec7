/*
 * Holds typed handles to the views of the myproduct_layout_warranty_detail_info layout and one
 * bindable WarrantyModel, along with static factories that inflate or bind that layout. A caller
 * inflates or binds the layout, then passes the warranty model to setWarrantyModel. A concrete
 * subclass applies that model to the date, status, description and button views stored here, which
 * stay fixed for the binding's life.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.detail.WarrantyModel;

public abstract class MyproductLayoutWarrantyDetailInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView expirationDate;

  @NonNull
  public final LinearLayout expirationDateLayout;

  @NonNull
  public final TextView manufacturerDate;

  @NonNull
  public final LinearLayout manufacturerDateLayout;

  @NonNull
  public final TextView registrationStatus;

  @NonNull
  public final LinearLayout registrationStatusLayout;

  @NonNull
  public final Button warrantyButton;

  @NonNull
  public final TextView warrantyDescription;

  @NonNull
  public final LinearLayout warrantyInfoLayout;

  /**
   * Backing field for the bindable variable. It is null until the subclass setter stores a value,
   * and getWarrantyModel returns it as is.
   */
  @Bindable
  protected WarrantyModel mWarrantyModel;

  /**
   * Stores views that the subclass has located. _localFieldCount tells the base class how many
   * observable variables it may watch.
   */
  protected MyproductLayoutWarrantyDetailInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView expirationDate, LinearLayout expirationDateLayout,
      TextView manufacturerDate, LinearLayout manufacturerDateLayout, TextView registrationStatus,
      LinearLayout registrationStatusLayout, Button warrantyButton, TextView warrantyDescription,
      LinearLayout warrantyInfoLayout) {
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
   * Implemented by the subclass, and null is accepted.
   */
  public abstract void setWarrantyModel(@Nullable WarrantyModel warrantyModel);

  @Nullable
  public WarrantyModel getWarrantyModel() {
    return mWarrantyModel;
  }

  /**
   * attachToRoot follows LayoutInflater: true adds the inflated view to root, and false uses root
   * only for layout parameters.
   */
  @NonNull
  public static MyproductLayoutWarrantyDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyproductLayoutWarrantyDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyproductLayoutWarrantyDetailInfoBinding>inflateInternal(inflater, R.layout.myproduct_layout_warranty_detail_info, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the result is not attached and gets no parent layout parameters.
   */
  @NonNull
  public static MyproductLayoutWarrantyDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyproductLayoutWarrantyDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyproductLayoutWarrantyDetailInfoBinding>inflateInternal(inflater, R.layout.myproduct_layout_warranty_detail_info, null, false, component);
  }

  /**
   * Binds an existing view, which must be the root of this layout because its layout id is passed
   * along for the lookup.
   */
  public static MyproductLayoutWarrantyDetailInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyproductLayoutWarrantyDetailInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MyproductLayoutWarrantyDetailInfoBinding)bind(component, view, R.layout.myproduct_layout_warranty_detail_info);
  }
}
