/*
 * Exposes the listitem_symptom layout as a binding with one Symptom variable and no public view
 * fields; the subclass writes the symptom name into the row's text. inflate hands the layout
 * resource to ViewDataBinding.inflateInternal, and the short form uses DataBindingUtil's default
 * component.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.data.product.Symptom;

public abstract class ListitemSymptomBinding extends ViewDataBinding {
  @Bindable
  protected Symptom mSymptom;

  protected ListitemSymptomBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the subclass, which flags the change and schedules a rebind.
   */
  public abstract void setSymptom(@Nullable Symptom symptom);

  @NonNull
  public static ListitemSymptomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemSymptomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListitemSymptomBinding>inflateInternal(inflater, R.layout.listitem_symptom, root, attachToRoot, component);
  }

}
