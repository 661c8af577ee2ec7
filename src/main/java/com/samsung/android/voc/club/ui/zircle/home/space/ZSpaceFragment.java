/*
 * Shows a paged, staggered grid of posts filtered by topic tabs, with pull-to-refresh, load-more,
 * like and unlike, sharing, and a go-to-top button. Data flows from initDataList through the
 * presenter: the tags come back through showTags, which builds the tabs and requests page data,
 * and each page comes back through showTopicListResult into showTopicList. The presenter is a
 * fragment-scoped ViewModel that also caches the tag list, post list, page, topic id, selected tab
 * and dialog state, so a recreated view can rebuild from that cache without reloading. Like
 * changes are broadcast through PostUpdateSender, and matching broadcasts are received by the
 * PostUpdateReceiver registered in initView.
 */
package com.samsung.android.voc.club.ui.zircle.home.space;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.BaseFragment;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.ui.zircle.home.zmes.action.ItemActionType;
import com.samsung.android.voc.club.ui.zircle.home.zmes.action.ZmeListJumpUrlAction;
import com.samsung.android.voc.club.ui.zircle.home.zmes.bean.ZmesListBean;
import com.samsung.android.voc.club.ui.zircle.home.zmes.utils.WeiChatShareUtils;
import com.samsung.android.voc.club.ui.zircle.post.ZmePostActivity;
import com.samsung.android.voc.club.ui.zircle.post.ZmePostTagsBean;
import com.samsung.android.voc.club.ui.zircle.post.ZmePostTagsItem;
import com.samsung.android.voc.club.ui.zircle.topic.TopicListBean;
import com.samsung.android.voc.club.ui.zircle.utils.postupdate.PostUpdateReceiver;
import com.samsung.android.voc.club.ui.zircle.utils.postupdate.PostUpdateSender;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.club.utils.RecyclerViewNoBugStaggeredGridLayoutManager;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.SpaceItemDecoration;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.club.weidget.ItemZoomRecycleView;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrClassicFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrDefaultHandler;
import com.samsung.android.voc.club.weidget.pulltorefresh.PtrFrameLayout;
import com.samsung.android.voc.club.weidget.pulltorefresh.loadmore.OnLoadMoreListener;
import com.samsung.android.voc.club.weidget.recyclerhf.HeaderAndFooterWrapper;
import com.samsung.android.voc.common.cross.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, as the item action target for the adapter, as the empty-view retry
 * listener, and as the listener for topics picked in the more-topics dialog.
 */
