/*
 * Declares the view handles and the bindable ScPlusModel for the special card layout.
 * CardGethelpScplusSpecialBindingImpl fills the view fields from mapped views and implements
 * setScPlusModel to schedule a rebind. The four view fields are final and assigned once in the
 * constructor.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.home.model.ScPlusModel;

public abstract class CardGethelpScplusSpecialBinding extends ViewDataBinding {
  @NonNull
  public final CardView scplusSpecialCard;

  @NonNull
  public final TextView specialCardText2;

  @NonNull
  public final TextView specialCardTitle;

  @NonNull
  public final ImageView specialCardTitleIcon;

  /**
   * The current model, read by the implementation's executeBindings; it may be null.
   */
  @Bindable
  protected ScPlusModel mScPlusModel;

  protected CardGethelpScplusSpecialBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView scplusSpecialCard, TextView specialCardText2,
      TextView specialCardTitle, ImageView specialCardTitleIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scplusSpecialCard = scplusSpecialCard;
    this.specialCardText2 = specialCardText2;
    this.specialCardTitle = specialCardTitle;
    this.specialCardTitleIcon = specialCardTitleIcon;
  }

  /**
   * Implementations store the model and mark the binding dirty; null is accepted.
   */
  public abstract void setScPlusModel(@Nullable ScPlusModel scPlusModel);
}
