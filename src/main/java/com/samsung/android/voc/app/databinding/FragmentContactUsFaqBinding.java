/*
 * Declares the view fields and two bindable text values for the contact-us FAQ layout, along with
 * static factories that inflate fragment_contact_us_faq or bind an existing view to it. The
 * subclass implements setDescriptionTxt and setSubHeaderTxt to store the string in mDescriptionTxt
 * or mSubHeaderTxt and schedule a rebind. The getters return whatever was last stored. Every
 * inflate overload ends in inflateInternal with the same layout id, and both bind overloads cast
 * the result to this type.
 */
package com.samsung.android.voc.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.samsung.android.voc.app.R;

public abstract class FragmentContactUsFaqBinding extends ViewDataBinding {

    @NonNull
    public final TextView description;

    @NonNull
    public final RecyclerView faqListView;

    @NonNull
    public final Button faqMoreButton;

    @NonNull
    public final TextView noContentTextView;

    @NonNull
    public final ConstraintLayout parentLayout;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView subHeader;

    /**
     * Read by the getters and by the subclass's executeBindings. Writing the field directly skips
     * the dirty bit, so the TextView would not change until some other update triggers a rebind.
     */
    @Bindable
    protected String mDescriptionTxt;
    @Bindable
    protected String mSubHeaderTxt;

    /**
     * _localFieldCount tells the base class how many observable fields to track. The views arrive
     * already looked up and are stored as given.
     */
    protected FragmentContactUsFaqBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView description, RecyclerView faqListView, Button faqMoreButton
        , TextView noContentTextView, ConstraintLayout parentLayout, ProgressBar progress
        , TextView subHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.faqListView = faqListView;
        this.faqMoreButton = faqMoreButton;
        this.noContentTextView = noContentTextView;
        this.parentLayout = parentLayout;
        this.progress = progress;
        this.subHeader = subHeader;
    }
    /**
     * An implementation must store the value and request a rebind. The TextView is updated on the
     * later binding pass, not inside this call.
     */
    public abstract void setDescriptionTxt(@Nullable String DescriptionTxt);
    @Nullable
    public String getDescriptionTxt() {
        return mDescriptionTxt;
    }
    public abstract void setSubHeaderTxt(@Nullable String SubHeaderTxt);
    @Nullable
    public String getSubHeaderTxt() {
        return mSubHeaderTxt;
    }
    @NonNull
    public static FragmentContactUsFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component, which stays null unless the app has set
        // one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentContactUsFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentContactUsFaqBinding>inflateInternal(inflater, R.layout.fragment_contact_us_faq, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentContactUsFaqBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflated root is not attached and gets no layout params from a
        // container, so the caller must add it somewhere itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentContactUsFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentContactUsFaqBinding>inflateInternal(inflater, R.layout.fragment_contact_us_faq, null, false, component);
    }
    /**
     * The view should be the root of a fragment_contact_us_faq layout, because the cast assumes
     * the binding found for it is of this type.
     */
    public static FragmentContactUsFaqBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentContactUsFaqBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentContactUsFaqBinding)bind(component, view, R.layout.fragment_contact_us_faq);
    }
}
