/*
 * Declares the binding type for the fragment_product_detail_pop layout. It exposes ten view
 * references, named for a detail mode and an edit mode, and holds a bindable
 * ProductDetailViewModel. The static inflate methods build an instance through the data binding
 * library, and a concrete subclass supplies setViewModel.
 */
package com.samsung.android.voc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentProductDetailPopBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView detailDateText;
    @NonNull
    public final android.widget.LinearLayout detailLayout;
    @NonNull
    public final com.samsung.android.voc.common.widget.RoundImageView detailPopImage;
    @NonNull
    public final android.widget.LinearLayout editButtonLayout;
    @NonNull
    public final android.widget.Button editCancelButton;
    @NonNull
    public final android.widget.Button editChangePhotoButton;
    @NonNull
    public final android.widget.Button editDateButton;
    @NonNull
    public final android.widget.Button editDoneButton;
    @NonNull
    public final android.widget.LinearLayout editLayout;
    @NonNull
    public final com.samsung.android.voc.common.widget.RoundImageView editPopImage;
    @Bindable
    protected com.samsung.android.voc.myproduct.detail.ProductDetailViewModel mViewModel;

    /**
     * _localFieldCount sizes the base class's observable-field slots. The ten views are assigned
     * once here and stay final afterwards.
     */
    protected FragmentProductDetailPopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView detailDateText
        , android.widget.LinearLayout detailLayout
        , com.samsung.android.voc.common.widget.RoundImageView detailPopImage
        , android.widget.LinearLayout editButtonLayout
        , android.widget.Button editCancelButton
        , android.widget.Button editChangePhotoButton
        , android.widget.Button editDateButton
        , android.widget.Button editDoneButton
        , android.widget.LinearLayout editLayout
        , com.samsung.android.voc.common.widget.RoundImageView editPopImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailDateText = detailDateText;
        this.detailLayout = detailLayout;
        this.detailPopImage = detailPopImage;
        this.editButtonLayout = editButtonLayout;
        this.editCancelButton = editCancelButton;
        this.editChangePhotoButton = editChangePhotoButton;
        this.editDateButton = editDateButton;
        this.editDoneButton = editDoneButton;
        this.editLayout = editLayout;
        this.editPopImage = editPopImage;
    }
    public abstract void setViewModel(@Nullable com.samsung.android.voc.myproduct.detail.ProductDetailViewModel viewModel);


    /**
     * Inflates the layout with the default DataBindingComponent.
     * @param inflater The LayoutInflater used to inflate the view.
     * @return The ViewDataBinding corresponding to the inflated view.
     */
    @NonNull
    public static FragmentProductDetailPopBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates to the two-argument form with the library's default binding component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @param inflater The LayoutInflater used to inflate the view.
     * @return The ViewDataBinding corresponding to the inflated view.
     */
    @Deprecated
    @NonNull
    public static FragmentProductDetailPopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object bindingComponent) {
        // Inflates with no parent and attachToParent false, so the caller must add the returned
        // root view to a container itself.
        return (FragmentProductDetailPopBinding)androidx.databinding.ViewDataBinding.<FragmentProductDetailPopBinding>inflateInternal(inflater, com.samsung.android.voc.R.layout.fragment_product_detail_pop, null, false, bindingComponent);
    }
}
