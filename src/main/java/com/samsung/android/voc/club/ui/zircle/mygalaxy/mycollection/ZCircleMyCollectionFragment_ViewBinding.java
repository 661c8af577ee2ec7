/*
 * Connects four fields of ZCircleMyCollectionFragment to views in an inflated layout, looking each
 * one up by id with a type check. unbind releases them again and clears the stored target.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.mycollection;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;

public final class ZCircleMyCollectionFragment_ViewBinding implements Unbinder {
  private ZCircleMyCollectionFragment target;

  public ZCircleMyCollectionFragment_ViewBinding(ZCircleMyCollectionFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes findRequiredViewAsType throw, and the quoted
    // field name appears in that message.
    target.mRvCollection = Utils.findRequiredViewAsType(source, R.id.club_rv_collection, "field 'mRvCollection'", RecyclerView.class);
    target.mReFreshLayout = Utils.findRequiredViewAsType(source, R.id.club_rl_collection_refresh, "field 'mReFreshLayout'", PtrClassicFrameLayout.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.club_ll_collection_content, "field 'mRlContent'", RelativeLayout.class);
    target.mGoToTop = Utils.findRequiredViewAsType(source, R.id.go_to_top, "field 'mGoToTop'", ImageView.class);
  }

  @Override
  public void unbind() {
    ZCircleMyCollectionFragment target = this.target;
    // unbind throws on its second call, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCollection = null;
    target.mReFreshLayout = null;
    target.mRlContent = null;
    target.mGoToTop = null;
  }
}
