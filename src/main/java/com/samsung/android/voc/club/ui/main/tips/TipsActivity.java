/*
 * Shows a paged, pull-to-refresh list of "tips" forum posts and lets a logged-in user like or
 * bookmark them. Pages are requested through the presenter with getTipsData("tips", mPage), and
 * each result comes back to getTipsDataSuccess or getTipsDataFail. Those callbacks replace or
 * extend mListData and redraw it through the header/footer wrapper. Like and bookmark results are
 * applied to the loaded items, as are local broadcasts from other screens, which are matched by
 * post id. Page, scroll position, a snapshot of the loaded list and the top-post flag survive
 * recreation, so a restored screen redraws from the snapshot instead of fetching again.
 */
package com.samsung.android.voc.club.ui.main.tips;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.forum.ForumListBean;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.push.PushType;
import com.samsung.android.voc.club.fab.FabManager;
import com.samsung.android.voc.club.ui.hybird.base.BlueToastUtil;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.ui.msg.MessageManager;
import com.samsung.android.voc.club.ui.msg.MsgActivity;
import com.samsung.android.voc.club.ui.search.NewSearchActivity;
import com.samsung.android.voc.club.utils.ClanFabUtil;
import com.samsung.android.voc.club.utils.IntentUtils;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.club.weidget.home.MyStaggerGrildLayoutManager;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.loadmore.OnLoadMoreListener;
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper;
import com.samsung.android.voc.club.widget.HomeFloatingActionButton;
import com.samsung.android.voc.common.Callback;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.ActivityUtils;
import com.samsung.android.voc.common.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for the tips presenter, the retry target of the empty view and the receiver of
 * item clicks from the list adapter.
 */
public class TipsActivity extends BaseMvpActivity<TipsActivityPresenter> implements TipActivityContact.IView, OnEmptyClickListener, TipsActivityAdapter.TipsListAdapterListener {
    private FrameLayout mFlMsg;
    private ImageView mIvMsgDot, mIvBack, mIvSearch;
    private TextView mTvHeadTitle;
    private RecyclerView mRecyclerView;
    private PtrClassicFrameLayout mRefreshLayout;
    private RelativeLayout mMainLayout;
    private ImageView mGoToTop;
    private MyStaggerGrildLayoutManager mMyStaggerGridLayoutManager;
    /**
     * True whenever data should come from the network; false only after restoring state, which
     * makes initData replay the snapshot and getTipsDataSuccess scroll back to mLastPosition.
     * Refresh and load-more set it back to true.
     */
    private boolean NEEDATA = true;
    /**
     * Snapshot of the last successful load (list, total, top-post count), rewritten after every
     * non-empty result and written into the saved instance state.
     */
    private ForumListBean mDarkModeSaveData = new ForumListBean();
    /**
     * Runs the delayed fade-out of the go-to-top button.
     */
    private Handler mHandler = new Handler();
    private EmptyView mEmptyView;
    private Runnable mRunnableFadeOut;
    /**
     * Page 1 replaces the list, and any higher page appends to it.
     */
    private int mPage = 1;//The page currently loaded
    /**
     * Adapter position of the first attached child, recorded whenever scrolling stops and saved
     * with the instance state.
     */
    private int mLastPosition;
    private TipsActivityPresenter mPresenter;
    /**
     * Whether the adapter collapses the extra top posts; pull-to-refresh resets it to true.
     */
    private boolean isHiddenMorePost = true;
    /**
     * On page 1 this is replaced by the list held in the response bean, so later pages are
     * appended to that same list object.
     */
    private List<ForumListBean.ListBean> mListData = new ArrayList<>();
    private TipsActivityAdapter mAdapter;
    private HeaderAndFooterWrapper mWrapAdapter;
    private HomeFloatingActionButton fab;
    private Disposable mPushMessage;

