/*
 * Declares the binding for the Galaxy shop card list item. It exposes the header title, the "more"
 * text, a rounded image and two text views as final fields. It has no bindable variables, so
 * callers set view contents directly through these fields. The static methods either inflate
 * club_home_list_item_galaxy_shop_card or attach to a view already inflated from it, with the
 * default or a given component.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;

/**
 * No setters or variables exist here, so the binding never updates its views on its own.
 */
public abstract class ClubHomeListItemGalaxyShopCardBinding extends ViewDataBinding {
  /**
   * All five view fields are assigned once in the constructor.
   */
  @NonNull
  public final TextView clubHomeItemMore;
  @NonNull
  public final TextView clubHomeTvHeaderName;
  @NonNull
  public final com.samsung.android.voc.common.widget.RoundImageView shopCardImage;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView shopCardText1;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView shopCardText2;

  /**
   * The subclass supplies the views found in the inflated tree, and _localFieldCount is passed to
   * the superclass.
   */
  protected ClubHomeListItemGalaxyShopCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView clubHomeItemMore, TextView clubHomeTvHeaderName,
      com.samsung.android.voc.common.widget.RoundImageView shopCardImage,
      androidx.appcompat.widget.AppCompatTextView shopCardText1,
      androidx.appcompat.widget.AppCompatTextView shopCardText2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clubHomeItemMore = clubHomeItemMore;
    this.clubHomeTvHeaderName = clubHomeTvHeaderName;
    this.shopCardImage = shopCardImage;
    this.shopCardText1 = shopCardText1;
    this.shopCardText2 = shopCardText2;
  }

  @NonNull
  public static ClubHomeListItemGalaxyShopCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ClubHomeListItemGalaxyShopCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<ClubHomeListItemGalaxyShopCardBinding>inflateInternal(inflater, R.layout.club_home_list_item_galaxy_shop_card, root, attachToRoot, component);
  }
  @NonNull
  public static ClubHomeListItemGalaxyShopCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the result has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ClubHomeListItemGalaxyShopCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment; the caller places the root view.
    return ViewDataBinding.<ClubHomeListItemGalaxyShopCardBinding>inflateInternal(inflater, R.layout.club_home_list_item_galaxy_shop_card, null, false, component);
  }
  @NonNull
  public static ClubHomeListItemGalaxyShopCardBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ClubHomeListItemGalaxyShopCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from this layout for the cast to succeed.
    return (ClubHomeListItemGalaxyShopCardBinding)bind(component, view, R.layout.club_home_list_item_galaxy_shop_card);
  }
}
