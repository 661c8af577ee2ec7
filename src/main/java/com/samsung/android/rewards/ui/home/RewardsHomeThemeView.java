/*
 * Home card that shows Galaxy theme products in a horizontal scroller. Its "view all" action opens
 * the theme store link and logs an analytics event. Lifting a finger from the scroller logs
 * another event. Product lists from the presenter are passed to one adapter that fills the
 * horizontal layout.
 */
package com.samsung.android.rewards.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.store.GetContentCategoryProductList;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.ui.home.adapter.RewardsHomeThemeAdapter;
import com.samsung.android.rewards.ui.utils.LinkHandleUtil;

import java.util.List;

public class RewardsHomeThemeView extends RewardsHomeCardView<RewardsHomeThemePresenter> {

    private RewardsHomeThemeAdapter mRewardsHomeThemeAdapter;
    private LinearLayout mHorizontalLayout;

    /**
     * Create RewardsHomeThemeView
     *
     * @param context
     * @param attrs
     */
    public RewardsHomeThemeView(
            Context context,
            AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.srs_galaxy_theme);
    }

    @Override
    protected View.OnClickListener getViewAllListener() {
        return v -> {
            LogUtil.d(TAG, "View more is clicked");
            LinkHandleUtil.processLink(
                    getContext(),
                    "themestore://MainPage?from=samsungRewards", 0, null, "false");
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW039", "RW0205", -1L, 0);
        };
    }

    @Override
    protected int getCategory() {
        return 0;
    }

    @Override
    public void initLayout() {
        mHorizontalLayout = findViewById(R.id.srs_home_theme_view_horizontal_linear_layout);
        HorizontalScrollView scrollView = findViewById(R.id.srs_home_theme_view_horizontal_scrollview);
        // Returning false leaves the touch unconsumed, so the scroller still scrolls; only
        // ACTION_UP is logged, once per gesture.
        scrollView.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        RewardsSALoggingUtils.sendAnalyticsEventLog("RW039", "RW0204", -1L, 0);
                    }
                    return false;
                }

        );
    }

    /**
     * The adapter is created on the first call and reused afterwards. initLayout must already have
     * found mHorizontalLayout, because the adapter is built around it.
     */
    void setList(List<GetContentCategoryProductList.AppInfo> list) {
        if (null == mRewardsHomeThemeAdapter) {
            mRewardsHomeThemeAdapter = new RewardsHomeThemeAdapter(mHorizontalLayout);
        }
        mRewardsHomeThemeAdapter.setList(list);

    }

}
