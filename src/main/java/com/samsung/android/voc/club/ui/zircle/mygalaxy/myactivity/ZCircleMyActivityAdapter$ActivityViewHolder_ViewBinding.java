/*
 * ButterKnife's binder for an activity row's holder. The constructor looks up each view by id in
 * source, checks it against the expected class, and stores it straight into the holder's fields.
 * unbind only drops this binder's reference to the holder, and a second call throws.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.myactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.voc.club.R;

/**
 * The binder that ButterKnife.bind looks up for an activity row's holder: its @BindView fields
 * by id (absent from the tree).
 */
public final class ZCircleMyActivityAdapter$ActivityViewHolder_ViewBinding implements Unbinder {
  private ZCircleMyActivityAdapter.ActivityViewHolder target;

  public ZCircleMyActivityAdapter$ActivityViewHolder_ViewBinding(ZCircleMyActivityAdapter.ActivityViewHolder target, View source) {
    this.target = target;
    // Throws if the id is missing or the view is not an ImageView; the quoted field name appears
    // in that error message.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.club_iv_img, "field 'mIvImage'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.club_tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.club_tv_time, "field 'mTvTime'", TextView.class);
    // The whole row container is bound as a RelativeLayout, so the layout's root at rl_z_main must
    // stay that class.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.rl_z_main, "field 'mContent'", RelativeLayout.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.club_z_iv_status, "field 'mIvStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Makes unbind one-shot; calling it twice is reported as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder's view fields keep their views; only the binder stops referring to the holder.
    target = null;
  }
}
