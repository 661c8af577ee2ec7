/*
 * Exposes the thirteen views of fragment_version as public final fields: six buttons, three spacer
 * views, a progress bar and three text views. A subclass locates these views in the inflated tree
 * and forwards them to the protected constructor, which only stores them. The static inflate and
 * bind methods create that subclass through ViewDataBinding using the layout's id. Methods without
 * a component argument pass DataBindingUtil's default component to their deprecated counterparts.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.R;

public abstract class FragmentVersionBinding extends ViewDataBinding {
  public final Button btnAnalytics;

  public final Button btnOpenSource;

  public final Button btnPermission;

  public final Button btnPrivacyPolicy;

  public final Button btnTermsConditions;

  public final Button btnUpdate;

  /**
   * Plain View fields rather than widgets; this class gives them no behavior.
   */
  public final View marginAppInfoBottom;

  public final View marginAppInfoTop;

  public final View marginTermsBottom;

  public final ProgressBar progressBar;

  public final TextView textAppName;

  public final TextView textUpdateAvailable;

  public final TextView textVersion;

  /**
   * The thirteen view arguments follow the alphabetical order of the field names, not their order
   * in the layout. Several share the Button type, so a subclass that forwards them out of sequence
   * would swap buttons without a compile error.
   */
  protected FragmentVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAnalytics, Button btnOpenSource, Button btnPermission, Button btnPrivacyPolicy,
      Button btnTermsConditions, Button btnUpdate, View marginAppInfoBottom, View marginAppInfoTop,
      View marginTermsBottom, ProgressBar progressBar, TextView textAppName,
      TextView textUpdateAvailable, TextView textVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAnalytics = btnAnalytics;
    this.btnOpenSource = btnOpenSource;
    this.btnPermission = btnPermission;
    this.btnPrivacyPolicy = btnPrivacyPolicy;
    this.btnTermsConditions = btnTermsConditions;
    this.btnUpdate = btnUpdate;
    this.marginAppInfoBottom = marginAppInfoBottom;
    this.marginAppInfoTop = marginAppInfoTop;
    this.marginTermsBottom = marginTermsBottom;
    this.progressBar = progressBar;
    this.textAppName = textAppName;
    this.textUpdateAvailable = textUpdateAvailable;
    this.textVersion = textVersion;
  }

  /**
   * When root is given and attachToRoot is true, the inflated view is also added to root.
   */
  public static FragmentVersionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVersionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentVersionBinding>inflateInternal(inflater, R.layout.fragment_version, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no container layout parameters.
   */
  public static FragmentVersionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVersionBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentVersionBinding>inflateInternal(inflater, R.layout.fragment_version, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_version layout, or the cast in the two-argument
   * form will not hold.
   */
  public static FragmentVersionBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVersionBinding bind(View view, Object component) {
    return (FragmentVersionBinding)bind(component, view, R.layout.fragment_version);
  }
}
