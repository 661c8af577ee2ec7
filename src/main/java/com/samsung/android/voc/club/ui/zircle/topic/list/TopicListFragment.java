/*
 * Shows one topic's posts in a staggered grid and loads them from TopicListPresenter 20 rows a
 * page. Pull-to-refresh resets to page 1, and load-more moves to the next page. Each result goes
 * through showTopicListResult into showTopicList, which merges it into mList, hands it to
 * TopicListAdapter and notifies the HeaderAndFooterWrapper that the RecyclerView displays. The
 * presenter, a ViewModel, keeps the shown list, page, total and scroll position so initDataList
 * can redisplay them instead of refetching. Like changes are broadcast with PostUpdateSender, and
 * a PostUpdateReceiver tagged with this fragment's hash code applies changes made to posts
 * elsewhere.
 */
package com.samsung.android.voc.club.ui.zircle.topic.list;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RouterUtil;
import com.samsung.android.voc.club.common.base.BaseActivity;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.ui.zircle.home.ZmesFragment;
import com.samsung.android.voc.club.ui.zircle.home.zmes.action.ItemActionType;
import com.samsung.android.voc.club.ui.zircle.home.zmes.action.ZmeListJumpUrlAction;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesListBean;
import com.samsung.android.voc.club.ui.zircle.home.zmes.utils.WeiChatShareUtils;
import com.samsung.android.voc.club.ui.zircle.topic.TopicActivity;
import com.samsung.android.voc.club.ui.zircle.topic.TopicListBean;
import com.samsung.android.voc.club.ui.zircle.utils.postupdate.PostUpdateReceiver;
import com.samsung.android.voc.club.ui.zircle.utils.postupdate.PostUpdateSender;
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
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.log.SCareLog;

import java.util.ArrayList;
import java.util.List;

public class TopicListFragment extends BaseFragment<TopicListPresenter> implements TopicListContract.IView, ZmeListJumpUrlAction, OnEmptyClickListener {
    /**
     * Rows owned by this fragment: showTopicList appends each page here and passes it to the
     * adapter, and hide or delete success removes a row by position.
     */
    private List<ZmesListBean> mList = new ArrayList<>();
    private static final String TAG = "TopicActivity";
    /**
     * Go-to-top button, shown while the list is scrolled away from its top and hidden 2500 ms
     * after the last scroll state change by mRunnableFadeOut.
     */
    private ImageView _mGoToTop;
    /**
     * Assigned only by setEmptyViewHeight.
     */
    RelativeLayout.LayoutParams mContentLp;
    private EmptyView mEmptyView;

    /**
     * data
     **/
    private String mTopicId = "";
    /**
     * 1-based page number, reset to 1 by refresh and retry, raised by load-more, lowered again
     * when a later page comes back empty, and kept across instance state.
     */
    private int mPage = 1;
    /**
     * Page size sent with every request.
     */
    private int mRows = 20;
    /**
     * Sort order sent with every request, taken from the arguments in initData and restored in
     * onCreate.
     */
    public String orderType = "";

    /**
     * View
     **/
    private ItemZoomRecycleView rv;
    private PtrClassicFrameLayout refresh;
    private TopicListAdapter mTopicListAdapter;

    private RecyclerViewNoBugStaggeredGridLayoutManager mLayoutManager;
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Handler for the thread that creates the fragment, used only to delay hiding the go-to-top
     * button.
     */
    private Handler mHandler = new Handler();
    private Runnable mRunnableFadeOut;

    private HeaderAndFooterWrapper mWrapAdapter;
    /**
     * Gate read by checkCanDoRefresh on every pull, set from outside through setCanRefresh and
     * kept across instance state.
     */
    private boolean isCanRefresh = true;
    /**
     * Adapter position of the manager's first child at the last scroll state change; stored in the
     * presenter and used to pick the go-to-top scroll speed.
     */
    private int mLastPosition;

    private BroadcastReceiver mPostUpdateReceiver;

