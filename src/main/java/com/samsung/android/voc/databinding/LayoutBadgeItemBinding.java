package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.data.lithium.badge.BadgeDetail;

/**
 * Binding for the layout_badge_item layout (one badge of the my page's badge list): the badge's
 * image, date and title, bound from its one variable, item. Written from LayoutBadgeItemBindingImpl
 * and the badge list's adapter and holder, which the tree had without it.
 */
public abstract class LayoutBadgeItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView title;

  @Bindable
  protected BadgeDetail mItem;

  protected LayoutBadgeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView badgeImage, TextView date, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeImage = badgeImage;
    this.date = date;
    this.title = title;
  }

  public abstract void setItem(@Nullable BadgeDetail item);

  @Nullable
  public BadgeDetail getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutBadgeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LayoutBadgeItemBinding>inflateInternal(inflater, R.layout.layout_badge_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
