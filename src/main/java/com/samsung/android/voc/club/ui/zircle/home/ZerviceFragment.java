/*
 * Shows a paged, two-column staggered list of service entries fetched through ZervicePresenter,
 * with pull-to-refresh, load-more, an empty or error view, and a back-to-top button that fades
 * out. Pull-down sets mPage to 1 and load-more increments it, and both then call getZerviceData.
 * The answer comes back in getZerviceDataSuccess or getZerviceDataError, which rebuild mList, step
 * mPage back when a page brings nothing, and switch load-more on or off. mList, mPage, isNetError
 * and isLoadMore are saved in onSaveInstanceState and read back in onViewCreated before super
 * runs, so initData can redraw the restored list instead of fetching again.
 */
package com.samsung.android.voc.club.ui.zircle.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseFragmentForV4;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.ui.zircle.home.zervice.ZerviceAdapter;
import com.samsung.android.voc.club.ui.zircle.home.zervice.ZerviceBean;
import com.samsung.android.voc.club.ui.zircle.home.zervice.ZerviceContract;
import com.samsung.android.voc.club.ui.zircle.home.zervice.ZerviceIndex;
import com.samsung.android.voc.club.ui.zircle.home.zervice.ZervicePresenter;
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

public class ZerviceFragment extends BaseFragmentForV4<ZervicePresenter> implements ZerviceContract.IView, OnEmptyClickListener {
    private RecyclerView mRecyclerView;
    private ZerviceAdapter mAdapter;
    private HeaderAndFooterWrapper mWrapAdapter;
    private MyStaggerGrildLayoutManager mMyStaggerGrildLayoutManager;
    private PtrClassicFrameLayout mRefreshMenu;
    private EmptyView mEmptyView;
    private RelativeLayout mRelativeLayout;
    private ImageView mGoToTop;
    private Animation mFadeOutAnim;
    private Animation _mFadeInAnim;
    private Runnable mRunnableFadeOut;
    private ZervicePresenter mPresenter;
    private List<ZerviceIndex> mList = new ArrayList<>();
    /**
     * Top padding of the list in dp. The scroll listener treats a first child sitting exactly this
     * far down as the list being at its top.
     */
    private static int PADDING_TOP = 40;
    //判断是否需要从网上获取数据
    private boolean needGetData = true;
    /**
     * Starts true so the first initData fetches. A successful response sets it false, and an error
     * with an empty list sets it true again.
     */
    private boolean isNetError = true;
    private Handler mHandler = new Handler();

    /**
     * Whether more pages may still exist. It is passed to stopLoadMore and saved with the instance
     * state, so a restored screen keeps the same load-more state.
     */
    private boolean isLoadMore = true;

    @Override
    public int getLayoutResId() {
        return R.layout.club_z_fragment_zervice;
    }

