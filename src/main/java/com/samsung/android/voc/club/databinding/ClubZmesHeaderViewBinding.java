/*
 * Exposes the back icon and the title text of the club_zmes_header_view layout as typed fields.
 * The static inflate and bind overloads all end in ViewDataBinding.inflateInternal or bind with
 * that layout ID. The shorter forms pass DataBindingUtil's default component, and the deprecated
 * forms accept an explicit one.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;

public abstract class ClubZmesHeaderViewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivHeaderViewBack;
    @NonNull
    public final TextView tvHeaderViewTitle;

    /**
     * The subclass passes in the views it located; both fields are final, so they stay fixed for
     * the life of the binding.
     */
    protected ClubZmesHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivHeaderViewBack
        , TextView tvHeaderViewTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHeaderViewBack = ivHeaderViewBack;
        this.tvHeaderViewTitle = tvHeaderViewTitle;
    }
    @NonNull
    public static ClubZmesHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ClubZmesHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root; with a null root there is
        // no parent to attach to.
        return ViewDataBinding.<ClubZmesHeaderViewBinding>inflateInternal(inflater, R.layout.club_zmes_header_view, root, attachToRoot, component);
    }
    @NonNull
    public static ClubZmesHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ClubZmesHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // to a container itself.
        return ViewDataBinding.<ClubZmesHeaderViewBinding>inflateInternal(inflater, R.layout.club_zmes_header_view, null, false, component);
    }
    public static ClubZmesHeaderViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ClubZmesHeaderViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on view having been inflated from club_zmes_header_view.
        return (ClubZmesHeaderViewBinding)bind(component, view, R.layout.club_zmes_header_view);
    }
}
