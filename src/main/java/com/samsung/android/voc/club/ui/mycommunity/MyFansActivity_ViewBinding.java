/*
 * Connects MyFansActivity's four view fields to views found by id under a root view, and clears
 * them on unbind so the activity no longer holds them.
 */
package com.samsung.android.voc.club.ui.mycommunity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;

public class MyFansActivity_ViewBinding implements Unbinder {
  private MyFansActivity target;

  public MyFansActivity_ViewBinding(MyFansActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is absent or the view has
    // another type.
    target.mRvFans = Utils.findRequiredViewAsType(source, R.id.rv_fans, "field 'mRvFans'", RecyclerView.class);
    target.mReFreshLayout = Utils.findRequiredViewAsType(source, R.id.rl_fans_refresh, "field 'mReFreshLayout'", PtrClassicFrameLayout.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.ll_fans_content, "field 'mRlContent'", RelativeLayout.class);
    target.mGoToTop = Utils.findRequiredViewAsType(source, R.id.go_to_top, "field 'mGoToTop'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyFansActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvFans = null;
    target.mReFreshLayout = null;
    target.mRlContent = null;
    target.mGoToTop = null;
  }
}
