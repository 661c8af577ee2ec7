/*
 * Shows a paged, staggered grid of posts with topic tabs, three navigation images and, for topic
 * "0", a banner row at the top. A presenter fetches the data. An activity-scoped view model holds
 * the rows, page, topic, tab position, banners, nav entries and seen post ids, so a recreated
 * fragment can rebuild without a request. initView wires the views, then initData either restores
 * from the view model or asks the presenter for the current page. getStarIndexDataSuccess merges
 * new posts, skipping ids already seen, and requests banners on page 1. Pull-to-refresh and tab
 * changes reset to page 1, load-more advances the page, and praise, hide and delete results edit
 * rows in place.
 */
package com.samsung.android.voc.club.ui.main.star.recommend;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding3.view.RxView;
import com.samsung.android.voc.app.home.integration.OneHomeActivity;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.home.HeaderBean;
import com.samsung.android.voc.club.common.base.BaseFragmentForV4;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.clan.navigation.ClanNavigationActivity;
import com.samsung.android.voc.club.ui.friendcommunity.FriendCommunityActivity;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.ui.main.home.HomeIndex;
import com.samsung.android.voc.club.ui.zircle.home.zmes.action.ItemActionType;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesPostBean;
import com.samsung.android.voc.club.ui.zircle.topic.AppBarStateChangeListener;
import com.samsung.android.voc.club.ui.zircle.utils.postupdate.PostUpdateReceiver;
import com.samsung.android.voc.club.utils.ClubDialog;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.IntentUtils;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.club.utils.RecyclerViewNoBugStaggeredGridLayoutManager;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.SpaceItemDecoration;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.club.weidget.ItemZoomRecycleView;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.loadmore.OnLoadMoreListener;
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the presenter's view, as the adapter's item and jump callback (passed as this in
 * initRv) and as the empty view's retry listener.
 */
public class StarSpaceFragment extends BaseFragmentForV4<StarSpacePresenter> implements StarSpaceContract.IView, StarSpaceAction, OnEmptyClickListener {

    private RelativeLayout mRLContent;
    private PtrClassicFrameLayout mRefreshLayout;
    private ItemZoomRecycleView mRv;
    private ImageView _mGoToTop;
    private EmptyView mEmptyView, mBigEmptyView;
    /**
     * Rebuilt on every setEmptyViewHeight call that finds a height to apply; nothing else reads
     * it.
     */
    RelativeLayout.LayoutParams mContentLp;
    private AppBarLayout mAppBarLayout;
    private TabLayout mTab;
    private RecyclerViewNoBugStaggeredGridLayoutManager mLayoutManager;
    private ImageView mIvPhotograph, mIvClan, mIvTopic;
    private StarSpaceAdapter mAdapter;
    private HeaderAndFooterWrapper mWrapAdapter;
    /**
     * True only while the app bar is fully expanded; ptrHandler refuses to start a refresh
     * otherwise.
     */
    private boolean mIsCanRefresh;
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the fragment; only the go-to-top fade-out runnable is posted to it.
     */
    private Handler mHandler = new Handler();
    private Runnable mRunnableFadeOut;
    /**
     * Rows backing the adapter. Page 1 replaces it with a new list, which is handed to the adapter
     * again through setListBeanList, so never hold on to an old reference.
     */
    public List<HomeIndex> starIndexList = new ArrayList<>();
    public List<HeaderBean> mBannerList = new ArrayList<>();
    public List<StarSpaceBean.Topic> mTabList = new ArrayList<>();
    public List<StarSpaceBean.Nav> mNavList = new ArrayList<>();
    private StarSpaceDataViewModel mDataViewModel;

    /**
     * Adapter position of the first laid-out child, refreshed on each scroll state change; it
     * picks the go-to-top scroll speed and is saved to the view model.
     */
    private int mLastPosition;
    /**
     * Topic id sent with every request; "0" is the only value for which insertBanner keeps a
     * banner row.
     */
    private String mTId = "0";
    /**
     * One-based page number; load-more increments it and an empty later page steps it back.
     */
    private int mPage = 1;
    /**
     * Rows requested per page, also used as the length of the range notified after each page.
     */
    private int mRows = 20;
    /**
     * Comma-terminated list of post ids already added, such as "12,34,"; cleared on page 1 so a
     * fresh list can take any id again.
     */
    private String duplicateId = "";
    /**
     * Y positions of the last ACTION_DOWN and ACTION_MOVE on the small empty view, compared on
     * ACTION_UP.
     */
    private float posY = 0;
    private float curPosY = 0;


