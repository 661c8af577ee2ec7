/*
 * Base data-binding class for a disclaimer screen with a title, a description, two text sections,
 * an agree-all checkbox, two checkboxes, two buttons and a progress bar. A concrete subclass looks
 * up the views and hands them to the constructor, which stores them in final fields. The subclass
 * also implements the abstract setters for the three bindable variables. The static inflate and
 * bind methods build or attach an instance, and each one ends in ViewDataBinding with the same
 * layout constant. Callers set the listener, view model and term after creation, and each getter
 * stays null until its setter has written the field.
 */
package com.samsung.android.voc.gethelp.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.gethelp.common.disclaimer.GetHelpDisclaimerViewModel;
import com.samsung.android.voc.gethelp.common.disclaimer.Term;

public abstract class LayoutGethelpIntroDisclaimerBdBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button btnLeft;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final CheckBox chkAll;

  @NonNull
  public final CheckBox chkTextPd;

  @NonNull
  public final CheckBox chkTextPdc;

  @NonNull
  public final TextView description;

  @NonNull
  public final SeslProgressBar progressBar;

  @NonNull
  public final TextView textPd;

  @NonNull
  public final TextView textPdDetail;

  @NonNull
  public final TextView textPdc;

  @NonNull
  public final TextView textPdcDetail;

  @NonNull
  public final TextView title;

  /**
   * The getters only read these three fields back, and the subclass's setters are the only code
   * here that may write them, so each value is null until its setter runs.
   */
  @Bindable
  protected View.OnClickListener mAgreeAllClickedListener;

  @Bindable
  protected GetHelpDisclaimerViewModel mIntroViewModel;

  @Bindable
  protected Term mTerm;

  /**
   * Views arrive already resolved, so no lookup happens here; _localFieldCount is handed to
   * ViewDataBinding unchanged.
   */
  public LayoutGethelpIntroDisclaimerBdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomLayout, Button btnLeft, Button btnRight,
      CheckBox chkAll, CheckBox chkTextPd, CheckBox chkTextPdc, TextView description,
      SeslProgressBar progressBar, TextView textPd, TextView textPdDetail, TextView textPdc,
      TextView textPdcDetail, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.chkAll = chkAll;
    this.chkTextPd = chkTextPd;
    this.chkTextPdc = chkTextPdc;
    this.description = description;
    this.progressBar = progressBar;
    this.textPd = textPd;
    this.textPdDetail = textPdDetail;
    this.textPdc = textPdc;
    this.textPdcDetail = textPdcDetail;
    this.title = title;
  }

  /**
   * Abstract, so how the listener is stored and applied to the views is left to the subclass; the
   * getter below only shows what that implementation writes into the field.
   */
  public abstract void setAgreeAllClickedListener(@Nullable View.OnClickListener agreeAllClickedListener);

  @Nullable
  public View.OnClickListener getAgreeAllClickedListener() {
    return mAgreeAllClickedListener;
  }

  public abstract void setIntroViewModel(@Nullable GetHelpDisclaimerViewModel introViewModel);

  @Nullable
  public GetHelpDisclaimerViewModel getIntroViewModel() {
    return mIntroViewModel;
  }

  public abstract void setTerm(@Nullable Term term);

  @Nullable
  public Term getTerm() {
    return mTerm;
  }

  /**
   * Inflates with no parent by calling the two-argument overload with a null component, which
   * passes root null and attachToRoot false to inflateInternal.
   */
  @NonNull
  public static LayoutGethelpIntroDisclaimerBdBinding inflate(@NonNull LayoutInflater inflater) {
    // Reading the mapper makes sure DataBindingUtil is initialized
    DataBinderMapperImpl mapper = DataBindingUtil.a;
    return inflate(inflater, null);
  }

  /**
   * The overloads that take a component are deprecated, and the non-deprecated overloads reach
   * them by passing null for it.
   */
  @Deprecated
  @NonNull
  public static LayoutGethelpIntroDisclaimerBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Keep this layout constant the same as the one in the other inflate overload and in bind, or
    // inflating and binding would go through different layouts.
    return ViewDataBinding.<LayoutGethelpIntroDisclaimerBdBinding>inflateInternal(inflater, 2131559197, null, false, component);
  }

  @NonNull
  public static LayoutGethelpIntroDisclaimerBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Reading the mapper makes sure DataBindingUtil is initialized
    DataBinderMapperImpl mapper = DataBindingUtil.a;
    // Forwards the caller's parent and attach flag unchanged and adds only a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  @NonNull
  public static LayoutGethelpIntroDisclaimerBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutGethelpIntroDisclaimerBdBinding>inflateInternal(inflater, 2131559197, root, attachToRoot, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one, with the component set
   * to null.
   */
  public static LayoutGethelpIntroDisclaimerBdBinding bind(@NonNull View view) {
    // Reading the mapper makes sure DataBindingUtil is initialized
    DataBinderMapperImpl mapper = DataBindingUtil.a;
    return bind(view, null);
  }

  @Deprecated
  public static LayoutGethelpIntroDisclaimerBdBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited static bind returns the base binding type, so the result is cast to this
    // class.
    return (LayoutGethelpIntroDisclaimerBdBinding) bind(component, view, 2131559197);
  }
}
