/*
 * Declares the typed binding for the repair request form. Every view is exposed as a public final
 * field, set once in the constructor from the views a subclass locates, and the bound
 * RepairRequestViewModel lives in mViewModel. Static factories inflate the form layout or bind an
 * existing view, going through ViewDataBinding's inflateInternal or bind, with DataBindingUtil's
 * default component when none is given. A subclass supplies setViewModel and decides which fields
 * receive model values; calling code can use the remaining fields directly.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.ImeKeyboardEditText;
import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.repairservice.supportrequest.RepairRequestViewModel;

public abstract class MyproductLayoutRepairRequestNewBinding extends ViewDataBinding {
  public final TextView contactInfoTitle;

  /**
   * The subclass fills this with the view model's country code and hides it when that code is
   * empty.
   */
  public final ImeKeyboardEditText countryNumber;

  public final ImeKeyboardEditText description;

  public final CardView descriptionLayout;

  public final FrameLayout divider;

  /**
   * Shows the view model's email; emailGroup is the view that is hidden when that email is empty.
   */
  public final TextView email;

  public final Group emailGroup;

  public final TextView emailTitle;

  public final ConstraintLayout infoLayout;

  /**
   * Receives the view model's model name; name receives its getName value.
   */
  public final TextView modelNumber;

  public final TextView name;

  public final TextView nameTitle;

  public final TextView notice;

  public final ImeKeyboardEditText phoneNumber;

  public final TextView phoneNumberTitle;

  public final TextView privacyPolicyMsg;

  public final ScrollView scrollView;

  /**
   * Not bound to the view model, so any click handling comes from the code that uses this binding.
   */
  public final Button send;

  /**
   * Hidden when the view model's symptom list is empty.
   */
  public final CardView symptomLayout;

  public final CardView userInfoLayout;

  /**
   * Written by the subclass's setViewModel; it stays null until a view model is set.
   */
  protected RepairRequestViewModel mViewModel;

  protected MyproductLayoutRepairRequestNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView contactInfoTitle, ImeKeyboardEditText countryNumber,
      ImeKeyboardEditText description, CardView descriptionLayout, FrameLayout divider,
      TextView email, Group emailGroup, TextView emailTitle, ConstraintLayout infoLayout,
      TextView modelNumber, TextView name, TextView nameTitle, TextView notice,
      ImeKeyboardEditText phoneNumber, TextView phoneNumberTitle, TextView privacyPolicyMsg,
      ScrollView scrollView, Button send, CardView symptomLayout, CardView userInfoLayout) {
    // Passed through unchanged; the subclass shown passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.contactInfoTitle = contactInfoTitle;
    this.countryNumber = countryNumber;
    this.description = description;
    this.descriptionLayout = descriptionLayout;
    this.divider = divider;
    this.email = email;
    this.emailGroup = emailGroup;
    this.emailTitle = emailTitle;
    this.infoLayout = infoLayout;
    this.modelNumber = modelNumber;
    this.name = name;
    this.nameTitle = nameTitle;
    this.notice = notice;
    this.phoneNumber = phoneNumber;
    this.phoneNumberTitle = phoneNumberTitle;
    this.privacyPolicyMsg = privacyPolicyMsg;
    this.scrollView = scrollView;
    this.send = send;
    this.symptomLayout = symptomLayout;
    this.userInfoLayout = userInfoLayout;
  }

  public abstract void setViewModel(RepairRequestViewModel viewModel);

  public RepairRequestViewModel getViewModel() {
    return mViewModel;
  }

  public static MyproductLayoutRepairRequestNewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyproductLayoutRepairRequestNewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<MyproductLayoutRepairRequestNewBinding>inflateInternal(inflater, R.layout.myproduct_layout_repair_request_new, root, attachToRoot, component);
  }

  public static MyproductLayoutRepairRequestNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyproductLayoutRepairRequestNewBinding inflate(LayoutInflater inflater,
      Object component) {
    // No parent is given, so the form is inflated detached and without a parent's layout
    // parameters.
    return ViewDataBinding.<MyproductLayoutRepairRequestNewBinding>inflateInternal(inflater, R.layout.myproduct_layout_repair_request_new, null, false, component);
  }

  public static MyproductLayoutRepairRequestNewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyproductLayoutRepairRequestNewBinding bind(View view,
      Object component) {
    // The cast narrows the returned ViewDataBinding to this form's type.
    return (MyproductLayoutRepairRequestNewBinding)bind(component, view, R.layout.myproduct_layout_repair_request_new);
  }
}
