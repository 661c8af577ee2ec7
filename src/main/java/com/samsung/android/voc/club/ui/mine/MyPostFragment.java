/*
 * Shows a paged, single-column list of posts: the signed-in user's own posts, or another user's
 * posts when the arguments say so. initData calls initDataList, which asks MyPostPresenter for
 * page mPage. The presenter answers through getPostSuccess or getPostrror, which rebuild mList,
 * the adapter, the total count and the empty view. Load-more, RxBus events and local broadcasts
 * then change mPage or edit single items in place. onCreateView copies saved state into mSaveList
 * before the base class runs, so a later initDataList shows that saved page once instead of making
 * a request.
 */
package com.samsung.android.voc.club.ui.mine;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BaseFragmentForV4;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.ui.friendcommunity.FriendCommunityActivity;
import com.samsung.android.voc.club.ui.hybird.base.BlueToastUtil;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.ui.main.mycommunity.MyCommunityFragment;
import com.samsung.android.voc.club.ui.mine.bean.EditPost;
import com.samsung.android.voc.club.ui.mine.bean.MyPostBean;
import com.samsung.android.voc.club.ui.mine.bean.MyRepleyBean;
import com.samsung.android.voc.club.ui.mine.bean.PostBundleData;
import com.samsung.android.voc.club.utils.ClubDialog;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.club.weidget.home.MyStaggerGrildLayoutManager;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.loadmore.OnLoadMoreListener;
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.ActivityUtils;
import com.samsung.android.voc.common.util.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and also receives empty-view retry clicks and the delete and like
 * callbacks raised by PostAdapter.
 */
public class MyPostFragment extends BaseFragmentForV4 implements MyPostFragmentContact.IViewPost, OnEmptyClickListener, PostAdapter.PostDeleteListener, PostAdapter.LikeClickListener {

    /**
     * The adapter holds the post data, while the HeaderAndFooterWrapper is what the RecyclerView
     * finally displays, which is why change notifications go through wrapAdapter.
     */
    private PostAdapter mAdapterMsg;
    private HeaderAndFooterWrapper wrapAdapter;
    private MyStaggerGrildLayoutManager layoutManager;
    private ProgressDialog mProgressDialog;
    private Disposable deleteDis;
    private Disposable rxEditPost;
    private TextView mTvPostDraft;
    private TextView mTvTotalCount;
    public EmptyView mEmptyView;
    /**
     * These are the two values of mType; MINETHEME shows the draft entry and enables deleting,
     * OTHERTHEME loads posts for mUid.
     */
    public static final int MINETHEME = 0;
    public static final int OTHERTHEME = 1;

    @Override
    public int getLayoutResId() {
        return R.layout.club_fragment_mypost;
    }

    @Override
    protected BasePresenter getPresenter() {
        // The presenter is kept in mPresenter and cast to MyPostPresenter wherever a request is
        // made.
        mPresenter = new MyPostPresenter();
        addToPresenters(mPresenter);
        return mPresenter;
    }

    /**
     * Pages are 1-based: load-more adds one, refresh and edit events reset to 1, and an empty
     * later page rolls it back by one.
     */
    public int mPage = 1;//开始页
    public int mRows = 20;//开始加载条数

    /**
     * Holds every loaded page in display order; positions used by delete, like and refreshMypost
     * index into this list.
     */
    private List<MyPostBean.ListBean> mList = new ArrayList<>();
    public PtrClassicFrameLayout refresh;
    private ImageView _goToTop;
    private Handler _mHandler = new Handler();
    private Animation mFadeInAnim;
    private Animation mFadeOutAnim;
    private Runnable mRunnableFadeOut;
    public RelativeLayout rl_root_msg;
    public RecyclerView rv;
    private int mType;//我的帖子=0  他人的帖子=1
    private int mUid;//他人的uid

    /**
     * isVisible mirrors setUserVisibleHint, and postSelected is the visibility restored from saved
     * state.
     */
    private boolean isVisible;
    private boolean postSelected;//是否被选中

