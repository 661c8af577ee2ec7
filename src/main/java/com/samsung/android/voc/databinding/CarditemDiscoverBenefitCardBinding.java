/*
 * Declares the view handles and two bindable variables, BenefitModel and HomeOrder, for a benefit
 * card with four RoundImageView banners and a header. The header is a nested
 * CarditemDiscoverHeaderBinding rather than a plain view, so the header's own views are reached
 * through that binding. Subclasses implement both setters, and the fields are assigned once in the
 * constructor.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.RoundImageView;
import com.samsung.android.voc.home.model.BenefitModel;
import com.samsung.android.voc.home.model.HomeOrder;

public abstract class CarditemDiscoverBenefitCardBinding extends ViewDataBinding {
  @NonNull
  public final RoundImageView banner1;

  @NonNull
  public final RoundImageView banner2;

  @NonNull
  public final RoundImageView banner3;

  @NonNull
  public final RoundImageView banner4;

  /**
   * A nested binding for the header layout; its views and variables are set through this object.
   */
  @NonNull
  public final CarditemDiscoverHeaderBinding header;

  /**
   * The bindable variables are read by the subclass when it rebinds; either one may be null.
   */
  @Bindable
  protected BenefitModel mBenefitModel;

  @Bindable
  protected HomeOrder mHomeOrder;

  protected CarditemDiscoverBenefitCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RoundImageView banner1, RoundImageView banner2,
      RoundImageView banner3, RoundImageView banner4, CarditemDiscoverHeaderBinding header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner1 = banner1;
    this.banner2 = banner2;
    this.banner3 = banner3;
    this.banner4 = banner4;
    this.header = header;
  }

  public abstract void setBenefitModel(@Nullable BenefitModel benefitModel);

  public abstract void setHomeOrder(@Nullable HomeOrder homeOrder);
}
