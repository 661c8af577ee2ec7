/*
 * Shows one forum's post list, paged 20 rows at a time, with optional topic tabs, a
 * pull-to-refresh header, load-more paging, a fading go-to-top button and a compose button.
 * initView wires the views and listeners, and initData asks the presenter for page 1. The
 * presenter answers through showData or getEvaluationOrDiscussionDataError. Every request path
 * reads the shared fields page, isAdd and mTopicsPosition: pull-to-refresh, load-more, tab
 * selection and the empty-view retry. The first showData call builds the adapter and tabs; later
 * calls append or replace rows depending on isAdd.
 */
package com.samsung.android.voc.club.ui.osbeta.forum;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RouterUtil;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.ui.osbeta.mine.search.OSSearchActivity;
import com.samsung.android.voc.club.ui.osbeta.mycommunity.OSMyCommunityActivity;
import com.samsung.android.voc.club.ui.osbeta.post.OSPostMainActivity;
import com.samsung.android.voc.club.utils.IntentUtils;
import com.samsung.android.voc.club.utils.RecyclerViewNoBugLinearLayoutManager;
import com.samsung.android.voc.club.weidget.mycommunity.AvatarView;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.loadmore.OnLoadMoreListener;
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper;
import com.samsung.android.voc.common.data.config.osbeta.OsBetaData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view and as the retry handler of the empty view; onClick serves every
 * clickable header view.
 */
public class OSForumListActivity extends BaseMvpActivity<OSForumListPresenter> implements OSForumListContact.IView, OnEmptyClickListener {
    /**
     * Set in getPresenter and used for every list request.
     */
    private OSForumListPresenter mPresenter;
    private RecyclerView mRecyclerView;
    private PtrClassicFrameLayout mRefreshLayout;
    private RecyclerViewNoBugLinearLayoutManager mLinearLayoutManager;
    private HeaderAndFooterWrapper wrapAdapter;
    private OSForumListAdapter mAdapter;
    private TabLayout mTopicsTabLayout;
    private ImageView mCollectionImage, ivUserAvatarNologin, mGoToTop;
    private AvatarView ivUserAvatar;
    private TextView mTitle, tvUserName;
    private EmptyView mEmptyView;
    private RelativeLayout rl_club_activity_forum_list_first;
    private Animation mFadeInAnim, mFadeOutAnim;
    /**
     * Topic tabs in the same order as the tab layout, so a tab index maps straight to a topic
     * here.
     */
    private List<OSForumListBean.TopicsBean> mTopics = new ArrayList<>();
    private OSForumListBean mData = new OSForumListBean();
    /**
     * Page size; a response shorter than this marks the last page.
     */
    private static final int ROWS = 20;
    /**
     * page is the 1-based page to request next. mTopicsPosition holds a topic's TId rather than a
     * tab index, with 0 meaning all topics.
     */
    private int page, mTopicsPosition = 0;
    /**
     * True while an append for a new page is pending; it keeps a repeated load-more from skipping
     * a page and tells showData to append rather than replace.
     */
    private boolean isAdd = false;
    LinearLayout mLlayout;
    /**
     * The list the adapter shows; showData appends to it or clears and refills it.
     */
    List<OSForumListBean.ListBean> mListInfo = new ArrayList<>();
    private String mTopicsSelect, forumTitle;
    /**
     * When true, the next tab select or reselect event is swallowed once, so a tab chosen from
     * code does not trigger a second fetch.
     */
    private boolean isRefre = false;
    /**
     * Index of the selected tab, used to restore the selection after the first load.
     */
    private int firstTabPostiont = 0;
    private FloatingActionButton floatingActionButton;
    /**
     * Becomes true in showData once a logged-in user with user info is found. Until then
     * hideLoading leaves the empty view as it is, and the compose button does nothing.
     */
    private boolean isLogin = false;
    /**
     * Read from the beta configuration on each compose click: 1 opens the composer, while 0, 2 and
     * any other value each show their own toast.
     */
    private int mTesterStatus = 0;
    private Handler mHandler = new Handler();
    /**
     * Fades the go-to-top button out; built in initGoToTop, and the scroll listener posts it again
     * after each scroll.
     */
    private Runnable mRunnableFt;

