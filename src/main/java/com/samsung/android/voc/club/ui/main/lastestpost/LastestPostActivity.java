/*
 * Shows a paged list of the latest forum posts with pull-to-refresh, load-more, a floating action
 * menu and a go-to-top button that fades out. Requests go through the presenter with mPage, and
 * results come back to showData. showData builds the adapter on the first result, then either
 * replaces the list on a refresh or appends to it on load-more, depending on mIsDown. Failures
 * arrive in showLoading(String), which shows an error view. saveListBean, mPage and errMsg go into
 * the saved state; onCreate reads them back and clears NEEDATA so that initData rebuilds from them
 * instead of fetching.
 */
package com.samsung.android.voc.club.ui.main.lastestpost;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.forum.ForumListBean;
import com.samsung.android.voc.club.common.KLog;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.fab.FabManager;
import com.samsung.android.voc.club.ui.main.evaluationdiscussion.MyEvaDiscRecyclerViewNoBugLinearLayoutManager;
import com.samsung.android.voc.club.ui.search.NewSearchActivity;
import com.samsung.android.voc.club.utils.ClanFabUtil;
import com.samsung.android.voc.club.utils.IntentUtils;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.loadmore.OnLoadMoreListener;
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper;
import com.samsung.android.voc.club.widget.HomeFloatingActionButton;

import java.util.List;

public class LastestPostActivity extends BaseMvpActivity<LastestPostPresenter> implements OnEmptyClickListener, LastestPostContract.IView {
    private PtrClassicFrameLayout mRefrelayout;
    private RelativeLayout mRelativelayout;
    private RecyclerView mRecyclerView;
    private LastestPostActivityAdapter mAdapter;
    private MyEvaDiscRecyclerViewNoBugLinearLayoutManager manager;
    /**
     * Holds the shown list. After the first response it is the response bean itself, and later
     * pages are appended into its list.
     */
    private ForumListBean mData = new ForumListBean();
    /**
     * True while a load-more request is pending; showData uses it to choose between appending and
     * replacing.
     */
    private boolean mIsDown = false;
    private EmptyView mEmptyView;
    private int mPage = 1;
    private LastestPostPresenter mPresenter;
    private HeaderAndFooterWrapper wrapAdapter;
    private HomeFloatingActionButton fab;
    private ImageView gototop;
    private Runnable mRunnableFadeOut;
    List<ForumListBean.ListBean> list;

    @NonNull
    @Override
    protected LastestPostPresenter getPresenter() {
        mPresenter = new LastestPostPresenter();
        addToPresenters(mPresenter);
        return mPresenter;
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // saveListBean holds every page loaded so far, or a null list after a failure, so a restore
        // can show them all without fetching again.
        outState.putSerializable("SAVE_DATA", saveListBean);
        // PAGE and ERR_MSG let a restored instance continue from the last requested page and
        // repeat the last error message.
        outState.putInt("PAGE", mPage);
        outState.putString("ERR_MSG", errMsg);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The restored values are assigned before super.onCreate, so they are already in place for
        // any setup it triggers. NEEDATA false makes initData skip the network request.
        if (savedInstanceState != null) {
            NEEDATA = false;
            mPage = savedInstanceState.getInt("PAGE");
            saveListBean = (ForumListBean) savedInstanceState.getSerializable("SAVE_DATA");
            errMsg = savedInstanceState.getString("ERR_MSG");
        }
        super.onCreate(savedInstanceState);

    }

