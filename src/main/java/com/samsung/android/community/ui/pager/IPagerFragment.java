/*
 * Callback for a pager page that reacts when the pager selects it.
 */
package com.samsung.android.community.ui.pager;

public interface IPagerFragment {
    void onPageSelected();
}
