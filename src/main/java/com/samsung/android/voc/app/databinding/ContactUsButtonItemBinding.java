/*
 * Holds the view handles and the ContactUsButton slot for a contact-us button item (a LinearLayout
 * button, an ImageView icon and a TextView title), along with static factories for the
 * R.layout.contact_us_button_item layout. Every inflate overload reaches inflateInternal with that
 * layout, and bind reaches ViewDataBinding.bind with it. setButtonType is abstract, and
 * getButtonType returns mButtonType as stored by the subclass.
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
import com.samsung.android.voc.app.contactus.data.ContactUsButton;

public abstract class ContactUsButtonItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @Bindable
  protected ContactUsButton mButtonType;

  protected ContactUsButtonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout button, ImageView icon, TextView title) {
    // The views arrive already located, and these final fields keep them for callers.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.icon = icon;
    this.title = title;
  }

  public abstract void setButtonType(@Nullable ContactUsButton buttonType);

  @Nullable
  public ContactUsButton getButtonType() {
    return mButtonType;
  }

  @NonNull
  public static ContactUsButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactUsButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the view to root; false only takes layout parameters from root.
    return ViewDataBinding.<ContactUsButtonItemBinding>inflateInternal(inflater, R.layout.contact_us_button_item, root, attachToRoot, component);
  }

  @NonNull
  public static ContactUsButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactUsButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached view with no parent-supplied layout parameters.
    return ViewDataBinding.<ContactUsButtonItemBinding>inflateInternal(inflater, R.layout.contact_us_button_item, null, false, component);
  }

  public static ContactUsButtonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactUsButtonItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casting assumes that the view came from the contact-us button layout named here.
    return (ContactUsButtonItemBinding)bind(component, view, R.layout.contact_us_button_item);
  }
}
