/*
 * Wires a ZCircleMyPostFragment to its layout. The constructor looks up five views in the given
 * root view and writes each into a fragment field: the post list, its pull-to-refresh container,
 * the content panel, a go-to-top button and a total label. unbind later nulls those fields so the
 * fragment no longer holds the views.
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

public final class ZCircleMyPostFragment_ViewBinding implements Unbinder {
  private ZCircleMyPostFragment target;

  public ZCircleMyPostFragment_ViewBinding(ZCircleMyPostFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails here with the quoted field name, so a layout
    // change shows up at bind time.
    target.mRvPost = Utils.findRequiredViewAsType(source, R.id.club_rv_post, "field 'mRvPost'", ItemZoomRecycleView.class);
    target.mReFreshLayout = Utils.findRequiredViewAsType(source, R.id.club_rl_post_refresh, "field 'mReFreshLayout'", PtrClassicFrameLayout.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.club_ll_post_content, "field 'mRlContent'", RelativeLayout.class);
    target._mGoToTop = Utils.findRequiredViewAsType(source, R.id.go_to_top, "field '_mGoToTop'", ImageView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.club_z_tv_total, "field 'mTvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    ZCircleMyPostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call fail the null check above.
    this.target = null;

    target.mRvPost = null;
    target.mReFreshLayout = null;
    target.mRlContent = null;
    target._mGoToTop = null;
    target.mTvTotal = null;
  }
}
