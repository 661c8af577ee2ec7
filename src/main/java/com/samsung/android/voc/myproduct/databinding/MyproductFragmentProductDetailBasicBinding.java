/*
 * Declares the binding for the product-detail screen: view references a fragment can reach, the
 * variables the layout renders, and static factories that inflate the layout or attach to an
 * existing view. Setters are abstract, so a concrete subclass stores each value and schedules the
 * view update, while the getters here only return the stored fields. Three nested bindings for the
 * warranty blocks are registered as children, so they are rebound together with this one.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.R;
import com.samsung.android.voc.myproduct.detail.ProductDetailViewModel;

public abstract class MyproductFragmentProductDetailBasicBinding extends ViewDataBinding {
    
    
    @NonNull
    public final LinearLayout normalWarrantyWrapper;
    @NonNull
    public final LinearLayout notRegisteredWarrantyWrapper;
    @NonNull
    public final LinearLayout productDetailSpec;
    @NonNull
    public final LinearLayout rejectWarrantyWrapper;
    @NonNull
    public final ScrollView scrollView;
    /**
     * The normal and rejected blocks share the warranty-info binding type but are separate
     * instances; the not-registered block has its own type.
     */
    @NonNull
    public final MyproductLayoutWarrantyDetailInfoBinding normalWarrantyLayout;
    @NonNull
    public final MyproductLayoutWarrantyDetailNotRegisteredBinding notRegisteredWarrantyLayout;
    @NonNull
    public final MyproductLayoutWarrantyDetailInfoBinding rejectWarrantyLayout;
    /**
     * Bindable fields are written through the subclass setters and all start null until set, so
     * any Boolean among them may be null when read.
     */
    @Bindable
    protected String mBatteryDisclaimer;
    @Bindable
    protected ProductData mData;
    @Bindable
    protected String mDetailSpec;
    @Bindable
    protected Boolean mIsApiRequesting;
    @Bindable
    protected Boolean mIsCheckSoftwareUpdateButtonSupported;
    @Bindable
    protected Boolean mIsUSCountry;
    @Bindable
    protected ProductDetailViewModel mViewModel;

    /**
     * Parameter order must match the subclass constructor call; each nested binding is registered
     * with setContainedBinding right after assignment, so its pending changes are executed
     * together with this binding.
     */
    protected MyproductFragmentProductDetailBasicBinding(Object _bindingComponent, View _root, int _localFieldCount, MyproductLayoutWarrantyDetailInfoBinding normalWarrantyLayout, LinearLayout normalWarrantyWrapper, MyproductLayoutWarrantyDetailNotRegisteredBinding notRegisteredWarrantyLayout, LinearLayout notRegisteredWarrantyWrapper, LinearLayout productDetailSpec, MyproductLayoutWarrantyDetailInfoBinding rejectWarrantyLayout, LinearLayout rejectWarrantyWrapper, ScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.normalWarrantyLayout = normalWarrantyLayout;
        setContainedBinding(this.normalWarrantyLayout);
        this.normalWarrantyWrapper = normalWarrantyWrapper;
        this.notRegisteredWarrantyLayout = notRegisteredWarrantyLayout;
        setContainedBinding(this.notRegisteredWarrantyLayout);
        this.notRegisteredWarrantyWrapper = notRegisteredWarrantyWrapper;
        this.productDetailSpec = productDetailSpec;
        this.rejectWarrantyLayout = rejectWarrantyLayout;
        setContainedBinding(this.rejectWarrantyLayout);
        this.rejectWarrantyWrapper = rejectWarrantyWrapper;
        this.scrollView = scrollView;
    }
    /**
     * Abstract so the subclass can mark its own dirty bit; the getter returns the last stored
     * value and does not read the views.
     */
    public abstract void setBatteryDisclaimer(@Nullable String BatteryDisclaimer);
    @Nullable
    public String getBatteryDisclaimer() {
        return mBatteryDisclaimer;
    }
    public abstract void setData(@Nullable ProductData Data);
    @Nullable
    public ProductData getData() {
        return mData;
    }
    public abstract void setDetailSpec(@Nullable String DetailSpec);
    @Nullable
    public String getDetailSpec() {
        return mDetailSpec;
    }
    public abstract void setIsApiRequesting(@Nullable Boolean IsApiRequesting);
    @Nullable
    public Boolean getIsApiRequesting() {
        return mIsApiRequesting;
    }
    public abstract void setIsCheckSoftwareUpdateButtonSupported(@Nullable Boolean IsCheckSoftwareUpdateButtonSupported);
    @Nullable
    public Boolean getIsCheckSoftwareUpdateButtonSupported() {
        return mIsCheckSoftwareUpdateButtonSupported;
    }
    public abstract void setIsUSCountry(@Nullable Boolean IsUSCountry);
    @Nullable
    public Boolean getIsUSCountry() {
        return mIsUSCountry;
    }
    public abstract void setViewModel(@Nullable ProductDetailViewModel ViewModel);
    @Nullable
    public ProductDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component set through DataBindingUtil; when attachToRoot is false, root
     * only supplies layout parameters.
     */
    @NonNull
    public static MyproductFragmentProductDetailBasicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MyproductFragmentProductDetailBasicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (MyproductFragmentProductDetailBasicBinding)ViewDataBinding.inflateInternal(inflater, R.layout.myproduct_fragment_product_detail_basic, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MyproductFragmentProductDetailBasicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MyproductFragmentProductDetailBasicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Never attaches, since root is null and attachToRoot is false, so the caller must add the
        // returned root view itself.
        return (MyproductFragmentProductDetailBasicBinding)ViewDataBinding.inflateInternal(inflater, R.layout.myproduct_fragment_product_detail_basic, null, false, bindingComponent);
    }
    @NonNull
    public static MyproductFragmentProductDetailBasicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MyproductFragmentProductDetailBasicBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (MyproductFragmentProductDetailBasicBinding)bind(bindingComponent, view, R.layout.myproduct_fragment_product_detail_basic);
    }
}
