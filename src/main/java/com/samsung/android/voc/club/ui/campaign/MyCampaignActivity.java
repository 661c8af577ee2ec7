/*
 * Shows a paged list of campaigns, the user's rewards and sign-in state, and a row of post topics,
 * with pull-to-refresh, load-more and a go-to-top button. Data is requested through the presenter;
 * its callbacks (getCampaignSuccess, showTags, setSignData) build or patch a list of HomeIndex
 * rows, each tagged with a show type, that MyCampaignAdapter draws behind a
 * HeaderAndFooterWrapper. The built rows, share info and sign flag are copied into
 * MyCampaignViewModel, so a recreated activity can show them again without a request. Rewards
 * points come from RewardsSDK callbacks and reach the UI through mHandler, which patches row 0.
 */
package com.samsung.android.voc.club.ui.campaign;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.android.sdk.rewardssdk.RewardsGetPointListener;
import com.samsung.android.sdk.rewardssdk.RewardsSDK;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.home.SignBean;
import com.samsung.android.voc.club.bean.home.SignStats;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.bean.ShareBean;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.campaign.adapter.MyCampaignAdapter;
import com.samsung.android.voc.club.ui.main.home.HomeIndex;
import com.samsung.android.voc.club.ui.zircle.post.ZmePostTagsBean;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.club.utils.RecyclerViewNoBugStaggeredGridLayoutManager;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.club.weidget.ShareDialog;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.loadmore.OnLoadMoreListener;
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.text.TextUtils;
import com.samsung.android.voc.libwrapper.util.PlatformUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyCampaignActivity extends BaseMvpActivity<MyCampaignPresenter> implements MyCampaignContract.IView, OnEmptyClickListener {

    /**
     * The list, toolbar and adapters are bound in initView, which must run before any presenter
     * callback touches them.
     */
    private RecyclerView mRv;
    private Toolbar mToolbar;
    /**
     * Rows for the adapter, rebuilt on page 1 and appended to on later pages; the instance passed
     * to setDataList and saved in the view model.
     */
    private List<HomeIndex> mList = new ArrayList<>();
    /**
     * Topic tags shown in the show type 1001 row; replaced by showTags and read when page 1 is
     * built, so whichever of the two responses arrives first, the row ends up with the tags.
     */
    private List<ZmePostTagsBean> mTopicList = new ArrayList<>();
    private MyCampaignAdapter mAdapter;
    private HeaderAndFooterWrapper mWrapAdapter;
    /**
     * Page number of the next campaign request; starts at 1, is raised by loadMore and lowered
     * again when a later page comes back empty.
     */
    private int mPage = 1;
    /**
     * Page size sent with every request and compared with the number of history items returned to
     * decide when paging has ended.
     */
    private int mRows = 20;
    private PtrClassicFrameLayout mRefresh;
    public static final String DOMAIN = "DOMAIN";
    private String domain;
    private EmptyView mEmptyView;
    private int mDy = 0;
    private MyCampaignBean.ShareInfo mShareBean;
    private MyCampaignViewModel mDataViewModel;
    private Disposable mDisposable;
    /**
     * Handler created with no looper argument, so it binds to the thread that builds the activity;
     * rewards callbacks post message 199 here so row 0 is changed on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Callbacks can arrive after the screen is closed; the row is not touched then.
            if (isActivityFinished()) {
                return;
            }
            if (msg.what == 199) {
                int rewardsCount = (int) msg.obj;
                setRewardsCount(rewardsCount);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_my_campaign;
    }

    @Override
    protected void initView() {
        // Page name sent to the analytics log when the screen opens.
        EventApi.addPageLogAdobe("盖乐世社区:APP:社区活动");
        // domain must be read before any request, as getData and the share path both use it.
        initIntent();
        initStatusBar1();
        // Scoped to this activity, so saved rows survive a configuration change and are reused by
        // initDataList.
        mDataViewModel = ViewModelProviders.of(this).get(MyCampaignViewModel.class);
        mToolbar = findViewById(R.id.club_campaign_toolbar);
        findViewById(R.id.club_campaign_iv_back).setOnClickListener(this);
        findViewById(R.id.club_campaign_iv_share).setOnClickListener(this);
        mRv = findViewById(R.id.club_campaign_rv);
        _mGoToTop = (ImageView) findViewById(R.id.go_to_top);
        RelativeLayout rlContent = (RelativeLayout) findViewById(R.id.rl_content);
        mEmptyView = new EmptyView(this, rlContent);
        mRefresh = findViewById(R.id.refresh);
        // One-column staggered grid; gaps are not rebalanced and item animations are off.
        mLayoutManager = new RecyclerViewNoBugStaggeredGridLayoutManager(this, 1, 1);
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRv.setItemAnimator(null);
        mRv.setLayoutManager(mLayoutManager);
        initAdapter();
        // The refresh layout drives both pull-down (mPtrHandler, which reloads page 1) and
        // load-more (loadMoreListener, which fetches the next page).
        mRefresh.setLoadMoreEnable(true);
        mRefresh.setPtrHandler(mPtrHandler);
        mRefresh.setOnLoadMoreListener(loadMoreListener);
        mRefresh.getHeader().setLinearLayout();
        initRecyclerViewScrollPositionAndTop();
        setAutoLogin(true);
        // Listens for login results posted as strings; a "loginSuccess" resets to page 1 and
        // reloads everything. The subscription is released in onDestroy.
        mDisposable = RxBus.getDefault().toObservable(String.class).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                if (s != null) {
                    //登录成功
                    if (s.equals("loginSuccess")) {
                        mPage = 1;
                        getData();
                        //登录失败
                    } else if (s.equals("loginFail")) {
                        SCareLog.e("登录失败");
                    }
                }
            }
        });
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // Stays null when the activity was started without the DOMAIN extra; it is then passed
            // as is to the requests and share path.
            domain = intent.getStringExtra(DOMAIN);
        }
    }

    private void initAdapter() {
        mAdapter = new MyCampaignAdapter(this);
        // Only the wrapper set next stays on the RecyclerView, so notifications must go through
        // mWrapAdapter.
        mRv.setAdapter(mAdapter);
        mWrapAdapter = new HeaderAndFooterWrapper(mAdapter);
        mRv.setAdapter(mWrapAdapter);
    }

    /**
     * 根据当前日夜间模式设置系统栏的显示样式
     */
    private void initStatusBar1() {
        // Masks uiMode down to its night bits; in day mode the navigation bar is drawn light, in
        // night mode that flag is left out.
        int mode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (mode == Configuration.UI_MODE_NIGHT_NO) {
            //更改虚拟按键背景为浅色
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    protected MyCampaignPresenter getPresenter() {
        // Registers the presenter with the base class before returning it.
        mPresenter = new MyCampaignPresenter(this);
        addToPresenters(mPresenter);
        return mPresenter;
    }

    @Override
    protected void initData() {
        initDataList();
    }

    private void initDataList() {
        // With rows cached in the view model the list, share info and scroll value are restored
        // and no request is sent; otherwise page mPage is fetched.
        if (mDataViewModel.getSaveList() != null && mDataViewModel.getSaveList().size() > 0) {
            mList = mDataViewModel.getSaveList();
            //数据直接显示
            mAdapter.setDataList(mList);
            mWrapAdapter.notifyItemRangeChanged(0, mList.size());
            mEmptyView.resetNormalView();
            // Cached rows are shown as they are, so load-more is ended with false.
            stopLoadMore(false);
            mDy = mDataViewModel.getDy();
            mShareBean = mDataViewModel.getShareBean();
        } else {
            getData();
        }
    }

    /**
     * Fires the campaign request for mPage and the topic request together; their results arrive
     * separately in getCampaignSuccess and showTags.
     */
    private void getData() {
        mPresenter.getMyActivities(mPage, mRows, domain);
        mPresenter.getPostTags();
    }

    @Override
    protected void initListener() {

    }

    /**
     * 获取积分
     */
    private void getRewardsInfo() {
        // Both branches report a point count as message 199. On Samsung devices the SDK is called
        // without a token and any error not containing "SCR0004" reports 0; elsewhere the user's
        // access token is passed and errors send no message, so the row keeps its previous text.
        if (PlatformUtils.isSamsungDevice()) {
            RewardsSDK.getRewardsPoint("YOUR_REWARDS_APP_ID", new RewardsGetPointListener() {
                @Override
                public void onGetPoint(int point) {
                    Message message = new Message();
                    message.what = 199;
                    message.obj = point;
                    mHandler.sendMessage(message);
                }

                @Override
                public void onError(String error) {
                    if (error.contains("SCR0004")) {
                        // 不做处理
                    } else {
                        Message message = new Message();
                        message.what = 199;
                        message.obj = 0;
                        mHandler.sendMessage(message);
                    }
                }
            });
        } else {
            RewardsSDK.getRewardsPoint("YOUR_REWARDS_APP_ID", LoginUtils.getSamsungAccessToken(ClubController.getContext()), new RewardsGetPointListener() {
                @Override
                public void onGetPoint(int point) {
                    Message message = new Message();
                    message.what = 199;
                    message.obj = point;
                    mHandler.sendMessage(message);
                }

                @Override
                public void onError(String error) {
                    if (error.contains("SCR0007")) {
                        // 不做处理
                    }
                }
            });
        }
    }

    /**
     * Updates the rewards text only when row 0 is the user-info row (show type 1000 holding a
     * UserInfo); a count of -1 shows the not-registered string, any other count is formatted into
     * the rewards string, e.g. 350 gives the text built from 350.
     */
    private void setRewardsCount(int count) {
        List<HomeIndex> list = mAdapter.getListBeanList();
        if (list.size() > 0) {
            if (list.get(0).getShowType() == 1000 && list.get(0).getData() instanceof MyCampaignBean.UserInfo) {
                MyCampaignBean.UserInfo userInfo = ((MyCampaignBean.UserInfo) list.get(0).getData());
                if (count == -1) {
                    userInfo.setRewards(getString(R.string.club_not_register));
                } else {
                    userInfo.setRewards(getString(R.string.club_my_campaign_rewards_count, count));
                }
                mWrapAdapter.notifyItemChanged(0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen; share needs share info from a campaign response or the view
        // model.
        if (v.getId() == R.id.club_campaign_iv_back) {
            finish();
        } else if (v.getId() == R.id.club_campaign_iv_share) {
            if (mShareBean == null) {
                ToastUtil.toastS(this, "分享数据未生成");
                return;
            }
            ShareDialog shareDialog = new ShareDialog(this, false);
            // Empty title and URL become "" before building the share bean; the picture is passed
            // as is. The callback closes the dialog only when it reports true.
            ShareBean shareBean = new ShareBean(
                    TextUtils.isEmpty(mShareBean.getShareTitle()) ? "" : mShareBean.getShareTitle(),
                    TextUtils.isEmpty(mShareBean.getShareTitle()) ? "" : mShareBean.getShareTitle(),
                    mShareBean.getSharePicture(),
                    TextUtils.isEmpty(mShareBean.getShareUrl()) ? "" : mShareBean.getShareUrl(),
                    dismiss -> {
                        if (dismiss) {
                            shareDialog.dismiss();
                        }
                    }
            );
            // -1 is sent as the user id when nobody is logged in.
            int uid = -1;
            if (LoginUtils.isLogin()) {
                uid = LoginUtils.getmUserBean().getUserinfo().getUId();
            }
            // The share path is built from domain, so a null domain yields
            // "/activity/summary/null".
            shareDialog.setData(shareBean, uid, "/activity/summary/" + domain).show();
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {
        ProgressDialogUtils.showLoading(this, msg);
    }

    @Override
    public void hideLoading() {
        ProgressDialogUtils.stopLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the login-result subscription so its callback cannot reload data on a destroyed
        // screen.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void getCampaignSuccess(MyCampaignBean bean) {
        // Ends any refresh animation and restores the normal view before deciding what to show.
        mRefresh.refreshComplete();
        mEmptyView.resetNormalView();
        mRefresh.setVisibility(View.VISIBLE);
        // A null response on page 1 means nothing at all, so the empty view replaces the list; on
        // a later page the counter is stepped back so the next load-more asks for the same page
        // again, e.g. page 3 empty leaves mPage at 2.
        if (bean == null) {
            if (mPage == 1) {
                if (mEmptyView != null) {
                    mEmptyView.setEmptyView(this, "", EmptyType.NO_DATA);
                }
                mRefresh.setVisibility(View.GONE);
            } else {
                mPage--;
                stopLoadMore(false);
                mRefresh.setVisibility(View.VISIBLE);
            }
        } else {
            mShareBean = bean.getShareInfo();
            mDataViewModel.setShareBean(mShareBean);
            if (mPage == 1) {
                mList.clear();
                if (bean.getUserInfo() != null) {
                    // A false sign flag in the view model (as set after a successful sign-in)
                    // overrides the response; otherwise the flag comes from LoginUtils.
                    if (!mDataViewModel.isSign()) {
                        bean.getUserInfo().setSign(mDataViewModel.isSign());
                    } else {
                        bean.getUserInfo().setSign(LoginUtils.isSign());
                    }
                }
                // Page 1 is built in a fixed order: user info (1000) first, so setRewardsCount and
                // setSignData can find it at index 0, then topics (1001), then optional sections,
                // each led by a 1004 title row: hot products as one 1002 row, current activities
                // and ended activities as one 1003 row each.
                HomeIndex<Object> userInfo = new HomeIndex<>();
                userInfo.setShowType(1000);
                userInfo.setData(bean.getUserInfo());
                mList.add(userInfo);
                HomeIndex<Object> topics = new HomeIndex<>();
                topics.setShowType(1001);
                topics.setData(mTopicList);
                mList.add(topics);
                if (bean.getHotProduct() != null && bean.getHotProduct().size() > 0) {
                    HomeIndex<Object> topic = new HomeIndex<>();
                    topic.setShowType(1004);
                    topic.setData(getString(R.string.club_my_campaign_hot_exchange));
                    mList.add(topic);
                    HomeIndex<Object> hotProduct = new HomeIndex<>();
                    hotProduct.setShowType(1002);
                    hotProduct.setData(bean.getHotProduct());
                    mList.add(hotProduct);
                }
                if (bean.getActivities() != null && bean.getActivities().size() > 0) {
                    HomeIndex<Object> topic = new HomeIndex<>();
                    topic.setShowType(1004);
                    topic.setData(getString(R.string.club_my_campaign_hot_campaign));
                    mList.add(topic);
                    for (int i = 0; i < bean.getActivities().size(); i++) {
                        HomeIndex<Object> activities = new HomeIndex<>();
                        activities.setShowType(1003);
                        activities.setData(bean.getActivities().get(i));
                        mList.add(activities);
                    }
                }
                if (bean.getHistoryActivities() != null && bean.getHistoryActivities().size() > 0) {
                    HomeIndex<Object> topic = new HomeIndex<>();
                    topic.setShowType(1004);
                    topic.setData(getString(R.string.club_my_campaign_end_campaign));
                    mList.add(topic);
                    for (int i = 0; i < bean.getHistoryActivities().size(); i++) {
                        HomeIndex<Object> historyActivities = new HomeIndex<>();
                        historyActivities.setShowType(1003);
                        historyActivities.setData(bean.getHistoryActivities().get(i));
                        mList.add(historyActivities);
                    }
                    // Fewer history items than mRows means the last page was reached, e.g. 12
                    // items with mRows 20 ends load-more; a full 20 leaves it open.
                    if (bean.getHistoryActivities().size() < mRows) {
                        stopLoadMore(false);
                    }
                } else {
                    stopLoadMore(false);
                }
            } else {
                // Later pages only append ended activities as 1003 rows; the other sections come
                // from page 1 alone.
                if (bean.getHistoryActivities() != null && bean.getHistoryActivities().size() > 0) {
                    for (int i = 0; i < bean.getHistoryActivities().size(); i++) {
                        HomeIndex<Object> historyActivities = new HomeIndex<>();
                        historyActivities.setShowType(1003);
                        historyActivities.setData(bean.getHistoryActivities().get(i));
                        mList.add(historyActivities);
                    }
                    if (bean.getHistoryActivities().size() < mRows) {
                        stopLoadMore(false);
                    }
                } else {
                    stopLoadMore(false);
                }
            }
            // The whole list is re-bound and saved to the view model after every page, then
            // rewards are fetched again so row 0 shows the current points.
            mAdapter.setDataList(mList);
            mWrapAdapter.notifyDataSetChanged();
            mDataViewModel.setSaveList(mAdapter.getListBeanList());
            //获取积分
            getRewardsInfo();
        }
    }

    @Override
    public void getCampaignError(String error) {
        // Any failure, on any page, hides the list and shows the load-error view; tapping it calls
        // setOnClickEmptyErrorListener.
        stopLoadMore(false);
        mRefresh.setVisibility(View.GONE);
        if (mEmptyView != null) {
            mEmptyView.setEmptyView(this, "", EmptyType.LOAD_ERROR);
        }
    }

    @Override
    public void showTags(List<ZmePostTagsBean> bean) {
        // Keeps the passed list itself and appends a final tag with id -1 after the received tags.
        mTopicList = bean;
        ZmePostTagsBean tagsBean = new ZmePostTagsBean();
        tagsBean.setTitle("更多话题");
        tagsBean.setId(-1);
        mTopicList.add(tagsBean);
        // If page 1 is already built, only the topic row is rebound; if not, the row is created
        // later from mTopicList.
        if (mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getShowType() == 1001) {
                    mList.get(i).setData(mTopicList);
                    mWrapAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public void showTagsError(String error) {
        toastS(error);
    }

    public void getSign() {
        // Sign-in result comes back through setSignData.
        mPresenter.getSign();
    }

    @Override
    public void setSignData(SignBean signBean) {
        // Confirms the sign-in in a one-button dialog before updating state.
        showDialogTip("签到成功");

        synchronized ("club_sign") {
            Time t = new Time();
            // Stores today's day of month (1 to 31) under file "club_sign", key "club_sign_stat".
            t.setToNow(); // 取得系统时间
            int monthDay = t.monthDay; // 1--31
            SharedPreferencesUtils.saveData(ClubController.getContext(), "club_sign", "club_sign_stat", monthDay);
        }
        //修改适配器
        List<HomeIndex> list = mAdapter.getListBeanList();
        if (list.size() > 0) {
            // After sign-in the user row's sign flag is set to false in both the row and the view
            // model, so a reload of page 1 keeps it false.
            if (list.get(0).getShowType() == 1000 && list.get(0).getData() instanceof MyCampaignBean.UserInfo) {
                MyCampaignBean.UserInfo userInfo = ((MyCampaignBean.UserInfo) list.get(0).getData());
                userInfo.setSign(false);
                mDataViewModel.setSign(false);
                mWrapAdapter.notifyItemChanged(0);
            }
        }
    }

    private void showDialogTip(String result) {
        // The dialog's only button just closes it.
        SingleBtnDialog dialog = new SingleBtnDialog(getBaseActivity(), SingleBtnDialog.CONFIRM_TYPE);
        dialog.setConfirmListener(() -> {
            dialog.dismiss();
        });
        dialog.setTitle(ClubController.getContext().getString(R.string.club_h5_pop_tip_title));
        dialog.setContent(result);
        dialog.show();
    }

    @Override
    public void setSignStat(SignStats signStats) {
        // The presenter of this screen sends no sign stats.
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType type) {
        // Retrying resets to page 1, drops the cached rows and shows the loading view, then
        // initDataList runs with the cleared cache.
        mPage = 1;
        getData();
        mList.clear();
        mEmptyView.showLoadingView();
        mDataViewModel.clearSaveData();
        initDataList();
    }

    public void stopLoadMore(boolean isAllowLoadMore) {
        // Passes the flag on to the refresh layout; every call in this class passes false.
        mRefresh.loadMoreComplete(isAllowLoadMore);
    }

    private PtrDefaultHandler mPtrHandler = new
            PtrDefaultHandler() {
                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // Pull-to-refresh may start only when the list cannot scroll further up, i.e.
                    // it is at its top.
                    return !mRv.canScrollVertically(-1);

                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    // Refresh reloads page 1 and the topics; getCampaignSuccess then rebuilds the
                    // list from scratch.
                    mPage = 1;
                    getData();
                }
            };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void loadMore() {
            // Asks for the next page of campaigns only; topics are not fetched again.
            mPage++;
            mPresenter.getMyActivities(mPage, mRows, domain);
        }
    };

    private RecyclerViewNoBugStaggeredGridLayoutManager mLayoutManager;
    /**
     * Hides the go-to-top button; created in initGoToTop and rescheduled on each scroll that ends
     * away from the top.
     */
    private Runnable mRunnableFadeOut;
    /**
     * Adapter position of the first visible row, refreshed on each scroll state change and read by
     * the go-to-top click.
     */
    private int mLastPosition;
    private ImageView _mGoToTop;

    private void initRecyclerViewScrollPositionAndTop() {
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //Toolbar透明变色
                if (!mRv.canScrollVertically(-1)) {
                    mToolbar.setBackgroundColor(Color.TRANSPARENT);
                } else {
                    mToolbar.setBackgroundColor(Color.BLACK);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();
                }

                // 获取列表中第一个可见的子View
                View child = mLayoutManager.getChildAt(0);
                if (child == null) return;

                // position is fixed at 0, so the distance is just minus the first child's top,
                // e.g. a top of -120 gives 120 and shows the button; a top of 0 gives 0 and hides
                // it.
                int position = 0;
                int top = child.getTop();
                int height = child.getHeight();
                int movedDistance = height * position - top;
                // 距离顶部不为0时显示返回到顶部按钮

                if (movedDistance == 0) {
                    // The button is hidden at the top only when fully opaque, and its pending hide
                    // is cancelled.
                    if (_mGoToTop.getVisibility() == View.VISIBLE && _mGoToTop.getAlpha() == 1) {
                        _mGoToTop.setVisibility(View.GONE);
                        mHandler.removeCallbacks(mRunnableFadeOut);
                    }
                } else {
                    if (_mGoToTop.getVisibility() == View.GONE) {
                        _mGoToTop.setVisibility(View.VISIBLE);
                    }
                    // 重新计时隐藏返回按钮
                    mHandler.removeCallbacks(mRunnableFadeOut);
                    mHandler.postDelayed(mRunnableFadeOut, 2500);
                }
            }
        });
        // 初始化返回按钮
        initGoToTop();
    }

    /**
     * 判断当前Activity的生命周期
     *
     * @return boolean
     */
    private boolean isActivityFinished() {
        // True once the activity is finishing or destroyed; guards handler messages and the hide
        // runnable.
        return isFinishing() || isDestroyed();
    }

    /**
     * 初始化返回按钮
     */
    private void initGoToTop() {
        Animation fadeOutGoToTop = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        Animation.AnimationListener goToTopAnimationListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animate) {
                _mGoToTop.setVisibility(View.GONE);
            }
        };
        fadeOutGoToTop.setAnimationListener(goToTopAnimationListener);

        // Defined after the scroll listener is added, but scroll events only come later, so the
        // listener always finds it set.
        mRunnableFadeOut = () -> {
            if (!isActivityFinished()) {
                // 隐藏返回按钮
                _mGoToTop.setVisibility(View.GONE);
            }
        };
        _mGoToTop.setOnClickListener(view -> {
            // Jumps more than 30 rows use the fast scroll speed, shorter ones the slow speed.
            if (mLastPosition > 30) {
                mLayoutManager.setSpeedFast();
            } else {
                mLayoutManager.setSpeedSlow();
            }
            mRv.scrollToPosition(0);
            _mGoToTop.setVisibility(View.GONE);
        });
    }

    private void getPositionAndOffset() {
        // Reads the layout manager back from the list, then stores the adapter position of its
        // first child; nothing is stored when no child is laid out.
        mLayoutManager = (RecyclerViewNoBugStaggeredGridLayoutManager) mRv.getLayoutManager();
        //获取可视的第一个view
        View topView = mLayoutManager.getChildAt(0);
        if (topView != null) {
            //记录该view的位置
            mLastPosition = mLayoutManager.getPosition(topView);
        }
    }
}
