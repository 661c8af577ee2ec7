/*
 * Declares the abstract binding for the club_item_his_photo layout, exposing its RelativeLayout
 * ivAvatar and ImageView ivCover as public views and holding a nullable HisPhotoItemModel. Static
 * factories inflate the layout or bind an existing view and cast the result to this type. Those
 * without a component argument forward with DataBindingUtil.getDefaultComponent().
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;

public abstract class ClubItemHisPhotoBinding extends ViewDataBinding {
    // views
    @NonNull
    public final android.widget.RelativeLayout ivAvatar;
    @NonNull
    public final android.widget.ImageView ivCover;
    // variables
    @Nullable
    protected com.samsung.android.voc.club.ui.mine.bean.HisPhotoItemModel mViewModel;

    /**
     * The subclass passes in the two views it has already found in the layout. They are kept in
     * final fields so callers can reach them directly.
     */
    protected ClubItemHisPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout ivAvatar
        , android.widget.ImageView ivCover
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.ivAvatar = ivAvatar;
        this.ivCover = ivCover;
    }
    /**
     * Each implementation decides whether storing the model marks views dirty and requests a
     * rebind.
     */
    public abstract void setViewModel(@Nullable com.samsung.android.voc.club.ui.mine.bean.HisPhotoItemModel ViewModel);
    @Nullable
    public com.samsung.android.voc.club.ui.mine.bean.HisPhotoItemModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ClubItemHisPhotoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ClubItemHisPhotoBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and no attachment, so the returned root is not yet in any
        // hierarchy.
        return (ClubItemHisPhotoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.club_item_his_photo, null, false, bindingComponent);
    }

    @NonNull
    public static ClubItemHisPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ClubItemHisPhotoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // A non-null root supplies layout params, and attachToRoot decides whether the new view is
        // also added to it.
        return (ClubItemHisPhotoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.club_item_his_photo, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ClubItemHisPhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ClubItemHisPhotoBinding bind(@NonNull View view, Object bindingComponent) {
        // Wraps a view already inflated from club_item_his_photo instead of inflating a new one.
        return (ClubItemHisPhotoBinding)bind(bindingComponent, view, R.layout.club_item_his_photo);
    }
}
