/*
 * Shows a paged list of the user's own replies or another user's replies, depending on the
 * "come_from_where" argument, inside a pull-to-refresh frame with load-more, a total header and a
 * go-to-top button. initDataList asks MyPostPresenter for one page, and the presenter answers
 * through getReplySuccess or getPostrror, which update mList, the adapter and the empty view.
 * _mPage is shared state: onResume, refreshData, the retry handler and the login event reset it to
 * 1, load-more raises it, and an empty later page lowers it again. On recreation, onCreateView
 * copies the saved rows into mSaveList, and the next initDataList replays them instead of calling
 * the presenter.
 */
package com.samsung.android.voc.club.ui.mine;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BaseFragmentForV4;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.ui.main.mycommunity.MyCommunityFragment;
import com.samsung.android.voc.club.ui.mine.bean.MyPostBean;
import com.samsung.android.voc.club.ui.mine.bean.MyRepleyBean;
import com.samsung.android.voc.club.ui.mine.bean.PostBundleData;
import com.samsung.android.voc.club.utils.RecyclerViewNoBugLinearLayoutManager;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.loadmore.OnLoadMoreListener;
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the presenter's view callback and the empty view's retry listener; most presenter
 * callbacks for posts and praise are left empty here.
 */
public class MyReplyFragment extends BaseFragmentForV4 implements MyPostFragmentContact.IViewPost, OnEmptyClickListener {

    public RecyclerView rv;
    public PtrClassicFrameLayout refresh;
    public EmptyView mEmptyView;

    public TextView mTvTotal;
    public RelativeLayout rl_root_msg;

    private HeaderAndFooterWrapper wrapAdapter;
    /**
     * Set only in getPositionAndOffset from rv's manager, not from the manager built in initView,
     * so it stays null until the first scroll-state callback.
     */
    private RecyclerViewNoBugLinearLayoutManager layoutManager;
    private ReplyAdapter mAdapterMsg;
    public int _mPage = 1; //页码
    public int mRows = 20; //每页显示数量
    public int total = 0; //总数
    private List<MyRepleyBean.ListBean> mList = new ArrayList<>();
    /**
     * Rows restored from saved state that are waiting to be shown; initDataList consumes and
     * empties it.
     */
    private List<MyRepleyBean.ListBean> mSaveList = new ArrayList<>();
    private ImageView _goToTop;

    private float posY = 0;
    private float curPosY = 0;
    private Animation mFadeInAnim;
    private Animation mFadeOutAnim;
    private Handler mHandler = new Handler();
    private Runnable mRunnableFadeOut;

    /**
     * Adapter position and top offset of the first visible child, refreshed on each scroll-state
     * change.
     */
    private int lastPosition, lastOffset;

    private Disposable mDisposable;

