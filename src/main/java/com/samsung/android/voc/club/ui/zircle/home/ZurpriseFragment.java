/*
 * Shows a paged list of activities in a pull-to-refresh RecyclerView, asking the presenter for one
 * page at a time filtered by the selected state value. The presenter answers through
 * getZurpriseIndexDataSuccess or getZurpriseIndexDataError; setData merges each page into the
 * shown list and keeps the merged bean in mDarkSavaData. mPage, mIsDown, mNEEDATA and mState are
 * shared by the refresh handler, the load-more listener, the state spinner and the empty-view
 * retry. The merged bean, page, error text, state and scroll position go into the instance Bundle
 * and are read back in onCreateView, so initData can redraw from them without a request. A
 * go-to-top button shows while scrolled away from the top and fades out 2.5 seconds after the last
 * scroll state change.
 */
package com.samsung.android.voc.club.ui.zircle.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.ui.zircle.home.zmes.receiver.ZmesMineGridLayoutMananger;
import com.samsung.android.voc.club.ui.zircle.home.zurprise.ZurpriseAdapter;
import com.samsung.android.voc.club.ui.zircle.home.zurprise.ZurpriseContract;
import com.samsung.android.voc.club.ui.zircle.home.zurprise.ZurpriseIndex;
import com.samsung.android.voc.club.ui.zircle.home.zurprise.ZurpriseIndexBean;
import com.samsung.android.voc.club.ui.zircle.home.zurprise.ZurpriseItemDecoration;
import com.samsung.android.voc.club.ui.zircle.home.zurprise.ZurprisePresenter;
import com.samsung.android.voc.club.ui.zircle.home.zurprise.ZurpriseSpinner;
import com.samsung.android.voc.club.ui.zircle.weidget.CertificationDialog;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.weidget.home.MyStaggerGrildLayoutManager;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.loadmore.OnLoadMoreListener;
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view, as the retry target of EmptyView, and as the adapter's listener
 * for the state spinner and the certification entry.
 */
