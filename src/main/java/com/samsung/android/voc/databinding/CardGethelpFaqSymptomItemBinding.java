/*
 * Declares the symptom list item's image and title views, fixed at construction, plus two bindable
 * slots: a product and a symptom. Subclasses fill the slots through setProduct and setSymptom. The
 * static bind methods attach an existing view, already inflated from
 * card_gethelp_faq_symptom_item, to a binding of this type.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.api.care.home.FaqSymptom;
import com.samsung.android.voc.data.product.ProductData;

public abstract class CardGethelpFaqSymptomItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Holds the product passed with the item; subclasses may use it for clicks rather than display.
   */
  @Bindable
  protected ProductData mProduct;

  /**
   * Holds the symptom whose fields the item shows.
   */
  @Bindable
  protected FaqSymptom mSymptom;

  protected CardGethelpFaqSymptomItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView image, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
  }

  public abstract void setProduct(@Nullable ProductData product);

  public abstract void setSymptom(@Nullable FaqSymptom symptom);

  @NonNull
  public static CardGethelpFaqSymptomItemBinding bind(@NonNull View view) {
    // Uses DataBindingUtil's default component when the caller supplies none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardGethelpFaqSymptomItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to create for the view; the cast
    // relies on that layout mapping to this type.
    return (CardGethelpFaqSymptomItemBinding)bind(component, view, R.layout.card_gethelp_faq_symptom_item);
  }
}
