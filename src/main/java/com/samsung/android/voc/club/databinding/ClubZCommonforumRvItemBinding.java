/*
 * Declares the view fields and factory methods for the club_z_commonforum_rv_item layout, whose
 * concrete subclass wires them to a ZInteractionItemViewModel. Each inflate overload ends in
 * inflateInternal with that layout id, and the bind overloads cast the binding found for an
 * existing view. The overloads without a component argument fill in DataBindingUtil's default
 * component. The protected constructor only stores the view references that the subclass pulls
 * from its bindings array, and mViewModel holds the last model handed to setViewModel.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.zircle.home.zinteraction.ZInteractionItemViewModel;

public abstract class ClubZCommonforumRvItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout clubCommonforumItem;
    @NonNull
    public final LinearLayout clubCommonfourmItemUser;
    @NonNull
    public final LinearLayout clubCommonfouruLlComment;
    @NonNull
    public final LinearLayout clubCommonfouruLlSee;
    @NonNull
    public final ImageView clubEye;
    @NonNull
    public final ImageView ivClubItemActivityForumListRv;
    @NonNull
    public final LinearLayout llClubForumlistTags;
    @NonNull
    public final ImageView tvClubItemActivityForumListRvChat;
    @NonNull
    public final TextView tvClubItemActivityForumListRvComments;
    @NonNull
    public final ImageView tvClubItemActivityForumListRvHeadImage;
    @NonNull
    public final TextView tvClubItemActivityForumListRvName;
    @NonNull
    public final TextView tvClubItemActivityForumListRvReading;
    @NonNull
    public final TextView tvClubItemActivityForumListRvTitle;
    @NonNull
    public final ImageView tvClubItemActivityTipsListRvHeadImageBg;
    /**
     * ClubZCommonforumRvItemBindingImpl assigns this field in setViewModel, then notifies
     * BR.viewModel and requests a rebind.
     */
    @Bindable
    protected ZInteractionItemViewModel mViewModel;

    /**
     * Each view argument is stored unchanged in the final field of the same name; _localFieldCount
     * goes to ViewDataBinding, and the subclass passes 0 because it watches no observable fields.
     */
    protected ClubZCommonforumRvItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout clubCommonforumItem
        , LinearLayout clubCommonfourmItemUser
        , LinearLayout clubCommonfouruLlComment
        , LinearLayout clubCommonfouruLlSee
        , ImageView clubEye
        , ImageView ivClubItemActivityForumListRv
        , LinearLayout llClubForumlistTags
        , ImageView tvClubItemActivityForumListRvChat
        , TextView tvClubItemActivityForumListRvComments
        , ImageView tvClubItemActivityForumListRvHeadImage
        , TextView tvClubItemActivityForumListRvName
        , TextView tvClubItemActivityForumListRvReading
        , TextView tvClubItemActivityForumListRvTitle
        , ImageView tvClubItemActivityTipsListRvHeadImageBg
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clubCommonforumItem = clubCommonforumItem;
        this.clubCommonfourmItemUser = clubCommonfourmItemUser;
        this.clubCommonfouruLlComment = clubCommonfouruLlComment;
        this.clubCommonfouruLlSee = clubCommonfouruLlSee;
        this.clubEye = clubEye;
        this.ivClubItemActivityForumListRv = ivClubItemActivityForumListRv;
        this.llClubForumlistTags = llClubForumlistTags;
        this.tvClubItemActivityForumListRvChat = tvClubItemActivityForumListRvChat;
        this.tvClubItemActivityForumListRvComments = tvClubItemActivityForumListRvComments;
        this.tvClubItemActivityForumListRvHeadImage = tvClubItemActivityForumListRvHeadImage;
        this.tvClubItemActivityForumListRvName = tvClubItemActivityForumListRvName;
        this.tvClubItemActivityForumListRvReading = tvClubItemActivityForumListRvReading;
        this.tvClubItemActivityForumListRvTitle = tvClubItemActivityForumListRvTitle;
        this.tvClubItemActivityTipsListRvHeadImageBg = tvClubItemActivityTipsListRvHeadImageBg;
    }

    /**
     * The subclass records the model, sets dirty bit 0x1 and schedules executeBindings, which
     * copies the model's entity data and commands onto the views.
     */
    public abstract void setViewModel(@Nullable ZInteractionItemViewModel ViewModel);

    @Nullable
    public ZInteractionItemViewModel getViewModel() {
        // Returns the last model set, or null if none has been set yet.
        return mViewModel;
    }

    @NonNull
    public static ClubZCommonforumRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ClubZCommonforumRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ClubZCommonforumRvItemBinding) inflateInternal(inflater, R.layout.club_z_commonforum_rv_item, root, attachToRoot, component);
    }

    @NonNull
    public static ClubZCommonforumRvItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ClubZCommonforumRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ClubZCommonforumRvItemBinding) inflateInternal(inflater, R.layout.club_z_commonforum_rv_item, null, false, component);
    }

    /**
     * Binds a view that already exists from this layout, using the default component.
     */
    public static ClubZCommonforumRvItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ClubZCommonforumRvItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast fails at runtime if the binding found for view is of another type.
        return (ClubZCommonforumRvItemBinding)bind(component, view, R.layout.club_z_commonforum_rv_item);
    }
}
