/*
 * Declares the data binding for a screen made of an empty-state text view, a rounded recycler view
 * and a scroll view, with one bindable variable, vm. All inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or bind with one layout resource id. getVm returns whatever the
 * subclass's setVm last stored.
 */
package com.samsung.android.voc.faq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.common.widget.RoundedRecyclerView;
import com.samsung.android.voc.faq.symptom.FaqSymptomCardViewModel;

public abstract class FragmentFaqSymptomBinding extends ViewDataBinding {
    @NonNull
    public final TextView emptyTextView;

    @NonNull
    public final RoundedRecyclerView recyclerView;

    @NonNull
    public final ScrollView scrollView;

    @Bindable
    protected FaqSymptomCardViewModel mVm;

    /**
     * The implementing subclass passes the three views from its mapped bindings array in
     * emptyTextView, recyclerView, scrollView order.
     */
    public FragmentFaqSymptomBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView emptyTextView, RoundedRecyclerView recyclerView, ScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyTextView = emptyTextView;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
    }

    public abstract void setVm(@Nullable FaqSymptomCardViewModel vm);

    @Nullable
    public FaqSymptomCardViewModel getVm() {
        return this.mVm;
    }

    @NonNull
    public static FragmentFaqSymptomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Ends in the four-argument overload with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentFaqSymptomBinding inflate(@NonNull LayoutInflater inflater) {
        // Resolves to the (LayoutInflater, Object) overload, giving a view with no parent that is
        // not attached.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static FragmentFaqSymptomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (FragmentFaqSymptomBinding)ViewDataBinding.<FragmentFaqSymptomBinding>inflateInternal(inflater, 2131559154, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentFaqSymptomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (FragmentFaqSymptomBinding)ViewDataBinding.<FragmentFaqSymptomBinding>inflateInternal(inflater, 2131559154, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentFaqSymptomBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets ViewDataBinding choose the binding for a view that is already
        // inflated.
        return (FragmentFaqSymptomBinding)ViewDataBinding.<FragmentFaqSymptomBinding>bind(component, view, 2131559154);
    }

    public static FragmentFaqSymptomBinding bind(@NonNull View view) {
        return bind(view, null);
    }
}
