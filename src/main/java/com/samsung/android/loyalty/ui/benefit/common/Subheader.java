package com.samsung.android.loyalty.ui.benefit.common;

public class Subheader implements BenefitsItem {
    private String mTitle;

    public Subheader(String title) {
        mTitle = title;
    }

    @Override
    public void display(Parameters param) {
        // Assumes this item is only bound to a SubheaderViewHolder; any other holder throws.
        SubheaderViewHolder viewHolder = (SubheaderViewHolder)param.getViewHolder();
        viewHolder.text.setText(mTitle);
    }
}
