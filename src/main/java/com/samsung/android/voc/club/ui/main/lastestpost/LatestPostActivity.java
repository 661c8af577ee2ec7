package com.samsung.android.voc.club.ui.main.lastestpost;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.samsung.android.voc.common.util.ActivityUtils;
import com.samsung.android.voc.common.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class LatestPostActivity extends BaseMvpActivity<LatestPostPresenter> implements LatestPostContract.IView, OnEmptyClickListener, LatestPostAdapter.LatestPostAdapterListener {
    private boolean NEEDATA = true;
    private LatestPostPresenter mPresenter;
    private LatestPostAdapter mAdapter;
    private HeaderAndFooterWrapper mWrapAdapter;
    private RecyclerView mRecyclerView;
    private PtrClassicFrameLayout mRefreshLayout;
    private EmptyView mEmptyView;
    private RelativeLayout mMainLayout;
    private ImageView mGoToTop;
    private ForumListBean mDarkModeSaveData = new ForumListBean();

    private Handler mHandler = new Handler();
    private Runnable mRunnableFadeOut;
    private int mPage = 1;
    private List<ForumListBean.ListBean> mListData = new ArrayList<>();
    private SingleBtnDialog mCancelCollectedDialog;
    private ForumListBean.ListBean mCancelCollectedBean;
    private int mCancelCollectedPosition;

    private TextView mTvHeadTitle;
    private MyStaggerGrildLayoutManager mMyStaggerGridLayoutManager;
    private HomeFloatingActionButton fab;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("PAGE",mPage);
        outState.putInt("LAST_POSITION", mLastPosition);
        outState.putSerializable("SAVE_DATA", mDarkModeSaveData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            NEEDATA = false;
            mPage = savedInstanceState.getInt("PAGE");
            mLastPosition = savedInstanceState.getInt("LAST_POSITION");
            mDarkModeSaveData = (ForumListBean) savedInstanceState.getSerializable("SAVE_DATA");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected LatestPostPresenter getPresenter() {
        mPresenter = new LatestPostPresenter();
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_lastestpost;
    }

    @Override
    protected void initData() {
        mEmptyView.showLoadingView();
        if(NEEDATA){
            mPresenter.getLatestPostInfo(mPage);
        } else {
            getLatestPostInfoSuccess(mDarkModeSaveData);
        }
    }

    private final MessageManager mMessageManager = new MessageManager();
    private Disposable mPushMessage;

    private FrameLayout mFlMsg;
    private ImageView mIvMsgDot;
    private ImageView mIvBack;
    private ImageView mIvSearch;
    @Override
    protected void initView() {

        observerPushMessage();

        mFlMsg = (FrameLayout) findViewById(R.id.fl_msg);
        mIvMsgDot = (ImageView) findViewById(R.id.msg_dot);
        mIvBack = (ImageView) findViewById(R.id.iv_head_back);
        mIvSearch = (ImageView) findViewById(R.id.iv_search);

        mTvHeadTitle = (TextView) findViewById(R.id.tv_head_title);
        mTvHeadTitle.setText(getString(R.string.club_lastestpost_title));
        mRecyclerView = findViewById(R.id.recyclerView);
        mRecyclerView.setItemAnimator(null);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mMainLayout = findViewById(R.id.mainLayout);
        mGoToTop = findViewById(R.id.go_to_top);
        mEmptyView = new EmptyView(this, mMainLayout);
        fab = findViewById(R.id.fab);
        fab.setSubFabList(FabManager.getInstance().generateFabList());
        ClanFabUtil.onChangeSignStat(fab,this);
        initLayoutManager();
        initRefreshLayout();
        initAdapter();
        initGoToTop();
        registerReceiver();
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(PRAISE_UPDATE_ACTION);
        intentFilter.addAction(COLLECTION_UPDATE_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, intentFilter);
    }

    private void initLayoutManager() {
        mMyStaggerGridLayoutManager = new MyStaggerGrildLayoutManager(this, 1, StaggeredGridLayoutManager.VERTICAL);
        mMyStaggerGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        mMyStaggerGridLayoutManager.setSpeedSlow();
        mRecyclerView.setLayoutManager(mMyStaggerGridLayoutManager);
    }

    private void initRefreshLayout() {
        if (mRefreshLayout != null) {
            mRefreshLayout.setLoadMoreEnable(false);
            mRefreshLayout.setPtrHandler(mPtrHandler);
            mRefreshLayout.getHeader().setLinearLayout();
            mRefreshLayout.getHeader().setHeaderTitleColor(getResources().getColor(R.color.club_color_forum_text_content_son));
            mRefreshLayout.setOnLoadMoreListener(mLoadMoreListener);
        }
    }

    private void initAdapter() {
        mAdapter = new LatestPostAdapter(this, this);
        mWrapAdapter = new HeaderAndFooterWrapper(mAdapter);
        mRecyclerView.setAdapter(mWrapAdapter);
    }

    @Override
    public void getLatestPostInfoSuccess(ForumListBean data) {
        stopRefresh();
        mRefreshLayout.setLoadMoreEnable(true);
        mEmptyView.resetNormalView();
        if (mPage == 1) {
            mListData.clear();
            if (data.getList() != null && !data.getList().isEmpty()) {
                mListData = data.getList();
                mAdapter.setData(mListData);
                mWrapAdapter.notifyDataSetChanged();
            } else {
                mEmptyView.setEmptyView(this,"",EmptyType.NO_DATA);
                mRefreshLayout.setLoadMoreEnable(false);
                return;
            }
        } else {
            mListData.addAll(data.getList());
            mAdapter.setData(mListData);
            mWrapAdapter.notifyDataSetChanged();
        }
        boolean hasMore = !(data.getTotal() <= mListData.size());
        showLoadMoreView(hasMore);

        mDarkModeSaveData.setTotal(data.getTotal());
        mDarkModeSaveData.setList(mListData);
        if(!NEEDATA){
            mRecyclerView.scrollToPosition(mLastPosition);
        }
    }

    public void showLoadMoreView(boolean hasMore) {
        if (mRefreshLayout != null) {
            mRefreshLayout.loadMoreComplete(hasMore);
        }
    }

    public void stopRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.refreshComplete();
        }
    }

    @Override
    public void getLatestPostInfoFail(String errorMsg) {
        mEmptyView.setEmptyView(this,errorMsg,EmptyType.LOAD_ERROR);
        stopRefresh();
        mRefreshLayout.setLoadMoreEnable(false);
    }

    @Override
    public void praisePostSuccess(PhotoPriseResultBean result, int position, boolean isPraise) {
        ProgressDialogUtils.stopLoading();
        updatePostLikeStatus(position, isPraise);
        if (result == null || StringUtil.isEmpty(result.getMessage()))
            return;
        BlueToastUtil.show(this,result.getMessage());
    }

    @Override
    public void praisePostError(String msg) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.show(this, StringUtil.isEmpty(msg) ? getResources().getString(R.string.club_praise_fail) : msg, 0);
    }

    @Override
    public void cancelPraisePostSuccess(Object result, int position, boolean isPraise) {
        ProgressDialogUtils.stopLoading();
        updatePostLikeStatus(position, isPraise);
        ToastUtil.show(this, getResources().getString(R.string.club_cancel_praise_success), 0);
    }

    @Override
    public void cancelPraisePostError(String msg) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.show(this, StringUtil.isEmpty(msg) ? getResources().getString(R.string.club_cancel_praise_fail) : msg, 0);
    }

    @Override
    public void collectedPostSuccess(Object result, int position, boolean isCollected) {
        ProgressDialogUtils.stopLoading();
        updatePostCollectionStatus(position, isCollected);
        ToastUtil.show(this, getResources().getString(R.string.club_collected_success), 0);
    }

    @Override
    public void collectedPostError(String msg) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.show(this, StringUtil.isEmpty(msg) ? getResources().getString(R.string.club_collected_fail) : msg, 0);
    }

    @Override
    public void cancelCollectedPostSuccess(Object result, int position, boolean isCollected) {
        ProgressDialogUtils.stopLoading();
        updatePostCollectionStatus(position, isCollected);
        ToastUtil.show(this, getResources().getString(R.string.club_cancel_collected_success), 0);
    }

    @Override
    public void cancelCollectedPostError(String msg) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.show(this, StringUtil.isEmpty(msg) ? getResources().getString(R.string.club_cancel_collected_fail) : msg, 0);
    }

    public void updatePostLikeStatus(int position, boolean isPraise) {
        final ForumListBean.ListBean articleListBean = mListData.get(position);
        articleListBean.setIsPraise(isPraise);
        if (isPraise) {
            articleListBean.setPraiseTimes(articleListBean.getPraiseTimes() + 1);
        } else {
            articleListBean.setPraiseTimes(articleListBean.getPraiseTimes() > 0 ? articleListBean.getPraiseTimes() - 1 : 0);
        }
        mListData.set(position, articleListBean);
        mAdapter.setData(mListData);
        mWrapAdapter.notifyDataSetChanged();
    }

    public void updatePostLikeStatusById(Integer postId, boolean isPraise) {
        for(int index = 0 ; index < mListData.size() ; index++){
            ForumListBean.ListBean bean = mListData.get(index);
            if(postId == bean.getPId()){
                updatePostLikeStatus(index,isPraise);
                return;
            }
        }
    }

    public void updatePostCollectionStatus(int position, boolean isCollected) {
        final ForumListBean.ListBean articleListBean = mListData.get(position);
        articleListBean.setCollected(isCollected);
        if (isCollected){
            articleListBean.setCollections(articleListBean.getCollections()+1);
        }else{
            articleListBean.setCollections(articleListBean.getCollections() > 0 ? articleListBean.getCollections() - 1 : 0);
        }
        mListData.set(position, articleListBean);
        mAdapter.setData(mListData);
        mWrapAdapter.notifyDataSetChanged();
    }

    public void updatePostCollectionStatusById(Integer postId, boolean isCollected) {
        for(int index = 0 ; index < mListData.size() ; index++){
            ForumListBean.ListBean bean = mListData.get(index);
            if(postId == bean.getPId()){
                updatePostCollectionStatus(index,isCollected);
                return;
            }
        }
    }

    @Override
    public void onLikeClick(ForumListBean.ListBean bean, int position) {
        if (LoginUtils.isLogin()) {
            ProgressDialogUtils.showLoading(this, getString(R.string.club_forumlist_Under_processing), false);
            if (bean.isIsPraise()) {
                mPresenter.cancelPraisePost(bean, position);
            } else {
                mPresenter.praisePost(bean, position);
            }
        } else {
           ActivityUtils.callupActivity(this, LoginActivity.class);
        }
    }

    @Override
    public void onCollectionClick(ForumListBean.ListBean bean, int position) {
        if (LoginUtils.isLogin()) {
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

    private void showCancelCollectedPostDialog(ForumListBean.ListBean bean,int position) {
        // the dialog is reused, so it always acts on the post of the latest call
        mCancelCollectedBean = bean;
        mCancelCollectedPosition = position;
        if (mCancelCollectedDialog == null) {
            mCancelCollectedDialog = new SingleBtnDialog(this, Gravity.NO_GRAVITY);
            mCancelCollectedDialog.setCancelBtnText(getString(R.string.club_z_mygalaxy_cancel));
            mCancelCollectedDialog.setConfirmBtnText(getString(R.string.club_z_mygalaxy_confirm_delete));
            mCancelCollectedDialog.setTitle(getString(R.string.club_z_collection_delete_title));
            mCancelCollectedDialog.setContent(getString(R.string.club_z_collection_delete_content));
            mCancelCollectedDialog.setConfirmAndCancelListener(new SingleBtnDialog.ConfirmAndCancelListener() {
                @Override
                public void doAterConfirm() {
                    ProgressDialogUtils.showLoading(LatestPostActivity.this,getString(R.string.club_forumlist_Under_processing),false);
                    mPresenter.cancelCollectedPost(mCancelCollectedBean, mCancelCollectedPosition);
                    mCancelCollectedDialog.dismiss();
                }

                @Override
                public void doAterCencel() {
                    mCancelCollectedDialog.dismiss();
                }
            });
        }
        mCancelCollectedDialog.show();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    protected void initListener() {
        mFlMsg.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mIvSearch.setOnClickListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    getPositionAndOffset();
                }
                // the go-to-top button is hidden once the first child sits at the top again
                View firstVisibleItem = mMyStaggerGridLayoutManager.getChildAt(0);
                if (firstVisibleItem == null) {
                    return;
                }
                int firstItemPosition = 0;
                int top = firstVisibleItem.getTop();
                int headerHeight = firstVisibleItem.getHeight();
                int itemPostion = 0;
                if (headerHeight * itemPostion - top == firstItemPosition) {
                    if (mGoToTop.getVisibility() == View.VISIBLE && mGoToTop.getAlpha() == 1) {
                        //已经出来的时候去要隐藏
                        mGoToTop.setVisibility(View.GONE);
                        mHandler.removeCallbacks(mRunnableFadeOut);
                    }
                } else {
                    if (mGoToTop.getVisibility() == View.GONE) {
                        mGoToTop.setVisibility(View.VISIBLE);
                    }
                    mHandler.removeCallbacks(mRunnableFadeOut);
                    mHandler.postDelayed(mRunnableFadeOut, 2500);
                }

                if (fab != null ) {
                    fab.setScrollingVisibility(newState);
                }
            }
        });
    }

    private int mLastPosition;
    private void getPositionAndOffset() {
        MyStaggerGrildLayoutManager layoutManager =
                (MyStaggerGrildLayoutManager) mRecyclerView.getLayoutManager();
        mMyStaggerGridLayoutManager = layoutManager;
        if(mMyStaggerGridLayoutManager != null){
            View topView = mMyStaggerGridLayoutManager.getChildAt(0);
            if (topView != null) {

                mLastPosition = mMyStaggerGridLayoutManager.getPosition(topView);//得到该View的数组位置
            }
        }
    }

    private void initGoToTop() {
        mRunnableFadeOut = new Runnable() {
            @Override
            public void run() {
                if (isActivityFinished()) {
                    return;
                }
                mGoToTop.setVisibility(View.GONE);
            }
        };
        mGoToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyStaggerGridLayoutManager.setSpeedSlow();
                mRecyclerView.smoothScrollToPosition(0);
                mGoToTop.setVisibility(View.GONE);
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        if(fab != null) {
            fab.close();
        }
    }

    @Override
    public void onBackPressedSupport() {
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
        }
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType type) {
        //点击加载
        mPresenter.getLatestPostInfo(mPage);
    }

    /**
     * 下拉刷新
     */
    private PtrDefaultHandler mPtrHandler = new PtrDefaultHandler() {

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

            // 没有item || (第一个完全显示 && 到items的顶部 )
            return !mRecyclerView.canScrollVertically(-1);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            NEEDATA = true;
            mPage = 1;
            mPresenter.getLatestPostInfo(mPage);
        }
    };
    private OnLoadMoreListener mLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void loadMore() {
            NEEDATA = true;
            mPage ++;
            mPresenter.getLatestPostInfo(mPage);
        }
    };

    public boolean isActivityFinished() {
        return isFinishing() || isDestroyed();
    }

    private void observerPushMessage() {
        mPushMessage = RxBus.getDefault().toObservable(PushType.class)
                .subscribe(result -> {
                    int mPushType = result.getPushType();
                    if (mPushType == 0 || mPushType == 1 || mPushType == 2) {
                        setInboxBadge();
                    }
                    if (mPushMessage != null && mPushMessage.isDisposed()) {
                        mPushMessage.dispose();
                    }
                });
    }

    /**
     * 未读红点
     */
    private void setInboxBadge() {
        mMessageManager.getReadStatus(this, new Callback<Boolean>() {
            @Override
            public void onCallback(Boolean isReadAllMessage) {
                if (isReadAllMessage == null) {
                    return;
                }
                if (isReadAllMessage) {
                    mIvMsgDot.setVisibility(View.GONE);
                } else {
                    mIvMsgDot.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        setInboxBadge();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMessageManager != null && mMessageManager.disposable != null && !mMessageManager.disposable.isDisposed()) {
            mMessageManager.disposable.dispose();
        }
        if (mPushMessage != null && !mPushMessage.isDisposed()) {
            mPushMessage.dispose();
        }
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
        }
    }

    private static final String PRAISE_UPDATE_ACTION = "key_praise_update_action";
    private static final String COLLECTION_UPDATE_ACTION = "key_collection_update_action";
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                switch (intent.getAction()) {
                    case PRAISE_UPDATE_ACTION:
                        String praiseTopId = intent.getStringExtra("key_post_id");
                        boolean isPraised = intent.getBooleanExtra("key_is_praised", false);
                        updatePostLikeStatusById(Integer.parseInt(praiseTopId), isPraised);
                        break;
                    case COLLECTION_UPDATE_ACTION:
                        String collectionTopId = intent.getStringExtra("key_post_id");
                        boolean isCollected = intent.getBooleanExtra("key_is_collected", false);
                        updatePostCollectionStatusById(Integer.parseInt(collectionTopId), isCollected);
                        break;
                }
            }
        }
    };
}
