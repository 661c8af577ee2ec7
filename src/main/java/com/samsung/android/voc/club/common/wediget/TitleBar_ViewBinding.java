/*
 * Binds the title bar's RelativeLayout field to the view with id club_title_rl_titlebar, and
 * clears that field on unbind.
 */
package com.samsung.android.voc.club.common.wediget;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.samsung.android.voc.club.R;

public class TitleBar_ViewBinding implements Unbinder {
  private TitleBar target;

  public TitleBar_ViewBinding(TitleBar target, View source) {
    this.target = target;

    target.rl_titlebar = Utils.findRequiredViewAsType(source, R.id.club_title_rl_titlebar, "field 'rl_titlebar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TitleBar target = this.target;
    // A second unbind finds target already null and throws, so unbind can run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_titlebar = null;
  }
}
