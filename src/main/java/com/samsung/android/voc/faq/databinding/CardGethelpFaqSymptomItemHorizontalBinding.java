/*
 * Declares the data binding for a card layout with a background, an image and a title, plus two
 * bindable variables, product and symptom. The implementing subclass provides the setters for both
 * variables. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * the same layout resource id, so all entry points yield this binding type. The getters return
 * whatever the subclass setters last stored.
 */
package com.samsung.android.voc.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.faq.symptom.FaqSymptom;
import com.samsung.android.voc.myproduct.ProductData;

public abstract class CardGethelpFaqSymptomItemHorizontalBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout background;

    @NonNull
    public final ImageView image;

    @NonNull
    public final AppCompatTextView title;

    @Bindable
    protected ProductData mProduct;

    @Bindable
    protected FaqSymptom mSymptom;

    /**
     * _localFieldCount goes straight to ViewDataBinding as the number of observable fields
     * watched. The three views come from the subclass's mapped bindings array.
     */
    public CardGethelpFaqSymptomItemHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout background, ImageView image, AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.image = image;
        this.title = title;
    }

    public abstract void setProduct(@Nullable ProductData product);

    @Nullable
    public ProductData getProduct() {
        return this.mProduct;
    }

    public abstract void setSymptom(@Nullable FaqSymptom symptom);

    @Nullable
    public FaqSymptom getSymptom() {
        return this.mSymptom;
    }

    @NonNull
    public static CardGethelpFaqSymptomItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Both short inflate forms end in the deprecated overloads with a null component, so they
        // share a single path.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static CardGethelpFaqSymptomItemHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        // Resolves to the (LayoutInflater, Object) overload, so the view is inflated with no
        // parent and is not attached.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static CardGethelpFaqSymptomItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so attachToRoot is always false on this path.
        return (CardGethelpFaqSymptomItemHorizontalBinding)ViewDataBinding.<CardGethelpFaqSymptomItemHorizontalBinding>inflateInternal(inflater, 2131558450, null, false, component);
    }

    @Deprecated
    @NonNull
    public static CardGethelpFaqSymptomItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CardGethelpFaqSymptomItemHorizontalBinding)ViewDataBinding.<CardGethelpFaqSymptomItemHorizontalBinding>inflateInternal(inflater, 2131558450, root, attachToRoot, component);
    }

    public static CardGethelpFaqSymptomItemHorizontalBinding bind(@NonNull View view) {
        return bind(view, null);
    }

    @Deprecated
    public static CardGethelpFaqSymptomItemHorizontalBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Binds an already inflated view; the layout id tells ViewDataBinding which binding to
        // create for it.
        return (CardGethelpFaqSymptomItemHorizontalBinding)bind(component, view, 2131558450);
    }
}
