/*
 * Card view for instant wins, titled from the instant_win string with category 0, exposing the
 * layout its presenter fills.
 */
package com.samsung.android.rewards.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.samsung.android.rewards.R;

public class RewardsHomeInstantWinView extends RewardsHomeCardView<RewardsHomeInstantWinPresenter> {

    LinearLayout mItemLayout;

    public RewardsHomeInstantWinView(Context context) {
        super(context);
    }

    public RewardsHomeInstantWinView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RewardsHomeInstantWinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected String getTitle() {
        return getContext().getString(R.string.instant_win);
    }

    @Override
    protected int getCategory() {
        return 0;
    }

    @Override
    public void initLayout() {
        // Looked up in initLayout, so mItemLayout stays null until initLayout runs. The
        // presenter's adapter writes rows into it.
        mItemLayout = findViewById(R.id.srs_home_instant_win_recycler_view);
    }
}
