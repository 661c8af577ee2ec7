/*
 * Abstract binding for a warranty registration screen. It exposes the screen's views, including
 * two phone-input sub-bindings and one purchase-info sub-binding, and holds the
 * RegisterWarrantyViewModel that an implementation binds through setViewModel.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.samsung.android.voc.common.ui.MembersProgressBar;
import com.samsung.android.voc.common.widget.RoundedScrollView;
import com.samsung.android.voc.myproduct.warranty.RegisterWarrantyViewModel;
import com.samsung.android.voc.solution.SolutionWebView;

public abstract class FragmentRegisterWarrantyBinding extends ViewDataBinding {
  /**
   * The alternative and primary phone rows are separate instances of the same included binding
   * type, so each has its own views.
   */
  @NonNull
  public final ViewWarrantyPhoneInputLayoutBinding alternativePhoneNumberLayout;

  @NonNull
  public final MembersProgressBar loadingProgressBar;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final ViewWarrantyPhoneInputLayoutBinding phoneNumberLayout;

  @NonNull
  public final ViewProductPopBinding popLayout;

  @NonNull
  public final BottomNavigationView registerButton;

  @NonNull
  public final RoundedScrollView roundedScrollView;

  @NonNull
  public final TextView serverTextContent;

  @NonNull
  public final SolutionWebView webview;

  /**
   * Protected so an implementation can read it during its bind pass; setViewModel is the only
   * declared way to set it.
   */
  @Bindable
  protected RegisterWarrantyViewModel mViewModel;

  /**
   * Stores each view and each sub-binding once in final fields; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected FragmentRegisterWarrantyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewWarrantyPhoneInputLayoutBinding alternativePhoneNumberLayout,
      MembersProgressBar loadingProgressBar, LinearLayout phoneLayout,
      ViewWarrantyPhoneInputLayoutBinding phoneNumberLayout, ViewProductPopBinding popLayout,
      BottomNavigationView registerButton, RoundedScrollView roundedScrollView,
      TextView serverTextContent, SolutionWebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alternativePhoneNumberLayout = alternativePhoneNumberLayout;
    this.loadingProgressBar = loadingProgressBar;
    this.phoneLayout = phoneLayout;
    this.phoneNumberLayout = phoneNumberLayout;
    this.popLayout = popLayout;
    this.registerButton = registerButton;
    this.roundedScrollView = roundedScrollView;
    this.serverTextContent = serverTextContent;
    this.webview = webview;
  }

  /**
   * An implementation decides how the model is stored and when views are rebound; null is allowed.
   */
  public abstract void setViewModel(@Nullable RegisterWarrantyViewModel viewModel);
}
