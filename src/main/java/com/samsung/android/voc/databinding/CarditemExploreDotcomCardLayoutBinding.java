/*
 * Declares the typed holder for the shop card layout. It exposes the image view and two text views
 * as public fields and keeps the bindable ShopModel in a protected field. The subclass implements
 * setShopModel and decides which views the model drives; this constructor only assigns the fields.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.home.model.ShopModel;

public abstract class CarditemExploreDotcomCardLayoutBinding extends ViewDataBinding {

    @Bindable
    protected ShopModel mShopModel;
    @NonNull
    public final AppCompatImageView dotComImage;
    @NonNull
    public final AppCompatTextView dotComText1;
    @NonNull
    public final AppCompatTextView dotComText2;
    protected CarditemExploreDotcomCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView dotComImage
        , AppCompatTextView dotComText1
        , AppCompatTextView dotComText2
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dotComImage = dotComImage;
        this.dotComText1 = dotComText1;
        this.dotComText2 = dotComText2;
    }
    public abstract void setShopModel(@Nullable ShopModel shopModel);
}
