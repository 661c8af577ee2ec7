/*
 * Holds the four views of an avatar list item and inflates that layout into a typed binding.
 */
package com.samsung.android.voc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.widget.RoundImageView;

public abstract class MyProfileAvatarListItemBinding extends ViewDataBinding {
    @NonNull
    public final RoundImageView image;
    @NonNull
    public final FrameLayout imageLayout;
    @NonNull
    public final FrameLayout more;
    @NonNull
    public final ImageView selected;
    /**
     * Called with the views already located in the inflated layout; the fields stay fixed
     * afterwards.
     */
    protected MyProfileAvatarListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundImageView image, FrameLayout imageLayout, FrameLayout more, ImageView selected) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.imageLayout = imageLayout;
        this.more = more;
        this.selected = selected;
    }

    /**
     * Uses the default binding component; with attachToRoot false, the parent supplies only layout
     * parameters, and the caller adds the returned root itself.
     */
    @NonNull
    public static MyProfileAvatarListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.my_profile_avatar_list_item and casts the result, so a layout bound to
     * another binding type would fail the cast.
     */
    @NonNull
    @Deprecated
    public static MyProfileAvatarListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (MyProfileAvatarListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.my_profile_avatar_list_item, root, attachToRoot, component);
    }

}
