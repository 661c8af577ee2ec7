/*
 * Declares the typed binding for the register-warranty screen layout: public final fields hold the
 * layout's views, three of which are nested bindings for included layouts, plus a bindable view
 * model whose setter a subclass supplies. Every static inflate and bind overload passes
 * R.layout.myproduct_fragment_register_warranty to the ViewDataBinding base class, so callers get
 * back the concrete subclass the data binding library builds for that layout.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.samsung.android.voc.common.widget.RoundedScrollView;
import com.samsung.android.voc.solution.SolutionWebView;
import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.repairservice.warranty.RegisterWarrantyViewModel;

public abstract class MyproductFragmentRegisterWarrantyBinding extends ViewDataBinding {
  /**
   * phoneNumberLayout below has the same binding type; the screen holds two separate instances of
   * one included phone-input layout.
   */
  @NonNull
  public final ViewWarrantyPhoneInputLayoutBinding alternativePhoneNumberLayout;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final ViewWarrantyPhoneInputLayoutBinding phoneNumberLayout;

  @NonNull
  public final MyproductViewProductPopBinding popLayout;

  @NonNull
  public final BottomNavigationView registerButton;

  @NonNull
  public final RoundedScrollView roundedScrollView;

  @NonNull
  public final TextView serverTextContent;

  @NonNull
  public final SolutionWebView webview;

  /**
   * Written only by the subclass's setViewModel; the getter returns it as-is and may return null
   * before a view model is set.
   */
  @Bindable
  protected RegisterWarrantyViewModel mViewModel;

  /**
   * Takes views the subclass has already located; _localFieldCount tells the base class how many
   * observer slots to reserve.
   */
  protected MyproductFragmentRegisterWarrantyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewWarrantyPhoneInputLayoutBinding alternativePhoneNumberLayout,
      ProgressBar loadingProgressBar, LinearLayout phoneLayout,
      ViewWarrantyPhoneInputLayoutBinding phoneNumberLayout,
      MyproductViewProductPopBinding popLayout, BottomNavigationView registerButton,
      RoundedScrollView roundedScrollView, TextView serverTextContent, SolutionWebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alternativePhoneNumberLayout = alternativePhoneNumberLayout;
    // Each nested binding is registered as contained in this one, so a rebind it requests is
    // handed up to this binding instead of being scheduled on its own.
    setContainedBinding(this.alternativePhoneNumberLayout);
    this.loadingProgressBar = loadingProgressBar;
    this.phoneLayout = phoneLayout;
    this.phoneNumberLayout = phoneNumberLayout;
    setContainedBinding(this.phoneNumberLayout);
    this.popLayout = popLayout;
    setContainedBinding(this.popLayout);
    this.registerButton = registerButton;
    this.roundedScrollView = roundedScrollView;
    this.serverTextContent = serverTextContent;
    this.webview = webview;
  }

  public abstract void setViewModel(@Nullable RegisterWarrantyViewModel viewModel);

  @Nullable
  public RegisterWarrantyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MyproductFragmentRegisterWarrantyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component; the four-argument overload does the actual
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyproductFragmentRegisterWarrantyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyproductFragmentRegisterWarrantyBinding>inflateInternal(inflater, R.layout.myproduct_fragment_register_warranty, root, attachToRoot, component);
  }

  @NonNull
  public static MyproductFragmentRegisterWarrantyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyproductFragmentRegisterWarrantyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view is returned unattached and without parent layout
    // params.
    return ViewDataBinding.<MyproductFragmentRegisterWarrantyBinding>inflateInternal(inflater, R.layout.myproduct_fragment_register_warranty, null, false, component);
  }

  /**
   * Attaches a binding to a view that was already inflated from this layout instead of inflating a
   * new one.
   */
  public static MyproductFragmentRegisterWarrantyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyproductFragmentRegisterWarrantyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base class pick the matching binding class; the cast assumes the view
    // really came from this layout.
    return (MyproductFragmentRegisterWarrantyBinding)bind(component, view, R.layout.myproduct_fragment_register_warranty);
  }
}
