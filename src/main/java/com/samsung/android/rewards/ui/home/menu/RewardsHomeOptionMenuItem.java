/*
 * Describes one menu row: title string resource, badge flag, click handler.
 */
package com.samsung.android.rewards.ui.home.menu;

import android.view.View;

public class RewardsHomeOptionMenuItem {
    public int mTitle;
    public boolean mHasNew;
    public View.OnClickListener mClickListener;
}
