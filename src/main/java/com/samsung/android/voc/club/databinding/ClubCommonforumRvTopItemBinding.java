/*
 * Declares the base binding for the club_commonforum_rv_top_item layout: four views as public
 * final fields, plus the ForumListTopItemViewModel. Its static inflate and bind helpers all pass
 * that layout id to ViewDataBinding and cast the result to this type. A concrete subclass builds
 * the views and implements setViewModel.
 */
package com.samsung.android.voc.club.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.main.forum.ForumListTopItemViewModel;

public abstract class ClubCommonforumRvTopItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.RelativeLayout clubCommonforumItem;
    @NonNull
    public final android.widget.RelativeLayout topLayout;
    @NonNull
    public final android.widget.TextView tvClubForumlistTag;
    @NonNull
    public final android.widget.TextView tvClubItemActivityForumListRvTitle;
    // variables
    protected ForumListTopItemViewModel mViewModel;

    /**
     * Only stores the four views it is given, so the subclass's super call must pass them in this
     * order.
     */
    protected ClubCommonforumRvTopItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout clubCommonforumItem
        , android.widget.RelativeLayout topLayout
        , android.widget.TextView tvClubForumlistTag
        , android.widget.TextView tvClubItemActivityForumListRvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clubCommonforumItem = clubCommonforumItem;
        this.topLayout = topLayout;
        this.tvClubForumlistTag = tvClubForumlistTag;
        this.tvClubItemActivityForumListRvTitle = tvClubItemActivityForumListRvTitle;
    }

    /**
     * The implementing class stores the model in mViewModel and marks it dirty; getViewModel
     * returns that field, which is null until a model is set.
     */
    public abstract void setViewModel(@Nullable com.samsung.android.voc.club.ui.main.forum.ForumListTopItemViewModel ViewModel);
    @Nullable
    public com.samsung.android.voc.club.ui.main.forum.ForumListTopItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component from DataBindingUtil and delegates to the overload that takes an
     * explicit component.
     */
    @NonNull
    public static ClubCommonforumRvTopItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubCommonforumRvTopItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ClubCommonforumRvTopItemBinding)androidx.databinding.ViewDataBinding.<ClubCommonforumRvTopItemBinding>inflateInternal(inflater, R.layout.club_commonforum_rv_top_item, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so no parent layout params apply to the root.
     */
    @NonNull
    public static ClubCommonforumRvTopItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ClubCommonforumRvTopItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (ClubCommonforumRvTopItemBinding)androidx.databinding.ViewDataBinding.<ClubCommonforumRvTopItemBinding>inflateInternal(inflater, R.layout.club_commonforum_rv_top_item, null, false, component);
    }
    /**
     * Binds a view already inflated from this layout, again through the default component.
     */
    public static ClubCommonforumRvTopItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ClubCommonforumRvTopItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ClubCommonforumRvTopItemBinding)bind(component, view, R.layout.club_commonforum_rv_top_item);
    }
}
