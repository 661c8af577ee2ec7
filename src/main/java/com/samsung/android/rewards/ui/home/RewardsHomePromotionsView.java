/*
 * Home card view for promotions: initLayout binds mPromotionLayout to the promotion container in
 * the inflated layout, and the view reports an empty title and category 1 to its
 * RewardsHomeCardView base.
 */
package com.samsung.android.rewards.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.samsung.android.rewards.R;

public class RewardsHomePromotionsView extends RewardsHomeCardView<RewardsHomePromotionsPresenter> {

    @Override
    public void initLayout() {
        mPromotionLayout = findViewById(R.id.srs_home_promotion_view_recycler);
    }

    /**
     * Holds the container that promotion items go into; it is package-visible and stays null until
     * initLayout has run.
     */
    LinearLayout mPromotionLayout;

    public RewardsHomePromotionsView(Context context) {
        super(context);
    }

    public RewardsHomePromotionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RewardsHomePromotionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected String getTitle() {
        return "";
    }

    @Override
    protected int getCategory() {
        return 1;
    }
}