    /**
     * Read again from the arguments on every initDataList call, so it keeps its default 0 until
     * the first load.
     */
    private int mType; //0 我的 1 他的
    private int mUid; //为1时候传入
    private boolean replySelected;

    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_myreply;
    }

    @Override
    public void initView(View v) {
        rv = v.findViewById(R.id.rv_msg);
        refresh = v.findViewById(R.id.refresh);
        mTvTotal = v.findViewById(R.id.tv_total_count);
        rl_root_msg = v.findViewById(R.id.rl_root_msg);
        _goToTop = v.findViewById(R.id.go_to_top);
        // This local manager is installed on rv, and getPositionAndOffset later casts it back into
        // the layoutManager field.
        RecyclerViewNoBugLinearLayoutManager manager = new RecyclerViewNoBugLinearLayoutManager(mContext);
        rv.setLayoutManager(manager);
        mEmptyView = new EmptyView(getActivity(), rl_root_msg);
        initEmptyViewTouchListener();
        refresh.setPtrHandler(ptrHandler);
        refresh.setOnLoadMoreListener(loadMoreListener);
        mAdapterMsg = new ReplyAdapter(this);
        rv.setAdapter(mAdapterMsg);
        // The wrapper becomes the adapter rv finally uses, so refreshes go through
        // wrapAdapter.notifyDataSetChanged while rows are handed to mAdapterMsg.
        wrapAdapter = new HeaderAndFooterWrapper(mAdapterMsg);
        rv.setAdapter(wrapAdapter);
        refresh.setLoadMoreEnable(true);
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();
                }
                View topView = layoutManager.getChildAt(0);
                if (topView == null) {
                    return;
                }
                int firstItemPosition = 0;
                // firstItemPosition is fixed at 0, so this is just the negated top of the first
                // attached child, e.g. a top of -40 gives 40 and a flush top gives 0.
                int firstItemBottom = firstItemPosition * topView.getHeight() - topView.getTop();
                // At zero the list rests at its start, so a fully opaque button is hidden at once
                // and any pending fade-out is dropped.
                if (firstItemBottom == 0) {
                    if (_goToTop.getVisibility() == View.VISIBLE && _goToTop.getAlpha() == 1) {
                        _goToTop.setVisibility(View.GONE);
                        mHandler.removeCallbacks(mRunnableFadeOut);
                    }
                } else {
                    if (_goToTop.getVisibility() == View.GONE) {
                        _goToTop.setVisibility(View.VISIBLE);
                    }
                    // Each scroll-state change while away from the top restarts the 2500 ms
                    // countdown, so the button fades only after scrolling has paused for that
                    // long.
                    mHandler.removeCallbacks(mRunnableFadeOut);
                    mHandler.postDelayed(mRunnableFadeOut, 2500);
                }
            }
        });
        initGoToTop();
        // Reloads page 1 whenever a "loginSuccess" string arrives on the bus, but only for the
        // own-replies view (mType 0); the subscription is disposed in onDestroy.
        mDisposable = RxBus.getDefault().toObservable(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        if (s!=null && s.equals("loginSuccess")) {
                            if (mType == 0) {
                                _mPage = 1;
                                initDataList();
                            }
                        }
                    }
                });

    }

    private void initEmptyViewTouchListener() {
        // Only installed when nested in MyCommunityFragment, so a downward swipe on the empty page
        // can reopen the parent's collapsed app bar.
        if (getParentFragment() instanceof MyCommunityFragment && mEmptyView.getmView() != null) {
            mEmptyView.getmView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            posY = event.getY();         //起点
                            break;
                        case MotionEvent.ACTION_MOVE:
                            curPosY = event.getY();         //终点
                            break;
                        case MotionEvent.ACTION_UP:
                            // Counts as a downward swipe only if the last move ended more than 25
                            // px below the press point, e.g. 100 to 140 qualifies and 100 to 120
                            // does not.
                            if (curPosY - posY > 0 && Math.abs(curPosY - posY) > 25) {
                                //向下滑动
                                SCareLog.d("向下滑动");
                                if (getParentFragment() != null) {
                                    ((MyCommunityFragment) getParentFragment()).expandAppBarLayout();
                                }
                            }
                            break;

                    }
                    // Returning true consumes every touch on the empty view so this listener keeps
                    // receiving the move and up events of the gesture.
                    return true;
                }
            });
        }
    }

    //初始化GOTOP
    public void initGoToTop() {
        mFadeOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        // The view is set to GONE only after the fade ends, so it stays in layout while it fades.
        mFadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                _goToTop.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mFadeInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        mRunnableFadeOut = new Runnable() {
            @Override
            public void run() {
                // Skips the animation once the host activity is finishing or gone, since this
                // runnable fires 2500 ms after it is posted.
                if (!isActivityFinished()) {
                    _goToTop.startAnimation(mFadeOutAnim);
                }
            }
        };

        _goToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the fast scroll speed when the list was last resting more than 30 rows
                // down, and the slow speed otherwise; this relies on layoutManager and
                // lastPosition having been set by an earlier scroll callback.
                if (lastPosition > 30) {
                    layoutManager.setSpeedFast();
                } else {
                    layoutManager.setSpeedSlow();
                }
                rv.smoothScrollToPosition(0);
                _goToTop.setVisibility(View.GONE);
            }
        });

    }

    public boolean isActivityFinished() {
        // With no host activity the fragment is treated as finished.
        if (getActivity() == null) {
            return true;
        }
        return getActivity().isFinishing() || getActivity().isDestroyed();

    }

    private void getPositionAndOffset() {
        layoutManager = (RecyclerViewNoBugLinearLayoutManager) rv.getLayoutManager();
        //获取可视的第一个view
        View topView = layoutManager.getChildAt(0);
        // The list may have no attached children (e.g. while empty), in which case the previous
        // position and offset are kept.
        if (topView != null) {
            //获取与该view的顶部的偏移量
            lastOffset = topView.getTop();
            //得到该View的数组位置
            lastPosition = layoutManager.getPosition(topView);
        }
    }

    //空布局重试事件
    @Override
    public void setOnClickEmptyErrorListener(EmptyType emptyType) {
        // Retry restarts from page 1 with an emptied list.
        _mPage = 1;
        mList.clear();
        initDataList();
    }

    /**
     * Does nothing without arguments, so the fragment must be created with a Bundle for any data
     * to load.
     */
    private void initDataList() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getInt("come_from_where", 0);
            mUid = bundle.getInt("frined_uid", 0);
            // Restored rows are fed straight into getReplySuccess with the restored page and
            // total, so a recreated screen shows its old list without a network call; clearing
            // afterwards makes the next call fetch from the presenter.
            if (mSaveList != null && mSaveList.size() > 0) {
                MyRepleyBean bean = new MyRepleyBean();
                bean.setList(mSaveList);
                bean.setTotal(total);
                getReplySuccess(bean);
                getActivity();
                mSaveList.clear();
            } else {
                // The other user's id is sent as a decimal string; with mType 0 the id is not
                // used.
                if (mType == 0){
                    ((MyPostPresenter) mPresenter).getMyReply("", _mPage, mRows);
                }else{
                    ((MyPostPresenter) mPresenter).getHisReply("", mUid + "", _mPage, mRows);
                }
            }
            // Logs a page view with one of two screen codes chosen by mType.
            UsabilityLogger.pageLog((mType == 0 ? "SCMC11" : "SCMC14"),"");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, from page 1 unless restored rows are waiting to be shown.
        if (mSaveList.isEmpty()) {
            _mPage = 1;
        }
        initDataList();
    }

    @Override
    protected BasePresenter getPresenter() {
        // The same presenter instance is kept in mPresenter, and initDataList later casts it back
        // to MyPostPresenter.
        mPresenter = new MyPostPresenter();
        addToPresenters(mPresenter);
        return (MyPostPresenter) mPresenter;
    }

    /**
     * 加载完成 更新UI
     */
    @Override
    public void getReplySuccess(MyRepleyBean postBean) {
        // Load-more is re-enabled first and switched off below only when the page shows there is
        // no more data.
        stopLoadMore(true);
        //UI
        refresh.refreshComplete();
        // Page 1 replaces the list, and later pages append to it.
        if (_mPage == 1) {
            mList.clear();
        }
        List<MyRepleyBean.ListBean> list = postBean.getList();
        total = postBean.getTotal();
        setTotalNum();
        // A null list skips both branches, so only the total and the adapter refresh take effect.
        if (list != null && list.size() == 0) {
            stopLoadMore(false);
            if (_mPage == 1) {
                if (mEmptyView != null) {
                    mEmptyView.setEmptyView(this, "", EmptyType.NO_DATA);
                }
                refresh.setVisibility(View.GONE);
            } else {
                // An empty later page gives back the page number that loadMore added, so the next
                // load-more asks for the same page again.
                _mPage--;
                toastS("已加载全部数据");
                refresh.setVisibility(View.VISIBLE);
            }
        } else {
            if (list != null) {
                refresh.setVisibility(View.VISIBLE);
                if (mEmptyView != null) {
                    mEmptyView.resetNormalView();
                }
                mList.addAll(list);
                mAdapterMsg.setListData(mList);
                // A short page means the end was reached, e.g. with mRows 20 a page of 7 rows
                // turns load-more off.
                if (list.size() < mRows) {
                    stopLoadMore(false);
                }
            }
        }
        wrapAdapter.notifyDataSetChanged();
    }

    @Override
    public void getPostSuccess(MyPostBean postBean) {

    }

    @Override
    public void cancelPraisePostSuccess(Object postBean, int position, boolean type) {

    }

    @Override
    public void cancelPraisePostError(String msg) {

    }

    @Override
    public void praisePostError(String errorMsg) {

    }

    @Override
    public void praisePostSuccess(PhotoPriseResultBean priseBean, int position, boolean type) {

    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public void getPostrror(String error) {
        // A failed load clears the list and the total, and shows the retry empty view in place of
        // the refresh frame.
        total = 0;
        setTotalNum();
        mList.clear();
        stopLoadMore(false);
        SCareLog.i("MyReplyFragment", "postError-----");
        refresh.setVisibility(View.GONE);
        if (mEmptyView != null) {
            mEmptyView.setEmptyView(this, "", EmptyType.LOAD_ERROR);
        }
    }

    @Override
    public void deletePostSuccess() {

    }

    @Override
    public void deletePostError(String error) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String e) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initData() {
    }

    private PtrDefaultHandler ptrHandler = new PtrDefaultHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            refreshData();
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Answers false for every drag check, so the frame is not let to start a pull refresh
            // from a gesture.
            return false;
        }
    };


    //加载更多监听
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void loadMore() {
            // The page rises before loading; getReplySuccess lowers it again if that page comes
            // back empty.
            _mPage++;
            initDataList();
        }
    };


    public void refreshData() {
        _mPage = 1;
        initDataList();
    }

    //是否可以加载更多
    public void stopLoadMore(boolean isLoadMore) {
        refresh.loadMoreComplete(isLoadMore);
    }

    public void setTotalNum() {
        // getString needs an attached fragment (the themes screen asks before its pager adds it)
        if (!isAdded()) return;
        // The total is formatted into a string resource, and the span below assumes the number
        // starts at character 2.
        SpannableString sRes = new SpannableString(getString(R.string.club_community_reply_num, total));
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(), R.color.club_mycommunity_black));
                ds.setUnderlineText(false);    //去除超链接的下划线
                ds.setFakeBoldText(true);  //设置字体加粗
            }

            @Override
            public void onClick(View v) {

            }
        };
        // Bolds exactly the digits of total, e.g. total 135 has three digits and covers characters
        // 2 to 5.
        sRes.setSpan(clickSpan, 2, String.valueOf(total).length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mTvTotal.setText(sRes);
        // Also pushes the count into tab 2 of the parent MyCommunityFragment when nested there.
        if (getParentFragment() instanceof MyCommunityFragment) {
            ((MyCommunityFragment) getParentFragment()).setTabNum(2, total);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the login-event subscription made in initView so it stops calling into a destroyed
        // fragment.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Latest value passed to setUserVisibleHint; onSaveInstanceState reads it.
     */
    boolean isViible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isViible = isVisibleToUser;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存回复列表状态，用于重建时恢复
        if (mList != null) {
            PostBundleData postBundleData = new PostBundleData();
            postBundleData.setReplyList(mList);
            postBundleData.setCurrentReplyPage(_mPage);
            postBundleData.setReplyListTotal(total);
            if (isViible) {
                postBundleData.setReplySelected(true);
            }
            // The key must match the one read in onCreateView.
            outState.putSerializable("PostBundleData_reply", postBundleData);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before super.onCreateView, so the restored rows, page and total are in place before
        // the view is built and onResume calls initDataList.
        if (savedInstanceState != null) {
            PostBundleData data = (PostBundleData) savedInstanceState.getSerializable("PostBundleData_reply");
            if (data != null) {
                List<MyRepleyBean.ListBean> list = data.getReplyList();
                // An empty saved list restores nothing, so the page and total stay at their
                // defaults and the next load starts fresh.
                if (list != null && list.size() > 0) {
                    mSaveList.clear();
                    mSaveList.addAll(list);
                    _mPage = data.getCurrentReplyPage();
                    total = data.getReplyListTotal();
                    replySelected = data.isReplySelected();

                }
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
