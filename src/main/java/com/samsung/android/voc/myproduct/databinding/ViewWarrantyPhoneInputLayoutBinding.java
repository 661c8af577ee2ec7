/*
 * Declares the binding for layout view_warranty_phone_input_layout, exposing a ConstraintLayout
 * container, EditTexts for a country number and a phone number, and a title TextView. Two bindable
 * string inputs, countryNumber and contactNumber, are read back through plain getters, while their
 * setters are abstract and left to the concrete binding. The static inflate and bind overloads all
 * resolve to inflateInternal or bind with this layout id, using DataBindingUtil's default
 * component when none is given.
 */
package com.samsung.android.voc.myproduct.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.myproduct.R;

public abstract class ViewWarrantyPhoneInputLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout contactInfoLayout;
    @NonNull
    public final EditText etCountryNumber;
    @NonNull
    public final EditText phoneNumberEditText;
    @NonNull
    public final TextView phoneNumberTitle;
    /**
     * The country number stays null until setCountryNumber is called.
     */
    @Bindable
    protected String mCountryNumber;
    /**
     * The contact number stays null until setContactNumber is called.
     */
    @Bindable
    protected String mContactNumber;
    /**
     * The views are resolved by the concrete subclass and stored here unchanged.
     */
    protected ViewWarrantyPhoneInputLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout contactInfoLayout, EditText etCountryNumber, EditText phoneNumberEditText, TextView phoneNumberTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactInfoLayout = contactInfoLayout;
        this.etCountryNumber = etCountryNumber;
        this.phoneNumberEditText = phoneNumberEditText;
        this.phoneNumberTitle = phoneNumberTitle;
    }
    /**
     * The concrete binding implements this setter. getCountryNumber only returns the last stored
     * value.
     */
    public abstract void setCountryNumber(String CountryNumber);
    public String getCountryNumber() {
        return mCountryNumber;
    }
    /**
     * The concrete binding implements this setter. getContactNumber reads back the field as last
     * stored.
     */
    public abstract void setContactNumber(String ContactNumber);
    public String getContactNumber() {
        return mContactNumber;
    }

    @NonNull
    public static ViewWarrantyPhoneInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewWarrantyPhoneInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal returns the binding registered for this layout
        // id.
        return ((ViewWarrantyPhoneInputLayoutBinding)ViewDataBinding.<ViewWarrantyPhoneInputLayoutBinding>inflateInternal(inflater, R.layout.view_warranty_phone_input_layout, root, attachToRoot, component));
    }
    @NonNull
    public static ViewWarrantyPhoneInputLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewWarrantyPhoneInputLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent, the inflated root is not attached and gets no parent layout params.
        return ((ViewWarrantyPhoneInputLayoutBinding)ViewDataBinding.<ViewWarrantyPhoneInputLayoutBinding>inflateInternal(inflater, R.layout.view_warranty_phone_input_layout, null, false, component));
    }
    public static ViewWarrantyPhoneInputLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewWarrantyPhoneInputLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated view_warranty_phone_input_layout.
        return (ViewWarrantyPhoneInputLayoutBinding)bind(component, view, R.layout.view_warranty_phone_input_layout);
    }
}