    // 页面刷新
    private PtrDefaultHandler mPtrHandler = new PtrDefaultHandler() {

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            SCareLog.d(TAG, "---------checkCanDoRefresh----" + isCanRefresh());
            // A pull is refused while refresh is switched off, even with the list at its top.
            if (!isCanRefresh()) {
                return false;
            }

            SCareLog.d(TAG, "---------aaa----" + (!rv.canScrollVertically(-1) && !rv.isActionPointerDown()));
            // Allowed only when rv cannot scroll further up, meaning it is at its top, and no
            // second pointer is down on it.
            return !rv.canScrollVertically(-1) && !rv.isActionPointerDown();
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // Back to page 1 so showTopicList clears mList before adding the fresh rows.
            mPage = 1;
            mPresenter.getPostListByTag(mTopicId, orderType, mPage, mRows);
        }
    };

    // 加载更多
    private OnLoadMoreListener mLoadMoreListener = new OnLoadMoreListener() {

        @Override
        public void loadMore() {
            // The page is raised before the request, and showTopicList steps it back if that page
            // turns out empty.
            mPage++;
            mPresenter.getPostListByTag(mTopicId, orderType, mPage, mRows);
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the values onSaveInstanceState writes under the same keys.
        if (savedInstanceState != null) {
            isCanRefresh = savedInstanceState.getBoolean("isCanRefresh");
            mPage = savedInstanceState.getInt("mPage");
            orderType = savedInstanceState.getString("orderType");
        }
    }

    @Override
    public void hideLoading() {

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
    public void onDestroy() {
        super.onDestroy();

        // Detaches the listener added in initRecyclerViewScrollPositionAndTop.
        rv.removeOnScrollListener(scrollListener);

        if (getContext() != null && mPostUpdateReceiver != null) {
            // Undoes the registration made in registerReceiver; skipped when there is no context
            // or no receiver.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mPostUpdateReceiver);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isCanRefresh", isCanRefresh);
        outState.putInt("mPage", mPage);
        outState.putString("orderType", orderType);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_topic_list;
    }

    @Override
    public void initView(View view) {
        // Order matters: the first step creates rv and both adapters, which the scroll listener
        // and the receiver callbacks use.
        initRecycleAndRefresh(view);
        initRecyclerViewScrollPositionAndTop();
        registerReceiver();
    }


    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // Without arguments the topic id and order type keep their current values.
        if (bundle != null) {
            mTopicId = bundle.getString("post_topic_id");
            orderType = bundle.getString("topic_list_order_type");
        }

        initDataList();
    }

    @Override
    protected TopicListPresenter getPresenter() {
        // Scoping the presenter to this fragment through ViewModelProviders keeps its saved list
        // and page alive across configuration changes.
        mPresenter = ViewModelProviders.of(this).get(TopicListPresenter.class);
        return mPresenter;
    }

    // 初始化RecycleView 与 Refresh
    private void initRecycleAndRefresh(View view) {
        rv = view.findViewById(R.id.club_rv_topic_list);
        _mGoToTop = view.findViewById(R.id.go_to_top);
        RelativeLayout mContentView = view.findViewById(R.id.rl_topic_list_content);
        mEmptyView = new EmptyView(getContext(), mContentView);

        rv.setActivity(getActivity());
        refresh = (PtrClassicFrameLayout) view.findViewById(R.id.club_rl_topic_list_refresh);

        // Three columns on big screens, two otherwise; the scroll listener sizes its column array
        // the same way.
        int spanCount = ScreenUtil.isBigScreen(mContext) ? 3 : 2;

        StaggeredGridLayoutManager manager = new RecyclerViewNoBugStaggeredGridLayoutManager(mContext, spanCount, StaggeredGridLayoutManager.VERTICAL);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(rv.getLayoutParams());
        // Shifts the list right by 7.5 dp.
        layoutParams.setMargins(ScreenUtil.dip2px(mContext, 7.5f), 0, 0, 0);
        // Stops the manager from moving items between columns by itself; the scroll listener
        // resets span assignments itself near the top.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        // With no item animator, notifyItemChanged redraws a row in place.
        rv.setItemAnimator(null);
        // Spacing between items is 9.75 dp on big screens and 7.5 dp otherwise.
        rv.addItemDecoration(new SpaceItemDecoration(ScreenUtil.isBigScreen(mContext) ? ScreenUtil.dip2px(mContext, 9.75f) : ScreenUtil.dip2px(mContext, 7.5f)));
        rv.setLayoutManager(manager);
        rv.setLayoutParams(layoutParams);


        initAdapter();

        refresh.setLoadMoreEnable(true);
        refresh.setPtrHandler(mPtrHandler);
        refresh.getHeader().setLinearLayout();
        // Load-more triggers mLoadMoreListener, and pulls go through mPtrHandler.
        refresh.setOnLoadMoreListener(mLoadMoreListener);

    }

    public void setEmptyViewHeight(int mTabLayoutHeight) {
        if (mEmptyView != null && mEmptyView.getmView() != null) {
            int top = mTabLayoutHeight;
            // Fills the screen below the tab layout, for example 2000 px screen + 80 px status bar
            // - 300 px tabs = 1780 px.
            int height = ScreenUtil.getScreenHeight(getActivity()) + ScreenUtil.getStatusBarHeight(getActivity()) - top;  //屏幕高度减去顶部高度
            mContentLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);  //设置RelativeLayout的属性:宽和高
            mEmptyView.getmView().setLayoutParams(mContentLp);
        }
    }

    //初始化adapter
    private void initAdapter() {
        mTopicListAdapter = new TopicListAdapter();
        mTopicListAdapter.bindJumpUrlAction(this);
        rv.setOriId(R.id.fl_zmes_cover);
        rv.setAdapter(mTopicListAdapter);

        // The wrapper is the adapter rv ends up with, so notifications in this class go to
        // mWrapAdapter while the rows live in mTopicListAdapter.
        mWrapAdapter = new HeaderAndFooterWrapper(mTopicListAdapter);
        rv.setAdapter(mWrapAdapter);
    }

    @Override
    public void jumpDetail(ZmesListBean zmesBean, int position) {
        Intent intent = new Intent(mContext, ZmeDetailActivity.class);
        // Opens the detail screen with the post URL passed through RouterUtil.splicingUrl and the
        // whole bean.
        intent.putExtra("key_url", RouterUtil.splicingUrl(zmesBean.getUrl()));
        intent.putExtra(ZmesFragment.ZMELISTBEAN, zmesBean);
        startActivity(intent);
    }

    private void registerReceiver() {
        if (getContext() == null) {
            return;
        }
        // Unregisters any earlier receiver so a second initView does not leave two registered.
        if (mPostUpdateReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mPostUpdateReceiver);
        }

        mPostUpdateReceiver = new PostUpdateReceiver<ZmesListBean>() {
            @Override
            public String getPageTage() {
                // Same tag that updatePostPraiseStatus gives PostUpdateSender, so both sides name
                // this fragment with the same string.
                return String.valueOf(TopicListFragment.this.hashCode());
            }

            @Override
            public List<ZmesListBean> getListBeanList() {
                // The receiver searches the adapter's row list.
                return mTopicListAdapter.getListBeanList();
            }

            @Override
            public void applyChanged(int changedIndex) {
                mWrapAdapter.notifyItemChanged(changedIndex);
            }

            @Override
            public void triggerRefreshReplyCount(int pos, int newReplyCount, ZmesListBean targetZmesBean) {
                targetZmesBean.setReplies(newReplyCount);
                mWrapAdapter.notifyItemChanged(pos);
            }

            @Override
            public void triggerDelete(int pos, ZmesListBean targetZmesBean) {
                // A deletion reported by broadcast takes the same path as a local delete: a toast,
                // then the row at pos is removed from mList.
                showTopicListDeleteSuccess("删除成功", pos);
            }
        };

        PostUpdateReceiver.register(getContext(), mPostUpdateReceiver);
    }


    @Override
    public void showTopicListResult(TopicListBean mTopicListBean) {
        showTopicList(mTopicListBean.getPostList().getPostlist());
        // The total is kept in the presenter, and initDataList compares it with the saved row
        // count to decide whether load-more stays on.
        mPresenter.setTotal(mTopicListBean.getPostList().getTotal());
    }

    @Override
    public void showTopicErrorResult(String msg) {
        // On error the rows are dropped, load-more is turned off, the list is hidden, and the
        // LOAD_ERROR view is shown; tapping it calls setOnClickEmptyErrorListener.
        mList.clear();
        stopLoadMore(false);
        refresh.setVisibility(View.GONE);

        if (mEmptyView != null) {
            mEmptyView.setEmptyView(this, "", EmptyType.LOAD_ERROR);
        }
    }

    private void showTopicList(List<ZmesListBean> zmesListBeanList) {
        // Page 1 is a fresh load, so earlier rows are discarded.
        if (mPage == 1) {
            mList.clear();
        }

        // Marks load-more as finished with more data; the empty later-page branch below turns it
        // off.
        stopLoadMore(true);

        int addCount = 0;
        if (null != zmesListBeanList && zmesListBeanList.size() > 0) {
            refresh.setVisibility(View.VISIBLE);

            if (mEmptyView != null) {
                mEmptyView.resetNormalView();
            }
            addCount = mList.size();
            mList.addAll(zmesListBeanList);
            mTopicListAdapter.setListBeanList(mList, mContext);
        } else {
            // An empty page 1 means the topic has no posts. An empty later page means the end:
            // load-more is turned off and the page goes back, so page 3 coming back empty leaves
            // mPage at 2.
            if (mPage == 1) {
                if (mEmptyView != null) {
                    mEmptyView.setEmptyView(this, "", EmptyType.NO_DATA);
                }
                refresh.setVisibility(View.GONE);
            } else {
                stopLoadMore(false);
                mPage--;
                String msg = BaseApplication.Companion.getInstance().getString(R.string.club_zmes_load_finish);
                toastS(msg);
                refresh.setVisibility(View.VISIBLE);
            }
        }

        // Caches the scroll position, rows and page so initDataList can rebuild the screen without
        // a request.
        mPresenter.setRecycleScrollPosition(mLastPosition);
        mPresenter.setSaveList(mTopicListAdapter.getListBeanList());
        mPresenter.setCurrentPage(mPage);

        // addCount is the list size before this page was appended, so the inserted range starts at
        // the first new row. For example, with 20 rows already shown, a 20-row page 2 inserts rows
        // 20 to 39. After a page-1 reload or an empty page, it stays 0 and the whole list is
        // refreshed.
        if (addCount > 0) {
            mWrapAdapter.notifyItemRangeInserted(addCount, mList.size() - addCount);
        } else {
            mWrapAdapter.notifyDataSetChanged();
        }
        // Ends the pull-to-refresh animation on every result, including load-more pages.
        stopRefresh();
    }

    private void initDataList() {
        // Reuses the presenter's rows when there are any and mPage is not past the saved page. For
        // example, after rotation with 60 saved rows on page 3 of a total of 75, the rows are
        // redisplayed at page 3 and load-more stays on because 60 < 75.
        if (mPresenter.getSaveList() != null && mPresenter.getSaveList().size() > 0 && mPage <= mPresenter.getCurrentPage()) {
            mPage = mPresenter.getCurrentPage();
            showTopicList(mPresenter.getSaveList());
            stopLoadMore(mPresenter.getSaveList().size() < mPresenter.getTotal());

        } else {
            // No usable cache, so the current page is requested.
            mPresenter.getPostListByTag(mTopicId, orderType, mPage, mRows);
        }

    }

    private void getPositionAndOffset() {
        // Caches the manager for the scroll listener and the go-to-top button, which both use
        // mLayoutManager.
        mLayoutManager = (RecyclerViewNoBugStaggeredGridLayoutManager) rv.getLayoutManager();

        // 获取可视的第一个view
        View topView = mLayoutManager.getChildAt(0);
        if (topView != null) {
            // 获取该view的位置
            mLastPosition = mLayoutManager.getPosition(topView);
        }
    }

    // 初始化RecyclerView的滑动事件 与 返回顶部设置
    private void initRecyclerViewScrollPositionAndTop() {
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (!isActivityFinished()) {
                    // Passes the scroll state to the host TopicActivity, which sets its floating
                    // button from it.
                    TopicActivity topicActivity = (TopicActivity) getActivity();
                    topicActivity.setFabVisibly(newState);
                }

                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();
                    if (ScreenUtil.isBigScreen(mContext)) {
                        int[] columns = new int[3];
                        // Each entry is the first completely visible position in one column. When
                        // any column starts at position 1, the cached span assignments are cleared
                        // so the top of the grid is laid out afresh.
                        mLayoutManager.findFirstCompletelyVisibleItemPositions(columns);
                        if (columns[0] == 1 || columns[1] == 1 || columns[2] == 1) {
                            mLayoutManager.invalidateSpanAssignments();
                        }
                    } else {
                        int[] columns = new int[2];
                        mLayoutManager.findFirstCompletelyVisibleItemPositions(columns);
                        if (columns[0] == 1 || columns[1] == 1) {
                            mLayoutManager.invalidateSpanAssignments();
                        }
                    }
                }

                // Uses the manager cached by getPositionAndOffset above.
                View firstChild = mLayoutManager.getChildAt(0);
                if (firstChild == null) {
                    return;
                }

                // Equals minus the first child's top, so a child 120 px above the list edge gives
                // 120 and shows the button.
                int offset = firstChild.getHeight() * 0 - firstChild.getTop();
                if (offset == 0) {
                    // Flush at the top: a fully opaque button is hidden and its pending fade is
                    // cancelled.
                    if (_mGoToTop.getVisibility() == View.VISIBLE && _mGoToTop.getAlpha() == 1) {
                        _mGoToTop.setVisibility(View.GONE);
                        mHandler.removeCallbacks(mRunnableFadeOut);
                    }
                } else {
                    if (_mGoToTop.getVisibility() == View.GONE) {
                        _mGoToTop.setVisibility(View.VISIBLE);
                    }
                    // Each scroll state change away from the top restarts the 2500 ms countdown.
                    mHandler.removeCallbacks(mRunnableFadeOut);
                    mHandler.postDelayed(mRunnableFadeOut, 2500);
                }
            }
        };
        rv.addOnScrollListener(scrollListener);

        initGoToTop();
    }

    public void initGoToTop() {
        Animation animFadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        animFadeOut.setAnimationListener(new Animation.AnimationListener() {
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
            // The delayed hide does nothing if the activity has already finished.
            if (!isActivityFinished()) {
                _mGoToTop.setVisibility(View.GONE);
            }
        };
        _mGoToTop.setOnClickListener(v -> {
            // More than 30 rows down uses the fast scroll speed, so position 45 scrolls fast and
            // position 10 scrolls slowly.
            if (mLastPosition > 30) {
                mLayoutManager.setSpeedFast();
            } else {
                mLayoutManager.setSpeedSlow();
            }
            rv.scrollToPosition(0);
            _mGoToTop.setVisibility(View.GONE);
        });
    }

    /**
     * True when the fragment has no activity or its activity is finishing or destroyed.
     */
    public boolean isActivityFinished() {
        if (getActivity() == null) {
            return true;
        }

        if (getActivity().isFinishing() || getActivity().isDestroyed()) {
            return true;
        }

        return false;
    }


    public void stopLoadMore(boolean hasMoreData) {
        // Passing false tells the refresh layout there are no more pages to load.
        refresh.loadMoreComplete(hasMoreData);
    }

    public void stopRefresh() {
        refresh.refreshComplete();
    }

    // 跳转到我的个人动态页
    @Override
    public void jumpMineAction(int authorId) {
        // Routes to the personal page of the logged-in user, built from the user id held by
        // LoginUtils.
        RouterManager.get(mContext).routeAll(mContext, TopicListFragment.this, "/friendgalaxy/" + LoginUtils.getmUserBean().getUserinfo().getUId());
    }

    public void jumpFoldAuthAction() {
    }

    public void jumpZmesPublishAction() {
    }

    @Override
    public void jumpLoginAction() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        getActivity().startActivity(intent);
    }

    // 点赞 收藏点击事件
    @Override
    public void itemAction(ItemActionType actionType, int position, ZmesListBean zmesListBean) {
        switch (actionType) {
            case ITEM_ACTION_PRAISE: //点赞操作
                // Like and cancel-like show a blocking progress dialog that the presenter's
                // success or error callback dismisses.
                ProgressDialogUtils.showLoading(getActivity(), getString(R.string.club_forumlist_Under_processing), false);
                mPresenter.getTopicListPraise(zmesListBean.getPId(), position);
                break;
            case ITEM_ACTION_CANCEL_PRAISE: //取消点赞
                ProgressDialogUtils.showLoading(getActivity(), getString(R.string.club_forumlist_Under_processing), false);
                mPresenter.cancelPraise(zmesListBean.getPId(), position);
                break;
            case ITEM_ACTION_HIDE_POST: //隐藏该帖
                // Hide and delete need confirmation first; the flag picks the dialog text and the
                // presenter call.
                boolean isDelet = false;
                createDialog(isDelet, zmesListBean, position);
                break;
            case ITEM_ACTION_DELETE_POST: //删除该帖
                isDelet = true;
                createDialog(isDelet, zmesListBean, position);
                break;
            default:
                break;
        }
    }

    private void createDialog(boolean isDelete, ZmesListBean zmesListBean, int position) {
        SingleBtnDialog singleBtnDialog = new SingleBtnDialog((BaseActivity) getActivity(), SingleBtnDialog.ALL_TYPE, SingleBtnDialog.GRAVITCENTER);
        singleBtnDialog.setConfirmBtnText(BaseApplication.Companion.getInstance().getString(R.string.club_zmes_dialog_confirm));
        singleBtnDialog.setCancelBtnText(BaseApplication.Companion.getInstance().getString(R.string.club_zmes_dialog_cancel));
        // The content text is the delete or the hide message, chosen by isDelete.
        singleBtnDialog.setContent(BaseApplication.Companion.getInstance().getString(isDelete ? R.string.club_zmes_dialog_delete_content : R.string.club_zmes_dialog_hide_content));
        singleBtnDialog.setTitle(BaseApplication.Companion.getInstance().getString(R.string.club_zmes_dialog_title));
        singleBtnDialog.show();

        singleBtnDialog.setConfirmAndCancelListener(new SingleBtnDialog.ConfirmAndCancelListener() {
            @Override
            public void doAterConfirm() {
                singleBtnDialog.dismiss();
                // On confirm, delete or hide is requested for the post's pId, and the position is
                // kept for the success callback.
                if (isDelete) {
                    mPresenter.getTopicListDelete(zmesListBean.getPId(), position);
                } else {
                    mPresenter.getTopicListHide(zmesListBean.getPId(), position);
                }
            }

            @Override
            public void doAterCencel() {
                singleBtnDialog.dismiss();
            }
        });

    }

    // 查看详情
    public void jumpDetail(String url, int position) {
        RouterManager.get(mContext).routeBy(TopicListFragment.this, url);
    }

    //跳转到Zmecenter
    @Override
    public void jumpZmesCenterAction(ZmesListBean zmesListBean, int position) {
        // Opens the post author's personal page.
        RouterManager.get(mContext).routeAll(mContext, TopicListFragment.this, "/friendgalaxy/" + zmesListBean.getAuthorId());
    }

    // 分享
    @Override
    public void jumpShareAction(ZmesListBean zmesListBean, int position) {
        // Does nothing once the activity is gone or when there is no bean.
        if (isActivityFinished()) {
            return;
        }
        if (zmesListBean == null) {
            return;
        }

        String imgUrl = "";
        if (zmesListBean.getImgList() != null && !zmesListBean.getImgList().isEmpty()) {
            // Uses the first image as the share thumbnail, or an empty string when the post has
            // none.
            imgUrl = zmesListBean.getImgList().get(0);
        }

        // The post content is used as both the share title and the description.
        WeiChatShareUtils.getInstance().shareWeichat(getActivity(), true,
                zmesListBean.getContent(), zmesListBean.getContent(),
                imgUrl, zmesListBean.getUrl(), zmesListBean.getPId(), "Post");
    }

    @Override
    public void showTopicListHideSuccess(String msg, int position) {
        ToastUtil.toastL(getContext(), msg);
        // The position indexes mList, and a full refresh follows because every later row shifts up
        // by one.
        mList.remove(position);
        mWrapAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTopicListHideError(String msg) {
        ToastUtil.toastL(getContext(), msg);
    }

    @Override
    public void showTopicListDeleteSuccess(String msg, int position) {
        ToastUtil.toastL(getContext(), msg);
        // Same removal as hide: index into mList, then a full refresh.
        mList.remove(position);
        mWrapAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTopicListDeleteError(String msg) {
        ToastUtil.toastL(getContext(), msg);
    }

    @Override
    public void showTopicListPraiseSuccess(String msg, int position) {
        ProgressDialogUtils.stopLoading();
        // The post is marked as liked only after the server confirms it.
        updatePostPraiseStatus(position, true);
    }

    @Override
    public void showTopicListPraiseError(String msg) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.toastS(getContext(), msg);
    }

    @Override
    public void showCancelPraiseSuccess(String msg, int position) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.toastS(getContext(), msg);
        updatePostPraiseStatus(position, false);
    }

    @Override
    public void showCancelPraiseError(String msg) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.toastS(getContext(), msg);
    }


    public void updatePostPraiseStatus(int pos, boolean isPraise) {
        List<ZmesListBean> beans = mTopicListAdapter.getListBeanList();
        // Reads the bean at pos from the adapter's list and changes it in place.
        ZmesListBean zmesListBean = beans.get(pos);

        if (isPraise) {
            zmesListBean.setPraises(zmesListBean.getPraises() + 1);
            zmesListBean.setHasPraised();
        } else {
            // Cancelling never drops the count below zero, so 0 stays 0 while 5 becomes 4.
            zmesListBean.setPraises(zmesListBean.getPraises() > 0 ? zmesListBean.getPraises() - 1 : 0);
            zmesListBean.setCancelPraised();
        }

        mWrapAdapter.notifyItemChanged(pos);

        String actionType = isPraise ? "LIKE" : "TYPE_CANCEL_LIKE";
        // Broadcasts LIKE or TYPE_CANCEL_LIKE with this fragment's tag and the post pId so other
        // registered pages can update the same post.
        new PostUpdateSender.Builder()
                .context(getContext())
                .pageTage(String.valueOf(TopicListFragment.this.hashCode()))
                .targetPid(zmesListBean.getPId())
                .actionType(actionType)
                .send();
    }


    @Override
    public void setOnClickEmptyErrorListener(EmptyType type) {
        // Retry: resets to a loading view on page 1 and clears the presenter cache so initDataList
        // skips its cached branch and requests page 1.
        mList.clear();
        mEmptyView.showLoadingView();
        mPage = 1;
        mPresenter.clearSaveData();
        initDataList();
    }

    public void refreshData() {
        // The type argument is not read, so null is passed.
        setOnClickEmptyErrorListener(null);
    }

    public boolean isCanRefresh() {
        return isCanRefresh;
    }

    /**
     * Read by checkCanDoRefresh on each pull and saved in onSaveInstanceState.
     */
    public void setCanRefresh(boolean canRefresh) {
        isCanRefresh = canRefresh;
    }
}