    /**
     * Toggles the like state of a post, asking for login first.
     */
    @Override
    public void onLikeClick(ForumListBean.ListBean bean, int position) {
        if (LoginUtils.isLogin()) {
            // The dialog cannot be cancelled by the user; every praise and cancel-praise callback
            // stops it.
            ProgressDialogUtils.showLoading(this, getString(R.string.club_forumlist_Under_processing), false);
            // The item's current state picks the request: an item that is already liked gets an
            // unlike request.
            if (bean.isIsPraise()) {
                mPresenter.cancelPraisePost(bean, position);
            } else {
                mPresenter.praisePost(bean, position);
            }
        } else {
            // Without login no request is sent; the login screen opens instead.
            ActivityUtils.callupActivity(this, LoginActivity.class);
        }
    }

    @Override
    public void onCollectionClick(ForumListBean.ListBean bean, int position) {
        if (LoginUtils.isLogin()) {
            // Removing a bookmark asks for confirmation first, while adding one is sent
            // immediately.
            if (bean.isCollected()) {
                showCancelCollectedPostDialog(bean, position);
            } else {
                ProgressDialogUtils.showLoading(this, getString(R.string.club_forumlist_Under_processing), false);
                mPresenter.collectedPost(bean, position);
            }
        } else {
            ActivityUtils.callupActivity(this, LoginActivity.class);
        }
    }
    /**
     * Created on first use and reused afterwards.
     */
    private SingleBtnDialog mCancelCollectedDialog;


    private void showCancelCollectedPostDialog(final ForumListBean.ListBean bean, final int position) {
        // Texts are set only when the dialog is first built.
        if (mCancelCollectedDialog == null) {
            mCancelCollectedDialog = new SingleBtnDialog(this, SingleBtnDialog.ALL_TYPE);
            mCancelCollectedDialog.setCancelBtnText(getString(R.string.club_z_mygalaxy_cancel));
            mCancelCollectedDialog.setConfirmBtnText(getString(R.string.club_z_mygalaxy_confirm_delete));
            mCancelCollectedDialog.setTitle(getString(R.string.club_z_collection_delete_title));
            mCancelCollectedDialog.setContent(getString(R.string.club_z_collection_delete_content));
        }
        // The listener is replaced on every call so that confirming acts on this call's bean and
        // position, not on those captured the first time.
        mCancelCollectedDialog.setConfirmAndCancelListener(new SingleBtnDialog.ConfirmAndCancelListener() {
            @Override
            public void doAterConfirm() {
                ProgressDialogUtils.showLoading(TipsActivity.this, getString(R.string.club_forumlist_Under_processing), false);
                mPresenter.cancelCollectedPost(bean, position);
                mCancelCollectedDialog.dismiss();
            }

            @Override
            public void doAterCencel() {
                mCancelCollectedDialog.dismiss();
            }
        });
        mCancelCollectedDialog.show();
    }

    @Override
    public void onShowMoreTopPost(boolean mIsHiddenMorePost) {
        // Does nothing until initAdapter has run.
        if (mAdapter != null) {
            isHiddenMorePost = mIsHiddenMorePost;
            mAdapter.setHiddenMorePost(mIsHiddenMorePost);
            // The wrapper is notified because it is the adapter attached to the RecyclerView.
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps the list in step with like and bookmark changes made on other screens, matching posts
     * by id. The id arrives as a string extra and is parsed to an int.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // Switching on a null String would throw, so a broadcast without an action is ignored.
            if (intent.getAction() == null) {
                return;
            }
            switch (intent.getAction()) {
                case "key_praise_update_action":
                    final String postId = intent.getStringExtra("key_post_id");
                    boolean isPraised = intent.getBooleanExtra("key_is_praised", false);
                    updatePostLikeStatusById(Integer.parseInt(postId), isPraised);
                    break;
                case "key_collection_update_action":
                    final String poId = intent.getStringExtra("key_post_id");
                    boolean isCollected = intent.getBooleanExtra("key_is_collected", false);
                    updatePostCollectionStatusById(Integer.parseInt(poId), isCollected);
                    break;
                default:
                    break;
            }
        }
    };


    private void initLayoutManager() {
        // One vertical span makes this a single-column list; GAP_HANDLING_NONE stops the manager
        // from moving items between spans to fill gaps.
        mMyStaggerGridLayoutManager = new MyStaggerGrildLayoutManager(this, 1, StaggeredGridLayoutManager.VERTICAL);
        mMyStaggerGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mMyStaggerGridLayoutManager.setSpeedSlow();
        mRecyclerView.setLayoutManager(mMyStaggerGridLayoutManager);
    }

