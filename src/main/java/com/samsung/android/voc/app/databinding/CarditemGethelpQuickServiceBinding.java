/*
 * Holds the view handles and the SupportTypeData slot for the quick-service card, whose layout is
 * R.layout.carditem_gethelp_quick_service. Every inflate overload passes that layout to
 * inflateInternal, and bind passes it to ViewDataBinding.bind, so each factory path yields a
 * binding for the same layout. The card has a LinearLayout, an ImageView and a TextView, exposed
 * as final fields once the subclass has found them. getSupportType returns what the subclass
 * setter last stored.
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

import com.samsung.android.voc.app.R;
import com.samsung.android.voc.app.home.gethelp.SupportTypeData;

public abstract class CarditemGethelpQuickServiceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addonButton;

  @NonNull
  public final ImageView addonIcon;

  @NonNull
  public final TextView addonTitle;

  @Bindable
  protected SupportTypeData mSupportType;

  protected CarditemGethelpQuickServiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout addonButton, ImageView addonIcon, TextView addonTitle) {
    // _localFieldCount tells the base class how many observed fields the subclass tracks.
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
  public static CarditemGethelpQuickServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which stays null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarditemGethelpQuickServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot decides whether the new view is added to root or root
    // only lends layout parameters.
    return ViewDataBinding.<CarditemGethelpQuickServiceBinding>inflateInternal(inflater, R.layout.carditem_gethelp_quick_service, root, attachToRoot, component);
  }

  @NonNull
  public static CarditemGethelpQuickServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarditemGethelpQuickServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is returned detached and without layout parameters taken from a
    // parent.
    return ViewDataBinding.<CarditemGethelpQuickServiceBinding>inflateInternal(inflater, R.layout.carditem_gethelp_quick_service, null, false, component);
  }

  public static CarditemGethelpQuickServiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarditemGethelpQuickServiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The returned binding is cast to this type, which assumes that the view was inflated from the
    // quick-service layout.
    return (CarditemGethelpQuickServiceBinding)bind(component, view, R.layout.carditem_gethelp_quick_service);
  }
}
