/*
 * Shows a forum post list with up to three rows of tabs (product or post type, forum topic, sort
 * order), a favorite toggle, a publish button, pull-to-refresh and a fading go-to-top button.
 * State lives in the presenter's ui observable: initView subscribes to its flags, and the tab
 * listeners push user choices to the presenter setters. setTab builds the tab rows from a
 * ForumListBean and only then attaches listeners. The set*TabSelect methods select tabs in code
 * after a 100 ms delay and clear the matching NeedDoSelected flag, so that selection is not sent
 * back to the presenter. getRecyclerViewLastPosition and scrollToPositionWithOffset save and
 * restore the list position as an {adapter position, pixel offset} pair.
 */
package com.samsung.android.voc.club.ui.zircle.home;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.forum.ForumListBean;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.binding.BaseBindingFragment;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.databinding.ClubActivityZInteractionBinding;
import com.samsung.android.voc.club.fab.ReleasePostFabItem;
import com.samsung.android.voc.club.ui.clan.ClanStaggerLinearLayoutManager;
import com.samsung.android.voc.club.ui.main.forum.ForumListContract;
import com.samsung.android.voc.club.ui.zircle.home.zinteraction.ZInteractionPresenter;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.club.weidget.KeyEventBehavior;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the forum-list view for ZInteractionPresenter, as the click target of the empty/error
 * view, and as the touch listener of the app bar's KeyEventBehavior.
 */
public class ZInteractionFragment extends BaseBindingFragment<ClubActivityZInteractionBinding, ZInteractionPresenter> implements ForumListContract.ICommonForumView, OnEmptyClickListener, KeyEventBehavior.OnTouchEventListener {
    private EmptyView mEmptyView;
    /**
     * Taken from mPresenter.ui in initView, so it is null before initView runs; every callback and
     * tab handler below reads state through it.
     */
    ZInteractionPresenter.ZInteractionUIChangeObservable mFUIObservable;
    /**
     * Filled by setTab and read again by setForumTopicTabSelect to recover a topic title from a
     * tab position; null until setTab has run.
     */
    private List<ForumListBean.TopicsBean> topicslist;
    /**
     * Installed as the app bar's CoordinatorLayout behavior in initView, with this fragment as its
     * touch listener.
     */
    private KeyEventBehavior mKeyEventBehavior = new KeyEventBehavior();
    private String mTab1SelectedStr = "";//当前Tab1结果
    private String mTab2SelectedStr = "";//当前Tab2结果
    /**
     * Passed as the last tag value when publishing; nothing in this class assigns it after
     * construction.
     */
    private String mDefaultSelectedStr = "";
    private static final String TAB1 = "TAB1";
    /**
     * When one of these flags is false, the next onTabSelected on that row counts as a selection
     * made in code: the presenter is not called and the flag returns to true.
     */
    private boolean mProductNeedDoSelected = true;//TabLayout选中时是否需要响应
    private boolean mForumTopicNeedDoSelected = true;
    private boolean mOrderTypeNeedDoSelected = true;
    /**
     * Ends up holding the instance created in initGotoTop, which replaces the one set in initView;
     * onScrollStateChanged and gotoTop use it.
     */
    private ClanStaggerLinearLayoutManager mMyStaggerLinearLayoutManager;
    private Animation mFadeOutAnim;
    /**
     * Runs mRunnableFadeOut 2.5 s after the last scroll-state change, so the go-to-top button
     * fades when scrolling stops.
     */
    Handler _mHandler = new Handler();
    Runnable mRunnableFadeOut;

    @Override
    public int initVariableId() {
        return BR.presenter;
    }

    @Override
    protected ZInteractionPresenter getPresenter() {
        // Scoping the ViewModel to this fragment returns the same presenter across configuration
        // changes, so list and tab state survive rotation.
        mPresenter = ViewModelProviders.of(this).get(ZInteractionPresenter.class);
        return mPresenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A non-null bundle means the fragment is being re-created, so the presenter restores its
        // cached data rather than starting empty.
        if (savedInstanceState != null && mPresenter != null) {//页面被回收后恢复数据
            mPresenter.recoveryData();
        }
    }