    /**
     * Registered in initView and unregistered in onDestroy.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("key_praise_update_action");
        filter.addAction("key_collection_update_action");
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, filter);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are read back in onCreate.
        outState.putInt("PAGE", mPage);
        outState.putInt("LAST_POSITION", mLastPosition);
        outState.putSerializable("SAVE_DATA", mDarkModeSaveData);
        outState.putBoolean("IS_HIDDEN_MORE_POST", isHiddenMorePost);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // State is restored before super.onCreate, so the fields are already set for anything the
        // base class runs during creation. NEEDATA false sends initData down the replay path.
        if (savedInstanceState != null) {
            NEEDATA = false;
            mPage = savedInstanceState.getInt("PAGE");
            mLastPosition = savedInstanceState.getInt("LAST_POSITION");
            mDarkModeSaveData = (ForumListBean) savedInstanceState.getSerializable("SAVE_DATA");
            isHiddenMorePost = savedInstanceState.getBoolean("IS_HIDDEN_MORE_POST");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected TipsActivityPresenter getPresenter() {
        // The reference is kept so the activity can call the presenter directly.
        mPresenter = new TipsActivityPresenter();
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_tips;
    }

    @Override
    protected void initData() {
        // The loading view stays until a success or failure callback replaces it.
        mEmptyView.showLoadingView();
        if (NEEDATA) {
            mPresenter.getTipsData("tips", mPage);
        } else {
            // No request is made. The saved snapshot goes through the normal success path with the
            // restored page. For example, with mPage 3 and 60 saved items the append branch copies
            // all 60 into the empty list.
            getTipsDataSuccess(mDarkModeSaveData);
        }
    }

    @Override
    protected void initView() {
        EventApi.createByTips(this);
        observerPushMessage();
        mFlMsg = (FrameLayout) findViewById(R.id.fl_msg);
        mIvMsgDot = (ImageView) findViewById(R.id.msg_dot);
        mIvBack = (ImageView) findViewById(R.id.iv_head_back);
        mIvSearch = (ImageView) findViewById(R.id.iv_search);
        mTvHeadTitle = (TextView) findViewById(R.id.tv_head_title);
        mTvHeadTitle.setText(getString(R.string.club_forumlist_tips_title));
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Without an item animator, the full notifyDataSetChanged redraws used here are not
        // animated.
        mRecyclerView.setItemAnimator(null);
        mRefreshLayout = (PtrClassicFrameLayout) findViewById(R.id.refreshLayout);
        mMainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        mGoToTop = (ImageView) findViewById(R.id.go_to_top);
        // The empty view draws its loading, no-data and error states over the main layout.
        mEmptyView = new EmptyView(this, mMainLayout);
        fab = findViewById(R.id.fab);
        fab.setSubFabList(FabManager.getInstance().generateFabList());
        ClanFabUtil.onChangeSignStat(fab, this);
        // Layout manager and adapter are set up before the scroll and refresh handling that
        // depends on them, and the receiver is registered last.
        initLayoutManager();
        initRefreshLayout();
        initAdapter();
        initGoToTop();
        registerReceiver();
    }

    private void initRefreshLayout() {
        if (mRefreshLayout != null) {
            // Load-more stays off until a page has loaded successfully.
            mRefreshLayout.setLoadMoreEnable(false);
            mRefreshLayout.setPtrHandler(mPtrHandler);
            mRefreshLayout.getHeader().setLinearLayout();
            mRefreshLayout.getHeader().setHeaderTitleColor(getResources().getColor(R.color.club_color_forum_text_content_son));
            mRefreshLayout.setOnLoadMoreListener(mLoadMoreListener);
        }
    }

    private void initAdapter() {
        mAdapter = new TipsActivityAdapter(this, this);
        mAdapter.setHiddenMorePost(isHiddenMorePost);
        mWrapAdapter = new HeaderAndFooterWrapper(mAdapter);
        mRecyclerView.setAdapter(mWrapAdapter);
    }

    @Override
    public void getTipsDataSuccess(ForumListBean data) {
        stopRefresh();
        mRefreshLayout.setLoadMoreEnable(true);
        mEmptyView.resetNormalView();
        // Page 1 starts over, and any later page is appended to what is already loaded.
        if (mPage == 1) {
            mListData.clear();
            // An empty first page shows the no-data view with load-more off and returns before the
            // snapshot is updated.
            if (data.getList() == null || data.getList().isEmpty()) {
                mEmptyView.setEmptyView(this, "", EmptyType.NO_DATA);
                mRefreshLayout.setLoadMoreEnable(false);
                return;
            }
            mListData = data.getList();
            mAdapter.setTopPostCount(data.getTopPostCount());
            mAdapter.setData(mListData);
            mWrapAdapter.notifyDataSetChanged();
        } else {
            mListData.addAll(data.getList());
            mAdapter.setData(mListData);
            mWrapAdapter.notifyDataSetChanged();
        }
        // More pages remain while the server total exceeds the loaded count. For example, a total
        // of 45 with 40 loaded shows the footer, while a total of 40 with 40 loaded hides it.
        showLoadMoreView(data.getTotal() > mListData.size());
        // Refreshes the snapshot that onSaveInstanceState stores.
        mDarkModeSaveData.setTopPostCount(data.getTopPostCount());
        mDarkModeSaveData.setTotal(data.getTotal());
        mDarkModeSaveData.setList(mListData);
        // Only a restored screen jumps back to where the user was.
        if (!NEEDATA) {
            mRecyclerView.scrollToPosition(mLastPosition);
        }
    }

    public void showLoadMoreView(boolean isShow) {
        if (mRefreshLayout != null) {
            // The flag tells the footer whether another page can be requested.
            mRefreshLayout.loadMoreComplete(isShow);
        }
    }

    public void stopRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.refreshComplete();
        }
    }

    @Override
    public void getTipsDataFail(String message) {
        // Tapping the error view calls setOnClickEmptyErrorListener, which retries the same page.
        mEmptyView.setEmptyView(this, message, EmptyType.LOAD_ERROR);
        stopRefresh();
        mRefreshLayout.setLoadMoreEnable(false);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void praisePostSuccess(PhotoPriseResultBean data, int position, boolean isPraised) {
        // Each action callback stops the loading dialog, applies the new state to the loaded item
        // and then shows a toast.
        ProgressDialogUtils.stopLoading();
        updatePostLikeStatus(position, isPraised);
        // A message returned by the server is shown only when it is not empty.
        if (data != null && !StringUtil.isEmpty(data.getMessage())) {
            BlueToastUtil.show(this, data.getMessage());
        }
    }

    @Override
    public void praisePostError(String message) {
        ProgressDialogUtils.stopLoading();
        // An empty error message falls back to a localized default.
        ToastUtil.show(this, StringUtil.isEmpty(message) ? getResources().getString(R.string.club_praise_fail) : message, 0);
    }

    @Override
    public void cancelPraisePostSuccess(Object o, int position, boolean isPraised) {
        ProgressDialogUtils.stopLoading();
        updatePostLikeStatus(position, isPraised);
        ToastUtil.show(this, getResources().getString(R.string.club_cancel_praise_success), 0);
    }

    @Override
    public void cancelPraisePostError(String message) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.show(this, StringUtil.isEmpty(message) ? getResources().getString(R.string.club_cancel_praise_fail) : message, 0);
    }

    @Override
    public void collectedPostSuccess(Object o, int position, boolean isCollected) {
        ProgressDialogUtils.stopLoading();
        updatePostCollectionStatus(position, isCollected);
        ToastUtil.show(this, getResources().getString(R.string.club_collected_success), 0);
    }

    @Override
    public void collectedPostError(String message) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.show(this, StringUtil.isEmpty(message) ? getResources().getString(R.string.club_collected_fail) : message, 0);
    }

    @Override
    public void cancelCollectedPostSuccess(Object o, int position, boolean isCollected) {
        ProgressDialogUtils.stopLoading();
        updatePostCollectionStatus(position, isCollected);
        ToastUtil.show(this, getResources().getString(R.string.club_cancel_collected_success), 0);
    }

    @Override
    public void cancelCollectedPostError(String message) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.show(this, StringUtil.isEmpty(message) ? getResources().getString(R.string.club_cancel_collected_fail) : message, 0);
    }

    /**
     * Sets the like flag and moves the count by one. Unliking never goes below zero: 5 becomes 4,
     * and 0 stays 0. The position indexes mListData, so a position outside the list throws
     * IndexOutOfBoundsException.
     */
    public void updatePostLikeStatus(int position, boolean status) {
        ForumListBean.ListBean listBean = mListData.get(position);
        listBean.setIsPraise(status);
        if (status) {
            listBean.setPraiseTimes(listBean.getPraiseTimes() + 1);
        } else {
            listBean.setPraiseTimes(listBean.getPraiseTimes() > 0 ? listBean.getPraiseTimes() - 1 : 0);
        }
        mListData.set(position, listBean);
        mAdapter.setData(mListData);
        mWrapAdapter.notifyDataSetChanged();
    }

