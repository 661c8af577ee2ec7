/*
 * Provides the typed binding for the diagnosis result list item: three public text views and
 * static inflate methods. These methods inflate the layout through ViewDataBinding and return the
 * generated binding for it.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public abstract class ListitemDiagnosisResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView centerTextView;

  @NonNull
  public final TextView resultNameTextView;

  @NonNull
  public final TextView resultTextView;

  /**
   * Subclasses pass in views already found in the inflated tree. The local field count tells the
   * base class how many observable fields to track.
   */
  protected ListitemDiagnosisResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView centerTextView, TextView resultNameTextView, TextView resultTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerTextView = centerTextView;
    this.resultNameTextView = resultNameTextView;
    this.resultTextView = resultTextView;
  }

  @NonNull
  public static ListitemDiagnosisResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component that DataBindingUtil holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListitemDiagnosisResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the list item layout and builds the binding. attachToRoot decides
    // whether the view is added to root.
    return (ListitemDiagnosisResultBinding)ViewDataBinding.<ListitemDiagnosisResultBinding>inflateInternal(inflater, R.layout.listitem_diagnosis_result, root, attachToRoot, component);
  }
}
