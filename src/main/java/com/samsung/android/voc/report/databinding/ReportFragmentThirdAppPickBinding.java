/*
 * Holds typed references to the five views of the report_fragment_third_app_pick layout and offers
 * static entry points that either inflate that layout or attach to a tree already inflated from
 * it. Each inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with the same
 * layout id. The protected constructor only stores the views a subclass has already located.
 */
package com.samsung.android.voc.report.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.report.R;

public abstract class ReportFragmentThirdAppPickBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.samsung.android.voc.common.widget.EditTextWithDeleteView etSearchThirdApp;
    @NonNull
    public final android.widget.ImageView goToTop;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat rlAppName;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvThirdApp;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvEmptyTip;
    /**
     * Receives the views found by a subclass and keeps them in final fields; _localFieldCount
     * tells the base class how many observed fields the subclass tracks.
     */
    protected ReportFragmentThirdAppPickBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.samsung.android.voc.common.widget.EditTextWithDeleteView etSearchThirdApp,
        android.widget.ImageView goToTop, androidx.appcompat.widget.LinearLayoutCompat rlAppName,
        androidx.recyclerview.widget.RecyclerView rvThirdApp,
        androidx.appcompat.widget.AppCompatTextView tvEmptyTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearchThirdApp = etSearchThirdApp;
        this.goToTop = goToTop;
        this.rlAppName = rlAppName;
        this.rvThirdApp = rvThirdApp;
        this.tvEmptyTip = tvEmptyTip;
    }
    /**
     * Uses the component installed on DataBindingUtil, which is null unless one was set.
     */
    @NonNull
    public static ReportFragmentThirdAppPickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ReportFragmentThirdAppPickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout params and the new tree stays
        // detached from it.
        return ViewDataBinding.<ReportFragmentThirdAppPickBinding>inflateInternal(inflater, R.layout.report_fragment_third_app_pick, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the caller must add the returned root view itself.
     */
    @NonNull
    public static ReportFragmentThirdAppPickBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ReportFragmentThirdAppPickBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ReportFragmentThirdAppPickBinding>inflateInternal(inflater, R.layout.report_fragment_third_app_pick, null, false, component);
    }
    /**
     * Attaches to a view already inflated from this layout instead of inflating a new one.
     */
    public static ReportFragmentThirdAppPickBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ReportFragmentThirdAppPickBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library returning a binding made for this exact layout id.
        return (ReportFragmentThirdAppPickBinding)bind(component, view, R.layout.report_fragment_third_app_pick);
    }
}
