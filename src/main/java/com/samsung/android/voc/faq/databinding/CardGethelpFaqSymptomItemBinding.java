/*
 * Declares the binding for the card_gethelp_faq_symptom_item layout, pairing an image view and a
 * title view with two bindable inputs, a FaqSymptom and a ProductData. Callers create it with the
 * inflate factories or wrap an existing view with bind. They then supply both values through the
 * abstract setters, which the concrete binding implements.
 */
package com.samsung.android.voc.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.faq.R;
import com.samsung.android.voc.faq.symptom.FaqSymptom;
import com.samsung.android.voc.myproduct.ProductData;

public abstract class CardGethelpFaqSymptomItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Read back through getSymptom; written only by the concrete setSymptom.
   */
  @Bindable
  protected FaqSymptom mSymptom;

  /**
   * The item's second input, read back through getProduct.
   */
  @Bindable
  protected ProductData mProduct;

  protected CardGethelpFaqSymptomItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView image, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
  }

  /**
   * Both setters are abstract, so the concrete binding decides how a new value is stored and
   * applied to the views.
   */
  public abstract void setSymptom(@Nullable FaqSymptom symptom);

  public abstract void setProduct(@Nullable ProductData product);

  @Nullable
  public FaqSymptom getSymptom() {
    return mSymptom;
  }

  @Nullable
  public ProductData getProduct() {
    return mProduct;
  }

  @NonNull
  public static CardGethelpFaqSymptomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardGethelpFaqSymptomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates card_gethelp_faq_symptom_item under root, attaches it only when attachToRoot is
    // true, and casts the binding to this type.
    return (CardGethelpFaqSymptomItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_gethelp_faq_symptom_item, root, attachToRoot, component);
  }

  @NonNull
  public static CardGethelpFaqSymptomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardGethelpFaqSymptomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the item root is returned detached for the caller to place.
    return (CardGethelpFaqSymptomItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_gethelp_faq_symptom_item, null, false, component);
  }

  public static CardGethelpFaqSymptomItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardGethelpFaqSymptomItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in is expected to be the root of a card_gethelp_faq_symptom_item layout.
    return (CardGethelpFaqSymptomItemBinding)bind(component, view, R.layout.card_gethelp_faq_symptom_item);
  }
}
