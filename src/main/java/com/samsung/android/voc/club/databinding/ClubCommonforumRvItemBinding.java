/*
 * Declares the typed view holder for the forum list item layout club_commonforum_rv_item. Each
 * public final field references one view of that layout and is filled once by the constructor,
 * while mViewModel holds the ForumListItemViewModel whose values a subclass pushes onto those
 * views. The static inflate methods create the layout and its binding together, and bind wraps a
 * view tree that already exists. The overloads without a component argument pass DataBindingUtil's
 * default component to their deprecated counterparts. The object returned is whatever binding the
 * androidx runtime maps to that layout, cast to this type.
 */
package com.samsung.android.voc.club.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.main.forum.ForumListItemViewModel;

/**
 * Abstract so that setViewModel is supplied by a subclass that knows which view shows which view
 * model value, while callers only hold this type.
 */
public abstract class ClubCommonforumRvItemBinding extends ViewDataBinding {
    public final LinearLayout clubCommonforumItem;
    public final LinearLayout clubCommonfourmItemUser;
    public final LinearLayout clubCommonfouruLlComment;
    public final LinearLayout clubCommonfouruLlSee;
    public final ImageView clubEye;
    public final LinearLayout clubForumCollectedLl;
    public final LinearLayout clubForumLikeLl;
    public final RelativeLayout commentLayout;
    public final ImageView imgClubForumCollected;
    public final ImageView imgClubForumLike;
    public final ImageView ivClubItemActivityForumListRv;
    /**
     * Last view model passed to setViewModel; it stays null until then, and getViewModel returns
     * it as stored.
     */
    protected ForumListItemViewModel mViewModel;
    public final LinearLayout titleLayout;
    public final TextView tvClubForumCollected;
    public final TextView tvClubForumLike;
    public final ImageView tvClubItemActivityForumListRvChat;
    public final TextView tvClubItemActivityForumListRvComments;
    public final ImageView tvClubItemActivityForumListRvHeadImage;
    public final TextView tvClubItemActivityForumListRvName;
    public final TextView tvClubItemActivityForumListRvReading;
    public final TextView tvClubItemActivityForumListRvTitle;
    public final ImageView tvClubItemActivityTipsListRvHeadImageBg;
    public final TextView tvCreateTime;
    public final RelativeLayout userLayout;

    /**
     * Implementations store the model and schedule a rebind, so the views change only when pending
     * bindings run, not inside this call.
     */
    public abstract void setViewModel(ForumListItemViewModel forumListItemViewModel);

    /**
     * _localFieldCount is the number of observable fields the binding listens to. The views must
     * arrive in parameter order, because each is assigned to the same-named field without any
     * check, so a mis-ordered call wires the wrong view to a field.
     */
    protected ClubCommonforumRvItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout clubCommonforumItem, LinearLayout clubCommonfourmItemUser, LinearLayout clubCommonfouruLlComment, LinearLayout clubCommonfouruLlSee, ImageView clubEye, LinearLayout clubForumCollectedLl, LinearLayout clubForumLikeLl, RelativeLayout commentLayout, ImageView imgClubForumCollected, ImageView imgClubForumLike, ImageView ivClubItemActivityForumListRv, LinearLayout titleLayout, TextView tvClubForumCollected, TextView tvClubForumLike, ImageView tvClubItemActivityForumListRvChat, TextView tvClubItemActivityForumListRvComments, ImageView tvClubItemActivityForumListRvHeadImage, TextView tvClubItemActivityForumListRvName, TextView tvClubItemActivityForumListRvReading, TextView tvClubItemActivityForumListRvTitle, ImageView tvClubItemActivityTipsListRvHeadImageBg, TextView tvCreateTime, RelativeLayout userLayout) {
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

    public ForumListItemViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * attachToRoot follows LayoutInflater: when true the new view is added to root; when false
     * root only supplies layout parameters.
     */
    public static ClubCommonforumRvItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ClubCommonforumRvItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if the runtime maps R.layout.club_commonforum_rv_item to a subclass
        // of this type; otherwise it throws ClassCastException.
        return (ClubCommonforumRvItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.club_commonforum_rv_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root view gets no layout parameters from a container until
     * it is added to one.
     */
    public static ClubCommonforumRvItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ClubCommonforumRvItemBinding inflate(LayoutInflater inflater, Object component) {
        return (ClubCommonforumRvItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.club_commonforum_rv_item, null, false, component);
    }

    /**
     * Use this for a view already inflated from club_commonforum_rv_item, so that the mapping
     * finds the views it expects.
     */
    public static ClubCommonforumRvItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ClubCommonforumRvItemBinding bind(View view, Object component) {
        return (ClubCommonforumRvItemBinding) ViewDataBinding.bind(component, view, R.layout.club_commonforum_rv_item);
    }
}
