/*
 * Holds typed references to the version screen's buttons, margin spacers, progress bar and text
 * views, and provides static inflate methods built on R.layout.fragment_version. The fields are
 * final and are set once by the subclass constructor, which must pass the views in the parameter
 * order declared here. The three-argument inflate supplies the default binding component and
 * forwards to the four-argument overload. That overload inflates the layout and casts the result
 * to this type.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.MembersProgressBar;

public abstract class FragmentVersionBinding extends ViewDataBinding {
  public final Button btnOpenSource;

  public final Button btnTermsConditions;

  public final Button btnUpdate;

  public final View marginAppInfoBottom;

  public final View marginAppInfoTop;

  public final View marginTermsBottom;

  public final MembersProgressBar progressBar;

  public final TextView textAppName;

  public final TextView textUpdateAvailable;

  public final TextView textVersion;

  /**
   * Each view argument is stored unchanged. Several of them share the Button, View or TextView
   * type, so passing them in the wrong order would compile and attach the wrong view to a field.
   */
  protected FragmentVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnOpenSource, Button btnTermsConditions, Button btnUpdate, View marginAppInfoBottom,
      View marginAppInfoTop, View marginTermsBottom, MembersProgressBar progressBar,
      TextView textAppName, TextView textUpdateAvailable, TextView textVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpenSource = btnOpenSource;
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

  public static FragmentVersionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVersionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (FragmentVersionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_version, root, attachToRoot, component);
  }
}
