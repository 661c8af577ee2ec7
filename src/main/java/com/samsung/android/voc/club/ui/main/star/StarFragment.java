/*
 * Fragment hosting two pages, follows at index 0 and recommend at index 1, in a non-swipeable
 * ViewPager with CheckLoginTabLayout tabs. initView builds the pager before the tabs because
 * setupWithViewPager creates the tabs from the pager's adapter. The page fragment tags and the
 * selected tab are saved with the instance state, so after recreation the child fragments already
 * held by the child FragmentManager are reused. An RxBus subscription moves to tab 0 after a login
 * started from that tab, and it is disposed in onDestroy.
 */
package com.samsung.android.voc.club.ui.main.star;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BaseFragmentForV4;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.ui.main.star.follows.StarFollowsFragment;
import com.samsung.android.voc.club.ui.main.star.recommend.StarSpaceFragment;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.widget.NonSwipeableViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class StarFragment extends BaseFragmentForV4<StarPresenter> {
    private CheckLoginTabLayout mTabLayout;
    private NonSwipeableViewPager mViewpager;
    private StarFollowsFragment mStarFollowsFragment;
    private StarSpaceFragment mStarSpaceFragment;
    /**
     * Page order is fixed by how initViewPager fills this list: index 0 follows, index 1
     * recommend.
     */
    private ArrayList<BaseFragmentForV4> fragmentList = new ArrayList<>();
    /**
     * One tag per page, written by the adapter's instantiateItem and saved so initViewPager can
     * find the same fragments after recreation.
     */
    private String[] tags = new String[2];
    /**
     * Defaults to the recommend page, which needs no login; updated by the tab listener and saved
     * in onSaveInstanceState.
     */
    private int mSelectTab = 1;
    private Disposable mDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores values written by onSaveInstanceState before initView runs, so initViewPager
        // sees the saved tags.
        if (savedInstanceState != null){
            tags = savedInstanceState.getStringArray("tags");
            mSelectTab = savedInstanceState.getInt("mSelectTab");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArray("tags",tags);
        outState.putInt("mSelectTab",mSelectTab);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_star;
    }

    @Override
    public void initView(View view) {
        mTabLayout = view.findViewById(R.id.tablayout);
        mViewpager = view.findViewById(R.id.viewpager);

        initViewPager();
        initTabLayout();
    }

    @Override
    protected StarPresenter getPresenter() {
        mPresenter = new StarPresenter();
        addToPresenters(mPresenter);
        return mPresenter;
    }

    private void initTabLayout() {
        // setupWithViewPager creates one tab per adapter page, so the custom views below must be
        // set after it.
        mTabLayout.setupWithViewPager(mViewpager);
        String[] titles = new String[]{
                getString(R.string.club_star_follows),
                getString(R.string.club_star_recommend)
        };

        // Two titles for the two pages; getTabAt returns null for a missing index, which the check
        // skips.
        for (int i = 0; i < titles.length; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(titles[i]));
            }
        }
        // Selection goes through CheckLoginTabLayout, so a restored mSelectTab of 0 opens the
        // login screen when the user is logged out.
        mTabLayout.selectTab(mTabLayout.getTabAt(mSelectTab));
        // Any earlier subscription is disposed before resubscribing, so repeated initView calls do
        // not stack receivers.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = RxBus.getDefault().toObservable(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        // Any non-null String posted on the bus triggers the check; the event's
                        // content is not inspected.
                        if (s != null) {
                            //回调跳转到关注页有登录操作且是点击“动态”位置的登录操作，需要重新设置为登录页
                            if (mTabLayout.isToLogin()) {
                                mTabLayout.selectTab(mTabLayout.getTabAt(0));
                            }
                        }
                    }
                });

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Recorded so the current page survives recreation through onSaveInstanceState;
                // the title at the same index goes into the analytics event.
                mSelectTab = tab.getPosition();
                EventApi.addEventLogAdobe("盖乐世社区:APP:星空间:推荐:"+titles[mSelectTab]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    private View getTabView(String title) {
        // Inflated with a null parent, so the layout root's own layout params are not applied when
        // the view becomes the tab's custom view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.club_star_tab, null);
        TextView title_tv = view.findViewById(R.id.club_tv_tab_title);
        title_tv.setText(title);
        return view;
    }

    private void initViewPager() {
        // On first creation every tag is null and the loop finds nothing; after recreation the
        // tags name fragments the child FragmentManager has already restored.
        for (String tagss : tags) {
            if (tagss != null && tagss.length() > 0) {
                Fragment fragment = getChildFragmentManager().findFragmentByTag(tagss);
                if (fragment != null) {
                    getChildFragmentManager().beginTransaction().add(fragment, tagss);
                    // The instanceof checks assign each restored fragment to its own field
                    // whatever the order of the saved tags.
                    if (fragment instanceof StarFollowsFragment) {
                        mStarFollowsFragment = (StarFollowsFragment) fragment;
                    }
                    if (fragment instanceof StarSpaceFragment) {
                        mStarSpaceFragment = (StarSpaceFragment) fragment;
                    }
                }
            }
        }
        // A new instance is created only when no restored fragment was found, so an existing page
        // keeps its state.
        if (mStarFollowsFragment == null) {
            mStarFollowsFragment = new StarFollowsFragment();
        }
        if (mStarSpaceFragment == null) {
            mStarSpaceFragment = new StarSpaceFragment();
        }
        // Clearing first keeps the list at exactly two entries if initViewPager runs again on the
        // same instance.
        fragmentList.clear();
        fragmentList.add(mStarFollowsFragment);
        fragmentList.add(mStarSpaceFragment);
        FragmentPagerAdapter mFragmentPagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // getItemId defaults to the position, so the tag for container id 100 and page 1
                // would be "android:switcher:100:1".
                long itemId = getItemId(position);

                String tag = makeFragmentName(container.getId(), itemId);
                SCareLog.d("fragmentList", "instantiateItem: fragment的tag是：" + tag);
                // Records the tag FragmentPagerAdapter uses for this page so it can be saved and
                // looked up by initViewPager after recreation.
                tags[position] = tag;

                return super.instantiateItem(container, position);
            }
        };
        // A limit of 2 keeps both pages attached, so switching tabs does not destroy either page's
        // view.
        mViewpager.setOffscreenPageLimit(2);
        mViewpager.setAdapter(mFragmentPagerAdapter);
    }

    /**
     * Builds the same "android:switcher:" viewId ":" id form that FragmentPagerAdapter uses when
     * tagging its fragments.
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * Forwards to the recommend page when it exists; calling this before initViewPager does
     * nothing.
     */
    public void setEmptyViewHeight() {
        if (mStarSpaceFragment != null)
            mStarSpaceFragment.setEmptyViewHeight();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the RxBus subscription so events posted after destruction do not reach this
        // fragment's tab layout.
        if (mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }
}
