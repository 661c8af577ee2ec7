/*
 * Shows one user's Zmes posts as a paged, pull-to-refresh list, in two columns on large screens
 * and one column otherwise. initData either restores the list the retained presenter saved or asks
 * the presenter for the author's info; onFriendUserInfo then sets the title and starts the first
 * page request through initDataList. Page results come back in showZmesList, which appends them,
 * records the items and page in the presenter, and updates the header/footer wrapper. A second
 * presenter handles likes, and a post-update receiver keeps likes and reply counts in step with
 * other screens.
 */
package com.samsung.android.voc.club.ui.zircle.home;

import stubs.platform.SemView;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.friendcommunity.FriendUserInfoBean;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.ui.zircle.home.zmes.action.ItemActionType;
import com.samsung.android.voc.club.ui.zircle.home.zmes.action.ZmeListJumpUrlAction;
import com.samsung.android.voc.club.ui.zircle.home.zmes.adapter.ZmesMineCenterAdapter;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesHeaderBean;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesListBean;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesMultiItem;
import com.samsung.android.voc.club.ui.zircle.home.zmes.presenter.ZmesContract;
import com.samsung.android.voc.club.ui.zircle.home.zmes.presenter.ZmesMineCenterContract;
import com.samsung.android.voc.club.ui.zircle.home.zmes.presenter.ZmesMineCenterPresenter;
import com.samsung.android.voc.club.ui.zircle.home.zmes.presenter.ZmesPresenter;
import com.samsung.android.voc.club.ui.zircle.home.zmes.receiver.ZmesMineGridLayoutMananger;
import com.samsung.android.voc.club.ui.zircle.home.zmes.utils.WeiChatShareUtils;
import com.samsung.android.voc.club.ui.zircle.home.zmes.widget.ZmeCenterSpaceItemDecoration;
import com.samsung.android.voc.club.ui.zircle.utils.postupdate.PostUpdateReceiver;
import com.samsung.android.voc.club.ui.zircle.utils.postupdate.PostUpdateSender;
import com.samsung.android.voc.club.ui.zircle.zmes.ZmeDetailActivity;
import com.samsung.android.voc.club.utils.RecyclerViewNoBugLinearLayoutManager;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.ShareUtil;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.club.weidget.ItemZoomRecycleView;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.loadmore.OnLoadMoreListener;
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ZmesMineCenterActivity extends BaseMvpActivity<ZmesMineCenterPresenter> implements ZmesMineCenterContract.IView, ZmeListJumpUrlAction, OnEmptyClickListener, ZmesContract.LocalIView {
        public static final String TAG = ZmesMineCenterActivity.class.getSimpleName();
    /**
     * 1-based page that the next request asks for; load-more raises it before requesting and
     * showZmesList lowers it again when that page comes back empty.
     */
    public int mPage = 1;
    /**
     * Page size sent with every request; a page shorter than this ends load-more.
     */
    public int mRows = 20;
    public int total = 0;
    /**
     * Placeholder shown over mRlRootMsg for the no-data and load-error states; its click comes
     * back through setOnClickEmptyErrorListener.
     */
    public EmptyView _mEmptyView;
    private ImageView mIvZmesMineCenterBack;
    private Handler _mHandler = new Handler();
    private TextView mTvZmesMineCenterTitle;
    public RelativeLayout mRlRootMsg;
    public ItemZoomRecycleView mRv;
    public PtrFrameLayout mRefresh;
    /**
     * Adapter actually set on the RecyclerView; item changes must be notified through it rather
     * than through mZmesMineCenterAdapter.
     */
    private HeaderAndFooterWrapper mWrapAdapter;
    private ImageView mGoToTop;
    private ZmesMineCenterAdapter mZmesMineCenterAdapter;
    List<ZmesMultiItem> mList = new ArrayList<>();
    private RecyclerViewNoBugLinearLayoutManager mLayoutManager;
    /**
     * Adapter position and top offset of the first visible child, refreshed on each scroll state
     * change; the position also picks the go-to-top scroll speed.
     */
    private int mLastPosition;
    private int mLastOffset;

    private Animation mFadeOutAnim;
    private Animation mFadeInAnim;
    /**
     * Fades the go-to-top button out; it is posted on _mHandler and re-posted after each scroll
     * state change.
     */
    private Runnable mRunnableFadeOut;

    /**
     * Separate presenter for like requests, registered with the base activity through
     * addToPresenters.
     */
    private ZmesPresenter mZmesPresenter;
    /**
     * True while the list is being filled from presenter-saved items, so showZmesList scrolls back
     * to the saved position; a network request clears it.
     */
    private boolean isRestoreData = false;
    /**
     * Only one of this and mLayoutManager is set, depending on screen size, and the scroll and
     * go-to-top code branch on which one is non-null.
     */
    private ZmesMineGridLayoutMananger mZmesMineGridLayoutMananger;
    /**
     * Subscription waiting for the login result; kept so a repeat login jump and onDestroy can
     * dispose it.
     */
    private Disposable mDisposable;

    private BroadcastReceiver mPostUpdateReceiver;


    @Override
    protected ZmesMineCenterPresenter getPresenter() {
        // The main presenter is built as a ViewModel, so ViewModelProvider hands the same instance
        // back when the activity is recreated, and its saved list and page survive. The factory
        // only knows ZmesMineCenterPresenter and throws for any other class.
        ZmesMineCenterPresenter zmesMineCenterPresenter = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                if (modelClass.isAssignableFrom(ZmesMineCenterPresenter.class)) {
                    //noinspection unchecked
                    return (T) new ZmesMineCenterPresenter();
                } else {
                    throw new IllegalArgumentException("UnKnow view model class " + modelClass);
                }
            }
        }).get(ZmesMineCenterPresenter.class);
        this.mZmesPresenter = new ZmesPresenter();
        addToPresenters(this.mZmesPresenter);

        return zmesMineCenterPresenter;
    }

    @Override
    protected void initView() {
        mTvZmesMineCenterTitle = findViewById(R.id.tv_header_view_title);
        mIvZmesMineCenterBack = findViewById(R.id.iv_header_view_back);
        initEmptyView();
        initRecycleAndRefresh();
        initRecylceViewSrollPostionAndTop();
        this.registerReceiver();
        setRoundedCorners();

    }

    private void initEmptyView() {
        mRlRootMsg = findViewById(R.id.rl_root_msg);
        _mEmptyView = new EmptyView(this, mRlRootMsg);
        mGoToTop = findViewById(R.id.go_to_top);
    }

    /**
     * Large screens get a two-column ZmesMineGridLayoutMananger that is also handed to the
     * adapter; others get a linear manager. Pull-to-refresh and load-more handlers are attached to
     * the PtrFrameLayout.
     */
    private void initRecycleAndRefresh() {
        mRv = findViewById(R.id.rv_msg);
        mRv.setActivity(this);
        mRefresh = findViewById(R.id.refresh);
        if (ScreenUtil.isBigScreen(this)) {//大屏幕
            mZmesMineGridLayoutMananger = new ZmesMineGridLayoutMananger(this, 2);
            mRv.setLayoutManager(mZmesMineGridLayoutMananger);
            mZmesMineCenterAdapter = new ZmesMineCenterAdapter(this, mZmesMineGridLayoutMananger);
        } else {//其他小屏幕
            mLayoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
            mRv.setLayoutManager(mLayoutManager);
            mZmesMineCenterAdapter = new ZmesMineCenterAdapter(this);
        }
        initAdapter();
        mRefresh.setPtrHandler(mPtrHandler);
        mRefresh.setOnLoadMoreListener(mLoadMoreListener);
        mRefresh.setLoadMoreEnable(true);
    }

    private void initAdapter() {
//        列表item内部action回调设置
        mZmesMineCenterAdapter.bindJumpUrlAction(this);
        mRv.setOriId(R.id.fl_zmes_cover);
        mRv.setAdapter(mZmesMineCenterAdapter);
        mWrapAdapter = new HeaderAndFooterWrapper(mZmesMineCenterAdapter);
        // The wrapper replaces the bare adapter that was set just before, so the list is drawn
        // through HeaderAndFooterWrapper.
        mRv.setAdapter(mWrapAdapter);

        mRv.addItemDecoration(new ZmeCenterSpaceItemDecoration(this));
    }



    public boolean isActivityFinished() {
        // Used to skip UI work from delayed callbacks and share actions once the activity is
        // closing or gone.
        return isFinishing() || isDestroyed();
    }

    /**
     * The fade-out hides the button only when its animation ends. A tap scrolls to the top at a
     * speed chosen by the last recorded position: from position 45 the layout manager is set fast,
     * from 12 slow.
     */
    public void initGoToTop() {
        mFadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        mFadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        mFadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mGoToTop.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mRunnableFadeOut = new Runnable() {
            @Override
            public void run() {
                // The runnable can fire up to 2.5 s after the last scroll event, possibly after
                // the activity has finished.
                if (!isActivityFinished()) {
                    mGoToTop.startAnimation(mFadeOutAnim);

                }

            }
        };

        mGoToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLastPosition > 30) {
                    if (mLayoutManager != null) {
                        mLayoutManager.setSpeedFast();
                    } else if (mZmesMineGridLayoutMananger != null) {
                        mZmesMineGridLayoutMananger.setSpeedFast();
                    }
                } else {
                    if (mLayoutManager != null) {
                        mLayoutManager.setSpeedSlow();
                    } else if (mZmesMineGridLayoutMananger != null) {
                        mZmesMineGridLayoutMananger.setSpeedSlow();
                    }

                }
                mRv.scrollToPosition(0);
                mGoToTop.setVisibility(View.GONE);

            }
        });

    }

    /**
     * Reads the first visible child from whichever layout manager is in use, stores its top offset
     * and adapter position, and passes the position to the presenter so a restored list can scroll
     * back to it. Nothing changes when no child is attached.
     */
    private void getPositionAndOffset() {
        if (mLayoutManager != null) {
            mLayoutManager = (RecyclerViewNoBugLinearLayoutManager) this.mRv.getLayoutManager();
            View topView = mLayoutManager.getChildAt(0);//获取可视的第一个view
            if (topView != null) {
                mLastOffset = topView.getTop();//获取与该view的顶部的偏移量
                mLastPosition = mLayoutManager.getPosition(topView);//得到该View的数组位置
                mPresenter.setmScrollPostion(mLastPosition);
            }
        } else if (mZmesMineGridLayoutMananger != null) {
            mZmesMineGridLayoutMananger = (ZmesMineGridLayoutMananger) this.mRv.getLayoutManager();
            View topView = mZmesMineGridLayoutMananger.getChildAt(0);//获取可视的第一个view
            if (topView != null) {
                mLastOffset = topView.getTop();//获取与该view的顶部的偏移量
                mLastPosition = mZmesMineGridLayoutMananger.getPosition(topView);//得到该View的数组位置
                mPresenter.setmScrollPostion(mLastPosition);
            }
        }

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void initRecylceViewSrollPostionAndTop() {
        // On each scroll state change the position is saved, then the go-to-top button is managed
        // from the first visible child's top.
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();
                }
                View view = null;
                if (mLayoutManager != null) {
                    view = mLayoutManager.getChildAt(0);//获取可视的第一个view
                } else if (mZmesMineGridLayoutMananger != null) {
                    view = mZmesMineGridLayoutMananger.getChildAt(0);//获取可视的第一个view
                }
                if (view == null)
                    return;
                int top = view.getTop();//获取与该view的顶部的偏移量

                // The product term is always 0, so this holds only when the first visible child's
                // top is exactly 0, i.e. the list rests at an item boundary at the top edge. A
                // fully shown button is then hidden at once and the pending fade-out is cancelled.
                if (0 * (view.getHeight()) - top == 0) {
                    if (mGoToTop.getVisibility() == View.VISIBLE && mGoToTop.getAlpha() == 1) {
                        mGoToTop.setVisibility(View.GONE);
                        _mHandler.removeCallbacks(mRunnableFadeOut);
                    }
                    return;
                }
                if (mGoToTop.getVisibility() == View.GONE) {
                    mGoToTop.setVisibility(View.VISIBLE);
                }
                // Removing before posting keeps one pending fade-out, so the button hides 2.5 s
                // after the latest scroll state change rather than after the first.
                _mHandler.removeCallbacks(mRunnableFadeOut);
                _mHandler.postDelayed(mRunnableFadeOut, 2500);
            }

        });
        initGoToTop();
    }

    @Override
    protected void initListener() {
        mIvZmesMineCenterBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        setAutoLogin(true);
        if (mPresenter.getmSaveZmesMultiItem() != null
                && mPresenter.getmSaveZmesMultiItem().size() > 0
                && mPresenter.getHeaderBean() != null
                && mPage <= mPresenter.getmCurrentPage()) {
            mPage = mPresenter.getmCurrentPage();
            isRestoreData = true;
            showZmesList(mPresenter.getmSaveZmesMultiItem());
            // The header-only layout is shown when the saved list is a single ZmesHeaderBean, i.e.
            // the user has no posts.
            showOnlyHeader(mPresenter.getmSaveZmesMultiItem().size() == 1
                    &&
                    mPresenter.getmSaveZmesMultiItem().get(0) instanceof ZmesHeaderBean);
            mTvZmesMineCenterTitle.setText(mPresenter.getHeaderBean().getUserName() + BaseApplication.Companion.getInstance().getResources().getString(R.string.club_zmes_mine_center_title));

        } else {
            ZmesListBean zmesListBean = (ZmesListBean) getIntent().getSerializableExtra(ZmesFragment.ZMELISTBEAN);
            String name = zmesListBean.getAuthor();
            if (name == null) {
                name = "";
            }
            mTvZmesMineCenterTitle.setText(name + BaseApplication.Companion.getInstance().getResources().getString(R.string.club_zmes_mine_center_title));
            try {
                mPresenter.setmUid(Integer.parseInt(zmesListBean.getAuthorId()));
                mPresenter.getFriendUserInfo(Integer.parseInt(zmesListBean.getAuthorId()));
            } catch (Exception e) {
                SCareLog.d(TAG, "UID is invalid id" + e.getMessage());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_zmes_center;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showLoading(String text) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void jumpZmesCenterAction(ZmesListBean zmesListBean, int postion) {

    }

    @Override
    public void jumpMineAction(int uid) {

    }

    /**
     * The RxBus subscription is made before LoginActivity starts so the result is not missed. Any
     * earlier subscription is disposed first, and the consumer disposes itself on the first String
     * event, so it reacts once; only "loginSuccess" reloads page 1.
     */
    @Override
    public void jumpLoginAction() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        mDisposable = RxBus.getDefault().toObservable(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                        if ("loginSuccess".equals(s)) {
                            reLoadData();
                        }

                    }
                });
        startActivity(new Intent(this, LoginActivity.class));
    }

    public void jumpZmesPublishAction() {

    }

    public void jumpFoldAuthAction() {

    }

    @Override
    public void itemAction(ItemActionType itemActionType, int position, ZmesListBean zmesListBean) {
        switch (itemActionType) {
            case ITEM_ACTION_PRAISE:
                //点赞
                mZmesPresenter.getZmesPriase(zmesListBean.getPId(), position);
                break;
            default:
                break;
        }

    }

    public void jumpDetail(String url, int postion) {
        RouterManager.get(this).routeBy(this, url);
    }

    /**
     * Uses the presenter's saved items while mPage does not pass the saved page. Example: with
     * page 2 saved, a first call with mPage 1 restores and sets mPage to 2; the next load-more
     * makes mPage 3, which is above 2, so page 3 is requested. A request always clears
     * isRestoreData.
     */
    private void initDataList() {
        if (mPresenter.getmSaveZmesMultiItem() != null
                && mPresenter.getmSaveZmesMultiItem().size() > 0
                && mPage <= mPresenter.getmCurrentPage()) {
            mPage = mPresenter.getmCurrentPage();
            isRestoreData = true;
            showZmesList(mPresenter.getmSaveZmesMultiItem());
            showOnlyHeader(mPresenter.getmSaveZmesMultiItem().size() == 1
                    &&
                    mPresenter.getmSaveZmesMultiItem().get(0) instanceof ZmesHeaderBean);
            return;
        }
        isRestoreData = false;
        mPresenter.getZmefriendComunity(mPresenter.getmUid(), mPage, mRows);

    }

    @Override
    public void showZmesList(List<ZmesMultiItem> zmesListBeanList) {
        // Load-more is first marked as successful; the empty and short-page branches below turn
        // that into a finished state.
        stopLoadMore(true);
        //首次加载时
        if (mPage == 1) {
            // Page 1 replaces the list; later pages append to mList.
            mList.clear();
        }
        // An empty page 1 shows the no-data view and hides the list. An empty later page rolls
        // mPage back, e.g. a request for page 4 returning nothing leaves mPage at 3, so the next
        // load-more asks for page 4 again. A null list skips both this and the append.
        if (zmesListBeanList != null && zmesListBeanList.size() == 0) {
            /// 数据为空
            stopLoadMore(false);
            if (mPage == 1) {
                if (_mEmptyView != null) {
                    _mEmptyView.setEmptyView(this, "", EmptyType.NO_DATA);
                }
                mRefresh.setVisibility(View.GONE);/// 设置下拉刷新不可见
            } else {
                mPage--;
                toastS(BaseApplication.Companion.getInstance().getString(R.string.club_zmes_load_finish));
                mRefresh.setVisibility(View.VISIBLE);
            }
        } else {
            mRefresh.setVisibility(View.VISIBLE);
            if (_mEmptyView != null) {
                _mEmptyView.resetNormalView();
            }
            if (zmesListBeanList != null) {
                mList.addAll(zmesListBeanList);
                mZmesMineCenterAdapter.setListBeanList(mList);
                // Example: page 3 returns 7 items; 7 is below 20, so load-more is ended without
                // another request.
                if (zmesListBeanList.size() < mRows) {
                    stopLoadMore(false);
                }
            }
        }
        // The adapter's full list and the current page are stored in the presenter, which outlives
        // recreation, for initData and initDataList to restore from.
        mPresenter.saveZmesMultiItem(mZmesMineCenterAdapter.getListBeanList());
        mPresenter.setcurrentPage(mPage);
        mWrapAdapter.notifyDataSetChanged();
        if (isRestoreData) {
            mRv.scrollToPosition(mPresenter.getmScrollPostion());
        }
    }

    @Override
    public void showOnlyHeader(boolean isOnlyHeader) {
        // Toggles the fl_root view, which appears only when the list holds nothing but the header.
        findViewById(R.id.fl_root).setVisibility(isOnlyHeader ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showZmesListError(String msg) {
        mList.clear();
        stopLoadMore(false);
        mRefresh.setVisibility(View.GONE);
        if (_mEmptyView != null) {
            _mEmptyView.setEmptyView(this, "", EmptyType.LOAD_ERROR);
        }
    }

    @Override
    public void onFriendUserInfo(FriendUserInfoBean friendUserInfoBean) {
        mPresenter.setHeaderBean(friendUserInfoBean);
        mTvZmesMineCenterTitle.setText(friendUserInfoBean.getUserName() +
                BaseApplication.Companion.getInstance().getResources()
                        .getString(R.string.club_zmes_mine_center_title));
        initDataList();
    }

    private PtrDefaultHandler mPtrHandler = new PtrDefaultHandler() {

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Pull-to-refresh starts only when the list cannot scroll further up, i.e. it is at
            // the top.
            return !mRv.canScrollVertically(-1);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            mPage = 1;
            reLoadData();
            // The header is closed as soon as reLoadData returns, not when the page result
            // arrives.
            frame.refreshComplete();
        }
    };

    /***
     * 设置刷新状态
     */
    private void stopLoadMore(boolean isSuccess) {
        mRefresh.loadMoreComplete(isSuccess);
    }

    private OnLoadMoreListener mLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void loadMore() {
            // The next page is requested with the presenter told not to add the header first,
            // unlike reLoadData.
            mPage++;
            mPresenter.setAddHeadFrist(false);
            initDataList();

        }
    };

    @Override
    public void setOnClickEmptyErrorListener(EmptyType emptyType) {
        mList.clear();
        reLoadData();
    }

    /**
     * Starts over from page 1 with the header added first. The presenter's saved data is cleared
     * before initDataList checks it for a restore.
     */
    private void reLoadData() {
        mPage = 1;
        mPresenter.setAddHeadFrist(true);
        mPresenter.clearSaveData();
        initDataList();
    }

    @Override
    public void showZmesPraiseSuccess(String message, int position) {
        // position indexes the adapter's own list, the same list item actions report positions
        // from. Only a ZmesListBean is updated locally: marked liked and its count raised by one.
        ZmesMultiItem zmesMultiItem = (ZmesMultiItem) mZmesMineCenterAdapter.getListBeanList().get(position);

        if (zmesMultiItem instanceof ZmesListBean) {
            ZmesListBean zmesListBean = (ZmesListBean) zmesMultiItem;
            zmesListBean.setHasPraised();
            zmesListBean.setPraises(zmesListBean.getPraises() + 1);

            // Broadcasts the like for the post id, tagged with this activity's hashCode, which is
            // the same string getPageTage returns.
            PostUpdateSender.INSTANCE.send(this,
                    zmesListBean.getPId(), "LIKE",
                    String.valueOf(hashCode()));

        }
        mWrapAdapter.notifyDataSetChanged();


    }

    @Override
    public void showZmesPraiseError(String msg) {
        ToastUtil.toastL(BaseApplication.Companion.getInstance(), msg);
    }

    /**
     * Registration is skipped once the activity is finishing. The receiver works on the adapter's
     * live list and redraws changed rows through the wrapper; deletes are ignored here. onDestroy
     * unregisters it through LocalBroadcastManager.
     */
    private void registerReceiver() {
        if (isActivityFinished()) {
            return;
        }

        PostUpdateReceiver.register(this, mPostUpdateReceiver = new PostUpdateReceiver<ZmesMultiItem>() {
            @Override
            public String getPageTage() {
                return String.valueOf(ZmesMineCenterActivity.this.hashCode());
            }

            @Override
            public void triggerDelete(int position, ZmesListBean zmesListBean) {

            }

            @Override
            public List<ZmesMultiItem> getListBeanList() {
                return mZmesMineCenterAdapter.getListBeanList();
            }

            @Override
            public void applyChanged(int position) {
                mWrapAdapter.notifyItemChanged(position);
            }

            @Override
            public void triggerRefreshReplyCount(int position, int replyCount, ZmesListBean zmesListBean) {
                // The reply count is written into the bean in the list before the row is redrawn.
                zmesListBean.setReplies(replyCount);
                mWrapAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    public void jumpDetail(ZmesListBean zmesListBean, int postion) {
        ZmeDetailActivity.open(this, zmesListBean);
    }

    @Override
    protected void onDestroy() {
        // The pending login subscription and the post-update receiver are both released here so
        // neither calls back into a destroyed activity.
        super.onDestroy();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mPostUpdateReceiver != null) {
            LocalBroadcastManager.getInstance(this).
                    unregisterReceiver(mPostUpdateReceiver);
        }
    }

    /**
     * Zmes分享
     */
    @Override
    public void jumpShareAction(ZmesListBean zmesListBean, int postion) {
        // Nothing is shared once the activity is closing or when no post is given. The first
        // image, if any, becomes the share image, otherwise an empty string, and the post content
        // is passed as both title and description.
        if (isActivityFinished()) {
            return;
        }
        if (zmesListBean == null) {
            return;
        }
        String shareImageUrl = "";
        if (zmesListBean.getImgList() != null && !zmesListBean.getImgList().isEmpty()) {
            shareImageUrl = zmesListBean.getImgList().get(0);

        }
        WeiChatShareUtils.getInstance()
                .shareWeichat(this, true,
                        zmesListBean.getContent(),
                        zmesListBean.getContent(),
                        shareImageUrl,
                        zmesListBean.getUrl(), zmesListBean.getPId(), "Post");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // New intents and activity results are forwarded to ShareUtil so it can handle the share
        // result.
        ShareUtil.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareUtil.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs only when CommonData reports get-help support; any exception from the platform call is
     * logged and the screen keeps its default corners.
     */
    private void setRoundedCorners() {
        try {
            if (CommonData.getInstance().isSupportGetHelp()) {
                SemView.semSetRoundedCorners(getWindow().getDecorView(), 0);
            }
        } catch (Exception t) {
            SCareLog.e(t.toString());
        }
    }
}
