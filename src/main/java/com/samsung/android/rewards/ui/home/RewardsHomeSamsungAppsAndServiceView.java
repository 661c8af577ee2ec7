/*
 * Home card view for apps and services: it takes its title from the apps_and_service string and
 * reports category 0. Its initLayout binds mContentLayout, which the presenter hands to the
 * service adapter.
 */
package com.samsung.android.rewards.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.samsung.android.rewards.R;

public class RewardsHomeSamsungAppsAndServiceView extends RewardsHomeCardView<RewardsHomeSamsungAppsAndServicePresenter> {

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.apps_and_service);
    }

    @Override
    public void initLayout() {
        mContentLayout = findViewById(R.id.srs_home_samsung_apps_and_services_recycler_view);
    }

    /**
     * Package-visible so the presenter in this package can read it; null until initLayout runs.
     */
    LinearLayout mContentLayout;

    public RewardsHomeSamsungAppsAndServiceView(Context context) {
        super(context);
    }

    public RewardsHomeSamsungAppsAndServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RewardsHomeSamsungAppsAndServiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getCategory() {
        return 0;
    }
}
