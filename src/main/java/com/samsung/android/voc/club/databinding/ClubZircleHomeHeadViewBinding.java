/*
 * Holds references to the five views of the club_zircle_home_head_view layout and offers the usual
 * ways to inflate or bind it. It declares no binding variables, so the code that owns it reads and
 * sets these views directly. Each inflate overload reaches inflateInternal with this layout id,
 * and each overload without a component argument fills in DataBindingUtil's default component.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;

public abstract class ClubZircleHomeHeadViewBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout clubZFyTitle;
    @NonNull
    public final ImageView ivHeadBack;
    @NonNull
    public final RelativeLayout rlHeadRoot;
    @NonNull
    public final TextView tvHeadRight;
    @NonNull
    public final TextView tvHeadTitle;

    protected ClubZircleHomeHeadViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout clubZFyTitle
        , ImageView ivHeadBack
        , RelativeLayout rlHeadRoot
        , TextView tvHeadRight
        , TextView tvHeadTitle
    ) {
        // The local field count goes straight to ViewDataBinding; each view argument is stored
        // unchanged in the field of the same name.
        super(_bindingComponent, _root, _localFieldCount);
        this.clubZFyTitle = clubZFyTitle;
        this.ivHeadBack = ivHeadBack;
        this.rlHeadRoot = rlHeadRoot;
        this.tvHeadRight = tvHeadRight;
        this.tvHeadTitle = tvHeadTitle;
    }

    @NonNull
    public static ClubZircleHomeHeadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ClubZircleHomeHeadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ClubZircleHomeHeadViewBinding) inflateInternal(inflater, R.layout.club_zircle_home_head_view, root, attachToRoot, component);
    }

    @NonNull
    public static ClubZircleHomeHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ClubZircleHomeHeadViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ClubZircleHomeHeadViewBinding) inflateInternal(inflater, R.layout.club_zircle_home_head_view, null, false, component);
    }

    public static ClubZircleHomeHeadViewBinding bind(@NonNull View view) {
        // Wraps a view that already exists from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ClubZircleHomeHeadViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast fails at runtime if the binding found for view is of another type.
        return (ClubZircleHomeHeadViewBinding)bind(component, view, R.layout.club_zircle_home_head_view);
    }
}
