/*
 * Declares the binding for a symptom list row, which holds only a `Symptom` variable and exposes
 * no view fields. The subclass implements `setSymptom`. The `inflate` and `bind` overloads all use
 * the `myproduct_listitem_symptom` layout, with the default component where none is given.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.repairservice.common.symptom.repository.vo.Symptom;

public abstract class MyproductListitemSymptomBinding extends ViewDataBinding {
  @Bindable
  protected Symptom mSymptom;

  /**
   * No view fields are taken, so callers reach the row's views only through the root.
   */
  protected MyproductListitemSymptomBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation stores the symptom and requests a rebind.
   */
  public abstract void setSymptom(@Nullable Symptom symptom);

  @Nullable
  public Symptom getSymptom() {
    return mSymptom;
  }

  @NonNull
  public static MyproductListitemSymptomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyproductListitemSymptomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the symptom layout under `root`, attaching it only if `attachToRoot` is true.
    return ViewDataBinding.<MyproductListitemSymptomBinding>inflateInternal(inflater, R.layout.myproduct_listitem_symptom, root, attachToRoot, component);
  }

  @NonNull
  public static MyproductListitemSymptomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyproductListitemSymptomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the result detached.
    return ViewDataBinding.<MyproductListitemSymptomBinding>inflateInternal(inflater, R.layout.myproduct_listitem_symptom, null, false, component);
  }

  @NonNull
  public static MyproductListitemSymptomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyproductListitemSymptomBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast fails if the view is bound to another layout's binding.
    return (MyproductListitemSymptomBinding)bind(component, view, R.layout.myproduct_listitem_symptom);
  }
}
