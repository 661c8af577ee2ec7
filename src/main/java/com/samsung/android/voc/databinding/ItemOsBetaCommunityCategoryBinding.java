/*
 * Holds the views of a community category item (a divider, an image and a text) and inflates
 * itself from R.layout.item_os_beta_community_category. The isFirst flag lives in a protected
 * field that a subclass sets through the abstract setIsFirst. This class only declares that setter
 * and applies nothing to the views itself. The three-argument inflate adds the default binding
 * component and forwards to the four-argument overload, which inflates and casts.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;

public abstract class ItemOsBetaCommunityCategoryBinding extends ViewDataBinding {
  public final View itemDivider;

  public final ImageView itemImage;

  public final TextView itemText;

  /**
   * Defaults to false until setIsFirst stores a value.
   */
  protected boolean mIsFirst;

  protected ItemOsBetaCommunityCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View itemDivider, ImageView itemImage, TextView itemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemDivider = itemDivider;
    this.itemImage = itemImage;
    this.itemText = itemText;
  }

  public static ItemOsBetaCommunityCategoryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOsBetaCommunityCategoryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (ItemOsBetaCommunityCategoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_os_beta_community_category, root, attachToRoot, component);
  }

  public abstract void setIsFirst(boolean isFirst);
}
