/*
 * Connects OSMyCommunityActivity's @BindView fields to views in its layout and routes taps on the
 * mission and info rows to the activity's onClick. It takes the form ButterKnife expects for the
 * class named after the activity. The constructor fills all nine fields and keeps the two clicked
 * views, so unbind can later null the fields and detach the listeners.
 */
package com.samsung.android.voc.club.ui.osbeta.mycommunity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;

public class OSMyCommunityActivity_ViewBinding implements Unbinder {
  private OSMyCommunityActivity target;

  private View missionView;

  private View infoView;

  public OSMyCommunityActivity_ViewBinding(final OSMyCommunityActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from the layout or the view has a different type; the
    // error message names the field.
    target.mTvPosts = Utils.findRequiredViewAsType(source, R.id.tv_mycommunity_posts, "field 'mTvPosts'", TextView.class);
    target.mTrRefresh = Utils.findRequiredViewAsType(source, R.id.trlayout_mycommunity_refresh, "field 'mTrRefresh'", PtrClassicFrameLayout.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_mycommunity_head, "field 'mIvHead'", AvatarView.class);
    target.mIvLevel = Utils.findRequiredViewAsType(source, R.id.iv_mycommunity_level, "field 'mIvLevel'", ImageView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_mycommunity_sign, "field 'mTvSign'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.iv_mycommunity_name, "field 'mTvName'", TextView.class);
    target.mTvFollows = Utils.findRequiredViewAsType(source, R.id.tv_mycommunity_follows, "field 'mTvFollows'", TextView.class);
    target.mTvFans = Utils.findRequiredViewAsType(source, R.id.tv_mycommunity_fans, "field 'mTvFans'", TextView.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_mycommunity_content, "field 'mRlContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.llayout_mycommunity_mission, "method 'onClick'");
    missionView = view;
    // DebouncingOnClickListener drops clicks that follow in the same main-thread frame, before the
    // activity's own 500 ms check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llayout_mycommunity_info, "method 'onClick'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OSMyCommunityActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPosts = null;
    target.mTrRefresh = null;
    target.mIvHead = null;
    target.mIvLevel = null;
    target.mTvSign = null;
    target.mTvName = null;
    target.mTvFollows = null;
    target.mTvFans = null;
    target.mRlContent = null;

    // Removing the listeners drops the anonymous listener classes' hold on the activity.
    missionView.setOnClickListener(null);
    missionView = null;
    infoView.setOnClickListener(null);
    infoView = null;
  }
}
