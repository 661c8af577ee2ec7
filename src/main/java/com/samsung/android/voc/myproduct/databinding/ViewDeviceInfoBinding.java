/*
 * Declares the binding for layout view_device_info, exposing nine views that show model, Android
 * release, build number, serial number and user account details. It also holds two bindable
 * inputs: whether the device is the default one, and a ProductData. The getters read the protected
 * fields directly, while the setters are abstract so the concrete binding can record the change
 * and schedule a rebind. Each static inflate and bind overload resolves to inflateInternal or bind
 * with R.layout.view_device_info, using the default component unless one is given.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.R;

public abstract class ViewDeviceInfoBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout androidVersionLayout;
    @NonNull
    public final TextView buildNumber;
    @NonNull
    public final LinearLayout buildNumberLayout;
    @NonNull
    public final TextView modelNumber;
    @NonNull
    public final TextView release;
    @NonNull
    public final LinearLayout serialNumberLayout;
    @NonNull
    public final TextView serialNumberTextView;
    @NonNull
    public final TextView userAccount;
    @NonNull
    public final LinearLayout userAccountLayout;
    @Bindable
    protected boolean mIsDefaultDevice;
    /**
     * The value stays null until setProductData is called.
     */
    @Bindable
    protected ProductData mProductData;
    /**
     * The views come in already resolved, in this parameter order, from the concrete subclass.
     */
    protected ViewDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout androidVersionLayout, TextView buildNumber, LinearLayout buildNumberLayout, TextView modelNumber, TextView release, LinearLayout serialNumberLayout, TextView serialNumberTextView, TextView userAccount, LinearLayout userAccountLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.androidVersionLayout = androidVersionLayout;
        this.buildNumber = buildNumber;
        this.buildNumberLayout = buildNumberLayout;
        this.modelNumber = modelNumber;
        this.release = release;
        this.serialNumberLayout = serialNumberLayout;
        this.serialNumberTextView = serialNumberTextView;
        this.userAccount = userAccount;
        this.userAccountLayout = userAccountLayout;
    }
    /**
     * The concrete binding implements this setter to store the value and queue a rebind.
     * getIsDefaultDevice just returns the stored field.
     */
    public abstract void setIsDefaultDevice(boolean IsDefaultDevice);
    public boolean getIsDefaultDevice() {
        return mIsDefaultDevice;
    }
    /**
     * Reading the value back gives whatever was last set, or null if nothing has been set.
     */
    public abstract void setProductData(ProductData ProductData);
    public ProductData getProductData() {
        return mProductData;
    }

    @NonNull
    public static ViewDeviceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewDeviceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal returns the binding registered for this layout
        // id.
        return ((ViewDeviceInfoBinding)ViewDataBinding.<ViewDeviceInfoBinding>inflateInternal(inflater, R.layout.view_device_info, root, attachToRoot, component));
    }
    @NonNull
    public static ViewDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewDeviceInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root is inflated without a parent, so the caller must attach it.
        return ((ViewDeviceInfoBinding)ViewDataBinding.<ViewDeviceInfoBinding>inflateInternal(inflater, R.layout.view_device_info, null, false, component));
    }
    public static ViewDeviceInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewDeviceInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated view_device_info.
        return (ViewDeviceInfoBinding)bind(component, view, R.layout.view_device_info);
    }
}
