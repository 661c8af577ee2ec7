/*
 * Shows a paged, pull-to-refresh staggered grid of posts for one sort order, read from the
 * "orderType" argument, and keeps it in sync with post edits made elsewhere. initData asks the
 * presenter for a page or replays the presenter's cached items, and the presenter answers through
 * showZmesList or showZmesListError, which merge pages into mList and notify the header/footer
 * wrapper that the RecyclerView actually displays. Item taps from the adapter arrive through the
 * ZmeListJumpUrlAction callbacks. Praise, hide and delete go to the presenter, and its results
 * come back through the matching show*Success/Error methods. mPage, mList and the presenter's
 * saved items, page and scroll position are the shared state that every load, refresh and reload
 * path reads and resets.
 */
package com.samsung.android.voc.club.ui.zircle.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.BaseActivity;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyViewFitAppBar;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.ui.zircle.home.zmes.action.ItemActionType;
import com.samsung.android.voc.club.ui.zircle.home.zmes.action.ZmeListJumpUrlAction;
import com.samsung.android.voc.club.ui.zircle.home.zmes.adapter.ZmesAdapter;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesListBean;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesMultiItem;
import com.samsung.android.voc.club.ui.zircle.home.zmes.presenter.ZmesContract;
import com.samsung.android.voc.club.ui.zircle.home.zmes.presenter.ZmesPresenter;
import com.samsung.android.voc.club.ui.zircle.home.zmes.receiver.BaseReceiver;
import com.samsung.android.voc.club.ui.zircle.home.zmes.receiver.ReceiverManager;
import com.samsung.android.voc.club.ui.zircle.home.zmes.receiver.ZmesPostReceiver;
import com.samsung.android.voc.club.ui.zircle.home.zmes.utils.WeiChatShareUtils;
import com.samsung.android.voc.club.ui.zircle.mygalaxy.mypost.MyPostMessageBean;
import com.samsung.android.voc.club.ui.zircle.post.ZmePostActivity;
import com.samsung.android.voc.club.ui.zircle.utils.postupdate.PostUpdateReceiver;
import com.samsung.android.voc.club.ui.zircle.weidget.CertificationDialog;
import com.samsung.android.voc.club.ui.zircle.weidget.HeaderAndFooterWrapperExt;
import com.samsung.android.voc.club.ui.zircle.zmes.ZmeDetailActivity;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.club.utils.RecyclerViewNoBugStaggeredGridLayoutManager;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.club.utils.SpaceItemDecoration;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.club.weidget.ItemZoomRecycleView;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.loadmore.OnLoadMoreListener;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.device.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves three roles at once: the presenter's view, the target of the empty view's retry click,
 * and the adapter's sink for item actions.
 */
public class ZmesListFragment extends BaseFragment<ZmesPresenter> implements ZmesContract.IView, OnEmptyClickListener, ZmeListJumpUrlAction {
    public static final String TAG = ZmesListFragment.class.getSimpleName();

    public PtrClassicFrameLayout refresh;  // 可以下拉刷新的
    public RelativeLayout rl_root_msg;
    public EmptyViewFitAppBar mEmptyView;  // 空页面
    private Animation _mFadeInAnim;
    private Animation _mFadeOutAnim;
    private ImageView _mGoToTop;
    /**
     * Top offset and adapter position of the first attached child, refreshed on every scroll-state
     * change; mLastPosition chooses the go-to-top scroll speed and is saved to the presenter with
     * each page.
     */
    private int mLastOffset;
    private int mLastPosition;
    /**
     * 1-based page number of the last request; load-more increments it, refresh and reload reset
     * it to 1, and an empty later page steps it back.
     */
    public int mPage = 1;
    /**
     * Page size sent with every request; a page shorter than this turns load-more off.
     */
    public int mRows = 20;
    public int total = 0;
    private ZmesAdapter mZmesAdapter;
    private HeaderAndFooterWrapperExt mWrapAdapter;
    /**
     * Runs the delayed fade-out of the go-to-top button; it binds to the looper of the thread that
     * constructs the fragment.
     */
    private Handler mHandler = new Handler();
    private Runnable mRunnableFadeOut;
    private BroadcastReceiver mPostUpdateReceiver;
    /**
     * Items of every loaded page in order; showZmesList hands it to the adapter, and hide/delete
     * remove from it by position.
     */
    List<ZmesMultiItem> mList = new ArrayList<>();
    private BaseReceiver mZmesPostReceiver;