public class ZurpriseFragment extends BaseFragment<ZurprisePresenter> implements ZurpriseContract.IView
        , OnEmptyClickListener, ZurpriseAdapter.ZurpriseClickListener {

    private RecyclerView mRecyclerView;
    private PtrClassicFrameLayout mRefreshLayout;
    private ZurpriseAdapter mZurpriseAdapter;
    /**
     * initView sets only one of this and mGridLayoutManager, by screen size; the scroll, position
     * and go-to-top code branches on which one is non-null.
     */
    private MyStaggerGrildLayoutManager mLinearLayoutManager;
    /**
     * Selected filter whose value is sent with every request; initState defaults it to the all key
     * with value 0 unless a saved one was restored.
     */
    private ZurpriseIndexBean.Zfoldactivitylist.State mState;
    /**
     * 1-based page of the latest request; refresh and a spinner choice reset it to 1, load more
     * raises it.
     */
    private int mPage = 1;
    /**
     * True while a load-more page is outstanding, so a repeated loadMore re-requests the same page
     * instead of skipping one; cleared when a later page arrives, on refresh, on a spinner choice
     * and when no more data comes.
     */
    private boolean mIsDown = false;
    private List<ZurpriseIndex> mDataList = new ArrayList<>();
    /**
     * False only after a restore from a Bundle, which makes initData redraw from the saved bean
     * and setData scroll back to mLastPosition; the success callback, refresh and load more set it
     * back to true.
     */
    private boolean mNEEDATA = true;                             /** 新数据更新标志**/
    /**
     * Latest received bean with its mData replaced by the merged list; it is what gets saved and
     * what the presenter merges the next page onto.
     */
    private ZurpriseIndexBean mDarkSavaData = new ZurpriseIndexBean();                          /** 本地暗黑数据 **/
    /**
     * Last error text, saved so a restored fragment without data can show the same error again.
     */
    private String mErrMsg = "";
    /**
     * Adapter position of the first attached child, refreshed on each scroll state change and
     * saved for restore.
     */
    private int mLastPosition;
    private ZurprisePresenter mZurprisePresenter;
    private HeaderAndFooterWrapper mWrapAdapter;
    private EmptyView mEmptyView;
    private RelativeLayout mMainLayout;

    private ZmesMineGridLayoutMananger mGridLayoutManager;

    private Animation mFadeInAnim;
    private Animation mFadeOutAnim;
    private ImageView _mGoToTopIV;
    private Handler mHandler = new Handler();
    /**
     * Posted 2500 ms after a scroll state change away from the top; it is removed before each
     * repost so only one fade-out is pending.
     */
    private Runnable mRunnableFadeOut;

    /**
     * Bundle keys shared by onSaveInstanceState and onCreateView.
     */
    public static final String SAVE_DATA = "SAVE_DATA";
    public static final String LAST_POSITION = "LAST_POSITION";
    public static final String PAGE = "PAGE";
    public static final String ERR_MSG = "ERR_MSG";
    public static final String TOTAL = "TOTAL";
    public static final String STATE = "STATE";

    @Override
    protected ZurprisePresenter getPresenter() {
        // Each call creates and registers a new presenter and keeps it in mZurprisePresenter.
        mZurprisePresenter = new ZurprisePresenter();
        addToPresenters(mZurprisePresenter);
        return mZurprisePresenter;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.club_z_fragment_zurprise;
    }

    @Override
    public void initView(View view) {
        UsabilityLogger.pageLog("SBSC26");
        mRecyclerView = view.findViewById(R.id.rv_club_fragment_zurprise);
        mRefreshLayout = view.findViewById(R.id.club_z_zurprise_refreshLayout);
        _mGoToTopIV = view.findViewById(R.id.go_to_top);
        // Big screens get a two-column grid manager and an adapter that knows about it; other
        // screens get a single-column manager.
        if (ScreenUtil.isBigScreen(getContext())) {
            mGridLayoutManager = new ZmesMineGridLayoutMananger(getContext(), 2);
            mGridLayoutManager.setSpeedSlow();
            mRecyclerView.setLayoutManager(mGridLayoutManager);
            mZurpriseAdapter = new ZurpriseAdapter(getContext(), this, this, mGridLayoutManager);
        } else {
            mLinearLayoutManager = new MyStaggerGrildLayoutManager(getContext(),1, LinearLayoutManager.VERTICAL);
            mLinearLayoutManager.setSpeedSlow();
            mRecyclerView.setLayoutManager(mLinearLayoutManager);

            mZurpriseAdapter = new ZurpriseAdapter(getContext(), this, this);
        }
        // The wrapper, not mZurpriseAdapter, is what the RecyclerView holds, so change
        // notifications must go through mWrapAdapter.
        mWrapAdapter = new HeaderAndFooterWrapper(mZurpriseAdapter);
        // Load more stays off until setData enables it, so no page-2 request can start before page
        // 1 arrives.
        mRefreshLayout.setLoadMoreEnable(false);
        mRefreshLayout.setPtrHandler(mPtrHandler);
        mRefreshLayout.getHeader().setLinearLayout();
        mRefreshLayout.setOnLoadMoreListener(mLoadMoreListener);
        mRecyclerView.setAdapter(mWrapAdapter);
        mRecyclerView.addItemDecoration(new ZurpriseItemDecoration(getContext(), 2, 6f, 0f, 0f, 9f));
        mMainLayout = view.findViewById(R.id.mainLayout);
        mEmptyView = new EmptyView(getContext(), mMainLayout);
        // Hands the list to the host activity for tab index 1 when that host is a ZHomeActivity.
        if (getActivity() != null && getActivity() instanceof ZHomeActivity)
            ((ZHomeActivity)getActivity()).setViewForTab(mRecyclerView, 1);
        // Must run before any request, since initData reads mState.getValue(); it leaves a
        // restored state untouched because it only fills a null mState.
        initState();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Records the first visible position on every scroll state change so
                // onSaveInstanceState has a current value.
                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();
                }
                View viewItem;
                if (mLinearLayoutManager != null){
                    viewItem = mLinearLayoutManager.getChildAt(0);
                }else if (mGridLayoutManager != null){
                    viewItem = mGridLayoutManager.getChildAt(0);
                }else {
                    return;
                }
                if (viewItem == null) {
                    return;
                }
                // 第一个子项顶部对齐时隐藏回到顶部按钮
                float gap = 0 * viewItem.getHeight() - viewItem.getTop();
                if (gap == 0) {
                    // Hides the button at once and drops the pending fade-out instead of waiting
                    // for it.
                    if (_mGoToTopIV.getVisibility() == View.VISIBLE && _mGoToTopIV.getAlpha() == 1) {
                        _mGoToTopIV.setVisibility(View.GONE);
                        mHandler.removeCallbacks(mRunnableFadeOut);
                    }
                } else {
                    if (_mGoToTopIV.getVisibility() == View.GONE) {
                        _mGoToTopIV.setVisibility(View.VISIBLE);
                    }
                    // Restarts the 2500 ms countdown on each state change away from the top, so
                    // the button stays while the user keeps scrolling.
                    mHandler.removeCallbacks(mRunnableFadeOut);
                    mHandler.postDelayed(mRunnableFadeOut, 2500);
                }
            }
        });
        initGoToTop();
    }

    public void initState(){
        // Only fills a default when no state was restored or chosen; the key text comes from
        // resources.
        if (mState == null) {
            mState = new ZurpriseIndexBean.Zfoldactivitylist.State();
            mState.setKey(getResources().getString(R.string.club_z_zurprise_all));
            // 这里默认是0！！
            mState.setValue(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A restore turns off fresh loading so initData redraws the saved bean instead of
            // requesting the saved page.
            mNEEDATA = false;
            mDarkSavaData = (ZurpriseIndexBean) savedInstanceState.getSerializable(SAVE_DATA);
            mPage = savedInstanceState.getInt(PAGE);
            mErrMsg = savedInstanceState.getString(ERR_MSG);
            mState = (ZurpriseIndexBean.Zfoldactivitylist.State)savedInstanceState.getSerializable(STATE);
            mLastPosition = savedInstanceState.getInt(LAST_POSITION);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * Called when the fragment's activity is being killed by the system, so that when
     * the user returns to the activity the data can be restored
     *
     * @param outState The bundle in which to store the activity data
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The saved bean carries the merged list in its mData, so a restore redraws every page
        // loaded so far without requests.
        outState.putSerializable(SAVE_DATA,  mDarkSavaData);
        outState.putInt(PAGE, mPage);
        outState.putString(ERR_MSG, mErrMsg);
        outState.putSerializable(STATE, mState);
        outState.putInt(LAST_POSITION, mLastPosition);
    }

    /**
     * 初始化获取数据
     */
    @Override
    public void initData() {
        // A fresh start requests mPage for the current state; a restored one shows the saved error
        // when no list was saved, otherwise redraws the saved bean.
        if (mNEEDATA) {
            mPresenter.getZurpriseIndexData(mState.getValue(), mPage);
        } else {
            if (mDarkSavaData == null || mDarkSavaData.getmData() == null) {
                getZurpriseIndexDataError(mErrMsg);
            } else {
                setData(mDarkSavaData);
            }
        }
    }

    /**
     * 网络获取数据成功之后的回调
     *
     * @param data
     */
    @Override
    public void getZurpriseIndexDataSuccess(ZurpriseIndexBean data) {
        // 若进到这一步，则为新数据标志位true
        mNEEDATA = true;
        // 设置界面
        setData(data);
    }

    /**
     * Steps run in this order: end the refresh, show the empty view on an empty first page, build
     * or merge the list, turn load more off when the page's datalist is empty, store the merged
     * bean, then scroll back if this was restored data.
     */
    private void setData(final ZurpriseIndexBean data) {
        stopRefresh();
        if (mRecyclerView.getVisibility() == View.INVISIBLE) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        // 第一页且没有任何数据时显示mEmptyView
        if (mPage == 1 && isSaveDataNull(data) && isDatalistNull(data)
                && isStatelistNull(data) && isHotactivitylistNull(data)) {
            mEmptyView.setEmptyView(this, "", EmptyType.NO_DATA);
            mRefreshLayout.setLoadMoreEnable(false);
            return;
        }
        // Adapter 不存在时重新生成
        if (mZurpriseAdapter == null) {
            mDataList.clear();
            // This branch merges onto the list held in mDarkSavaData and builds the adapter and
            // wrapper anew, then enables load more.
            mDataList = mPresenter.createZurpriseIndexList(mDarkSavaData.getmData(), data, true);
            if (ScreenUtil.isBigScreen(getContext())) {
                mZurpriseAdapter = new ZurpriseAdapter(getContext(), this, this, mGridLayoutManager);
            } else {
                mZurpriseAdapter = new ZurpriseAdapter(getContext(), this, this);
            }
            mZurpriseAdapter.setStatus(mState);
            mZurpriseAdapter.setData(mDataList);
            mWrapAdapter = new HeaderAndFooterWrapper(mZurpriseAdapter);
            mRecyclerView.setAdapter(mWrapAdapter);
            mRefreshLayout.setLoadMoreEnable(true);
            stopLoadMore(true);
        } else {
            // 第一页时重建列表，否则在已有数据后追加
            if (mPage == 1) {
                mDataList.clear();
                mDataList = mPresenter.createZurpriseIndexList(null, data, true);
            } else {
                // A later page has arrived, so the next loadMore advances the page number again.
                mIsDown = false;
                // 若是通过网络加载的数据
                if (mNEEDATA) {
                    mDataList = mPresenter.createZurpriseIndexList(mDarkSavaData != null ?
                            mDarkSavaData.getmData() : null, data, false);
                } else {
                    // 不是网络加载的，直接返回其中数据
                    mDataList = data.getmData();
                }
            }
            // The adapter is handed the list and state, then the wrapper is notified because it is
            // the adapter attached to the RecyclerView.
            mZurpriseAdapter.setData(mDataList);
            mZurpriseAdapter.setStatus(mState);
            mWrapAdapter.notifyDataSetChanged();
            mRefreshLayout.setLoadMoreEnable(true);
            stopLoadMore(true);
        }

        // 关闭加载更多功能
        try {
            // An empty datalist means no more pages, so load more completes with false; a null
            // anywhere in the chain throws and the catch does the same. For example, page 3 coming
            // back empty leaves mPage at 3 with mIsDown false.
            if (data.getZfoldactivitylist().getDatalist().size() <= 0) {
                Log.v(ZurpriseFragment.class.getName(), "关闭加载更多功能 mPage:" + mPage);
                mIsDown = false;
                stopLoadMore(false);
            }
        } catch (Exception e) {
            Log.v(ZurpriseFragment.class.getName(), "关闭加载更多功能 mPage:" + mPage);
            mIsDown = false;
            stopLoadMore(false);
        }

        // The latest bean is kept, then its mData is swapped for the merged list so saving and the
        // next merge see all pages.
        if (data != null) {
            mDarkSavaData = data;
        }
        if (mDarkSavaData != null)
            mDarkSavaData.setmData(mDataList);

        mEmptyView.resetNormalView();

        // 若加载数据为本地历史数据，则跳转到最后位置
        if (!mNEEDATA) {
            // Only restored data jumps back to the saved first-visible position.
            mRecyclerView.scrollToPosition(mLastPosition);
        }
    }

    /**
     * 判断第一位热门活动分类是否有数据
     *
     * @param data ZurpriseIndexBean
     * @return
     */
    public boolean isHotactivitylistNull(ZurpriseIndexBean data) {
        // True for a null bean, a null list or an empty list; setData shows the empty view only
        // when this and the other three checks are all true on page 1.
        if (data == null || data.getHotactivitylist() == null
                || data.getHotactivitylist().size() <= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断第二位分类是否有数据
     *
     * @param data ZurpriseIndexBean
     * @return
     */
    public boolean isStatelistNull(ZurpriseIndexBean data) {
        // Each link of the chain is tested in order, so a missing middle object yields true
        // instead of throwing.
        if (data == null || data.getZfoldactivitylist() == null
                || data.getZfoldactivitylist().getStatelist() == null
                || data.getZfoldactivitylist().getStatelist().size() <= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断所有数据是否都为空
     *
     * @param data ZurpriseIndexBean
     * @return
     */
    public boolean isDatalistNull(ZurpriseIndexBean data) {
        // Same null-or-empty rule, applied to the current page's datalist.
        if (data == null || data.getZfoldactivitylist() == null
                || data.getZfoldactivitylist().getDatalist() == null
                || data.getZfoldactivitylist().getDatalist().size() <= 0) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 判断整理之后的可显示数据是否为空
     *
     * @param data ZurpriseIndexBean
     * @return
     */
    public boolean isSaveDataNull(ZurpriseIndexBean data) {
        // Only null is tested here; an empty mData list still counts as data.
        if (data == null
                || data.getmData() == null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void hideLoading() {
        mEmptyView.resetNormalView();
    }

    /**
     * 下拉刷新监听
     */
    private PtrDefaultHandler mPtrHandler = new PtrDefaultHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                         View content, View header) {
            // Pull-to-refresh may start only when the list cannot scroll further up, that is, when
            // it is at the top.
            return !mRecyclerView.canScrollVertically(-1);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // Back to page 1 with mIsDown cleared, so the next load more asks for page 2 and the
            // answer is treated as fresh data.
            mNEEDATA = true;
            mPage = 1;
            mIsDown = false;
            mPresenter.getZurpriseIndexData(mState.getValue(), mPage);
        }

    };

    /**
     * 停止加载更多
     *
     * @param enable
     */
    public void stopLoadMore(boolean enable) {
        // setData passes false once a page comes back empty and true after any other page.
        mRefreshLayout.loadMoreComplete(enable);
    }

    /**
     * 停止刷新
     */
    public void stopRefresh() {
        mRefreshLayout.refreshComplete();
    }


    private OnLoadMoreListener mLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void loadMore() {
            mNEEDATA = true;
            // Tracing from page 1: the first call sets mIsDown and asks for page 2; another call
            // before page 2 arrives asks for page 2 again, since mIsDown is still set.
            if (!mIsDown) {
                mIsDown = true;
                mPage++;
            }
            mPresenter.getZurpriseIndexData(mState.getValue(), mPage);
            Log.v("Tips:mPage", mPage + " mIsUp:" + mIsDown);
        }
    };

    /**
     * 请求出错
     *
     * @param error
     */
    @Override
    public void getZurpriseIndexDataError(String error) {
        // The message is stored for saving; load more is turned off until the next success
        // re-enables it.
        mErrMsg = error;
        mEmptyView.setEmptyView(this, error, EmptyType.LOAD_ERROR);
        stopRefresh();
        mRefreshLayout.setLoadMoreEnable(false);
        // On page 1 with an adapter, the list is emptied but stays visible under the error view;
        // in any other case the list is hidden, and setData makes it visible again.
        if (mZurpriseAdapter != null && mPage == 1) {
            mDataList.clear();
            mZurpriseAdapter.setData(mDataList);
            mWrapAdapter.notifyDataSetChanged();
        }else {
            mRecyclerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType emptyType) {
        // Retry repeats the same state and page; the success callback then sets mNEEDATA back to
        // true.
        mPresenter.getZurpriseIndexData(mState.getValue(), mPage);
    }

    @Override
    public void showLoading() {

    }

    /**
     * 显示正在加载的小菊花
     *
     * @param msg
     */
    @Override
    public void showLoading(String msg) {

    }

    /**
     * 显示提示信息
     *
     * @param msg
     */
    @Override
    public void showMsg(String msg) {

    }

    public void initGoToTop() {
        // Must run after _mGoToTopIV is found, which is why initView calls it last.
        mFadeInAnim = AnimationUtils.loadAnimation(getContext(),
                R.anim.fade_in);
        mFadeOutAnim = AnimationUtils.loadAnimation(getContext(),
                R.anim.fade_out);
        mRunnableFadeOut = () -> {
            // Skips the fade when the activity is gone or closing, since the runnable can fire
            // after the delay.
            if (!isActivityFinished() && mFadeOutAnim != null) {
                _mGoToTopIV.startAnimation(mFadeOutAnim);
            }
        };
        _mGoToTopIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollRecycleViewToTop();
            }
        });
        mFadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animate) {
                // The button is hidden only when the fade-out finishes, so it stays clickable
                // during the animation.
                _mGoToTopIV.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animate) {
            }

        });
    }

    private void scrollRecycleViewToTop() {
        // Jumps to the first item with the matching manager, then also asks for a smooth scroll to
        // position 0, and hides the button.
        if (mLinearLayoutManager != null) {
            mLinearLayoutManager.setSpeedSlow();
            mLinearLayoutManager.scrollToPositionWithOffset(0, 0);
        }else if (mGridLayoutManager != null){
            mGridLayoutManager.setSpeedSlow();
            mGridLayoutManager.scrollToPositionWithOffset(0, 0);
        }
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
        if (_mGoToTopIV != null) {
            _mGoToTopIV.setVisibility(View.GONE);
        }
    }

    private void getPositionAndOffset() {
        View topView;

        if (mLinearLayoutManager != null){
            // Re-reads the manager from the RecyclerView, cast to the type that matches this
            // branch, before taking the first child's adapter position.
            mLinearLayoutManager = ((MyStaggerGrildLayoutManager) mRecyclerView.getLayoutManager());
            //获取可视的第一个view
            topView = mLinearLayoutManager.getChildAt(0);
            if(topView != null){
                //得到该View的数组位置
                mLastPosition = mLinearLayoutManager.getPosition(topView);
            }
        }else if (mGridLayoutManager != null){
            mGridLayoutManager = ((ZmesMineGridLayoutMananger )mRecyclerView.getLayoutManager());
            //获取可视的第一个view
            topView = mGridLayoutManager.getChildAt(0);
            if(topView != null){
                //得到该View的数组位置
                mLastPosition = mGridLayoutManager.getPosition(topView);
            }
        }
    }

    public boolean isActivityFinished() {
        // True when the fragment has no activity or that activity is finishing or destroyed.
        if (getActivity() == null) {
            return true;
        }
        if (getActivity().isFinishing() || getActivity().isDestroyed()) {
            return true;
        }
        return false;
    }

    @Override
    public void onSpannerClick(TextView view, ArrayList<ZurpriseIndexBean.Zfoldactivitylist.State> stateData) {
        // Spinner taps are ignored while a refresh is running, so a new filter request cannot
        // overlap it.
        if (!mRefreshLayout.isRefreshComplete()){
            return;
        }
        // The list is made non-focusable while the popup is open and focusable again in onDisMiss.
        mRecyclerView.setFocusable(false);
        ZurpriseSpinner spinner = new ZurpriseSpinner(getContext(), view, stateData, new ZurpriseSpinner.SpinnerItemClickListener() {
            @Override
            public void onSpinnerItemClick(ZurpriseIndexBean.Zfoldactivitylist.State tempState) {
                UsabilityLogger.eventLog("SBSC26", "ECMC67");
                // The chosen state becomes the filter, and the list restarts at page 1 with the
                // loading view shown and a scroll to the top.
                mState = tempState;
                mEmptyView.showLoadingView();
                mPage = 1;
                mIsDown = false;
                mPresenter.getZurpriseIndexData(mState.getValue(), mPage);
                scrollRecycleViewToTop();
            }

            @Override
            public void onDisMiss() {
                mRecyclerView.setFocusable(true);
            }
        });
        spinner.showPopupWindow();
    }

    @Override
    public void onCertificationClick() {
        // A logged-in user sees the certification dialog directly; otherwise login runs first, and
        // on success the dialog opens and a ZHomeActivity host switches to its MyGalaxy tab, while
        // a failed login does nothing.
        if (LoginUtils.isLogin()) {
            new CertificationDialog(getBaseActivity(), true).showDirectly();
        } else {
            LoginUtils.getInstance().login(getActivity(), new LoginUtils.LoginWorkListener() {
                @Override
                public void onSuccess() {
                    new CertificationDialog(getBaseActivity(), true).showDirectly();
                    if(getActivity() instanceof ZHomeActivity)
                        ((ZHomeActivity)getActivity()).showZCircleMyGalaxyTab();
                }

                @Override
                public void onFail() {}
            });
        }
    }
}
