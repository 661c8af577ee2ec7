/*
 * Declares the fragment binding for the auto-checkup progress screen: a description text, a
 * RecyclerView list and a nested DiagnosticAutoCheckupProgressBinding for the included progress
 * layout. The static inflate methods inflate R.layout.diagnostic_fragment_auto_checkup_progress
 * through ViewDataBinding.inflateInternal and return the resulting binding typed as this class.
 */
package com.samsung.android.voc.diagnostic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.diagnostic.R;

public abstract class DiagnosticFragmentAutoCheckupProgressBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final DiagnosticAutoCheckupProgressBinding progressLayout;

  @NonNull
  public final RecyclerView progressList;

  protected DiagnosticFragmentAutoCheckupProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView description,
      DiagnosticAutoCheckupProgressBinding progressLayout, RecyclerView progressList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.progressLayout = progressLayout;
    // Registers progressLayout as contained in this binding, so its rebind requests are routed
    // through this parent instead of being scheduled on their own.
    setContainedBinding(this.progressLayout);
    this.progressList = progressList;
  }

  @NonNull
  public static DiagnosticFragmentAutoCheckupProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, @NonNull boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiagnosticFragmentAutoCheckupProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, @NonNull boolean attachToRoot,
      @Nullable Object component) {
    // The layout resource is fixed here; root and attachToRoot are handed to inflateInternal
    // unchanged.
    return ViewDataBinding.<DiagnosticFragmentAutoCheckupProgressBinding>inflateInternal(inflater, R.layout.diagnostic_fragment_auto_checkup_progress, root, attachToRoot, component);
  }
}
