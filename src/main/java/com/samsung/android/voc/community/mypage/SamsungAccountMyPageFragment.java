/*
 * The my-page screen body. It inflates a data-bound layout, shows the user's name and wires a
 * go-to-top helper to the scroll view. Only if the network is up when the view is created does it
 * add the coupon, rewards and favourite cards. The coupon and favourite cards are child fragments,
 * while the rewards card is a MembersRewardsCard object refreshed on every resume. When hosted in
 * OneHomeActivity its own toolbar is hidden, and goToTop forwards to the helper whenever one
 * exists.
 */
package com.samsung.android.voc.community.mypage;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.samsung.android.rewards.common.utils.RewardsUtils;
import com.samsung.android.rewards.ui.members.MembersRewardsCard;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.ui.GoToTopManager;
import com.samsung.android.voc.common.util.ui.HomeGoToTopUtil;
import com.samsung.android.voc.community.mypage.coupon.MyPageCouponFragment;
import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.Feature;
import com.samsung.android.voc.databinding.FragmentSamsungAccountMyPageBinding;
import com.samsung.android.voc.app.home.integration.OneHomeActivity;
import com.samsung.android.voc.newsandtips.ui.FavoriteFragment;

public class SamsungAccountMyPageFragment extends BaseFragment implements GoToTopManager {

    private HomeGoToTopUtil homeGoToTopUtil;
    private FragmentSamsungAccountMyPageBinding mBinding;
    private boolean isLoaded = false;
    private MembersRewardsCard rewardsCard = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, 2131558692, container, false);
        // Applied again in onConfigurationChanged so it is redone for each new configuration.
        Utility.setListWidth(mBinding.scrollView);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setUserName();

        initGoToTop();

        // Checked once per view: if the device is offline now, no card is created and nothing here
        // tries again.
        if (Utility.isNetworkAvailable(getContext())) {
            initCards();
        }

        // Inside the home screen this fragment's own toolbar is hidden.
        if(getActivity() instanceof OneHomeActivity) {
            mBinding.toolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null when rewards cards are unsupported or the cards were skipped while offline.
        if(rewardsCard != null) {
            rewardsCard.updateRewardsCard();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Utility.setListWidth(mBinding.scrollView);
    }

    private void initCards() {
        initCouponCard();
        initRewardsCard();
        initFavoriteCard();

        isLoaded = true;
    }

    private void initGoToTop(){
        // Without an activity the helper stays null, which goToTop checks for.
        if (getActivity() == null) return;

        homeGoToTopUtil = new HomeGoToTopUtil(mBinding.goToTop, null, mBinding.scrollView, true);
        // Registered on the view lifecycle, so the helper is released with the view.
        getViewLifecycleOwner().getLifecycle().addObserver(homeGoToTopUtil);
    }

    private void setUserName() {
        ConfigurationData data = (ConfigurationData) GlobalDataManager.getInstance()
                .getDataManager(GlobalDataType.CONFIGURATION_DATA).getData();

        String name = null;
        if (data != null && data.getUser() != null) {
            name = data.getUser().getFullUserName();
        }
        // A null name clears the text.
        mBinding.username.setText(name);
    }

    private void initFavoriteCard() {
        Bundle args = new Bundle();
        // Passed under the "NESTED_SCROLLABLE" key, so the name must match what the receiving
        // fragment looks up.
        args.putBoolean("NESTED_SCROLLABLE", false);
        FavoriteFragment fragment = new FavoriteFragment();

        fragment.setArguments(args);
        // Using replace on the child manager keeps one fragment from this manager in the container
        // and ties it to this fragment's lifecycle.
        getChildFragmentManager().beginTransaction().replace(mBinding.favoriteContent.getId(), fragment).commitAllowingStateLoss();
    }

    private void initCouponCard() {
        ConfigurationDataManager dm = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
        // Without the BENEFITS feature the coupon container stays empty.
        if (dm.hasFeature(Feature.BENEFITS)) {
            getChildFragmentManager().beginTransaction().replace(mBinding.fragmentCoupon.getId(), new MyPageCouponFragment()).commitAllowingStateLoss();
        }

    }

    private void initRewardsCard() {
        if (RewardsUtils.isRewardsCardSupport(getContext())) {
            rewardsCard = new MembersRewardsCard(this, mBinding.rewardsLayout, "SMP1");
            // This is the only place that shows the layout; when rewards cards are unsupported,
            // its visibility is left as inflated.
            mBinding.rewardsLayout.getRoot().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void goToTop() {
        if(homeGoToTopUtil != null) {
            homeGoToTopUtil.goToTopNow(false, false);
        }
    }
}
