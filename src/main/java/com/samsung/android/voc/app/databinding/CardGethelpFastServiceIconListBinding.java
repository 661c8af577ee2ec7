/*
 * Declares a binding for a card with a title text, a button area and an outer CardView, and it has
 * no binding variables. Instances come from the static inflate and bind methods, which pass a
 * fixed layout id to ViewDataBinding and cast the result. Callers fill the exposed views directly
 * rather than through setters.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Without variables or abstract setters, the subclass only has to supply the three views to the
 * constructor.
 */
public abstract class CardGethelpFastServiceIconListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonArea;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final CardView contentsCard;

  protected CardGethelpFastServiceIconListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout buttonArea, TextView cardTitle, CardView contentsCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonArea = buttonArea;
    this.cardTitle = cardTitle;
    this.contentsCard = contentsCard;
  }

  @NonNull
  public static CardGethelpFastServiceIconListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component. The deprecated overload takes an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardGethelpFastServiceIconListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same layout id is used on every inflate and bind path of this class.
    return ViewDataBinding.<CardGethelpFastServiceIconListBinding>inflateInternal(inflater, 2131558458, root, attachToRoot, component);
  }

  @NonNull
  public static CardGethelpFastServiceIconListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardGethelpFastServiceIconListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardGethelpFastServiceIconListBinding>inflateInternal(inflater, 2131558458, null, false, component);
  }

  public static CardGethelpFastServiceIconListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardGethelpFastServiceIconListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of this layout. With any other root, the returned
    // binding will not be this type.
    return (CardGethelpFastServiceIconListBinding)bind(component, view, 2131558458);
  }
}
