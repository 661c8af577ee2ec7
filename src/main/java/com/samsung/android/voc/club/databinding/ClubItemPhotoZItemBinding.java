/*
 * Gives typed access to the cover image and title views of the club_item_photo_z_item layout and
 * holds the PhotoTabZItemViewModel bound to them. The inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that was inflated earlier.
 * The forms without a component use DataBindingUtil.getDefaultComponent(). setViewModel is left to
 * the concrete subclass, which stores the model and schedules the views to be refreshed from it.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.photo.viewmodel.PhotoTabZItemViewModel;

public abstract class ClubItemPhotoZItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView tvTitle;
    /**
     * Model last passed to setViewModel, or null; the subclass reads it on each rebind.
     */
    @Bindable
    protected PhotoTabZItemViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass tracks.
     */
    protected ClubItemPhotoZItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCover, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.tvTitle = tvTitle;
    }

    /**
     * Implementations store the model and request a rebind; the views update only when that rebind
     * runs.
     */
    public abstract void setViewModel(@Nullable PhotoTabZItemViewModel viewModel);

    @Nullable
    public PhotoTabZItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ClubItemPhotoZItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ClubItemPhotoZItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.club_item_photo_z_item, root, attachToRoot, component);
    }

    @NonNull
    public static ClubItemPhotoZItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ClubItemPhotoZItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and never attaches, so the caller must add the returned root
        // view to a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.club_item_photo_z_item, null, false, component);
    }

    /**
     * view must come from club_item_photo_z_item, because the result is cast to this binding type.
     */
    public static ClubItemPhotoZItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ClubItemPhotoZItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ClubItemPhotoZItemBinding)bind(component, view, R.layout.club_item_photo_z_item);
    }
}
