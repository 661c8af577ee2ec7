/*
 * Shows the club home feed: a staggered grid whose rows hold a banner header, a notice card,
 * category icons and paged post items, all kept in homeIndexList and shown through
 * HomeRecycleAdapter1 wrapped by HeaderAndFooterWrapper. initData either restores the list from
 * the activity-scoped HomeDataViewModel or asks HomeFramentPresenter for advertisements, the first
 * page and the icons. The presenter answers through setHeaderData, setHomeData and
 * setMainicondata, which rewrite rows and notify wrapAdapter. Pull-to-refresh resets page to 1,
 * and load-more advances it once per outstanding request. RxBus events, a local praise broadcast
 * and survey data from HomeFramentViewModel set flags or patch rows; upDateUI reloads the whole
 * feed after a login or logout.
 */
package com.samsung.android.voc.club.ui.main.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.voc.app.home.integration.OneHomeActivity;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.home.HeaderBean;
import com.samsung.android.voc.club.bean.home.HomeCenterBean1;
import com.samsung.android.voc.club.bean.home.HomeMsgBean;
import com.samsung.android.voc.club.bean.home.HomeSurveyModel;
import com.samsung.android.voc.club.bean.home.HomeSurveyModelKt;
import com.samsung.android.voc.club.bean.home.MainIconDataResultBean;
import com.samsung.android.voc.club.bean.home.OnGalaxyShopCardItemUpdate;
import com.samsung.android.voc.club.bean.home.ShopCardItem;
import com.samsung.android.voc.club.bean.home.SignBean;
import com.samsung.android.voc.club.bean.home.SignStats;
import com.samsung.android.voc.club.bean.home.UserBasicInfoBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.ConstantKey;
import com.samsung.android.voc.club.common.DiskLruCacheHelper;
import com.samsung.android.voc.club.common.KLog;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BaseFragmentForV4;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.fab.FabManager;
import com.samsung.android.voc.club.fab.MissionTodayFabItem;
import com.samsung.android.voc.club.fab.SignFabIem;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.hybird.base.BlueToastUtil;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.utils.PostDraftUtil;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.club.utils.RecyclerViewUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.club.weidget.floatingbutton.MultiFloatingActionButton;
import com.samsung.android.voc.club.weidget.home.MyStaggerGrildLayoutManager;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.loadmore.OnLoadMoreListener;
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.ActivityUtils;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.libwrapper.util.PlatformUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页推荐页面处理
 */
