/*
 * Binds the views of one fans-list row to the fields of MyFansAdapter.FansViewHolder, and later
 * clears those fields. The constructor runs from ButterKnife.bind in the holder's constructor and
 * finds each view under the row root by id, cast to the field's type. unbind may then be called
 * once to end that link.
 */
package com.samsung.android.voc.club.ui.mycommunity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;

public class MyFansAdapter$FansViewHolder_ViewBinding implements Unbinder {
  private MyFansAdapter.FansViewHolder target;

  /**
   * Every lookup is required: ButterKnife's Utils throws if an id is missing from the inflated row
   * or the view has another type, and the quoted field name goes into that error message.
   */
  public MyFansAdapter$FansViewHolder_ViewBinding(MyFansAdapter.FansViewHolder target, View source) {
    this.target = target;

    target.mLlcontent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlcontent'", LinearLayout.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_fans_name, "field 'mTvName'", TextView.class);
    target.mTvAttentionStatus = Utils.findRequiredViewAsType(source, R.id.tv_attention_status, "field 'mTvAttentionStatus'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.av_fans_head, "field 'mIvHead'", AvatarView.class);
    target.mIvRole = Utils.findRequiredViewAsType(source, R.id.iv_fans_role, "field 'mIvRole'", ImageView.class);
    target.mTvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'mTvFansCount'", TextView.class);
    target.mTvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_follow_count, "field 'mTvFollowCount'", TextView.class);
    target.mTvPostCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_post_count, "field 'mTvPostCount'", TextView.class);
    // mLine is only shown or hidden, so it is bound as a plain View with no cast.
    target.mLine = Utils.findRequiredView(source, R.id.view_line, "field 'mLine'");
    target.mFlAttention = Utils.findRequiredViewAsType(source, R.id.fl_attention_click, "field 'mFlAttention'", FrameLayout.class);
    target.mTvFansTitle = Utils.findRequiredViewAsType(source, R.id.tv_fans_title, "field 'mTvFansTitle'", TextView.class);
    target.mTvAttentionTitle = Utils.findRequiredViewAsType(source, R.id.tv_attention_title, "field 'mTvAttentionTitle'", TextView.class);
    target.mTvPostCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_post_count_title, "field 'mTvPostCountTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and this.target is nulled first, so a second unbind throws
    // instead of passing silently. The holder's view fields are then released so the views are no
    // longer referenced through it.
    MyFansAdapter.FansViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlcontent = null;
    target.mTvName = null;
    target.mTvAttentionStatus = null;
    target.mIvHead = null;
    target.mIvRole = null;
    target.mTvFansCount = null;
    target.mTvFollowCount = null;
    target.mTvPostCount = null;
    target.mLine = null;
    target.mFlAttention = null;
    target.mTvFansTitle = null;
    target.mTvAttentionTitle = null;
    target.mTvPostCountTitle = null;
  }
}
