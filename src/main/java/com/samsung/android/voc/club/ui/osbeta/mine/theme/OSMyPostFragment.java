/*
 * Shows a paged, pull-to-refresh list of posts: the current user's own or another user's,
 * depending on the fragment arguments. Resume, pull-down, load-more and empty-view retry each set
 * mPage and call initDataList, which asks the OSPostPresenter for that page. The presenter answers
 * through getPostSuccess or getPostrror, which update mDataList, the load-more state, the list or
 * empty view, and the total shown by the host OSMyThemeActivity. A scroll listener also drives a
 * go-to-top button that appears while the list is away from its top and fades out 2500 ms after
 * the last scroll-state change.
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

public class OSMyPostFragment extends BaseFragment implements OSPostFragmentContact.IViewPost, OnEmptyClickListener {
    public RecyclerView mRecyclerView;
    public RelativeLayout rl_root_msg;
    public PtrClassicFrameLayout refreshLayout;
    /**
     * 1-based page number sent to the presenter. Resume, refresh and retry reset it to 1,
     * load-more raises it, and it is lowered again when a later page comes back empty.
     */
    public int mPage = 1;
    /**
     * Page size sent with each request; a page shorter than this is taken as the last one.
     */
    public int mRows = 20;
    public EmptyView mEmptyView;
    private HeaderAndFooterWrapper wrapAdapter;
    private OSPostAdapter mAdapterMsg;
    /**
     * Rows from every page loaded so far; cleared when page 1 arrives, then appended to.
     */
    private List<OSPostBean.ListBean> mDataList = new ArrayList<>();
    private ImageView mGoToTopView;
    private Handler mHandler = new Handler();
    private Animation mFadeInAnim;
    private Animation mFadeOutAnim;
    private Runnable mRunnableFadeOut;
    /**
     * Assigned only in getPositionAndOffset, so both the scroll listener and the go-to-top click
     * use the manager captured at the last scroll-state change.
     */
    private RecyclerViewNoBugLinearLayoutManager layoutManager;
    private int lastOffset;
    /**
     * Adapter position of the first visible row at the last scroll-state change; it picks the
     * scroll speed of the go-to-top click.
     */
    private int lastPosition;
    /**
     * Read from the arguments on each request: 0 loads the current user's posts, any other value
     * loads the posts of mUid.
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
        // initDataList casts this same instance back to OSPostPresenter, so it must stay an
        // OSPostPresenter.
        mPresenter = new OSPostPresenter();
        addToPresenters(mPresenter);
        return mPresenter;
    }

    @Override
    public void initView(View view) {
        mRecyclerView = view.findViewById(R.id.rv_msg);
        rl_root_msg = view.findViewById(R.id.rl_root_msg);
        refreshLayout = view.findViewById(R.id.refresh);
        mEmptyView = new EmptyView(getActivity(), rl_root_msg);
        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        // ptrHandler and loadMoreListener are field initializers, so they already exist when the
        // view is set up here.
        refreshLayout.setPtrHandler(ptrHandler);
        refreshLayout.setOnLoadMoreListener(loadMoreListener);
        mAdapterMsg = new OSPostAdapter(mContext);
        mRecyclerView.setAdapter(mAdapterMsg);
        wrapAdapter = new HeaderAndFooterWrapper(mAdapterMsg);
        // The wrapper replaces the plain adapter as the RecyclerView's adapter, which is why data
        // changes are announced through wrapAdapter.
        mRecyclerView.setAdapter(wrapAdapter);
        refreshLayout.setLoadMoreEnable(true);
        mGoToTopView = view.findViewById(R.id.go_to_top);
        //RecyclerView滚动监听事件
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Updates layoutManager and lastPosition before the code below reads the manager.
                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();
                }
                View firstVisiableChildView = layoutManager.getChildAt(0);
                if (firstVisiableChildView == null) {
                    return;
                }
                //第一个可见的View的Top为0时认为RecyclerView已经到了顶部
                if (firstVisiableChildView.getHeight() * 0 - firstVisiableChildView.getTop() == 0) {
                    // At the top, the button is hidden at once only if it is visible with alpha
                    // 1.0, and its pending fade-out is dropped.
                    if (mGoToTopView.getVisibility() == View.VISIBLE && mGoToTopView.getAlpha() == 1.0f) {
                        mGoToTopView.setVisibility(View.GONE);
                        //如果已经隐藏了，就不需要淡出动画了。移除消息
                        mHandler.removeCallbacks(mRunnableFadeOut);
                    }
                } else {
                    if (mGoToTopView.getVisibility() == View.GONE) {
                        mGoToTopView.setVisibility(View.VISIBLE);
                    }
                    //有需要显示小火箭的情况下，开启2.5秒倒计时消失事件,如果此时还存在上次还没走完的消失动画，需要将其移除
                    mHandler.removeCallbacks(mRunnableFadeOut);
                    // Each scroll-state change away from the top pushes the fade-out back, so the
                    // button disappears 2500 ms after the last one.
                    mHandler.postDelayed(mRunnableFadeOut, 2500);
                }

            }
        });
        initGoToTop();
    }

    /**
     * Reads the first attached child, which is the top visible row; if there are no children, both
     * values keep their previous numbers.
     */
    private void getPositionAndOffset() {
        layoutManager = (RecyclerViewNoBugLinearLayoutManager) mRecyclerView.getLayoutManager();
        View topView = layoutManager.getChildAt(0);//获取可视的第一个view
        if (topView != null) {
            lastOffset = topView.getTop();//获取与该view的顶部的偏移量
            lastPosition = layoutManager.getPosition(topView);  //得到该View的数组位置
        }
    }

    /**
     * Needs mGoToTopView to be found first, since it attaches the fade-out listener and click
     * handler to it; the scroll listener posts the runnable built here.
     */
    public void initGoToTop() {
        mFadeInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        mFadeOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        //淡出动画监听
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
                mGoToTopView.setVisibility(View.GONE);
            }
        });
        // Skips the animation once the host activity is gone or closing.
        mRunnableFadeOut = new Runnable() {
            @Override
            public void run() {
                if (!isActivityFinished()) {
                    mGoToTopView.startAnimation(mFadeOutAnim);
                }
            }
        };
        mGoToTopView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a first visible row at position 45 selects the fast speed, and one
                // at 12 selects the slow speed.
                if (lastPosition > 30) {//上面有很多行
                    layoutManager.setSpeedFast();//快速滚动到顶部
                } else {
                    layoutManager.setSpeedSlow();//慢速滚动到顶部
                }
                //滚动到第一项
                mRecyclerView.smoothScrollToPosition(0);
                mGoToTopView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Treats a detached fragment with no activity the same as a finishing or destroyed activity.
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
     * Each return to the foreground reloads from page 1 and replaces what was shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPage = 1;
        initDataList();
    }

    /**
     * Arguments are re-read on each call. Without arguments, mType keeps its last value, which
     * starts at 0, so the user's own posts are requested.
     */
    private void initDataList() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt("come_from_where", 0);
            mUid = bundle.getInt("frined_uid", 0);
        }
        if (mType == 0) {
            ((OSPostPresenter) mPresenter).getMyPost(mPage, mRows);
        } else {
            ((OSPostPresenter) mPresenter).getHisPost(mUid + "", mPage, mRows);

        }

    }

    /**
     * Asks for the next page; getPostSuccess rolls mPage back if that page is empty.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void loadMore() {
            mPage = mPage + 1;
            initDataList();
        }
    };

    @Override
    public void onStop() {
        super.onStop();
    }

    private PtrDefaultHandler ptrHandler = new PtrDefaultHandler() {

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Pull-down refresh is allowed only when the list cannot scroll further up, that is,
            // when it is at its top.
            return !mRecyclerView.canScrollVertically(-1);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            mPage = 1;
            initDataList();
        }
    };

    @Override
    public void getPostSuccess(OSPostBean mPostBean) {
        // Each response first ends the load-more state with true; the branches below pass false
        // once the end is reached.
        stopLoadMore(true);
        refreshLayout.refreshComplete();
        // Page 1 replaces the list, and later pages append to it.
        if (mPage == 1) {
            mDataList.clear();
        }
        List<OSPostBean.ListBean> list = mPostBean.getList();
        total = mPostBean.getTotal();
        // The total reaches the host activity only while this page is visible to the user.
        setTotalNum();
        // A null list skips both branches and only re-notifies the adapter.
        if (list != null && list.size() == 0) {
            stopLoadMore(false);
            // An empty first page means there is no data at all, so the empty view replaces the
            // list.
            if (mPage == 1) {
                if (mEmptyView != null) {
                    mEmptyView.setEmptyView(this, "", EmptyType.NO_DATA);
                }
                refreshLayout.setVisibility(View.GONE);
            } else {
                // An empty later page undoes the load-more increment, so mPage names the last page
                // that had rows; for example, 3 becomes 2 when page 3 is empty.
                mPage = mPage - 1;
                toastS("已加载全部数据");
                refreshLayout.setVisibility(View.VISIBLE);
            }
        } else if (list != null) {
            refreshLayout.setVisibility(View.VISIBLE);
            if (mEmptyView != null) {
                mEmptyView.resetNormalView();
            }
            mDataList.addAll(list);
            mAdapterMsg.setListData(mDataList);
            // For example, 20 rows keep load-more going, while 15 rows end it.
            if (list.size() < mRows)
                stopLoadMore(false);
        }
        wrapAdapter.notifyDataSetChanged();
    }

    @Override
    public void getReplySuccess(OSReplyBean postBean) {

    }

    /**
     * Retrying from the empty view restarts from page 1 with an empty list.
     */
    @Override
    public void setOnClickEmptyErrorListener(EmptyType type) {
        mPage = 1;
        mDataList.clear();
        initDataList();
    }

    /**
     * On failure, the shown count drops to 0, load-more is ended and the error empty view replaces
     * the list.
     */
    @Override
    public void getPostrror(String errorMsg) {
        total = 0;
        setTotalNum();
        mDataList.clear();
        stopLoadMore(false);
        refreshLayout.setVisibility(View.GONE);
        if (mEmptyView != null) {
            mEmptyView.setEmptyView(this, "", EmptyType.LOAD_ERROR);
        }
    }

    /**
     * Passes the flag straight to the refresh layout: true on every response, false once no
     * further page is expected.
     */
    public void stopLoadMore(boolean isLoadMore) {
        refreshLayout.loadMoreComplete(isLoadMore);
    }

    /**
     * Total reported by the server, sent to the host activity by setTotalNum.
     */
    public int total = 0;
    boolean isViible;

    /**
     * Requires the host activity to be an OSMyThemeActivity; the update is skipped while the
     * fragment is detached or not the visible page.
     */
    public void setTotalNum() {
        if (getActivity() != null && isViible) {
            ((OSMyThemeActivity) getActivity()).setTotalNum(total);
        }
    }

    /**
     * Keeps the visibility flag that gates setTotalNum.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isViible = isVisibleToUser;
    }
}
