/*
 * Wires the views of FriendCommunityActivity's layout to the activity's fields and routes their
 * events back to it, in the ButterKnife binding style. The constructor looks up each view in
 * source, casts it to the field's type and attaches listeners. Click views forward to
 * target.onClick, and the two radio buttons forward to target.OnCheckedChangeListener. Every view
 * that gets a listener is also kept in a bound* field so that unbind can detach it later. Unbind
 * may run only once per binding, because a second call throws.
 */
package com.samsung.android.voc.club.ui.friendcommunity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;

/**
 * Holds the target and each view that got a listener; after unbind the target is null, which is
 * how a repeated unbind is detected.
 */
public class FriendCommunityActivity_ViewBinding implements Unbinder {
  private FriendCommunityActivity target;

  /**
   * Each bound* field holds the raw view whose listener unbind must clear; views bound only as
   * fields, such as the text views, need no entry here.
   */
  private View boundHasAttention;

  private View boundAttention;

  private View boundSendMessage;

  private View boundTrends;

  private View boundPost;

  private View boundFollows;

  private View boundFans;

  /**
   * Distinct from boundPost: this is the ll_friendcommunity_post layout's click target, while
   * boundPost is the rb_friend_community_post radio button.
   */
  private View boundPostLayout;

  private View boundInfo;

  private View boundMedal;

  private View boundWork;

  /**
   * Each findRequiredView call throws if the id is absent from source, so a layout lacking any of
   * these ids fails here rather than later with a null field.
   */
  public FriendCommunityActivity_ViewBinding(final FriendCommunityActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the view is missing,
    // naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.fl_friendcommunity_has_attention, "field 'mFlHasAttention' and method 'onClick'");
    target.mFlHasAttention = Utils.castView(view, R.id.fl_friendcommunity_has_attention, "field 'mFlHasAttention'", FrameLayout.class);
    boundHasAttention = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a double tap reaches onClick once. All nine clickable views share onClick, which has to
    // tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_friendcommunity_attention, "field 'mFlAttention' and method 'onClick'");
    target.mFlAttention = Utils.castView(view, R.id.fl_friendcommunity_attention, "field 'mFlAttention'", FrameLayout.class);
    boundAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_friendcommunity_send_message, "field 'mSendMessage' and method 'onClick'");
    target.mSendMessage = Utils.castView(view, R.id.fl_friendcommunity_send_message, "field 'mSendMessage'", FrameLayout.class);
    boundSendMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views only fill fields and get no listener, so unbind just nulls them.
    target.mTvFanCount = Utils.findRequiredViewAsType(source, R.id.tv_friendcommunity_fans_count, "field 'mTvFanCount'", TextView.class);
    target.mTvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_friendcommunity_attention_count, "field 'mTvFollowCount'", TextView.class);
    target.mTvPostCount = Utils.findRequiredViewAsType(source, R.id.tv_friendcommunity_post_count, "field 'mTvPostCount'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_friendcommunity_name, "field 'mTvName'", TextView.class);
    target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.iv_friendcommunity_level, "field 'mIvLevel'", ImageView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_friendcommunity_head, "field 'mIvHead'", AvatarView.class);
    target.mIvMedalCount = Utils.findRequiredViewAsType(source, R.id.tv_mycommunity_medals, "field 'mIvMedalCount'", TextView.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_friendcommunity_content, "field 'mRlContent'", RelativeLayout.class);
    // Both radio buttons call the same OnCheckedChangeListener method with the button and its new
    // state; it is called on unchecking as well as checking, with p1 telling which.
    view = Utils.findRequiredView(source, R.id.rb_friend_community_trends, "field 'mRbFriendCommunityTrends' and method 'OnCheckedChangeListener'");
    target.mRbFriendCommunityTrends = Utils.castView(view, R.id.rb_friend_community_trends, "field 'mRbFriendCommunityTrends'", RadioButton.class);
    boundTrends = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChangeListener(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_friend_community_post, "field 'mRbFriendCommunityPost' and method 'OnCheckedChangeListener'");
    target.mRbFriendCommunityPost = Utils.castView(view, R.id.rb_friend_community_post, "field 'mRbFriendCommunityPost'", RadioButton.class);
    boundPost = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.OnCheckedChangeListener(p0, p1);
      }
    });
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.club_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", PtrClassicFrameLayout.class);
    // These layouts have no field in the activity; they are looked up only to attach the click
    // listener and afterwards are reachable only through their bound* field.
    view = Utils.findRequiredView(source, R.id.ll_friendcommunity_follows, "method 'onClick'");
    boundFollows = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_friendcommunity_fans, "method 'onClick'");
    boundFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_friendcommunity_post, "method 'onClick'");
    boundPostLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_firndcommunity_info, "method 'onClick'");
    boundInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_friendcommunity_medal, "method 'onClick'");
    boundMedal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_friendcommunity_work, "method 'onClick'");
    boundWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FriendCommunityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields read null, so activity code that runs after unbind must
    // check them before use.
    target.mFlHasAttention = null;
    target.mFlAttention = null;
    target.mSendMessage = null;
    target.mTvFanCount = null;
    target.mTvFollowCount = null;
    target.mTvPostCount = null;
    target.mTvName = null;
    target.mIvLevel = null;
    target.mIvHead = null;
    target.mIvMedalCount = null;
    target.mRlContent = null;
    target.mRbFriendCommunityTrends = null;
    target.mRbFriendCommunityPost = null;
    target.mViewpager = null;
    target.mAppBarLayout = null;
    target.mRefreshLayout = null;

    // Removing listeners matters because each anonymous listener captures target, so a view that
    // outlives the activity would otherwise keep the activity reachable.
    boundHasAttention.setOnClickListener(null);
    boundHasAttention = null;
    boundAttention.setOnClickListener(null);
    boundAttention = null;
    boundSendMessage.setOnClickListener(null);
    boundSendMessage = null;
    ((CompoundButton) boundTrends).setOnCheckedChangeListener(null);
    boundTrends = null;
    ((CompoundButton) boundPost).setOnCheckedChangeListener(null);
    boundPost = null;
    boundFollows.setOnClickListener(null);
    boundFollows = null;
    boundFans.setOnClickListener(null);
    boundFans = null;
    boundPostLayout.setOnClickListener(null);
    boundPostLayout = null;
    boundInfo.setOnClickListener(null);
    boundInfo = null;
    boundMedal.setOnClickListener(null);
    boundMedal = null;
    boundWork.setOnClickListener(null);
    boundWork = null;
  }
}
