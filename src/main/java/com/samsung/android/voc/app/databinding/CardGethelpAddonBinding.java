/*
 * Declares the public face of a card binding made of a header text, an item list layout and an
 * outer CardView, plus one int itemCount variable. Callers obtain an instance through the static
 * inflate or bind methods. Those methods pass a fixed layout id to ViewDataBinding and cast the
 * result to this type. The concrete subclass implements setItemCount and uses the count to drive
 * the card's visibility.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The view fields are final and assigned once in the constructor from the views that the subclass
 * located.
 */
public abstract class CardGethelpAddonBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView header;

  @NonNull
  public final LinearLayout itemListLayout;

  @NonNull
  public final CardView supportItemListLayout;

  /**
   * Holds the value last passed to setItemCount. It stays 0 until a setter runs.
   */
  protected int mItemCount;

  protected CardGethelpAddonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView header, LinearLayout itemListLayout, CardView supportItemListLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.itemListLayout = itemListLayout;
    this.supportItemListLayout = supportItemListLayout;
  }

  public abstract void setItemCount(int itemCount);

  public int getItemCount() {
    return mItemCount;
  }

  @NonNull
  public static CardGethelpAddonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. The deprecated overload below takes an explicit
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardGethelpAddonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate and bind path here passes the same layout id, so all of them produce this card
    // type.
    return ViewDataBinding.<CardGethelpAddonBinding>inflateInternal(inflater, 2131558451, root, attachToRoot, component);
  }

  @NonNull
  public static CardGethelpAddonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardGethelpAddonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardGethelpAddonBinding>inflateInternal(inflater, 2131558451, null, false, component);
  }

  public static CardGethelpAddonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardGethelpAddonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of this layout. With any other root, the returned
    // binding will not be this type.
    return (CardGethelpAddonBinding)bind(component, view, 2131558451);
  }
}