    @Override
    public void initView(View view) {
        // Must run first because mType decides the draft link visibility and which adapter
        // listeners are set below.
        initBundle();

        rv = view.findViewById(R.id.rv_msg);
        rl_root_msg = view.findViewById(R.id.rl_root_msg);
        _goToTop = view.findViewById(R.id.go_to_top);
        refresh = view.findViewById(R.id.refresh);
        mTvTotalCount = view.findViewById(R.id.tv_total_count);
        mTvPostDraft = view.findViewById(R.id.tv_post_draft);
        mTvPostDraft.setVisibility(mType == MINETHEME ? View.VISIBLE : View.GONE);
        mTvPostDraft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null) {
                    return;
                }
                ActivityUtils.callupActivity(getActivity(), MyDraftActivity.class);
            }
        });
        mEmptyView = new EmptyView(getActivity(), rl_root_msg);
        initEmptyViewTouchListener();
        // A staggered grid with one span and GAP_HANDLING_NONE behaves as a plain vertical list.
        layoutManager = new com.samsung.android.voc.club.weidget.home.MyStaggerGrildLayoutManager(getActivity(), 1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        layoutManager.setSpeedSlow();
        rv.setLayoutManager(layoutManager);
        rv.setItemAnimator(null);
        refresh.setPtrHandler(ptrHandler);
        refresh.setOnLoadMoreListener(loadMoreListener);
        mAdapterMsg = new PostAdapter(this);
        // The delete listener is passed only for the user's own posts (null otherwise), while the
        // like listener is always set.
        mAdapterMsg.setListener(mType == MINETHEME ? this : null, this);
        rv.setAdapter(mAdapterMsg);

        // The wrapper takes the place of the plain adapter set just above as the RecyclerView's
        // adapter.
        wrapAdapter = new HeaderAndFooterWrapper(mAdapterMsg);
        rv.setAdapter(wrapAdapter);
        refresh.setLoadMoreEnable(true);

        // On every scroll state change this records the top position for go-to-top and shows,
        // hides or schedules fading of the button.
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();
                }
                final int scrollDistance = 0;
                View firstChildView = layoutManager.getChildAt(0);
                if (firstChildView == null) {
                    return;
                }
                int itemHeight = firstChildView.getHeight();

                // With scrollDistance at 0 this is just minus the first child's top; for example a
                // top of -120 gives 120, so the button is shown, while a top of exactly 0 hides
                // it.
                int curPosition = scrollDistance * itemHeight - firstChildView.getTop();
                if (curPosition == 0) {
                    // The button is hidden only when fully shown (alpha 1), so a fade already in
                    // progress is left to finish.
                    if (_goToTop.getVisibility() == View.VISIBLE && _goToTop.getAlpha() == 1) {
                        _goToTop.setVisibility(View.GONE);
                        _mHandler.removeCallbacks(mRunnableFadeOut);
                    }
                } else {
                    if (_goToTop.getVisibility() == View.GONE) {
                        _goToTop.setVisibility(View.VISIBLE);
                    }
                    _mHandler.removeCallbacks(mRunnableFadeOut);
                    // Each scroll state change restarts the timer, so the button fades out 2500 ms
                    // after the most recent change.
                    _mHandler.postDelayed(mRunnableFadeOut, 2500);
                }
            }
        });
        // The dialog cannot be dismissed by the user; it is shown while a delete request runs and
        // closed by dismissDialog.
        if (mProgressDialog == null && getActivity() != null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }

        initGoToTop();

        // Paired with the unregisterReceiver call in onDestroy.
        registerReceiver();
    }


    private void registerReceiver() {
        /**点赞 --- start**/
        IntentFilter filter = new IntentFilter();
        // Both actions are accepted, but the receiver acts only on the praise update.
        filter.addAction("key_praise_update_action");
        filter.addAction("key_collection_update_action");
        if (getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiver, filter);
        }
        /**点赞 --- end**/
    }

    private void initBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back to MINETHEME and uid 0; with no arguments at all mType keeps
            // its default 0, which is also MINETHEME.
            mType = bundle.getInt("come_from_where", MINETHEME);
            mUid = bundle.getInt("frined_uid", 0);
        }
        UsabilityLogger.pageLog(mType == MINETHEME ? "SCMC10" : "SCMC13");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the whole loaded list with its page and total, and marks it selected when the
        // fragment was visible, so rotation can restore it without a request.
        if (mList != null) {
            PostBundleData data = new PostBundleData();
            data.setPostList(mList);
            data.setCurrentPostPage(mPage);
            data.setPostListTotal(total);
            if (isVisible) {
                data.setPostSelected(true);
            }
            outState.putSerializable("PostBundleData_post", data);
        }
    }

    private List<MyPostBean.ListBean> mSaveList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // State is restored only when a non-empty list was saved; otherwise mSaveList stays empty
        // and initDataList will load from the presenter.
        if (savedInstanceState != null) {
            PostBundleData data = (PostBundleData) savedInstanceState.getSerializable("PostBundleData_post");
            if (data == null) {
                return super.onCreateView(inflater, container, savedInstanceState);
            }
            List<MyPostBean.ListBean> list = data.getPostList();
            if (list != null && list.size() > 0) {
                mSaveList.clear();
                mSaveList.addAll(list);
                mPage = data.getCurrentPostPage();
                total = data.getPostListTotal();
                postSelected = data.isPostSelected();
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 空页面下滑手势的触摸位置
     */
    private float posY = 0;
    private float curPosY = 0;

    private void initEmptyViewTouchListener() {
        // The swipe gesture on the empty view is wired only when the parent is
        // MyCommunityFragment, since that is the type cast below.
        if (getParentFragment() instanceof MyCommunityFragment) {
            if (mEmptyView.getmView() != null) {
                mEmptyView.getmView().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                posY = event.getY();
                                break;
                            case MotionEvent.ACTION_UP:
                                // A downward swipe is the last MOVE position minus the DOWN
                                // position above 25 px; for example down at 100 and last move at
                                // 140 gives 40, so the app bar expands.
                                if (curPosY - posY > 0 && (Math.abs(curPosY - posY) > 25)) {

                                    SCareLog.d("向下滑动");
                                    //expandAppBarLayout
                                    if (getParentFragment() != null) {
                                        ((MyCommunityFragment) getParentFragment()).expandAppBarLayout();
                                    }
                                }
                                break;
                            case MotionEvent.ACTION_MOVE:
                                curPosY = event.getY();
                                break;
                        }
                        // Returning true consumes every touch so the DOWN, MOVE and UP events all
                        // reach this listener.
                        return true;
                    }
                });
            }
        }

    }

    //主页回到顶部
    public void initGoToTop() {
        // Skips the animation once the activity is gone, because the posted runnable can run after
        // the screen closes.
        mRunnableFadeOut = () -> {
            if (isActivityFinished()) return;
            _goToTop.startAnimation(mFadeOutAnim);
        };

        mFadeInAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        mFadeOutAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        // After the fade-out ends the button becomes GONE, which lets the scroll listener's GONE
        // check show it again.
        mFadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                _goToTop.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });


        _goToTop.setOnClickListener(v ->
        {
            // The scroll speed is picked from the recorded first visible position; for example
            // position 45 is above 30, so the fast scroll is used.
            if (lastPosition > 30) {
                layoutManager.setSpeedFast();
            } else {
                layoutManager.setSpeedSlow();
            }
            rv.smoothScrollToPosition(0);
            _goToTop.setVisibility(View.GONE);
        });

    }

    private int lastPosition;//回到顶部使用
    private int lastOffset;//回到顶部使用

    /**
     * 记录RecyclerView当前位置
     */
    private void getPositionAndOffset() {
        // Records the first attached child's top offset and adapter position; lastPosition is what
        // the go-to-top click reads.
        layoutManager = (MyStaggerGrildLayoutManager) rv.getLayoutManager();
        //获取可视的第一个view
        View topView = layoutManager.getChildAt(0);
        if (topView != null) {
            //获取与该view的顶部的偏移量
            lastOffset = topView.getTop();
            //得到该View的数组位置
            lastPosition = layoutManager.getPosition(topView);
        }
    }

    @Override
    public void initData() {
        initDataList();
        initListener();
    }

    private void initListener() {
        // Any Bundle posted on the bus is treated as an update for a post in this list.
        deleteDis = RxBus.getDefault().toObservable(Bundle.class).subscribe(new Consumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) throws Exception {
                if (bundle != null) {
                    refreshMypost(bundle);
                }
            }
        });
        // An edited post reloads the list from page 1, which replaces mList in getPostSuccess.
        rxEditPost = RxBus.getDefault().toObservable(EditPost.class).subscribe(new Consumer<EditPost>() {
            @Override
            public void accept(EditPost editPost) throws Exception {
                mPage = 1;
                initDataList();
            }
        });
    }

    /**
     * 判断FRAGMENT所在的ACTIVITY是否是DESTROY状态
     *
     * @return
     */
    public boolean isActivityFinished() {
        return getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed();
    }

    /**
     * 依据BUNDLE中的pid更新数据
     */
    private void refreshMypost(Bundle bundle) {
        // A value of -1 means the key was absent, so that field is left unchanged.
        boolean isDelete = bundle.getBoolean("delete", false);
        int comment = bundle.getInt("comment", -1);
        int browse = bundle.getInt("browse", -1);
        int pid = bundle.getInt("pid", -1);
        int currentPos;
        boolean isUpdate = false;

        // Only the item at the adapter's clickPos is considered, and only if its pId matches; for
        // example with clickPos 3 and mList[3].pId equal to pid it is updated, otherwise the event
        // is ignored.
        if (mAdapterMsg != null && mAdapterMsg.clickPos != -1) {
            currentPos = mAdapterMsg.clickPos;
            if (mList != null && mList.size() > currentPos && mList.get(currentPos) != null) {
                MyPostBean.ListBean postBean = mList.get(currentPos);

                isUpdate = postBean.getPId() == pid;

                if (isUpdate) {
                    //更新数据
                    if (isDelete) {
                        // Removes the item locally and lowers the total by one, the same way a
                        // successful delete from this screen does.
                        deletePosition = currentPos;
                        mList.remove(currentPos);
                        wrapAdapter.notifyDataSetChanged();
                        total--;
                        setTotalNum();
                    } else {
                        if (browse != -1)
                            postBean.setScanTimes(browse);
                        if (comment != -1)
                            postBean.setReplyTimes(comment);
                        // Only the changed row is rebound, since the list size is unchanged.
                        wrapAdapter.notifyItemChanged(currentPos);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //对朋友圈管理进行特殊处理，回到管理页面返回时，数据需要重新获取
        if (getParentFragment() instanceof MyCommunityFragment) {
            if (mPage == 1) { //保留页数
                initDataList();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops both RxBus subscriptions so events no longer reach this fragment after it is
        // destroyed.
        if (deleteDis != null && !deleteDis.isDisposed()) {
            deleteDis.dispose();
        }
        if (rxEditPost != null && !rxEditPost.isDisposed()) {
            rxEditPost.dispose();
        }

        if (getActivity() != null && mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);
        }
    }

    private void initDataList() {
        //优先显示保存的数据
        if (mSaveList != null && mSaveList.size() > 0) {
            MyPostBean bean = new MyPostBean();
            bean.setList(mSaveList);
            bean.setTotal(total);
            getPostSuccess(bean);
            // When the restored state was visible the total is pushed again to the header and
            // parents.
            if (getActivity() != null && postSelected) {
                setTotalNum();
            }
            mSaveList.clear();
            return;
        }

        // Both requests use the same page and row size; the other user's uid is sent as a string.
        if (mType == MINETHEME) {
            ((MyPostPresenter) mPresenter).getMyPost("全部", mPage, mRows);
        } else {
            ((MyPostPresenter) mPresenter).getHisPost("全部", "" + mUid, mPage, mRows);
        }
    }

    /**
     * 上拉加载监听
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {

        @Override
        public void loadMore() {
            // If the next page comes back empty, getPostSuccess moves mPage back by one.
            mPage++;
            initDataList();
        }
    };
    public int total = 0;//总条数

    /**
     * 下拉刷新监听
     */
    private PtrDefaultHandler ptrHandler = new PtrDefaultHandler() {

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Returning false keeps the pull-down gesture from starting, so refreshData is reached
            // through direct calls.
            return false;
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            refreshData();
        }
    };
    private int deletePosition;

    @Override
    public void deletePost(int position, MyPostBean.ListBean myPostBean) {
        // Stores the position for deletePostSuccess, which removes that index from mList when the
        // server confirms.
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
        ((MyPostPresenter) mPresenter).deletePost("" + myPostBean.getPId(), "" + myPostBean.getTId(), "" + myPostBean.getFId());
        deletePosition = position;
    }

    @Override
    public void onLikeClick(int position, MyPostBean.ListBean item) {
        // Liking needs a login; otherwise the login screen opens, and the current isPraise flag
        // chooses between praising and cancelling.
        if (LoginUtils.isLogin()) {
            ProgressDialogUtils.showLoading(getActivity(), getString(R.string.club_forumlist_Under_processing), false);
            if (item.isPraise()) {
                ((MyPostPresenter) mPresenter).cancelPraisePost(item, position);
            } else {
                ((MyPostPresenter) mPresenter).praisePost(item, position);
            }
        } else {
            ActivityUtils.callupActivity(getActivity(), LoginActivity.class);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType emptyType) {
        // Retrying from the empty or error view clears the list and reloads the current mPage,
        // which getPostrror has already reset to 1.
        mList.clear();
        initDataList();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMsg(String msg) {
    }

    @Override
    public void getPostSuccess(MyPostBean bean) {
        // Page 1 replaces the list and later pages append; a null list changes neither the items
        // nor the empty view.
        refresh.refreshComplete();
        if (mPage == 1) {
            mList.clear();
        }
        List<MyPostBean.ListBean> newData = bean.getList();
        total = bean.getTotal();
        setTotalNum();
        if (newData != null && newData.size() == 0) {
            // An empty first page shows the no-data view; an empty later page rolls back the page,
            // for example page 3 becomes 2, so the next load-more asks for page 3 again.
            if (mPage == 1) {
                if (mEmptyView != null)
                    mEmptyView.setEmptyView(this, "", EmptyType.NO_DATA);
                refresh.setVisibility(View.GONE);
            } else {
                refresh.setVisibility(View.VISIBLE);
                //没有更多数据时回退页数
                mPage -= 1;
                toastS("已加载全部数据");
            }
        } else if (newData != null) {
            refresh.setVisibility(View.VISIBLE);
            if (mEmptyView != null)
                mEmptyView.resetNormalView();
            mList.addAll(newData);
            mAdapterMsg.setListData(mList);
            int itemCount = newData.size();
        }
        // More pages exist while the server total exceeds the loaded count; for example a total of
        // 45 after two pages of 20 gives 40, so load-more stays on.
        stopLoadMore(bean.getTotal() > mList.size());
        wrapAdapter.notifyDataSetChanged();
        //回传数据，判断AppBarLayout是否可以滑动
        setAppBarLayoutCanScroll(hasData());
    }

    private void setAppBarLayoutCanScroll(boolean canScroll) {
        // Only the visible fragment inside FriendCommunityActivity controls the app bar, so a
        // hidden tab cannot override it.
        if (isVisible && getActivity() instanceof FriendCommunityActivity) {
            ((FriendCommunityActivity) getActivity()).setAppBarLayoutCanScroll(canScroll);
        }
    }

    /**
     * 是否有数据
     *
     * @return
     */
    private boolean hasData() {
        return mAdapterMsg != null && mAdapterMsg.getItemCount() > 0;
    }

    @Override
    public void getPostrror(String postErrorMsg) {
        // Any load error resets to page 1 with a total of 0, empties the list, turns off load-more
        // and shows the error view.
        mPage = 1;
        total = 0;
        setTotalNum();
        mList.clear();
        stopLoadMore(false);
        refresh.setVisibility(View.GONE);
        if (mEmptyView != null)
            mEmptyView.setEmptyView(this, "", EmptyType.LOAD_ERROR);
    }

    @Override
    public void getReplySuccess(MyRepleyBean bean) {
    }

    @Override
    public void deletePostSuccess() {
        dismissDialog();
        // Removes the item at the position stored by deletePost, lowers the total, shows a
        // confirmation dialog and broadcasts REFRESH_USER_DATA so other screens can reload user
        // data.
        mList.remove(deletePosition);
        wrapAdapter.notifyDataSetChanged();
        total--;
        setTotalNum();

        ClubDialog clubDialog = new ClubDialog(getActivity(), 1);
        clubDialog.setConfirmListener(new ClubDialog.ConfirmListener() {
            @Override
            public void doAterConfirm() {
            }
        });
        clubDialog.setTitle("温馨提示");
        clubDialog.setContent("删除成功");
        clubDialog.show();
        //消息更新

        LocalBroadcastManager.getInstance(CommonData.getGlobalContext()).sendBroadcast(new Intent("REFRESH_USER_DATA"));
    }

    private void dismissDialog() {
        // The dialog is dismissed only while its activity is still alive.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    @Override
    public void deletePostError(String errorMsg) {
        dismissDialog();
        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void praisePostSuccess(PhotoPriseResultBean data, int position, boolean isPraise) {
        ProgressDialogUtils.stopLoading();
        // The success callbacks update the count locally using the position passed through the
        // presenter, instead of reloading the page.
        updatePostLikeStatus(position, isPraise);
        if (data != null && !StringUtil.isEmpty(data.getMessage())) {
            BlueToastUtil.show(getActivity(), data.getMessage());
        }

    }

    @Override
    public void praisePostError(String errorMsg) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.show(getActivity(), StringUtil.isEmpty(errorMsg) ? getResources().getString(R.string.club_praise_fail) : errorMsg, Toast.LENGTH_SHORT);
    }

    @Override
    public void cancelPraisePostSuccess(Object object, int position, boolean isPraise) {
        ProgressDialogUtils.stopLoading();
        updatePostLikeStatus(position, isPraise);
        ToastUtil.show(getActivity(), getResources().getString(R.string.club_cancel_praise_success), Toast.LENGTH_SHORT);
    }

    @Override
    public void cancelPraisePostError(String errorMsg) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.show(getActivity(), StringUtil.isEmpty(errorMsg) ? getResources().getString(R.string.club_cancel_praise_fail) : errorMsg, Toast.LENGTH_SHORT);
    }

    /**
     * 点赞 --- start
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case "key_praise_update_action":
                    String postId = intent.getStringExtra("key_post_id");
                    boolean isPraised = intent.getBooleanExtra("key_is_praised", false);
                    // The post id extra is parsed as a decimal integer, so it must be present and
                    // numeric for the update to run.
                    updatePostLikeStatusById(Integer.parseInt(postId), isPraised);
                    break;
                case "key_collection_update_action":
                    break;
            }
        }
    };

    /**
     * 更新点赞信息
     *
     * @param position
     * @param isPraised
     */
    public void updatePostLikeStatus(int position, boolean isPraised) {
        // Liking adds one to the count and unliking subtracts one with a floor of 0; for example
        // unliking at a count of 0 keeps 0.
        MyPostBean.ListBean item = mList.get(position);
        item.setPraise(isPraised);
        if (isPraised) {
            item.setPraiseTimes(item.getPraiseTimes() + 1);
        } else {
            item.setPraiseTimes(item.getPraiseTimes() > 0 ? item.getPraiseTimes() - 1 : 0);
        }
        mList.set(position, item);
        mAdapterMsg.setListData(mList);
        wrapAdapter.notifyDataSetChanged();
    }

    /**
     * 更新点赞信息
     *
     * @param id
     * @param isPraised
     */
    public void updatePostLikeStatusById(Integer id, boolean isPraised) {
        for (int i = 0; i < mList.size(); i++) {
            MyPostBean.ListBean item = mList.get(i);
            // The boxed id is unboxed for the comparison, and only the first post with a matching
            // pId is updated.
            if (id == (item.getPId())) {
                updatePostLikeStatus(i, isPraised);
                break;
            }
        }
    }
    /** 点赞 --- end **/

    public void stopLoadMore(boolean hasNextPage) {
        // Passing true keeps load-more enabled and false tells the layout there are no more pages.
        refresh.loadMoreComplete(hasNextPage);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Records visibility for onSaveInstanceState and the app bar check, then pushes the
        // current scroll permission.
        isVisible = isVisibleToUser;
        setAppBarLayoutCanScroll(hasData());

    }

    public void setTotalNum() {
        // The text is set only while the fragment is attached, since getString needs a context;
        // the total is also pushed to the hosting activity and to tab 1 of MyCommunityFragment.
        if (isAdded()) {
            mTvTotalCount.setText(String.format(getString(R.string.club_community_total_post_count), "" + total));
        }

        if (getActivity() instanceof FriendCommunityActivity) {
            ((FriendCommunityActivity) getActivity()).setTrendsAndPostTotalCount(total, false);
        }
        if (getParentFragment() instanceof MyCommunityFragment) {
            ((MyCommunityFragment) getParentFragment()).setTabNum(1, total);
        }
    }

    public void refreshData() {
        // A refresh always restarts at page 1, so getPostSuccess replaces the list instead of
        // appending.
        mPage = 1;
        initDataList();
    }
}
