/*
 * Disables RecyclerView scrolling when bound; the layout manager must be a BenefitsLayoutManager.
 */
package com.samsung.android.loyalty.ui.benefit.tab;

import com.samsung.android.loyalty.ui.benefit.common.BenefitsItem;

public class BenefitsItemEmpty implements BenefitsItem {

    @Override
    public void display(Parameters params) {
        ((BenefitsLayoutManager) params.getRecyclerView().getLayoutManager()).setScrollEnabled(false);
    }
}
