/*
 * Drives the "what's new" banner pager. Greeting emissions are parsed, and a WhatsNew refresh is
 * requested when the banner timestamp is newer than the stored update time. Each WhatsNew emission
 * parses into the pager's adapter, creating the adapter if needed. The pager then moves to page 1,
 * the page label is updated, and the view recomputes the banner color.
 */
package com.samsung.android.rewards.ui.home;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.general.HomeInfoResp;
import com.samsung.android.rewards.common.model.general.RewardsInformationResp;
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.rewards.ui.base.BaseRewardsPresenter;
import com.samsung.android.rewards.ui.home.adapter.RewardsHomeWhatsNewViewPagerAdapter;

import io.reactivex.disposables.CompositeDisposable;

class RewardsHomeWhatsNewPresenter extends BaseRewardsPresenter<RewardsHomeWhatsNewView> {
    RewardsHomeWhatsNewPresenter(RewardsHomeWhatsNewView view) {
        super(view);
        mCompositeDisposable = new CompositeDisposable();
    }

    void requestData() {
        RewardsDataPublisher instance = RewardsDataPublisher.getInstance();
        mCompositeDisposable.add(instance.getSubject(RequestId.Greeting)
                .filter(s -> !TextUtils.isEmpty(s))
                .map(s -> new Gson().fromJson(s, HomeInfoResp.class))
                .subscribe(homeInfoResp -> {
                    LogUtil.d(TAG, "requestData " + homeInfoResp.timestamps.banner + " / "
                            + PropertyPlainUtil.getInstance().getHomeUpdatedTime(RequestId.WhatsNew));
                    // Example: banner timestamp 700 against a stored time of 650 requests a
                    // WhatsNew update; equal or older values request nothing.
                    if (homeInfoResp.timestamps.banner
                            > PropertyPlainUtil.getInstance().getHomeUpdatedTime(RequestId.WhatsNew)) {
                        instance.requestUpdate(RequestId.WhatsNew);
                    }
                }, throwable -> LogUtil.w(TAG, "requestData " + throwable)));
        mCompositeDisposable.add(instance.getSubject(RequestId.WhatsNew).subscribe(s -> {
            RewardsHomeWhatsNewView view = getView();
            if (null != view) {
                RewardsHomeWhatsNewViewPagerAdapter adapter;
                // The existing adapter is kept when it is already a
                // RewardsHomeWhatsNewViewPagerAdapter, so only its data is replaced.
                if (view.mViewPager.getAdapter() instanceof RewardsHomeWhatsNewViewPagerAdapter) {
                    adapter = ((RewardsHomeWhatsNewViewPagerAdapter) view.mViewPager.getAdapter());
                } else {
                    adapter = new RewardsHomeWhatsNewViewPagerAdapter();
                    view.mViewPager.setAdapter(adapter);
                }
                // An empty WhatsNew payload clears the adapter with null instead of being parsed.
                if (TextUtils.isEmpty(s)) {
                    adapter.changeData(null);
                } else {
                    adapter.changeData(new Gson().fromJson(s, RewardsInformationResp.class));
                }

                // The label always starts at 1. With more than two pages, two pages are left out
                // of the total and the pager jumps to index 1. Example: 5 pages shows "1/3". With
                // 2 or fewer pages the raw count is used and the pager is not moved, so 0 pages
                // shows "1/0".
                int currentIndex = 1;
                int allIndex = adapter.getCount();
                if (allIndex > 2) {
                    allIndex -= 2;
                    view.mViewPager.setCurrentItem(currentIndex);
                }

                String descption = (currentIndex) + "/" + (allIndex);
                view.mPageView.setText(descption);
                view.getCurrentBannerColor();
            }
        }, throwable -> LogUtil.w(TAG, "requestData " + throwable, throwable)));
    }
}
