/*
 * Gives typed access to the three named views of the club_item_photo_tab_list_top_item layout and
 * holds the PhotoTabTopItemViewModel they show. The inflate overloads build that layout through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that has already been inflated.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The
 * concrete subclass implements setViewModel: it stores the model in mViewModel and schedules a
 * rebind that copies the model's values onto these views.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.photo.viewmodel.PhotoTabTopItemViewModel;

public abstract class ClubItemPhotoTabListTopItemBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout clubCommonforumItem;
    @NonNull
    public final TextView tvClubForumlistTag;
    @NonNull
    public final TextView tvClubItemActivityForumListRvTitle;
    /**
     * Last model given to setViewModel, or null if none has been set; the subclass reads it each
     * time it rebinds.
     */
    @Bindable
    protected PhotoTabTopItemViewModel mViewModel;

    /**
     * The views arrive already looked up from the inflated hierarchy. _localFieldCount is the
     * number of observable fields the subclass watches.
     */
    protected ClubItemPhotoTabListTopItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout clubCommonforumItem, TextView tvClubForumlistTag, TextView tvClubItemActivityForumListRvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clubCommonforumItem = clubCommonforumItem;
        this.tvClubForumlistTag = tvClubForumlistTag;
        this.tvClubItemActivityForumListRvTitle = tvClubItemActivityForumListRvTitle;
    }

    /**
     * Implementations must store the model and request a rebind; the views change only when that
     * rebind runs, not during this call.
     */
    public abstract void setViewModel(@Nullable PhotoTabTopItemViewModel viewModel);

    @Nullable
    public PhotoTabTopItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ClubItemPhotoTabListTopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ClubItemPhotoTabListTopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.club_item_photo_tab_list_top_item, root, attachToRoot, component);
    }

    @NonNull
    public static ClubItemPhotoTabListTopItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ClubItemPhotoTabListTopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the three-argument form with no parent, so the result is never attached and must
        // be added to a container by the caller.
        return ViewDataBinding.inflateInternal(inflater, R.layout.club_item_photo_tab_list_top_item, null, false, component);
    }

    /**
     * view must be the top view of a hierarchy inflated from club_item_photo_tab_list_top_item,
     * because the result is cast to this binding type.
     */
    public static ClubItemPhotoTabListTopItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ClubItemPhotoTabListTopItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ClubItemPhotoTabListTopItemBinding)bind(component, view, R.layout.club_item_photo_tab_list_top_item);
    }
}
