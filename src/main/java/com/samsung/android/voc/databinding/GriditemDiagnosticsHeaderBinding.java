/*
 * Holds a typed reference to the diagnostics grid header's text view and builds itself from
 * R.layout.griditem_diagnostics_header. The three-argument inflate adds the default binding
 * component and delegates to the four-argument overload. That overload inflates the layout into
 * the given parent, attaching it only when attachToRoot is true, and casts the result to this
 * type.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public abstract class GriditemDiagnosticsHeaderBinding extends ViewDataBinding {
  public final TextView headerText;

  protected GriditemDiagnosticsHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
  }

  public static GriditemDiagnosticsHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GriditemDiagnosticsHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (GriditemDiagnosticsHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.griditem_diagnostics_header, root, attachToRoot, component);
  }
}
