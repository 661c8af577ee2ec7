/*
 * Typed binding for the card_base layout. It has a header, a card with a contents container, an
 * add-on description and an add-on bottom button, and it carries one SupportTypeData variable. The
 * views are final fields set once by the protected constructor. The variable can be read here, but
 * setting it is left abstract, so only a concrete subclass decides how a new value reaches the
 * views. The inflate and bind overloads take the layout from R.layout.card_base and follow the
 * usual pattern: the short forms add DataBindingUtil's default component.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.R;
import com.samsung.android.voc.app.home.gethelp.SupportTypeData;

public abstract class CardBaseBinding extends ViewDataBinding {
  public final Button addonBottomButton;

  public final TextView addonDescription;

  public final LinearLayout contents;

  public final CardView contentsCard;

  public final AppCompatTextView header;

  /**
   * Nothing in this class assigns this field, so getSupportType returns null until a subclass
   * stores a value.
   */
  protected SupportTypeData mSupportType;

  protected CardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addonBottomButton, TextView addonDescription, LinearLayout contents,
      CardView contentsCard, AppCompatTextView header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addonBottomButton = addonBottomButton;
    this.addonDescription = addonDescription;
    this.contents = contents;
    this.contentsCard = contentsCard;
    this.header = header;
  }

  public SupportTypeData getSupportType() {
    return this.mSupportType;
  }

  /**
   * The concrete binding implements this; the new value is expected to reach the views through its
   * rebind logic.
   */
  public abstract void setSupportType(SupportTypeData supportType);

  public static CardBaseBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardBaseBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<CardBaseBinding>inflateInternal(inflater, R.layout.card_base, root, attachToRoot, component);
  }

  public static CardBaseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardBaseBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<CardBaseBinding>inflateInternal(inflater, R.layout.card_base, null, false, component);
  }

  public static CardBaseBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardBaseBinding bind(View view, Object component) {
    // bind wraps a view already inflated from card_base, and the cast relies on that layout.
    return (CardBaseBinding)bind(component, view, R.layout.card_base);
  }
}