    /**
     * Linear scan that updates only the first item whose id matches; when nothing matches, nothing
     * changes.
     */
    public void updatePostLikeStatusById(Integer id, boolean status) {
        for (int i = 0; i < mListData.size(); i++) {
            ForumListBean.ListBean data = mListData.get(i);
            if (id == data.getPId()) {
                updatePostLikeStatus(i, status);
                break;
            }
        }
    }

    /**
     * Same as the like update, applied to the bookmark flag and count, with the same floor at
     * zero.
     */
    public void updatePostCollectionStatus(int position, boolean status) {
        ForumListBean.ListBean listBean = mListData.get(position);
        listBean.setCollected(status);
        if (status) {
            listBean.setCollections(listBean.getCollections() + 1);
        } else {
            listBean.setCollections(listBean.getCollections() > 0 ? listBean.getCollections() - 1 : 0);
        }
        mListData.set(position, listBean);
        mAdapter.setData(mListData);
        mWrapAdapter.notifyDataSetChanged();
    }

    /**
     * Linear scan that updates only the first item whose id matches; when nothing matches, nothing
     * changes.
     */
    public void updatePostCollectionStatusById(Integer id, boolean status) {
        for (int i = 0; i < mListData.size(); i++) {
            ForumListBean.ListBean data = mListData.get(i);
            if (id == data.getPId()) {
                updatePostCollectionStatus(i, status);
                break;
            }
        }
    }

