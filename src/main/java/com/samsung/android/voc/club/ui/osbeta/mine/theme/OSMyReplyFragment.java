/*
 * Shows a paged, pull-to-refresh list of replies: the current user's own or another user's,
 * depending on the fragment arguments. Resume, pull-down, load-more and empty-view retry each set
 * mPage and call initDataList, which asks the OSPostPresenter for that page. getReplySuccess and
 * getPostrror then update mList, the load-more state, the list or empty view, and the total shown
 * by the host OSMyThemeActivity. A scroll listener shows a go-to-top button while the list is away
 * from its top and fades it out 2500 ms after the last scroll-state change.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.theme;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.utils.RecyclerViewNoBugLinearLayoutManager;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.loadmore.OnLoadMoreListener;
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

public class OSMyReplyFragment extends BaseFragment implements OSPostFragmentContact.IViewPost, OnEmptyClickListener {
    public RecyclerView rv;
    public RelativeLayout rl_root_msg;
    public PtrClassicFrameLayout refresh;
    /**
     * 1-based page number. Resume, refresh and retry reset it to 1, load-more adds one, and an
     * empty later page takes that one back.
     */
    public int mPage = 1;
    /**
     * Rows per request; a reply page with fewer rows than this ends load-more.
     */
    public int mRows = 20;
    public EmptyView mEmptyView;
    private HeaderAndFooterWrapper wrapAdapter;
    private OSReplyAdapter mAdapterMsg;
    private ImageView goToTop;
    /**
     * Position of the top visible row at the last scroll-state change; more than 30 selects the
     * fast scroll to the top.
     */
    private int mLastPosition;
    private Handler mHandler = new Handler();
    private Animation mFadeOutAnim;
    private Runnable mRunnableFadeOut;
    /**
     * Set only by getPositionAndOffset, so the click handler relies on a scroll-state change
     * having happened first.
     */
    private RecyclerViewNoBugLinearLayoutManager layoutManager;
    private int lastOffset;
    /**
     * 0 requests the user's own replies; any other value requests the replies of mUid.
     */
    private int mType;
    private int mUid;

    @Override
    public int getLayoutResId() {
        return R.layout.club_os_theme_fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void showLoading(String msgStr) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMsg(String mMessage) {

    }


    @Override
    public void hideLoading() {

    }

    @Override
    protected BasePresenter getPresenter() {
        // initDataList casts this same instance back to OSPostPresenter, so the type must match.
        mPresenter = new OSPostPresenter();
        addToPresenters(mPresenter);
        return mPresenter;
    }

    @Override
    public void initView(View view) {
        rv = view.findViewById(R.id.rv_msg);
        refresh = view.findViewById(R.id.refresh);
        rl_root_msg = view.findViewById(R.id.rl_root_msg);
        mEmptyView = new EmptyView(getActivity(), rl_root_msg);
        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(mContext);
        rv.setLayoutManager(manager);
        // ptrHandler and loadMoreListener are declared lower down, but as field initializers they
        // are already built when initView runs.
        refresh.setPtrHandler(ptrHandler);
        refresh.setOnLoadMoreListener(loadMoreListener);
        mAdapterMsg = new OSReplyAdapter(mContext);
        rv.setAdapter(mAdapterMsg);
        wrapAdapter = new HeaderAndFooterWrapper(mAdapterMsg);
        // The wrapper replaces mAdapterMsg as the RecyclerView's adapter, so change notices go
        // through wrapAdapter.
        rv.setAdapter(wrapAdapter);
        refresh.setLoadMoreEnable(true);
        goToTop = view.findViewById(R.id.go_to_top);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Captures layoutManager and mLastPosition before the top check reads the manager.
                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();
                }
                // In the check below, the height term is multiplied by zero, so only the first
                // row's top being 0 counts as being at the top.
                View firstVisiableChildView = layoutManager.getChildAt(0);
                if (firstVisiableChildView == null) {
                    return;
                }
                //第一个可见的View的Top为0时认为RecyclerView已经到了顶部
                if (firstVisiableChildView.getHeight() * 0
                        - firstVisiableChildView.getTop() == 0) {
                    // A fully shown button is hidden at once, and its scheduled fade-out is
                    // cancelled.
                    if (goToTop.getVisibility() == View.VISIBLE
                            && goToTop.getAlpha() == 1f) {
                        goToTop.setVisibility(View.GONE);
                        //如果已经隐藏了，就不需要淡出动画了。移除消息
                        mHandler.removeCallbacks(mRunnableFadeOut);
                    }
                } else {
                    if (goToTop.getVisibility() == View.GONE) {
                        goToTop.setVisibility(View.VISIBLE);
                    }
                    //有需要显示小火箭的情况下，开启2.5秒倒计时消失事件,如果此时还存在上次还没走完的消失动画，需要将其移除
                    mHandler.removeCallbacks(mRunnableFadeOut);
                    // Restarting the delay on each change keeps only one pending fade-out, which
                    // runs 2500 ms after the latest change.
                    mHandler.postDelayed(mRunnableFadeOut, 2500);
                }

            }
        });
        initGoToTop();
    }

    /**
     * Runs after goToTop is found in initView; it builds the runnable that the scroll listener
     * posts.
     */
    public void initGoToTop() {
        mFadeOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        mFadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //动画结束后需要设置隐藏，否则该View仍然占用布局空间
                goToTop.setVisibility(View.GONE);
            }
        });
        // Does nothing once the host activity is gone, finishing or destroyed.
        mRunnableFadeOut = new Runnable() {
            @Override
            public void run() {
                if (!isActivityFinished()) {
                    goToTop.startAnimation(mFadeOutAnim);
                }
            }
        };
        goToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a top row at position 31 scrolls fast, and one at 30 scrolls
                // slowly.
                if (mLastPosition > 30) {//上面有很多行
                    layoutManager.setSpeedFast();//快速滚动到顶部
                } else {
                    layoutManager.setSpeedSlow();//慢速滚动到顶部
                }
                //滚动到第一项
                rv.smoothScrollToPosition(0);
                goToTop.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Uses the first attached child as the top visible row; with no children, both fields keep
     * their old values.
     */
    private void getPositionAndOffset() {
        layoutManager = (RecyclerViewNoBugLinearLayoutManager) rv.getLayoutManager();
        View topView = layoutManager.getChildAt(0);//获取可视的第一个view
        if (topView != null) {
            lastOffset = topView.getTop();//获取与该view的顶部的偏移量
            mLastPosition = layoutManager.getPosition(topView);  //得到该View的数组位置
        }
    }

    /**
     * A missing activity counts as finished, so the fade-out is skipped after detach.
     */
    public boolean isActivityFinished() {
        if (getActivity() == null) {
            return true;
        }
        if (getActivity().isFinishing() || getActivity().isDestroyed()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sends a request only when arguments exist; without them, no page is requested and no
     * callback follows.
     */
    private void initDataList() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt("come_from_where", 0);
            mUid = bundle.getInt("frined_uid", 0);
            if (mType == 0) {
                ((OSPostPresenter) mPresenter).getMyReply(mPage, mRows);
            } else {
                ((OSPostPresenter) mPresenter).getHisReply(mUid + "", mPage, mRows);
            }
        }
    }

    /**
     * Each resume reloads from the first page.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPage = 1;
        initDataList();
    }

    /**
     * Requests the following page; getReplySuccess undoes the increment if it is empty.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void loadMore() {
            mPage = mPage + 1;
            initDataList();
        }
    };
    /**
     * Replies from all pages loaded so far; page 1 clears it before appending.
     */
    private List<OSReplyBean.ListBean> mList = new ArrayList<>();
    private PtrDefaultHandler ptrHandler = new PtrDefaultHandler() {

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Refresh may start only when the list cannot scroll up any further.
            return !rv.canScrollVertically(-1);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            mPage = 1;
            initDataList();
        }
    };

    /**
     * Left empty, as this fragment shows replies and only getReplySuccess fills the list.
     */
    @Override
    public void getPostSuccess(OSPostBean mPostBean) {
    }

    /**
     * Retrying from the empty view starts over from page 1 with no rows kept.
     */
    @Override
    public void setOnClickEmptyErrorListener(EmptyType type) {
        mPage = 1;
        mList.clear();
        initDataList();
    }

    @Override
    public void getReplySuccess(OSReplyBean postBean) {
        // Load-more is first closed with true, and the empty or short page cases below close it
        // with false.
        stopLoadMore(true);
        refresh.refreshComplete();
        if (mPage == 1) {
            mList.clear();
        }
        List<OSReplyBean.ListBean> list = postBean.getList();
        total = postBean.getTotal();
        // Forwarded to the host activity only while this page is the visible one.
        setTotalNum();
        // When the list is null, neither branch runs, and only the adapter is notified again.
        if (list != null && list.size() == 0) {
            stopLoadMore(false);
            // No rows on page 1 means there is nothing to show, so the empty view takes over.
            if (mPage == 1) {
                if (mEmptyView != null) {
                    mEmptyView.setEmptyView(this, "", EmptyType.NO_DATA);
                }
                refresh.setVisibility(View.GONE);
            } else {
                // Steps back to the last page that had rows; for example, an empty page 4 leaves
                // mPage at 3.
                mPage = mPage - 1;
                toastS("已加载全部数据");
                refresh.setVisibility(View.VISIBLE);
            }
        } else if (list != null) {
            refresh.setVisibility(View.VISIBLE);
            if (mEmptyView != null) {
                mEmptyView.resetNormalView();
            }
            mList.addAll(list);
            mAdapterMsg.setListData(mList);
            // For example, 7 rows on a page end load-more, while a full 20 keep it on.
            if (list.size() < mRows)
                stopLoadMore(false);
        }
        wrapAdapter.notifyDataSetChanged();
    }

    /**
     * Errors zero the shown total, empty the list, end load-more and show the load-error view.
     */
    @Override
    public void getPostrror(String error) {
        total = 0;
        setTotalNum();
        mList.clear();
        stopLoadMore(false);
        refresh.setVisibility(View.GONE);
        if (mEmptyView != null) {
            mEmptyView.setEmptyView(this, "", EmptyType.LOAD_ERROR);
        }
    }

    public void stopLoadMore(boolean isLoadMore) {
        refresh.loadMoreComplete(isLoadMore);
    }

    /**
     * Total reported by the server, pushed to the host by setTotalNum.
     */
    public int total = 0;
    boolean isViible;

    /**
     * The host activity must be an OSMyThemeActivity; nothing is sent while the fragment is
     * detached or hidden.
     */
    public void setTotalNum() {
        if (getActivity() != null && isViible) {
            ((OSMyThemeActivity) getActivity()).setTotalNum(total);
        }
    }

    /**
     * Records visibility for setTotalNum.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isViible = isVisibleToUser;
    }
}