    private PtrDefaultHandler ptrHandler = new PtrDefaultHandler() {
        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // A pull starts a refresh only when the list cannot scroll further up, which means it
            // is already at its top.
            return !mRecyclerView.canScrollVertically(-1);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // A refresh always reloads page 1 and drops any pending append, so showData will
            // replace the list.
            page = 1;
            isAdd = false;
            mPresenter.getOSForumListData(mTopicsPosition, page, 20);
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void loadMore() {
            // Moves page forward only when no append is pending. Example: page 1, load-more sets
            // page 2 and isAdd true; if that request fails and load-more runs again, page stays 2
            // instead of jumping to 3.
            if (!isAdd) {
                page += 1;
                isAdd = true;
            }
            mPresenter.getOSForumListData(mTopicsPosition, page, 20);
        }
    };
    private Disposable mDisposable;

    @Override
    protected OSForumListPresenter getPresenter() {
        // Keeps its own reference to the new presenter and registers it with the base class before
        // handing it back.
        mPresenter = new OSForumListPresenter();
        addToPresenters(mPresenter);
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_os_activity_forum_list;
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(null);
        setAutoLogin(true);
        // Starts on the "all" topic, whose id is 0, with the matching label.
        mTopicsPosition = 0;
        mTopicsSelect = getString(R.string.club_forumlist_all);

        ivUserAvatar = findViewById(R.id.iv_user_avatar);
        ivUserAvatarNologin = findViewById(R.id.iv_user_avatar_nologin);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        ivUserAvatar.setOnClickListener(this);
        tvUserName.setOnClickListener(this);
        findViewById(R.id.iv_club_os_activity_forum_list_finish).setOnClickListener(this);
        mGoToTop = findViewById(R.id.go_to_top);
        mTitle = findViewById(R.id.tv_club_os_activity_forum_list_title);
        mTitle.setOnClickListener(this);
        mCollectionImage = findViewById(R.id.iv_club_os_activity_forum_list_collect);
        mCollectionImage.setOnClickListener(this);
        findViewById(R.id.iv_club_os_activity_forum_list_search).setOnClickListener(this);
        mTopicsTabLayout = findViewById(R.id.tab_club_os_activity_forum_list_first_title);
        floatingActionButton = findViewById(R.id.os_forum_list_fab);
        floatingActionButton.setOnClickListener(this);
        ViewCompat.setBackgroundTintList(floatingActionButton, getResources().getColorStateList(R.color.sub_fab_bg, null));
        mRefreshLayout = findViewById(R.id.club_os_activity_forum_list_refreshLayout);
        // Load-more stays off until the first page has arrived; showData turns it on.
        mRefreshLayout.setLoadMoreEnable(false);
        mRefreshLayout.setPtrHandler(ptrHandler);
        mRefreshLayout.setOnLoadMoreListener(loadMoreListener);
        mRecyclerView = findViewById(R.id.rv_club_os_activity_forum_list);
        mLinearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        rl_club_activity_forum_list_first = findViewById(R.id.rl_club_os_activity_forum_list_first);
        mEmptyView = new EmptyView(this, rl_club_activity_forum_list_first);
        mLlayout = findViewById(R.id.ll_club_os_activity_forum_list);
        // The loading view covers the list until the first response reaches showData or the error
        // path.
        mEmptyView.showLoadingView();
        UsabilityLogger.pageLog("SBT3");
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onScrollStateChanged(RecyclerView mRecyclerView, int newState) {
                super.onScrollStateChanged(mRecyclerView, newState);
                if (mLinearLayoutManager == null) {
                    return;
                }
                // Looks at the first visible child, not adapter position 0.
                View topChildView = mRecyclerView.getLayoutManager().getChildAt(0);
                if (topChildView == null)
                    return;
                int firstItemPosition = 0;
                // With firstItemPosition fixed at 0, the offset is just minus the child's top.
                // Example: top at -30 gives 30, which shows the button; a child flush at 0 gives
                // 0.
                int topChildOffset = topChildView.getHeight() * firstItemPosition - topChildView.getTop();
                if (topChildOffset != 0) {
                    if (mGoToTop.getVisibility() == View.GONE) {
                        mGoToTop.setVisibility(View.VISIBLE);
                    }
                    mHandler.removeCallbacks(mRunnableFt);
                    // Restarts a 2500 ms countdown on each scroll, so the button fades out only
                    // after scrolling has stopped for that long.
                    mHandler.postDelayed(mRunnableFt, 2500);
                } else if (topChildOffset == 0) {
                    // Hides the button at once only if it is fully opaque, so a fade that is
                    // already running can finish on its own.
                    if (mGoToTop.getVisibility() == View.VISIBLE && mGoToTop.getAlpha() == 1) {
                        mGoToTop.setVisibility(View.GONE);
                        mHandler.removeCallbacks(mRunnableFt);
                    }
                }
            }
        });
        initGoToTop();
    }

    public void initGoToTop() {
        mFadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        mFadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        mFadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                SCareLog.d("OSForumListActivity->onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The fade-out ends with the button hidden, so a later scroll has to make it
                // visible again.
                mGoToTop.setVisibility(View.GONE);
                SCareLog.d("OSForumListActivity->onAnimationEnd");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                SCareLog.d("OSForumListActivity->onAnimationRepeat");
            }
        });
        mGoToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls back at a slower speed, then hides the button right away instead of
                // waiting for the fade.
                mLinearLayoutManager.setSpeedSlow();
                mRecyclerView.smoothScrollToPosition(0);
                mGoToTop.setVisibility(View.GONE);
            }
        });
        mRunnableFt = new Runnable() {
            @Override
            public void run() {
                // The fade runs only while the activity is alive, because the runnable may fire
                // after it has started closing.
                if (!isActivityFinished()) {
                    if (mFadeOutAnim != null) {
                        mGoToTop.startAnimation(mFadeOutAnim);
                    }
                }
            }
        };
    }

    public boolean isActivityFinished() {
        // True once finish() has been called or the activity has been destroyed.
        return isFinishing() || isDestroyed();
    }

    @Override
    protected void initListener() {

    }

    private void login() {
        // Opens the login screen and subscribes on the bus right away, so a status posted while
        // that screen is open reaches this activity.
        startActivity(new Intent(this, LoginActivity.class));
        // Waits for a login status string on the bus. "loginSuccess" reloads the list and
        // "loginFail" shows the no-login empty view; either ends the wait, other strings do not.
        mDisposable = RxBus.getDefault().toObservable(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String loginStatus) {
                        if (null != loginStatus) {
                            if (loginStatus.equals("loginSuccess")) {
                                initData();
                            } else if (loginStatus.equals("loginFail")) {
                                mEmptyView.setEmptyView(OSForumListActivity.this, "", EmptyType.NO_LOGIN);
                            } else {
                                return;
                            }
                        }
                        // A null status, like either handled status, ends the subscription; only
                        // unknown strings return above and keep waiting.
                        if (mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                    }
                });
    }

    public void stopLoadMore(boolean isLoadMoreComplete) {
        // Passes the flag straight through: true allows more pages, false marks the end.
        mRefreshLayout.loadMoreComplete(isLoadMoreComplete);
    }

    @Override
    protected void initData() {
        // Resets to page 1 for the current topic and shows the loading view; the result goes to
        // showData.
        page = 1;
        showLoading();
        mPresenter.getOSForumListData(mTopicsPosition, page, ROWS);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_club_os_activity_forum_list_finish) {
            finish();
        } else if (i == R.id.iv_club_os_activity_forum_list_search) {
            IntentUtils.get().goActivity(this, OSSearchActivity.class);
        } else if (i == R.id.os_forum_list_fab) {
            // Without a login the compose button silently does nothing.
            if (isLogin) {
                // Refreshes the tester status from the current configuration on each click; if no
                // beta data is present, the last known value is used.
                OsBetaData mData = ConfigurationDataManager.getInstance().getBetaData();
                if (mData != null) {
                    mTesterStatus = mData.getTesterStatus();
                }
                if (mTesterStatus == 0) {
                    ToastUtil.show(this, "非beta用户无法发帖", 0);
                } else if (mTesterStatus == 1) {
                    // Hands the composer the selected topic's title and TId and the forum title,
                    // so a new post starts in the current topic.
                    Intent intent = new Intent(this, OSPostMainActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("topicsTitle", mTopicsSelect);
                    bundle.putInt("topicsTID", mTopicsPosition);
                    bundle.putString("forumTitle", forumTitle);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    UsabilityLogger.eventLog("SBT3", "EBT14");
                } else if (mTesterStatus == 2) {
                    ToastUtil.show(this, "您已退出 One UI Beta 版本计划，如需使用此功能，请重新注册OS Beta", 0);
                } else {
                    ToastUtil.show(this, "已过期的beta项目用户无法发帖", 0);
                }
            }
        } else if (i == R.id.iv_user_avatar || i == R.id.tv_user_name || i == R.id.iv_user_level) {
            // Opens the user's community page only when a logged-in user bean is present.
            if (LoginUtils.isLogin() && LoginUtils.getmUserBean() != null) {
                IntentUtils.get().goActivity(this, OSMyCommunityActivity.class);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showLoading() {
        // Hides the list only after the adapter exists; before the first load there is nothing to
        // hide.
        if (mRecyclerView != null && mAdapter != null) {
            mRecyclerView.setVisibility(View.INVISIBLE);
        }
        mEmptyView.showLoadingView();
    }

    @Override
    public void showLoading(String msg) {
        toastS(msg);
    }

    @Override
    public void hideLoading() {
        // Before login the empty view is left alone, because it may be showing the login prompt.
        if (isLogin) {
            mEmptyView.resetNormalView();
        }
    }

    public void routeBy(OSForumListBean.ListBean info) {
        RouterManager routerManager = RouterManager.get(this);
        // Adds the beta URL parameter to the post URL before routing, which then picks the
        // destination screen.
        routerManager.routeBy(this, RouterUtil.addOSbetaURLParam(info.getPostUrl()));
    }

    @Override
    public void showData(ResponseData<OSForumListBean> data) {
        // Makes the list visible again if showLoading or the error path hid it.
        if (mRecyclerView.getVisibility() == View.INVISIBLE) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        // The first response is shown only when a logged-in user with user info exists; otherwise
        // login starts and the data is dropped until a successful login reloads it through
        // initData.
        if (!isLogin) {
            UserLoginBean mUserBean = LoginUtils.getmUserBean();
            boolean mUserBeanOk = LoginUtils.isLogin() && null != mUserBean && null != mUserBean.getUserinfo();
            if (!mUserBeanOk) {
                login();
                return;
            } else {
                ivUserAvatarNologin.setVisibility(View.GONE);
                ivUserAvatar.setVisibility(View.VISIBLE);
                // Shortens long names. Example: a 15-character name becomes its first 11
                // characters plus "..."; a 12-character name is shown whole.
                if (!TextUtils.isEmpty(mUserBean.getUserinfo().getUserName()) && mUserBean.getUserinfo().getUserName().length() > 12) {
                    tvUserName.setText(mUserBean.getUserinfo().getUserName().substring(0, 11) + "...");
                } else {
                    tvUserName.setText(mUserBean.getUserinfo().getUserName());
                }
                ivUserAvatar.show(mUserBean.getUserinfo().getAvatar(), mUserBean.getUserinfo().getAvatarBg());
                isLogin = true;
                mEmptyView.resetNormalView();
            }
        }
        // The first successful response builds the adapter, the title and the tabs; later
        // responses only update the rows.
        if (null == mAdapter) {
            if (null != data.getData().getTitle() && data.getData().getTitle().length() > 0) {
                forumTitle = data.getData().getTitle();
                mTitle.setText(forumTitle);
            }
            mLlayout.setVisibility(View.VISIBLE);
            // On this screen the title and collect icon are made inactive and the icon is hidden.
            mTitle.setClickable(false);
            mCollectionImage.setClickable(false);
            mCollectionImage.setVisibility(View.GONE);
            mData = data.getData();
            if (mData.getList() != null) {
                mListInfo.addAll(mData.getList());
            }
            if (mData.getTopics() != null) {
                mTopics = mData.getTopics();
            }
            mAdapter = new OSForumListAdapter(mListInfo, this);
            wrapAdapter = new HeaderAndFooterWrapper(OSForumListActivity.this.mAdapter);
            mRecyclerView.setAdapter(wrapAdapter);
            // Tabs are built and given a 50 dp bar with a 6 dp bottom margin only when there is
            // more than one topic.
            if (mTopics.size() > 1) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.dp2px(getBaseContext(), 50));
                params.setMargins(0, 0, 0, DeviceUtil.dp2px(getBaseContext(), 6));
                mLlayout.setLayoutParams(params);
                setListTitle();
                // The tab whose title matches the header title is selected before the listener is
                // attached in TitleSelect, so this selection fetches nothing.
                if (mTopicsPosition != 0) {
                    int count = mTopics.size();
                    for (int i = 0; i < count; i++) {
                        if (mTitle.getText().equals(mTopics.get(i).getTitle())) {
                            mTopicsTabLayout.getTabAt(i).select();
                            mTopicsSelect = mTopics.get(i).getTitle();
                            firstTabPostiont = i;
                            break;
                        }
                    }
                }
            }
            mRefreshLayout.setLoadMoreEnable(true);
            TitleSelect();
            // A non-first tab is selected again 50 ms later with isRefre set, so the resulting
            // select or reselect event is swallowed rather than fetching again.
            if (firstTabPostiont != 0) {
                isRefre = true;
                mTopicsTabLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTopicsTabLayout.getTabAt(firstTabPostiont).select();
                    }
                }, 50);
            }
        } else {
            mData = data.getData();
            // A pending load-more appends the new page and clears the flag; a refresh, tab change
            // or first page replaces the whole list.
            if (isAdd) {
                mListInfo.addAll(data.getData().getList());
                mAdapter.setmData(mListInfo);
                wrapAdapter.notifyDataSetChanged();
                isAdd = false;
            } else {
                mListInfo.clear();
                mListInfo.addAll(data.getData().getList());
                if (mListInfo.size() > 0) {
                    mAdapter.setmData(mListInfo);
                    wrapAdapter.notifyDataSetChanged();
                    // After a replacement the list jumps back to its top so new content starts in
                    // view.
                    mRecyclerView.scrollToPosition(0);
                } else {
                    mAdapter.setmData(mListInfo);
                    wrapAdapter.notifyDataSetChanged();
                }
            }
        }
        // An empty first page shows the no-data view. A page shorter than ROWS ends paging. A full
        // page keeps load-more open. Example: 20 rows allow another page, 7 rows end it.
        if (data.getData().getList().size() == 0 && page == 1) {
            getEvaluationOrDiscussionDataError("");
        } else if (data.getData().getList().size() < ROWS) {
            isAdd = false;
            stopLoadMore(false);
            hideLoading();
        } else {
            mRefreshLayout.setLoadMoreEnable(true);
            stopLoadMore(true);
            hideLoading();
        }
    }

    public void setListTitle() {
        // Adds one custom tab for each topic, in topic order, so tab index i matches mTopics index
        // i.
        int mSize = mTopics.size();
        if (mSize != 0) {
            for (int i = 0; i < mSize; i++) {
                mTopicsTabLayout.addTab(mTopicsTabLayout.newTab().setCustomView(getTabView(mTopics.get(i).getTitle())));
            }
        }
    }

    private View getTabView(String name) {
        // Inflated without a parent, so the tab layout supplies the layout params when the tab is
        // added.
        View view = LayoutInflater.from(this).inflate(R.layout.club_tab_item_view2, null);
        TextView tv = view.findViewById(R.id.club_tab_item_content);
        tv.setText(name);
        return view;
    }

    /**
     * Tab选择监听
     */
    public void TitleSelect() {
        mTopicsTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Consumes the flag set in showData and skips the fetch for this one programmatic
                // selection.
                if (isRefre) {
                    isRefre = false;
                    return;
                }
                // With one topic or none, the topic id and label stay as they are and only the tab
                // index is stored.
                if (mTopics.size() > 1) {
                    // Requests use the topic's TId, not the tab index.
                    mTopicsPosition = mTopics.get(tab.getPosition()).getTId();
                    mTopicsSelect = mTopics.get(tab.getPosition()).getTitle();
                }
                firstTabPostiont = tab.getPosition();
                page = 1;
                isAdd = false;
                showLoading();
                mPresenter.getOSForumListData(mTopicsPosition, page, ROWS);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab reloads page 1 of the same topic, unless the flag is
                // set.
                if (isRefre) {
                    isRefre = false;
                    return;
                }
                page = 1;
                isAdd = false;
                showLoading();
                mPresenter.getOSForumListData(mTopicsPosition, page, ROWS);
            }
        });
    }

    @Override
    public void getEvaluationOrDiscussionDataError(String errorMsg) {
        // Ends any running refresh, hides the list and turns off load-more until a later full page
        // turns it back on.
        stopRefresh();
        mRecyclerView.setVisibility(View.INVISIBLE);
        mRefreshLayout.setLoadMoreEnable(false);
        // An empty message means there was no data and shows the no-data view; any other message
        // is shown with the load-error view.
        if (errorMsg.equals("")) {
            mEmptyView.setEmptyView(this, "", EmptyType.NO_DATA);
        } else {
            mEmptyView.setEmptyView(this, errorMsg, EmptyType.LOAD_ERROR);
        }
    }

    @Override
    public void stopRefresh() {
        mRefreshLayout.refreshComplete();
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType mEmptyType) {
        // During a pending append, retry asks for the same page again. Otherwise it asks for page
        // `page` with ROWS times page rows. Example: page 3 requests 60 rows.
        if (isAdd) {
            mPresenter.getOSForumListData(mTopicsPosition, page, ROWS);
        } else {
            mPresenter.getOSForumListData(mTopicsPosition, page, ROWS * page);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disposes the login subscription on stop when the disposable check passes.
        if (null != mDisposable && mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
