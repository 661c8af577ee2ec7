/*
 * Declares the my-product card's views and four nullable variables: the product card, its warranty
 * status and two click actions. A subclass stores these variables and binds them when the setters
 * run. The constructor receives every view already found and assigns each to a final field, so the
 * views never change for the binding's life and are all marked non-null.
 */
package com.samsung.android.voc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.home.gethelp.product.MyProductCard;
import com.samsung.android.voc.home.gethelp.product.WarrantyStatus;

/**
 * Views and variables of the get-help screen's my-product card (layout card_gethelp_my_product),
 * in the form its implementation CardGethelpMyProductBindingImpl fills.
 */
public abstract class CardGethelpMyProductBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addProductButton;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final TextView displayName;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final Guideline guidelineButtonCenter;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final LinearLayout myProductButton;

  @NonNull
  public final View myProductDivider;

  @NonNull
  public final ImageView productIcon;

  @NonNull
  public final ConstraintLayout productLayout;

  @NonNull
  public final TextView productName;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView warrantyStatus;

  /**
   * These are protected so the implementing subclass can read them when it rebinds; they start
   * null, as this constructor never sets them.
   */
  protected MyProductCard mMyProductCard;

  protected View.OnClickListener mMyProductListAction;

  protected View.OnClickListener mAddProductAction;

  protected WarrantyStatus mWarranty;

  /**
   * The views arrive in alphabetical order of field name, matching the assignments below. Swapping
   * two arguments of the same type, such as the three guidelines or two of the text views, still
   * compiles but binds the wrong views.
   */
  protected CardGethelpMyProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addProductButton, ConstraintLayout buttonLayout, TextView displayName,
      ImageView errorIcon, Guideline guidelineButtonCenter, Guideline guidelineEnd,
      Guideline guidelineStart, LinearLayout myProductButton, View myProductDivider,
      ImageView productIcon, ConstraintLayout productLayout, TextView productName, Space space,
      TextView warrantyStatus) {
    // Hands the binding component, root view and count of observed local fields to ViewDataBinding
    // before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.addProductButton = addProductButton;
    this.buttonLayout = buttonLayout;
    this.displayName = displayName;
    this.errorIcon = errorIcon;
    this.guidelineButtonCenter = guidelineButtonCenter;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.myProductButton = myProductButton;
    this.myProductDivider = myProductDivider;
    this.productIcon = productIcon;
    this.productLayout = productLayout;
    this.productName = productName;
    this.space = space;
    this.warrantyStatus = warrantyStatus;
  }

  /**
   * Each setter is abstract, so storing the value and scheduling a rebind fall to the subclass;
   * each accepts null.
   */
  public abstract void setMyProductCard(@Nullable MyProductCard myProductCard);

  public abstract void setMyProductListAction(@Nullable View.OnClickListener myProductListAction);

  public abstract void setAddProductAction(@Nullable View.OnClickListener addProductAction);

  public abstract void setWarranty(@Nullable WarrantyStatus warranty);
}
