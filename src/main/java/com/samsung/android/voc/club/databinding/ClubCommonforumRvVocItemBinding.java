/*
 * Declares typed view fields and static factories for the club_commonforum_rv_voc_item layout. A
 * concrete subclass supplies the views through the protected constructor and implements
 * setViewModel. The inflate overloads without a component delegate to the deprecated ones with
 * DataBindingUtil's default component, and those inflate through ViewDataBinding.inflateInternal.
 * bind wraps a view that was already inflated from that layout. getViewModel returns whatever the
 * subclass stored in mViewModel, which is null until a model is set.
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
import com.samsung.android.voc.club.ui.main.forum.ForumListVocItemViewModel;

/**
 * Each view field is final and set once in the constructor. A field can be null when the concrete
 * subclass passes null for a view it does not map.
 */
public abstract class ClubCommonforumRvVocItemBinding extends ViewDataBinding {
    /**
     * Declared as View rather than a layout type, so code needing layout-specific calls must cast
     * it.
     */
    public final View clubCommonforumItem;

    public final View clubCommonfourmItemUser;

    public final LinearLayout clubCommonfouruLlComment;

    public final LinearLayout clubCommonfouruLlSee;

    public final ImageView clubEye;

    public final LinearLayout clubForumProblemLl;

    public final RelativeLayout commentLayout;

    public final RelativeLayout headLayout;

    public final ImageView imgClubForumProblem;

    public final ImageView imgVocStatus;

    public final ImageView ivClubItemActivityForumListRv;

    public final RelativeLayout titleLayout;

    public final TextView tvClubForumProblem;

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
     * Written by setViewModel implementations and read by getViewModel and by the subclass binding
     * pass.
     */
    protected ForumListVocItemViewModel mViewModel;

    protected ClubCommonforumRvVocItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View clubCommonforumItem, View clubCommonfourmItemUser, LinearLayout clubCommonfouruLlComment,
        LinearLayout clubCommonfouruLlSee, ImageView clubEye, LinearLayout clubForumProblemLl,
        RelativeLayout commentLayout, RelativeLayout headLayout, ImageView imgClubForumProblem,
        ImageView imgVocStatus, ImageView ivClubItemActivityForumListRv, RelativeLayout titleLayout,
        TextView tvClubForumProblem, ImageView tvClubItemActivityForumListRvChat,
        TextView tvClubItemActivityForumListRvComments, ImageView tvClubItemActivityForumListRvHeadImage,
        TextView tvClubItemActivityForumListRvName, TextView tvClubItemActivityForumListRvReading,
        TextView tvClubItemActivityForumListRvTitle, ImageView tvClubItemActivityTipsListRvHeadImageBg,
        TextView tvCreateTime, RelativeLayout userLayout) {
      // _localFieldCount tells the superclass how many observable fields the subclass tracks; the
      // remaining arguments are stored one-to-one in the matching fields.
      super(_bindingComponent, _root, _localFieldCount);
      this.clubCommonforumItem = clubCommonforumItem;
      this.clubCommonfourmItemUser = clubCommonfourmItemUser;
      this.clubCommonfouruLlComment = clubCommonfouruLlComment;
      this.clubCommonfouruLlSee = clubCommonfouruLlSee;
      this.clubEye = clubEye;
      this.clubForumProblemLl = clubForumProblemLl;
      this.commentLayout = commentLayout;
      this.headLayout = headLayout;
      this.imgClubForumProblem = imgClubForumProblem;
      this.imgVocStatus = imgVocStatus;
      this.ivClubItemActivityForumListRv = ivClubItemActivityForumListRv;
      this.titleLayout = titleLayout;
      this.tvClubForumProblem = tvClubForumProblem;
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

    /**
     * The implementation in this package stores the model, sets a dirty bit and requests a rebind,
     * and it accepts null.
     */
    public abstract void setViewModel(ForumListVocItemViewModel viewModel);

    public ForumListVocItemViewModel getViewModel() {
      return mViewModel;
    }

    public static ClubCommonforumRvVocItemBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
      // With attachToRoot false, root only supplies layout parameters and the caller must add the
      // returned root view itself.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ClubCommonforumRvVocItemBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component) {
      // The cast holds only when the inflated layout produces a binding of this type; the
      // component argument is handed through to that binding.
      return (ClubCommonforumRvVocItemBinding) ViewDataBinding.inflateInternal(inflater,
          R.layout.club_commonforum_rv_voc_item, root, attachToRoot, component);
    }

    public static ClubCommonforumRvVocItemBinding inflate(LayoutInflater inflater) {
      // Inflates with a null parent and no attachment, so the root view gets no layout parameters
      // from a parent.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ClubCommonforumRvVocItemBinding inflate(LayoutInflater inflater, Object component) {
      return (ClubCommonforumRvVocItemBinding) ViewDataBinding.inflateInternal(inflater,
          R.layout.club_commonforum_rv_voc_item, null, false, component);
    }

    public static ClubCommonforumRvVocItemBinding bind(View view) {
      // view must be the root of an inflated club_commonforum_rv_voc_item layout.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ClubCommonforumRvVocItemBinding bind(View view, Object component) {
      // The result is cast to this type, so a view from another layout fails here.
      return (ClubCommonforumRvVocItemBinding) ViewDataBinding.bind(component, view,
          R.layout.club_commonforum_rv_voc_item);
    }
}
