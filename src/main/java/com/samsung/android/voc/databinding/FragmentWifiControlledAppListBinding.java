/*
 * Holds final references to the app item list, the card that wraps it and a no-content text view,
 * all set once through the constructor by a subclass; no inflate helper or bound variable is
 * declared.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentWifiControlledAppListBinding extends ViewDataBinding {
  public final LinearLayout appItemList;

  public final CardView appListLayout;

  public final TextView noContent;

  protected FragmentWifiControlledAppListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout appItemList, CardView appListLayout, TextView noContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appItemList = appItemList;
    this.appListLayout = appListLayout;
    this.noContent = noContent;
  }
}
