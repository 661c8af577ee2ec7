/*
 * Shows a paged feed of posts from followed accounts in a one- or two-column staggered grid, with
 * pull-to-refresh, load-more and recommended-user cards. initData either restores the list, page
 * and paging state from a view model scoped to the activity, or asks the presenter for a page. The
 * presenter's success callback rebuilds mStarFollowsList, saves it back to that view model and
 * refreshes the wrapper adapter. Item taps come from the adapter through itemAction and the
 * StarFollowsAction methods, sometimes after a confirm dialog. Presenter callbacks and local
 * post-update broadcasts then change the affected item by position. initView must run before
 * initData, because initDataList uses the adapters built in initRecycleAndRefresh.
 */
package com.samsung.android.voc.club.ui.main.star.follows;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.android.voc.app.home.integration.OneHomeActivity;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BaseFragmentForV4;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.bean.ShareBean;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.friendcommunity.FriendCommunityActivity;
import com.samsung.android.voc.club.ui.hybird.base.BlueToastUtil;
import com.samsung.android.voc.club.ui.main.home.HomeIndex;
import com.samsung.android.voc.club.ui.zircle.home.zmes.action.ItemActionType;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesPostBean;
import com.samsung.android.voc.club.ui.zircle.utils.postupdate.PostUpdateReceiver;
import com.samsung.android.voc.club.utils.ClubDialog;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.club.utils.RecyclerViewNoBugStaggeredGridLayoutManager;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.club.weidget.ItemZoomRecycleView;
import com.samsung.android.voc.club.weidget.ShareDialog;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.loadmore.OnLoadMoreListener;
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.text.TextUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StarFollowsFragment extends BaseFragmentForV4<StarFollowsPresenter>
        implements StarFollowsContract.IView, StarFollowsAction, OnEmptyClickListener {
    /**
     * Backing list of feed rows. It is handed to the adapter's constructor, swapped for the saved
     * list when restoring, cleared when page 1 arrives and appended to for later pages. Hide and
     * delete remove rows from it by position.
     */
    public List<HomeIndex> mStarFollowsList = new ArrayList();
    /**
     * RxBus subscription made in initView and disposed in onDestroy.
     */
    private Disposable mDisposable;
    private EmptyView mEmptyView;

    private PtrClassicFrameLayout mRefreshLayout;
    private ItemZoomRecycleView mRv;
    private RecyclerViewNoBugStaggeredGridLayoutManager mLayoutManager;
    private HeaderAndFooterWrapper mWrapAdapter;
    private StarFollowsAdapter mAdapter;

    /**
     * Go-to-top button. It is shown while the list is scrolled away from its first row and is
     * hidden by mRunnableFadeOut 2500 ms after the last scroll-state change.
     */
    private ImageView _mGoToTop;
    private Handler mHandler = new Handler();
    private Runnable mRunnableFadeOut;
    /**
     * Adapter position of the first attached child, refreshed on every scroll-state change. It is
     * saved to the view model, and the go-to-top click uses it to pick fast (above 30) or slow
     * scrolling.
     */
    private int mLastPosition;
    /**
     * Paging cursor: the timestamp of the last post loaded, sent with mPage. It is 0 for the first
     * page.
     */
    private long mLastRowTimeStamp = 0L;
    /**
     * One-based page number. A success with mPage equal to 1 replaces the list; any other value
     * appends to it.
     */
    private int mPage = 1;
    private final int mRows = 20;
    /**
     * Shared with other users of the same activity, so a recreated fragment can restore the saved
     * list, page, load-more flag and scroll position.
     */
    private StarFollowsDataViewModel mDataViewModel;

    /**
     * Keeps like and collect counts in step with post changes made elsewhere. Only
     * "POST_UPDATE_ACTION" is handled, and only the first post row whose pId matches is updated.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null)
                return;
            String action = intent.getAction();
            switch (action) {
                case "POST_UPDATE_ACTION":
                    ZmesPostBean zmesPostBean = (ZmesPostBean) intent.getSerializableExtra(PostUpdateReceiver.POST_UPDATE_DATA);
                    int pId = zmesPostBean.getPId();
                    String type = zmesPostBean.getType();
                    if (mAdapter == null || mAdapter.getListBeanList() == null) {
                        break;
                    }
                    for (int i = 0; i < mAdapter.getListBeanList().size(); i++) {
                        // Recommendation rows hold a list of users rather than a post, so they are
                        // skipped.
                        if (mAdapter.getListBeanList().get(i).getData() instanceof StarFollowsBean.DynamicItem) {
                            StarFollowsBean.DynamicItem dynamicItem = (StarFollowsBean.DynamicItem)mAdapter.getListBeanList().get(i).getData();
                            if (dynamicItem.getPId() == pId) {
                                if (type.equals("LIKE")) {
                                    updatePostPraiseStatus(i, true);
                                } else if (type.equals("TYPE_CANCEL_LIKE")) {
                                    updatePostPraiseStatus(i, false);
                                } else if (type.equals("TYPE_REFRESH_COLLECT_COUNT")) {
                                    // The collect direction is inferred by comparing counts. A
                                    // broadcast count of 6 against a local 5 marks the post
                                    // collected and makes it 6. A count of 5 or less marks it
                                    // uncollected and lowers it to 4, never below 0.
                                    int collectCount = zmesPostBean.getCollectCount();
                                    int oriCount = dynamicItem.getCollections();
                                    updatePostCollectionStatus(i, collectCount > oriCount);
                                }
                                // Leaves the for loop after the first matching post; the outer
                                // break then leaves the switch.
                                break;
                            }
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_star_follows;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireActivity throws if the fragment is not attached. The same
        // StarFollowsDataViewModel instance is returned for every caller in this activity.
        mDataViewModel = ViewModelProviders.of(requireActivity()).get(StarFollowsDataViewModel.class);
    }


    @Override
    public void initView(View view) {
        mRv = (ItemZoomRecycleView) view.findViewById(R.id.club_star_follows_rv);
        mRefreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.club_star_follows_refresh);
        _mGoToTop = view.findViewById(R.id.go_to_top);
        RelativeLayout content = view.findViewById(R.id.rl_star_follows_content);
        mEmptyView = new EmptyView(getContext(), content);

        // Creates mAdapter and mWrapAdapter, which initDataList and every update callback
        // dereference.
        initRecycleAndRefresh();

        initRecyclerViewScrollPositionAndTop();

        // Any non-null String posted on the bus reloads the feed on the main thread. mPage and
        // mLastRowTimeStamp are not reset, so a reload at page 1 replaces the list and one at a
        // later page appends to it.
        mDisposable = RxBus.getDefault().toObservable(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        if (s != null) {
                            getData();
                        }
                    }
                });
        // Registration lasts until onDestroy, not onDestroyView.
        registerReceiver();
    }

    /**
     * Without an attached activity nothing is registered, and post-update broadcasts are not
     * received.
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("POST_UPDATE_ACTION");
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiver, intentFilter);
        }
    }

    @Override
    public void initData() {
        initDataList();
    }

    private void initDataList() {
        // Restores only when the saved list is non-empty and mPage does not exceed the saved page.
        // For example, a fresh fragment (mPage 1) with page 3 saved adopts page 3 and the saved
        // rows, so the next load-more asks for page 4.
        if (mDataViewModel.getSaveList() != null && mDataViewModel.getSaveList().size() > 0 && (mPage <= mDataViewModel.getCurrentPage())) {
            mPage = mDataViewModel.getCurrentPage();
            mStarFollowsList = mDataViewModel.getSaveList();
            mAdapter.setListBeanList(mStarFollowsList);
            mWrapAdapter.notifyItemRangeChanged(0, mStarFollowsList.size());
            mEmptyView.resetNormalView();
            // Restores whether the footer still offers more pages, as recorded by the last success
            // or error.
            stopLoadMore(mDataViewModel.isStopLoadMore());
        } else {
            // Nothing saved, or the saved page is behind the current one: fetch from the network.
            getData();
        }
    }

    private void getData() {
        // When logged out no request is made, so no success or error callback follows.
        if (LoginUtils.isLogin()) {
            mPresenter.getStarFollows(mLastRowTimeStamp, mPage, mRows);
        }
    }

    @Override
    protected StarFollowsPresenter getPresenter() {
        // The presenter is built with the activity and registered with the base class before being
        // returned.
        mPresenter = new StarFollowsPresenter(getActivity());
        addToPresenters(mPresenter);
        return mPresenter;
    }

    private void initRecycleAndRefresh() {
        mRv.setActivity(getActivity());
        // Two columns on big screens, one otherwise.
        mLayoutManager = new RecyclerViewNoBugStaggeredGridLayoutManager(mContext,
                ScreenUtil.isBigScreen(mContext) ? 2 : 1,
        RecyclerView.VERTICAL);
        // GAP_HANDLING_NONE stops the staggered layout from moving items between columns to fill
        // gaps. A null item animator makes notifyItemChanged redraw without change animations.
        mLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mRv.setItemAnimator(null);
        mRv.setLayoutManager(mLayoutManager);
        mAdapter = new StarFollowsAdapter(getActivity(), mStarFollowsList, this);
        mRv.setOriId(R.id.fl_cover);
        mRv.setAdapter(mAdapter);
        mWrapAdapter = new HeaderAndFooterWrapper(mAdapter);
        // The wrapper replaces the plain adapter, so all change notifications go to mWrapAdapter.
        // This class adds no header to it, so row positions in the list and in the wrapper are the
        // same.
        mRv.setAdapter(mWrapAdapter);
        mRefreshLayout.setLoadMoreEnable(true);
        mRefreshLayout.setPtrHandler(mPtrHandler);
        mRefreshLayout.getHeader().setLinearLayout();
        mRefreshLayout.setOnLoadMoreListener(mLoadMoreListener);
    }

    private PtrDefaultHandler mPtrHandler = new PtrDefaultHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // A pull starts a refresh only when the list cannot scroll further up, that is, it is
            // at its top.
            return !mRv.canScrollVertically(-1);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // Resetting the cursor makes the success callback clear the list and start again from
            // page 1.
            mPage = 1;
            mLastRowTimeStamp = 0L;
            getData();
        }
    };

    private OnLoadMoreListener mLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void loadMore() {
            // Only pages onward when the last row is a post, since its timestamp becomes the
            // cursor. When a recommendation card ends the list, load-more does nothing. Example:
            // page 1 ends with a post stamped T, so page 2 is requested with T.
            if (mStarFollowsList.get(mStarFollowsList.size() - 1).getData() instanceof StarFollowsBean.DynamicItem) {
                mPage ++;
                mLastRowTimeStamp = ((StarFollowsBean.DynamicItem)mStarFollowsList.get(mStarFollowsList.size() - 1).getData()).getTimeStamp();
                getData();
            }
        }
    };

    /**
     * Within this class true is passed when more pages may follow and false when paging ends.
     */
    public void stopLoadMore(boolean isStop) {
        mRefreshLayout.loadMoreComplete(isStop);
    }

    @Override
    public void showMsg(String msg) {
        // Empty or null messages are dropped silently.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        toastS(msg);
    }

    @Override
    public void getStarFollowsSuccess(StarFollowsBean bean) {
        if (mEmptyView != null) {
            mEmptyView.resetNormalView();
        }
        // Set to false once a similar-users card is appended below the posts, which ends paging.
        boolean isLoadMore = true;
        // Page 1 ends any pull-to-refresh and replaces the old rows. Later pages append.
        if (mPage == 1) {
            mRefreshLayout.refreshComplete();
            mStarFollowsList.clear();
        }
        mRefreshLayout.setVisibility(View.VISIBLE);
        mRefreshLayout.setFooterVisibility(true);
        // A null result keeps the current rows and footer state and does not update the view
        // model.
        if (bean == null) {
            return;
        }
        // Paging is allowed by default and turned off further down when the page has no posts or a
        // card was added.
        stopLoadMore(true);
        mDataViewModel.setStopLoadMore(true);
        //处理关注动态信息
        if (bean.getList() != null && bean.getList().size() > 0) {
            for (int i = 0; i < bean.getList().size(); i++) {
                HomeIndex<StarFollowsBean.DynamicItem> item = new HomeIndex<StarFollowsBean.DynamicItem>();
                // 1100 marks a post row; the adapter and the follow callbacks tell row kinds apart
                // by this number.
                item.setShowType(1100);
                item.setData(bean.getList().get(i));
                mStarFollowsList.add(item);
            }
        }
        //处理相似用户信息
        if (bean.getFollowsTotal() > 0) {
            //用户关注的明星数量大于0的时候
            if (bean.getRecommedUsers() != null && bean.getRecommedUsers().size() > 0) {
                // For example, page 1 with 2 posts and 4 recommended users yields 2 post rows and
                // one 1102 card, and paging stops. A page with 4 or more posts gets no card.
                if (bean.getList() == null ||
                        (null != bean.getList() && bean.getList().size() <= 3)) {
                    //当有相似用户时且第一页动态信息条数在3条以内
                    if (mPage == 1) {
                        HomeIndex<List<StarFollowsBean.RecommendUsers>> item = new HomeIndex<List<StarFollowsBean.RecommendUsers>>();
                        item.setShowType(1102);
                        item.setData(bean.getRecommedUsers());
                        mStarFollowsList.add(item);
                        isLoadMore = false;
                    }
                }
            }
        } else {
            //用户关注的明星数量为0
            if ((bean.getList() == null || bean.getList().size() == 0) && mPage == 1
                    && bean.getRecommedUsers() != null && bean.getRecommedUsers().size() > 0) {
                //第一页无动态信息且有推荐用户
                HomeIndex<List<StarFollowsBean.RecommendUsers>> item = new HomeIndex<List<StarFollowsBean.RecommendUsers>>();
                // 1101 marks the card shown when the user follows no one and page 1 has no posts.
                // The footer is hidden because there is nothing to page.
                item.setShowType(1101);
                item.setData(bean.getRecommedUsers());
                mStarFollowsList.add(item);
                mRefreshLayout.setFooterVisibility(false);
            } else {
                // This branch also covers later pages for a user who follows no one.
                mRefreshLayout.setFooterVisibility(true);
            }
        }
        //无动态信息或已显示相似用户时，结束加载更多
        if (bean.getList() == null || bean.getList().size() == 0 || !isLoadMore) {
            stopLoadMore(false);
            mDataViewModel.setStopLoadMore(false);
        }

        mAdapter.setListBeanList(mStarFollowsList);
        // Saving the rows, scroll position and page lets initDataList restore this state without a
        // network call.
        mDataViewModel.setSaveList(mAdapter.getListBeanList());
        mDataViewModel.setRecycleScrollPosition(mLastPosition);
        mDataViewModel.setCurrentPage(mPage);

        // A full refresh is used because rows may have been cleared, appended or both.
        mWrapAdapter.notifyDataSetChanged();
    }

    @Override
    public void getStarFollowsError(String msg) {
        // Disables paging and hides the whole refresh layout. The error empty view takes its
        // place, and a tap on it leads to setOnClickEmptyErrorListener.
        stopLoadMore(false);
        mDataViewModel.setStopLoadMore(false);
        mRefreshLayout.setVisibility(View.GONE);
        if (mEmptyView != null) {
            mEmptyView.setEmptyView(this, "", EmptyType.LOAD_ERROR);
        }
    }

    /**
     * Removes the row at the position the adapter reported. The following rows are then rebound so
     * their stored positions match again. Example: with 10 rows and position 3, 9 rows remain and
     * rows 3 to 8 (6 rows) are rebound.
     */
    @Override
    public void showStarFollowsHideSuccess(String msg, int position) {
        ToastUtil.toastL(getContext(), msg);
        mStarFollowsList.remove(position);
        mWrapAdapter.notifyItemRemoved(position);
        mWrapAdapter.notifyItemRangeChanged(position, mStarFollowsList.size() - position);
    }

    @Override
    public void showStarFollowsHideError(String msg) {
        showMsg(msg);
    }

    @Override
    public void showStarFollowsDeleteSuccess(String msg, int position) {
        ToastUtil.toastL(getContext(), msg);
        mStarFollowsList.remove(position);
        mWrapAdapter.notifyItemRemoved(position);
        mWrapAdapter.notifyItemRangeChanged(position, mStarFollowsList.size() - position);
    }

    @Override
    public void showStarFollowsDeleteError(String msg) {
        showMsg(msg);
    }

    @Override
    public void showStarFollowsAddFollowsSuccess(String msg, int position) {
        // Here position indexes the users inside the recommendation card, not the feed. Only the
        // last row is checked, because a card is only ever appended at the end of page 1.
        List<HomeIndex> list = mAdapter.getListBeanList();
        int showType = list.get(list.size() - 1).getShowType();
        // Does nothing if the last row is a post, for example after paging past page 1.
        if (showType == 1102 ||
                showType == 1101) {
            ((List<StarFollowsBean.RecommendUsers>)list.get(list.size() - 1).getData()).get(position).setFollowed(true);
            mAdapter.upDateFollows(position);
        }
    }

    @Override
    public void showStarFollowsAddFollowsError(String msg) {
        showMsg(msg);
    }

    @Override
    public void showStarFollowsCancelFollowSuccess(String msg, int position) {
        // Mirror of showStarFollowsAddFollowsSuccess that clears the followed flag.
        List<HomeIndex> list = mAdapter.getListBeanList();
        int showType = list.get(list.size() - 1).getShowType();
        if (showType == 1102 ||
                showType == 1101) {
            ((List<StarFollowsBean.RecommendUsers>)list.get(list.size() - 1).getData()).get(position).setFollowed(false);
            mAdapter.upDateFollows(position);
        }
    }

    @Override
    public void showStarFollowsCancelFollowError(String msg) {
        showMsg(msg);
    }

    @Override
    public void showStarFollowsPraiseSuccess(String msg, int position) {
        // Closes the blocking progress dialog opened in itemAction before updating the row.
        ProgressDialogUtils.stopLoading();
        updatePostPraiseStatus(position, true);
    }

    @Override
    public void showStarFollowsPraiseError(String msg) {
        ProgressDialogUtils.stopLoading();
        showMsg(msg);
    }

    @Override
    public void showStarFollowsCollectSuccess(Object object, int position) {
        ProgressDialogUtils.stopLoading();
        // Also closes the progress dialog itemAction opened before the collect request.
        BlueToastUtil.show(getActivity(), getResources()
                .getString(R.string.club_collected_success));
        updatePostCollectionStatus(position, true);
    }

    @Override
    public void showStarFollowsCollectError(String msg) {
        ProgressDialogUtils.stopLoading();
        showMsg(msg);
    }

    @Override
    public void showStarFollowsCancelCollectedSuccess(int position) {
        ProgressDialogUtils.stopLoading();
        BlueToastUtil.show(getActivity(), getResources()
                .getString(R.string.club_cancel_collected_success));
        updatePostCollectionStatus(position, false);
    }

    /**
     * position must point to a post row, or the cast fails. It is shared by presenter callbacks
     * and the post-update receiver. The count never drops below 0: a post with 0 collections stays
     * at 0 when uncollected.
     */
    public void updatePostCollectionStatus(int position, boolean isCollected) {
        StarFollowsBean.DynamicItem item = (StarFollowsBean.DynamicItem)mAdapter.getListBeanList().get(position).getData();
        if (isCollected) {
            item.setCollections(item.getCollections() + 1);
            item.setCollect(true);
        } else {
            item.setCollections((item.getCollections() > 0) ? item.getCollections() - 1 : 0);
            item.setCollect(false);
        }
        mWrapAdapter.notifyItemChanged(position);
    }

    @Override
    public void showStarFollowsCancelCollectedError(String msg) {
        ProgressDialogUtils.stopLoading();
        showMsg(msg);
    }

    /**
     * The presenter's loading hooks do nothing here; action progress is shown through
     * ProgressDialogUtils instead.
     */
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
    public void jumpLoginAction() {
    }

    @Override
    public void showCancelPraiseSuccess(String msg, int position) {
        ProgressDialogUtils.stopLoading();
        toastS(msg);
        updatePostPraiseStatus(position, false);
    }

    /**
     * Same position rule as updatePostCollectionStatus. The praise count is floored at 0, and the
     * row is rebound through the wrapper.
     */
    public void updatePostPraiseStatus(int position, boolean isPraise) {
        StarFollowsBean.DynamicItem item = (StarFollowsBean.DynamicItem) mAdapter.getListBeanList().get(position).getData();
        if (isPraise) {
            item.setPraises(item.getPraises() + 1);
            item.setHasPraised();
        } else {
            item.setPraises(item.getPraises() > 0 ? item.getPraises() - 1 : 0);
            item.setCancelPraised();
        }
        mWrapAdapter.notifyItemChanged(position);
    }

    @Override
    public void showCancelPraiseError(String msg) {
        ProgressDialogUtils.stopLoading();
        showMsg(msg);
    }

    @Override
    public void jumpDetail(String url) {
        // The fragment itself is passed as the source of the navigation.
        RouterManager.get(mContext).routeBy(this, url);
    }

    @Override
    public void itemAction(ItemActionType type, int position, StarFollowsBean.DynamicItem item) {
        // Praise, cancel-praise and collect block the screen with a non-cancelable progress dialog
        // before calling the presenter; the matching callback closes it. Hide, delete and
        // cancel-collect go through a confirm dialog first.
        switch (type) {
            case ITEM_ACTION_PRAISE:
                ProgressDialogUtils.showLoading(getActivity(),
                        getString(R.string.club_forumlist_Under_processing), false);
                //点赞
                UsabilityLogger.eventLog("SBSC12", "ECMC79");
                mPresenter.starFollowsPraise(item.getPId(), position);
                break;
            case ITEM_ACTION_CANCEL_PRAISE:
                ProgressDialogUtils.showLoading(getActivity(),
                        getString(R.string.club_forumlist_Under_processing), false);
                //取消点赞
                mPresenter.cancelPraise(item.getPId(), position);
                break;
            case ITEM_ACTION_HIDE_POST:
                //屏蔽这条动态
                UsabilityLogger.eventLog("SBSC12", "ECMC84");
                createDialog(ItemActionType.ITEM_ACTION_HIDE_POST, item, position);
                break;
            case ITEM_ACTION_DELETE_POST:
                //删除这条动态
                UsabilityLogger.eventLog("SBSC12", "ECMC83");
                createDialog(ItemActionType.ITEM_ACTION_DELETE_POST, item, position);
                break;
            case ITEM_ACTION_COLLECT:
                ProgressDialogUtils.showLoading(getActivity(),
                        getString(R.string.club_forumlist_Under_processing), false);
                //收藏
                Map<String, Object> params = new HashMap<>();
                // A collect request carries forum type 1 and the post id as "Oid"; cancel-collect
                // sends the same two keys.
                params.put("ForumType", 1);
                params.put("Oid", item.getPId());
                mPresenter.starFollowsCollectedPost(params, position);
                break;
            case ITEM_ACTION_CANCEL_COLLECT:
                createDialog(ItemActionType.ITEM_ACTION_CANCEL_COLLECT, item, position);
                break;
        }
    }

    private void createDialog(final ItemActionType itemActionType, final StarFollowsBean.DynamicItem item, final int position) {
        // A new dialog is built on every call. For a type not listed below, the content stays an
        // empty string.
        final ClubDialog singleBtnDialog = new ClubDialog(getActivity(), 0);
        singleBtnDialog.setConfirmBtnText(BaseApplication.Companion.getInstance().getString(R.string.club_zmes_dialog_confirm));
        singleBtnDialog.setCancelBtnText(BaseApplication.Companion.getInstance().getString(R.string.club_zmes_dialog_cancel));
        String content = "";
        switch (itemActionType) {
            case ITEM_ACTION_HIDE_POST:
                content = getString(R.string.club_zmes_dialog_hide_content);
                break;
            case ITEM_ACTION_DELETE_POST:
                content = getString(R.string.club_zmes_dialog_delete_content);
                break;
            case ITEM_ACTION_CANCEL_COLLECT:
                content = getString(R.string.club_star_dialog_cancel_collect);
                break;
        }
        singleBtnDialog.setContent(content);
        singleBtnDialog.setTitle(BaseApplication.Companion.getInstance().getString(R.string.club_zmes_dialog_title));
        singleBtnDialog.show();
        // The listener is attached after show(); it only runs when a button is tapped. Confirm
        // dismisses the dialog before calling the presenter. For cancel-collect the progress
        // dialog appears only after confirmation.
        singleBtnDialog.setConfirmAndCancelListener(new ClubDialog.ConfirmAndCancelListener() {
            @Override
            public void doAterConfirm() {
                singleBtnDialog.dismiss();
                switch (itemActionType) {
                    case ITEM_ACTION_HIDE_POST:
                        mPresenter.starFollowsHide(item.getPId(), position);
                        break;
                    case ITEM_ACTION_DELETE_POST:
                        //删除这条动态
                        mPresenter.starFollowsDelete(item.getPId(), position);
                        break;
                    case ITEM_ACTION_CANCEL_COLLECT:
                        ProgressDialogUtils.showLoading(getActivity(),
                                getString(R.string.club_forumlist_Under_processing), false);
                        //取消收藏
                        Map<String, Object> params = new HashMap<>();
                        params.put("ForumType", 1);
                        params.put("Oid", item.getPId());
                        mPresenter.starFollowsCancelCollectedPost(params, position);
                        break;
                }
            }

            @Override
            public void doAterCencel() {
                singleBtnDialog.dismiss();
            }
        });
    }

    @Override
    public void jumpFriendCommunityAction(int authorId, int position) {
        //社区动态跳转
        final Intent intent = new Intent(getActivity(), FriendCommunityActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putInt("id", authorId);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void jumpShareAction(StarFollowsBean.DynamicItem item, int position) {
        String imgUrl = "";
        // Uses the first image when there is one; item.getImgList() must not be null.
        if (!item.getImgList().isEmpty()) {
            imgUrl = item.getImgList().get(0);
        }
        ShareDialog shareDialog = new ShareDialog(getActivity(), false);
        final ShareDialog finalShareDialog = shareDialog;
        // Concatenation with "" turns each value into a String before it goes into ShareBean. The
        // dialog closes only when the share callback reports success.
        shareDialog.setData(new ShareBean(item.getContent() + "", item.getContent() + "",
                imgUrl + "", item.getUrl() + "", new ShareBean.Callback() {
            @Override
            public void onResult(boolean isSuccess) {
                if (isSuccess) {
                    finalShareDialog.dismiss();
                }
            }
        }), item.getPId(), "Post").show();
    }

    @Override
    public void follows(int authorId, int position) {
        // Following from a recommendation card needs no confirmation; unfollowing does.
        mPresenter.starFollowsAddFollows(authorId, position);
    }

    @Override
    public void cancelFollows(final int fuserId, final int position) {
        final ClubDialog dialog = new ClubDialog(getActivity(), 0);
        // Only confirm sends the unfollow request; cancel runs no code in this listener.
        dialog.setConfirmAndCancelListener(new ClubDialog.ConfirmAndCancelListener() {
            @Override
            public void doAterConfirm() {
                mPresenter.starFollowsCancelFollows(fuserId, position);
            }

            @Override
            public void doAterCencel() {
            }
        });
        dialog.setTitle(getResources().getString(R.string.club_community_unfollow));
        dialog.show();
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType emptyType) {
        // Retry after a load error. Clearing the saved view-model data makes initDataList skip the
        // restore and fetch page 1 again. The refresh layout stays hidden until a success makes it
        // visible.
        mStarFollowsList.clear();
        mEmptyView.showLoadingView();
        mPage = 1;
        mLastRowTimeStamp = 0L;
        mDataViewModel.clearSaveData();
        initDataList();
    }

    private void initRecyclerViewScrollPositionAndTop() {
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Updates mLastPosition on every scroll-state change, including when scrolling
                // stops.
                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();
                }
                try {
                    // Looks up the public OneHomeActivity method setFabVisibility(Integer) by
                    // reflection and passes the new scroll state. A missing method, or a host
                    // activity of another type, throws and is caught here.
                    Method method = OneHomeActivity.class.getMethod("setFabVisibility", Integer.class);
                    method.invoke(getActivity(), newState);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                View topView = mLayoutManager.getChildAt(0);
                if (topView == null)
                    return;
                int itemNum = 0;
                // itemNum is 0, so firstItemHeight is 0 and scale is just how far the first
                // attached child's top sits above the list edge.
                int firstItemHeight = topView.getHeight() * itemNum;
                int firstItemBottom = -topView.getTop();
                float scale = firstItemBottom - firstItemHeight;
                // Zero means that child sits flush with the top, as at the very start of the list.
                // The button is then hidden at once and the pending fade-out is cancelled.
                if (scale == 0) {
                    if (_mGoToTop.getVisibility() == View.VISIBLE && _mGoToTop.getAlpha() == 1f) {
                        _mGoToTop.setVisibility(View.GONE);
                        mHandler.removeCallbacks(mRunnableFadeOut);
                    }
                } else {
                    if (_mGoToTop.getVisibility() == View.GONE) {
                        _mGoToTop.setVisibility(View.VISIBLE);
                    }
                    // Re-arms the 2500 ms hide on every non-top scroll-state change, so the button
                    // stays while the user keeps scrolling.
                    mHandler.removeCallbacks(mRunnableFadeOut);
                    mHandler.postDelayed(mRunnableFadeOut, 2500);
                }
            }
        });
        initGoToTop();
    }

    /**
     * True when there is no activity or it is finishing or destroyed. The fade-out runnable is
     * posted with a delay and checks this before touching the view.
     */
    private boolean isActivityFinished() {
        if (getActivity() == null)
            return true;
        return getActivity().isFinishing() || getActivity().isDestroyed();
    }

    private void initGoToTop() {
        Animation fadeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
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

        // Hides the go-to-top button once the delay set in the scroll listener has passed.
        mRunnableFadeOut = () -> {
            if (!isActivityFinished())
                _mGoToTop.setVisibility(View.GONE);
        };


        _mGoToTop.setOnClickListener(v -> {
            // Deep positions (above 30) choose the layout manager's fast speed, shallower ones the
            // slow speed, before jumping to row 0.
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
        // Takes the layout manager back from the RecyclerView and records the adapter position of
        // its first attached child. Nothing is recorded when no child is attached.
        mLayoutManager = (RecyclerViewNoBugStaggeredGridLayoutManager) mRv.getLayoutManager();
        View topView = mLayoutManager.getChildAt(0);
        if (topView != null) {
            mLastPosition = mLayoutManager.getPosition(topView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops RxBus reloads once the fragment is destroyed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // Mirrors registerReceiver, which also needs an attached activity.
        if (getActivity() != null && mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);
        }
    }
}
