/*
 * Holds the five views of the fragment_smart_tutor layout as public final fields: a download
 * button, a card, a permission text, a scroll view and a description text. A subclass builds the
 * instance; it receives the views already located and passes them up in a fixed order. The static
 * inflate and bind methods ask ViewDataBinding to create that subclass for the layout id, and
 * overloads without a component use the default one.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.R;

public abstract class FragmentSmartTutorBinding extends ViewDataBinding {
  public final Button downloadButton;

  /**
   * May be null: FragmentSmartTutorBindingImpl passes null for this argument, so check it before
   * use.
   */
  public final CardView image;

  public final TextView permissionTextView;

  public final ScrollView scrollView;

  public final TextView smartTutorDesc;

  /**
   * The view arguments after _localFieldCount must arrive in exactly this order, and a subclass
   * must match it when forwarding the located views.
   */
  protected FragmentSmartTutorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button downloadButton, CardView image, TextView permissionTextView, ScrollView scrollView,
      TextView smartTutorDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadButton = downloadButton;
    this.image = image;
    this.permissionTextView = permissionTextView;
    this.scrollView = scrollView;
    this.smartTutorDesc = smartTutorDesc;
  }

  /**
   * Pass a parent ViewGroup so its layout parameters apply; attachToRoot decides whether the view
   * is also added to it.
   */
  public static FragmentSmartTutorBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSmartTutorBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentSmartTutorBinding>inflateInternal(inflater, R.layout.fragment_smart_tutor, root, attachToRoot, component);
  }

  public static FragmentSmartTutorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSmartTutorBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentSmartTutorBinding>inflateInternal(inflater, R.layout.fragment_smart_tutor, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_smart_tutor layout for the cast in the
   * two-argument form to hold.
   */
  public static FragmentSmartTutorBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSmartTutorBinding bind(View view, Object component) {
    return (FragmentSmartTutorBinding)bind(component, view, R.layout.fragment_smart_tutor);
  }
}