    private Handler mHandler = new Handler();
    @Override
    protected void initView() {
        mHeadTitle.setText(getString(R.string.club_lastestpost_title));

        setHeadRightResource(R.mipmap.club_ic_search_black, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.get().goActivity(LastestPostActivity.this, NewSearchActivity.class);
            }
        });
        getWindow().setBackgroundDrawable(null);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_club_activity_lastestpost);
        manager = new MyEvaDiscRecyclerViewNoBugLinearLayoutManager(this);
        manager.setSpeedSlow();
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRefrelayout = (PtrClassicFrameLayout) findViewById(R.id.club_activity_lastestpost_refreshLayout);
        // Load-more stays off until showData has shown the first page.
        mRefrelayout.setLoadMoreEnable(false);
        mRefrelayout.setPtrHandler(ptrHandler);
        mRefrelayout.setOnLoadMoreListener(loadMoreListener);
        mRelativelayout = (RelativeLayout) findViewById(R.id.club_activity_lastestpost_rl);
        mEmptyView = new EmptyView(this, mRelativelayout);

        fab = findViewById(R.id.fab);
        fab.setSubFabList(FabManager.getInstance().generateFabList());

        gototop = findViewById(R.id.go_to_top);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                KLog.d("recyclerView",newState);
                View view = manager.getChildAt(0);
                if (null == view) return;
                int itemHeight = view.getHeight();
                //       根据算式 itemHeight * firstVisibleItemPosition - view.getTop() == 0 判断是否在顶部
                int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
                // This holds only when the first visible item is item 0 and sits exactly at the
                // top. A top of -40 counts as
                // scrolled.
                if (itemHeight * firstVisibleItemPosition - view.getTop() == 0) {
                    //  rv 不滑动，条目是0的时候隐藏
                    if (gototop.getVisibility() == View.VISIBLE && gototop.getAlpha() == 1) {
                        gototop.setVisibility(View.GONE);
                        // 移除
                        mHandler.removeCallbacks(mRunnableFadeOut);
                    }
                } else {
                    //  rv 滑动停止，判断条件成立执行该方法
                    if (gototop.getVisibility() == View.GONE) {
                        gototop.setVisibility(View.VISIBLE);
                    }
                    // 移除
                    mHandler.removeCallbacks(mRunnableFadeOut);
                    mHandler.postDelayed(mRunnableFadeOut, 2500);
                }
            }
        });
        initGoToTop();

        ClanFabUtil.onChangeSignStat(fab, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (fab != null) {
            fab.close();
        }
    }

    @Override
    protected void initListener() {
    }


    @Override
    protected void initData() {
        // NEEDATA is true on a fresh start. A restored instance rebuilds the list from
        // saveListBean, where a null list marks that the last request failed, so the saved error
        // text is shown again.
        if (NEEDATA) {
            showLoading();
            mPresenter.getLastestPostInfo(mPage);
        } else {
            hideLoading();
            if(saveListBean.getList()!=null){
                ResponseData<ForumListBean> responseData = new ResponseData<>();
                responseData.setData(saveListBean);
                showData(responseData);
            }else{
                showLoading(errMsg);
            }

        }
    }

    /**
     * Copy of mData that onSaveInstanceState writes out; showLoading(String) replaces it with a
     * bean whose list is null.
     */
    private ForumListBean saveListBean = new ForumListBean();
    private boolean NEEDATA = true;
    @Override
    public void showData(ResponseData<ForumListBean> data) {
        stopRefresh();

        if (mRecyclerView.getVisibility() == View.INVISIBLE) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        // An empty first page shows the no-data view and disables load-more. An empty later page
        // falls through to the append branch and then closes load-more below.
        if (mPage == 1 && data.getData().getList().size() == 0) {
            mEmptyView.setEmptyView(this, "", EmptyType.NO_DATA);
            stopRefresh();
            mRefrelayout.setLoadMoreEnable(false);
            return;
        }

        // First response: the adapter is given the response list itself, so later appends to
        // mData's list also change the adapter's data.
        if (mAdapter == null) {
            mData = data.getData();
            mAdapter = new LastestPostActivityAdapter(mData.getList(), this);
            wrapAdapter = new HeaderAndFooterWrapper(mAdapter);
            mRecyclerView.setAdapter(wrapAdapter);
            mRefrelayout.setLoadMoreEnable(true);
            stopLoadMore(true);
        } else if (mAdapter != null && !mIsDown) {
            mData.getList().clear();
            mData.getList().addAll(data.getData().getList());
            mPage = 1;
            mAdapter.setmData(data.getData().getList());
            wrapAdapter.notifyDataSetChanged();
            mRefrelayout.setLoadMoreEnable(true);
            stopLoadMore(true);
        } else if (mIsDown) {
            mIsDown = false;
            mData.getList().addAll(data.getData().getList());
            list = mData.getList();
            mAdapter.setmData(list);
            wrapAdapter.notifyDataSetChanged();
            mRefrelayout.setLoadMoreEnable(true);
            stopLoadMore(true);
        }
        saveListBean = mData;
        // A page with fewer than 20 posts is taken as the last one, and load-more is closed with
        // no more data. For example, responses of 20, 20 and then 7 posts load pages 1 to 3 and
        // then stop.
        if (data.getData().getList().size() < 20) {
            Log.v("Lastestpost", "关闭加载更多功能 mPage:" + mPage + "");
            mIsDown = false;
            stopLoadMore(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_lastestpost;
    }

    @Override
    public void showLoading() {
        mEmptyView.showLoadingView();
    }
    private String errMsg = "";
    @Override
    public void showLoading(String s) {
        // Saving a null list marks the failure, so a restored instance shows this error instead of
        // data.
        saveListBean = new ForumListBean();
        saveListBean.setList(null);
        errMsg =  s;
        mEmptyView.setEmptyView(this, s, EmptyType.LOAD_ERROR);
        stopRefresh();
        mRefrelayout.setLoadMoreEnable(false);
        // If a page-1 request fails while an adapter exists, the shown list is emptied. Otherwise
        // the whole list is hidden until showData makes it visible again.
        if (mAdapter != null && mPage == 1) {//下拉刷新页面
            if (list == null) {
                list = mData.getList();
            }
            list.clear();
            mAdapter.setmData(list);
            wrapAdapter.notifyDataSetChanged();
        } else {
            mRecyclerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        mEmptyView.resetNormalView();
    }

    public void routeBy(ForumListBean.ListBean bean) {
        RouterManager.get(this).routeBy(this, bean);
    }

    public void stopLoadMore(boolean isMore) {
        mRefrelayout.loadMoreComplete(isMore);
    }

    public void stopRefresh() {
        mRefrelayout.refreshComplete();
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType emptyType) {
        // Retries the request for the current mPage, whether that was a first load, a refresh or a
        // load-more.
        mPresenter.getLastestPostInfo(mPage);
    }

    private PtrDefaultHandler ptrHandler = new PtrDefaultHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // A refresh may start only when the list cannot scroll further up, that is, when it is
            // at the top.
            return !mRecyclerView.canScrollVertically(-1);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            mPage = 1;
            mIsDown = false;
            mPresenter.getLastestPostInfo(mPage);
            // The header is dismissed as soon as the request is sent; showData and the error path
            // call refreshComplete again when the result arrives.
            mRefrelayout.refreshComplete();
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void loadMore() {
            // mIsDown stays set until a load-more response arrives or a refresh begins. A retry after a failed load
            // therefore requests the same page instead of skipping one.
            if (!mIsDown) {
                mIsDown = true;
                mPage = mPage + 1;
            }
            Log.v("Tips:mPage", mPage+"mIsDown:" + mIsDown);
            mPresenter.getLastestPostInfo(mPage);
            mRefrelayout.refreshComplete();
        }
    };

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onBackPressedSupport() {
        // Back first closes an open floating menu; only a later press finishes the activity.
        if (fab.isOpen()) {
            fab.close();
        } else {
            this.finish();
        }
    }

    public void initGoToTop() {
        mRunnableFadeOut = new Runnable() {
            @Override
            public void run() {
                // This runnable runs delayed on mHandler and may fire after the activity is
                // finishing or destroyed, in which case it does nothing.
                if (isActivityFinished()) return ; //Activity是否已销毁
                gototop.setVisibility(View.GONE);
            }
        };
        gototop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The slow speed is set before the smooth scroll to position 0, and the button
                    // hides at once instead of waiting for the fade-out timer.
                    manager.setSpeedSlow();
                    mRecyclerView.smoothScrollToPosition(0);
                    gototop.setVisibility(View.GONE);
            }
        });
    }

    public boolean isActivityFinished() {
        return isFinishing() || isDestroyed();
    }
}