    /**
     * Applies like or cancel-like updates sent from elsewhere in the app. It scans the rows for
     * the first StarItem whose post id matches, adjusts its count through updatePostPraiseStatus
     * and stops. Other type values change nothing.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                String action = intent.getAction();
                switch (action) {
                    case "POST_UPDATE_ACTION":
                        ZmesPostBean zmesPostBean = (ZmesPostBean) intent.getSerializableExtra(PostUpdateReceiver.POST_UPDATE_DATA);
                        int pId = zmesPostBean.getPId();
                        String type = zmesPostBean.getType();
                        if (mAdapter == null) {
                            return;
                        }
                        if (mAdapter.getListBeanList() == null) {
                            return;
                        }
                        // Banner rows hold a list rather than a StarItem, so the instanceof check
                        // skips them.
                        for (int i = 0; i < mAdapter.getListBeanList().size(); i++) {
                            if (mAdapter.getListBeanList().get(i).getData() instanceof StarSpaceBean.StarItem) {
                                StarSpaceBean.StarItem item = (StarSpaceBean.StarItem) mAdapter.getListBeanList().get(i).getData();
                                if (item.getPId() == pId) {
                                    if (type.equals("LIKE")) {
                                        updatePostPraiseStatus(i, true);
                                    } else if (type.equals("TYPE_CANCEL_LIKE")) {
                                        updatePostPraiseStatus(i, false);
                                    }
                                    // Returns after the first match; duplicateId keeps a post id
                                    // from being added twice, so one match is enough.
                                    return;
                                }

                            }

                        }
                        break;
                }
            }
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_star_space;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, not the fragment, so the saved list and page outlive the
        // fragment's own lifecycle.
        mDataViewModel = ViewModelProviders.of(requireActivity()).get(StarSpaceDataViewModel.class);
    }

    @Override
    public void initView(View view) {
        mRLContent = view.findViewById(R.id.rl_star_space_content);

        mBigEmptyView = new EmptyView(getContext(),view.findViewById(R.id.rl_star_space_root));

        mEmptyView = new EmptyView(getContext(), mRLContent);

        mAppBarLayout = view.findViewById(R.id.club_star_appbar);

        mTab = view.findViewById(R.id.club_star_tab);

        mRefreshLayout = view.findViewById(R.id.ptr_evaluation_discussion);

        mRv = view.findViewById(R.id.club_star_rv);

        _mGoToTop = view.findViewById(R.id.go_to_top);

        mIvPhotograph = view.findViewById(R.id.club_star_iv_photograph);

        mIvClan = view.findViewById(R.id.club_star_iv_clan);

        mIvTopic = view.findViewById(R.id.club_star_iv_topic);
        // initRv must run before any data can arrive, because it creates mAdapter and
        // mWrapAdapter, which initDataList and every presenter callback use.
        initAppBarLayout();
        initEmptyViewTouchListener();
        initRv();
        initPtr();
        initRecyclerViewScrollPositionAndTop();
        registerReceiver();
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("POST_UPDATE_ACTION");
        if (getActivity() != null) {
            // Only broadcasts sent in this process through LocalBroadcastManager reach the
            // receiver; onDestroy unregisters it.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiver, intentFilter);
        }
    }

    private void initAppBarLayout() {
        // Each app bar state change updates the refresh permission and recomputes the empty view
        // height, because the space below the app bar changes as it collapses.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, int offset, State state) {
                if (state == State.EXPANDED) {
                    mIsCanRefresh = true;
                } else {
                    mIsCanRefresh = false;
                }
                setEmptyViewHeight();

            }
        });
    }

    /**
     * Sizes the small empty view to fill the space under the content area. When the content has a
     * positive top, the height is the screen height minus 50dp, minus 60dp, minus the navigation
     * bar height and minus that top. For example, at density 3 on a 2000px screen with a 130px bar
     * and a top of 600px: 2000 - 150 - 180 - 130 - 600 = 940px. That value is stored in the view
     * model. Otherwise the stored value is reused, with 20dp added on big screens.
     */
    public void setEmptyViewHeight() {

        // Nothing to size when the empty view has no inflated view.
        if (mEmptyView == null || mEmptyView.getmView() == null) {
            return;
        }
        if (mRLContent != null && mRLContent.getTop() > 0) {
            int height50 = ScreenUtil.dip2px(getActivity(), 50);
            int height60 = ScreenUtil.dip2px(getActivity(), 60);

            int top = mRLContent.getTop();
            int emptyHeight = ScreenUtil.getScreenHeight(getActivity()) -
                    height50 - height60 - ScreenUtil.getNavigationHeight(getActivity()) - top;
            if (mDataViewModel != null) {
                mDataViewModel.setEmptyViewHeight(emptyHeight);
            }
            mContentLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, emptyHeight);
            mEmptyView.getmView().setLayoutParams(mContentLp);
            return;
        }
        // Reached while the content has no top yet, such as before layout. With no stored height
        // (0 or less), the layout params are left as they are.
        if (mDataViewModel != null && mDataViewModel.getEmptyViewHeight() > 0) {
            if (ScreenUtil.isBigScreen(getActivity())) {
                mContentLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        mDataViewModel.getEmptyViewHeight() + ScreenUtil.dip2px(getActivity(), 20));
            } else {
                mContentLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mDataViewModel.getEmptyViewHeight());
            }
            mEmptyView.getmView().setLayoutParams(mContentLp);
        }
    }

    /**
     * The empty view does not scroll, so a drag on it is read by hand. An upward finger move of
     * the list (finger moving down) of more than 25px expands the app bar: down at y=100 and last
     * move at y=140 gives 40, which expands it. The listener returns true, so it consumes every
     * touch on that view.
     */
    private void initEmptyViewTouchListener() {
        if (mEmptyView.getmView() != null) {
            mEmptyView.getmView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            posY = event.getY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            curPosY = event.getY();
                            break;
                        case MotionEvent.ACTION_UP:
                            float y = curPosY - posY;
                            if (y > 0 && Math.abs(curPosY - posY) > 25) {
                                mAppBarLayout.setExpanded(true);
                            }
                            break;
                        default:
                            break;
                    }
                    return true;
                }
            });
        }
    }

    @Override
    public void initData() {
        initDataList();
    }

    private void initDataList() {
        // Restores only when the saved list has rows and the current page does not exceed the
        // saved page. The fragment starts at page 1, so any saved page of at least 1 qualifies.
        // The topic, page, tabs, nav images and dedup ids are restored together so later requests
        // continue from the saved page.
        if (mDataViewModel.getSaveList() != null && mDataViewModel.getSaveList().size() > 0 && mPage <= mDataViewModel.getCurrentPage()) {
            mTId = mDataViewModel.getTId();
            mPage = mDataViewModel.getCurrentPage();
            mBannerList = mDataViewModel.getBannerSaveList();
            starIndexList = mDataViewModel.getSaveList();
            mTabList = mDataViewModel.getTabSaveList();
            mNavList =  mDataViewModel.getNavList();
            duplicateId = mDataViewModel.getDuplicateId();
            setTopImage(mNavList);
            initTab(mTabList);
            mAdapter.setListBeanList(starIndexList);
            mWrapAdapter.notifyItemRangeChanged(0, starIndexList.size());
            mBigEmptyView.resetNormalView();
            mEmptyView.resetNormalView();
            // Restored content may have come from a state where load-more was turned off, so it is
            // re-enabled here.
            mRefreshLayout.setLoadMoreEnable(true);
        } else {
            getData();
        }
    }

    private void getData() {
        // Asynchronous; the presenter answers through getStarIndexDataSuccess or
        // getStarIndexDataError, using mTId and mPage as they are at call time.
        mPresenter.getStarIndexData(mTId, mPage, mRows);
    }

    private void initPtr() {
        mRefreshLayout.setLoadMoreEnable(true);
        mRefreshLayout.setPtrHandler(ptrHandler);
        mRefreshLayout.getHeader().setLinearLayout();
        mRefreshLayout.setOnLoadMoreListener(loadMoreListener);
    }

    private void initRv() {
        mRv.setActivity(getActivity());
        // Three columns on big screens, two otherwise. Gap strategy 0 is GAP_HANDLING_NONE, so the
        // grid does not move items between spans by itself; the scroll listener invalidates span
        // assignments by hand instead.
        StaggeredGridLayoutManager manager = new RecyclerViewNoBugStaggeredGridLayoutManager(mContext, ScreenUtil.isBigScreen(mContext) ? 3 : 2, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(0);
        // With no item animator, notifyItemChanged redraws a row, such as after a praise change,
        // without a change animation.
        mRv.setItemAnimator(null);
        // Spacing between cells is 12dp on big screens and 5dp otherwise.
        mRv.addItemDecoration(new SpaceItemDecoration(ScreenUtil.isBigScreen(mContext)?ScreenUtil.dip2px(mContext, 12):ScreenUtil.dip2px(mContext, 5)));
        mRv.setLayoutManager(manager);
        mAdapter = new StarSpaceAdapter(getActivity(), starIndexList, this);
        mAdapter.bindJumpUrlAction(this);
        mRv.setOriId(R.id.fl_zmes_cover);
        mRv.setAdapter(mAdapter);
        mWrapAdapter = new HeaderAndFooterWrapper(mAdapter);
        // The wrapper set last replaces the plain adapter as the list's adapter; every notify call
        // in this class goes through the wrapper using indexes into starIndexList.
        mRv.setAdapter(mWrapAdapter);
    }


    private RecyclerView.OnScrollListener scrollListener;

    /**
     * On each scroll state change the listener records the first position, corrects staggered gaps
     * near the top, tells the host activity the new state and shows or schedules hiding of the
     * go-to-top button.
     */
    private void initRecyclerViewScrollPositionAndTop() {

        scrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();
                    if (ScreenUtil.isBigScreen(mContext)) {
                        int[] positions = new int[3];
                        mLayoutManager.findFirstCompletelyVisibleItemPositions(positions);
                        // A fully visible item at position 1 as the first in any span means the
                        // list is back near the top; invalidating span assignments lets the grid
                        // re-lay out and close gaps that GAP_HANDLING_NONE leaves.
                        if (positions[0] == 1 || positions[1] == 1 || positions[2] == 1) {
                            mLayoutManager.invalidateSpanAssignments();
                        }
                    } else {
                        int[] positions = new int[2];
                        mLayoutManager.findFirstCompletelyVisibleItemPositions(positions);
                        if (positions[0] == 1 || positions[1] == 1) {
                            mLayoutManager.invalidateSpanAssignments();
                        }
                    }

                }


                try {
                    // Looks up the public setFabVisibility(Integer) on OneHomeActivity and calls
                    // it on the host with the boxed scroll state. If the host is another activity
                    // or the call fails, the exception is caught and printed, so scrolling still
                    // works.
                    Method method = OneHomeActivity.class.getMethod("setFabVisibility", Integer.class);
                    method.invoke(getActivity(), newState);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                //控制回到顶部按钮的显示与消失
                View topView = mLayoutManager.getChildAt(0);
                if (topView == null) {
                    return;
                }

                // With lastItemPosition fixed at 0, lastOffset is just the negated top of the
                // first child. A top of -120px gives 120, which shows the button; only a top of
                // exactly 0 counts as at the top.
                int lastItemPosition = 0;
                //获取与该view的顶部的偏移量
                int lastOffset = topView.getHeight() * (lastItemPosition) - topView.getTop();
                //列表在顶部时，不显示回到顶部按钮
                if (lastOffset == 0) {
                    // Hides only a button that is visible and fully opaque; a button in any other
                    // state is left alone.
                    if (_mGoToTop.getVisibility() == View.VISIBLE && _mGoToTop.getAlpha() == 1.0f) {
                        _mGoToTop.setVisibility(View.GONE);
                        mHandler.removeCallbacks(mRunnableFadeOut);
                    }
                } else {
                    if (_mGoToTop.getVisibility() == View.GONE) {
                        _mGoToTop.setVisibility(View.VISIBLE);
                    }
                    mHandler.removeCallbacks(mRunnableFadeOut);
                    // Each scroll state change away from the top restarts the timer, so the button
                    // hides 2500 ms after the last one.
                    mHandler.postDelayed(mRunnableFadeOut, 2500);
                }
            }
        };
        mRv.addOnScrollListener(scrollListener);

        initGoToTop();
    }

    private void getPositionAndOffset() {
        // The cast holds because initRv installs a RecyclerViewNoBugStaggeredGridLayoutManager;
        // mLayoutManager is first set here, so the go-to-top click relies on a scroll state change
        // having happened.
        mLayoutManager = (RecyclerViewNoBugStaggeredGridLayoutManager) mRv.getLayoutManager();
        View topView = mLayoutManager.getChildAt(0);
        if (topView != null) {
            mLastPosition = mLayoutManager.getPosition(topView);
        }
    }

    public void initGoToTop() {
        Animation fadeOutAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                _mGoToTop.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mRunnableFadeOut = () -> {
            // The runnable can fire 2.5 s after scheduling, when the host may be finishing or
            // gone, so it checks first.
            if (!isActivityFinished())
                _mGoToTop.setVisibility(View.GONE);
        };

        _mGoToTop.setOnClickListener(v -> {
            // More than 30 rows from the top picks the manager's fast speed, otherwise slow; the
            // speed is set before the scroll call.
            if (mLastPosition > 30) {
                mLayoutManager.setSpeedFast();
            } else {
                mLayoutManager.setSpeedSlow();
            }
            mRv.scrollToPosition(0);
            _mGoToTop.setVisibility(View.GONE);
        });
    }

    /**
     * Rebuilds all tabs from the topic list, storing each topic id as the tab's tag. Selecting the
     * saved position afterwards runs onTabSelected, which resets to page 1 and fetches that topic.
     * If that tab is already selected, TabLayout reports a reselection instead, and that callback
     * does nothing.
     */
    private void initTab(List<StarSpaceBean.Topic> tabList) {
        mTab.removeAllTabs();
        for (int i = 0; i < tabList.size(); i++) {
            TabLayout.Tab tab = mTab.newTab();
            mTab.addTab(tab);
            tab.setCustomView(getTabView(tabList.get(i).getTitle()));
            tab.setTag(tabList.get(i).getTId());
        }

        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                EventApi.addEventLogAdobe("盖乐世社区:APP:星空间:推荐:" + tabList.get(tab.getPosition()));
                // The tag set in the loop above is the topic id; it becomes the request topic and
                // is saved for restoring.
                mTId = String.valueOf(tab.getTag());
                mDataViewModel.setTId(mTId);
                // A new topic starts from page 1 so the success handler replaces the list rather
                // than appending.
                mPage = 1;
                mEmptyView.showLoadingView();
                getData();
                mDataViewModel.setSelectedTabPosition(mTab.getSelectedTabPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        if (mDataViewModel.getSelectedTabPosition() > -1) {
            if (mTab.getTabAt(mDataViewModel.getSelectedTabPosition()) != null) {
                mTab.getTabAt(mDataViewModel.getSelectedTabPosition()).select();
            }
        }

    }

    private View getTabView(String text) {
        // Inflated without a parent because TabLayout attaches the custom view itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.club_star_space_tab, null);
        TextView title = view.findViewById(R.id.club_tv_tab_title);
        title.setText(text);
        return view;
    }

    /**
     * Keeps the banner row, marked with show type 1000, at index 0 only for topic "0". If the row
     * is missing and there are banners, it inserts one. If the row exists, it replaces its data,
     * even with an empty list. Any other topic removes an existing banner row. A null argument
     * becomes an empty list, and the result is always saved to the view model.
     */
    private void insertBanner(List<HeaderBean> headerBeans) {
        mBannerList = headerBeans;
        if(headerBeans == null) {
            mBannerList = new ArrayList<>();
        }
        if (mTId.equals("0")) {
            if (starIndexList.size() == 0 || starIndexList.get(0).getShowType() != 1000) {
                if (mBannerList.size() > 0) {
                    HomeIndex index = new HomeIndex();
                    index.setShowType(1000);
                    index.setPosition(0);
                    index.setData(mBannerList);
                    starIndexList.add(0, index);
                    mWrapAdapter.notifyItemRangeChanged(0, starIndexList.size());
                }

            } else {

                if (starIndexList.get(0).getShowType() == 1000) {
                    starIndexList.get(0).setData(mBannerList);
                    mWrapAdapter.notifyItemChanged(0);
                }
            }
        } else {
            if (starIndexList != null && starIndexList.size() > 0) {
                if (starIndexList.get(0).getShowType() == 1000) {
                    starIndexList.remove(0);
                    mWrapAdapter.notifyItemRangeChanged(0, starIndexList.size());
                }
            }
        }
        mDataViewModel.setBannerSaveList(mBannerList);
    }

    @Override
    protected StarSpacePresenter getPresenter() {
        // Registered through addToPresenters so the base fragment tracks this presenter alongside
        // any others.
        mPresenter = new StarSpacePresenter(getActivity());
        addToPresenters(mPresenter);
        return mPresenter;
    }

    /**
     * The contract's loading and message hooks do nothing here; feedback goes through EmptyView,
     * ProgressDialogUtils and toasts instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void showLoading(String message) {

    }


    @Override
    public void getStarIndexDataSuccess(StarSpaceBean starSpaceBean) {
        // A null data list returns before any view or saved state is touched.
        if (starSpaceBean.getDatalist() == null) {
            return;
        }
        if (starSpaceBean.getNavList() != null) {
            mNavList = starSpaceBean.getNavList();
            mDataViewModel.setNavList(mNavList);
            setTopImage(mNavList);
        }

        mRefreshLayout.setVisibility(View.VISIBLE);
        if (mEmptyView != null) {
            mEmptyView.resetNormalView();
        }
        if (mBigEmptyView != null) {
            mBigEmptyView.resetNormalView();
        }
        // Page 1 discards the seen ids and starts a new row list, then asks for banners; those
        // arrive later through setBannerData and are placed at index 0.
        if (mPage == 1) {
            duplicateId = "";
            starIndexList = new ArrayList<>();
            mWrapAdapter.notifyDataSetChanged();
            mPresenter.getBanner();
        }

        // Load-more is re-enabled optimistically; an empty later page turns it off below.
        stopLoadMore(true);
        // Tabs are built once, from the first response, unless restored tabs already exist.
        if (mTabList.size() == 0) {
            mTabList = starSpaceBean.getTopics();
            initTab(mTabList);
            mDataViewModel.setTabSaveList(mTabList);
        }
        int size = 0;
        if (starSpaceBean.getDatalist() != null && starSpaceBean.getDatalist().size() > 0) {
            size = starIndexList.size();
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(duplicateId);
            for (int i = 0; i < starSpaceBean.getDatalist().size(); i++) {
                StarSpaceBean.StarItem starItem = starSpaceBean.getDatalist().get(i);
                // duplicateId is a comma-terminated id list; match whole ids only
                if (!("," + duplicateId).contains("," + starItem.getPId() + ",")) {
                    stringBuffer.append(starItem.getPId()).append(",");
                    HomeIndex index = new HomeIndex();
                    // Post rows use show type 1001, distinct from the banner row's 1000.
                    index.setShowType(1001);
                    index.setData(starSpaceBean.getDatalist().get(i));
                    starIndexList.add(index);
                }
            }
            duplicateId = stringBuffer.toString();
            mDataViewModel.setDuplicateId(duplicateId);
            // Re-applies the last known banners, so a fresh page-1 list gets its banner row at
            // once when banners were loaded before.
            insertBanner(mBannerList);
        } else {
            // An empty first page shows the no-data view and hides the list. An empty later page
            // steps the page back, so the next load-more asks for the same page again, turns
            // load-more off and shows the finished toast.
            if (mPage == 1) {
                if (mEmptyView != null) {
                    mEmptyView.setEmptyView(this, "", EmptyType.NO_DATA);
                }
                mRefreshLayout.setVisibility(View.GONE);
            } else {

                mPage--;
                stopLoadMore(false);
                toastS(BaseApplication.Companion.getInstance().getString(R.string.club_zmes_load_finish));
                mRefreshLayout.setVisibility(View.VISIBLE);

            }
        }
        // The adapter receives the possibly new list object, and the page, list and last position
        // are saved so initDataList can restore them.
        mAdapter.setListBeanList(starIndexList);
        mDataViewModel.setRecycleScrollPosition(mLastPosition);
        mDataViewModel.setSaveList(mAdapter.getListBeanList());
        mDataViewModel.setCurrentPage(mPage);
        SCareLog.d("http--mLastPosition", "-----" + mLastPosition);
        // Notifies from the old row count onward: mRows rows, plus one for the banner row on topic
        // "0" page 1. For example, page 2 with 21 existing rows notifies 20 rows starting at 21.
        if (mTId.equals("0") && mPage == 1) {
            mWrapAdapter.notifyItemRangeChanged(size, mRows + 1);
        } else {
            mWrapAdapter.notifyItemRangeChanged(size, mRows);
        }
        mRefreshLayout.refreshComplete();
    }


    @Override
    public void getStarIndexDataError(String message) {
        stopLoadMore(false);
        // A failed request hides the list and shows a retry error on both empty views; tapping
        // retry calls setOnClickEmptyErrorListener.
        mRefreshLayout.setVisibility(View.GONE);
        if (mEmptyView != null) {
            mEmptyView.setEmptyView(this, "", EmptyType.LOAD_ERROR);
        }
        if (mBigEmptyView != null) {
            mBigEmptyView.setEmptyView(this, "", EmptyType.LOAD_ERROR);
        }

    }

    @Override
    public void setBannerData(List<HeaderBean> headerData) {
        insertBanner(headerData);
    }

    @Override
    public void showStarSpaceHideSuccess(String msg, int position) {
        ToastUtil.toastS(getContext(), msg);
        // position comes from the adapter row that was acted on; the following range notify
        // rebinds later rows so their positions stay current.
        starIndexList.remove(position);
        mWrapAdapter.notifyItemRemoved(position);
        mWrapAdapter.notifyItemRangeChanged(position, starIndexList.size() - position);
    }

    @Override
    public void showStarSpaceHideError(String msg) {
        ToastUtil.toastS(getContext(), msg);
    }

    @Override
    public void showStarSpaceDeleteSuccess(String msg, int position) {
        ToastUtil.toastS(getContext(), msg);
        starIndexList.remove(position);
        mWrapAdapter.notifyItemRemoved(position);
        mWrapAdapter.notifyItemRangeChanged(position, starIndexList.size() - position);
    }

    @Override
    public void showStarSpaceDeleteError(String msg) {
        ToastUtil.toastS(getContext(), msg);
    }

    @Override
    public void showCancelPraiseSuccess(String msg, final int position) {
        // Closes the progress dialog opened in itemAction before updating the row.
        ProgressDialogUtils.stopLoading();
        toastS(msg);
        updatePostPraiseStatus(position, false);
    }

    @Override
    public void showCancelPraiseError(String msg) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.toastS(getContext(), msg);
    }

    /**
     * Passing false stops further load-more requests until it is re-enabled.
     */
    public void stopLoadMore(boolean isCanLoadMore) {
        mRefreshLayout.loadMoreComplete(isCanLoadMore);
    }

    @Override
    public void jumpDetail(StarSpaceBean.StarItem starItem, int position) {
        RouterManager.get(mContext).routeBy(this, starItem.getUrl());
    }

    @Override
    public void itemAction(ItemActionType itemActionType, int position, StarSpaceBean.StarItem dataBean) {
        switch (itemActionType) {
            case ITEM_ACTION_PRAISE://点赞
                // The progress dialog is stopped by the matching success or error callback.
                ProgressDialogUtils.showLoading(getActivity(), getString(R.string.club_forumlist_Under_processing), false);
                UsabilityLogger.eventLog("SBSC12", "ECMC79");
                mPresenter.getStarSpacePraise(dataBean.getPId(), position);
                break;
            case ITEM_ACTION_CANCEL_PRAISE:
                ProgressDialogUtils.showLoading(getActivity(), getString(R.string.club_forumlist_Under_processing), false);
                mPresenter.cancelPraise(dataBean.getPId(), position);
                break;
            case ITEM_ACTION_HIDE_POST://隐藏帖子
                UsabilityLogger.eventLog("SBSC12", "ECMC84");
                createDialog(false, dataBean, position);
                break;
            case ITEM_ACTION_DELETE_POST://删除帖子
                UsabilityLogger.eventLog("SBSC12", "ECMC83");
                createDialog(true, dataBean, position);
                break;
            default:
                break;
        }
    }

    @Override
    public void jumpFriendCommunityAction(StarSpaceBean.StarItem starItem, int position) {
        Intent intent = new Intent(getActivity(), FriendCommunityActivity.class);
        Bundle bundle = new Bundle();
        // The author id is parsed with Integer.valueOf, so it must be a decimal integer string.
        bundle.putInt("id", Integer.valueOf(starItem.getAuthorId()));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void jumpMineAction(int uid) {
        RouterManager.get(mContext).routeAll(mContext, this, "/friendgalaxy/" + uid);
    }

    @Override
    public void jumpLoginAction() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        getActivity().startActivity(intent);

    }

    /**
     * 删除或隐藏帖子的确认弹窗
     */
    private void createDialog(final boolean isDelete, final StarSpaceBean.StarItem starItem, final int position) {
        final ClubDialog singleBtnDialog = new ClubDialog(getActivity(), 0, 1);
        singleBtnDialog.setConfirmBtnText(BaseApplication.Companion.getInstance().getString(R.string.club_zmes_dialog_confirm));
        singleBtnDialog.setCancelBtnText(BaseApplication.Companion.getInstance().getString(R.string.club_zmes_dialog_cancel));
        singleBtnDialog.setContent(BaseApplication.Companion.getInstance().getString(isDelete ? R.string.club_zmes_dialog_delete_content : R.string.club_zmes_dialog_hide_content));
        singleBtnDialog.setTitle(BaseApplication.Companion.getInstance().getString(R.string.club_zmes_dialog_title));
        singleBtnDialog.show();
        singleBtnDialog.setConfirmAndCancelListener(new ClubDialog.ConfirmAndCancelListener() {
            @Override
            public void doAterConfirm() {
                singleBtnDialog.dismiss();
                // Confirm sends the delete or hide request with the row position; the success
                // callback removes that same position from the list.
                if (isDelete) {
                    mPresenter.getStarSpaceDelete(starItem.getPId(), position);

                } else {
                    mPresenter.getStarSpaceHide(starItem.getPId(), position);
                }
            }

            @Override
            public void doAterCencel() {
                singleBtnDialog.dismiss();

            }
        });
    }

    @Override
    public void showStarSpacePraiseSuccess(String msg, int position) {
        ProgressDialogUtils.stopLoading();
        updatePostPraiseStatus(position, true);
    }

    /**
     * Requires that the row at position holds a StarItem, since the data is cast. Adding
     * increments the count; removing decrements it but never below 0, so a count of 0 stays 0.
     * Only that row is redrawn.
     */
    public void updatePostPraiseStatus(int position, boolean isAdd) {
        StarSpaceBean.StarItem starItem = (StarSpaceBean.StarItem) mAdapter.getListBeanList().get(position).getData();
        if (isAdd) {
            starItem.setPraises(starItem.getPraises() + 1);
            starItem.setHasPraised();
        } else {
            starItem.setPraises(starItem.getPraises() > 0 ? starItem.getPraises() - 1 : 0);
            starItem.setCancelPraised();
        }
        mWrapAdapter.notifyItemChanged(position);

    }

    @Override
    public void showStarSpacePraiseError(String msg) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.toastS(getContext(), msg);

    }

    private PtrDefaultHandler ptrHandler = new PtrDefaultHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // A refresh starts only when the app bar is expanded and the list cannot scroll
            // further up.
            return mIsCanRefresh && !mRv.canScrollVertically(-1);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // Page 1 makes the success handler rebuild the list and reload banners.
            mPage = 1;
            getData();
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void loadMore() {
            // The page is incremented before the request; an empty response steps it back.
            mPage++;
            getData();
        }
    };

    @Override
    public void setOnClickEmptyErrorListener(EmptyType emptyType) {
        // Clears the rows and the view model's saved data first, so initDataList fetches page 1
        // instead of restoring.
        starIndexList.clear();
        mEmptyView.showLoadingView();
        mPage = 1;
        mDataViewModel.clearSaveData();
        initDataList();
    }

    /**
     * A missing activity counts as finished, so callers treat a detached fragment like a closing
     * one.
     */
    public boolean isActivityFinished() {
        if ((getActivity() == null)) {
            return true;
        } else {
            return getActivity().isFinishing() || getActivity().isDestroyed();
        }
    }

    /**
     * With fewer than three nav entries, the three images use bundled drawables (fold variants on
     * big screens) and fixed routes. Otherwise the first three entries supply each image URL, fold
     * or ordinary by screen size, and each target URL. throttleFirst ignores further taps on the
     * same image within one second.
     */
    @SuppressLint("CheckResult")
    private void setTopImage(List<StarSpaceBean.Nav> navlist) {
        // three navigation entries are read below
        if (navlist == null || navlist.size()<3) {
            ImageUtils.loadCornersPic(getActivity(), ScreenUtil.isBigScreen(getActivity()) ? R.drawable.club_iv_star_photograph_fold : R.drawable.club_iv_star_photograph, R.mipmap.club_ic_home_noimg02, R.mipmap.club_ic_home_noimg02, mIvPhotograph, 5);
            ImageUtils.loadCornersPic(getActivity(), ScreenUtil.isBigScreen(getActivity()) ? R.drawable.club_iv_star_clan_fold : R.drawable.club_iv_star_clan, R.mipmap.club_ic_home_noimg02, R.mipmap.club_ic_home_noimg02, mIvClan, 5);
            ImageUtils.loadCornersPic(getActivity(), ScreenUtil.isBigScreen(getActivity()) ? R.drawable.club_iv_star_topic_fold : R.drawable.club_iv_star_topic, R.mipmap.club_ic_home_noimg02, R.mipmap.club_ic_home_noimg02, mIvTopic, 5);
            RxView.clicks(mIvPhotograph).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                RouterManager.get(mContext).routeAll(mContext, StarSpaceFragment.this, "/photoindex");
            });
            RxView.clicks(mIvClan).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                IntentUtils.get().goActivity(getActivity(), ClanNavigationActivity.class);
            });
            RxView.clicks(mIvTopic).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
                RouterManager.get(mContext).routeAll(mContext, StarSpaceFragment.this, "/event/topic2304001");
            });
            return;
        }
        StarSpaceBean.Nav nav0 = navlist.get(0);
        String url0 = ScreenUtil.isBigScreen(getActivity()) ? nav0.getFoldModelImg() : nav0.getOrdinaryModelImg();
        ImageUtils.loadCornersPic(getActivity(), url0, R.mipmap.club_ic_home_noimg02,R.mipmap.club_ic_home_noimg02,  mIvPhotograph, 5);

        StarSpaceBean.Nav nav1 = navlist.get(1);
        String url1 = ScreenUtil.isBigScreen(getActivity()) ? nav1.getFoldModelImg() : nav1.getOrdinaryModelImg();
        ImageUtils.loadCornersPic(getActivity(), url1, R.mipmap.club_ic_home_noimg02, R.mipmap.club_ic_home_noimg02, mIvClan, 5);

        StarSpaceBean.Nav nav2 = navlist.get(2);
        String url2 = ScreenUtil.isBigScreen(getActivity()) ? nav2.getFoldModelImg() : nav2.getOrdinaryModelImg();
        ImageUtils.loadCornersPic(getActivity(), url2, R.mipmap.club_ic_home_noimg02, R.mipmap.club_ic_home_noimg02, mIvTopic, 5);

        RxView.clicks(mIvPhotograph).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            RouterManager.get(mContext).routeAll(mContext, StarSpaceFragment.this,nav0.getUrl());
        });
        RxView.clicks(mIvClan).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            RouterManager.get(mContext).routeAll(mContext, StarSpaceFragment.this,nav1.getUrl());
        });
        RxView.clicks(mIvTopic).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> {
            RouterManager.get(mContext).routeAll(mContext, StarSpaceFragment.this,nav2.getUrl());
        });



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null && mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);
        }
    }
}
