/*
 * Holds the view handles and the SupportTypeData slot for a three-view collapse card (a
 * LinearLayout button, an ImageView icon and a TextView title). It also offers static factories
 * that either inflate the card's layout or wrap a view that is already inflated. Every inflate
 * overload ends in inflateInternal with the same layout id, and bind ends in ViewDataBinding.bind
 * with it. getSupportType returns only what the subclass's setSupportType stored in mSupportType.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.home.gethelp.SupportTypeData;

public abstract class CarditemGethelpAddonCollapseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addonButton;

  @NonNull
  public final ImageView addonIcon;

  @NonNull
  public final TextView addonTitle;

  @Bindable
  protected SupportTypeData mSupportType;

  protected CarditemGethelpAddonCollapseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout addonButton, ImageView addonIcon, TextView addonTitle) {
    // _localFieldCount sizes the base class's tracking of observed fields; the views are handed in
    // already located by the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.addonButton = addonButton;
    this.addonIcon = addonIcon;
    this.addonTitle = addonTitle;
  }

  public abstract void setSupportType(@Nullable SupportTypeData supportType);

  @Nullable
  public SupportTypeData getSupportType() {
    return mSupportType;
  }

  @NonNull
  public static CarditemGethelpAddonCollapseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarditemGethelpAddonCollapseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot true adds the new view to root, while false only uses
    // root for layout parameters.
    return ViewDataBinding.<CarditemGethelpAddonCollapseBinding>inflateInternal(inflater, 2131558476, root, attachToRoot, component);
  }

  @NonNull
  public static CarditemGethelpAddonCollapseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarditemGethelpAddonCollapseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the view comes back detached and without
    // parent-supplied layout parameters.
    return ViewDataBinding.<CarditemGethelpAddonCollapseBinding>inflateInternal(inflater, 2131558476, null, false, component);
  }

  public static CarditemGethelpAddonCollapseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarditemGethelpAddonCollapseBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the runtime returning this binding type for the given layout id; a view
    // inflated from another layout does not fit it.
    return (CarditemGethelpAddonCollapseBinding)bind(component, view, 2131558476);
  }
}
