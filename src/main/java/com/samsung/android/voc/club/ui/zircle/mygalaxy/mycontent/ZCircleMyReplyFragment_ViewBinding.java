/*
 * Wires a ZCircleMyReplyFragment to its layout using the same five view ids the post fragment
 * binds; the constructor stores each found view in a fragment field and unbind nulls them again.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.mycontent;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.weidget.ItemZoomRecycleView;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;

public final class ZCircleMyReplyFragment_ViewBinding implements Unbinder {
  private ZCircleMyReplyFragment target;

  public ZCircleMyReplyFragment_ViewBinding(ZCircleMyReplyFragment target, View source) {
    this.target = target;

    target.mRvPost = Utils.findRequiredViewAsType(source, R.id.club_rv_post, "field 'mRvPost'", ItemZoomRecycleView.class);
    target.mReFreshLayout = Utils.findRequiredViewAsType(source, R.id.club_rl_post_refresh, "field 'mReFreshLayout'", PtrClassicFrameLayout.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.club_ll_post_content, "field 'mRlContent'", RelativeLayout.class);
    // The go-to-top button goes into mGoToTop here, whereas the post fragment's binding writes the
    // same id into _mGoToTop.
    target.mGoToTop = Utils.findRequiredViewAsType(source, R.id.go_to_top, "field 'mGoToTop'", ImageView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.club_z_tv_total, "field 'mTvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    ZCircleMyReplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields, a repeated unbind hits the null check above and
    // throws instead of passing silently.
    this.target = null;

    target.mRvPost = null;
    target.mReFreshLayout = null;
    target.mRlContent = null;
    target.mGoToTop = null;
    target.mTvTotal = null;
  }
}
