/*
 * Binds the card_gethelp_my_product layout. It exposes fourteen views, including guidelines, a
 * divider and a space, as final fields. It also holds four bindable values: the product card, a
 * warranty status, and listeners for adding a product and opening the product list. Each value has
 * a getter that returns its stored field and an abstract setter that the concrete binding
 * implements to write the field and refresh the views. Static factories inflate or bind through
 * ViewDataBinding, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.app.R;
import com.samsung.android.voc.app.home.gethelp.product.MyProductCard;
import com.samsung.android.voc.app.home.gethelp.product.WarrantyStatus;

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
    @Bindable
    protected MyProductCard mMyProductCard;
    @Bindable
    protected WarrantyStatus mWarranty;
    @Bindable
    protected View.OnClickListener mAddProductAction;
    @Bindable
    protected View.OnClickListener mMyProductListAction;

    /**
     * Each view argument is stored in its matching field. The subclass must pass them in this
     * exact parameter order or fields would point at the wrong views.
     */
    protected CardGethelpMyProductBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout addProductButton, ConstraintLayout buttonLayout, TextView displayName, ImageView errorIcon, Guideline guidelineButtonCenter, Guideline guidelineEnd, Guideline guidelineStart, LinearLayout myProductButton, View myProductDivider, ImageView productIcon, ConstraintLayout productLayout, TextView productName, Space space, TextView warrantyStatus) {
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
     * Abstract, so how the card reaches the views is left to the concrete binding. The getter only
     * sees the value if the setter writes mMyProductCard.
     */
    public abstract void setMyProductCard(@Nullable MyProductCard myProductCard);

    @Nullable
    public MyProductCard getMyProductCard() {
        return this.mMyProductCard;
    }

    @Nullable
    public WarrantyStatus getWarranty() {
        return this.mWarranty;
    }

    /**
     * Accepts null, so the warranty status can be cleared.
     */
    public abstract void setWarranty(@Nullable WarrantyStatus warrantyStatus);

    @Nullable
    public View.OnClickListener getAddProductAction() {
        return this.mAddProductAction;
    }

    /**
     * Accepts null, so a caller can remove the add-product action.
     */
    public abstract void setAddProductAction(@Nullable View.OnClickListener addProductAction);

    @Nullable
    public View.OnClickListener getMyProductListAction() {
        return this.mMyProductListAction;
    }

    /**
     * The getter reads mMyProductListAction, so an implementation is expected to store the
     * listener there.
     */
    public abstract void setMyProductListAction(@Nullable View.OnClickListener myProductListAction);

    @NonNull
    public static CardGethelpMyProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardGethelpMyProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // R.layout.card_gethelp_my_product is the single layout every factory in this class uses.
        return ViewDataBinding.inflateInternal(inflater, R.layout.card_gethelp_my_product, root, attachToRoot, component);
    }

    @NonNull
    public static CardGethelpMyProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardGethelpMyProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, leaving placement to the caller.
        return ViewDataBinding.inflateInternal(inflater, R.layout.card_gethelp_my_product, null, false, component);
    }

    @NonNull
    public static CardGethelpMyProductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardGethelpMyProductBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing card_gethelp_my_product view instead of inflating a new one.
        return ViewDataBinding.bind(component, view, R.layout.card_gethelp_my_product);
    }
}
