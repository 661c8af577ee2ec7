/*
 * Exposes the Wi-Fi controlled app list layout's views (a CardView, a LinearLayout and a
 * no-content TextView) and the static factories for diagnosis_fragment_wifi_controlled_app_list.
 * Every inflate and bind call ends in the library's inflateInternal or bind with this layout id.
 * The non-deprecated overloads fill in the default binding component.
 */
package com.samsung.android.voc.diagnosis.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.diagnosis.R;

public abstract class DiagnosisFragmentWifiControlledAppListBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView appListLayout;
    @NonNull
    public final LinearLayout appItemList;
    @NonNull
    public final TextView noContent;

    /**
     * The parameter order (list, card, text) differs from the field declaration order, so a
     * subclass must pass the LinearLayout first and the CardView second.
     */
    protected DiagnosisFragmentWifiControlledAppListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout appItemList
        , androidx.cardview.widget.CardView appListLayout
        , TextView noContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appItemList = appItemList;
        this.appListLayout = appListLayout;
        this.noContent = noContent;
    }

    /**
     *         inflate and bind methods
     */
    @NonNull
    public static DiagnosisFragmentWifiControlledAppListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; attachToRoot controls whether the new view joins
        // root.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DiagnosisFragmentWifiControlledAppListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent)  {
        return (DiagnosisFragmentWifiControlledAppListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.diagnosis_fragment_wifi_controlled_app_list, root, attachToRoot, _bindingComponent);
    }
    @NonNull
    public static DiagnosisFragmentWifiControlledAppListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DiagnosisFragmentWifiControlledAppListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // Parent-less inflation: the caller adds the returned root view to a hierarchy itself.
        return (DiagnosisFragmentWifiControlledAppListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.diagnosis_fragment_wifi_controlled_app_list, null, false, _bindingComponent);
    }
    @NonNull
    public static DiagnosisFragmentWifiControlledAppListBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DiagnosisFragmentWifiControlledAppListBinding bind(@NonNull android.view.View view, @Nullable Object _bindingComponent) {
        // Binds an existing view instead of inflating; the cast assumes the view was inflated from
        // this layout.
        return (DiagnosisFragmentWifiControlledAppListBinding)bind(_bindingComponent, view, R.layout.diagnosis_fragment_wifi_controlled_app_list);
    }
}
