/*
 * Declares the icon-plus-title add-on item layout: the LinearLayout button, its icon and its
 * title, fixed at construction, plus a bindable support-type slot filled through setSupportType.
 * The inflate methods create this binding from carditem_gethelp_addon_with_icon, the
 * three-argument one supplying DataBindingUtil's default component.
 */
package com.samsung.android.voc.databinding;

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

import com.samsung.android.voc.R;
import com.samsung.android.voc.home.gethelp.SupportTypeData;

public abstract class CarditemGethelpAddonWithIconBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addonButton;

  @NonNull
  public final ImageView addonIcon;

  @NonNull
  public final TextView addonTitle;

  /**
   * Holds the support type whose listener, icon and title the item displays; may be null.
   */
  @Bindable
  protected SupportTypeData mSupportType;

  protected CarditemGethelpAddonWithIconBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout addonButton, ImageView addonIcon, TextView addonTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addonButton = addonButton;
    this.addonIcon = addonIcon;
    this.addonTitle = addonTitle;
  }

  /**
   * Implementations store the value and arrange for the views to be refreshed.
   */
  public abstract void setSupportType(@Nullable SupportTypeData supportType);

  @NonNull
  public static CarditemGethelpAddonWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fills in DataBindingUtil's default component for callers that pass none.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarditemGethelpAddonWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent decides whether the new view is also added to parent.
    return ViewDataBinding.<CarditemGethelpAddonWithIconBinding>inflateInternal(inflater, R.layout.carditem_gethelp_addon_with_icon, parent, attachToParent, component);
  }
}
