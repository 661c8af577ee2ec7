/*
 * Shows the photography home screen: an advertisement banner, a row of topic tabs above a
 * ViewPager, and a floating action menu inside a collapsing AppBarLayout. PhotoViewModel keeps the
 * loaded result, the banner data, the selected tab, the app bar offset and the menu state across
 * recreation. initData reuses those values instead of refetching where it can, and the presenter
 * fills the tabs and pages through setOffscreenPageLimit and setPhotoListDatas. Tapping a tab does
 * not switch pages; it opens PhotoListActivity for that topic, while swiping the pager moves the
 * tab selection. Each app bar offset change is broadcast, passed to the presenter and stored in
 * the view model.
 */
package com.samsung.android.voc.club.ui.photo;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.home.HeaderBean;
import com.samsung.android.voc.club.bean.photo.PhotoForumResultBean;
import com.samsung.android.voc.club.common.KLog;
import com.samsung.android.voc.club.common.base.binding.BaseBindingActivity;
import com.samsung.android.voc.club.common.base.binding.pageradapter.BindingFragmentStatePagerAdapter;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.bus.Messenger;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.common.wediget.TitleBar;
import com.samsung.android.voc.club.databinding.ClubActivityPhotographyBinding;
import com.samsung.android.voc.club.fab.FabManager;
import com.samsung.android.voc.club.fab.SignFabIem;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.search.NewSearchActivity;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.IntentUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.ShareUtil;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.club.weidget.banner.MyBGABanner;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 摄影
 */
