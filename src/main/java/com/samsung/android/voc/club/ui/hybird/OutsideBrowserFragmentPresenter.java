/*
 * Presenter for the outside browser: after the base URL setup, it reads the page title from the
 * bundle and tells the view which title to show.
 */
package com.samsung.android.voc.club.ui.hybird;

import android.os.Bundle;

import com.samsung.android.voc.club.ui.hybird.base.HybirdWebBaseFragmentPresenter;
import com.samsung.android.voc.common.util.text.TextUtils;

public class OutsideBrowserFragmentPresenter extends HybirdWebBaseFragmentPresenter {

    protected String title;

    @Override
    public void initUrl(Bundle savedInstanceState) {
        super.initUrl(savedInstanceState);
        if (savedInstanceState == null)
            return;
        title = savedInstanceState.getString(OutsideBrowserActivity.KEY_TITLE);
        if (title == null)
            title = "";

        // A non-empty dialog title wins over the page title. A null bundle has already returned,
        // leaving title null.
        String dialogTitle = savedInstanceState.getString(HybirdWebBaseFragmentPresenter.KEY_TITLE_DIALOG);
        if (!TextUtils.isEmpty(dialogTitle)) {
            mView.setTitle(dialogTitle);
        } else {
            mView.showTitle(false, title);
        }

    }

    public String getTitle() {
        return title;
    }
}