    @Override
    public void initView(View view) {
        mRefreshMenu = view.findViewById(R.id.club_zervice_refresh);
        mGoToTop = view.findViewById(R.id.club_zervice_go_to_top);
        mRecyclerView = view.findViewById(R.id.club_zervice_rv);
        mRelativeLayout = view.findViewById(R.id.club_zervice_layout);
        mEmptyView = new EmptyView(getActivity(), mRelativeLayout);
        // Load-more stays off until the first successful response turns it on in
        // getZerviceDataSuccess.
        mRefreshMenu.setLoadMoreEnable(false);
        mRefreshMenu.setPtrHandler(ptrHandler);
        mRefreshMenu.getHeader().setLinearLayout();
        mRefreshMenu.setOnLoadMoreListener(loadMoreListener);
        mMyStaggerGrildLayoutManager = new MyStaggerGrildLayoutManager(getContext(), 2, OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(mMyStaggerGrildLayoutManager);
        mAdapter = new ZerviceAdapter(getContext(), this, getActivity());
        mWrapAdapter = new HeaderAndFooterWrapper(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mMyStaggerGrildLayoutManager == null) {
                    return;
                }
                // Child 0 of the layout manager is the topmost child currently laid out.
                View firstVisiableChildView = recyclerView.getLayoutManager().getChildAt(0);
                if (firstVisiableChildView == null) {
                    return;
                }
                //通过getTop获取item的top值，回到顶部时隐藏按钮，否则显示按钮
                int itemHeight = firstVisiableChildView.getHeight();
                // Multiplying by zero leaves distanceY equal to minus the child's top. For
                // example, if dip2px(40) is 120 px, a first child with top 120 gives -120, which
                // matches the check below and counts as being at the top.
                int distanceY = 0 * itemHeight - firstVisiableChildView.getTop();
                if (distanceY == -ScreenUtil.dip2px(getContext(), PADDING_TOP)) {
                    // At the top, the button is hidden only while it is shown at full alpha, and
                    // any pending fade-out is cancelled.
                    if (mGoToTop.getVisibility() == View.VISIBLE && mGoToTop.getAlpha() == 1.0f) {
                        mGoToTop.setVisibility(View.GONE);
                        mHandler.removeCallbacks(mRunnableFadeOut);
                    }
                } else {
                    if (mGoToTop.getVisibility() == View.GONE) {
                        mGoToTop.setVisibility(View.VISIBLE);
                    }
                    mHandler.removeCallbacks(mRunnableFadeOut);
                    // Any other resting position shows the button and restarts a 2.5-second timer,
                    // after which mRunnableFadeOut fades it out.
                    mHandler.postDelayed(mRunnableFadeOut, 2500);
                }
            }
        });
        mRecyclerView.setAdapter(mWrapAdapter);
        initGoToTop();
        // Hands the list to the host activity as the view for tab index 2.
        if (getActivity() != null && getActivity() instanceof ZHomeActivity) {
            ((ZHomeActivity) getActivity()).setViewForTab(mRecyclerView, 2);
        }
        UsabilityLogger.pageLog("SBSC11");
    }

    @Override
    public void initData() {
        if (getActivity() != null) {
            // This path is taken only after a restore without a network error: the saved list is
            // redrawn and no request is sent.
            if (!needGetData && !isNetError) {
                mAdapter.setListData(mList);
                mWrapAdapter.notifyDataSetChanged();
                mEmptyView.resetNormalView();
                mRefreshMenu.setLoadMoreEnable(true);
                // Puts back whether the load-more footer may still fire, as it was when the state
                // was saved.
                stopLoadMore(isLoadMore);
                // An empty saved list hides the refresh layout and shows the no-data view instead.
                if (mList.size() == 0) {
                    stopLoadMore(false);
                    mRefreshMenu.setVisibility(View.GONE);
                    mEmptyView.setEmptyView(this, "", EmptyType.NO_DATA);
                }
            } else {
                // On first creation, or after a restored error state, the current mPage is fetched
                // from the network.
                mPresenter.getZerviceData(mPage, mRows);
            }
        }
    }

    @Override
    protected ZervicePresenter getPresenter() {
        // The presenter is kept in mPresenter so the listeners can call it, and it is registered
        // through addToPresenters.
        mPresenter = new ZervicePresenter(getActivity());
        addToPresenters(mPresenter);
        return mPresenter;
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Values are restored before super.onViewCreated so they are already set when initData
        // runs. needGetData becomes false only here.
        if (savedInstanceState != null) {
            mList = savedInstanceState.getParcelableArrayList("mList");
            isNetError = savedInstanceState.getBoolean("isNetError");
            mPage = savedInstanceState.getInt("mPage");
            isLoadMore = savedInstanceState.getBoolean("isLoadMore");
            needGetData = false;
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast holds because mList is only ever assigned an ArrayList, either the initial one
        // or the one from getParcelableArrayList.
        outState.putParcelableArrayList("mList", (ArrayList<? extends Parcelable>) mList);
        outState.putBoolean("isNetError", isNetError);
        outState.putInt("mPage", mPage);
        outState.putBoolean("isLoadMore", isLoadMore);
    }

    @Override
    public void getZerviceDataSuccess(ZerviceBean.ZervicelistBean data) {
        // Ignores a response that arrives after the activity is finishing or destroyed.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            mRefreshMenu.setLoadMoreEnable(true);
            mRefreshMenu.refreshComplete();
            // Page 1 replaces the list contents and allows load-more again.
            if (mPage == 1) {
                mList.clear();
                isLoadMore = true;
            }
            // An empty page 1 means there is no data at all. An empty later page means the end was
            // reached, so mPage is stepped back. For example, an empty page 3 leaves mPage at 2.
            if (data.getDatalist().size() == 0) {
                stopLoadMore(false);
                mRefreshMenu.refreshComplete();
                if (mPage == 1) {
                    mEmptyView.setEmptyView(this, "", EmptyType.NO_DATA);
                    mRefreshMenu.setVisibility(View.GONE);
                } else {
                    mPage--;
                    toastS("已加载全部数据");
                    mRefreshMenu.setVisibility(View.VISIBLE);
                    isLoadMore = false;
                }
            } else {
                mRefreshMenu.setVisibility(View.VISIBLE);
                mEmptyView.resetNormalView();
                for (int i = 0; i < data.getDatalist().size(); i++) {
                    // Each item is wrapped in a ZerviceIndex. A type of "1" after trimming maps to
                    // show type 0, and any other value maps to show type 1.
                    ZerviceIndex zerviceIndex = new ZerviceIndex(Parcel.obtain());
                    if (data.getDatalist().get(i).getZerviceType().trim().equals("1")) {
                        zerviceIndex.setShowType(0);
                    } else {
                        zerviceIndex.setShowType(1);
                    }
                    zerviceIndex.setData(data.getDatalist().get(i));
                    mList.add(zerviceIndex);
                }
                mAdapter.setListData(mList);
                // A page shorter than mRows is treated as the last one. For example, 12 items on
                // page 2 with mRows 20 stops load-more.
                if (data.getDatalist().size() < mRows) {
                    stopLoadMore(false);
                    mRefreshMenu.refreshComplete();
                    isLoadMore = false;
                }
            }
            mWrapAdapter.notifyDataSetChanged();
            isNetError = false;
        }

    }

    @Override
    public void getZerviceDataError(String msg) {
        // Undoes the increment made by loadMore, so a retry asks for the same page. Page 1 is
        // never lowered.
        if (mPage > 1) {
            mPage--;
        }
        stopLoadMore(isLoadMore);
        mRefreshMenu.refreshComplete();
        // With nothing on screen, the error view is shown and its retry comes back through
        // setOnClickEmptyErrorListener. Otherwise the current list stays and the message is only
        // toasted.
        if (mList == null || mList.size() == 0) {
            stopLoadMore(false);
            mRefreshMenu.setVisibility(View.GONE);
            if (getActivity() != null) {
                mEmptyView.setEmptyView(this, getResources().getString(R.string.club_load_error), EmptyType.LOAD_ERROR);
            }
            isNetError = true;
        } else {
            toastS(msg);
        }
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType type) {
        mList.clear();
        // A retry always restarts from page 1. The assignment inside the argument resets mPage
        // before the request is sent.
        mPresenter.getZerviceData(mPage = 1, mRows);
    }

    @Override
    public void onDestroy() {
        if (mRefreshMenu != null) {
            mRefreshMenu.destroyDrawingCache();
        }
        super.onDestroy();
    }

    /**
     * mPage is the 1-based page last requested, and mRows is the page size sent with every
     * request.
     */
    public int mPage = 1;
    public int mRows = 20;

    private PtrDefaultHandler ptrHandler = new PtrDefaultHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Refresh is allowed only when the list cannot scroll further up, which means it is
            // already at its top.
            return !mRecyclerView.canScrollVertically(-1);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            mPage = 1;
            mPresenter.getZerviceData(mPage, mRows);
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {

        @Override
        public void loadMore() {
            mPage++;
            mPresenter.getZerviceData(mPage, mRows);
        }
    };

    public void initGoToTop() {
        _mFadeInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        mFadeOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        // The fade-out only changes how the button is drawn, so its end sets the visibility to
        // GONE.
        mFadeOutAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animate) {
                //non-using
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                //non-using

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mGoToTop.setVisibility(View.GONE);
            }
        });
        mGoToTop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mMyStaggerGrildLayoutManager.setSpeedSlow();
                mRecyclerView.smoothScrollToPosition(0);
                mGoToTop.setVisibility(View.GONE);
            }
        });
        mRunnableFadeOut = new Runnable() {
            @Override
            public void run() {
                // The delayed runnable can run after the activity is finishing, and in that case
                // it does nothing.
                if (!isActivityFinished()) {
                    if (mFadeOutAnim != null) {
                        mGoToTop.startAnimation(mFadeOutAnim);
                    }
                }
            }
        };
    }

    /**
     * A fragment with no activity counts as finished.
     */
    public boolean isActivityFinished() {
        if (getActivity() == null) {
            return true;
        } else {
            return getActivity().isFinishing() || getActivity().isDestroyed();
        }
    }

    /**
     * mRefreshMenu is null until initView has run, so calls made before that are ignored.
     */
    public void stopLoadMore(boolean isloadmore) {
        if (mRefreshMenu != null) {
            mRefreshMenu.loadMoreComplete(isloadmore);
        }
    }
}