public class HomeFrament extends BaseFragmentForV4<HomeFramentPresenter>
        implements HomeFramentContact.IView,
        View.OnClickListener, OnEmptyClickListener, HomeRecycleAdapter1.LikeClickListener, OnGalaxyShopCardItemUpdate {

    /**
     * Tag for the lifecycle log lines in onDestroyView and onDestroy.
     */
    private static final String LOG_TAG = "HomeFrament";

    /**
     * Tag for the shop card update log lines in updateShopCardItem.
     */
    private static final String TAG = "SHOPCARDITEM";

    /**
     * Page size sent with every getindexdata request: first load, refresh, load-more and retry.
     */
    private static final int ROWS = 20;

    /**
     * Key passed to getAdvertisements whenever the banner header is requested.
     */
    private static final String CODE = "NewVersion_KV";

    /**
     * Filled by getVersionName in the first-load branch of initData and in upDateUI; the main icon
     * request runs only when it is non-empty, so after a restore from the view model a refresh
     * skips icons until upDateUI runs.
     */
    private String versionCode;

    /**
     * True while a load-more page request is outstanding. loadMore advances page only when this is
     * false, so repeated pulls before a response re-request the same page. setHomeData uses it to
     * choose append or replace.
     */
    private boolean isAdd = false;
    /**
     * Set by pull-to-refresh and cleared when banner or list data arrives; postDelayedUserInfo
     * keeps waiting while it is true.
     */
    private boolean isRefresh = false;

    private GsonBuilder builder;
    private Gson gson;
    /**
     * Banner list after surveys are merged in; sent to the host and stored in row 0.
     */
    public List<HeaderBean> headerBeans;
    /**
     * Survey banners converted from HomeSurveyModel; null means none loaded yet, which makes a
     * refresh request them.
     */
    private List<HeaderBean> mHeaderSurveyBeanList;
    /**
     * Feed rows. Row 0 holds banners, row 2 is read as the notice card by the RxBus handler, and
     * row 4 holds category icons in setMainicondata and showMsgDot.
     */
    public List<HomeIndex> homeIndexList = new ArrayList<>();
    /**
     * Category icons, rebuilt by getcategoryData from the cache or five defaults and replaced by
     * setMainicondata when the server returns 4 or 5 icons.
     */
    private List<MainIconDataResultBean> homeCategories;

    /**
     * Built lazily by getPresenter; methods that read this field directly need getPresenter to
     * have run first.
     */
    private HomeFramentPresenter mPresenter;
    /**
     * Both view models are scoped to the host activity, so cached feed data outlives a recreated
     * fragment.
     */
    private HomeFramentViewModel mViewModel;
    private HomeDataViewModel mHomeDataViewModel;

    /**
     * 1-based page index. Refresh, retry and login changes reset it to 1; showMsg uses page == 1
     * to choose a full error view over a toast.
     */
    private int page;

    private HomeRecycleAdapter1 homeRecycleAdapter;

    /**
     * The RecyclerView's actual adapter, so every change notification goes through it, not through
     * homeRecycleAdapter.
     */
    private HeaderAndFooterWrapper wrapAdapter;
    private PtrClassicFrameLayout club_home_refreshLayout;
    private EmptyView mEmptyView;
    private RelativeLayout club_home_fragment_fy;
    private MyStaggerGrildLayoutManager mMyStaggerGrildLayoutManager;
    /**
     * The two RxBus subscriptions made in initData; both are disposed in onDestroy.
     */
    private Disposable mDisposable, mDisposable_m;

    //刷新的时候是否完全刷新，真正的刷新
    private boolean resetFlag = false;
    //刷新的时候是否完全刷新，真正的刷新登陆
    private boolean resetFlag_login = false;
    //刷新的时候是否完全刷新，真正的刷新loginOut
    private boolean resetFlag_loginOut = false;

    private boolean mOnResume = false;

    /**
     * Handler on the looper of the thread that builds the fragment; it schedules the back-to-top
     * fade-out.
     */
    private Handler mHandler = new Handler();

    private RecyclerView mRecyclerView;

    private MultiFloatingActionButton mFab;

    private Animation mFadeOutAnim;
    private Animation mFadeInAnim;
    private Runnable mRunnableFadeOut;
    /**
     * Back-to-top button: shown while the list is scrolled away from the top, faded out after 2500
     * ms without a new scroll state.
     */
    private ImageView go_to_top;
    private ClubHomeFragmentListener clubHomeFragmentListener;
    /**
     * Top of the first attached child and its adapter position, captured on every scroll state
     * change; lastPosition > 30 picks the fast back-to-top speed.
     */
    private int lastOffset;
    private int lastPosition;

    /**
     * Keeps draft upload to one attempt; saved to and restored from HomeDataViewModel with the
     * feed.
     */
    private boolean isDraftUploaded = false;
    private ProgressDialog mProgressDialog;

    /**
     * Unread-message flag from the last user info response, pushed to the category row by
     * showMsgDot.
     */
    private boolean mIsShowMsgDot = false;


    /**
     * Implemented by the host activity (enforced in onAttach); it gets the merged banner list each
     * time updateBannerBeans runs.
     */
    public interface ClubHomeFragmentListener {
        void showMessage(List<HeaderBean> headerBeans);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.club_frament_home;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view models must exist before the observer below is registered; requireActivity
        // throws if the fragment is not attached.
        onInitialViewModel();
        // 调研数据返回后刷新头部数据源
        mViewModel.getHeaderSurveyListData().observe(this, surveyBeanList -> {
            // The observer is bound to the fragment's lifecycle. updateBannerBeans ignores a null
            // headerBeans, so survey data that arrives before the banners waits for the next
            // banner response.
            mHeaderSurveyBeanList = surveyBeanList;
            updateBannerBeans(headerBeans);
        });
    }

    /**
     * 记录当前第一个可见条目的位置和偏移
     */
    private void getPositionAndOffset() {
        // The cast relies on initView having installed a MyStaggerGrildLayoutManager.
        final MyStaggerGrildLayoutManager layoutManager = (MyStaggerGrildLayoutManager) mRecyclerView
                .getLayoutManager();
        // Child 0 is the first attached view, which may be partly scrolled off; its getTop is then
        // negative.
        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            lastOffset = topView.getTop();

            lastPosition = layoutManager.getPosition(topView);
            KLog.d("aa", lastPosition);

            // Near the top (position 0 to 2), upDateUI runs any reload left pending by a login or
            // logout.
            if (lastPosition <= 2) {
                upDateUI(mRecyclerView, true);
            }
        }
    }

    private void scrollToPosition() {
        if (mRecyclerView.getLayoutManager() != null && lastPosition >= 0) {
            ((MyStaggerGrildLayoutManager) mRecyclerView.getLayoutManager())
                    .scrollToPositionWithOffset(lastPosition, lastOffset);
        }
    }

    @SuppressLint({"ResourceAsColor"})
    @Override
    public void initView(View view) {
        go_to_top = view.findViewById(R.id.go_to_top);
        club_home_fragment_fy = view.findViewById(R.id.club_home_fragment_fy);
        mEmptyView = new EmptyView(getActivity(), club_home_fragment_fy);
        club_home_refreshLayout = view.findViewById(R.id.club_home_refreshLayout);
        mProgressDialog = new ProgressDialog(mContext);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        homeRecycleAdapter = new HomeRecycleAdapter1(getContext(), this, this);
        // Three columns on big screens, two otherwise; the arrays in the scroll listener are sized
        // to match.
        mMyStaggerGrildLayoutManager = new MyStaggerGrildLayoutManager(mContext, ScreenUtil.isBigScreen(mContext) ? 3 : 2, RecyclerView.VERTICAL);
        mMyStaggerGrildLayoutManager.setSpeedSlow();
        // Zero is StaggeredGridLayoutManager's GAP_HANDLING_NONE, so columns are not rebalanced
        // automatically; the scroll listener calls invalidateSpanAssignments instead.
        mMyStaggerGrildLayoutManager.setGapStrategy(0);

        mRecyclerView.setLayoutManager(mMyStaggerGrildLayoutManager);

        // No item animator, so notifyDataSetChanged and notifyItemChanged redraw rows without
        // change animations.
        mRecyclerView.setItemAnimator(null);
        wrapAdapter = new HeaderAndFooterWrapper(homeRecycleAdapter);
        mRecyclerView.setAdapter(wrapAdapter);
        mRecyclerView.addItemDecoration(ScreenUtil.isBigScreen(mContext) ? new HomeItemDecoration(getContext(), 8, 6) : new HomeItemDecoration(getContext(), 8, 2.5f));
        // Load-more stays off until a page arrives in setHomeData or a cached list is restored in
        // initData.
        club_home_refreshLayout.setLoadMoreEnable(false);
        club_home_refreshLayout.setPtrHandler(ptrHandler);
        club_home_refreshLayout.setOnLoadMoreListener(loadMoreListener);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Scroll callbacks can still arrive while the host is finishing; both getActivity
                // and the layout manager are needed below.
                if (isActivityFinished()) return;
                if (recyclerView.getLayoutManager() == null) return;

                getPositionAndOffset();

                // Each column's first fully visible position is checked; a value from 1 to 13 (big
                // screen) or 1 to 11 forces the spans to be reassigned. Example: into = {0, 5} on
                // a phone, and 5 is in range, so the layout rebalances. NO_POSITION (-1) and 0 are
                // skipped.
                if (ScreenUtil.isBigScreen(mContext)) {
                    int[] into = new int[3];
                    mMyStaggerGrildLayoutManager.findFirstCompletelyVisibleItemPositions(into);
                    //判断是否需要重新布局  adapter
                    for (int i = 0; i < 3; i++) {
                        if (into[i] > 0 && into[i] <= 13) {
                            mMyStaggerGrildLayoutManager.invalidateSpanAssignments();
                            break;
                        }
                    }
                } else {
                    int[] into = new int[2];
                    mMyStaggerGrildLayoutManager.findFirstCompletelyVisibleItemPositions(into);
                    //判断是否需要重新布局  adapter
                    for (int i = 0; i < 2; i++) {
                        if (into[i] > 0 && into[i] <= 11) {
                            mMyStaggerGrildLayoutManager.invalidateSpanAssignments();
                            break;
                        }
                    }
                }

                // 通知宿主页面根据滚动状态显示或隐藏 Fab
                try {
                    // The public setFabVisibility(Integer) method of OneHomeActivity is found by
                    // reflection and called on the host with the new scroll state. A missing
                    // method or a host of another type throws, and the exception is only printed.
                    Method method = OneHomeActivity.class
                            .getMethod("setFabVisibility", Integer.class);
                    method.invoke(getActivity(), newState);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                KLog.d("recyclerView", newState);

                View firstVisibleChildView = recyclerView.getLayoutManager()
                        .getChildAt(0);
                if (firstVisibleChildView == null) {
                    return;
                }

                // 第一个条目的高度
                int itemHeight = firstVisibleChildView.getHeight();

                SCareLog.d("HomeFragment->itemHeight: " + itemHeight);
                // itemHeight * 0 is always 0, so mOffsets is just the negated top of the first
                // attached child. Example: top -120 gives 120, which shows the button; top 0 gives
                // 0.
                int mOffsets = itemHeight * 0 - firstVisibleChildView.getTop();
                SCareLog.d("HomeFragment->mOffsets: " + mOffsets);

                // The button is hidden only when it is fully opaque, and the pending fade is
                // cancelled with it.
                if (mOffsets == 0) {
                    if (go_to_top.getVisibility() == View.VISIBLE && go_to_top.getAlpha() == 1) {
                        go_to_top.setVisibility(View.GONE);
                        mHandler.removeCallbacks(mRunnableFadeOut);
                    }
                    SCareLog.d("HomeFragment->mOffsets == 0");
                } else {
                    if (go_to_top.getVisibility() == View.GONE) {
                        go_to_top.setVisibility(View.VISIBLE);
                    }
                    // Every scroll state change away from the top restarts the 2500 ms timer, so
                    // the fade starts only after the list has been idle that long.
                    mHandler.removeCallbacks(mRunnableFadeOut);
                    mHandler.postDelayed(mRunnableFadeOut, 2500);
                }

            }
        });
        // Creates the fade runnable the listener above posts, and wires the back-to-top click.
        initGoToTop();
        registerReceiver();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts polling for FAB items and asks for user info, which sets the unread-message dot.
        postDelayedFab();
        getPresenter().getLoginUserInfo();
    }

    /**
     * Listens through the activity's LocalBroadcastManager for praise changes made on other
     * screens; the receiver is removed in onDestroy.
     */
    private void registerReceiver() {
        IntentFilter likeIntentFilter = new IntentFilter();
        likeIntentFilter.addAction("key_praise_update_action");
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                    mBroadcastReceiver, likeIntentFilter);
        }
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }

            String action = intent.getAction();

            switch (action) {
                case "key_praise_update_action":
                    // The post id is sent as a decimal string and parsed before the matching row
                    // is looked up.
                    String result = intent
                            .getStringExtra("key_post_id");
                    boolean isPraised = intent.getBooleanExtra(
                            "key_is_praised", false);
                    Integer postId = Integer.parseInt(result);
                    updatePostLikeStatusById(postId, isPraised);
                    break;
                default:
                    break;
            }
        }
    };

    private PtrDefaultHandler ptrHandler = new PtrDefaultHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                         View header) {
            // Pull-to-refresh may start only when the list cannot scroll further up, i.e. it is at
            // the top.
            return !mRecyclerView.canScrollVertically(-1);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // Refresh sends the full request set again; stopRefresh runs right away, so the header
            // collapses without waiting for responses while isRefresh stays true until data
            // arrives.
            page = 1;
            mPresenter.getAdvertisements(CODE);
            mPresenter.getindexdata(page, ROWS, DeviceInfo.getModelName(), DeviceInfo.getAndroidVersion(), DeviceInfo.getHeaderCH(ClubController.getContext()) == null ? "" : DeviceInfo.getHeaderCH(ClubController.getContext()));
            getcategoryData();
            if (!TextUtils.isEmpty(versionCode)) {
                String codeType = "other";
                if (PlatformUtils.isSamsungDevice()) {
                    codeType = "samsung";
                } else {
                    codeType = "other";
                }
                mPresenter.getMainicondata(versionCode, 1, codeType);
            }
            // Surveys are asked for only if none have loaded; the view models are created again
            // here if onCreate has not set them.
            if (mHeaderSurveyBeanList == null) {
                if (mViewModel == null) {
                    onInitialViewModel();
                }
                mViewModel.requestSurvey(getActivity());
            }
            isRefresh = true;

            stopRefresh();
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void loadMore() {
            // page advances only for the first pull of a pending request. Example: page 2, isAdd
            // false, so page becomes 3; a second pull before the response asks for page 3 again.
            if (!isAdd) {
                page++;
                isAdd = true;
            }
            mPresenter.getindexdata(page, ROWS, DeviceInfo.getModelName(), DeviceInfo.getAndroidVersion(), DeviceInfo.getHeaderCH(ClubController.getContext()) == null ? "" : DeviceInfo.getHeaderCH(ClubController.getContext()));
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        //已登录时查询签到状态
        if (LoginUtils.getmUserBean() != null
                && LoginUtils.getmUserBean().getUserinfo() != null
                && LoginUtils.getmUserBean().getUserinfo().getUId() > 0) {
            // Sign state is queried only for a logged-in user with a positive uid; the answer
            // comes back in setSignStat.
            int uid = LoginUtils.getmUserBean().getUserinfo().getUId();
            mPresenter.getIssign(uid);
        }

        if (homeRecycleAdapter != null) {
            // An empty list means the first load has not finished, so no extra requests are made
            // here.
            if (homeIndexList.size() == 0)//数据为空，不重新设置数据
                return;
            // Reloads the feed if a login or logout flag was set while the fragment was paused,
            // then refreshes user info and the layout.
            upDateUI(mRecyclerView, resetFlag);
            getPresenter().getLoginUserInfo();
            mRecyclerView.requestLayout();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SCareLog.i(LOG_TAG, "onDestroyView call");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SCareLog.i(LOG_TAG, "onDestroy call");
        // Both RxBus subscriptions and the broadcast receiver are released only here, not in
        // onDestroyView.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mDisposable_m != null && !mDisposable_m.isDisposed()) {
            mDisposable_m.dispose();
        }
        if (getActivity() != null && mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity())
                    .unregisterReceiver(mBroadcastReceiver);
        }
    }

    private void upDateUI(RecyclerView recyclerView, boolean resetFlag) {
        // A login or logout resends every request from page 1 and then clears both flags, so each
        // change triggers one reload.
        if (resetFlag_login || resetFlag_loginOut) {//用户登录或者退出都刷新首页
            getcategoryData();
            mPresenter.setDataForDefult();
            page = 1;
            mPresenter.getAdvertisements(CODE);
            mPresenter.getindexdata(page, ROWS, DeviceInfo.getModelName(), DeviceInfo.getAndroidVersion(), DeviceInfo.getHeaderCH(ClubController.getContext()) == null ? "" : DeviceInfo.getHeaderCH(ClubController.getContext()));
            versionCode = getVersionName();
            if (!TextUtils.isEmpty(versionCode)) {
                String codeType = "other";
                if (PlatformUtils.isSamsungDevice()) {
                    codeType = "samsung";
                } else {
                    codeType = "other";
                }
                mPresenter.getMainicondata(versionCode, 1, codeType);
            }
            resetFlag_loginOut = false;
            resetFlag_login = false;

        }


    }

    @Override
    public void initData() {
        // gson is built first because getcategoryData and setMainicondata use it.
        builder = new GsonBuilder();
        gson = builder.create();
        // A non-empty cached list restores page, rows and draft flag without any network request;
        // otherwise the first page is requested.
        if (mHomeDataViewModel.getHomeIndexList() != null && mHomeDataViewModel.getHomeIndexList().size() > 0) {
            page = mHomeDataViewModel.getmPage();
            homeIndexList = mHomeDataViewModel.getHomeIndexList();
            isDraftUploaded = mHomeDataViewModel.isDraftUploaded();
            homeRecycleAdapter.setDataList(homeIndexList);
            wrapAdapter.notifyDataSetChanged();
            mEmptyView.resetNormalView();
            // With a cached list this only reloads if a login or logout flag is pending.
            upDateUI(mRecyclerView, true);
            //可以上拉加载
            club_home_refreshLayout.setLoadMoreEnable(true);
        } else {
            // First-load path: icons from cache or defaults, then banners, page 1 and icons from
            // the server, plus a user info poll once rows exist.
            getcategoryData();
            mPresenter.setDataForDefult();
            page = 1;
            mPresenter.getAdvertisements(CODE);
            mPresenter.getindexdata(page, ROWS, DeviceInfo.getModelName(), DeviceInfo.getAndroidVersion(), DeviceInfo.getHeaderCH(ClubController.getContext()) == null ? "" : DeviceInfo.getHeaderCH(ClubController.getContext()));
            versionCode = getVersionName();
            postDelayedUserInfo();
            if (!TextUtils.isEmpty(versionCode)) {
                String codeType = "other";
                if (PlatformUtils.isSamsungDevice()) {
                    codeType = "samsung";
                } else {
                    codeType = "other";
                }
                mPresenter.getMainicondata(versionCode, 1, codeType);
            }
        }

        // Home message events: a URL is routed, nid -2 marks the feed for reset, type 5 marks a
        // login, and a notice newer than or equal to row 2's notice marks a reset.
        mDisposable = RxBus.getDefault().toObservable(HomeMsgBean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Consumer<HomeMsgBean>() {
                    @Override
                    public void accept(HomeMsgBean homeMsgBean) {
                        if (homeMsgBean != null && homeMsgBean.getUrl() != null)
                            RouterManager.get(getContext()).routeBy(HomeFrament.this, homeMsgBean.getUrl());

                        if (homeMsgBean != null && homeMsgBean.getNid() == -2) {
                            resetFlag = true;
                        }
                        // Row 2 is cast to NotieBean. Example: card nid 10, message nid 12, and 10
                        // <= 12, so resetFlag becomes true.
                        if (homeMsgBean != null && homeIndexList.size() > 2 && homeIndexList.get(2).getData() != null) {
                            //更新卡片消息信息，为了在点击的时候方便跳转
                            ConstantKey.KEY_HOME_MINE_ID = homeMsgBean.getNid();
                            homeRecycleAdapter.notifyDataSetChanged();

                            //如果收到的通知id不小于当前卡片的通知id，标记需要刷新
                            HomeCenterBean1.NotieBean notieListBean = ((HomeCenterBean1.NotieBean) homeIndexList.get(2).getData());
                            if (notieListBean.getNid() <= homeMsgBean.getNid()) {
                                resetFlag = true;
                                mOnResume = true;
                            }
                        }
                        if (homeMsgBean != null && homeMsgBean.getType() == 5) {
                            resetFlag_login = true; //获取登陆状态
                        }
                        if (mDisposable != null && mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                    }
                });

        // Plain string events set the login or logout flag, which upDateUI consumes on the next
        // onResume or scroll near the top.
        mDisposable_m = RxBus.getDefault().toObservable(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        if (s != null) {
                            if (s.equals("loginSuccess"))
                                resetFlag_login = true; //登陆成功账号刷新
                            if (s.equals("logoutSuccess"))
                                resetFlag_loginOut = true;  //退出成功账号刷新
                        }
                        if (mDisposable != null && mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                    }
                });
        // Runs on every initData call; the guard inside keeps it to one upload per saved feed
        // state.
        uploadPostDraft();
    }


    /**
     * Re-posts itself every 500 ms until the list has rows and no refresh is pending, then makes
     * one user info request; it keeps polling as long as the list stays empty.
     */
    private void postDelayedUserInfo() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (homeIndexList.size() > 0) {
                    if (!isRefresh) {//只要在数据源获取完毕之后即可
                        mPresenter.getLoginUserInfo();
                    } else {
                        postDelayedUserInfo();
                    }
                } else {
                    postDelayedUserInfo();
                }

            }
        }, 500);
    }

    /**
     * Polls every 500 ms until FabManager has items, then hooks the first one.
     */
    private void postDelayedFab() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FabManager.getInstance().getFabItemList() != null && FabManager.getInstance().getFabItemList().size() > 0) {
                    initFabListern();
                } else {
                    postDelayedFab();
                }

            }
        }, 500);
    }

    private void initFabListern() {
        // Only the first FAB item is checked; it gets this fragment as its router intent listener
        // when it is a MissionTodayFabItem.
        if (FabManager.getInstance().getFabItemList().get(0) instanceof MissionTodayFabItem) {
            ((MissionTodayFabItem) FabManager.getInstance().getFabItemList().get(0))
                    .setRouterHandleIntentListener(this);
        }
    }

    /**
     * The first call builds a HomeFramentPresenter, registers it and stores it in mPresenter.
     * Later calls return the same instance. If construction throws, it returns null.
     */
    @Override
    protected HomeFramentPresenter getPresenter() {
        try {
            if (mPresenter == null) {
                addToPresenters(mPresenter = new HomeFramentPresenter(new DiskLruCacheHelper(getContext())));
            }
            return mPresenter;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showLoading(String msg) {
    }


    public void showData(String data) {
    }

    /**
     * On page 1 a failure replaces the feed with a retry error view (handled by
     * setOnClickEmptyErrorListener); on later pages it toasts and ends the load-more spinner while
     * still allowing more.
     */
    @Override
    public void showMsg(String msg) {
        if (page == 1) {   //加载失败需要提示
            mEmptyView.setEmptyView(this, msg, EmptyType.LOAD_ERROR);
        } else {
            toastS(msg);
            if (club_home_refreshLayout.isLoadingMore()) {
                stopLoadMore(true);
            }
        }
    }

    @Override
    public void hideLoading() {
        mEmptyView.resetNormalView();
    }

    /**
     * 插入调研活动
     *
     * @param bannerList
     * @return
     */
    private List<HeaderBean> insertSurvey(List<HeaderBean> bannerList) {
        // If either list is null or empty, the banner list comes back unchanged.
        if (mHeaderSurveyBeanList == null || mHeaderSurveyBeanList.isEmpty() || bannerList == null || bannerList.isEmpty()) {
            return bannerList;
        }
        // Banners come first, then surveys whose monitoring code no banner has. Example: banners
        // A, B and surveys B, C give A, B, C.
        List<HeaderBean> resultBanners = new ArrayList<>();
        for (HeaderBean headerBeanSurvey : mHeaderSurveyBeanList) {
            if (isNewBannerList(headerBeanSurvey, bannerList)) {
                resultBanners.add(headerBeanSurvey);
            }
        }

        resultBanners.addAll(0, bannerList);
        return resultBanners;
    }

    /**
     * Returns false at the first banner with the same monitoring code, true if none matches.
     */
    private boolean isNewBannerList(HeaderBean newHeaderBean, List<HeaderBean> bannerList) {
        for (HeaderBean headerBean : bannerList) {
            if (headerBean.getMonitoringCode().equals(newHeaderBean.getMonitoringCode())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 更新商城卡片
     *
     * @param shopCardItem
     */
    public void updateShopCardItem(ShopCardItem shopCardItem) {
        if (mRecyclerView == null) {
            return;
        }

        // The view model always gets the new card; rows are rebuilt and redrawn only when the
        // tagged card view is not found near the first visible position.
        int firstPosition = RecyclerViewUtils.findFirstVisibleItemPos(mRecyclerView);
        View view = RecyclerViewUtils.tryFindTagViewFromPosition(mRecyclerView.getLayoutManager(), firstPosition, 6, 7);
        SCareLog.i(TAG, "updateShopCardItem==>:" + view);
        if (mHomeDataViewModel != null) {
            SCareLog.i(TAG, "updateShopCardItem==>:" + shopCardItem);
            mHomeDataViewModel.setShopCardItem(shopCardItem);
        }

        if (homeRecycleAdapter != null && view == null) {
            SCareLog.i(TAG, "updateShopCardItem==>:2");
            getPresenter().updateHomeIndexList(homeIndexList, shopCardItem);
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Converts the survey models to banners and merges them into the current header.
     */
    public void insertSurveyItem(List<HomeSurveyModel> surveyItemList) {
        // 数据转换
        this.mHeaderSurveyBeanList = HomeSurveyModelKt.toHeaderBeanList(surveyItemList);
        // 更新头部 数据源
        updateBannerBeans(headerBeans);
    }

    @Override
    public void setHeaderData(ResponseData data) {
        // The response payload is cast unchecked to a banner list.
        List<HeaderBean> lists = (List<HeaderBean>) data.getData();
        updateBannerBeans(lists);
    }

    private void updateBannerBeans(List<HeaderBean> bannerBeans) {
        // A null or empty list is ignored, so surveys alone never fill the header.
        if (bannerBeans == null || bannerBeans.isEmpty()) {
            return;
        }
        // The host is told about every merged list, even before the feed has rows.
        headerBeans = insertSurvey(bannerBeans); // 插入调研的
        clubHomeFragmentListener.showMessage(headerBeans);
        if (homeIndexList.size() > 0) {
            // A placeholder row 0 with no data is swapped for a new show-type-0 row; otherwise the
            // banners are set on the existing row.
            if (homeIndexList.get(0).getData() == null) {
                HomeIndex area = new HomeIndex();
                area.setPosition(0);
                area.setShowType(0);
                area.setData(headerBeans);
                homeIndexList.set(0, area);
            } else {
                homeIndexList.get(0).setData(headerBeans);
            }
            homeRecycleAdapter.setDataList(homeIndexList);
            wrapAdapter.notifyDataSetChanged();
            isRefresh = false;
        }
    }

    private void onInitialViewModel() {
        mViewModel = ViewModelProviders.of(requireActivity()).get(HomeFramentViewModel.class);
        mHomeDataViewModel = ViewModelProviders.of(requireActivity()).get(HomeDataViewModel.class);
    }

    public List<HeaderBean> getHeaderBeans() {
        return headerBeans;
    }

    /**
     * 首页列表数据回调
     *
     * @param data
     */
    @Override
    public void setHomeData(HomeCenterBean1 data) {
        // A null or empty response returns before isAdd is cleared, so the next loadMore asks for
        // the same page again.
        if (data == null || data.getList().size() <= 0) return;
        if (isAdd) {
            // Append path. Example: 25 rows plus a page that adds 20 gives 45, so 20 insertions
            // are notified from index 25.
            int indexLen = homeIndexList.size();
            homeIndexList = getPresenter().createHomeIndexList(homeIndexList, false, data, headerBeans, homeCategories, mHomeDataViewModel);
            wrapAdapter.notifyItemRangeInserted(indexLen, homeIndexList.size() - indexLen);
            isAdd = false;
        } else {
            // Replace path for first load or refresh; after the redraw, user info is polled again.
            homeIndexList = getPresenter().createHomeIndexList(homeIndexList, true, data, headerBeans, homeCategories, mHomeDataViewModel);
            homeRecycleAdapter.setDataList(homeIndexList);
            wrapAdapter.notifyDataSetChanged();
            isRefresh = false;
            postDelayedUserInfo();
        }

        // A response with a single list entry holding no items means the end, so load-more is
        // closed; anything else re-enables it.
        if (data.getList().size() == 1 && data.getList().get(0).getItems().size() == 0) {
            //没有更多内容，关闭上拉加载
            isAdd = false;
            stopLoadMore(false);
        } else {
            //有更多数据时重新打开上拉加载
            club_home_refreshLayout.setLoadMoreEnable(true);
            stopLoadMore(true);
        }
    }

    /**
     * 签到成功
     *
     * @param data
     */
    @Override
    public void setSignData(SignBean data) {
        toastS("签到成功！");
    }

    /**
     * 查询签到状态
     *
     * @param data
     */
    @Override
    public void setSignStat(SignStats data) {
        // The server's sign state overwrites the cached user's flag, and the sign FAB is updated
        // only when the two differed. Any exception, such as no cached user, is printed and
        // ignored.
        try {
            //获取服务器的签到真实状态
            boolean nowSign = data.isIssign();
            //判断服务器的签到状态与系统非实时签到状态是否有区别
            boolean unSign = LoginUtils.getmUserBean().getUserinfo().isSign();
            //如果有区别，系统缓存的签到状态即需要修正，并修正底部签到浮标的状态
            boolean isReallyChanged = nowSign != unSign;
            //修正缓存内的用户信息状态
            LoginUtils.getmUserBean().getUserinfo().setSign(nowSign);
            //如果状态有修正，需要通知底部浮标去修正
            if (isReallyChanged) {
                KLog.d("SignFabIem", "刷新签到状态，原先 isSign: " + unSign + "， 新的 isSign: " + nowSign);
                //修正底部签到浮标的状态
                SignFabIem.getInstance().setAndSaveSignState(nowSign);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void setMainicondata(List<MainIconDataResultBean> data) {
        // Only lists of 4 or 5 icons are used. With more than three rows, row 4 is replaced and
        // redrawn; either way the icons and the title of the home_ceo icon are cached in the
        // user_icons preferences. Example: 6 icons, so nothing changes.
        if (data.size() > 3 && data.size() < 6 && homeIndexList.size() > 3) {
            homeCategories.clear();
            homeCategories.addAll(data);
            HomeIndex area = new HomeIndex();
            area.setPosition(4);
            area.setShowType(4);
            area.setData(data);
            homeIndexList.set(4, area);
            homeRecycleAdapter.setDataList(homeIndexList);
            wrapAdapter.notifyDataSetChanged();

            for (MainIconDataResultBean object : data) {
                if ("home_ceo".equals(object.getCheckcode())) {
                    SharedPreferencesUtils.saveData(ClubController.getContext(), "user_icons", "ceo_chatting_room", object.getTitle());
                }
            }
            SharedPreferencesUtils.saveData(ClubController.getContext(), "user_icons", "user_buffer_icons", gson.toJson(data));

        } else {

            // No rows yet: the icons and cache are updated, and the grid shows them once the feed
            // is built with homeCategories.
            if (data.size() > 3 && data.size() < 6) {
                homeCategories.clear();
                homeCategories.addAll(data);
                for (MainIconDataResultBean object : data) {
                    if ("home_ceo".equals(object.getCheckcode())) {
                        SharedPreferencesUtils.saveData(ClubController.getContext(), "user_icons", "ceo_chatting_room", object.getTitle());
                    }
                }
                SharedPreferencesUtils.saveData(ClubController.getContext(), "user_icons", "user_buffer_icons", gson.toJson(data));
            }
        }


    }


    @Override
    public void setLoginUserInfo(UserLoginBean data) {
        // The user's news flag drives the unread dot on the category row.
        mIsShowMsgDot = data.getUserinfo().isNewsFlag();
        showMsgDot(mIsShowMsgDot);
    }

    private void showMsgDot(boolean isShowDot) {
        if (homeRecycleAdapter != null) {
            homeRecycleAdapter.setShowDot(isShowDot);
        }
        // Adapter position 4 is the category row. Its inner adapter is updated only if that row is
        // currently bound; the flag stored on homeRecycleAdapter covers later binds.
        RecyclerView.ViewHolder itemView = mRecyclerView.findViewHolderForAdapterPosition(4);
        if (itemView instanceof HomeRecycleAdapter1.TypeCategoryHolder) {
            HomeRecycleAdapter1.TypeCategoryHolder holder =
                    (HomeRecycleAdapter1.TypeCategoryHolder) itemView;
            CategoryAdapter adapter = (CategoryAdapter) holder.rv_type.getAdapter();
            if (adapter != null) {
                adapter.updateDot(isShowDot);
            }
        }
    }

    private void getcategoryData() {
        //没有缓存的用户图标时，使用默认的图标
        homeCategories = new ArrayList<>();
        //如果存在缓存数据那么取缓存数据作为显示
        if (SharedPreferencesUtils.getData(ClubController.getContext(), "user_icons", "user_buffer_icons") != null) {
            // Icons cached by setMainicondata are parsed back; an empty cached string leaves the
            // list empty.
            String Jsondata = SharedPreferencesUtils.getData(ClubController.getContext(), "user_icons", "user_buffer_icons");
            if (!TextUtils.isEmpty(Jsondata)) {
                Type listType = new TypeToken<List<MainIconDataResultBean>>() {
                }.getType();
                //将得到JSON缓存数据转换成集合类型
                List<MainIconDataResultBean> mainIconData1 = gson.fromJson(Jsondata, listType);
                homeCategories.addAll(mainIconData1);
            }
        } else {
            // Without any cache, five built-in icons are used.
            MainIconDataResultBean a1 = new MainIconDataResultBean("摄影", "club_ic_photo", "/photoindex", "", true);
            MainIconDataResultBean a2 = new MainIconDataResultBean("星部落", "club_ic_clan", "/clan", "", true);
            MainIconDataResultBean a3 = new MainIconDataResultBean("尊享汇", "club_ic_zpremier", "/zpremier", "", true);
            MainIconDataResultBean a4 = new MainIconDataResultBean("星粉的声音", "club_ic_ceoboard", "/bbs/samsung/ceoboard", "", true);
            MainIconDataResultBean a5 = new MainIconDataResultBean("Z系列专题", "club_ic_zspecial", "/event/Zspecial", "", true);
            homeCategories.add(a1);
            homeCategories.add(a2);
            homeCategories.add(a3);
            homeCategories.add(a4);
            homeCategories.add(a5);
        }
    }

    @Override
    public AnalyticsData getAnalyticsData() {
        // No page view data is reported before the presenter exists.
        if (mPresenter == null) {
            return null;
        }
        return AnalyticsData.createByPageView(
                getActivity(), "盖乐世社区:APP:首页:推荐", null).setPageTypeByTheme();
    }


    public void stopLoadMore(boolean isMoreData) {
        club_home_refreshLayout.loadMoreComplete(isMoreData);
    }

    public void stopRefresh() {
        club_home_refreshLayout.refreshComplete();
    }

    @Override
    public void onLikeClick(HomeCenterBean1.ListBean.ItemsBean.DatasBean postItem, int position) {
        // Logged-out users are sent to login instead of liking.
        if (!LoginUtils.isLogin()) {
            ActivityUtils.callupActivity(CommonData.getGlobalContext(), LoginActivity.class);
            return;
        }
        // A non-cancelable progress dialog blocks further taps until a praise callback stops it.
        // The current isPraise value picks like or unlike, and position is passed on so the result
        // updates the same row.
        ProgressDialogUtils.showLoading(getActivity(), getString(R.string.club_forumlist_Under_processing), false);
        if (postItem.getPost().isIsPraise()) {
            mPresenter.cancelPraisePost(postItem.getPost().getPId(), position);
        } else {
            mPresenter.praisePost(postItem.getPost().getPId() + "", position);
        }
    }

    @Override
    public void praisePostSuccess(PhotoPriseResultBean data, int position, boolean isPraised) {
        ProgressDialogUtils.stopLoading();
        if (data != null && !StringUtil.isEmpty(data.getMessage())) {
            BlueToastUtil.show(getActivity(), data.getMessage());
        }
        updatePostLikeStatusByPosition(position, isPraised);
    }

    @Override
    public void praisePostError(String msg) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.show(getActivity(),
                StringUtil.isEmpty(msg) ? getResources().getString(R.string.club_praise_fail) : msg, 0);
    }

    @Override
    public void cancelPraisePostSuccess(Object data, int position,
                                        boolean isPraised) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.show(getActivity(),
                getResources().getString(R.string.club_cancel_praise_success), 0);
        updatePostLikeStatusByPosition(position, isPraised);
    }

    @Override
    public void cancelPraisePostError(String msg) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.show(getActivity(),
                StringUtil.isEmpty(msg) ? getResources().getString(R.string.club_cancel_praise_fail) : msg, 0);

    }

    /**
     * position indexes the adapter's data list, whose row must hold a post. The count never drops
     * below zero. Example: 0 likes and an unlike leaves 0.
     */
    public void updatePostLikeStatusByPosition(int position, boolean isPraised) {
        HomeIndex item = homeRecycleAdapter.getDataList().get(position);
        HomeCenterBean1.ListBean.ItemsBean.DatasBean data = (HomeCenterBean1.ListBean.ItemsBean.DatasBean) item.getData();
        data.getPost().setIsPraise(isPraised); // 点赞状态
        if (isPraised) {
            data.getPost().setPraiseTimes(data.getPost().getPraiseTimes() + 1);
        } else {
            int praiseTimes = data.getPost().getPraiseTimes();
            data.getPost().setPraiseTimes(praiseTimes > 0 ? praiseTimes - 1 : 0);
        }
        wrapAdapter.notifyItemChanged(position);
    }

    public void updatePostLikeStatusById(Integer postId, boolean isPraised) {
        // Only the first row whose post id matches is updated.
        List<HomeIndex> homeIndices = homeRecycleAdapter.getDataList();
        if (homeIndices == null) {
            return;
        }
        for (int i = 0; i < homeIndices.size(); i++) {
            if (homeIndices.get(i).getData() instanceof HomeCenterBean1.ListBean.ItemsBean.DatasBean) {
                if (postId == ((HomeCenterBean1.ListBean.ItemsBean.DatasBean) homeIndices.get(i).getData()).getPost().getPId()) {
                    updatePostLikeStatusByPosition(i, isPraised);
                    return;
                }
            }
        }

    }

    /**
     * 签到，未登录时先登录
     */
    public void doSign() {
        // When not logged in, login starts with empty callbacks, so signing is not retried after
        // login.
        if (LoginUtils.isLogin()) {
            mPresenter.getSign();
        } else {
            LoginUtils.getInstance().login(getActivity(),
                    new LoginUtils.LoginWorkListener() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFail() {
                        }
                    });
        }
    }

    @Deprecated
    public void doSignResponse() {
        if (LoginUtils.isLogin()) {
            mPresenter.getSign();
        } else {
            LoginUtils.getInstance().login(getActivity(),
                    new LoginUtils.LoginWorkListener() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onFail() {
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void setOnClickEmptyErrorListener(EmptyType type) {
        // Retry from the error view re-requests icons, banners and page 1, but not the server icon
        // list.
        getcategoryData();
        page = 1;
        mPresenter.getAdvertisements(CODE);
        mPresenter.getindexdata(page, ROWS, DeviceInfo.getModelName(), DeviceInfo.getAndroidVersion(), DeviceInfo.getHeaderCH(ClubController.getContext()) == null ? "" : DeviceInfo.getHeaderCH(ClubController.getContext()));

    }

    /**
     * Back to top 回到顶部
     */

    public void initGoToTop() {
        go_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {   // 滚动较远时需要加速
                // Jumps from beyond position 30 use the fast scroll speed so the smooth scroll
                // doesn't take long.
                if (lastPosition > 30) {
                    mMyStaggerGrildLayoutManager.setSpeedFast();
                } else {
                    mMyStaggerGrildLayoutManager.setSpeedSlow();
                }
                mRecyclerView.smoothScrollToPosition(0);
                go_to_top.setVisibility(View.GONE);
            }
        });
        // The fade-in animation is loaded, but in the code shown only the fade-out is started.
        mFadeOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        mFadeInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        // The fade-out animation, started by mRunnableFadeOut, hides the button when it ends.
        mFadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                go_to_top.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Posted by the scroll listener; it does nothing once the host is finishing.
        mRunnableFadeOut = new Runnable() {
            public void run() {
                if (isActivityFinished() || mFadeOutAnim == null) return;
                go_to_top.startAnimation(mFadeOutAnim);
            }
        };

    }

    /**
     * 宿主 Activity 必须实现 ClubHomeFragmentListener
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement ClubHomeFragmentListener fails here with a
        // ClassCastException naming the host class.
        try {
            clubHomeFragmentListener = ((ClubHomeFragmentListener) activity);
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().getClass().getName() + " must implements interface MyListener");
        }


    }

    private String getVersionName() {
        String strVersionName = "";
        // The app version code is turned into a string; any exception leaves "", which makes
        // callers skip the icon request.
        try {
            String appVersionCode = CommonData.getVersionCode() + "";
            strVersionName += appVersionCode;
        } catch (Exception e) {
        }

        return strVersionName;
    }

    /**
     * 判断Activity 是否被销毁，避免出现异常问题
     */
    public boolean isActivityFinished() {
        // No activity counts as finished, as do finishing and destroyed ones.
        FragmentActivity activity = getActivity();
        if (activity == null) return true;
        return activity.isFinishing() || activity.isDestroyed();
    }


    /**
     * 当 activity 异常 退出是保存数据
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a non-empty feed is saved; initData's restore branch reads these three values back.
        if (homeIndexList != null && homeIndexList.size() > 0) {
            mHomeDataViewModel.setHomeIndexList(homeIndexList);
            mHomeDataViewModel.setmPage(page);
            mHomeDataViewModel.setDraftUploaded(isDraftUploaded);
        }
    }

    /**
     * 上传草稿箱
     */
    private void uploadPostDraft() {
        // The flag is set even when the activity is finishing and nothing is sent, so no second
        // attempt is made.
        if (LoginUtils.isLogin() && !isDraftUploaded) {
            PostDraftUtil instance = PostDraftUtil.Companion.getInstance();
            if (!isActivityFinished()) {
                instance.submitDraftToServer(getActivity());
            }
            isDraftUploaded = true;
        }
    }

    public void getUserBasicInfo(UserBasicInfoBean data) {
    }

    public void setIndexdataMore(HomeCenterBean1 data) {

    }


}
