/*
 * Holds typed references to the gallery option row of the community category list: its
 * ConstraintLayout, label text and switch. The inflate methods create the binding from
 * community_category_list_option, the three-argument one supplying DataBindingUtil's default
 * component. No variables are declared, so callers read and change the views directly.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

/**
 * The three fields are final and set once, so callers can keep them for the binding's life.
 */
public abstract class CommunityCategoryListOptionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout viewGalleryOptionLayout;

  @NonNull
  public final TextView viewGalleryOptionText;

  @NonNull
  public final SwitchCompat viewGallerySwitch;

  protected CommunityCategoryListOptionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout viewGalleryOptionLayout,
      TextView viewGalleryOptionText, SwitchCompat viewGallerySwitch) {
    // Java requires the base call first; the views are stored only afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.viewGalleryOptionLayout = viewGalleryOptionLayout;
    this.viewGalleryOptionText = viewGalleryOptionText;
    this.viewGallerySwitch = viewGallerySwitch;
  }

  @NonNull
  public static CommunityCategoryListOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers that pass no component get DataBindingUtil's current default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityCategoryListOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root as well as returned.
    return ViewDataBinding.<CommunityCategoryListOptionBinding>inflateInternal(inflater, R.layout.community_category_list_option, root, attachToRoot, component);
  }
}
