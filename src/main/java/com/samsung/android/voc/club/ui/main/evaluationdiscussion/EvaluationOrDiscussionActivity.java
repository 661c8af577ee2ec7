/*
 * Shows a paged, pull-to-refresh list of forum posts for one of two sections, chosen by the
 * page-name extra, and filtered by a phone product and a sort choice. Pulling down, loading more,
 * picking a phone or sort tab, or tapping retry each resets or advances mPage and then calls
 * getForumList, which builds the request map and hands it to the presenter. The presenter answers
 * through the IView callbacks, which merge results into mForumList and drive the refresh layout
 * and the empty view. Like and collection toggles also go through the presenter, while local
 * broadcasts from other screens patch those flags by post id. Filter state, loaded posts and the
 * last error are saved to the instance bundle and read back in onCreate, so initData can replay
 * them instead of fetching.
 */
package com.samsung.android.voc.club.ui.main.evaluationdiscussion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.KLog;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.BaseMvpActivity;
import com.samsung.android.voc.club.common.base.BasePresenter;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.push.PushType;
import com.samsung.android.voc.club.fab.FabManager;
import com.samsung.android.voc.club.fab.SignFabIem;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.hybird.base.BlueToastUtil;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.bean.forum.ForumListBean.ListBean;
import com.samsung.android.voc.club.bean.forum.ForumListBean.PosttypeBean;
import com.samsung.android.voc.club.ui.main.evaluationdiscussion.PhoneProductSeriesBean.PhoneBean;
import com.samsung.android.voc.club.ui.main.forum.widget.PhoneTypeSpinner;
import com.samsung.android.voc.club.ui.main.forum.widget.SortingSpinner;
import com.samsung.android.voc.club.ui.main.menu.ForumAdapter;
import com.samsung.android.voc.club.ui.msg.MessageManager;
import com.samsung.android.voc.club.ui.msg.MsgActivity;
import com.samsung.android.voc.club.ui.search.NewSearchActivity;
import com.samsung.android.voc.club.utils.IntentUtils;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.club.weidget.home.MyStaggerGrildLayoutManager;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.loadmore.OnLoadMoreListener;
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper;
import com.samsung.android.voc.club.widget.HomeFloatingActionButton;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.ActivityUtils;
import com.samsung.android.voc.common.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EvaluationOrDiscussionActivity extends BaseMvpActivity implements EvaluationOrDiscussionContract.IView, OnEmptyClickListener, ForumAdapter.ForumAdapterListener {
    private ForumAdapter adapterForum;
    private HomeFloatingActionButton fab;
    /**
     * True while the floating button menu is expanded, as reported by its open listener; while it
     * is true, back closes the menu instead of finishing the activity.
     */
    private boolean fabOpen;
    private SingleBtnDialog mCancelCollectedDialog;
    private EmptyView mEmptyView;
    /**
     * Title of the chosen phone product, shown in the category label and passed to the floating
     * button's data; it is saved and restored with the instance state.
     */
    private String mFirstString;
    private FrameLayout mFlMsg;
    private ImageView mGototop;
    private ImageView mIvBack;
    private ImageView mIvCategory;
    private ImageView mIvMsgDot;
    private ImageView mIvSearch;
    /**
     * Adapter position of the first visible child, updated on every scroll state change; a full
     * first-page reload scrolls back to it, and it survives recreation.
     */
    private int mLastPosition;
    private MyStaggerGrildLayoutManager mMyStaggerGridLayoutManager;
    private String mPageName;
    private PhoneTypeSpinner mPhoneTypeSpinner;
    private EvaluationOrDiscussionPresenter mPresenter;
    private Disposable mPushMessage;
    private PtrClassicFrameLayout mRefreshLayout;
    private Runnable mRunnableFadeOut;
    private SortingSpinner mSortingSpinner;
    private TextView mTvCategory;
    private TextView mTvHeadTitle;
    private TextView mTvSortBy;
    private RelativeLayout rl_list_evaluation_discussion;
    private RecyclerView rv_forum;
    private HeaderAndFooterWrapper wrapAdapter;
    /**
     * Set once the user picks a sort tab, so a recreated activity restores the sort label from
     * thirdTablayoutposition instead of keeping the layout's default text.
     */
    private boolean isSortingTabSelected = false;
    private List<PhoneProductSeriesBean> mPhoneList = new ArrayList();
    /**
     * Single backing list for the adapter; every update path mutates this list in place and then
     * hands it to the adapter again.
     */
    private List<ListBean> mForumList = new ArrayList();
    /**
     * Stays empty until the first response that has posts; while it is empty, the page header
     * fields are copied into darkSavaData.
     */
    private List<PosttypeBean> mPostTypeList = new ArrayList();
    /**
     * One-based page to request. Refresh and filter changes reset it to 1, load more advances it,
     * and an empty later page steps it back.
     */
    private int mPage = 1;
    /**
     * True while a load-more request is pending or must be retried; loadMore advances mPage only
     * when it is false.
     */
    private boolean mIsPullDown = false;
    /**
     * Phone product id sent as PTId; it stays -1 until a phone is picked in the spinner.
     */
    private int PTID = -1;
    private int forumTopic = 0;
    /**
     * OrderType and PostTyp are set together by the sort spinner: each choice sets one of them and
     * returns the other to its neutral value ("" or 0).
     */
    private String OrderType = "";
    private int PostTyp = 0;
    private String mWhere = "";
    private boolean isOpen = false;
    /**
     * Tab indexes handed to the sort popup when it opens; both are saved and restored with the
     * instance state.
     */
    private int secondTablayoutposition = 0;
    private int thirdTablayoutposition = 0;
    /**
     * Usability log codes picked in initView from the page name; eventName is logged again when
     * the search icon is tapped.
     */
    String pageName = "";
    String eventName = "";
    private Handler mHandler = new Handler();
    /**
     * True on a fresh launch. onCreate clears it when there is saved state, which makes initData
     * replay the saved data instead of requesting it.
     */
    private boolean NEEDATA = true;
    /**
     * Copy of the latest list and page header that onSaveInstanceState writes out. Its list is set
     * to null on a load error, and initData reads that as the error case.
     */
    private ForumPageBean darkSavaData = new ForumPageBean();
    /**
     * Last load error message; it is saved so a recreated activity can show the same error view.
     */
    private String errMsg = "";
    /**
     * Whether the adapter collapses the extra top posts. A refresh resets it to true, and
     * onShowMoreTopPost sets it from the adapter.
     */
    private boolean isHiddenMorePost = true;
    private final MessageManager mMessageManager = new MessageManager();
    /**
     * Applies like and collection changes made on other screens. Each broadcast carries a post id
     * and the new flag, and the matching loaded post is updated by id. The id extra goes through
     * Integer.parseInt, so it must be a decimal integer string.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                String action = intent.getAction();
                String postId;
                boolean isPraised;
                boolean isCollected;
                switch (action) {
                    case "key_praise_update_action":
                        postId = intent.getStringExtra("key_post_id");
                        isPraised = intent.getBooleanExtra("key_is_praised", false);
                        EvaluationOrDiscussionActivity.this.updatePostLikeStatusById(Integer.parseInt(postId), isPraised);
                        break;
                    case "key_collection_update_action":
                        postId = intent.getStringExtra("key_post_id");
                        isCollected = intent.getBooleanExtra("key_is_collected", false);
                        EvaluationOrDiscussionActivity.this.updatePostCollectionStatusById(Integer.parseInt(postId), isCollected);
                    default:
                        return;
                }
            }
        }
    };
    /**
     * A pull may start only when the list cannot scroll further up, that is, when it sits at its
     * top. A refresh collapses the top posts again and reloads from page 1.
     */
    private PtrDefaultHandler ptrHandler = new PtrDefaultHandler() {
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            return !EvaluationOrDiscussionActivity.this.rv_forum.canScrollVertically(-1);
        }

        public void onRefreshBegin(PtrFrameLayout frame) {
            if (EvaluationOrDiscussionActivity.this.adapterForum != null) {
                EvaluationOrDiscussionActivity.this.isHiddenMorePost = true;
                EvaluationOrDiscussionActivity.this.adapterForum.setHiddenMorePost(EvaluationOrDiscussionActivity.this.isHiddenMorePost);
            }
            EvaluationOrDiscussionActivity.this.mPage = 1;
            EvaluationOrDiscussionActivity.this.getForumList();
        }
    };
    /**
     * With no request pending, this advances mPage and marks a request as pending; with one
     * already pending, it asks for the same page again. For example, after an error while loading
     * page 3, mIsPullDown is left true, so the next load more requests page 3 again rather than
     * page 4.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        public void loadMore() {
            if (!EvaluationOrDiscussionActivity.this.mIsPullDown) {
                EvaluationOrDiscussionActivity.this.mPage = (EvaluationOrDiscussionActivity.this.mPage + 1);
                EvaluationOrDiscussionActivity.this.mIsPullDown = true;
            }
            EvaluationOrDiscussionActivity.this.getForumList();
        }
    };

    protected int getLayoutId() {
        return R.layout.club_activity_evaluation_disscussion;
    }

    /**
     * Creates the presenter and keeps it in mPresenter for direct calls from this activity. It
     * also registers the presenter through addToPresenters and returns the same instance.
     */
    protected BasePresenter getPresenter() {
        EvaluationOrDiscussionPresenter evaluationOrDiscussionPresenter = new EvaluationOrDiscussionPresenter();
        this.mPresenter = evaluationOrDiscussionPresenter;
        addToPresenters(evaluationOrDiscussionPresenter);
        return this.mPresenter;
    }

    /**
     * Order matters here: findAllId must run first, because the empty view, layout manager,
     * refresh layout and adapters are all built on the views it looks up. Load more starts
     * disabled and is enabled only after a response with posts arrives.
     */
    protected void initView() {
        observerPushMessage();
        getWindow().setBackgroundDrawable(null);
        findAllId();
        this.mEmptyView = new EmptyView(this, this.rl_list_evaluation_discussion);
        initLayoutManager();
        // Item animations are turned off, so the many full notifyDataSetChanged calls redraw rows
        // without animating them.
        this.rv_forum.setItemAnimator(null);
        this.mRefreshLayout.setLoadMoreEnable(false);
        this.mRefreshLayout.setPtrHandler(this.ptrHandler);
        this.mRefreshLayout.setOnLoadMoreListener(this.loadMoreListener);
        this.adapterForum = new ForumAdapter(this, this);
        this.adapterForum.setHiddenMorePost(this.isHiddenMorePost);
        // The post adapter is wrapped in HeaderAndFooterWrapper, and refreshes always notify the
        // wrapper rather than the inner adapter.
        this.wrapAdapter = new HeaderAndFooterWrapper(this.adapterForum);
        this.rv_forum.setAdapter(this.wrapAdapter);
        // The page-name extra picks the section. The origin extra decides which analytics page
        // name sendAnalyticsData and getAnalyticsData report.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.mPageName = extras.getString(CommonConfig.KEY_PAGE, "");
        }
        if (extras != null) {
            this.mWhere = extras.getString(CommonConfig.FORM, "");
        }
        // Only the two known page names set a title and log codes; any other value leaves pageName
        // and eventName as empty strings.
        if (this.mPageName.equals(CommonConfig.PAGE_CLASS_EVALUATION)) {
            this.pageName = "SCMC2";
            this.eventName = "ECMC10";
            UsabilityLogger.pageLog("SCMC2");
            this.mTvHeadTitle.setText(getString(R.string.club_forumlist_review));
        } else if (this.mPageName.equals(CommonConfig.PAGE_CLASS_DISCUSSION)) {
            this.pageName = "SCMC3";
            this.eventName = "ECMC12";
            UsabilityLogger.pageLog("SCMC3");
            this.mTvHeadTitle.setText(getString(R.string.club_forumlist_discussion));
        }
        this.fab = (HomeFloatingActionButton) findViewById(R.id.fab);
        this.fab.setSubFabList(FabManager.getInstance().generateFabList());
        // On each open or close, the stored sign day-of-month is compared with today's. When a day
        // is stored (not -1) and it differs, the sign sub-button gets its sign icon, title and
        // color back. For example, stored 14 and today 15 resets it, while stored 15 leaves it
        // alone. Then the section label and the current phone title are passed to the button.
        this.fab.setOnOpenListener(new HomeFloatingActionButton.OnOpenListener() {
            public void onOpen(boolean isOpen) {
                Time now = new Time();
                now.setToNow();
                int today = now.monthDay;
                int sign = SharedPreferencesUtils.getData(ClubController.getContext(), "club_sign", "club_sign_stat", -1);
                if (!(sign == today || sign == -1)) {
                    SignFabIem.getInstance().icon.set(R.mipmap.club_ic_sign);
                    SignFabIem.getInstance().title.set(R.string.club_home_fab_sign);
                    SignFabIem.getInstance().color_2.set(R.color.fab_bg);
                }
                EventApi.FABButtonClick(EvaluationOrDiscussionActivity.this);
                if (EvaluationOrDiscussionActivity.this.mPageName.equals(CommonConfig.PAGE_CLASS_EVALUATION)) {
                    EvaluationOrDiscussionActivity.this.fab.setFabData(6, "key_domain", EvaluationOrDiscussionActivity.this.mFirstString, "晒机评测", "");
                } else {
                    EvaluationOrDiscussionActivity.this.fab.setFabData(6, "key_domain", EvaluationOrDiscussionActivity.this.mFirstString, "讨论求助", "");
                }
                if (isOpen) {
                    EvaluationOrDiscussionActivity.this.fabOpen = true;
                } else {
                    EvaluationOrDiscussionActivity.this.fabOpen = false;
                }
            }
        });
        // On every scroll state change, this records the top position, shows or hides the
        // go-to-top button, and passes the new state to the floating button.
        this.rv_forum.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                KLog.d("recyclerView", Integer.valueOf(newState));
                if (recyclerView.getLayoutManager() != null) {
                    EvaluationOrDiscussionActivity.this.getPositionAndOffset();
                }
                View firstVisibleItem = EvaluationOrDiscussionActivity.this.mMyStaggerGridLayoutManager.getChildAt(0);
                if (firstVisibleItem != null) {
                    // y works out to the negative of the first child's top offset, so it is 0 only
                    // when that child's top edge sits exactly at the list top. For example, a top
                    // of -120 gives y = 120, and the button is shown.
                    int y = (0 * firstVisibleItem.getHeight()) - firstVisibleItem.getTop();
                    if (y == 0) {
                        // At the top, the button is hidden only when it is visible and fully
                        // opaque, and any pending fade-out is cancelled.
                        if (EvaluationOrDiscussionActivity.this.mGototop.getVisibility() == View.VISIBLE && EvaluationOrDiscussionActivity.this.mGototop.getAlpha() == 1.0f) {
                            EvaluationOrDiscussionActivity.this.mGototop.setVisibility(View.GONE);
                            EvaluationOrDiscussionActivity.this.mHandler.removeCallbacks(EvaluationOrDiscussionActivity.this.mRunnableFadeOut);
                        }
                    } else {
                        if (EvaluationOrDiscussionActivity.this.mGototop.getVisibility() == View.GONE) {
                            EvaluationOrDiscussionActivity.this.mGototop.setVisibility(View.VISIBLE);
                        }
                        // Away from the top, the fade-out is cancelled and posted again, so the
                        // button hides 2500 ms after the last scroll state change.
                        EvaluationOrDiscussionActivity.this.mHandler.removeCallbacks(EvaluationOrDiscussionActivity.this.mRunnableFadeOut);
                        EvaluationOrDiscussionActivity.this.mHandler.postDelayed(EvaluationOrDiscussionActivity.this.mRunnableFadeOut, 2500);
                    }
                }
                if (EvaluationOrDiscussionActivity.this.fab != null) {
                    EvaluationOrDiscussionActivity.this.fab.setScrollingVisibility(newState);
                }
            }
        });
        initGoToTop();
        initPhoneTypeSpinner();
        initSortingSpinner();
        registerReceiver();
    }

    /**
     * Registers with LocalBroadcastManager, so only broadcasts sent inside this app arrive;
     * onDestroy unregisters the receiver.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("key_praise_update_action");
        filter.addAction("key_collection_update_action");
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, filter);
    }

    private void initLayoutManager() {
        this.mMyStaggerGridLayoutManager = new MyStaggerGrildLayoutManager(this, 1, 1);
        // GAP_HANDLING_NONE stops the manager from moving items between spans to fill gaps after
        // scrolling.
        this.mMyStaggerGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        this.mMyStaggerGridLayoutManager.setSpeedSlow();
        this.rv_forum.setLayoutManager(this.mMyStaggerGridLayoutManager);
    }

    /**
     * Reads the layout manager back from the RecyclerView and stores the adapter position of child
     * 0; if no children are attached, mLastPosition keeps its previous value.
     */
    private void getPositionAndOffset() {
        this.mMyStaggerGridLayoutManager = (MyStaggerGrildLayoutManager) this.rv_forum.getLayoutManager();
        if (this.mMyStaggerGridLayoutManager != null) {
            View topView = this.mMyStaggerGridLayoutManager.getChildAt(0);
            if (topView != null) {
                this.mLastPosition = this.mMyStaggerGridLayoutManager.getPosition(topView);
            }
        }
    }

    /**
     * A phone title restored from saved state is shown right away. Picking a phone stores its
     * title and id, returns to page 1, shows the loading view and reloads, then closes the popup.
     */
    private void initPhoneTypeSpinner() {
        if (!StringUtil.isEmpty(this.mFirstString)) {
            this.mTvCategory.setText(this.mFirstString);
        }
        this.mPhoneTypeSpinner = new PhoneTypeSpinner(this);
        this.mPhoneTypeSpinner.setItemClickedListener(new PhoneTypeSpinner.ItemClickedListener() {
            public void onItemClick(PhoneBean phone) {
                EvaluationOrDiscussionActivity.this.mFirstString = phone.getTitle();
                EvaluationOrDiscussionActivity.this.mTvCategory.setText(phone.getTitle());
                EvaluationOrDiscussionActivity.this.PTID = phone.getPTId();
                EvaluationOrDiscussionActivity.this.mPage = 1;
                EvaluationOrDiscussionActivity.this.mEmptyView.showLoadingView();
                EvaluationOrDiscussionActivity.this.getForumList();
                EvaluationOrDiscussionActivity.this.mPhoneTypeSpinner.close();
            }
        });
    }

    /**
     * The four labels are added in the order all, latest, essence, hot, and the listener turns the
     * picked index into request parameters.
     */
    private void initSortingSpinner() {
        this.mSortingSpinner = new SortingSpinner(this, this.mTvSortBy);
        List<String> sdata = new ArrayList();
        sdata.add(getResources().getString(R.string.club_forumlist_all));
        sdata.add(getResources().getString(R.string.club_forumlist_latest));
        sdata.add(getResources().getString(R.string.club_forumlist_Essence));
        sdata.add(getResources().getString(R.string.club_forumlist_Hot_spot));
        this.mSortingSpinner.setSortingData(sdata);
        this.mSortingSpinner.setTabSelectedListener(new SortingSpinner.TabSelectedListener() {
            public void onSortingTabSelected(int position) {
                EvaluationOrDiscussionActivity.this.isSortingTabSelected = true;
                EvaluationOrDiscussionActivity.this.thirdTablayoutposition = position;
                EvaluationOrDiscussionActivity.this.mTvSortBy.setText(EvaluationOrDiscussionActivity.this.mSortingSpinner.getSortingData().get(EvaluationOrDiscussionActivity.this.thirdTablayoutposition));
                // Index mapping: 0 sets no order and PostType 0, 1 sets "last", 3 sets "see", 4
                // and 5 set PostType 4 or 5, and any other index, including 2, sets PostType 1.
                if (position == 0) {
                    EvaluationOrDiscussionActivity.this.OrderType = "";
                    EvaluationOrDiscussionActivity.this.PostTyp = 0;
                } else if (position == 1) {
                    EvaluationOrDiscussionActivity.this.OrderType = "last";
                    EvaluationOrDiscussionActivity.this.PostTyp = 0;
                } else if (position == 3) {
                    EvaluationOrDiscussionActivity.this.OrderType = "see";
                    EvaluationOrDiscussionActivity.this.PostTyp = 0;
                } else if (position == 4) {
                    EvaluationOrDiscussionActivity.this.PostTyp = 4;
                    EvaluationOrDiscussionActivity.this.OrderType = "";
                } else if (position == 5) {
                    EvaluationOrDiscussionActivity.this.PostTyp = 5;
                    EvaluationOrDiscussionActivity.this.OrderType = "";
                } else {
                    EvaluationOrDiscussionActivity.this.PostTyp = 1;
                    EvaluationOrDiscussionActivity.this.OrderType = "";
                }
                // Every sort change reloads from page 1 behind the loading view.
                EvaluationOrDiscussionActivity.this.mEmptyView.showLoadingView();
                EvaluationOrDiscussionActivity.this.mPage = 1;
                EvaluationOrDiscussionActivity.this.getForumList();
                EvaluationOrDiscussionActivity.this.mSortingSpinner.close();
            }

            public void onCategoryTabSelected(int position) {
            }
        });
        // After recreation with a user-picked sort, the label is restored from the saved index.
        if (!this.NEEDATA && this.isSortingTabSelected) {
            this.mTvSortBy.setText(this.mSortingSpinner.getSortingData().get(this.thirdTablayoutposition));
        }
    }

    /**
     * Collapses the floating menu when the activity leaves the foreground.
     */
    protected void onPause() {
        super.onPause();
        if (this.fab != null) {
            this.fab.close();
        }
    }

    /**
     * Saved values are read before super.onCreate, so they are in place before the superclass's
     * onCreate runs. NEEDATA turns false here, which tells initData to replay rather than fetch.
     */
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.NEEDATA = false;
            this.darkSavaData = (ForumPageBean) savedInstanceState.getSerializable("PAGE_DATA");
            this.OrderType = savedInstanceState.getString("O_TYPE");
            this.forumTopic = savedInstanceState.getInt("F_TOPIC");
            this.PTID = savedInstanceState.getInt("PTID");
            this.PostTyp = savedInstanceState.getInt("POST_TYP");
            this.mPage = savedInstanceState.getInt("M_PAGE");
            this.secondTablayoutposition = savedInstanceState.getInt("SECOND_POS");
            this.thirdTablayoutposition = savedInstanceState.getInt("THIRD_POS");
            this.mFirstString = savedInstanceState.getString("FIRST_STRING");
            this.mPhoneList = (List) savedInstanceState.getSerializable("PHONE_LIST");
            this.errMsg = savedInstanceState.getString("ERR_MSG");
            this.isSortingTabSelected = savedInstanceState.getBoolean("IS_SORTING_TAB_SELECTED");
            this.mLastPosition = savedInstanceState.getInt("LAST_POSITION");
            this.isHiddenMorePost = savedInstanceState.getBoolean("IS_HIDDEN_MORE_POST");
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Each key written here must match the key read in onCreate. mPage and mLastPosition go along
     * with the list snapshot, so paging and the scroll position carry over.
     */
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("PAGE_DATA", this.darkSavaData);
        outState.putString("O_TYPE", this.OrderType);
        outState.putInt("F_TOPIC", this.forumTopic);
        outState.putInt("PTID", this.PTID);
        outState.putInt("POST_TYP", this.PostTyp);
        outState.putInt("M_PAGE", this.mPage);
        outState.putInt("SECOND_POS", this.secondTablayoutposition);
        outState.putInt("THIRD_POS", this.thirdTablayoutposition);
        outState.putString("FIRST_STRING", this.mFirstString);
        outState.putSerializable("PHONE_LIST", (Serializable) this.mPhoneList);
        outState.putString("ERR_MSG", this.errMsg);
        outState.putBoolean("IS_SORTING_TAB_SELECTED", this.isSortingTabSelected);
        outState.putInt("LAST_POSITION", this.mLastPosition);
        outState.putBoolean("IS_HIDDEN_MORE_POST", this.isHiddenMorePost);
    }

    /**
     * There are three cases. On a fresh start, it fetches posts and phone products. After
     * recreation with a saved list, it feeds that list and the saved phones back through the
     * normal success callbacks. After recreation whose last load failed (saved list null), it
     * shows the saved error again.
     */
    protected void initData() {
        if (this.NEEDATA) {
            getForumList();
            this.mPresenter.getPhoneProducts();
        } else if (this.darkSavaData.getList() != null) {
            getEvaluationOrDiscussionDataSuccess(this.darkSavaData);
            if (this.mPhoneList != null) {
                getPhoneProductsSuccess(this.mPhoneList);
            }
        } else {
            getEvaluationOrDiscussionDataError(this.errMsg);
        }
    }

    /**
     * Both sections send the same keys with 20 rows per page. Evaluation sends domain "review"
     * with the current forumTopic, and discussion sends domain "discussion" with forumTopic fixed
     * at 0. Every request, including refresh and load more, also logs an analytics page view.
     */
    private void getForumList() {
        HashMap<String, Object> map = new HashMap<>();
        if (this.mPageName.equals(CommonConfig.PAGE_CLASS_EVALUATION)) {
            map.put("forumTopic", Integer.valueOf(this.forumTopic));
            map.put("domain", "review");
            map.put("PTId", Integer.valueOf(this.PTID));
            map.put("OrderType", this.OrderType);
            map.put("PostType", Integer.valueOf(this.PostTyp));
            map.put("page", Integer.valueOf(this.mPage));
            map.put("rows", Integer.valueOf(20));
        } else {
            map.put("forumTopic", Integer.valueOf(0));
            map.put("domain", "discussion");
            map.put("PTId", Integer.valueOf(this.PTID));
            map.put("OrderType", this.OrderType);
            map.put("PostType", Integer.valueOf(this.PostTyp));
            map.put("page", Integer.valueOf(this.mPage));
            map.put("rows", Integer.valueOf(20));
        }
        this.mPresenter.getEvaluationOrDiscussionData(map);
        sendAnalyticsData();
    }

    /**
     * Merges one page of posts into mForumList. The result depends on the page number, whether a
     * load more is pending, and how many items came back, where 20 is a full page.
     */
    public void getEvaluationOrDiscussionDataSuccess(ForumPageBean dataBean) {
        stopRefresh();
        // The list may have been hidden by an error on a later page, so it is made visible again
        // here.
        if (this.rv_forum.getVisibility() == View.INVISIBLE) {
            this.rv_forum.setVisibility(View.VISIBLE);
        }
        // The first response with posts copies the page header into the saved snapshot and enables
        // load more; later responses skip this because mPostTypeList is no longer empty.
        if (this.mPostTypeList.size() == 0 && dataBean.getList() != null && dataBean.getList().size() > 0) {
            this.darkSavaData.setBl(dataBean.isBl());
            this.darkSavaData.setPosttype(dataBean.getPosttype());
            this.darkSavaData.setTitle(dataBean.getTitle());
            this.darkSavaData.setTotal(dataBean.getTotal());
            this.mPostTypeList = dataBean.getPosttype() != null ? dataBean.getPosttype() : new ArrayList();
            if (this.mPostTypeList == null || this.mPostTypeList.isEmpty()) {
                this.mEmptyView.setEmptyView(this, "", EmptyType.NO_DATA);
            }
            this.mRefreshLayout.setLoadMoreEnable(true);
        }
        if (dataBean != null && dataBean.getList() != null) {
            // An empty first page clears the list, shows the no-data view and turns off load more.
            if (dataBean.getList().size() == 0) {
                if (this.mPage == 1) {
                    this.mForumList.clear();
                    this.adapterForum.setListData(this.mForumList);
                    this.wrapAdapter.notifyDataSetChanged();
                    this.mEmptyView.setEmptyView(this, "", EmptyType.NO_DATA);
                    stopRefresh();
                    this.mRefreshLayout.setLoadMoreEnable(false);
                    return;
                }
                // An empty later page steps mPage back and reports no more items. For example, if
                // page 3 comes back empty, mPage goes back to 2, and the next load more asks for
                // page 3 again.
                this.mPage = this.mPage - 1;
                this.mIsPullDown = false;
                stopLoadMore(false);
            } else if (this.mIsPullDown && this.mPage > 1 && dataBean.getList().size() > 19) {
                this.mIsPullDown = false;
                this.mEmptyView.resetNormalView();
                this.mForumList.addAll(dataBean.getList());
                this.adapterForum.setListData(this.mForumList);
                this.wrapAdapter.notifyDataSetChanged();
                this.mRefreshLayout.setLoadMoreEnable(true);
                stopLoadMore(true);
            } else if (dataBean.getList().size() < 20) {
                this.mEmptyView.resetNormalView();
                if (this.mPage == 1) {
                    this.mForumList.clear();
                }
                this.mForumList.addAll(dataBean.getList());
                this.adapterForum.setListData(this.mForumList);
                this.wrapAdapter.notifyDataSetChanged();
                this.mIsPullDown = false;
                stopLoadMore(false);
            } else {
                this.mIsPullDown = false;
                this.mEmptyView.resetNormalView();
                this.mForumList.clear();
                this.mForumList.addAll(dataBean.getList());
                this.adapterForum.setListData(this.mForumList);
                this.adapterForum.setTopPostCount(dataBean.getTopPostCount());
                this.darkSavaData.setTopPostCount(dataBean.getTopPostCount());
                this.wrapAdapter.notifyDataSetChanged();
                this.rv_forum.scrollToPosition(this.mLastPosition);
                this.mRefreshLayout.setLoadMoreEnable(true);
                stopLoadMore(true);
            }
            // The snapshot always points at mForumList itself, so saved state follows every later
            // change to it.
            this.darkSavaData.setList(this.mForumList);
        }
    }

    /**
     * A failed first page empties the list. A failed later page keeps the loaded posts but hides
     * the RecyclerView and leaves mIsPullDown true, so the next load more retries the same page.
     * Either way, load more turns off and the error view shows msg.
     */
    public void getEvaluationOrDiscussionDataError(String msg) {
        this.mEmptyView.resetNormalView();
        this.darkSavaData.setList(null);
        if (this.mPage == 1) {
            this.mForumList.clear();
            this.adapterForum.setListData(this.mForumList);
            this.wrapAdapter.notifyDataSetChanged();
            this.mIsPullDown = false;
        } else {
            this.mIsPullDown = true;
            this.rv_forum.setVisibility(View.INVISIBLE);
        }
        this.mRefreshLayout.setLoadMoreEnable(false);
        this.errMsg = msg;
        this.mEmptyView.setEmptyView(this, msg, EmptyType.LOAD_ERROR);
    }

    /**
     * Keeps the phone series list for saving and for resetPhoneTypeExpandStatus, and fills the
     * spinner with it.
     */
    public void getPhoneProductsSuccess(List<PhoneProductSeriesBean> dataBean) {
        this.mPhoneList = dataBean;
        this.mPhoneTypeSpinner.setData(this.mPhoneList);
    }

    /**
     * In each like and collection callback, the progress dialog from the click handler is stopped
     * first. A success updates the local row at position without reloading; a failure shows the
     * server message, or a fixed string when the message is empty.
     */
    public void praisePostSuccess(PhotoPriseResultBean photoPriseResultBean, int position, boolean isPraise) {
        ProgressDialogUtils.stopLoading();
        updatePostLikeStatus(position, isPraise);
        if (photoPriseResultBean != null && !StringUtil.isEmpty(photoPriseResultBean.getMessage())) {
            BlueToastUtil.show(this, photoPriseResultBean.getMessage());
        }
    }

    public void praisePostError(String msg) {
        ProgressDialogUtils.stopLoading();
        if (StringUtil.isEmpty(msg)) {
            msg = getResources().getString(R.string.club_praise_fail);
        }
        ToastUtil.show(this, msg, 0);
    }

    public void cancelPraisePostSuccess(Object cancelPraiseResult, int position, boolean isPraise) {
        ProgressDialogUtils.stopLoading();
        updatePostLikeStatus(position, isPraise);
        ToastUtil.show(this, getResources().getString(R.string.club_cancel_praise_success), 0);
    }

    public void cancelPraisePostError(String msg) {
        ProgressDialogUtils.stopLoading();
        if (StringUtil.isEmpty(msg)) {
            msg = getResources().getString(R.string.club_cancel_praise_fail);
        }
        ToastUtil.show(this, msg, 0);
    }

    public void collectedPostSuccess(Object collectedResult, int position, boolean isCollected) {
        ProgressDialogUtils.stopLoading();
        updatePostCollectionStatus(position, isCollected);
        ToastUtil.show(this, getResources().getString(R.string.club_collected_success), 0);
    }

    public void collectedPostError(String msg) {
        ProgressDialogUtils.stopLoading();
        if (StringUtil.isEmpty(msg)) {
            msg = getResources().getString(R.string.club_collected_fail);
        }
        ToastUtil.show(this, msg, 0);
    }

    public void cancelCollectedPostSuccess(Object collectedResult, int position, boolean isCollected) {
        ProgressDialogUtils.stopLoading();
        updatePostCollectionStatus(position, isCollected);
        ToastUtil.show(this, getResources().getString(R.string.club_cancel_collected_success), 0);
    }

    public void cancelCollectedPostError(String msg) {
        ProgressDialogUtils.stopLoading();
        if (StringUtil.isEmpty(msg)) {
            msg = getResources().getString(R.string.club_cancel_collected_fail);
        }
        ToastUtil.show(this, msg, 0);
    }

    /**
     * Sets the like flag and moves the count by one, never below 0: unliking a post with 0 likes
     * leaves it at 0. The position must be a valid index into mForumList, or List.get throws
     * IndexOutOfBoundsException.
     */
    public void updatePostLikeStatus(int position, boolean isPraise) {
        ListBean post = this.mForumList.get(position);
        post.setIsPraise(isPraise);
        if (isPraise) {
            post.setPraiseTimes(post.getPraiseTimes() + 1);
        } else {
            post.setPraiseTimes(post.getPraiseTimes() > 0 ? post.getPraiseTimes() - 1 : 0);
        }
        this.mForumList.set(position, post);
        this.adapterForum.setListData(this.mForumList);
        this.wrapAdapter.notifyDataSetChanged();
    }

    /**
     * Linear search by post id; only the first post with that id is updated, and an unknown id
     * changes nothing.
     */
    public void updatePostLikeStatusById(Integer postId, boolean isPraise) {
        for (int i = 0; i < this.mForumList.size(); i++) {
            if (postId.intValue() == this.mForumList.get(i).getPId()) {
                updatePostLikeStatus(i, isPraise);
                return;
            }
        }
    }

    /**
     * Same rule as likes: the collection count moves by one and is clamped at 0 when a collection
     * is removed.
     */
    public void updatePostCollectionStatus(int position, boolean isCollected) {
        ListBean post = this.mForumList.get(position);
        post.setCollected(isCollected);
        if (isCollected) {
            post.setCollections(post.getCollections() + 1);
        } else {
            post.setCollections(post.getCollections() > 0 ? post.getCollections() - 1 : 0);
        }
        this.mForumList.set(position, post);
        this.adapterForum.setListData(this.mForumList);
        this.wrapAdapter.notifyDataSetChanged();
    }

    /**
     * Linear search by post id; only the first match is updated, and an id that is not loaded is
     * ignored.
     */
    public void updatePostCollectionStatusById(Integer postId, boolean isCollected) {
        for (int i = 0; i < this.mForumList.size(); i++) {
            if (postId.intValue() == this.mForumList.get(i).getPId()) {
                updatePostCollectionStatus(i, isCollected);
                return;
            }
        }
    }

    /**
     * Routes header clicks by view id. Before the category popup opens, every phone series is
     * collapsed again. The sort popup opens at the current tab indexes.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.fl_msg) {
            IntentUtils.get().goActivity(this, MsgActivity.class);
        } else if (v.getId() == R.id.iv_head_back) {
            finish();
        } else if (v.getId() == R.id.iv_search) {
            IntentUtils.get().goActivity(this, NewSearchActivity.class);
            UsabilityLogger.eventLog(this.pageName, this.eventName);
        } else if (v.getId() == R.id.tv_category) {
            if (this.mPhoneTypeSpinner != null) {
                resetPhoneTypeExpandStatus();
                this.mPhoneTypeSpinner.showPopupWindow(this.mIvCategory);
            }
        } else if (v.getId() == R.id.tv_sort_by && this.mSortingSpinner != null) {
            this.mSortingSpinner.showPopupWindow(this.secondTablayoutposition, this.thirdTablayoutposition);
        }
    }

    /**
     * Collapses every phone series and reloads the spinner, so the popup always opens folded;
     * nothing happens when no phones are loaded.
     */
    private void resetPhoneTypeExpandStatus() {
        if (this.mPhoneList != null && !this.mPhoneList.isEmpty()) {
            for (PhoneProductSeriesBean dataBean : this.mPhoneList) {
                dataBean.setItemExpanded(false);
            }
            this.mPhoneTypeSpinner.setData(this.mPhoneList);
        }
    }

    public void showLoading() {
    }

    public void showLoading(String msg) {
    }

    /**
     * The presenter's loading indicator maps onto the empty view; the two showLoading methods
     * above leave the screen unchanged.
     */
    public void hideLoading() {
        this.mEmptyView.resetNormalView();
    }

    /**
     * The retry tap requests phone products again only if none are loaded, then reloads with the
     * current filters. mPage is not reset, so an error on page 3 retries page 3.
     */
    public void setOnClickEmptyErrorListener(EmptyType emptyType) {
        if (this.mPhoneList.size() == 0) {
            this.mPresenter.getPhoneProducts();
        }
        getForumList();
    }

    /**
     * The activity itself handles clicks for these header views, and onClick tells them apart by
     * view id.
     */
    protected void initListener() {
        this.mFlMsg.setOnClickListener(this);
        this.mIvBack.setOnClickListener(this);
        this.mIvSearch.setOnClickListener(this);
        this.mTvCategory.setOnClickListener(this);
        this.mTvSortBy.setOnClickListener(this);
    }

    private void findAllId() {
        this.mFlMsg = (FrameLayout) findViewById(R.id.fl_msg);
        this.mIvMsgDot = (ImageView) findViewById(R.id.msg_dot);
        this.mIvBack = (ImageView) findViewById(R.id.iv_head_back);
        this.mIvSearch = (ImageView) findViewById(R.id.iv_search);
        this.mTvHeadTitle = (TextView) findViewById(R.id.tv_head_title);
        this.mIvCategory = (ImageView) findViewById(R.id.img_category);
        this.mTvCategory = (TextView) findViewById(R.id.tv_category);
        this.mTvSortBy = (TextView) findViewById(R.id.tv_sort_by);
        this.mRefreshLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr_evaluation_discussion);
        this.rv_forum = (RecyclerView) findViewById(R.id.rv_forum);
        this.rl_list_evaluation_discussion = (RelativeLayout) findViewById(R.id.rl_list_evaluation_discussion);
        this.mGototop = (ImageView) findViewById(R.id.go_to_top);
    }

    /**
     * Unless the origin extra is "forum_list", this reports the home-page review name for either
     * section. From the forum list, it reports the section's own name, and any other page name
     * reports nothing.
     */
    public void sendAnalyticsData() {
        if (!this.mWhere.equals("forum_list")) {
            EventApi.get().onArticleList(AnalyticsData.createByPageView(this, getString(R.string.club_forumlist_galaxy_APP_home_page_more_review), null).setPageTypeByTheme());
        } else if (this.mPageName.equals(CommonConfig.PAGE_CLASS_EVALUATION)) {
            EventApi.get().onArticleList(AnalyticsData.createByPageView(this, getString(R.string.club_forumlist_galaxy_APP_section_review), null).setPageTypeByTheme());
        } else if (this.mPageName.equals(CommonConfig.PAGE_CLASS_DISCUSSION)) {
            EventApi.get().onArticleList(AnalyticsData.createByPageView(this, getString(R.string.club_forumlist_galaxy_APP_section_discussion), null).setPageTypeByTheme());
        }
    }

    /**
     * Makes the same choice as sendAnalyticsData but returns the data instead of sending it, and
     * returns null while the presenter does not exist yet.
     */
    public AnalyticsData getAnalyticsData() {
        if (this.mPresenter == null) {
            return null;
        }
        if (!this.mWhere.equals("forum_list")) {
            return AnalyticsData.createByPageView(this, getString(R.string.club_forumlist_galaxy_APP_home_page_more_review), null).setPageTypeByTheme();
        }
        if (this.mPageName.equals(CommonConfig.PAGE_CLASS_EVALUATION)) {
            return AnalyticsData.createByPageView(this, getString(R.string.club_forumlist_galaxy_APP_section_review), null).setPageTypeByTheme();
        }
        if (this.mPageName.equals(CommonConfig.PAGE_CLASS_DISCUSSION)) {
            return AnalyticsData.createByPageView(this, getString(R.string.club_forumlist_galaxy_APP_section_discussion), null).setPageTypeByTheme();
        }
        return null;
    }

    /**
     * Thin wrappers that end the refresh layout's load-more and pull-down states; stopLoadMore's
     * flag tells the layout whether more pages remain.
     */
    public void stopLoadMore(boolean isHaveMore) {
        this.mRefreshLayout.loadMoreComplete(isHaveMore);
    }

    public void stopRefresh() {
        this.mRefreshLayout.refreshComplete();
    }

    /**
     * While the floating menu is open, the first back press only closes it; the next one finishes
     * the activity.
     */
    public void onBackPressedSupport() {
        if (this.fabOpen) {
            this.fab.close();
            this.fabOpen = false;
            return;
        }
        finish();
    }

    /**
     * The back key is caught on key down and handled by onBackPressedSupport, so the default back
     * handling does not run; all other keys pass through.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            onBackPressedSupport();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The fade-out runnable is posted with a delay and may run after the activity is closing, so
     * it touches the view only while the activity is still live. Tapping the button slows the
     * layout manager, scrolls smoothly to the first item and hides the button.
     */
    public void initGoToTop() {
        this.mRunnableFadeOut = new Runnable() {
            public void run() {
                if (!EvaluationOrDiscussionActivity.this.isActivityFinished()) {
                    EvaluationOrDiscussionActivity.this.mGototop.setVisibility(View.GONE);
                }
            }
        };
        this.mGototop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EvaluationOrDiscussionActivity.this.mMyStaggerGridLayoutManager.setSpeedSlow();
                EvaluationOrDiscussionActivity.this.rv_forum.smoothScrollToPosition(0);
                EvaluationOrDiscussionActivity.this.mGototop.setVisibility(View.GONE);
            }
        });
    }

    public boolean isActivityFinished() {
        return isFinishing() || isDestroyed();
    }

    /**
     * Listens on the RxBus for PushType events; types 0, 1 and 2 refresh the inbox dot, and other
     * types are ignored.
     */
    private void observerPushMessage() {
        this.mPushMessage = RxBus.getDefault().toObservable(PushType.class).subscribe(pushType -> {
            int type = pushType.getPushType();
            if (type == 0 || type == 1 || type == 2) {
                setInboxBadge();
            }
            if (this.mPushMessage != null && this.mPushMessage.isDisposed()) {
                this.mPushMessage.dispose();
            }
        });
    }

    /**
     * Asks MessageManager whether messages have been read: read hides the dot, unread shows it,
     * and a null answer leaves it unchanged.
     */
    private void setInboxBadge() {
        this.mMessageManager.getReadStatus(this, new com.samsung.android.voc.common.Callback<Boolean>() {
            public void onCallback(Boolean isRead) {
                if (isRead != null) {
                    if (isRead.booleanValue()) {
                        EvaluationOrDiscussionActivity.this.mIvMsgDot.setVisibility(View.GONE);
                    } else {
                        EvaluationOrDiscussionActivity.this.mIvMsgDot.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * The dot is refreshed on every return to the foreground, so messages read elsewhere are
     * reflected here.
     */
    protected void onResume() {
        super.onResume();
        setInboxBadge();
    }

    /**
     * Releases the message status subscription, the push subscription and the local receiver
     * registered in initView.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (!(this.mMessageManager == null || this.mMessageManager.disposable == null || this.mMessageManager.disposable.isDisposed())) {
            this.mMessageManager.disposable.dispose();
        }
        if (!(this.mPushMessage == null || this.mPushMessage.isDisposed())) {
            this.mPushMessage.dispose();
        }
        if (this.mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.mBroadcastReceiver);
        }
    }

    /**
     * Without a login, this opens the login screen and sends nothing. Otherwise it shows a
     * progress dialog and sends either unlike or like based on the post's current flag; the
     * matching callback stops the dialog.
     */
    public void onLikeClick(ListBean post, int position) {
        if (LoginUtils.isLogin()) {
            ProgressDialogUtils.showLoading(this, getString(R.string.club_forumlist_Under_processing), false);
            if (post.isIsPraise()) {
                this.mPresenter.onCancelPraisePost(post, position);
            } else {
                this.mPresenter.onPraisePost(post, position);
            }
        } else {
            ActivityUtils.callupActivity(this, LoginActivity.class);
        }
    }

    /**
     * Removing a collection asks for confirmation through a dialog first. Adding one goes straight
     * to the presenter behind a progress dialog, and without a login the login screen opens
     * instead.
     */
    public void onCollectionClick(ListBean post, int position) {
        if (LoginUtils.isLogin()) {
            if (post.isCollected()) {
                showCancelCollectedPostDialog(post, position);
            } else {
                ProgressDialogUtils.showLoading(this, getString(R.string.club_forumlist_Under_processing), false);
                this.mPresenter.onCollectedPost(post, position);
            }
        } else {
            ActivityUtils.callupActivity(this, LoginActivity.class);
        }
    }

    /**
     * The dialog is built once and then reused, so its texts are set only the first time it is
     * needed.
     */
    private void showCancelCollectedPostDialog(final ListBean post, final int position) {
        if (this.mCancelCollectedDialog == null) {
            this.mCancelCollectedDialog = new SingleBtnDialog(this, SingleBtnDialog.ALL_TYPE);
            this.mCancelCollectedDialog.setCancelBtnText(getString(R.string.club_z_mygalaxy_cancel));
            this.mCancelCollectedDialog.setConfirmBtnText(getString(R.string.club_z_mygalaxy_confirm_delete));
            this.mCancelCollectedDialog.setTitle(getString(R.string.club_z_collection_delete_title));
            this.mCancelCollectedDialog.setContent(getString(R.string.club_z_collection_delete_content));
        }
        // Rebound on every show so the confirm acts on the post that was just clicked
        this.mCancelCollectedDialog.setConfirmAndCancelListener(new SingleBtnDialog.ConfirmAndCancelListener() {
            // The presenter call happens only on confirm; cancel just dismisses the dialog, and
            // the post stays collected.
            public void doAterConfirm() {
                ProgressDialogUtils.showLoading(EvaluationOrDiscussionActivity.this, EvaluationOrDiscussionActivity.this.getString(R.string.club_forumlist_Under_processing), false);
                EvaluationOrDiscussionActivity.this.mPresenter.onCancelCollectedPost(post, position);
                EvaluationOrDiscussionActivity.this.mCancelCollectedDialog.dismiss();
            }

            public void doAterCencel() {
                EvaluationOrDiscussionActivity.this.mCancelCollectedDialog.dismiss();
            }
        });
        this.mCancelCollectedDialog.show();
    }

    /**
     * Called back by the adapter when the top-post section expands or collapses. It keeps the flag
     * for instance state and redraws the list through the wrapper.
     */
    public void onShowMoreTopPost(boolean isHiddenMorePost) {
        if (this.adapterForum != null) {
            this.isHiddenMorePost = isHiddenMorePost;
            this.adapterForum.setHiddenMorePost(isHiddenMorePost);
            this.wrapAdapter.notifyDataSetChanged();
        }
    }
}
