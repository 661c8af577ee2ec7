/*
 * Keeps typed references to the header text, the inner item list and the enclosing card of the
 * card_gethelp_addon layout, and inflates that layout. The three-argument inflate adds
 * DataBindingUtil's default component and delegates to the four-argument form. That form passes
 * the layout id to ViewDataBinding.inflateInternal. The three views are final, so the references
 * set at construction stay the same for the binding's life.
 */
package com.samsung.android.voc.databinding;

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

import com.samsung.android.voc.R;

public abstract class CardGethelpAddonBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView header;

  @NonNull
  public final LinearLayout itemListLayout;

  @NonNull
  public final CardView supportItemListLayout;

  protected CardGethelpAddonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView header, LinearLayout itemListLayout, CardView supportItemListLayout) {
    // Java requires the base call first, so the view fields are assigned only after
    // ViewDataBinding has stored the root and component.
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.itemListLayout = itemListLayout;
    this.supportItemListLayout = supportItemListLayout;
  }

  @NonNull
  public static CardGethelpAddonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers that pass no component get whatever DataBindingUtil currently holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardGethelpAddonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast target is given explicitly so inflateInternal returns this type; attachToRoot
    // decides whether the inflated view is also added to root.
    return ViewDataBinding.<CardGethelpAddonBinding>inflateInternal(inflater, R.layout.card_gethelp_addon, root, attachToRoot, component);
  }
}
