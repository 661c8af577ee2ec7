/*
 * Shows the signed-in user's beta-test posts as a single-column staggered list with
 * pull-to-refresh and paging. List loads and like or collect requests go to the presenter, which
 * answers through the view callbacks here. Those callbacks update the shared row list, which the
 * adapter redraws. The page number, the accumulated rows and the last top position are saved with
 * the instance state. A recreated activity rebuilds the list by passing the saved snapshot through
 * the normal success callback, with no request. Like and collect changes made on other screens
 * arrive as local broadcasts keyed by post id and are applied to the matching row.
 */
package com.samsung.android.voc.club.ui.betaprefecture.mybetatest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.fab.FabManager;
import com.samsung.android.voc.club.ui.betaprefecture.mybetatest.adapter.MyBetaTestAdapter;
import com.samsung.android.voc.club.ui.betaprefecture.mybetatest.bean.MyBetaTestBean;
import com.samsung.android.voc.club.ui.hybird.base.BlueToastUtil;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.utils.ClanFabUtil;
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
import com.samsung.android.voc.common.util.ActivityUtils;
import com.samsung.android.voc.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyBetaTestActivity extends BaseMvpActivity<MyBetaTestPresenter> implements MyBetaTestContract.IView, MyBetaTestAdapter.MyBetaTestAdapterListener, OnEmptyClickListener {

    private RecyclerView mRecyclerView;
    private PtrClassicFrameLayout mRefreshLayout;
    private EmptyView mEmptyView;
    private RelativeLayout mMainLayout;
    private MyBetaTestAdapter mAdapter;
    private MyStaggerGrildLayoutManager mMyStaggerGridLayoutManager;
    /**
     * Adapter position of the first attached child, recorded each time scrolling goes idle. It is
     * saved with the instance state and scrolled back to after a restore.
     */
    private int mLastPosition;
    /**
     * True means rows must be fetched from the presenter. It is false only after a restore, so
     * initData replays the saved snapshot and the success callback scrolls to mLastPosition.
     * Refresh and load-more set it back to true.
     */
    private boolean NEEDATA = true;
    /**
     * Snapshot of the total and the accumulated rows, rewritten after each non-empty successful
     * load and serialized in onSaveInstanceState.
     */
    private MyBetaTestBean mDarkModeSaveData = new MyBetaTestBean();
    private ImageView mGoToTop;
    private Runnable mRunnableFadeOut;
    private Handler mHandler = new Handler();
    /**
     * One-based page most recently requested. Page 1 replaces the rows in the success callback;
     * any higher page appends to them.
     */
    private int mPage = 1;
    private MyBetaTestPresenter mPresenter;
    private HeaderAndFooterWrapper mWrapAdapter;
    /**
     * Rows currently shown. Every index handed to the adapter listener and the update methods
     * refers to this list.
     */
    private List<MyBetaTestBean.ListBean> mListData = new ArrayList<>();
    private HomeFloatingActionButton fab;
    /**
     * Created once on first use and then reused. The two fields below hold the row the next
     * confirmation applies to, because the confirm listener is built only once.
     */
    private SingleBtnDialog mCancelCollectedDialog;
    private MyBetaTestBean.ListBean mCancelCollectedData;
    private int mCancelCollectedIndex;
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putInt("PAGE", mPage);
        outState.putInt("LAST_POSITION", mLastPosition);
        outState.putSerializable("SAVE_DATA", mDarkModeSaveData);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Restoring here sets NEEDATA to false, so initData replays the saved snapshot instead of
        // requesting page mPage.
        if (savedInstanceState != null) {
            NEEDATA = false;
            mPage = savedInstanceState.getInt("PAGE");
            mLastPosition = savedInstanceState.getInt("LAST_POSITION");
            mDarkModeSaveData = (MyBetaTestBean) savedInstanceState.getSerializable("SAVE_DATA");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected MyBetaTestPresenter getPresenter() {
        // The presenter is kept in mPresenter, which every list, like and collect request below
        // goes through.
        mPresenter = new MyBetaTestPresenter();
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_mybetatest;
    }

    @Override
    protected void initData() {
        // Relies on mEmptyView, which initView creates, so initView must run first. The success
        // callback later clears this loading view and the failure callback replaces it with an
        // error view.
        mEmptyView.showLoadingView();
        if (NEEDATA) {
            mPresenter.getMyBetaTestList(mPage);
        } else {
            // Replay example: mPage is restored as 3 and the snapshot holds 30 rows. The callback
            // takes its page-greater-than-1 branch and appends all 30 rows to the empty mListData,
            // so the whole list returns in one step.
            this.onGetMyBetaTestListSuccess(mDarkModeSaveData);
        }
    }

    @Override
    protected void initView() {
        mHeadTitle.setText(getString(R.string.club_beta_my_beta));
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setItemAnimator(null);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mMainLayout = findViewById(R.id.mainLayout);
        mGoToTop = findViewById(R.id.go_to_top);
        mEmptyView = new EmptyView(this, mMainLayout);
        fab = findViewById(R.id.fab);
        // The floating button gets its sub-buttons from FabManager, and ClanFabUtil updates it for
        // this activity.
        fab.setSubFabList(FabManager.getInstance().generateFabList());
        ClanFabUtil.onChangeSignStat(fab, this);

        initLayoutManager();
        initRefreshLayout();
        initAdapter();
        initGoToTop();
        // Paired with the unregister call in onDestroy.
        registerReceiver();
    }
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The post id arrives as a string extra and is parsed to an int to match a row's
            // getPId. A post that is not among the loaded rows leaves the list unchanged.
            if (intent == null || intent.getAction() == null) {
                return;
            }

            String action = intent.getAction();
            switch (action) {
                case "key_collection_update_action":
                    String collectedPostId = intent.getStringExtra("key_post_id");
                    boolean isCollected = intent.getBooleanExtra("key_is_collected", false);
                    updatePostCollectionStatusById(Integer.parseInt(collectedPostId), isCollected);
                    break;
                case "key_praise_update_action":
                    String praisedPostId = intent.getStringExtra("key_post_id");
                    boolean isPraised = intent.getBooleanExtra("key_is_praised", false);
                    updatePostLikeStatusById(Integer.parseInt(praisedPostId), isPraised);
                    break;
            }
        }
    };

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("key_praise_update_action");
        filter.addAction("key_collection_update_action");
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, filter);
    }

    private void initLayoutManager() {
        // A span count of 1 with vertical orientation gives a single-column list.
        mMyStaggerGridLayoutManager = new MyStaggerGrildLayoutManager(this, 1, StaggeredGridLayoutManager.VERTICAL);
        mMyStaggerGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mMyStaggerGridLayoutManager.setSpeedSlow();
        mRecyclerView.setLayoutManager(mMyStaggerGridLayoutManager);
    }

    private void initRefreshLayout() {
        if (mRefreshLayout != null) {
            // Load-more stays off until a successful load turns it on. An empty first page or a
            // failed load turns it off again.
            mRefreshLayout.setLoadMoreEnable(false);
            mRefreshLayout.setPtrHandler(mPtrHandler);
            mRefreshLayout.getHeader().setLinearLayout();
            mRefreshLayout.getHeader().setHeaderTitleColor(getResources().getColor(R.color.club_color_forum_text_content_son));
            mRefreshLayout.setOnLoadMoreListener(mLoadMoreListener);
        }

    }

    private void initAdapter() {
        mAdapter = new MyBetaTestAdapter(this, this);
        mWrapAdapter = new HeaderAndFooterWrapper(mAdapter);
        mRecyclerView.setAdapter(mWrapAdapter);
    }

    private PtrDefaultHandler mPtrHandler = new PtrDefaultHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // A pull starts a refresh only when the list cannot scroll further up, that is, when
            // it is at its top.
            return !mRecyclerView.canScrollVertically(-1);
        }


        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // Resetting to page 1 makes the success callback clear and replace the rows rather
            // than append to them.
            NEEDATA = true;
            mPage = 1;
            mPresenter.getMyBetaTestList(mPage);
        }
    };


    private OnLoadMoreListener mLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void loadMore() {
            NEEDATA = true;
            // mPage advances before the request. If that page fails, mPage keeps the new value, so
            // the empty-view retry requests the same page.
            mPage++;
            mPresenter.getMyBetaTestList(mPage);
        }
    };

    @Override
    public void onGetMyBetaTestListSuccess(MyBetaTestBean data) {
        stopRefresh();
        mRefreshLayout.setLoadMoreEnable(true);
        mEmptyView.resetNormalView();
        if (mPage == 1) {
            mListData.clear();
            // An empty first page shows the no-data view and returns before the snapshot is
            // updated, so mDarkModeSaveData keeps its earlier contents.
            if (data.getList() == null || data.getList().isEmpty()) {
                mEmptyView.setEmptyView(this, "", EmptyType.NO_DATA);
                mRefreshLayout.setLoadMoreEnable(false);
                return;
            }
            // mListData becomes the bean's own list object, and later pages are appended into that
            // same object.
            mListData = data.getList();
            mAdapter.setData(mListData);
            mWrapAdapter.notifyDataSetChanged();
        } else {
            mListData.addAll(data.getList());
            mAdapter.setData(mListData);
            mWrapAdapter.notifyDataSetChanged();
        }
        showLoadMoreView(data.getTotal() > mListData.size());
        mDarkModeSaveData.setTotal(data.getTotal());
        mDarkModeSaveData.setList(mListData);

        // NEEDATA is false only on the replay after a restore, so the list returns to the position
        // it had before recreation.
        if (!NEEDATA) {
            mRecyclerView.scrollToPosition(mLastPosition);
        }

    }

    public void showLoadMoreView(boolean visible) {
        if (mRefreshLayout != null) {
            mRefreshLayout.loadMoreComplete(visible);
        }
    }

    public void stopRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.refreshComplete();
        }
    }

    @Override
    public void onGetMyBetaTestListFail(String message) {
        // The error view's retry click reaches setOnClickEmptyErrorListener, which requests mPage
        // again.
        mEmptyView.setEmptyView(this, message, EmptyType.LOAD_ERROR);
        stopRefresh();
        mRefreshLayout.setLoadMoreEnable(false);
    }



    /**
     * Loading feedback comes from the empty view and ProgressDialogUtils instead, so this and the
     * next two callbacks are empty.
     */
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
    public void praisePostSuccess(PhotoPriseResultBean data, int index, boolean isParise) {
        // Closes the progress dialog that onLikeClick opened. index is the row position passed to
        // the presenter with the request.
        ProgressDialogUtils.stopLoading();
        updatePostLikeStatus(index, isParise);
        if (data != null && !StringUtil.isEmpty(data.getMessage())) {
            BlueToastUtil.show(this, data.getMessage());
        }
    }

    @Override
    public void praisePostError(String errorMsg) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.show(this, StringUtil.isEmpty(errorMsg) ? getResources().getString(R.string.club_praise_fail) : errorMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void cancelPraisePostSuccess(Object object, int index, boolean isParise) {
        ProgressDialogUtils.stopLoading();
        updatePostLikeStatus(index, isParise);
        ToastUtil.show(this, getResources().getString(R.string.club_cancel_praise_success), Toast.LENGTH_SHORT);
    }

    @Override
    public void cancelPraisePostError(String errorMsg) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.show(this, StringUtil.isEmpty(errorMsg) ? getResources().getString(R.string.club_cancel_praise_fail) : errorMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void collectedPostSuccess(Object object, int index, boolean isCollected) {
        ProgressDialogUtils.stopLoading();
        updatePostCollectionStatus(index, isCollected);
        ToastUtil.show(this, getResources().getString(R.string.club_collected_success), Toast.LENGTH_SHORT);
    }

    @Override
    public void collectedPostError(String errorMsg) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.show(this, StringUtil.isEmpty(errorMsg) ? getResources().getString(R.string.club_collected_fail) : errorMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void cancelCollectedPostSuccess(Object object, int index, boolean isCollected) {
        ProgressDialogUtils.stopLoading();
        updatePostCollectionStatus(index, isCollected);
        ToastUtil.show(this, getResources().getString(R.string.club_cancel_collected_success), Toast.LENGTH_SHORT);
    }

    @Override
    public void cancelCollectedPostError(String errorMsg) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.show(this, StringUtil.isEmpty(errorMsg) ? getResources().getString(R.string.club_cancel_collected_fail) : errorMsg, Toast.LENGTH_SHORT);
    }

    /**
     * The count moves by one and never drops below zero: unliking a row with 0 praises leaves it
     * at 0. The whole list is handed to the adapter again, and the header/footer wrapper is
     * notified because it is the adapter attached to the RecyclerView.
     */
    public void updatePostLikeStatus(int index, boolean status){
        MyBetaTestBean.ListBean bean = mListData.get(index);
        bean.setIsPraised(status);
        if(status){
            bean.setPraises(bean.getPraises()+1);
        }else{
            bean.setPraises(bean.getPraises() > 0 ? bean.getPraises() - 1 : 0);
        }
        mListData.set(index, bean);
        mAdapter.setData(mListData);
        mWrapAdapter.notifyDataSetChanged();
    }

    /**
     * Linear search that updates only the first row whose id matches. No match changes nothing.
     */
    public void updatePostLikeStatusById(Integer postID, boolean status){
        for(int index = 0; index < mListData.size(); index++){
            MyBetaTestBean.ListBean bean = mListData.get(index);
            if(postID.intValue() == bean.getPId().intValue()){
                updatePostLikeStatus(index, status);
                break;
            }
        }
    }

    /**
     * Same rule as the like count: collections go up by one, or down by one but not below zero.
     */
    public void updatePostCollectionStatus(int index, boolean status){
        MyBetaTestBean.ListBean bean = mListData.get(index);
        bean.setIsCollected(status);
        if(status){
            bean.setCollections(bean.getCollections()+1);
        }else{
            bean.setCollections(bean.getCollections() > 0 ? bean.getCollections() - 1 : 0);
        }
        mListData.set(index, bean);
        mAdapter.setData(mListData);
        mWrapAdapter.notifyDataSetChanged();
    }

    public void updatePostCollectionStatusById(Integer postID, boolean status){
        for(int index = 0; index < mListData.size(); index++){
            MyBetaTestBean.ListBean bean = mListData.get(index);
            if(postID.intValue() == bean.getPId().intValue()){
                updatePostCollectionStatus(index, status);
                break;
            }
        }
    }

    @Override
    public void onLikeClick(MyBetaTestBean.ListBean data, int index) {
        if(LoginUtils.isLogin()) {
            ProgressDialogUtils.showLoading(this, getString(R.string.club_forumlist_Under_processing), false);
            if(data.getIsPraised()) {
                mPresenter.cancelPraisePost(data, index);
            }else{
                mPresenter.praisePost(data, index);
            }
        } else {
            ActivityUtils.callupActivity(this, LoginActivity.class);
        }
    }

    @Override
    public void onCollectionClick(MyBetaTestBean.ListBean data, int index) {
        if(LoginUtils.isLogin()) {
            if(data.getIsCollected()){
                showCancelCollectedPostDialog(data, index);
            }else {
                ProgressDialogUtils.showLoading(this, getString(R.string.club_forumlist_Under_processing), false);
                mPresenter.collectedPost(data, index);
            }
        } else {
            ActivityUtils.callupActivity(this, LoginActivity.class);
        }
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * The listener reads mCancelCollectedData and mCancelCollectedIndex when confirm is pressed,
     * so they are set on every call, before show, including calls that reuse the dialog.
     */
    private void showCancelCollectedPostDialog(MyBetaTestBean.ListBean data, int index) {
        if(mCancelCollectedDialog == null){
            mCancelCollectedDialog = new SingleBtnDialog(this, SingleBtnDialog.ALL_TYPE);
            mCancelCollectedDialog.setCancelBtnText(getString(R.string.club_z_mygalaxy_cancel));
            mCancelCollectedDialog.setConfirmBtnText(getString(R.string.club_z_mygalaxy_confirm_delete));
            mCancelCollectedDialog.setTitle(getString(R.string.club_z_collection_delete_title));
            mCancelCollectedDialog.setContent(getString(R.string.club_z_collection_delete_content));
            mCancelCollectedDialog.setConfirmAndCancelListener(new SingleBtnDialog.ConfirmAndCancelListener() {
                @Override
                public void doAterConfirm() {
                    ProgressDialogUtils.showLoading(MyBetaTestActivity.this, getString(R.string.club_forumlist_Under_processing), false);
                    // The progress dialog opened here is closed by cancelCollectedPostSuccess or
                    // cancelCollectedPostError.
                    mPresenter.cancelCollectedPost(mCancelCollectedData, mCancelCollectedIndex);
                    mCancelCollectedDialog.dismiss();
                }

                @Override
                public void doAterCencel() {
                    mCancelCollectedDialog.dismiss();
                }
            });
        }
        mCancelCollectedData = data;
        mCancelCollectedIndex = index;
        mCancelCollectedDialog.show();
    }

    @Override
    protected void initListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state records the top position. The go-to-top and fab handling
                // below runs on every scroll state change.
                if (recyclerView.getLayoutManager() != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    getPositionAndOffset();
                }

                // The first attached child is at layout index 0. distanceY below is 0 only when
                // that child is the first item and its top edge touches the list's top.
                int firstVisibleItemIndex = 0;
                View topView = mMyStaggerGridLayoutManager.getChildAt(firstVisibleItemIndex);
                if (topView == null) {
                    return;
                }
                // Rough scroll offset: the first child's position times its height, minus its top.
                // Position 0 with top 0 gives 0, which hides the button. Position 2 with height
                // 300 and top -50 gives 650, which shows it.
                int distanceY = mMyStaggerGridLayoutManager.getPosition(topView) * topView.getHeight() - topView.getTop();
                if (distanceY == 0) {
                    // The button is hidden here only when it is fully opaque and visible, and the
                    // pending fade-out is dropped.
                    if (mGoToTop.getVisibility() == View.VISIBLE && mGoToTop.getAlpha() == 1) {
                        mGoToTop.setVisibility(View.GONE);
                        mHandler.removeCallbacks(mRunnableFadeOut);
                    }
                } else {
                    if (mGoToTop.getVisibility() == View.GONE) {
                        mGoToTop.setVisibility(View.VISIBLE);
                    }
                    // Each state change away from the top restarts the timer, so the button hides
                    // 2500 ms after the last such change.
                    mHandler.removeCallbacks(mRunnableFadeOut);
                    mHandler.postDelayed(mRunnableFadeOut, 2500L);
                }

                if(fab != null){
                    fab.setScrollingVisibility(newState);
                }
            }
        });
    }

    private void getPositionAndOffset() {
        // Re-reads the list's layout manager. The cast assumes it is still the one set in
        // initLayoutManager.
        mMyStaggerGridLayoutManager = (MyStaggerGrildLayoutManager) mRecyclerView.getLayoutManager();
        if (mMyStaggerGridLayoutManager != null) {
            View topView = mMyStaggerGridLayoutManager.getChildAt(0);
            if (topView != null) {
                mLastPosition = mMyStaggerGridLayoutManager.getPosition(topView);
            }
        }
    }

    private void initGoToTop() {
        mRunnableFadeOut = new Runnable() {
            @Override
            public void run() {
                // The delayed hide can run after the activity has finished or been destroyed, so
                // it touches the view only while the activity is still active.
                if (!isActivityFinished()) {
                    mGoToTop.setVisibility(View.GONE);
                }
            }
        };

        mGoToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyStaggerGridLayoutManager.setSpeedSlow();
                // Scrolls to position 0 and hides the button at once, without waiting for the
                // fade-out timer.
                mRecyclerView.smoothScrollToPosition(0);
                mGoToTop.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(fab != null){
            // Leaving the screen collapses an open fab menu.
            fab.close();
        }
    }

    @Override
    public void onBackPressedSupport() {

        // Back first closes an open fab menu. Only a second press, with the menu closed, finishes
        // the activity.
        if (fab.isOpen()) {
            fab.close();
        } else {
            finish();
        }

    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType emptyType) {
        // Retries with the current mPage, which after a failed load-more is the page that failed.
        mPresenter.getMyBetaTestList(mPage);
    }

    public boolean isActivityFinished() {
        // Used by the delayed fade-out to skip updating views of an activity that is finishing or
        // already destroyed.
        return isFinishing() || isDestroyed();
    }
}