public class ZSpaceFragment extends BaseFragment<ZSpacePresenter> implements ZSpaceContract.IView,
        ZmeListJumpUrlAction, OnEmptyClickListener, ZSpaceMoreTopicAdapter.TopicSelectListener {

    private ZSpaceAdapter mAdapter;
    private HeaderAndFooterWrapper mWrapAdapter;
    private PtrClassicFrameLayout refresh;
    private ItemZoomRecycleView rv;
    private RecyclerViewNoBugStaggeredGridLayoutManager mLayoutManager;
    private RecyclerView.OnScrollListener scrollListener;
    private EmptyView mEmptyView;
    private ImageView mIvArrow;
    private FloatingActionButton mFab;
    private BroadcastReceiver mPostUpdateReceiver;
    private ZSpaceMoreTopicDialog mMoreDialog;
    /**
     * Backing list shared with mAdapter through setListBeanList; replaced with a fresh list on
     * page 1 and appended to on later pages.
     */
    private List<ZmesListBean> mList = new ArrayList<>();
    /**
     * Tab entries with the all-topics item at index 0, rebuilt by showTags or taken from the
     * presenter cache.
     */
    private List<ZmePostTagsItem> topicList = new ArrayList<>();
    /**
     * Topic id sent with each list request; "0" matches the id of the all-topics entry that
     * showTags inserts.
     */
    private String mTopicId = "0";
    /**
     * One-based page number; reset to 1 on refresh or a topic change, raised by load-more, and
     * lowered again when a later page comes back empty.
     */
    private int mPage = 1;
    /**
     * This is the page size for each request.
     */
    private int mRows = 20;
    private View lineView;
    private TabLayout mTab;
    /**
     * Order type sent unchanged with every list request.
     */
    public String orderType = "last";
    /**
     * Adapter position of the first laid-out child, updated on scroll state changes; it picks the
     * go-to-top scroll speed and is saved to the presenter.
     */
    private int mLastPosition;

    /**
     * Comma-terminated ids of posts already added since the last page 1; used in showTopicList to
     * skip posts repeated across pages.
     */
    private String duplicateId = "";
    /**
     * When true, the next tab selected or reselected callback is swallowed once, so restoring a
     * saved tab selection does not start a new request.
     */
    private boolean isChangeMode = false;
    private Handler mHandler = new Handler();
    private Runnable mRunnableFadeOut;
    private Animation mDisappearAnimation = null;
    private Animation mAppearAnimation = null;
    /**
     * Set while the FAB fade-in is starting or running, so the fade-out end callback does not hide
     * the FAB.
     */
    private boolean mIsAppearAnimationRunning = false;
    private ImageView _mGoToTop;

    /**
     * Records whether the more-topics dialog is open so initDataList can reopen it when the view
     * is rebuilt.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mPresenter.setShowingMore(mMoreDialog != null && mMoreDialog.isShowing());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.club_z_fragment_space;
    }

    @Override
    public void initView(View root) {
        mFab = root.findViewById(R.id.main_fab);
        mTab = root.findViewById(R.id.club_z_space_tab);
        lineView = root.findViewById(R.id.line);
        mIvArrow = root.findViewById(R.id.img_arrow);
        // Rotation 180 is the closed-dialog state of the arrow; it turns to 0 while the
        // more-topics dialog is shown.
        mIvArrow.setRotation(180.0f);
        initRecycleAndRefresh(root);
        initRecyclerViewScrollPositionAndTop();
        registerReceiver();
        mMoreDialog = new ZSpaceMoreTopicDialog(getContext(), this);
        // Resets the arrow whenever the dialog closes, whether through the arrow, a tab, or a
        // topic pick.
        mMoreDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvArrow.setRotation(180.0f);
            }
        });
        ViewCompat.setBackgroundTintList(mFab, getResources().getColorStateList(R.color.sub_fab_bg, null));
        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ZmePostActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        initDataList();
    }

    @Override
    protected ZSpacePresenter getPresenter() {
        // Obtains the presenter as a ViewModel scoped to this fragment, so the same instance and
        // its cached state survive recreation of the fragment's view.
        return mPresenter = ViewModelProviders.of(this).get(ZSpacePresenter.class);
    }

    /**
     * Builds the grid, the empty view, and the pull-to-refresh and load-more handlers; must run
     * before any data is shown.
     */
    private void initRecycleAndRefresh(View root) {
        rv = root.findViewById(R.id.club_rv_z_space);
        _mGoToTop = root.findViewById(R.id.go_to_top);
        RelativeLayout layout = root.findViewById(R.id.rl_z_space_content);
        mEmptyView = new EmptyView(getContext(), layout);
        rv.setActivity(getActivity());
        refresh = root.findViewById(R.id.club_rl_z_space_refresh);
        // Three columns on big screens, otherwise two.
        StaggeredGridLayoutManager manager = new RecyclerViewNoBugStaggeredGridLayoutManager(mContext, ScreenUtil.isBigScreen(mContext) ? 3 : 2, StaggeredGridLayoutManager.VERTICAL);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(rv.getLayoutParams());
        // Adds a 7.5dp left margin, which works together with SpaceItemDecoration's per-item
        // spacing.
        layoutParams.setMargins(ScreenUtil.dip2px(mContext, 7.5f), 0, 0, 0);
        // With GAP_HANDLING_NONE, the layout manager does not move items on its own to close span
        // gaps; the scroll listener instead calls invalidateSpanAssignments near the top.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        // Removes the default item animations, so notifyItemChanged after a like just redraws the
        // card.
        rv.setItemAnimator(null);
        rv.addItemDecoration(new SpaceItemDecoration(ScreenUtil.isBigScreen(mContext) ? ScreenUtil.dip2px(mContext, 9.75f)
                : ScreenUtil.dip2px(mContext, 7.5f)));
        rv.setLayoutManager(manager);
        rv.setLayoutParams(layoutParams);
        initAdapter();
        refresh.setLoadMoreEnable(true);
        refresh.setPtrHandler(mPtrHandler);
        refresh.getHeader().setLinearLayout();
        refresh.setOnLoadMoreListener(mLoadMoreListener);
    }

    private void initAdapter() {
        mAdapter = new ZSpaceAdapter();
        mAdapter.bindJumpUrlAction(this);
        rv.setOriId(R.id.fl_zmes_cover);
        rv.setAdapter(mAdapter);
        // The header/footer wrapper replaces the bare adapter on the RecyclerView, so every change
        // notification in this class goes through mWrapAdapter.
        mWrapAdapter = new HeaderAndFooterWrapper(mAdapter);
        rv.setAdapter(mWrapAdapter);
    }

    @Override
    public void jumpDetail(ZmesListBean zmesListBean, int postion) {
        RouterManager.get(mContext).routeBy(this, zmesListBean.getUrl());
    }


    private PtrDefaultHandler mPtrHandler = new PtrDefaultHandler() {

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Pull-to-refresh is allowed only when the list cannot scroll further up and the
            // recycler's isActionPointerDown reports false.
            boolean canDoRefresh = !rv.canScrollVertically(-1) && !rv.isActionPointerDown();
            return canDoRefresh;
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            // Page 1 makes showTopicList replace the list instead of appending to it.
            mPage = 1;
            getListData();
        }
    };

    private OnLoadMoreListener mLoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void loadMore() {
            // The page is raised before the request; if that page comes back empty, showTopicList
            // lowers it again.
            mPage++;
            getListData();
        }
    };

    /**
     * Any earlier receiver is unregistered first, so calling this more than once never leaves two
     * receivers attached.
     */
    private void registerReceiver() {
        if (getContext() == null) {
            return;
        }
        if (mPostUpdateReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mPostUpdateReceiver);
        }
        mPostUpdateReceiver = new PostUpdateReceiver<ZmesListBean>() {
            @Override
            public String getPageTage() {
                // Same tag that updatePostPraiseStatus passes as pageTage when it broadcasts.
                return String.valueOf(ZSpaceFragment.this.hashCode());
            }

            @Override
            public List<ZmesListBean> getListBeanList() {
                return mAdapter.getListBeanList();
            }

            @Override
            public void applyChanged(int position) {
                mWrapAdapter.notifyItemChanged(position);
            }

            @Override
            public void triggerRefreshReplyCount(int position, int replyCount, ZmesListBean zmeBean) {
                zmeBean.setReplies(replyCount);
                mWrapAdapter.notifyItemChanged(position);
            }

            @Override
            public void triggerDelete(int position, ZmesListBean zmeBean) {
            }
        };
        PostUpdateReceiver.register(getContext(), mPostUpdateReceiver);
    }

    @Override
    public void showTopicListResult(TopicListBean topicListBean) {
        // The total is stored so that a restore in initDataList can decide whether load-more
        // should stay enabled.
        showTopicList(topicListBean.getPostList().getPostlist());
        mPresenter.setTotal(topicListBean.getPostList().getTotal());
    }

    @Override
    public void showTopicErrorResult(String msg) {
        // Empties the list, disables load-more, and shows the error view; the fragment is passed
        // as the click listener, so a retry goes through setOnClickEmptyErrorListener.
        mList.clear();
        stopLoadMore(false);
        refresh.setVisibility(View.GONE);
        if (mEmptyView != null) {
            mEmptyView.setEmptyView(ZSpaceFragment.this, "", EmptyType.LOAD_ERROR);
        }
    }

    @Override
    public void showTags(List<ZmePostTagsBean> zmePostTagsBeanList) {
        topicList.clear();
        for (int i = 0; i < zmePostTagsBeanList.size(); i++) {
            ZmePostTagsItem zmePostTagsItem = new ZmePostTagsItem(zmePostTagsBeanList.get(i).getTitle(), zmePostTagsBeanList.get(i).getId());
            topicList.add(zmePostTagsItem);
        }
        // Inserts an all-topics entry with id 0 unless the first tag already has that title or id
        // 0. For example, tags [A(5), B(7)] become [全部(0), A(5), B(7)], while [全部(0), A(5)] stays
        // unchanged.
        if (topicList.isEmpty() || (!topicList.get(0).getTitle().equals("全部") && topicList.get(0).getId() != 0)) {
            ZmePostTagsItem zmePostTagsItem = new ZmePostTagsItem("全部", 0);
            topicList.add(0, zmePostTagsItem);
        }
        // Caches the tags so initDataList can rebuild the tabs after recreation, then requests
        // page data for the current topic.
        mPresenter.setTopicList(topicList);
        initTab(topicList);
        getListData();
    }

    @Override
    public void showTagsError(String msg) {
        // The tags failed to load, so there is nothing to show; the error view's retry reruns
        // initDataList.
        refresh.setVisibility(View.GONE);
        if (mEmptyView != null) {
            mEmptyView.setEmptyView(ZSpaceFragment.this, "", EmptyType.LOAD_ERROR);
        }
    }

    private void showTopicList(List<ZmesListBean> topicListBeans) {
        // The insert start is 0 for page 1, otherwise the old list size; it is recomputed after
        // deduplication when beans arrive.
        int positionStart = mPage == 1 ? 0 : mList.size();
        // Page 1 starts a fresh list and clears the seen ids, so a refresh or topic change never
        // carries stale posts or dedup entries forward.
        if (mPage == 1) {
            duplicateId = "";
            mList = new ArrayList<>();
            mAdapter.setListBeanList((ArrayList<ZmesListBean>) mList, mContext);
            mWrapAdapter.notifyDataSetChanged();
        }
        // Load-more is enabled by default here; the empty-later-page branch below turns it off
        // again.
        stopLoadMore(true);
        // An empty page 1 shows the no-data view. An empty later page means the end was reached:
        // the page is rolled back, load-more is disabled, and a toast is shown.
        if (topicListBeans == null || topicListBeans.size() <= 0) {
            if (mPage == 1) {
                if (mEmptyView != null) {
                    mEmptyView.setEmptyView(ZSpaceFragment.this, "", EmptyType.NO_DATA);
                }
                refresh.setVisibility(View.GONE);
            } else {
                mPage--;
                stopLoadMore(false);
                toastS(BaseApplication.Companion.getInstance().getString(R.string.club_zmes_load_finish));
                refresh.setVisibility(View.VISIBLE);
            }
        } else {
            refresh.setVisibility(View.VISIBLE);
            if (mEmptyView != null) {
                mEmptyView.resetNormalView();
            }
            positionStart = mList.size();
            // duplicateId holds the ids already shown, each followed by a comma
            StringBuilder idBuilder = new StringBuilder();
            idBuilder.append(duplicateId);
            for (int i = 0; i < topicListBeans.size(); i++) {
                ZmesListBean bean = topicListBeans.get(i);
                // Wrapping both sides in commas matches whole ids only. With duplicateId "12,34,",
                // the text ",12,34," contains ",34," so id 34 is skipped, while id 3 (",3,") is
                // not found and is added.
                if (!("," + duplicateId).contains("," + bean.getPId() + ",")) {
                    idBuilder.append(bean.getPId()).append(",");
                    mList.add(bean);
                }
            }
            duplicateId = idBuilder.toString();
            mAdapter.setListBeanList((ArrayList<ZmesListBean>) mList, mContext);
        }
        // Saves scroll position, the displayed list and the page to the presenter, so initDataList
        // can restore them later.
        mPresenter.setRecycleScrollPosition(mLastPosition);
        mPresenter.setSaveList(mAdapter.getListBeanList());
        mPresenter.setCurrentPage(mPage);
        // The range starts at the old list size and covers the beans actually added.
        mWrapAdapter.notifyItemRangeInserted(positionStart, mList.size() - positionStart);
        stopRefresh();
    }

    /**
     * Restores from the presenter cache when it holds posts, otherwise starts a fresh load by
     * requesting the tags. Does nothing if the presenter is not yet set.
     */
    private void initDataList() {
        if (mPresenter == null) {
            return;
        }
        boolean tagsFlag = mPresenter.getTopicList() != null;
        if (tagsFlag && mPresenter.getTopicList().size() > 0) {
            topicList = mPresenter.getTopicList();
            // initTab will reselect the cached tab; this flag stops that selection from firing a
            // new request.
            isChangeMode = true;
            initTab(topicList);
        }

        boolean saveListEnable = mPresenter.getSaveList() != null
                && mPresenter.getSaveList().size() > 0
                && mPage <= mPresenter.getCurrentPage();
        if (saveListEnable) {
            // The cached page and topic are adopted before showTopicList, so a cached page above 1
            // appends the saved list instead of treating it as a refresh.
            mPage = mPresenter.getCurrentPage();
            mTopicId = mPresenter.getTopicId();
            showTopicList(mPresenter.getSaveList());
            // Keeps load-more on only if fewer posts are cached than the stored total; for
            // example, 40 cached of 40 total disables it.
            stopLoadMore(mPresenter.getSaveList().size() < mPresenter.getTotal());
            if (mPresenter.isShowingMore() && mMoreDialog != null) {
                // Deferred with post so the popup is shown once lineView is attached and can serve
                // as the drop-down anchor.
                lineView.post(new Runnable() {
                    @Override
                    public void run() {
                        mMoreDialog.setData(topicList);
                        mMoreDialog.showAsDropDown(lineView);
                        mIvArrow.setRotation(0.0f);
                    }
                });
            }
        } else {
            // Without a cache, the flow continues in showTags or showTagsError.
            mPresenter.getPostTags(true, 3);
        }
    }

    private void getListData() {
        // Uses the current topic, order and page, with mRows posts per request.
        mPresenter.getPostListByTag(mTopicId, orderType, 3, mPage, mRows);
    }

    /**
     * Old listeners and tabs are cleared first, so rebuilding never stacks duplicate listeners. At
     * most six tabs are added; the remaining topics are reachable only through the arrow's
     * more-topics dialog.
     */
    private void initTab(final List<ZmePostTagsItem> tabs) {
        mTab.clearOnTabSelectedListeners();
        mTab.removeAllTabs();
        for (int i = 0; i < tabs.size(); i++) {
            if (i == 6) {
                break;
            }
            TabLayout.Tab tab = mTab.newTab();
            mTab.addTab(tab);
            View tabView = getTabView(tabs.get(i).getTitle());
            tab.setCustomView(tabView);
            // The tag holds the topic id, which the listener reads back as the new mTopicId.
            tab.setTag(tabs.get(i).getId());
        }
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (isChangeMode) {
                    isChangeMode = false;
                    return;
                }
                changeTabColor(tab, true);
                hideTopicDialog();
                if (mMoreDialog != null) {
                    mMoreDialog.cancelAllSelect();
                }
                // Switching tabs resets to page 1 for the new topic and shows the loading view
                // until showTopicList replaces the list.
                mTopicId = String.valueOf(tab.getTag());
                mPresenter.setTopicId(mTopicId);
                mPage = 1;
                mEmptyView.showLoadingView();
                getListData();
                mPresenter.setSelectedTabPosition(mTab.getSelectedTabPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabColor(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (isChangeMode) {
                    isChangeMode = false;
                    return;
                }
                changeTabColor(tab, true);
                // A reselected tab reloads only when mMoreDialog.hasSelect() reports true, that
                // is, when the dialog had a topic picked; otherwise reselecting just closes the
                // dialog.
                if (mMoreDialog != null && mMoreDialog.hasSelect()) {
                    mTopicId = String.valueOf(tab.getTag());
                    mPresenter.setTopicId(mTopicId);
                    mPage = 1;
                    mEmptyView.showLoadingView();
                    getListData();
                }
                hideTopicDialog();
                if (mMoreDialog != null) {
                    mMoreDialog.cancelAllSelect();
                }
                mPresenter.setSelectedTabPosition(mTab.getSelectedTabPosition());
            }
        });

        // A cached position of -1 means the last choice came from the dialog through
        // topicSelected, so every tab is drawn unselected. No selection event will follow, so
        // isChangeMode is cleared here instead.
        if (mPresenter.getSelectedTabPosition() > -1) {
            if (mTab.getTabAt(mPresenter.getSelectedTabPosition()) != null) {
                mTab.getTabAt(mPresenter.getSelectedTabPosition()).select();
            }
        } else if (mPresenter.getSelectedTabPosition() == -1) {
            isChangeMode = false;
            int size = mTab.getTabCount();
            for (int i = 0; i < size; i++) {
                changeTabColor(mTab.getTabAt(i), false);
            }
        }
        // The arrow and its dialog appear only when there are more than six topics, since six are
        // already shown as tabs.
        mIvArrow.setVisibility(tabs.size() <= 6 ? View.GONE : View.VISIBLE);
        mIvArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabs.size() <= 6) {
                    return;
                }
                if (mMoreDialog != null && mMoreDialog.isShowing()) {
                    mMoreDialog.dismiss();
                } else {
                    if (mMoreDialog != null) {
                        mMoreDialog.setData(tabs);
                        mMoreDialog.showAsDropDown(lineView);
                    }
                    mIvArrow.setRotation(0.0f);
                }
            }
        });
    }

    /**
     * Inflates one tab view with no parent, since TabLayout attaches it through setCustomView.
     */
    private View getTabView(String title) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.club_zmes_tab, null);
        ((TextView) view.findViewById(R.id.club_tv_tab_title)).setText(title);
        return view;
    }

    /**
     * Draws the title colour and indicator of a tab's custom view; tabs or views that are missing
     * are ignored.
     */
    private void changeTabColor(TabLayout.Tab tab, boolean isSelect) {
        if (tab == null) {
            return;
        }
        View tabView = tab.getCustomView();
        if (tabView == null) {
            return;
        }
        if (isSelect) {
            ((TextView) tabView.findViewById(R.id.club_tv_tab_title)).setTextColor(getResources().getColor(R.color.club_zircle_home_tab_line));
            tabView.findViewById(R.id.indicator).
                    setBackground(getResources().getDrawable(R.drawable.club_z_space_tab_color));
        } else {
            ((TextView) tabView.findViewById(R.id.club_tv_tab_title)).setTextColor(getResources().getColor(R.color.club_z_tab_text_666666));
            tabView.findViewById(R.id.indicator).setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    /**
     * Ends the current load-more; enable controls whether another load-more may start.
     */
    public void stopLoadMore(boolean enable) {
        refresh.loadMoreComplete(enable);
    }

    public void stopRefresh() {
        refresh.refreshComplete();
    }

    @Override
    public void jumpMineAction(int id) {
        // Ignores id and opens the page of the logged-in user, read from LoginUtils.
        RouterManager.get(mContext).routeAll(mContext, this, "/friendgalaxy/" + LoginUtils.getmUserBean().getUserinfo().getUId());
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

    public void jumpFoldAuthAction() {

    }

    public void jumpZmesPublishAction() {

    }

    @Override
    public void jumpLoginAction() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Likes and unlikes show a progress dialog, which each presenter success or error callback
     * below stops.
     */
    @Override
    public void itemAction(ItemActionType itemActionType, int position, ZmesListBean bean) {
        switch (itemActionType) {
            case ITEM_ACTION_PRAISE:
                ProgressDialogUtils.showLoading(getActivity(), getString(R.string.club_forumlist_Under_processing), false);
                mPresenter.getTopicListPraise(bean.getPId(), position);
                break;
            case ITEM_ACTION_CANCEL_PRAISE:
                ProgressDialogUtils.showLoading(getActivity(), getString(R.string.club_forumlist_Under_processing), false);
                mPresenter.cancelPraise(bean.getPId(), position);
                break;
            default:
                break;
        }
    }

    public void jumpDetail(String jumpUrl, int position) {
        RouterManager.get(mContext).routeBy(this, jumpUrl);
    }

    @Override
    public void jumpZmesCenterAction(ZmesListBean zmesListBean, int position) {
        // Opens the post author's page rather than the current user's.
        RouterManager.get(mContext).routeAll(mContext, this, "/friendgalaxy/" + zmesListBean.getAuthorId());
    }

    @Override
    public void jumpShareAction(ZmesListBean bean, int position) {
        // Does nothing once the activity is gone or when no bean is given.
        if (ZSpaceFragment.this.isActivityFinished()) {
            return;
        }
        if (bean == null) {
            return;
        }
        // Uses the first image of the post, or an empty string when it has none; the post content
        // is passed as both text arguments.
        String imgUrl = (bean.getImgList() != null && !bean.getImgList().isEmpty()) ? bean.getImgList().get(0) : "";
        WeiChatShareUtils.getInstance().shareWeichat(getActivity(), true, bean.getContent(), bean.getContent(), imgUrl, bean.getUrl(),bean.getPId(),"Post");
    }

    public void showTopicListPraiseSuccess(String payload, final int position) {
        ProgressDialogUtils.stopLoading();
        updatePostPraiseStatus(position, true);
    }

    public void showTopicListPraiseError(String msg) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.toastS(getContext(), msg);
    }

    public void showCancelPraiseSuccess(String payload, final int position) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.toastS(getContext(), payload);
        updatePostPraiseStatus(position, false);
    }

    public void showCancelPraiseError(String msg) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.toastS(getContext(), msg);
    }

    /**
     * The position indexes the adapter's list and is also used for notifyItemChanged. On unlike
     * the count is floored at 0, so a count of 0 stays 0.
     */
    public void updatePostPraiseStatus(int position, boolean isAdd) {
        ZmesListBean bean = mAdapter.getListBeanList().get(position);
        if (isAdd) {
            bean.setPraises(bean.getPraises() + 1);
            bean.setHasPraised();
        } else {
            bean.setPraises(bean.getPraises() > 0 ? bean.getPraises() - 1 : 0);
            bean.setCancelPraised();
        }
        mWrapAdapter.notifyItemChanged(position);
        String actionType = isAdd ? "LIKE" : "TYPE_CANCEL_LIKE";
        // Broadcasts the change, tagged with this fragment's hashCode, so other pages showing the
        // post can update it.
        new PostUpdateSender.Builder()
                .context(getContext())
                .pageTage(String.valueOf(this.hashCode()))
                .targetPid(bean.getPId())
                .actionType(actionType)
                .send();
    }

    /**
     * Retry clears the presenter cache, which sends initDataList down the fresh tag-request path.
     */
    @Override
    public void setOnClickEmptyErrorListener(EmptyType type) {
        mList.clear();
        mEmptyView.showLoadingView();
        mPage = 1;
        mPresenter.clearSaveData();
        initDataList();
    }

    /**
     * A topic picked in the dialog clears the visible tab highlight, loads page 1 of that topic,
     * and stores -1 as the selected tab.
     */
    @Override
    public void topicSelected(ZmePostTagsItem bean) {
        if (mPresenter.getSelectedTabPosition() > -1 && mTab.getTabAt(mPresenter.getSelectedTabPosition()) != null) {
            changeTabColor(mTab.getTabAt(mPresenter.getSelectedTabPosition()), false);
        }
        hideTopicDialog();
        mTopicId = String.valueOf(bean.getId());
        mPresenter.setTopicId(mTopicId);
        mPage = 1;
        mEmptyView.showLoadingView();
        getListData();
        mPresenter.setSelectedTabPosition(-1);
    }

    private void hideTopicDialog() {
        if (mMoreDialog != null && mMoreDialog.isShowing()) {
            mMoreDialog.dismiss();
        }
    }

    /**
     * Caches the layout manager in mLayoutManager, which the scroll listener and go-to-top click
     * rely on, and records the first child's adapter position.
     */
    private void getPositionAndOffset() {
        mLayoutManager = (RecyclerViewNoBugStaggeredGridLayoutManager) rv.getLayoutManager();
        View topView = mLayoutManager.getChildAt(0);
        if (topView != null) {
            mLastPosition = mLayoutManager.getPosition(topView);
        }
    }

    /**
     * On each scroll state change, the FAB fades out while moving and fades back in when idle, the
     * span layout is checked, and the go-to-top button is shown or hidden.
     */
    private void initRecyclerViewScrollPositionAndTop() {
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mFab != null) {
                    setScrollingVisibility(newState);
                }
                if (recyclerView.getLayoutManager() != null) {
                    getPositionAndOffset();
                    if (ScreenUtil.isBigScreen(mContext)) {
                        int[] bigLastVisibleItems = new int[3];
                        mLayoutManager.findFirstCompletelyVisibleItemPositions(bigLastVisibleItems);
                        // When any span's first fully visible position is 1, the list is near its
                        // start, so spans are reassigned to close gaps left by GAP_HANDLING_NONE.
                        if (bigLastVisibleItems[0] == 1 || bigLastVisibleItems[1] == 1 || bigLastVisibleItems[2] == 1) {
                            mLayoutManager.invalidateSpanAssignments();
                        }
                    } else {
                        int[] smallLastVisibleItems = new int[2];
                        mLayoutManager.findFirstCompletelyVisibleItemPositions(smallLastVisibleItems);
                        if (smallLastVisibleItems[0] == 1 || smallLastVisibleItems[1] == 1) {
                            mLayoutManager.invalidateSpanAssignments();
                        }
                    }
                }
                View topView = mLayoutManager.getChildAt(0);
                if (topView == null) {
                    return;
                }
                int topHeight = 0;
                // Because topHeight is 0, this equals the negated top offset of the first child,
                // and it is 0 only when that child sits flush with the top.
                int currentHeight = topHeight * (topView.getHeight()) - topView.getTop();
                if (currentHeight == 0) {
                    // At the top, the button is hidden only once fully opaque, and its pending
                    // delayed hide is dropped.
                    if (_mGoToTop.getVisibility() == View.VISIBLE && _mGoToTop.getAlpha() == 1) {
                        _mGoToTop.setVisibility(View.GONE);
                        mHandler.removeCallbacks(mRunnableFadeOut);
                    }
                } else {
                    if (_mGoToTop.getVisibility() == View.GONE) {
                        _mGoToTop.setVisibility(View.VISIBLE);
                    }
                    // Away from the top, the button is shown and any earlier hide is replaced, so
                    // it disappears 2500 ms after the last scroll state change.
                    mHandler.removeCallbacks(mRunnableFadeOut);
                    mHandler.postDelayed(mRunnableFadeOut, 2500);
                }
            }
        };
        rv.addOnScrollListener(scrollListener);
        initGoToTop();
    }

    /**
     * Prepares the delayed hide runnable and the click action for the go-to-top button.
     */
    public void initGoToTop() {
        Animation mFadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        mFadeOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                _mGoToTop.setVisibility(View.GONE);
            }
        });
        mRunnableFadeOut = () -> {
            // The runnable can fire after the activity has closed, so the view is touched only
            // while it is still alive.
            if (!isActivityFinished()) {
                _mGoToTop.setVisibility(View.GONE);
            }
        };
        _mGoToTop.setOnClickListener(view -> {
            // Scrolls fast when the user is more than 30 items down, slow otherwise, then jumps to
            // position 0.
            if (mLastPosition > 30) {
                mLayoutManager.setSpeedFast();
            } else {
                mLayoutManager.setSpeedSlow();
            }
            rv.scrollToPosition(0);
            _mGoToTop.setVisibility(View.GONE);
        });
    }

    /**
     * True when the fragment has no activity, or the activity is finishing or destroyed.
     */
    public boolean isActivityFinished() {
        if (getActivity() == null) {
            return true;
        } else {
            return getActivity().isFinishing() || getActivity().isDestroyed();
        }
    }

    /**
     * The fade-out is loaded once and reset on reuse. Any running fade-in is cancelled, and the
     * FAB is hidden at the end unless a fade-in has started since.
     */
    public void disappearAnimation() {
        if (mDisappearAnimation == null) {
            mDisappearAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fab_fade_out);
            mDisappearAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!mIsAppearAnimationRunning) {
                        mFab.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            mDisappearAnimation.reset();
        }
        if (mAppearAnimation != null) {
            mAppearAnimation.cancel();
        }
        mFab.startAnimation(mDisappearAnimation);
    }

    public void appearAnimation() {
        if (mAppearAnimation == null) {
            mAppearAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fab_fade_in);
            mAppearAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mIsAppearAnimationRunning = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mIsAppearAnimationRunning = false;
                }
            });
        } else {
            mAppearAnimation.reset();
        }
        // Set before the fade-out is cancelled, because that cancel can run its end callback, and
        // this flag stops that callback from hiding the FAB.
        mIsAppearAnimationRunning = true;
        if (mDisappearAnimation != null) {
            mDisappearAnimation.cancel();
        }
        mFab.setVisibility(View.VISIBLE);
        mFab.startAnimation(mAppearAnimation);
    }

    /**
     * Idle fades the FAB in; dragging or settling fades it out.
     */
    public void setScrollingVisibility(int newState) {
        if (RecyclerView.SCROLL_STATE_IDLE == newState) {
            appearAnimation();
        } else {
            disappearAnimation();
        }
    }

    /**
     * Detaches the scroll listener and, while a context is still available, unregisters the post
     * update receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        rv.removeOnScrollListener(scrollListener);
        if (getContext() == null) {
            return;
        }
        if (mPostUpdateReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mPostUpdateReceiver);
        }
    }


}
