/*
 * Wires a ZCircleMyTicketFragment to its layout: the constructor finds the ticket list, its
 * pull-to-refresh container, the content panel and the go-to-top button in the root view and
 * stores them in the fragment, and unbind nulls those four fields.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy.myticket;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;

public final class ZCircleMyTicketFragment_ViewBinding implements Unbinder {
  private ZCircleMyTicketFragment target;

  public ZCircleMyTicketFragment_ViewBinding(ZCircleMyTicketFragment target, View source) {
    this.target = target;

    // A plain RecyclerView is bound here, and apart from go_to_top the ids differ from those of
    // the post and reply layouts.
    target.mRvticket = Utils.findRequiredViewAsType(source, R.id.club_rv_ticket, "field 'mRvticket'", RecyclerView.class);
    target.mReFreshLayout = Utils.findRequiredViewAsType(source, R.id.club_rl_ticket_refresh, "field 'mReFreshLayout'", PtrClassicFrameLayout.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.club_ll_ticket_content, "field 'mRlContent'", RelativeLayout.class);
    target.mGoToTop = Utils.findRequiredViewAsType(source, R.id.go_to_top, "field 'mGoToTop'", ImageView.class);
  }

  @Override
  public void unbind() {
    ZCircleMyTicketFragment target = this.target;
    // Throws if unbind already ran, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvticket = null;
    target.mReFreshLayout = null;
    target.mRlContent = null;
    target.mGoToTop = null;
  }
}
