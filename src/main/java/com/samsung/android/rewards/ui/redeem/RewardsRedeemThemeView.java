/*
 * View for the theme card. It titles the header, and its view-all action logs the click locally,
 * opens a theme store link through LinkHandleUtil and sends an analytics event. initLayout binds
 * the horizontal container and logs an event when a scroll touch ends. setList fills the container
 * through one theme adapter that is reused across updates.
 */
package com.samsung.android.rewards.ui.redeem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.store.GetContentCategoryProductList;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.ui.redeem.adapter.RewardsRedeemThemeAdapter;
import com.samsung.android.rewards.ui.utils.LinkHandleUtil;

import java.util.List;

public class RewardsRedeemThemeView extends RewardsRedeemCardView<RewardsRedeemThemePresenter> {
    private LinearLayout mHorizontalLayout;
    private RewardsRedeemThemeAdapter mRewardsHomeThemeAdapter;

    public RewardsRedeemThemeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.srs_galaxy_theme);
    }

    @Override
    protected OnClickListener getViewAllListener() {
        return view -> {
            LogUtil.d(TAG, "View more is clicked");
            // The link carries a from parameter naming this app as the source.
            String url = "themestore://MainPage?from=samsungRewards";
            LinkHandleUtil.processLink(getContext(), url, 0, null, "false");
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW039", "RW0205", -1, 0);
        };
    }

    @Override
    public void initLayout() {
        mHorizontalLayout = findViewById(R.id.srs_home_theme_view_horizontal_linear_layout);
        HorizontalScrollView scrollView = findViewById(R.id.srs_home_theme_view_horizontal_scrollview);
        // The listener returns false so that the scroller still handles the touch itself. An event
        // is sent only when the finger lifts, once per gesture.
        scrollView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                RewardsSALoggingUtils.sendAnalyticsEventLog("RW039", "RW0204", -1, 0);
            }
            return false;
        });
    }

    /**
     * The adapter is built lazily on the first list and reused afterwards, so repeated updates go
     * through the same adapter and container. mHorizontalLayout must already be set by initLayout,
     * which createView calls before any data is delivered.
     */
    void setList(List<GetContentCategoryProductList.AppInfo> list) {
        if (mRewardsHomeThemeAdapter == null) {
            mRewardsHomeThemeAdapter = new RewardsRedeemThemeAdapter(mHorizontalLayout);
        }
        mRewardsHomeThemeAdapter.setList(list);
    }
}