    @Override
    public void initView(View view) {
        UsabilityLogger.pageLog("SBSC28");
        mFUIObservable = mPresenter.ui;
        // Fires on any change of isRequestSuccess; onNetError then decides between the error view
        // and the normal list.
        mFUIObservable.isRequestSuccess.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                if(mFUIObservable.onNetError.get()){
                    getForumListError(null);
                }else {
                    refreshLayout();
                    hideLoading();
                }
            }
        });
        // Both refresh and load-more completion stop the pull-to-refresh indicator, whether they
        // succeed or not.
        mFUIObservable.isRefreshSuccess.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                binding.clubPtrRefresh.refreshComplete();
            }
        });
        mFUIObservable.isLoadMoreSuccess.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                binding.clubPtrRefresh.refreshComplete();
            }
        });
        // Overlays loading, error and normal states on the list container; the showLoading,
        // hideLoading and getForumListError methods below drive it.
        mEmptyView = new EmptyView(getActivity(), binding.clubCommonforumPtrlistcontainer);
        //行为监听下拉 滑动
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.clubCommonforumAppbar.getLayoutParams();
        // The behavior forwards touch events to onBehaviorTouchEvent, which resets the app bar's
        // scroll flags when a gesture is cancelled.
        layoutParams.setBehavior(mKeyEventBehavior);
        mKeyEventBehavior.setOnTouchEventListener(this);
        mMyStaggerLinearLayoutManager = new ClanStaggerLinearLayoutManager(getActivity());
        binding.clubCommmonforumRv.setLayoutManager(mMyStaggerLinearLayoutManager);
        // Hands the list to the host activity as the view for tab index 2; this is skipped when
        // the fragment sits in any other activity.
        if (getActivity() != null && getActivity() instanceof ZHomeActivity) {
            ((ZHomeActivity) getActivity()).setViewForTab(binding.clubCommmonforumRv, 2);
        }
        initListener();
        // Runs after the layout manager is set above and replaces it with a new
        // ClanStaggerLinearLayoutManager, which is the one kept in the field.
        initGotoTop();
    }

    /**
     * Stores the analytics keys and values on the view's tags under fixed ids, so they travel with
     * the view into ReleasePostFabItem.onItemClick; tagData is kept as a single array.
     */
    public void setPostTagData(View releaseView, String keyAppScreenName, String valueAppScreenName, String keyAppSection, String... tagData) {
        releaseView.setTag(R.id.tag_fab_key_1, keyAppScreenName);
        releaseView.setTag(R.id.tag_fab_value_1, valueAppScreenName);
        releaseView.setTag(R.id.tag_fab_key, keyAppSection);
        releaseView.setTag(R.id.tag_fab_values, tagData);
    }

    public void initListener() {
        binding.ivPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-in users go straight to the publish flow. Others log in first; on success
                // the favorite state is refreshed and the host activity switches to its My Galaxy
                // tab.
                if (LoginUtils.isLogin()) {
                    UsabilityLogger.eventLog("SBSC28", "ECMC68");
                    // The values are, in order, the current product title, the current topic title
                    // and mDefaultSelectedStr.
                    setPostTagData(view, "key_domain_z", mPresenter.getOptionTatalName(), "key_domain", mFUIObservable.mProductTitle.get(), mTab2SelectedStr, mDefaultSelectedStr);
                    // Marks the root view as having the publish menu open before the item click is
                    // handled.
                    view.getRootView().setTag(R.id.club_is_fab_opened, Boolean.TRUE);
                    ReleasePostFabItem.getInstance().onItemClick(view);
                } else {
                    LoginUtils.getInstance().login(getActivity(), new LoginUtils.LoginWorkListener() {
                        @Override
                        public void onSuccess() {
                            mPresenter.checkIsCollected();
                            if (getActivity() instanceof ZHomeActivity) {
                                ((ZHomeActivity) getActivity()).showZCircleMyGalaxyTab();
                            }
                        }

                        @Override
                        public void onFail() {
                            toastS(getBaseActivity().getString(R.string.club_forumlist_Failed_login));
                        }
                    });
                }
            }
        });
        binding.clubCommonforumTitlecollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while canCollect is false, so neither the request nor the analytics
                // event below runs.
                if (!mFUIObservable.canCollect.get()) {
                    return;
                }
                int category = 3;
                if (LoginUtils.isLogin()) {
                    UsabilityLogger.eventLog("SBSC28", "ECMC71");
                    // The loading dialog shows before the request; onPause and the invisible case
                    // of setUserVisibleHint also dismiss it through
                    // ProgressDialogUtils.stopLoading.
                    ProgressDialogUtils.showLoading(getActivity(), getBaseActivity().getString(R.string.club_forumlist_Under_processing), false);
                    //domain为空时category为3，否则为4
                    if (!StringUtil.isEmpty(mFUIObservable.domain.get())) {
                        category = 4;
                    }
                    // isZColletion picks the direction: a favorite that is already set is
                    // cancelled, and an unset one is added, with the same domain, category and
                    // FID.
                    if (mFUIObservable.isZColletion.get()) {
                        mPresenter.cancleCollection(mFUIObservable.domain.get(), category, mFUIObservable.FID.get());
                    } else {
                        mPresenter.setCollection(mFUIObservable.domain.get(), category, mFUIObservable.FID.get());
                    }
                } else {
                    LoginUtils.getInstance().login(getActivity(), new LoginUtils.LoginWorkListener() {
                        @Override
                        public void onSuccess() {
                            mPresenter.checkIsCollected();
                            if (getActivity() instanceof ZHomeActivity) {
                                ((ZHomeActivity) getActivity()).showZCircleMyGalaxyTab();
                            }
                        }

                        @Override
                        public void onFail() {
                            toastS(getBaseActivity().getString(R.string.club_forumlist_Failed_login));
                        }
                    });
                }

                // Logged after either branch, including the one that first opens the login screen.
                UsabilityLogger.eventLog("SCM1", "ECM18");
            }
        });
        binding.clubCommonforumAppbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Offset 0 means the app bar is fully expanded. Pull-to-refresh is allowed only
                // then, so pulling down while the header is collapsed scrolls it open instead of
                // refreshing.
                mFUIObservable.canRefresh.set(verticalOffset == 0);
            }
        });
    }

    @Override
    public void showMsg(String msg) {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.club_activity_z_interaction;
    }

    @Override
    public void registerRxBus() {

    }

    @Override
    public void removeRxBus() {

    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType emptyType) {
        // Tapping the error or empty view reloads the list through the presenter.
        mPresenter.loadListBack();
    }

    @Override
    public void initData() {

    }

    @Override
    public void getForumListSuccess(ForumListBean forumListBean, int dirId) {

    }

    @Override
    public void showLoading() {
        // mEmptyView exists only after initView, so calls that arrive earlier do nothing.
        if (mEmptyView != null)
            mEmptyView.showLoadingView();
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {
        if (mEmptyView != null)
            mEmptyView.resetNormalView();
    }

    @Override
    public void getForumListError(String msg) {
        // A null msg is allowed; the request-failure callback in initView passes null here.
        if (mEmptyView != null)
            mEmptyView.setEmptyView(this, msg, EmptyType.LOAD_ERROR);
    }

    @Override
    public void praisePostError(String msg) {

    }

    @Override
    public void praisePostSuccess(PhotoPriseResultBean photoPriseResultBean) {

    }

    @Override
    public void cancelPraisePostError(String msg) {

    }

    @Override
    public void cancelPraisePostSuccess(Object result) {

    }

    @Override
    public void collectedPostError(String msg) {

    }

    @Override
    public void collectedPostSuccess(Object result) {

    }

    @Override
    public void cancelCollectedPostError(String msg) {

    }

    @Override
    public void cancelCollectedPostSuccess(Object result) {

    }

    @Override
    public void setTab(ForumListBean bean) {
        // Example: with 3 post types and 4 topics, the product row shows the 3 post-type titles
        // and the topic row gets 4 tabs. With 1 post type and 5 topics, the topic row is hidden
        // and the product row shows the 5 topic titles. With 1 post type and no topics, the
        // product row is left untouched.
        binding.clubTabLayout.setVisibility(View.VISIBLE);
        binding.clubCommonforumAppbar.setVisibility(View.VISIBLE);
        List<ForumListBean.PosttypeBean> postTypeList = bean.getPosttype();//下面一层数据
        topicslist = bean.getTopics();
        List<String> list = null;
        //只有两个及以上才需要显示 TAB2
        if (postTypeList.size() > 1) {
            //当第一个TAB显示时 第二个TAB就应该显示
            mFUIObservable.tab2Visible.set(true);
            list = new ArrayList<>();
            for (int i = 0; i < postTypeList.size(); i++) {
                list.add(postTypeList.get(i).getTitle());
            }
            binding.clubCommonforumTabProduct.setTitle(list);
            // A single topic gives no choice, so the second tab row is hidden instead of showing
            // one tab.
            if (topicslist.size() > 1) {
                for (int j = 0; j < topicslist.size(); j++) {
                    TabLayout.Tab tab = binding.clubCommonforumTabForumtopic.newTab();
                    tab.setCustomView(getTabView(topicslist.get(j).getTitle()));
                    binding.clubCommonforumTabForumtopic.addTab(tab);
                }
            } else {
                binding.clubTabLayout2.setVisibility(View.GONE);
            }

        } else {
            //隐藏TAB
            mFUIObservable.tab2Visible.set(false);
            binding.clubTabLayout2.setVisibility(View.GONE);
            list = new ArrayList<>();
            //直接用topics作为第一个Tab的标题
            if (topicslist.size() > 0) {
                for (int i = 0; i < topicslist.size(); i++) {
                    list.add(topicslist.get(i).getTitle());
                }
                binding.clubCommonforumTabProduct.setTitle(list);
            }

        }
        //排序模块布局
        binding.clubCommonforumTabOrdertype.addTab(binding.clubCommonforumTabOrdertype.newTab().setCustomView(getTabView(getBaseActivity().getString(R.string.club_forumlist_all))));//全部
        // The four fixed order tabs take positions 0 to 3, which the switch in setTabListener maps
        // to request parameters.
        binding.clubCommonforumTabOrdertype.addTab(binding.clubCommonforumTabOrdertype.newTab().setCustomView(getTabView(getBaseActivity().getString(R.string.club_forumlist_latest))));//最新回复
        binding.clubCommonforumTabOrdertype.addTab(binding.clubCommonforumTabOrdertype.newTab().setCustomView(getTabView(getBaseActivity().getString(R.string.club_forumlist_Essence))));//精华
        binding.clubCommonforumTabOrdertype.addTab(binding.clubCommonforumTabOrdertype.newTab().setCustomView(getTabView(getBaseActivity().getString(R.string.club_forumlist_Hot_spot))));//热点

        if (bean.isIsModerator()) {
            //版主可见隐藏帖和审核帖
            binding.clubCommonforumTabOrdertype.addTab(binding.clubCommonforumTabOrdertype.newTab().setCustomView(getTabView(getBaseActivity().getString(R.string.club_forumlist_hiding))));//隐藏贴
            // Moderators get two extra tabs at positions 4 and 5, the only positions that send
            // categoryId "4" or "5".
            binding.clubCommonforumTabOrdertype.addTab(binding.clubCommonforumTabOrdertype.newTab().setCustomView(getTabView(getBaseActivity().getString(R.string.club_forumlist_pending_review))));//审核贴
        }
        // Listeners are attached only after the tabs exist, so adding the tabs above does not
        // trigger a request.
        setTabListener(postTypeList, topicslist);
    }

    //Tab状态监听
    private void setTabListener(final List<ForumListBean.PosttypeBean> postTypeList, final List<ForumListBean.TopicsBean> topicsList) {
        binding.clubCommonforumTabProduct.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabAt) {
                // Stops any fling so the old list does not keep scrolling while the new selection
                // loads.
                binding.clubCommmonforumRv.stopScroll();
                if (mProductNeedDoSelected) {
                    int position = tabAt.getPosition();
                    String tab1Selected = "";
                    // The meaning of a product-row position follows the same rule setTab used:
                    // with more than one post type it indexes postTypeList and sends a domain;
                    // otherwise it indexes topicsList and sends a topic id.
                    if (postTypeList.size() > 1) {
                        tab1Selected = postTypeList.get(position).getTitle();
                        String domain = postTypeList.get(position).getDomain();
                        mTab1SelectedStr = tab1Selected;
                        mPresenter.setProductPos(position, domain);
                    } else {
                        tab1Selected = topicsList.get(position).getTitle();
                        String topicTitle = topicsList.get(position).getTitle();
                        int topicId = topicsList.get(position).getTId();
                        // With a single post type the product row shows topics, so the title is
                        // stored as the topic choice in mTab2SelectedStr.
                        mTab2SelectedStr = tab1Selected;
                        mPresenter.setProductPos(position, topicId, topicTitle);
                    }
                } else {
                    // A selection made in code: the flag is re-armed and the presenter is not
                    // called.
                    mProductNeedDoSelected = true;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //设备版块Topic切换
        binding.clubCommonforumTabForumtopic.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabAt) {
                binding.clubCommmonforumRv.stopScroll();
                if (mForumTopicNeedDoSelected) {
                    // The position indexes topicsList, matching the order in which setTab added
                    // the topic tabs.
                    int position = tabAt.getPosition();
                    String tab2Selected = topicsList.get(position).getTitle();
                    int tId = topicsList.get(position).getTId();
                    mTab2SelectedStr = tab2Selected;
                    mPresenter.setTopicPos(position, tId, tab2Selected);
                } else {
                    mForumTopicNeedDoSelected = true;
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //排序切换Tab
        binding.clubCommonforumTabOrdertype.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabAt) {
                binding.clubCommmonforumRv.stopScroll();
                if (mOrderTypeNeedDoSelected) {
                    // Example trace: position 1 sends ("last", "0"), position 3 sends ("see",
                    // "0"), position 2 sends ("", "1"), and position 0 sends ("", "0"). Any
                    // position outside 0 to 5 falls through with the same values as position 0.
                    int position = tabAt.getPosition();
                    String tab3Selected = "";
                    String categoryId = "0";
                    switch (position) {
                        case 0:
                            categoryId = "0";
                            break;
                        case 1:
                            tab3Selected = "last";
                            break;
                        case 2:
                            categoryId = "1";
                            break;
                        case 3:
                            tab3Selected = "see";
                            break;
                        case 4:
                            categoryId = "4";
                            break;
                        case 5:
                            categoryId = "5";
                            break;
                    }
                    mPresenter.setOrdertypePos(position, tab3Selected, categoryId);
                } else {
                    mOrderTypeNeedDoSelected = true;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onBehaviorTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // On a cancelled gesture, the first app bar child gets SCROLL | ENTER_ALWAYS again and is
        // re-laid out, so it scrolls away with the list and comes back on any downward scroll.
        if (ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            AppBarLayout.LayoutParams lp =
                    (AppBarLayout.LayoutParams) child.getChildAt(0).getLayoutParams();
            lp.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            child.updateViewLayout(child.getChildAt(0), lp);
        }
    }

    @Override
    public void showCancelCollectedPostDialog(final ForumListBean.ListBean entity, final int selectedTagPosition) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses any favorite-request loading dialog when the page pauses, so it does not stay
        // over another screen.
        ProgressDialogUtils.stopLoading();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the page, for example when the pager swipes away, also dismisses the loading
        // dialog.
        if (!isVisibleToUser) {
            ProgressDialogUtils.stopLoading();
        }
    }

    @Override
    public void setForumTopicTabSelect(final int pos, String tab2Selected) {
        // In TAB1 mode the topic title is taken from topicslist at pos, as long as the list has
        // been filled by setTab.
        if (TAB1.equals(mFUIObservable.mTabSelectType.get())) {
            if (topicslist != null && topicslist.size() > 0) {
                if (topicslist.get(pos) != null) {
                    mTab2SelectedStr = topicslist.get(pos).getTitle();
                }
            }
        }
        // The 100 ms delay gives the tabs time to exist before the selection. The flag is reset
        // after select() because TabLayout does not call onTabSelected when the tab is already
        // selected or tabAt is null, and the flag would otherwise stay false and swallow the
        // user's next tap.
        postDelayed(() -> {
            mForumTopicNeedDoSelected = false;
            TabLayout.Tab tabAt = binding.clubCommonforumTabForumtopic.getTabAt(pos);
            if (tabAt != null) {
                tabAt.select();
            }
            mForumTopicNeedDoSelected = true;
        }, 100);
    }

    @Override
    public void setFirstTabSelect(String tabSelectType, final int pos, final String tab1Selected) {
        // tabSelectType decides which remembered title is updated; an empty title leaves the
        // current value alone.
        if (TAB1.equals(tabSelectType)) {
            if (!TextUtils.isEmpty(tab1Selected)) {
                mTab1SelectedStr = tab1Selected;
            }
        } else {
            if (!TextUtils.isEmpty(tab1Selected)) {
                mTab2SelectedStr = tab1Selected;
            }
        }
        // Same delayed, flag-guarded selection as for the topic row, here on the product row.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mProductNeedDoSelected = false;
                TabLayout.Tab tabAt = binding.clubCommonforumTabProduct.getTabAt(pos);
                if (tabAt != null) {
                    tabAt.select();
                }
                mProductNeedDoSelected = true;
            }
        }, 100);
    }

    @Override
    public void setOrderTypeTabSelect(final int pos, String tab3Selected) {
        // Selects the order tab in code without sending a new order request, using the same flag
        // scheme as the other rows.
        postDelayed(() -> {
            mOrderTypeNeedDoSelected = false;
            TabLayout.Tab tabAt = binding.clubCommonforumTabOrdertype.getTabAt(pos);
            if (tabAt != null) {
                tabAt.select();
            }
            mOrderTypeNeedDoSelected = true;
        }, 100);
    }

    @Override
    public void onCollectedCategorySucceed(int pos, String msg) {

    }

    @Override
    public void onCollectedCategoryFail(String msg) {

    }

    @Override
    public void onCancelCollectedCategorySucceed(int pos, String msg) {

    }

    /**
     * Only adding a favorite sends an analytics event, labelled with a fixed string followed by
     * the current product title; cancelling sends none.
     */
    public void setTitleCollection(boolean isCollect) {
        if (isCollect) {
            AnalyticsData analyticsData = AnalyticsData.createByFavorite(this.getActivity(), getBaseActivity().getString(R.string.club_forumlist_galaxy_APP_collection) + mFUIObservable.mProductTitle.get());
            EventApi.get().onCollect(analyticsData);
        }
    }
    //标题Tab 布局
    private View getTabView(String title) {
        // Inflated with no parent, so the TabLayout lays out the returned view as the tab's custom
        // view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.club_z_my_tab, null);
        ((TextView) (view.findViewById(R.id.my_z_tabtv))).setText(title);
        return view;
    }



    @Override
    public void setCollectionResult(boolean isCollection, String msg) {
        setTitleCollection(isCollection);
        // The incoming msg is replaced by a fixed string chosen from isCollection, so the dialog
        // text depends only on the result.
        msg = isCollection ? getBaseActivity().getString(R.string.club_forumlist_collection_success) : getBaseActivity().getString(R.string.club_forumlist_collection_cancelled);
        SingleBtnDialog dialog = new SingleBtnDialog(getBaseActivity(), SingleBtnDialog.CONFIRM_CLOSE_TYPE, SingleBtnDialog.GRAVITCENTERSINGLE);
        dialog.setConfirmListener(new SingleBtnDialog.ConfirmListener() {
            @Override
            public void doAterConfirm() {
                dialog.dismiss();
            }
        });
        dialog.setTitle(getBaseActivity().getString(R.string.club_forumlist_Warm_tips));
        dialog.setContent(msg);
        dialog.show();
    }

    @Override
    public void scrollToPositionWithOffset(int[] lastPosition) {
        // lastPosition[0] is an adapter position and lastPosition[1] a pixel offset from the
        // list's top, as built by getRecyclerViewLastPosition.
        if (lastPosition != null && binding.clubCommmonforumRv.getLayoutManager() != null) {
            ((LinearLayoutManager) binding.clubCommmonforumRv.getLayoutManager()).scrollToPositionWithOffset(lastPosition[0], lastPosition[1]);
        }
    }

    @Override
    public void clickCommonForumListItem(ForumListBean.ListBean item) {
        UsabilityLogger.eventLog("SBSC28", "ECMC69");
        // Opening a post goes through the router with the post's URL instead of starting a fixed
        // screen.
        RouterManager.get(getActivity()).routeBy(this, item.getPostUrl());
    }

    @Override
    public void onScrollStateChanged(int state) {
        // Uses the first attached child, which is the first view on screen and not necessarily
        // adapter item 0.
        View firstView = mMyStaggerLinearLayoutManager.getChildAt(0);
        if (firstView == null) {
            return;
        }
        int firstItemTop = firstView.getTop();
        // itemHeight is always 0, so distance is just -top. Example: top -120 gives distance 120,
        // which shows the button; top 0 gives 0, which hides it.
        int itemHeight = firstView.getHeight() * 0;
        int distance = itemHeight - firstItemTop;
        if (distance == 0) {
            // Hides only a button that is visible and fully opaque.
            if (binding.clanGoToTop.getVisibility() == View.VISIBLE && binding.clanGoToTop.getAlpha() == 1.0f) {
                binding.clanGoToTop.setVisibility(View.GONE);
            }
        } else {
            if (binding.clanGoToTop.getVisibility() == View.GONE) {
                binding.clanGoToTop.setVisibility(View.VISIBLE);
            }
            // Removing the pending run before posting keeps one fade at a time, so each
            // scroll-state change restarts the 2.5 s countdown.
            _mHandler.removeCallbacks(mRunnableFadeOut);
            _mHandler.postDelayed(mRunnableFadeOut, 2500);
        }
    }

    @Override
    public void clickCommonForumListItemUser(ForumListBean.ListBean item) {
        UsabilityLogger.eventLog("SBSC28", "ECMC70");
        RouterManager.get(getActivity()).gotoOtherCommunity(getActivity(), item.getAuthorId());
    }

    @Override
    public int[] getRecyclerViewLastPosition() {
        // Returns {first completely visible adapter position, top pixel of the first fully visible
        // attached child}; both stay 0 without a layout manager, and the offset stays 0 without an
        // adapter or a fully visible child.
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.clubCommmonforumRv.getLayoutManager();
        int[] intArr = new int[2];
        if (layoutManager != null) {
            intArr[0] = layoutManager.findFirstCompletelyVisibleItemPosition();
            int childIndex = 0;
            // Orientation 1 is OrientationHelper.VERTICAL, so start and end below are top and
            // bottom edges including decorations.
            OrientationHelper createOrientationHelper = OrientationHelper.createOrientationHelper(layoutManager, 1);
            if (!(binding.clubCommmonforumRv.getAdapter() == null || createOrientationHelper == null)) {
                int itemCount = binding.clubCommmonforumRv.getAdapter().getItemCount();
                int endAfterPadding = createOrientationHelper.getEndAfterPadding();
                int startAfterPadding = createOrientationHelper.getStartAfterPadding();
                // With no items the step is -1, but childIndex starts at 0 and equals itemCount, so the
                // loop never runs.
                int step = itemCount > 0 ? 1 : -1;
                //找到第一个完全可见的子View，记录其起始偏移
                while (childIndex != itemCount) {
                    // getChildAt takes an index among attached views, not an adapter position.
                    // Indices past the attached children return null and are skipped until childIndex
                    // reaches itemCount.
                    if (!(binding.clubCommmonforumRv == null || binding.clubCommmonforumRv.getChildAt(childIndex) == null)) {
                        View childAt = binding.clubCommmonforumRv.getChildAt(childIndex);
                        int decoratedStart = createOrientationHelper.getDecoratedStart(childAt);
                        int decoratedEnd = createOrientationHelper.getDecoratedEnd(childAt);
                        // The first test keeps children that overlap the visible area, and the
                        // second keeps only those fully inside it. Example: with a visible area of
                        // 0 to 1000, a child from -50 to 80 is skipped and a child from 100 to 200
                        // records 100.
                        if (decoratedStart < endAfterPadding && decoratedEnd > startAfterPadding) {
                            if (decoratedStart >= startAfterPadding && decoratedEnd <= endAfterPadding) {
                                intArr[1] = decoratedStart;
                                break;
                            }
                        }
                    }
                    childIndex += step;
                }
            }
        }
        return intArr;
    }

    private void initGotoTop() {
        // Replaces the layout manager set in initView; from here on, the field and the
        // RecyclerView share this new instance.
        mMyStaggerLinearLayoutManager = new ClanStaggerLinearLayoutManager(getActivity());
        binding.clubCommmonforumRv.setLayoutManager(mMyStaggerLinearLayoutManager);
        // When the fade animation ends, the button's visibility is set to GONE, so a faded button
        // no longer takes taps.
        mFadeOutAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        mFadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.clanGoToTop.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mRunnableFadeOut = new Runnable() {

            @Override
            public void run() {
                // The delayed fade can fire after the activity has gone; it is skipped then, so no
                // animation starts on a dead view.
                if (!isActivityFinished()) {
                    if (mFadeOutAnim != null) {
                        binding.clanGoToTop.startAnimation(mFadeOutAnim);
                    }
                }

            }
        };
    }

    /**
     * Returns true when there is no activity, when it is finishing, or when it is destroyed;
     * otherwise returns false.
     */
    public boolean isActivityFinished() {
        if (getActivity() == null) {
            return true;
        }
        if (!getActivity().isFinishing()) {
            return getActivity().isDestroyed();
        }
        return true;
    }

    @Override
    public void gotoTop() {
        // Example: if the first fully visible item is 35, the scroller runs fast; if it is 20 or
        // less, slow. The app bar is expanded too, so the header shows again at the top.
        if (binding.clubCommmonforumRv.getLayoutManager() != null
                && ((LinearLayoutManager) binding.clubCommmonforumRv.getLayoutManager()).findFirstCompletelyVisibleItemPosition() > 20) {
            mMyStaggerLinearLayoutManager.setSpeedFast();
        } else {
            mMyStaggerLinearLayoutManager.setSpeedSlow();
        }
        binding.clubCommonforumAppbar.setExpanded(true);
        binding.clubCommmonforumRv.smoothScrollToPosition(0);
        binding.clanGoToTop.setVisibility(View.GONE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a configuration change the three tab rows are re-selected from the observable's
        // saved positions through the delayed, flag-guarded path, so the presenter is not asked to
        // load again.
        setFirstTabSelect(mFUIObservable.mTabSelectType.get(), mFUIObservable.productPosition.get(), mFUIObservable.mTabTitleSelectStr.get());
        setForumTopicTabSelect(mFUIObservable.forumTopicPosition.get(), "");
        setOrderTypeTabSelect(mFUIObservable.orderTypePosition.get(), "");
    }
}
