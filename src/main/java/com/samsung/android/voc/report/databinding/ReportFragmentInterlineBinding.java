/*
 * Declares the typed view fields and the inflate and bind factories for the
 * report_fragment_interline layout, leaving the binding logic to a concrete subclass. Every
 * factory resolves to that one layout id. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads that take one.
 */
package com.samsung.android.voc.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.report.R;

public abstract class ReportFragmentInterlineBinding extends ViewDataBinding {
  public final LinearLayout llPickSa;
  
  public final LinearLayout llPickThirdApp;
  
  public final TextView tvTipPhone;
  
  public final TextView tvTipPhoneDesc;
  
  /**
   * A concrete subclass calls this with views it has already located; localFieldCount goes
   * straight to ViewDataBinding.
   */
  protected ReportFragmentInterlineBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout llPickSa, LinearLayout llPickThirdApp, TextView tvTipPhone, TextView tvTipPhoneDesc) {
    super(bindingComponent, root, localFieldCount);
    this.llPickSa = llPickSa;
    this.llPickThirdApp = llPickThirdApp;
    this.tvTipPhone = tvTipPhone;
    this.tvTipPhoneDesc = tvTipPhoneDesc;
  }
  
  public static ReportFragmentInterlineBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ReportFragmentInterlineBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent and without attaching, so no parent layout parameters apply to the
    // new root.
    return inflateInternal(inflater, R.layout.report_fragment_interline, (ViewGroup)null, false, component);
  }
  
  public static ReportFragmentInterlineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ReportFragmentInterlineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return (ReportFragmentInterlineBinding)ViewDataBinding.inflateInternal(inflater, R.layout.report_fragment_interline, root, attachToRoot, component);
  }
  
  public static ReportFragmentInterlineBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  
  @Deprecated
  public static ReportFragmentInterlineBinding bind(View view, Object component) {
    // Binds an existing view tree against this layout id instead of inflating a new one.
    return (ReportFragmentInterlineBinding)bind(component, view, R.layout.report_fragment_interline);
  }
}
