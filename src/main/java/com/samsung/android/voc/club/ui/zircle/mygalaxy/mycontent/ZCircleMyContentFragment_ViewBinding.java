/*
 * Wires a ZCircleMyContentFragment to its layout: the constructor finds the tab strip and the
 * pager in the root view and stores them in the fragment, and unbind releases them again, so
 * unbind may run only once.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.mycontent;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.common.widget.NonSwipeableViewPager;

public final class ZCircleMyContentFragment_ViewBinding implements Unbinder {
  private ZCircleMyContentFragment target;

  public ZCircleMyContentFragment_ViewBinding(ZCircleMyContentFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view found
    // there is of another class.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.club_z_mycontent_tab, "field 'mTab'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.club_z_mycontent_pager, "field 'mViewPager'", NonSwipeableViewPager.class);
  }

  @Override
  public void unbind() {
    ZCircleMyContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mViewPager = null;
  }
}