public class PhotoActivity extends BaseBindingActivity<ClubActivityPhotographyBinding, PhotoActivityPresenter> implements
        PhotoActivityContract.IView, OnEmptyClickListener {
    private MyBGABanner mBgaBanner;
    public PhotoForumResultBean mResultBean;
    private EmptyView mEmptyView;
    /**
     * Set by setExpanded to whether the app bar has scrolled at least the banner's collapse
     * distance; being observable, bound views see each change.
     */
    public ObservableBoolean isTabOnTop = new ObservableBoolean(false);
    private List<HeaderBean> mHeaderDatas;
    private RelativeLayout mRlViewpager;
    public static final String POST_ID = "POST_ID";
    public static final String LIKE_UPDATE_ACTION = "LIKE_UPDATE_ACTION";
    private PhotoViewModel mPhotoViewModel;
    /**
     * Index of the tab last selected by a page swipe; onTabSelected reselects it when a selection
     * did not come from the pager.
     */
    int mLastPos = 0;

    public static  final String PHOTO_GRAPHY_VERTICAL_OFFSET = "photography_verticalOffset";


    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_photography;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    protected PhotoActivityPresenter getPresenter() {
        // A new pager adapter is created each time the presenter is built and is handed to it, so
        // the presenter owns the pages shown in clubPhotoVp.
        final BindingFragmentStatePagerAdapter adapter = new BindingFragmentStatePagerAdapter<>(getSupportFragmentManager());
        return new PhotoActivityPresenter(this, adapter);
    }

    @Override
    protected void initView() {
        mBgaBanner = findViewById(R.id.poitBanner);
        getWindow().setBackgroundDrawable(null);
        UsabilityLogger.pageLog("SCMC6");

        binding.titleBar.init("", R.mipmap.club_ic_back_left_b, "摄影首页", R.mipmap.club_ic_search_black, "", 0);

        binding.clubPhotoVp.addOnPageChangeListener(mPageChangeListener);
        binding.clubPhotoTab.addOnTabSelectedListener(mTabSelectedListener);
        binding.AppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Offset callbacks can arrive while the activity is tearing down; returning early
                // avoids using the presenter or view model at that point.
                if (mPresenter == null || isFinishing() || isDestroyed()) {
                    return;
                }
                // Other components listening on the Messenger bus under
                // PHOTO_GRAPHY_VERTICAL_OFFSET receive each raw offset, which is zero when
                // expanded and negative as the bar collapses.
                Messenger.getDefault().send(verticalOffset, PHOTO_GRAPHY_VERTICAL_OFFSET);
                mPresenter.setAppBarLayoutOffset(verticalOffset);
                mPhotoViewModel.setVerticalOffset(verticalOffset);
                KLog.d("verticalOffset:-" + verticalOffset);
            }
        });
        mRlViewpager = binding.rlClubActivityPhoto;
        // The empty view covers the pager area and is used for the loading, error and normal
        // states below.
        mEmptyView = new EmptyView(this, mRlViewpager);

        binding.fab.setSubFabList(FabManager.getInstance().generateFabList());
        binding.fab.setOnOpenListener(isOpen->{
            if (null != mPhotoViewModel) {
                mPhotoViewModel.setFabStat(isOpen);
            }
            // Only the day of the month is compared with the stored value, and -1 means nothing is
            // stored, so the sign item is switched to its "sign" icon, title and colour only when
            // a stored day exists and differs from today.
            if (isOpen) { //fab 点击打开是，改变图标
                Time time = new Time();
                time.setToNow();//取当前系统时间
                int day = time.monthDay;
                int signedDay = SharedPreferencesUtils.getData(ClubController.getContext(), "club_sign", "club_sign_stat", -1);
                if (day != signedDay && signedDay != -1) {
                    SignFabIem.getInstance().icon.set(R.mipmap.club_ic_sign);
                    SignFabIem.getInstance().title.set(R.string.club_home_fab_sign);
                    SignFabIem.getInstance().color_2.set(R.color.fab_bg);
                }
                EventApi.FABButtonClick(this);
            }
        });
    }

    public void setFabScrollingVisibility(int v){
        if(binding.fab!=null)
            binding.fab.setScrollingVisibility(v);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The floating menu is closed whenever the screen leaves the foreground, so it is not left
        // open on return.
        binding.fab.close();
    }

    @Override
    protected void initListener() {

        binding.titleBar.setTitleBarClickListener(new TitleBar.TitleBarClickListener() {
            @Override
            public void leftClick() {
                onBackPressed();
            }

            @Override
            public void rightClick() {
                IntentUtils.get().goActivity(PhotoActivity.this, NewSearchActivity.class);
            }

            @Override
            public void centerClick() {

            }
        });

    }

    @Override
    protected void initData() {
        // The loading view is shown first; the presenter's callbacks are expected to replace it
        // once data arrives.
        showLoading();
        mPhotoViewModel = ViewModelProviders.of(this).get(PhotoViewModel.class);
        // A stored result means the activity was recreated. The old collapse state is restored,
        // and the fragments the fragment manager already holds are given to the presenter so the
        // restored pages are reused rather than duplicated.
        if (null != mPhotoViewModel.getResultBean()) {
            setExpanded();
            mPresenter.setResultBean(mPhotoViewModel.getResultBean());
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            mPresenter.setmFragments(new ArrayList<Fragment>(fragments));
        }
        // The photo list is requested on every start, even when a cached result was restored
        // above.
        mPresenter.getPhotoList();

        // Banner data is fetched only when the view model has none cached; otherwise the cached
        // list is rebound directly.
        if (null == mPhotoViewModel.getHeaderDatas()) {
            mPresenter.getAdvertisements();
        } else {
            setHeaderDatas(mPhotoViewModel.getHeaderDatas());
        }

        if (mPhotoViewModel.isFabStat()) {
            // The 100 ms delay gives the floating menu time to be laid out before it is reopened
            // to its saved state.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    showFab(mPhotoViewModel.isFabStat());
                }
            }, 100);
        }

    }



    @Override
    public void showLoading(String msg) {
        // Despite its name, this overload shows the load-error view with the given message, which
        // is what lets setOnClickEmptyErrorListener retry.
        mEmptyView.setEmptyView(this, msg, EmptyType.LOAD_ERROR);
    }

    @Override
    public void showLoading() {
        mEmptyView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        mEmptyView.resetNormalView();
    }

    @Override
    public void onClick(View view) {
    }

    public void onBannerItemClick(HeaderBean entity) {
        if (entity != null) {
            RouterManager.get(this).routeBy(this, entity.getUrl());
            EventApi.get().onAD(AnalyticsData.createByAD(getBaseActivity(), "盖乐世社区:APP:摄影KV", entity.getMonitoringCode()));
            UsabilityLogger.pageLog("ECMC16");
        }
    }

    /**
     * Builds one custom tab per topic, so tabList must hold at least index entries. The parent
     * view of each tab is tagged with its index and given mTabOnClickListener, so a tap on it
     * launches the topic list. The pager keeps index pages offscreen, so all topic pages stay
     * alive.
     */
    @Override
    public void setOffscreenPageLimit(int index, String[] tabList) {
        for (int i = 0; i < index; i++) {
            TabLayout.Tab tab = binding.clubPhotoTab.newTab();
            if (tab != null) {
                tab.setCustomView(getTabView(tabList[i].toString()));
                if (tab.getCustomView() != null) {
                    View parent = (View) tab.getCustomView().getParent();
                    parent.setTag(i);
                    parent.setOnClickListener(mTabOnClickListener);
                }
            }
            binding.clubPhotoTab.addTab(tab, i);
        }

        if (index > 0) {
            // Selecting the saved tab is delayed 100 ms so the tabs just added exist before
            // getTabAt is called; with zero tabs nothing is selected.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.clubPhotoTab.getTabAt(mPhotoViewModel.getTab()).select();
                }
            }, 100);
        }
        binding.clubPhotoVp.setOffscreenPageLimit(index);

    }

    /**
     * Selects the tab at pos and records it in mLastPos and the view model so it survives
     * recreation; an out-of-range pos is ignored because getTabAt returns null.
     */
    private void setTabSelected(int pos) {
        TabLayout.Tab tabAt = binding.clubPhotoTab.getTabAt(pos);
        if (tabAt != null) {
            tabAt.select();
            mLastPos = pos;
            mPhotoViewModel.setTab(pos);
        }
    }

    /**
     * True once the pager has scrolled, which marks a tab selection as coming from a swipe; a tab
     * tap clears it.
     */
    boolean mIsOnPageChange = false;
    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mIsOnPageChange = false;
            // The index comes from the tag set in setOffscreenPageLimit and is passed to
            // PhotoListActivity as "tpoicPos" inside a bundle extra named "bundle".
            final int tpoicPos = (int) v.getTag();
            Intent photoListIntent = new Intent(PhotoActivity.this, PhotoListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("tpoicPos", tpoicPos);
            photoListIntent.putExtra("bundle", bundle);
            startActivity(photoListIntent);
        }
    };

    private TabLayout.OnTabSelectedListener mTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // A selection that did not follow a pager scroll is undone by reselecting mLastPos, so
            // only swipes change the visible tab.
            if (!mIsOnPageChange)
                setTabSelected(mLastPos);

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override
    public void setPhotoListDatas(PhotoForumResultBean resultBean) {
        // The result is only cached in the view model here, so it can be restored by initData and
        // onConfigurationChanged.
        mPhotoViewModel.setResultBean(resultBean);
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType error) {
        // Tapping the error view retries the photo list request and returns to the loading view.
        mPresenter.getPhotoList();
        showLoading();
    }

    /**
     * Sets the banner height to screen width × 211 / 360 as a side effect, then subtracts half the
     * tab bar's measured height and 1. For example, a width of 1080 gives 633, and a tab bar of
     * 120 gives 633 − 60 − 1 = 572. The tab bar must already be measured, or it counts as zero.
     */
    @Override
    public int getBannerMeasuredHeight() {
        int height;
        mBgaBanner.getLayoutParams().height = (ScreenUtil.getScreenWidth(this) * 211) / 360;
        height = mBgaBanner.getLayoutParams().height - (binding.clubPhotoTabContent.getMeasuredHeight() / 2) - 1;
        return height;
    }

    @Override
    public void setBGABannerAutoPlay(boolean b) {

    }


    @Override
    public void setHeaderDatas(List<HeaderBean> headerDatas) {
        mHeaderDatas = headerDatas;
        mPhotoViewModel.setHeaderDatas(headerDatas);
        if (mBgaBanner != null) {
            // With at most one banner item there is nothing to rotate, so auto play is turned off.
            if (headerDatas.size() <= 1)
                mBgaBanner.setAutoPlayAble(false);
            ViewGroup.LayoutParams layoutParams = mBgaBanner.getLayoutParams();
            // The banner height is recomputed from the current screen width with the same 211/360
            // ratio as getBannerMeasuredHeight, so rebinding after a configuration change resizes
            // it.
            layoutParams.height = (ScreenUtil.getScreenWidth(this) * 211) / 360;
            mBgaBanner.setLayoutParams(layoutParams);
            mBgaBanner.setDelegate(new MyBGABanner.Delegate<View, HeaderBean>() {
                @Override
                public void onBannerItemClick(MyBGABanner banner, View itemView, HeaderBean model, int position) {
                    // Banner taps route to the item's URL and log the ad event with its monitoring
                    // code; a null item is ignored.
                    if (model == null)
                        return;
                    RouterManager.get(PhotoActivity.this).routeBy(PhotoActivity.this, model.getUrl());
                    EventApi.get().onAD(AnalyticsData.createByAD(getBaseActivity(), "盖乐世社区:APP:摄影KV", model.getMonitoringCode()));
                    UsabilityLogger.pageLog("ECMC16");
                }
            });
            mBgaBanner.setAdapter(new MyBGABanner.Adapter<ImageView, HeaderBean>() {
                @Override
                public void fillBannerItem(MyBGABanner banner, ImageView itemView, HeaderBean model, int position) {
                    itemView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The same placeholder image is used while loading and on failure, and FIT_XY
                    // stretches each picture to fill the banner.
                    ImageUtils.load(PhotoActivity.this, model.getPicture(), R.mipmap.club_ic_home_noimg02, R.mipmap.club_ic_home_noimg02, itemView);
                }
            });
            mBgaBanner.setData(headerDatas, null);
        }
    }

    public void showFab(boolean isOpen) {
        if (binding.fab != null) {
            if (isOpen) {
                binding.fab.open();
            } else {
                binding.fab.close();
            }
        }

    }


    private View getTabView(String mTabList) {
        View view = LayoutInflater.from(this).inflate(R.layout.club_tab_item_view2, null);
        TextView title = view.findViewById(R.id.club_tab_item_content);
        title.setText(mTabList);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareUtil.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void registerRxBus() {

    }

    @Override
    public void removeRxBus() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public AnalyticsData getAnalyticsData() {
        // No page-view data is produced until the presenter exists.
        if (mPresenter == null) {
            return null;
        }
        return AnalyticsData.createByPageView(this, "盖乐世社区:APP:首页:摄影", null).setPageTypeByStarClub();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebinding or refetching the banner after a configuration change recomputes its height
        // for the new screen width, and setExpanded then rechecks the collapse state against that
        // new height.
        if (null == mPhotoViewModel.getHeaderDatas()) {
            mPresenter.getAdvertisements();
        } else {
            setHeaderDatas(mPhotoViewModel.getHeaderDatas());
        }

        if (null != mPhotoViewModel.getResultBean()) {
            setExpanded();
        }

    }

    @Override
    public void onBackPressedSupport() {
        // The back key closes an open floating menu first and leaves the screen only when the menu
        // is already closed.
        if (binding.fab!=null&&binding.fab.isOpen()){
            binding.fab.close();
        }else {
            super.onBackPressedSupport();
        }
    }

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Any pager scroll marks the next tab selection as pager-driven, so onTabSelected
            // keeps it.
            mIsOnPageChange = true;
        }

        @Override
        public void onPageSelected(int position) {
            setTabSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public void setExpanded() {
        // The tab bar counts as on top when the stored offset has moved at least the banner
        // collapse distance. For example, with a distance of 572, an offset of −600 sets
        // isTabOnTop to true, and the app bar is then collapsed to match; an offset of 0 never
        // collapses it.
        isTabOnTop.set(mPhotoViewModel.getVerticalOffset() <= -getBannerMeasuredHeight());
        KLog.d("isTabOnTop", isTabOnTop.get());
        if (isTabOnTop.get() && mPhotoViewModel.getVerticalOffset() != 0)
            binding.AppBarLayout.setExpanded(false);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ShareUtil.getInstance().onNewIntent(intent);
    }
}
