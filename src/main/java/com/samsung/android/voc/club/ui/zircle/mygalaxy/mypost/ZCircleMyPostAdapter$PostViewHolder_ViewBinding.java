/*
 * ButterKnife's binder for a post row's holder. The constructor looks up fourteen views by id in
 * source, checks each against its expected class, and writes it into the matching holder field. A
 * missing id or a wrong class stops binding with an exception. unbind only clears the binder's own
 * reference to the holder.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.mypost;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.ui.main.star.weidget.TailTextView;
import com.samsung.android.voc.club.weidget.banner.MyBGABanner;

/**
 * The binder that ButterKnife.bind looks up for a fold community post row's holder: its @BindView
 * fields by id (absent from the tree).
 */
public final class ZCircleMyPostAdapter$PostViewHolder_ViewBinding implements Unbinder {
  private ZCircleMyPostAdapter.PostViewHolder target;

  public ZCircleMyPostAdapter$PostViewHolder_ViewBinding(ZCircleMyPostAdapter.PostViewHolder target, View source) {
    this.target = target;
    // The error-message string names the field, so a layout change that drops this id is reported
    // against mIvStatusImage.
    target.mIvStatusImage = Utils.findRequiredViewAsType(source, R.id.club_z_iv_status, "field 'mIvStatusImage'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.club_z_tv_time, "field 'mTvTime'", TextView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.club_z_tv_edit, "field 'mTvEdit'", TextView.class);
    target.mTvDel = Utils.findRequiredViewAsType(source, R.id.club_z_tv_del, "field 'mTvDel'", TextView.class);
    // Matched by class, so the view at club_z_tv_content must be a TailTextView; a plain TextView
    // there would fail the type check.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.club_z_tv_content, "field 'mTvContent'", TailTextView.class);
    target.mTvPraiseCount = Utils.findRequiredViewAsType(source, R.id.club_z_tv_praise_count, "field 'mTvPraiseCount'", TextView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.club_z_tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    target.mLlReply = Utils.findRequiredViewAsType(source, R.id.club_z_ll_mygalaxy_reply, "field 'mLlReply'", LinearLayout.class);
    target.mShareImage = Utils.findRequiredViewAsType(source, R.id.club_z_iv_share, "field 'mShareImage'", ImageView.class);
    target.mIvZLike = Utils.findRequiredViewAsType(source, R.id.club_z_iv_praise, "field 'mIvZLike'", ImageView.class);
    // The cover frame and the banner inside it are bound separately, so the holder can show or
    // hide the frame while the banner still fills it.
    target.mFlCover = Utils.findRequiredViewAsType(source, R.id.fl_cover, "field 'mFlCover'", FrameLayout.class);
    // The id's name does not match the field; the view at iv_zmes_cover must be a MyBGABanner.
    target.myBGABanner = Utils.findRequiredViewAsType(source, R.id.iv_zmes_cover, "field 'myBGABanner'", MyBGABanner.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.club_z_post_ll, "field 'mLlContent'", LinearLayout.class);
    // Reply and like rows are bound as LinearLayouts, so the holder can set clicks on the whole
    // row and not only on its icon.
    target.mLlLike = Utils.findRequiredViewAsType(source, R.id.club_z_ll_mygalaxy_like, "field 'mLlLike'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder's fields still hold their views after this; only the binder lets go of the
    // holder.
    target = null;
  }
}
