/*
 * Shows the beta area screen: a pull-to-refresh staggered list built from one BetaPrefectureBean,
 * with title bar buttons, an inbox red dot and a go-to-top button. initView wires the views and
 * subscriptions. initData then either reuses the rows kept in BetaPrefectureDataViewModel or asks
 * the presenter to fetch, and the presenter answers through getBetaPrefectureSuccess or
 * getBetaPrefectureError. Success flattens the bean into HomeIndex rows with show types 2000 to
 * 2004, hands them to the adapter and stores them in the view model so a recreated activity can
 * skip the request. Login events, pull-down and the empty view's retry all lead back to getData.
 */
package com.samsung.android.voc.club.ui.betaprefecture;

import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.push.PushType;
import com.samsung.android.voc.club.ui.betaprefecture.adapter.BetaPrefectureAdapter;
import com.samsung.android.voc.club.ui.main.home.HomeIndex;
import com.samsung.android.voc.club.ui.msg.MessageManager;
import com.samsung.android.voc.club.ui.msg.MsgActivity;
import com.samsung.android.voc.club.ui.search.NewSearchActivity;
import com.samsung.android.voc.club.utils.IntentUtils;
import com.samsung.android.voc.club.utils.RecyclerViewNoBugStaggeredGridLayoutManager;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.loadmore.OnLoadMoreListener;
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper;
import com.samsung.android.voc.common.Callback;
import com.samsung.android.voc.common.log.SCareLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BetaPrefectureActivity extends BaseMvpActivity<BetaPrefecturePresenter> implements BetaPrefectureContract.IView, OnEmptyClickListener {

    //消息红点
    private ImageView mInboxBadgeDot;
    /**
     * Holds a disposable of its own, which onDestroy disposes together with this activity's
     * subscriptions.
     */
    private final MessageManager mMessageManager = new MessageManager();

    private BetaPrefectureAdapter mAdapter;
    private ImageView _mGoToTop;
    /**
     * Adapter position of the first laid-out child, refreshed on every scroll state change; the
     * go-to-top click reads it to pick a scroll speed.
     */
    private int mLastPosition;
    private RecyclerViewNoBugStaggeredGridLayoutManager mLayoutManager;
    private EmptyView mEmptyView;
    private PtrClassicFrameLayout mRefresh;
    private HeaderAndFooterWrapper mWrapAdapter;
    private RecyclerView mRv;
    /**
     * Rows currently shown; each successful load clears and rebuilds it, and initDataList may
     * replace it with the view model's saved list.
     */
    private List<HomeIndex> mList = new ArrayList<>();
    /**
     * Subscription to PushType events on the bus, disposed in onDestroy.
     */
    private Disposable mPushMessage;
    private BetaPrefectureDataViewModel mDataViewModel;
    /**
     * Subscription to login result strings on the bus, disposed in onDestroy.
     */
    private Disposable mDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_beta_prefecture;
    }


    @Override
    protected void initListener() {

    }


    @Override
    protected void initView() {
        EventApi.addPageLogAdobe("盖乐世社区:APP:内测专区");
        observerPushMessage();
        // The view model comes from ViewModelProviders, so it outlives configuration changes; that
        // is what lets initDataList reuse rows without a new request.
        mDataViewModel = ViewModelProviders.of(this).get(BetaPrefectureDataViewModel.class);
        TextView title = findViewById(R.id.club_beta_prefecture_title);
        Resources resources = getResources();
        String betaPrefectureTitle = resources.getString(R.string.club_beta_prefecture);
        title.setText(betaPrefectureTitle);//设置标题

        mInboxBadgeDot = findViewById(R.id.msg_dot);
        ImageView finish = findViewById(R.id.club_beta_prefecture_finish);
        ImageView search = findViewById(R.id.club_beta_prefecture_search);
        finish.setOnClickListener(this);
        search.setOnClickListener(this);
        findViewById(R.id.fl_msg).setOnClickListener(this);
        mRv = findViewById(R.id.club_rv_beta_prefecture);
        _mGoToTop = findViewById(R.id.go_to_top);
        RelativeLayout contentLayout = findViewById(R.id.rl_beta_prefecture_content);
        mEmptyView = new EmptyView(this, contentLayout);
        mRefresh = findViewById(R.id.club_rl_beta_prefecture_refresh);
        //判断是否是大屏手机，大屏手机特殊显示
        int viewPageIndex = 1;
        if (ScreenUtil.isBigScreen(this)) {
            viewPageIndex = 2;
        }
        mLayoutManager = new RecyclerViewNoBugStaggeredGridLayoutManager(this, viewPageIndex, OrientationHelper.VERTICAL);
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);//瀑布流出现白差处理
        // Without an item animator, re-notified rows are not animated when the list is rebuilt.
        mRv.setItemAnimator(null);
        mRv.setLayoutManager(mLayoutManager);
        initAdapter();
        mRefresh.setLoadMoreEnable(true);
        mRefresh.setPtrHandler(mPtrHandler);
        mRefresh.setOnLoadMoreListener(loadMoreListener);
        mRefresh.getHeader().setLinearLayout();
        initRecyclerViewScrollPositionAndTop();

        setAutoLogin(true);
        //----------------------订阅登录事件------------------------
        mDisposable = RxBus.getDefault().toObservable(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        // Only the exact strings loginSuccess and loginFail are acted on; null and
                        // every other String posted on the bus are ignored. A successful login
                        // reloads the page so the user info row matches the new account.
                        if (s != null) {
                            if (s.equals("loginSuccess")) {
                                //刷新数据
                                getData();
                            } else if (s.equals("loginFail")) {
                                //登录失败
                                SCareLog.e("登录失败");
                            }
                        }
                    }
                });
    }

    //adapter初始化
    private void initAdapter() {
        mAdapter = new BetaPrefectureAdapter(this);
        mRv.setAdapter(mAdapter);
        // The wrapper replaces mAdapter as the RecyclerView's adapter, so later change
        // notifications must go through mWrapAdapter, as initDataList and the success path do.
        mWrapAdapter = new HeaderAndFooterWrapper(mAdapter);
        mRv.setAdapter(mWrapAdapter);

    }

    @Override
    protected BetaPrefecturePresenter getPresenter() {
        // Built with this activity so the presenter can check whether it is finishing or destroyed
        // before calling back; addToPresenters registers it with the base class.
        mPresenter = new BetaPrefecturePresenter(this);
        addToPresenters(mPresenter);
        return mPresenter;
    }

    @Override
    protected void initData() {
        initDataList();
    }

    private void initDataList() {
        // Needs mDataViewModel and mAdapter from initView. Saved rows are reused when present,
        // e.g. after a rotation with 7 saved rows the list reappears with no request; a null or
        // empty saved list falls through to a network fetch.
        if (mDataViewModel.getSaveList() != null && mDataViewModel.getSaveList().size() > 0) {
            mList = mDataViewModel.getSaveList();
            mAdapter.setDataList(mList);
            mWrapAdapter.notifyItemRangeChanged(0, mList.size());
            mEmptyView.resetNormalView();
            mRefresh.loadMoreComplete(false);
        } else {
            getData();
        }
    }

    //刷新数据
    private void getData() {
        mPresenter.getBetaPrefecture();
    }

    //接收推送和取消推送消息
    private void observerPushMessage() {
        // Push types 0, 1 and 2 refresh the inbox red dot; any other type changes nothing.
        mPushMessage = RxBus.getDefault().toObservable(PushType.class).subscribe(pushBean -> {
            switch (pushBean.getPushType()) {
                case 0:
                case 1:
                case 2:
                    setInboxBadge();//设置盒子消息红点
                    break;
            }
            if (mPushMessage != null && mPushMessage.isDisposed()) {
                mPushMessage.dispose();
            }
        });
    }

    //设置盒子消息红点
    private void setInboxBadge() {
        // Skipped until initView has found the dot view. A read status of true hides the dot,
        // false shows it, and null leaves it as it was.
        if (mInboxBadgeDot != null) {
            mMessageManager.getReadStatus(BetaPrefectureActivity.this, new Callback<Boolean>() {
                @Override
                public void onCallback(Boolean aBoolean) {
                    if (aBoolean == null) {
                        return;
                    }
                    if (aBoolean) {
                        mInboxBadgeDot.setVisibility(View.GONE);
                    } else {
                        mInboxBadgeDot.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for the three click targets registered in initView: close, search
        // and the message box.
        if (v.getId() == R.id.club_beta_prefecture_finish) {
            finish();
        } else if (v.getId() == R.id.club_beta_prefecture_search) {
            IntentUtils.get().goActivity(this, NewSearchActivity.class);
        } else if (v.getId() == R.id.fl_msg) {
            IntentUtils.get().goActivity(this, MsgActivity.class);
        }

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showLoading(String strMsg) {
        toastS(strMsg);
    }

    @Override
    public void hideLoading() {
    }


    @Override
    protected void onResume() {
        // Re-reads the read status each time the page returns to the foreground, so the dot
        // reflects messages read elsewhere.
        super.onResume();
        //刷新消息红点
        setInboxBadge();
    }

    @Override
    protected void onDestroy() {
        // Disposes every subscription still active, so no bus or read-status callback reaches a
        // destroyed activity.
        super.onDestroy();
        //页面销毁后取消订阅
        if (mMessageManager != null) {
            if (mMessageManager.disposable != null && !mMessageManager.disposable.isDisposed()) {
                mMessageManager.disposable.dispose();
            }
        }
        if (mPushMessage != null && !mPushMessage.isDisposed()) {
            mPushMessage.dispose();
        }
        //解绑订阅
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();

        }
    }

    @Override
    public void getBetaPrefectureSuccess(BetaPrefectureBean data) {
        // Stops the refresh indicator and restores the normal view before building rows; a null
        // bean instead switches to the NO_DATA empty view and hides the list.
        mRefresh.refreshComplete();
        mRefresh.loadMoreComplete(false);
        mEmptyView.resetNormalView();
        mRefresh.setVisibility(View.VISIBLE);
        if (data == null) {
            if (mEmptyView != null) {
                mEmptyView.setEmptyView(BetaPrefectureActivity.this, "", EmptyType.NO_DATA);
                mRefresh.setVisibility(View.GONE);
            }
            return;
        }
        // Rows are rebuilt from scratch in a fixed order: KV banner (2000) if present, user info
        // (2001), then a header (2002) followed by hot entries (2003), then a header (2002)
        // followed by history entries (2004). For example, a KV list, 2 hot and 1 history entry
        // give 7 rows: 2000, 2001, 2002, 2003, 2003, 2002, 2004.
        mList.clear();
        //顶部KV
        if (data.getKV() != null) {
            HomeIndex<List<BetaPrefectureBean.Kv>> topKv = new HomeIndex<>();
            topKv.setShowType(2000);
            topKv.setData(data.getKV());
            mList.add(topKv);
        }
        //个人信息
        HomeIndex<BetaPrefectureBean.UserInfo> userInfoBean = new HomeIndex<>();
        // The user info row is added even when getUserInfo returns null, so the adapter must cope
        // with null data for type 2001.
        userInfoBean.setShowType(2001);
        userInfoBean.setData(data.getUserInfo());
        mList.add(userInfoBean);
        //热门
        if (data.getHotBeta() != null && data.getHotBeta().size() > 0) {
            HomeIndex<String> hotStr = new HomeIndex<>();
            hotStr.setShowType(2002);
            // Section headers carry only their title text, taken from string resources; a section
            // with a null or empty list gets no header.
            hotStr.setData(getString(R.string.club_beta_prefecture_hot));
            mList.add(hotStr);
            HomeIndex<BetaPrefectureBean.Hot> hotBean;
            for (int i = 0; i < data.getHotBeta().size(); i++) {
                hotBean = new HomeIndex<>();
                hotBean.setShowType(2003);
                hotBean.setData(data.getHotBeta().get(i));
                mList.add(hotBean);
            }

        }
        //参与过
        if (data.getHistoryBeta() != null && data.getHistoryBeta().size() > 0) {
            HomeIndex<String> hotStr = new HomeIndex<>();
            hotStr.setShowType(2002);
            hotStr.setData(getString(R.string.club_beta_prefecture_end));
            mList.add(hotStr);
            HomeIndex<BetaPrefectureBean.History> hotBean;
            for (int i = 0; i < data.getHistoryBeta().size(); i++) {
                hotBean = new HomeIndex<>();
                hotBean.setShowType(2004);
                hotBean.setData(data.getHistoryBeta().get(i));
                mList.add(hotBean);
            }

        }
        // A full notifyDataSetChanged is used because the row count can differ from the previous
        // load; the rows are then saved for reuse by initDataList.
        mAdapter.setDataList(mList);
        mWrapAdapter.notifyDataSetChanged();
        mDataViewModel.setSaveList(mAdapter.getDataList());

    }

    @Override
    public void getBetaPrefectureError(String error) {
        // On error the list is hidden and the LOAD_ERROR empty view is shown; tapping it leads to
        // setOnClickEmptyErrorListener.
        mRefresh.loadMoreComplete(false);
        mRefresh.setVisibility(View.GONE);
        if (mEmptyView != null) {
            mEmptyView.setEmptyView(BetaPrefectureActivity.this, "", EmptyType.LOAD_ERROR);
        }
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType emptyType) {
        // Clearing the saved rows first is what makes initDataList fetch again; otherwise it would
        // show the cached rows once more.
        mList.clear();
        mEmptyView.showLoadingView();
        mDataViewModel.clearSaveData();
        //初始化数据
        initDataList();


    }
    //下拉刷新
    private PtrDefaultHandler mPtrHandler = new PtrDefaultHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // Pull-down reloads the whole page through the presenter; completion is signalled in
            // getBetaPrefectureSuccess.
            getData();
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // canScrollVertically(-1) is false only when the list is at its top, so a pull-down
            // starts a refresh only from there.
            return !mRv.canScrollVertically(-1);
        }

    };
    /**
     * 加载更多监听
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {

        @Override
        public void loadMore() {
        }
    };

    /**
     * Go to top
     */

    private Handler mHandler = new Handler();
    /**
     * Hides the go-to-top button; assigned in initGoToTop and posted with a 2500 ms delay after
     * scrolling.
     */
    private Runnable mRunnableFadeOut;

    private void initRecyclerViewScrollPositionAndTop() {
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Every scroll state change first records the top position, then decides whether
                // the go-to-top button is shown.
                super.onScrollStateChanged(recyclerView, newState);
                View firstVisiableChildView;

                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();
                }

                firstVisiableChildView = mLayoutManager.getChildAt(0);

                if (firstVisiableChildView == null) {
                    return;
                }
                int h = firstVisiableChildView.getHeight();
                // Equals minus the first laid-out child's top, so it is 0 only when that child's
                // top edge sits at the list's top; a top of -120 gives 120 and shows the button.
                int visiblePositionY = -firstVisiableChildView.getTop() + h * 0;

                if (visiblePositionY == 0) {
                    // At the top, the button is hidden only while it is visible and fully opaque,
                    // and any pending fade-out is cancelled.
                    if (_mGoToTop.getVisibility() == View.VISIBLE && _mGoToTop.getAlpha() == 1) {
                        _mGoToTop.setVisibility(View.GONE);
                        mHandler.removeCallbacks(mRunnableFadeOut);
                    }
                } else {
                    if (_mGoToTop.getVisibility() == View.GONE) {
                        _mGoToTop.setVisibility(View.VISIBLE);
                    }
                    // Removing before posting keeps one pending fade-out, so the button hides 2.5
                    // s after the last scroll state change.
                    mHandler.removeCallbacks(mRunnableFadeOut);
                    mHandler.postDelayed(mRunnableFadeOut, 2500);
                }
            }
        });

        initGoToTop();
    }

    private boolean isActivityFinished() {
        // Guards the delayed fade-out so it does not touch views once the activity is finishing or
        // destroyed.
        return isFinishing() || isDestroyed();
    }

    private void initGoToTop() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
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
            if (isActivityFinished()) {
                return;
            }
            _mGoToTop.setVisibility(View.GONE);
        };

        _mGoToTop.setOnClickListener(v -> {
            // More than 30 rows down picks the fast speed: at position 45 the jump is fast, at 12
            // it is slow. Either way the list then jumps to row 0 and the button hides.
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
        // Re-reads the layout manager from the RecyclerView; the cast only holds while initView
        // installs this manager type. With no laid-out child, mLastPosition keeps its old value.
        mLayoutManager = (RecyclerViewNoBugStaggeredGridLayoutManager) mRv.getLayoutManager();
        View topView = mLayoutManager.getChildAt(0);
        if (topView != null) {
            mLastPosition = mLayoutManager.getPosition(topView);
        }
    }
}
