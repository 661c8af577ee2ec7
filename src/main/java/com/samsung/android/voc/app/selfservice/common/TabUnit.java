/*
 * Pairs a page fragment with the title shown on its tab, which ViewPagerAdapter reads.
 */
package com.samsung.android.voc.app.selfservice.common;

public class TabUnit {
    private WebViewBaseFragment mFragment;
    private String mTitle;

    public TabUnit(WebViewBaseFragment fragment, String title) {
        this.mFragment = fragment;
        this.mTitle = title;
    }

    public WebViewBaseFragment getFragment() {
        return this.mFragment;
    }

    public String getTitle() {
        return this.mTitle;
    }
}
