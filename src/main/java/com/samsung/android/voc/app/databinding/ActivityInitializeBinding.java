/*
 * Holds the views of the activity_initialize layout (logo, ad image, skip text, progress bar and
 * ad background) and an InitializeViewModel variable. The variable is set through the abstract
 * setInitializeModel, which the concrete binding implements, and getInitializeModel returns the
 * stored value. The inflate and bind overloads without a component pass DataBindingUtil's default
 * component to ViewDataBinding's inflate and bind.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SeslProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.R;
import com.samsung.android.voc.app.initialize.datainitialize.InitializeViewModel;

public abstract class ActivityInitializeBinding extends ViewDataBinding {
  public final ImageView adverImageView;

  public final ImageView logoImageView;

  public final TextView logoTextView;

  public final ConstraintLayout mainAdvBackground;

  public final SeslProgressBar progressBar;

  public final TextView skipAdTextView;

  /**
   * Stays null until setInitializeModel stores a model, so getInitializeModel may return null.
   */
  protected InitializeViewModel mInitializeModel;

  /**
   * Stores views that have already been located. _localFieldCount is the number of observable
   * fields the base class tracks.
   */
  protected ActivityInitializeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView adverImageView, ImageView logoImageView, TextView logoTextView,
      ConstraintLayout mainAdvBackground, SeslProgressBar progressBar, TextView skipAdTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adverImageView = adverImageView;
    this.logoImageView = logoImageView;
    this.logoTextView = logoTextView;
    this.mainAdvBackground = mainAdvBackground;
    this.progressBar = progressBar;
    this.skipAdTextView = skipAdTextView;
  }

  /**
   * Implemented by the concrete binding, which stores the model in mInitializeModel.
   */
  public abstract void setInitializeModel(@Nullable InitializeViewModel initializeModel);

  @Nullable
  public InitializeViewModel getInitializeModel() {
    return mInitializeModel;
  }

  /**
   * With attachToRoot true, the layout is added to root. Otherwise root only supplies layout
   * parameters, and root may be null.
   */
  @NonNull
  public static ActivityInitializeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityInitializeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInitializeBinding>inflateInternal(inflater, R.layout.activity_initialize, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so no parent layout parameters apply.
   */
  @NonNull
  public static ActivityInitializeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityInitializeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInitializeBinding>inflateInternal(inflater, R.layout.activity_initialize, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_initialize layout, and the result is cast to
   * this type.
   */
  public static ActivityInitializeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityInitializeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInitializeBinding)bind(component, view, R.layout.activity_initialize);
  }
}
