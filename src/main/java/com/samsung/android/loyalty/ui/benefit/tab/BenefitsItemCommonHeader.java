/*
 * Fills a common section header row with a title built from a string resource and an item count.
 */
package com.samsung.android.loyalty.ui.benefit.tab;

import com.samsung.android.loyalty.ui.benefit.common.BenefitsItem;

public class BenefitsItemCommonHeader implements BenefitsItem {
    private int mStringId;
    private int mSize;

    public BenefitsItemCommonHeader(int size, int stringId) {
        mSize = size;
        mStringId = stringId;
    }

    @Override
    public void display(Parameters parameters) {
        BenefitsCommonHeaderViewHolder viewHolder = (BenefitsCommonHeaderViewHolder) parameters.getViewHolder();
        // The resource string is a format pattern that takes mSize, so a pattern "Items (%d)" with
        // size 3 shows "Items (3)".
        String title = String.format(parameters.getContext().getString(mStringId), mSize);
        viewHolder.titleText.setText(title);
    }
}
