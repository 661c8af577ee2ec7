/*
 * List item that sets a subheader view holder's text to a title given either as a string or as a
 * resource id.
 */
package com.samsung.android.loyalty.ui.benefit.common;

public class Subheader implements BenefitsItem {
    private String mTitle;
    private int mTitleId;

    public Subheader(String title) {
        mTitle = title;
    }

    public Subheader(int titleId) {
        mTitleId = titleId;
    }

    @Override
    public void display(Parameters param) {
        SubheaderViewHolder viewHolder = (SubheaderViewHolder)param.getViewHolder();
        // A string title wins; otherwise the resource id set by the other constructor is used.
        if (mTitle != null) {
            viewHolder.text.setText(mTitle);
        } else {
            viewHolder.text.setText(mTitleId);
        }
    }
}