    @Override
    public int getLayoutResId() {
        return R.layout.club_zmes_fragment;
    }

    public static ZmesListFragment getTypeHotInstance() {
        return getInstance("hot");
    }

    public static ZmesListFragment getTypeLastInstance() {
        return getInstance("last");
    }

    /**
     * Storing the order in the arguments bundle lets it survive fragment recreation; onCreate
     * reads it back.
     */
    public static ZmesListFragment getInstance(String orderType) {
        ZmesListFragment zmesListFragment = new ZmesListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("orderType", orderType);
        zmesListFragment.setArguments(bundle);
        return zmesListFragment;
    }

    /**
     * Sent with every list request; stays empty when the fragment has no arguments, and becomes
     * null if the arguments lack the key.
     */
    public String orderType = "";

    /**
     * Gate checked by the pull-to-refresh handler; saved in instance state so a recreated fragment
     * keeps it, and defaults to true.
     */
    private boolean isCanRefresh = true;
    private static final String KEY_IS_CAN_REFRESH = "isCanRefresh";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            orderType = bundle.getString("orderType");
        }
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            isCanRefresh = savedInstanceState.getBoolean(KEY_IS_CAN_REFRESH, true);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean(KEY_IS_CAN_REFRESH, isCanRefresh);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initView(View inflateView) {
        // Order matters: the empty view step finds the go-to-top button and the recycler step
        // finds rv, and the scroll-listener step uses both.
        mPresenter.resetItemCalcHeight();
        initEmptyView(inflateView);
        initRecycleAndRefresh(inflateView);
        initRecylceViewSrollPostionAndTop();
        registerReceiver();
        UsabilityLogger.pageLog("SBSC12");
        // Drops the receiver from an earlier view before making a new one, so a recreated view
        // does not leave two listeners updating the list.
        if (mZmesPostReceiver != null) {
            ReceiverManager.getInstance().unregister(mZmesPostReceiver);
        }
        mZmesPostReceiver = new ZmesPostReceiver(mContext, new ZmesPostReceiver.ZmesPostActionListener() {
            @Override
            public void updatePost(MyPostMessageBean myPostMessageBean) {
                updatePostData(myPostMessageBean);
            }
        });
        ReceiverManager.getInstance().register(mZmesPostReceiver);
    }

    /**
     * Finds the first ZmesListBean whose post id matches the message. UPDATE copies content and
     * images into it, DELETE removes it from the adapter's list, then the whole wrapper is
     * notified. With no match, or a null message, nothing changes.
     */
    private void updatePostData(MyPostMessageBean myPostMessageBean) {
        if (myPostMessageBean == null) {
            return;
        }
        int pid = myPostMessageBean.getPId();
        List<ZmesMultiItem> listBeanList = mZmesAdapter.getListBeanList();
        for (int i = 0; i < listBeanList.size(); i++) {
            if (listBeanList.get(i) instanceof ZmesListBean) {
                ZmesListBean zmesListBean = (ZmesListBean) listBeanList.get(i);
                if (zmesListBean.getPId() == pid) {
                    switch (myPostMessageBean.messageType) {
                        case UPDATE:
                            zmesListBean.setContent(myPostMessageBean.getContent());
                            zmesListBean.setPId(myPostMessageBean.getPId());
                            zmesListBean.setImgList(myPostMessageBean.getImgList());
                            break;
                        case DELETE:
                            // Removing while iterating is harmless here because the method returns
                            // right after this match.
                            listBeanList.remove(zmesListBean);
                            break;
                        default:
                            break;
                    }
                    mWrapAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    /**
     * Without a context nothing is registered; otherwise any earlier receiver is unregistered
     * first, so only one stays active.
     */
    private void registerReceiver() {
        if (getContext() == null) {
            return;
        }
        if (mPostUpdateReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mPostUpdateReceiver);
        }
        mPostUpdateReceiver = new PostUpdateReceiver<ZmesMultiItem>() {
            @Override
            public String getPageTage() {
                // The fragment's hash code tells this instance apart from other list fragments
                // listening to the same broadcasts.
                return String.valueOf(ZmesListFragment.this.hashCode());
            }

            @Override
            public List<ZmesMultiItem> getListBeanList() {
                return mZmesAdapter.getListBeanList();
            }

            @Override
            public void applyChanged(int position) {
                mWrapAdapter.notifyItemChanged(position);
            }

            @Override
            public void triggerRefreshReplyCount(int position, int replyCount, ZmesListBean listBean) {
                listBean.setReplies(replyCount);
                // The payload string lets the adapter rebind only the counters instead of the
                // whole item.
                mWrapAdapter.notifyItemChanged(position, "KEY_UPDATE_PRAISE");
            }

            @Override
            public void triggerDelete(int position, ZmesListBean listBean) {
                // Reuses the delete-success path, so the item is removed from mList by position
                // and a fixed message is shown.
                showZmesDeleteSuccess("删除成功", position);
            }
        };
        PostUpdateReceiver.register(getContext(), mPostUpdateReceiver);
    }

    private void initEmptyView(View inflateView) {
        rl_root_msg = inflateView.findViewById(R.id.rl_root_msg);
        mEmptyView = new EmptyViewFitAppBar(getActivity(), rl_root_msg);
        _mGoToTop = inflateView.findViewById(R.id.go_to_top);
    }

    /**
     * The plain adapter is set first and then replaced by the wrapper; from here on the wrapper is
     * what rv shows, so all change notifications go through mWrapAdapter.
     */
    private void initAdapter() {
        mZmesAdapter = new ZmesAdapter(mContext);
        mZmesAdapter.bindJumpUrlAction(this);
        rv.setOriId(R.id.fl_zmes_cover);
        rv.setAdapter(mZmesAdapter);
        mWrapAdapter = new HeaderAndFooterWrapperExt(mZmesAdapter);
        rv.setAdapter(mWrapAdapter);
    }

    public ItemZoomRecycleView rv;  // 用来展示列表数据的

    private void initRecycleAndRefresh(View rootView) {
        rv = rootView.findViewById(R.id.rv_msg);
        refresh = rootView.findViewById(R.id.refresh);
        rv.setActivity(getActivity());
        rv.setItemViewCacheSize(12);

        // Three columns on a big screen, two otherwise; the scroll listener sizes its position
        // arrays the same way.
        StaggeredGridLayoutManager layoutManager = new RecyclerViewNoBugStaggeredGridLayoutManager(mContext, ScreenUtil.isBigScreen(mContext) ? 3 : 2, StaggeredGridLayoutManager.VERTICAL);
        // Copies the current layout params and adds a 7.5dp left margin, applied after the layout
        // manager is set.
        ViewGroup.MarginLayoutParams lp = new RecyclerView.LayoutParams(rv.getLayoutParams());
        lp.setMargins(ScreenUtil.dip2px(mContext, 7.5f), 0, 0, 0);

        // With GAP_HANDLING_NONE the layout manager never re-balances columns by itself; the
        // scroll listener calls invalidateSpanAssignments near the top instead.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        // A null animator makes item changes and removals redraw without animation.
        rv.setItemAnimator(null);
        // Item spacing follows the column count: 9.75dp on a big screen, 7.5dp otherwise.
        rv.addItemDecoration(new SpaceItemDecoration(ScreenUtil.isBigScreen(mContext) ? ScreenUtil.dip2px(mContext, 9.75f) : ScreenUtil.dip2px(mContext, 7.5f)));
        rv.setLayoutManager(layoutManager);
        rv.setLayoutParams(lp);

        initAdapter();
        // Load-more stays enabled until stopLoadMore(false) reports that no further pages exist.
        refresh.setLoadMoreEnable(true);
        refresh.setPtrHandler(mPtrHandler);  // 下拉刷新的实现，试图是否可以继续下拉的判断
        refresh.getHeader().setLinearLayout();
        refresh.setOnLoadMoreListener(mLoadMoreListener);  // 上拉加载的实现，并且加载数据的实现
    }

    /**
     * True when there is no host activity or it is finishing or destroyed; guards the delayed
     * fade-out and sharing.
     */
    public boolean isActivityFinished() {
        return getActivity() == null || (getActivity().isFinishing() || getActivity().isDestroyed());
    }

    /**
     * Sets up the fade animations; the fade-out's end listener is what actually sets the button to
     * GONE.
     */
    public void initGoToTop() {
        _mFadeInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        _mFadeOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        _mFadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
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

        // Runs 2500ms after the last scroll-state change; skipped once the host activity is gone.
        mRunnableFadeOut = () -> {
            if (!isActivityFinished()) {
                _mGoToTop.startAnimation(_mFadeOutAnim);
            }
        };

        // More than 30 items away scrolls fast, otherwise slowly. mLayoutManager is already set
        // here, since the button only becomes visible from the scroll listener, after
        // getPositionAndOffset has run.
        _mGoToTop.setOnClickListener(v -> {
            // 设置滑动速度
            if (mLastPosition > 30) { // 距离当前位置较大
                mLayoutManager.setSpeedFast();
            } else { // 距离较短
                mLayoutManager.setSpeedSlow();
            }
            rv.scrollToPosition(0);
            _mGoToTop.setVisibility(View.GONE);
        });

    }

    private RecyclerViewNoBugStaggeredGridLayoutManager mLayoutManager;

    /**
     * Caches the layout manager and reads the first attached child; for example, item 35 sitting
     * 120px above the top gives mLastPosition 35 and mLastOffset -120. With no children both
     * values keep their old values.
     */
    private void getPositionAndOffset() {
        mLayoutManager = (RecyclerViewNoBugStaggeredGridLayoutManager) rv.getLayoutManager();
        //获取可视的第一个view
        View topView = mLayoutManager.getChildAt(0);
        if (topView != null) {
            //获取与该view的顶部的偏移量
            mLastOffset = topView.getTop();
            //得到该View的数组位置
            mLastPosition = mLayoutManager.getPosition(topView);
        }
    }

    private void initRecylceViewSrollPostionAndTop() {
        // Each scroll-state change updates the saved position, re-balances columns near the top,
        // and shows or hides the go-to-top button.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();

                    if (ScreenUtil.isBigScreen(mContext)) {
                        // One slot per column, filled with each column's first completely visible
                        // position.
                        int[] lastPositions = new int[3];
                        mLayoutManager.findFirstCompletelyVisibleItemPositions(lastPositions);
                        // When scrolling stops and any column's first fully visible item is
                        // position 1, the list is back at the top, so span assignments are
                        // recomputed; for example, with two columns, {0, 1} triggers it.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastPositions[0] == 1 || lastPositions[1] == 1 || lastPositions[2] == 1)) {
                            mLayoutManager.invalidateSpanAssignments();
                        }
                    } else {
                        int[] lastPositions = new int[2];
                        mLayoutManager.findFirstCompletelyVisibleItemPositions(lastPositions);
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastPositions[0] == 1 || lastPositions[1] == 1)) {
                            mLayoutManager.invalidateSpanAssignments();
                        }
                    }
                }

                View view = mLayoutManager.getChildAt(0);
                if (view == null) {
                    return;
                }
                int firstPosition = 0;
                int top = view.getTop();
                int height = view.getHeight();

                // Because firstPosition is 0, this test reduces to whether the first child's top
                // is exactly 0, meaning the list rests at its top.
                if ((firstPosition * height - top) == 0) {
                    // At the top a fully opaque button is hidden at once and its pending fade-out
                    // is cancelled.
                    if (_mGoToTop.getVisibility() == View.VISIBLE && _mGoToTop.getAlpha() == 1) {
                        _mGoToTop.setVisibility(View.GONE);
                        mHandler.removeCallbacks(mRunnableFadeOut);
                    }
                } else {
                    if (_mGoToTop.getVisibility() == View.GONE) {
                        _mGoToTop.setVisibility(View.VISIBLE);
                    }
                    // Away from the top the button is shown and the fade-out timer restarts, so
                    // each new scroll pushes the hide back 2500ms.
                    mHandler.removeCallbacks(mRunnableFadeOut);
                    mHandler.postDelayed(mRunnableFadeOut, 2500);
                }
            }
        });
        initGoToTop();
    }

    @Override
    public void initData() {
        initDataList(false);
    }

    /**
     * With isCleared or no cached items it requests page mPage. With a cache it fetches only when
     * mPage is past the cached page; otherwise it adopts the cached page and renders the cached
     * items with no request. For example, cached page 3 and mPage 1 set mPage to 3 and replay the
     * cache.
     */
    private void initDataList(boolean isCleared) {
        if (isCleared || mPresenter.getmSaveZmesMultiItem() == null) {// 不存在缓存
            mPresenter.getZmesListData(mPage, mRows, orderType);  // 进行首次的数据加载
        } else {
            // 存在缓存
            if (mPage > mPresenter.getmCurrentPage()) {
                mPresenter.getZmesListData(mPage, mRows, orderType);
            } else {
                mPage = mPresenter.getmCurrentPage();
                showZmesList(mPresenter.getmSaveZmesMultiItem());
            }
        }
    }

    @Override
    protected ZmesPresenter getPresenter() {
        // The provider is scoped to this fragment, so the same presenter, and the cache it holds,
        // comes back while the fragment's ViewModelStore lives. The factory only builds
        // ZmesPresenter and throws for any other class.
        ViewModelProvider provider = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                if (modelClass.isAssignableFrom(ZmesPresenter.class)) {
                    return (T) new ZmesPresenter();
                } else {
                    throw new IllegalArgumentException("UnKnow view model class " + modelClass);
                }
            }
        });
        return provider.get(ZmesPresenter.class);
    }

    public boolean isCanRefresh() {
        return isCanRefresh;
    }

    public void setCanRefresh(boolean canRefresh) {
        isCanRefresh = canRefresh;
    }

    /**
     * Page 1 replaces mList, later pages append. An empty page turns load-more off: on page 1 it
     * hides the list and expands the header area, and on a later page it steps mPage back and
     * shows a finished toast. A null list shows the list with nothing appended. For example, with
     * mRows 20, a third page of 7 items is appended and load-more stops. Every path then saves
     * items, page and position to the presenter, notifies the wrapper and ends both loading
     * indicators.
     */
    @Override
    public void showZmesList(List<ZmesMultiItem> listBeanList) {
        // Resets load-more to active first; the empty-page or short-page checks below may turn it
        // off again.
        stopLoadMore(true);
        int positionStart = 0;
        if (mPage == 1) {
            mList.clear();
        }
        positionStart = mList.size();
        if (listBeanList != null && listBeanList.size() == 0) {
            stopLoadMore(false);
            if (mPage == 1) {
                if (mEmptyView != null) {
                    mEmptyView.resetNormalView();// 防止在网络异常时在此触发假的空页面显示
                }
                refresh.setVisibility(View.GONE);
                showOnlyHeader(true);
            } else {
                // Undoes the load-more increment, so the next pull asks for the same page number
                // again.
                mPage--;
                toastS(BaseApplication.Companion.getInstance().getString(R.string.club_zmes_load_finish));
                refresh.setVisibility(View.VISIBLE);
                showOnlyHeader(false);
            }
        } else {
            refresh.setVisibility(View.VISIBLE);
            if (mEmptyView != null) {
                mEmptyView.resetNormalView();// 防止在网络异常时在此触发假的空页面显示
            }
            if (listBeanList != null) {
                if (listBeanList.size() > 0) {
                    positionStart = mList.size();
                }
                mList.addAll(listBeanList);
                mZmesAdapter.setListBeanList(mList);
                if (listBeanList.size() < mRows) { // 每页加载数量小于mRows认为加载完成
                    stopLoadMore(false);
                }
            }
            // 有数据时不只是展示头部
            showOnlyHeader(false);
        }

        // Caches what the adapter holds, so initDataList can replay it when the view is rebuilt.
        mPresenter.saveZmesMultiItem(mZmesAdapter.getListBeanList());
        mPresenter.setcurrentPage(mPage);
        mPresenter.setmRecycleScrollPosition(mLastPosition);
        mWrapAdapter.notifyDataSetChanged();
        ProgressDialogUtils.stopLoading();
        stopRefresh();
    }

    public void stopLoadMore(boolean needLoadMore) {
        refresh.loadMoreComplete(needLoadMore);
    }

    public void stopRefresh() {
        refresh.refreshComplete();
    }

    /**
     * Clears the items, turns load-more off, hides the list and header area, and shows the
     * load-error empty view, whose click comes back through setOnClickEmptyErrorListener.
     */
    @Override
    public void showZmesListError(String errormsg) {
        mList.clear();
        stopLoadMore(false);
        refresh.setVisibility(View.GONE);
        showOnlyHeader(false);
        ProgressDialogUtils.stopLoading();
        if (mEmptyView != null) {
            mEmptyView.setEmptyView(this, "", EmptyType.LOAD_ERROR);
        }
    }

    /**
     * The position indexes the adapter's list as it was when the action started; only ZmesListBean
     * items are marked praised and get one added to their count.
     */
    @Override
    public void showZmesPraiseSuccess(String msg, int position) {
        ZmesMultiItem zmesMultiItem = mZmesAdapter.getListBeanList().get(position);
        if (zmesMultiItem instanceof ZmesListBean) {
            ZmesListBean zmesListBean = (ZmesListBean) zmesMultiItem;
            zmesListBean.setHasPraised();
            zmesListBean.setPraises(zmesListBean.getPraises()+1);
        }
        mWrapAdapter.notifyItemChanged(position, "KEY_UPDATE_PRAISE");
    }

    @Override
    public void showZmesPraiseError(String msg) {
        ToastUtil.toastL(getContext(), msg);
    }

    /**
     * Removes by the position captured when the hide was requested, then redraws the whole
     * wrapper.
     */
    @Override
    public void showZmesHideSuccess(String msg, int position) {
        ToastUtil.toastL(getContext(), msg);
        mList.remove(position);
        mWrapAdapter.notifyDataSetChanged();
    }

    @Override
    public void showZmesHideError(String msg) {
        ToastUtil.toastL(getContext(), msg);
    }

    @Override
    public void showZmesDeleteSuccess(String msg, int position) {
        ToastUtil.toastL(getContext(), msg);
        mList.remove(position);
        mWrapAdapter.notifyDataSetChanged();
    }

    @Override
    public void showZmesDeleteError(String msg) {
        ToastUtil.toastL(getContext(), msg);
    }

    /**
     * Sizes the fl_root_content scroll view to fill the parent when only the header should show,
     * and to 0x0 otherwise. getView() must be non-null, so this is only valid while the view
     * exists.
     */
    public void showOnlyHeader(boolean isOnly) {

        NestedScrollView flRootContent = (NestedScrollView) getView().findViewById(R.id.fl_root_content);
        ViewGroup.LayoutParams layoutParams = flRootContent.getLayoutParams();
        if (isOnly) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            layoutParams.width = 0;
            layoutParams.height = 0;
        }
        flRootContent.setLayoutParams(layoutParams);
    }

    /**
     * The dialog is told whether this device's model name is in the returned list; any exception,
     * including a null list, is only logged.
     */
    @Override
    public void setZircleModels(List<String> listZircleModels) {
        try {
            CertificationDialog dialog = new CertificationDialog(getBaseActivity(), listZircleModels.contains(DeviceInfo.getModelName()));
            dialog.show();
        } catch (Exception e) {
            SCareLog.d(TAG, "setZircle Models " + e.getMessage());
        }
    }

    /**
     * These IView callbacks do nothing; loading state is shown through ProgressDialogUtils, the
     * empty view and the refresh layout instead.
     */
    @Override
    public void showZircleModelsError(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showMsg(String msg) {

    }

    /**
     * The click type is ignored: any retry clears the items and reloads from page 1, bypassing the
     * cache.
     */
    @Override
    public void setOnClickEmptyErrorListener(EmptyType clickType) {
        mList.clear();
        reLoadData();
    }

    /**
     * Passes null because setOnClickEmptyErrorListener never reads its argument.
     */
    public void refreshData() {
        setOnClickEmptyErrorListener(null);
    }

    @Override
    public void jumpMineAction(int uid) {
        // The route is built from the logged-in user's id read from LoginUtils.
        RouterManager.get(mContext).routeAll(mContext, this, "/zfriendgalaxy/" + LoginUtils.getmUserBean().getUserinfo().getUId());
    }

    public void jumpZmesPublishAction() {
        // The request code is shared with ZmesFragment and checked again in onActivityResult.
        startActivityForResult(new Intent(getActivity(), ZmePostActivity.class), ZmesFragment.JumpPostActivityRequest);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful post triggers a reload: a blocking progress dialog is shown and page 1
        // is requested. showZmesList or showZmesListError dismisses the dialog.
        if (requestCode == ZmesFragment.JumpPostActivityRequest && (resultCode == Activity.RESULT_OK)) {
            ProgressDialogUtils.showLoading(getActivity(), getString(R.string.club_zmes_refresh_publish_post), false);
            mPage = 1;
            mPresenter.getZmesListData(mPage, mRows, orderType);
        }
    }

    @Override
    public void jumpLoginAction() {
        UsabilityLogger.eventLog("SBSC12", "ECMC75");
        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
        getActivity().startActivity(loginIntent);
    }

    public void jumpFoldAuthAction() {
        mPresenter.getZircleModels();
    }

    /**
     * Praise goes straight to the presenter; hide and delete first ask for confirmation. Each
     * action also logs a usability event.
     */
    @Override
    public void itemAction(ItemActionType itemActionType, int position, ZmesListBean zmesListBean) {
        switch (itemActionType) {
            case ITEM_ACTION_PRAISE:// 点赞
                UsabilityLogger.eventLog("SBSC12", "ECMC79");
                mPresenter.getZmesPriase(zmesListBean.getPId(), position);
                break;
            case ITEM_ACTION_HIDE_POST:// 隐藏
                UsabilityLogger.eventLog("SBSC12", "ECMC84");
                creatDialog(false, zmesListBean, position);
                break;
            case ITEM_ACTION_DELETE_POST:// 删除
                UsabilityLogger.eventLog("SBSC12", "ECMC83");
                creatDialog(true, zmesListBean, position);
                break;
            default:
                break;
        }
    }

    /**
     * Confirming dismisses the dialog and sends the post id and list position to the presenter's
     * delete or hide call, whose result returns through showZmesDelete* or showZmesHide*. The host
     * activity must be a BaseActivity for the cast to work.
     */
    private void creatDialog(boolean isDelete, ZmesListBean zmesListBean, int position) {
        SingleBtnDialog singleBtnDialog = new SingleBtnDialog((BaseActivity) getActivity(), SingleBtnDialog.ALL_TYPE, SingleBtnDialog.GRAVITCENTER);
        singleBtnDialog.setConfirmBtnText(BaseApplication.Companion.getInstance().getString(R.string.club_zmes_dialog_confirm));
        singleBtnDialog.setCancelBtnText(BaseApplication.Companion.getInstance().getString(R.string.club_zmes_dialog_cancel));
        singleBtnDialog.setContent(BaseApplication.Companion.getInstance().getString(isDelete ? R.string.club_zmes_dialog_delete_content : R.string.club_zmes_dialog_hide_content));
        singleBtnDialog.setTitle(BaseApplication.Companion.getInstance().getString(R.string.club_zmes_dialog_title));
        singleBtnDialog.show();
        singleBtnDialog.setConfirmAndCancelListener(new SingleBtnDialog.ConfirmAndCancelListener() {
            @Override
            public void doAterConfirm() {
                singleBtnDialog.dismiss();
                if (isDelete) {
                    mPresenter.getZmesDelete(zmesListBean.getPId(), position);
                } else {
                    mPresenter.getZmesHide(zmesListBean.getPId(), position);
                }
            }

            @Override
            public void doAterCencel() {
                singleBtnDialog.dismiss();
            }
        });
    }

    public void jumpDetail(String url, int postion) {
        UsabilityLogger.eventLog("SBSC12", "ECMC78");
        RouterManager.get(mContext).routeBy(this, url);
    }

    @Override
    public void jumpDetail(ZmesListBean zmesListBean, int postion) {
        UsabilityLogger.eventLog("SBSC12", "ECMC78");
        // Opens the detail screen with the tapped item itself rather than a URL.
        ZmeDetailActivity.open(getBaseActivity(), zmesListBean);
    }

    @Override
    public void jumpZmesCenterAction(ZmesListBean zmesListBean, int postion) {
        // Hands the whole item to the center screen under ZmesFragment.ZMELISTBEAN.
        Intent intent = new Intent(getActivity(), ZmesMineCenterActivity.class);
        intent.putExtra(ZmesFragment.ZMELISTBEAN, zmesListBean);
        startActivity(intent);
    }

    // 上拉加载更多
    private OnLoadMoreListener mLoadMoreListener = new OnLoadMoreListener() {

        @Override
        public void loadMore() {
            // Increments before requesting; if that page comes back empty, showZmesList decrements
            // it again.
            mPage++;
            mPresenter.getZmesListData(mPage, mRows, orderType);
        }
    };


    // 下拉刷新
    private PtrDefaultHandler mPtrHandler = new PtrDefaultHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                         View header) {
            // Pull-to-refresh starts only when the gate is on, the list cannot scroll further up,
            // and no second finger is down.
            if (isCanRefresh()) {
                boolean canRefresh = !rv.canScrollVertically(-1) && !rv.isActionPointerDown();
                SCareLog.d(TAG, "---------checkCanDoRefresh----" + canRefresh);
                return canRefresh;
            } else {
                return false;
            }
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // Page 1 makes showZmesList clear mList before adding the fresh items.
            mPage = 1;
            mPresenter.getZmesListData(mPage, mRows, orderType);
        }
    };


    /**
     * Shows the loading view, resets to page 1, drops the presenter's cache, and forces a network
     * fetch through initDataList(true).
     */
    private void reLoadData() {
        mEmptyView.showLoadingView();
        mPage = 1;
        mPresenter.clearSaveData();
        initDataList(true);
    }

    /**
     * Unregisters both receivers; the local broadcast one is skipped when there is no context left
     * to reach its manager.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getContext() != null && mPostUpdateReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mPostUpdateReceiver);
        }
        ReceiverManager.getInstance().unregister(mZmesPostReceiver);
    }

    @Override
    public void jumpShareAction(ZmesListBean zmesListBean, int postion) {
        // Returns without sharing if the activity is gone or the item is null. The first image, or
        // an empty string, becomes the thumbnail, and the post content is sent as both title and
        // description.
        if (isActivityFinished()) {
            return;
        }
        if (zmesListBean == null) {
            return;
        }
        String imgUrl = "";
        if (zmesListBean.getImgList() != null &&
                !zmesListBean.getImgList().isEmpty()) {
            imgUrl = zmesListBean.getImgList().get(0);
        }
        UsabilityLogger.eventLog("SBSC12", "ECMC81");
        WeiChatShareUtils.getInstance().shareWeichat(getActivity(),
                true,
                zmesListBean.getContent(),
                zmesListBean.getContent(),
                imgUrl,
                zmesListBean.getUrl(),
                zmesListBean.getPId(),
                "Post");

    }
}
