/*
 * Exposes the fast-service icon-list card's button area, title and card view, and inflates that
 * card layout through the data binding library. Both inflate overloads reach inflateInternal with
 * the same layout resource. The three-argument form supplies DataBindingUtil's default component.
 */
package com.samsung.android.voc.databinding;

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

import com.samsung.android.voc.R;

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
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as its default, which is null when none has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardGethelpFastServiceIconListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated card is added to root. With a null root, the card
    // comes back unattached.
    return ViewDataBinding.<CardGethelpFastServiceIconListBinding>inflateInternal(inflater, R.layout.card_gethelp_fast_service_icon_list, root, attachToRoot, component);
  }
}
