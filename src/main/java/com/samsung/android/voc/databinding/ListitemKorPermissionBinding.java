package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

/**
 * Holds the description, icon and title views of R.layout.listitem_kor_permission. There are no
 * bound variables.
 */
public abstract class ListitemKorPermissionBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  protected ListitemKorPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.icon = icon;
    this.title = title;
  }

  /**
   * Delegates to the overload with the default DataBindingComponent.
   */
  @NonNull
  public static ListitemKorPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal picks the concrete class for R.layout.listitem_kor_permission, and the result
   * is cast to this type.
   */
  @NonNull
  @Deprecated
  public static ListitemKorPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ListitemKorPermissionBinding)ViewDataBinding.<ListitemKorPermissionBinding>inflateInternal(inflater, R.layout.listitem_kor_permission, root, attachToRoot, component);
  }
}
