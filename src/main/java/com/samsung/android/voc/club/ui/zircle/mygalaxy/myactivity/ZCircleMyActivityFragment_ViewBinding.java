/*
 * Connects four fields of ZCircleMyActivityFragment to views in an inflated layout, looking each
 * one up by resource id and checking its type. unbind is the reverse step: it nulls those fields
 * and clears the stored target.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.myactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;

public final class ZCircleMyActivityFragment_ViewBinding implements Unbinder {
  private ZCircleMyActivityFragment target;

  public ZCircleMyActivityFragment_ViewBinding(ZCircleMyActivityFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.mRvCollection = Utils.findRequiredViewAsType(source, R.id.club_rv_activity, "field 'mRvCollection'", RecyclerView.class);
    target.mReFreshLayout = Utils.findRequiredViewAsType(source, R.id.club_rl_activity_refresh, "field 'mReFreshLayout'", PtrClassicFrameLayout.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.club_ll_activity_content, "field 'mRlContent'", RelativeLayout.class);
    target.mGoToTop = Utils.findRequiredViewAsType(source, R.id.go_to_top, "field 'mGoToTop'", ImageView.class);
  }

  @Override
  public void unbind() {
    ZCircleMyActivityFragment target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to the views once its view is destroyed.
    target.mRvCollection = null;
    target.mReFreshLayout = null;
    target.mRlContent = null;
    target.mGoToTop = null;
  }
}