    @Override
    protected void initListener() {
        // The header buttons share onClick, which dispatches on the view id.
        mFlMsg.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The position is recorded only once scrolling stops, so it is the value saved
                // with the instance state.
                if (recyclerView.getLayoutManager() != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    getPositionAndOffset();
                }
                final View itemView = mMyStaggerGridLayoutManager.getChildAt(0);
                if (itemView == null) {
                    return;
                }
                int itemHeight = itemView.getHeight() * 0;
                // The offset is zero only when the first attached child's top edge sits exactly at
                // the top of the list.
                int offset = itemHeight - itemView.getTop();
                if (offset == 0) {
                    // The button is hidden only while fully visible, and any pending fade-out is
                    // cancelled.
                    if (mGoToTop.getVisibility() == View.VISIBLE && mGoToTop.getAlpha() == 1.0f) {
                        mGoToTop.setVisibility(View.GONE);
                        mHandler.removeCallbacks(mRunnableFadeOut);
                    }
                } else {
                    if (mGoToTop.getVisibility() == View.GONE) {
                        mGoToTop.setVisibility(View.VISIBLE);
                    }
                    // Every scroll-state change restarts the timer, so the button disappears 2500
                    // ms after the last change.
                    mHandler.removeCallbacks(mRunnableFadeOut);
                    mHandler.postDelayed(mRunnableFadeOut, 2500);
                }
                if (fab != null) {
                    // Passes the scroll state on so the floating button can show or hide itself
                    // while the list moves.
                    fab.setScrollingVisibility(newState);
                }
            }
        });
    }

    private void getPositionAndOffset() {
        // The layout manager is read back from the RecyclerView rather than trusting the field.
        mMyStaggerGridLayoutManager = (MyStaggerGrildLayoutManager) mRecyclerView.getLayoutManager();
        if (mMyStaggerGridLayoutManager != null) {
            //Getting the current first item position
            View firstVisibleChildView = mMyStaggerGridLayoutManager.getChildAt(0);
            // The first attached child is taken as the first visible item; with no children the
            // old position is kept.
            if (firstVisibleChildView != null) {
                mLastPosition = mMyStaggerGridLayoutManager.getPosition(firstVisibleChildView);
            }
        }
    }

    private void initGoToTop() {
        mRunnableFadeOut = new Runnable() {
            @Override
            public void run() {
                // The delayed callback can run after the activity has begun finishing, so the view
                // is changed only while the activity is alive.
                if (!isActivityFinished()) {
                    mGoToTop.setVisibility(View.GONE);
                }
            }
        };
        mGoToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scroll speed is set to slow before the smooth scroll back to the top.
                mMyStaggerGridLayoutManager.setSpeedSlow();
                mRecyclerView.smoothScrollToPosition(0);
                mGoToTop.setVisibility(View.GONE);
            }
        });
    }

    private PtrDefaultHandler mPtrHandler = new PtrDefaultHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Pull-to-refresh starts only when the list cannot scroll further up, that is, when it
            // is at the top.
            return !mRecyclerView.canScrollVertically(-1);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // A refresh reloads page 1, collapses the extra top posts again, and sets NEEDATA so
            // no restored scroll position is applied.
            NEEDATA = true;
            if (mAdapter != null) {
                isHiddenMorePost = true;
                mAdapter.setHiddenMorePost(true);
            }
            mPage = 1;
            mPresenter.getTipsData("tips", mPage);
        }
    };


    private OnLoadMoreListener mLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void loadMore() {
            NEEDATA = true;
            // The page is advanced before the request; for example, page 2 becomes 3. If that load
            // fails, the error view's retry asks for the same advanced page.
            mPage = mPage + 1;
            mPresenter.getTipsData("tips", mPage);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        if (fab != null) {
            fab.close();
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back closes an open floating menu before it closes the screen.
        if (fab.isOpen()) {
            fab.close();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_msg) {
            IntentUtils.get().goActivity(this, MsgActivity.class);
        } else if (v.getId() == R.id.iv_head_back) {
            finish();
        } else if (v.getId() == R.id.iv_search) {
            IntentUtils.get().goActivity(this, NewSearchActivity.class);
            UsabilityLogger.eventLog("SCMC7", "ECMC25");
        }
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType emptyType) {
        // Retries with the current mPage for both the no-data and error states.
        mPresenter.getTipsData("tips", mPage);
    }

    /**
     * Lets delayed work check that the activity is still alive.
     */
    public boolean isActivityFinished() {
        return isFinishing() || isDestroyed();
    }

    private void observerPushMessage() {
        // Listens for push events on the app bus; push types 0, 1 and 2 trigger a badge refresh,
        // and other types are ignored.
        mPushMessage = RxBus.getDefault().toObservable(PushType.class)
                .subscribe(pushType -> {
                    int type = pushType.getPushType();
                    if (type == 0 || type == 1 || type == 2) {
                        setInboxBadge();
                    }
                    if (mPushMessage != null && mPushMessage.isDisposed()) {
                        mPushMessage.dispose();
                    }
                });
    }

    private void setInboxBadge() {
        // A true result hides the unread dot, false shows it, and null leaves it unchanged.
        mMessageManager.getReadStatus(this, new Callback<Boolean>() {
            @Override
            public void onCallback(Boolean data) {
                if (data == null) {
                    return;
                }
                if (data) {
                    mIvMsgDot.setVisibility(View.GONE);
                } else {
                    mIvMsgDot.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Its disposable is released in onDestroy.
     */
    private final MessageManager mMessageManager = new MessageManager();

    @Override
    protected void onResume() {
        super.onResume();
        // The badge is checked again each time the screen comes back to the front.
        setInboxBadge();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the message-status and push subscriptions and unregisters the receiver added in
        // initView.
        if (mMessageManager != null && mMessageManager.disposable != null && !mMessageManager.disposable.isDisposed()) {
            mMessageManager.disposable.dispose();
        }
        if (mPushMessage != null && !mPushMessage.isDisposed()) {
            mPushMessage.dispose();
        }
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(TipsActivity.this).unregisterReceiver(mBroadcastReceiver);
        }
    }
}
