/*
 * Declares the typed binding for a clan forum list item. Public final fields expose the views the
 * layout names, from the title and user rows to the like, collect, comment and read counters, and
 * a protected field holds the bound ClanForumItemViewModel. The constructor receives each view
 * already resolved and only stores it, so the fields are fixed once construction ends. Static
 * inflate and bind overloads all target R.layout.club_clanrecycle_list_item, and those without a
 * component argument add DataBindingUtil's default component and delegate to the deprecated ones.
 * Writing the view model, and with it any refresh of the views, is left to the subclass through
 * setViewModel.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.clan.viewmodel.ClanForumItemViewModel;

public abstract class ClubClanrecycleListItemBinding extends ViewDataBinding {

    /**
     * Read by the subclass each time it rebinds; the getter returns it as is, which is null until
     * setViewModel runs.
     */
    @Bindable
    protected ClanForumItemViewModel mViewModel;
    /**
     * Root of the item; the concrete binding takes it from slot 0 and attaches the item click
     * command to it.
     */
    @NonNull
    public final android.widget.LinearLayout clubCommonforumItem;
    /**
     * This field and those for the see and comment rows, eye icon, like and collect rows, comment,
     * title and user layouts and chat icon come from id-only slots; the concrete binding binds no
     * expression to them.
     */
    @NonNull
    public final android.widget.LinearLayout clubCommonfourmItemUser;
    @NonNull
    public final android.widget.LinearLayout clubCommonfouruLlComment;
    @NonNull
    public final android.widget.LinearLayout clubCommonfouruLlSee;
    @NonNull
    public final android.widget.ImageView clubEye;
    @NonNull
    public final android.widget.LinearLayout clubForumCollectedLl;
    @NonNull
    public final android.widget.LinearLayout clubForumLikeLl;
    @NonNull
    public final android.widget.RelativeLayout commentLayout;
    /**
     * Collect icon: the concrete binding both hands it to a view-model command and wires a click
     * command on it; imgClubForumLike is treated the same way for likes.
     */
    @NonNull
    public final android.widget.ImageView imgClubForumCollected;
    @NonNull
    public final android.widget.ImageView imgClubForumLike;
    /**
     * Post image; its visibility comes from the model's isImgVisible value and its source from the
     * entity's img string.
     */
    @NonNull
    public final android.widget.ImageView ivClubItemActivityForumListRv;
    @NonNull
    public final android.widget.LinearLayout titleLayout;
    /**
     * Collected and like counts are not set as text from the model; the concrete binding passes
     * these TextViews to view-model commands instead.
     */
    @NonNull
    public final android.widget.TextView tvClubForumCollected;
    @NonNull
    public final android.widget.TextView tvClubForumLike;
    @NonNull
    public final android.widget.ImageView tvClubItemActivityForumListRvChat;
    @NonNull
    public final android.widget.TextView tvClubItemActivityForumListRvComments;
    /**
     * Avatar image, loaded from the entity's avatar with a user icon as placeholder;
     * tvClubItemActivityTipsListRvHeadImageBg shows avatarBg with no placeholder resource.
     */
    @NonNull
    public final android.widget.ImageView tvClubItemActivityForumListRvHeadImage;
    @NonNull
    public final android.widget.TextView tvClubItemActivityForumListRvName;
    @NonNull
    public final android.widget.TextView tvClubItemActivityForumListRvReading;
    /**
     * Title, author name and creation time are the only TextViews given text straight from model
     * values.
     */
    @NonNull
    public final android.widget.TextView tvClubItemActivityForumListRvTitle;
    @NonNull
    public final android.widget.ImageView tvClubItemActivityTipsListRvHeadImageBg;
    @NonNull
    public final android.widget.TextView tvCreateTime;
    @NonNull
    public final android.widget.RelativeLayout userLayout;

    /**
     * Parameters arrive in field declaration order; many views share a type, so a swapped argument
     * would still compile, and the order must match the subclass call exactly.
     */
    protected ClubClanrecycleListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout clubCommonforumItem, android.widget.LinearLayout clubCommonfourmItemUser, android.widget.LinearLayout clubCommonfouruLlComment, android.widget.LinearLayout clubCommonfouruLlSee, android.widget.ImageView clubEye, android.widget.LinearLayout clubForumCollectedLl, android.widget.LinearLayout clubForumLikeLl, android.widget.RelativeLayout commentLayout, android.widget.ImageView imgClubForumCollected, android.widget.ImageView imgClubForumLike, android.widget.ImageView ivClubItemActivityForumListRv, android.widget.LinearLayout titleLayout, android.widget.TextView tvClubForumCollected, android.widget.TextView tvClubForumLike, android.widget.ImageView tvClubItemActivityForumListRvChat, android.widget.TextView tvClubItemActivityForumListRvComments, android.widget.ImageView tvClubItemActivityForumListRvHeadImage, android.widget.TextView tvClubItemActivityForumListRvName, android.widget.TextView tvClubItemActivityForumListRvReading, android.widget.TextView tvClubItemActivityForumListRvTitle, android.widget.ImageView tvClubItemActivityTipsListRvHeadImageBg, android.widget.TextView tvCreateTime, android.widget.RelativeLayout userLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clubCommonforumItem = clubCommonforumItem;
        this.clubCommonfourmItemUser = clubCommonfourmItemUser;
        this.clubCommonfouruLlComment = clubCommonfouruLlComment;
        this.clubCommonfouruLlSee = clubCommonfouruLlSee;
        this.clubEye = clubEye;
        this.clubForumCollectedLl = clubForumCollectedLl;
        this.clubForumLikeLl = clubForumLikeLl;
        this.commentLayout = commentLayout;
        this.imgClubForumCollected = imgClubForumCollected;
        this.imgClubForumLike = imgClubForumLike;
        this.ivClubItemActivityForumListRv = ivClubItemActivityForumListRv;
        this.titleLayout = titleLayout;
        this.tvClubForumCollected = tvClubForumCollected;
        this.tvClubForumLike = tvClubForumLike;
        this.tvClubItemActivityForumListRvChat = tvClubItemActivityForumListRvChat;
        this.tvClubItemActivityForumListRvComments = tvClubItemActivityForumListRvComments;
        this.tvClubItemActivityForumListRvHeadImage = tvClubItemActivityForumListRvHeadImage;
        this.tvClubItemActivityForumListRvName = tvClubItemActivityForumListRvName;
        this.tvClubItemActivityForumListRvReading = tvClubItemActivityForumListRvReading;
        this.tvClubItemActivityForumListRvTitle = tvClubItemActivityForumListRvTitle;
        this.tvClubItemActivityTipsListRvHeadImageBg = tvClubItemActivityTipsListRvHeadImageBg;
        this.tvCreateTime = tvCreateTime;
        this.userLayout = userLayout;
    }

    public abstract void setViewModel(@Nullable ClanForumItemViewModel viewModel);

    @Nullable
    public ClanForumItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ClubClanrecycleListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ClubClanrecycleListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the new root is added to root or only given its layout
        // parameters.
        return ViewDataBinding.<ClubClanrecycleListItemBinding>inflateInternal(inflater, R.layout.club_clanrecycle_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static ClubClanrecycleListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ClubClanrecycleListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller attaches the returned root itself.
        return ViewDataBinding.<ClubClanrecycleListItemBinding>inflateInternal(inflater, R.layout.club_clanrecycle_list_item, null, false, component);
    }

    public static ClubClanrecycleListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ClubClanrecycleListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind result is cast, so view must come from the forum item layout.
        return (ClubClanrecycleListItemBinding)bind(component, view, R.layout.club_clanrecycle_list_item);
    }
}
