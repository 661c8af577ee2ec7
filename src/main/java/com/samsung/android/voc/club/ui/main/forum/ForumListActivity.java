/*
 * Shows one forum's post list with a category picker, a topic-and-sort picker, a collect star, a
 * message badge, a floating action menu and a go-to-top button. The activity is the view of a
 * ForumListPresenter: it watches flags on the presenter's ui object, passes picker choices to it
 * as positions and query keys, and gets results back through the contract callbacks. setTab builds
 * the pickers from a loaded ForumListBean and has to run before getForumListSuccess, which
 * refreshes the sort entries. Picker labels are redrawn after a 100 ms delay, guarded by three
 * NeedDoSelected flags. Like and collect changes for single posts arrive by local broadcast.
 */
package com.samsung.android.voc.club.ui.main.forum;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.forum.ForumListBean;
import com.samsung.android.voc.club.bean.photo.PhotoPriseResultBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.binding.BaseBindingActivity;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.push.PushType;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.databinding.ClubActivityCommonforumBinding;
import com.samsung.android.voc.club.fab.FabManager;
import com.samsung.android.voc.club.fab.MissionTodayFabItem;
import com.samsung.android.voc.club.fab.SignFabIem;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.hybird.base.BlueToastUtil;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.club.ui.main.forum.widget.CategorySpinner;
import com.samsung.android.voc.club.ui.main.forum.widget.CategorySpinnerAdapter;
import com.samsung.android.voc.club.ui.main.forum.widget.SortingSpinner;
import com.samsung.android.voc.club.ui.msg.MessageManager;
import com.samsung.android.voc.club.ui.msg.MsgActivity;
import com.samsung.android.voc.club.ui.search.NewSearchActivity;
import com.samsung.android.voc.club.utils.IntentUtils;
import com.samsung.android.voc.club.utils.ProgressDialogUtils;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.club.weidget.home.MyStaggerGrildLayoutManager;
import com.samsung.android.voc.club.widget.HomeFloatingActionButton;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.ActivityUtils;
import com.samsung.android.voc.common.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ForumListActivity extends BaseBindingActivity<ClubActivityCommonforumBinding, ForumListPresenter>
        implements ForumListContract.ICommonForumView, OnEmptyClickListener {

    /**
     * Marker compared with the tab type given to setFirstTabSelect and with mTabSelectType; any
     * other value is handled as the second tab.
     */
    private static final String TAB1 = "TAB1";
    /**
     * Title of the last category pick, set by a pick or by setFirstTabSelect and drawn into the
     * category label.
     */
    private String mTab1SelectedStr = "";
    /**
     * Title of the chosen topic; it goes to the floating menu as context each time the menu opens.
     */
    private String mTab2SelectedStr = "";
    ForumListPresenter.ForumUIChangeObservable mFUIObservable;
    private String mDefaultSelectedStr = "";
    private SortingSpinner mSortingSpinner;
    private CategorySpinner mCategorySpinner;
    /**
     * The most recently loaded bean; setSortingClickListener reads its topics and VOC status list
     * to turn a sort position into query keys.
     */
    private ForumListBean mForumListData;
    /**
     * Sort labels in picker order, rebuilt by createOrderList; the sort label text indexes it with
     * orderTypePosition, so the two must stay in step.
     */
    private List<String> orderTypeList;
    /**
     * Topics of the loaded bean, never null once setTab has run; topic positions from the picker
     * and from forumTopicPosition index into this list.
     */
    private List<ForumListBean.TopicsBean> topicslist;
    private SingleBtnDialog mCancelCollectedDialog;
    /**
     * Fetches the inbox read state for the badge; its disposable is released in onDestroy.
     */
    private final MessageManager mMessageManager = new MessageManager();
    /**
     * Subscription to push events from RxBus, opened in initView and disposed in onDestroy.
     */
    private Disposable mPushMessage;

    /**
     * Keeps list items in step with like and collect changes; registered on the
     * LocalBroadcastManager in registerReceiver and unregistered in onDestroy.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // An intent without an action cannot match a case, so it is dropped.
            if (null == intent || null == intent.getAction()) {
                return;
            }
            switch (intent.getAction()) {
                case "key_praise_update_action":
                    // The sender must put the post id as a decimal string, because
                    // Integer.parseInt throws on null or non-digit text.
                    String post_id = intent.getStringExtra("key_post_id");
                    boolean isPraised = intent.getBooleanExtra("key_is_praised", false);
                    if (null != mPresenter) {
                        // The presenter finds the post by id and updates its like flag; a missing
                        // flag extra counts as not liked.
                        mPresenter.updatePostLikeStatusById(Integer.parseInt(post_id), isPraised);
                    }
                    break;
                case "key_collection_update_action":
                    String post_id1 = intent.getStringExtra("key_post_id");
                    boolean isCollected = intent.getBooleanExtra("key_is_collected", false);
                    if (null != mPresenter) {
                        mPresenter.updatePostCollectionStatusById(Integer.parseInt(post_id1), isCollected);
                    }
                    break;
            }
        }
    };
    /**
     * Single-column vertical staggered manager created in initLayoutManager; the scroll, focus and
     * go-to-top code all read child views through it.
     */
    private MyStaggerGrildLayoutManager mMyStaggerGridLayoutManager;
    /**
     * When one of these three flags is false, the matching set*ClickListener skips the presenter
     * and only sets the flag back to true. The delayed label updates clear each flag while they
     * change the label, so a selection callback that runs during that change is not passed on as a
     * user pick.
     */
    private boolean mProductNeedDoSelected = true;
    private boolean mForumTopicNeedDoSelected = true;
    private boolean mOrederTypeNeedDoSelected = true;
    private EmptyView mEmptyView;

    /**
     * Created during activity construction on the UI thread, so it posts to that thread's looper;
     * in this class it only carries the delayed fade-out of the go-to-top button.
     */
    Handler mForumListHandler = new Handler();
    private Animation mFadeInAnim;
    private Animation mFadeOutAnim;
    /**
     * Fades the go-to-top button out; built in initGotoTop and rescheduled by
     * onScrollStateChanged.
     */
    Runnable mRunnableFadeOut;

    @Override
    public int initVariableId() {
        // Returns the generated data-binding id of the layout's presenter variable.
        return BR.presenter;
    }

    @Override
    protected ForumListPresenter getPresenter() {
        // ViewModelProviders scopes the presenter to this activity, so the same instance, with its
        // ui observables and stored positions, survives configuration changes;
        // onConfigurationChanged relies on that to redraw the labels.
        mPresenter = ViewModelProviders.of(ForumListActivity.this).get(ForumListPresenter.class);
        return mPresenter;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        observerPushMessage();
        // Every callback and click handler below reads this field, so it has to be taken from the
        // presenter before any of them is wired.
        mFUIObservable = mPresenter.ui;
        // Runs on every change of the request flag: a network error shows the error empty view
        // with no message, and anything else puts the list back in its normal view.
        mFUIObservable.isRequestSuccess.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (mFUIObservable.onNetError.get()) {
                    getForumListError(null);
                } else {
                    hideLoading();
                }
            }
        });
        // Refresh and load-more both end by stopping the pull-to-refresh indicator, whatever the
        // outcome.
        mFUIObservable.isRefreshSuccess.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.clubPtrRefresh.refreshComplete();
            }
        });
        mFUIObservable.isLoadMoreSuccess.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.clubPtrRefresh.refreshComplete();
            }
        });

        // A value of 1 means the forum is now collected, and any other value is handled as
        // cancelled. Both branches show a result dialog, but only collecting sends the analytics
        // event.
        mFUIObservable.clickToCollected.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (mFUIObservable.clickToCollected.get() == 1) {
                    setTitleCollection(true);
                    setCollectionResult(true, getString(R.string.club_forumlist_collection_success));
                } else {
                    setTitleCollection(false);
                    setCollectionResult(false, getString(R.string.club_forumlist_collection_cancelled));
                }
            }
        });

        // The empty view covers the list container for the loading, error and normal states.
        mEmptyView = new EmptyView(this, binding.clubCommonforumPtrlistcontainer);
        binding.fab.setSubFabList(FabManager.getInstance().generateFabList());
        binding.fab.setOnOpenListener(new HomeFloatingActionButton.OnOpenListener() {
            @Override
            public void onOpen(boolean isOpen) {
                // Only opening is handled; closing the menu does nothing here.
                if (isOpen) {
                    Time time = new Time();
                    time.setToNow();
                    int date = time.monthDay;
                    // Day of month of the last sign-in from preferences, or -1 when none is
                    // stored. If a day is stored and it differs from today, the sign item goes
                    // back to its unsigned title, icon and colour. Example: a stored 14 on the
                    // 15th resets it, while a stored 15 on the 15th, or -1, leaves it as is.
                    int day = (int) SharedPreferencesUtils.getData(ClubController.getContext(), "club_sign", "club_sign_stat", -1);
                    if (day != date && day != -1) {
                        SignFabIem.getInstance().title.set(R.string.club_home_fab_sign);
                        SignFabIem.getInstance().icon.set(R.mipmap.club_ic_sign);
                        SignFabIem.getInstance().color_2.set(R.color.fab_bg);
                    }
                    EventApi.FABButtonClick(ForumListActivity.this);
                    // Gives the menu the current forum title, topic title and default string each
                    // time it opens, so its actions use the current picks.
                    binding.fab.setFabData(6, "key_domain", mFUIObservable.mProductTitle.get(), mTab2SelectedStr, mDefaultSelectedStr);
                }
            }
        });
        // initLayoutManager must run before initGotoTop, which re-sets the same manager instance
        // and builds the fade runnable that onScrollStateChanged posts.
        initFabListern();
        initLayoutManager();
        initGotoTop();
        registerReceiver();
    }

    private void registerReceiver() {
        // These two actions match the cases in mBroadcastReceiver; an action added there has to be
        // added here too.
        IntentFilter filter = new IntentFilter();
        filter.addAction("key_praise_update_action");
        filter.addAction("key_collection_update_action");
        LocalBroadcastManager.getInstance(ForumListActivity.this).registerReceiver(mBroadcastReceiver, filter);
    }

    private void initLayoutManager() {
        // One span turns the staggered grid into a single vertical column.
        mMyStaggerGridLayoutManager = new MyStaggerGrildLayoutManager(ForumListActivity.this, 1, StaggeredGridLayoutManager.VERTICAL);
        mMyStaggerGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        binding.clubCommmonforumRv.setLayoutManager(mMyStaggerGridLayoutManager);
        ((SimpleItemAnimator) binding.clubCommmonforumRv.getItemAnimator()).setSupportsChangeAnimations(false);
        // Clearing the animator turns off all item animations, so list updates redraw rows with no
        // animation. The cast on the line before relies on the default animator being a
        // SimpleItemAnimator, so it has to run before the animator is cleared.
        binding.clubCommmonforumRv.setItemAnimator(null);
    }

    @Override
    protected void initListener() {
        binding.clubCommonforumFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.clubCommonforumTitlecollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The star does nothing until the presenter sets canCollect.
                if (!mFUIObservable.canCollect.get()) return;
                if (LoginUtils.isLogin()) {
                    // A progress dialog is shown before either request;
                    // ProgressDialogUtils.stopLoading in onPause closes it if the activity leaves
                    // the screen.
                    ProgressDialogUtils.showLoading(ForumListActivity.this, getString(R.string.club_forumlist_Under_processing), false);
                    // The stored flag picks the direction, so each tap toggles: a collected forum
                    // is cancelled and any other is collected.
                    if (mFUIObservable.isColletion.get()) {
                        mPresenter.cancelCollection(3, mFUIObservable.FID.get());
                    } else {
                        mPresenter.setCollection(3, mFUIObservable.FID.get());
                    }
                } else {
                    // When logged out, a successful login only re-checks the collected state; the
                    // user taps again to toggle.
                    LoginUtils.getInstance().login(ForumListActivity.this, new LoginUtils.LoginWorkListener() {
                        @Override
                        public void onSuccess() {
                            mPresenter.checkIsCollected();
                        }

                        @Override
                        public void onFail() {
                            toastS(getString(R.string.club_forumlist_Failed_login));
                        }
                    });
                }
                // Logged for every tap that passes the canCollect gate, logged in or not.
                UsabilityLogger.eventLog("SCM1", "ECM18");
            }
        });
        binding.clubCommonforumSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.get().goActivity(ForumListActivity.this, NewSearchActivity.class);
                UsabilityLogger.eventLog("SCM1", "ECMC7");

            }
        });
        binding.flMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtils.get().goActivity(ForumListActivity.this, MsgActivity.class);
            }
        });
        binding.tvCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pickers exist only after setTab, and the category picker only when there are
                // two or more categories; until then taps on the labels do nothing.
                if (null != mCategorySpinner) {
                    mCategorySpinner.showPopupWindow();
                }
            }
        });
        binding.tvSortBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != mSortingSpinner) {
                    // The picker opens on the stored topic and sort positions so the current
                    // choices are marked.
                    mSortingSpinner.showPopupWindow(mFUIObservable.forumTopicPosition.get(), mFUIObservable.orderTypePosition.get());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_commonforum;
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType emptyType) {
        // Tapping the error view reloads the list through the presenter.
        mPresenter.loadListBack();
    }

    @Override
    public void showLoading() {
        mEmptyView.showLoadingView();
    }

    @Override
    public void hideLoading() {
        mEmptyView.resetNormalView();
    }

    @Override
    public void getForumListError(String msg) {
        // msg may be null, as it is when the request-flag callback reports a network error.
        mEmptyView.setEmptyView(this, msg, EmptyType.LOAD_ERROR);
    }

    @Override
    public void getForumListSuccess(ForumListBean baseBean, int limitPage) {
        // Only a first page (limitPage 1) replaces the stored bean and rebuilds the sort entries,
        // keeping the selected sort position; later pages leave both alone. mSortingSpinner must
        // already exist from setTab.
        if (limitPage == 1) {
            mForumListData = baseBean;
            mSortingSpinner.updateSortingData(createOrderList(mForumListData), mFUIObservable.orderTypePosition.get());
        }
    }

    @Override
    public void setTab(ForumListBean baseBean) {
        // Null lists from the bean are swapped for empty ones so the size checks and picker
        // listeners below can index them.
        mForumListData = baseBean;
        List<ForumListBean.PosttypeBean> posttypelist = baseBean.getPosttype();
        topicslist = baseBean.getTopics();
        if (null == posttypelist) {
            posttypelist = new ArrayList<>();
        }
        if (null == topicslist) {
            topicslist = new ArrayList<>();
        }
        // Each call builds a new sort picker in place of any earlier one.
        mSortingSpinner = new SortingSpinner(ForumListActivity.this, binding.tvSortBy);
        // The category picker shows only with two or more categories, since a single category
        // gives nothing to choose.
        if (posttypelist.size() > 1) {
            binding.imgCategory.setVisibility(View.VISIBLE);
            binding.tvCategory.setVisibility(View.VISIBLE);
            mFUIObservable.tab2Visible.set(true);
            final List<ForumListBean.PosttypeBean> finalPosttypelist = posttypelist;
            mCategorySpinner = new CategorySpinner(this, binding.imgCategory, posttypelist,
                    new CategorySpinnerAdapter.CategorySpinnerItemClickListener() {

                        @Override
                        public void onCategoryClicked(int position) {

                            // Passes the pick to the presenter first, then shows its title and
                            // closes the picker; isCategoryClicked lets setFirstTabSelect later
                            // reset the label to All.
                            setCategoryClickListener(finalPosttypelist, position);
                            binding.tvCategory.setText(finalPosttypelist.get(position).getTitle());
                            mCategorySpinner.close();
                            mFUIObservable.isCategoryClicked.set(true);
                        }

                        @Override
                        public void onCollectionClicked(ForumListBean.PosttypeBean bean, int index) {
                            // Logged-out users go to the login screen and nothing is collected;
                            // the index comes back in onCollectedCategorySucceed to update that
                            // row.
                            if (LoginUtils.isLogin()) {
                                mPresenter.onCollectedCategory(bean.getDomain(), 4, bean.getFId(), index);
                            } else {
                                ActivityUtils.callupActivity(ForumListActivity.this, LoginActivity.class);
                            }
                        }

                        @Override
                        public void onCancelCollectionClicked(ForumListBean.PosttypeBean bean, int index) {

                            if (LoginUtils.isLogin()) {
                                mPresenter.onCancelCollectedCategory(bean.getDomain(), 4, bean.getFId(), index);
                            } else {
                                ActivityUtils.callupActivity(ForumListActivity.this, LoginActivity.class);
                            }

                        }
                    });
            // With the category picker shown, topics are listed only when there are at least two,
            // and a single topic gives null category data. With the category picker hidden, even
            // one topic is listed.
            if (topicslist.size() > 1) {
                List<String> list = new ArrayList<>();
                for (int i = 0; i < topicslist.size(); i++) {
                    list.add(topicslist.get(i).getTitle());
                }
                mSortingSpinner.setCategoryData(list);
            } else {
                mSortingSpinner.setCategoryData(null);
            }
        } else {
            binding.imgCategory.setVisibility(View.GONE);
            binding.tvCategory.setVisibility(View.GONE);
            mFUIObservable.tab2Visible.set(false);
            List<String> list = new ArrayList<>();
            if (topicslist.size() > 0) {
                for (int i = 0; i < topicslist.size(); i++) {
                    list.add(topicslist.get(i).getTitle());
                }
                mSortingSpinner.setCategoryData(list);
            }
        }
        // Sort entries come from createOrderList, which also rebuilds the orderTypeList used by
        // the label text.
        mSortingSpinner.setSortingData(createOrderList(baseBean));
        mSortingSpinner.setTabSelectedListener(new SortingSpinner.TabSelectedListener() {
            @Override
            public void onCategoryTabSelected(int position) {
                // The label is built from the positions read back from the ui object after the
                // presenter is told, as "Topic • Sort": a topic "Help" at position 0 with sort
                // "Latest" at 1 gives "Help • Latest".
                setTopicClickListener(topicslist, position);
                binding.tvSortBy.setText(topicslist.get(mFUIObservable.forumTopicPosition.get()).getTitle() + " • " + orderTypeList.get(mFUIObservable.orderTypePosition.get()));
                mFUIObservable.isSortingCategoryClicked.set(true);
            }

            @Override
            public void onSortingTabSelected(int position) {
                setSortingClickListener(position, mForumListData);
                // With no topics the label is just the sort title, so the empty list is never
                // indexed.
                binding.tvSortBy.setText((topicslist.isEmpty() ? "" : topicslist.get(mFUIObservable.forumTopicPosition.get()).getTitle() + " • ") + orderTypeList.get(mFUIObservable.orderTypePosition.get()));
                mFUIObservable.isSortingOrderClicked.set(true);
            }
        });
    }

    private List<String> createOrderList(ForumListBean baseBean) {
        // Reassigns the shared field, so every label built afterwards indexes the new list.
        orderTypeList = new ArrayList<>();
        // A non-empty VOC status list supplies the entries as given; otherwise four fixed entries
        // are used, plus two more for moderators. Example: a moderator with no VOC status gets six
        // entries, positions 0 to 5, matching the switch in setSortingClickListener.
        if (null != baseBean.getVocStatus() && !baseBean.getVocStatus().isEmpty()) {
            for (ForumListBean.VocStatusBean orderTypeEntity : baseBean.getVocStatus()) {
                orderTypeList.add(orderTypeEntity.getTitle());
            }
        } else {
            orderTypeList.add(getString(R.string.club_forumlist_all));
            orderTypeList.add(getString(R.string.club_forumlist_latest));
            orderTypeList.add(getString(R.string.club_forumlist_Essence));
            orderTypeList.add(getString(R.string.club_forumlist_Hot_spot));
            if (baseBean.isIsModerator()) {
                orderTypeList.add(getString(R.string.club_forumlist_hiding));
                orderTypeList.add(getString(R.string.club_forumlist_pending_review));
            }
        }
        return orderTypeList;
    }

    private void setCategoryClickListener(List<ForumListBean.PosttypeBean> posttypelist, int position) {
        // While a delayed label update has the flag cleared, the pick is skipped and the flag is
        // set back to true.
        if (mProductNeedDoSelected) {
            // With one category or fewer, a pick changes nothing.
            if (posttypelist.size() > 1) {
                String productTitle = posttypelist.get(position).getTitle();
                String domain = posttypelist.get(position).getDomain();
                mTab1SelectedStr = productTitle;
                mPresenter.setProductPos(position, domain);
            }
        } else {
            mProductNeedDoSelected = true;
        }
    }

    private void setTopicClickListener(List<ForumListBean.TopicsBean> topicslist, int position) {

        // oldVoc is read from the stored topic position, so this check has to run before the
        // presenter records the new one. Moving between a VOC and a non-VOC topic changes which
        // sort list applies, so the sort goes back to position 0 with post type "0" and no order
        // key.
        boolean oldVoc = topicslist.get(mFUIObservable.forumTopicPosition.get()).isVoc();
        boolean newVoc = topicslist.get(position).isVoc();
        if (oldVoc != newVoc) {
            mFUIObservable.orderTypePosition.set(0);
            mPresenter.setPostType("0");
            mPresenter.setOrdertType("");
        }
        if (mForumTopicNeedDoSelected) {
            String topicTitle = topicslist.get(position).getTitle();
            int tid = topicslist.get(position).getTId();
            mTab2SelectedStr = topicTitle;
            String topicsVoc = "";
            // A VOC topic is sent with "0" as its VOC argument; any other topic sends an empty
            // string.
            if (topicslist.get(position).isVoc()) {
                topicsVoc = "0";
            }
            mPresenter.setTopicPos(position, tid, topicTitle, topicsVoc);
        } else {
            mForumTopicNeedDoSelected = true;
        }
    }

    private void setSortingClickListener(int position, ForumListBean baseBean) {
        if (mOrederTypeNeedDoSelected) {
            String vocStatusText = "";
            String orderKey = "";
            String postType = "0";
            // The VOC branch applies only when the current topic is VOC and the bean has VOC
            // status entries; then the entry at the same position gives the status text, and both
            // keys keep their defaults.
            if (null != baseBean.getTopics() && !baseBean.getTopics().isEmpty()
                    && (baseBean.getTopics().get(mFUIObservable.forumTopicPosition.get()).isVoc())
                    && (null != baseBean.getVocStatus()) && !baseBean.getVocStatus().isEmpty()) {
                vocStatusText += baseBean.getVocStatus().get(position).getText();
            } else {
                // Positions follow the default list from createOrderList. Position 0 keeps order
                // key "" and post type "0", 1 sets "last", 2 sets post type "1", 3 sets "see", and
                // 4 and 5, shown only to moderators, set post types "4" and "5". Example: position
                // 3 sends orderKey "see", postType "0" and empty status text.
                switch (position) {
                    case 0:
                        break;
                    case 1:
                        orderKey = "last";
                        break;
                    case 2:
                        postType = "1";
                        break;
                    case 3:
                        orderKey = "see";
                        break;
                    case 4:
                        postType = "4";
                        break;
                    case 5:
                        postType = "5";
                        break;
                }
            }
            mPresenter.setOrdertypePos(position, orderKey, postType, vocStatusText);
        } else {
            mOrederTypeNeedDoSelected = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen closes the floating menu and any progress dialog, so neither is still
        // open on return.
        if (binding.fab != null) {
            binding.fab.close();
        }
        ProgressDialogUtils.stopLoading();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Any key press while the floating menu is open only closes the menu and is consumed.
        // Otherwise Back finishes the activity, and the event still goes on to the superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (binding.fab != null && binding.fab.isOpen()) {
                binding.fab.close();
                return true;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                finish();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void setFirstTabSelect(String tabselect, final int pos, final String firstTabSelect) {
        // Only a non-empty title replaces the stored one, so an empty value keeps the earlier
        // pick.
        if (TAB1.equals(tabselect)) {
            if (!TextUtils.isEmpty(firstTabSelect)) {
                mTab1SelectedStr = firstTabSelect;
            }
        } else {
            if (!TextUtils.isEmpty(firstTabSelect)) {
                mTab2SelectedStr = firstTabSelect;
            }
        }
        // Runs 100 ms later with the flag cleared, so the label change cannot be passed on as a
        // new pick. Position 0 with no title is reset to All, but only after the user has picked a
        // category before; any other case shows the stored category title.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mProductNeedDoSelected = false;
                if (pos == 0 && StringUtil.isEmpty(firstTabSelect)) {
                    if (mFUIObservable.isCategoryClicked.get()) {
                        binding.tvCategory.setText(getString(R.string.club_forumlist_all));
                    }
                } else {
                    binding.tvCategory.setText(mTab1SelectedStr);
                }
                mProductNeedDoSelected = true;
            }
        }, 100);
    }

    @Override
    public void setForumTopicTabSelect(int pos, String secondTabSelect) {
        // In TAB1 mode the topic title is taken from topicslist at pos, so pos has to be inside
        // the list.
        if (TAB1.equals(mFUIObservable.mTabSelectType.get())) {
            if (topicslist != null && topicslist.size() > 0 && topicslist.get(pos) != null) {
                mTab2SelectedStr = topicslist.get(pos).getTitle();
            }
        }

        postDelayed(new Runnable() {
            @Override
            public void run() {
                mForumTopicNeedDoSelected = false;
                // The sort label is redrawn only after the user has picked a topic; until then it
                // keeps its current text.
                if (mFUIObservable.isSortingCategoryClicked.get()) {
                    binding.tvSortBy.setText(topicslist.get(mFUIObservable.forumTopicPosition.get()).getTitle() + " • " + orderTypeList.get(mFUIObservable.orderTypePosition.get()));
                }
                mForumTopicNeedDoSelected = true;
            }
        }, 100);
    }

    @Override
    public void setOrderTypeTabSelect(int pos, String thirdTabSelect) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mOrederTypeNeedDoSelected = false;
                // Same rule for the sort position, and an empty topic list gives just the sort
                // title, as in onSortingTabSelected.
                if (mFUIObservable.isSortingOrderClicked.get()) {
                    binding.tvSortBy.setText((topicslist.isEmpty() ? "" : topicslist.get(mFUIObservable.forumTopicPosition.get()).getTitle() + " • ") + orderTypeList.get(mFUIObservable.orderTypePosition.get()));
                }
                mOrederTypeNeedDoSelected = true;
            }
        }, 100);
    }

    private void observerPushMessage() {
        mPushMessage = ((RxBus) RxBus.getDefault()).toObservable(PushType.class).subscribe((PushType action) -> {
            // Push types 0, 1 and 2 refresh the inbox badge; other types are ignored.
            switch (action.getPushType()) {
                case 0:
                case 1:
                case 2:
                    setInboxBadge();
                    break;
                default:
                    break;
            }
            if (mPushMessage != null && mPushMessage.isDisposed()) {
                mPushMessage.dispose();
            }
        });
    }

    private void setInboxBadge() {
        // A true read state hides the dot, false shows it, and a null result leaves it as is.
        if (binding.msgDot != null) {
            mMessageManager.getReadStatus(this, new com.samsung.android.voc.common.Callback<Boolean>() {
                @Override
                public void onCallback(Boolean value) {
                    if(value == null){
                        return;
                    }
                    if (value) {
                        binding.msgDot.setVisibility(View.GONE);
                    } else {
                        binding.msgDot.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume so the badge matches the current read state.
        setInboxBadge();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the read-state request and the push subscription, then removes the broadcast
        // receiver registered in initView.
        if (mMessageManager != null && mMessageManager.disposable != null && !mMessageManager.disposable.isDisposed()) {
            mMessageManager.disposable.dispose();
        }
        if (mPushMessage != null && !mPushMessage.isDisposed()) {
            mPushMessage.dispose();
        }
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(ForumListActivity.this).unregisterReceiver(mBroadcastReceiver);
        }
    }

    public void setTitleCollection(boolean isCollection) {
        // Only collecting sends the favorite analytics event, labelled with the prefix string
        // followed by the forum title; cancelling sends nothing.
        if (isCollection) {
            EventApi.get().onCollect(AnalyticsData.createByFavorite(this, getString(R.string.club_forumlist_galaxy_APP_collection) + mFUIObservable.mProductTitle.get()));
        }
    }

    public void setCollectImage(boolean isCollection) {
        if (isCollection) {
            binding.clubCommonforumCollect.setImageResource(R.mipmap.club_ic_star_on);
        } else {
            binding.clubCommonforumCollect.setImageResource(R.mipmap.club_ic_star_off);
        }
    }

    @Override
    public void setCollectionResult(boolean isCollection, String msg) {

        // Each result builds a new one-button dialog, and its confirm button only dismisses it.
        final SingleBtnDialog dialog = new SingleBtnDialog(this, SingleBtnDialog.CONFIRM_TYPE);
        dialog.setConfirmListener(new SingleBtnDialog.ConfirmListener() {
            @Override
            public void doAterConfirm() {
                dialog.dismiss();
            }
        });
        dialog.setTitle(getString(R.string.club_forumlist_Warm_tips));
        dialog.setContent(msg);
        dialog.show();
    }

    @Override
    public void clickCommonForumListItem(ForumListBean.ListBean bean) {
        RouterManager.get(this).routeBy(this, bean.getPostUrl());
    }

    @Override
    public void clickCommonForumListItemUser(ForumListBean.ListBean bean) {
        RouterManager.get(this).gotoOtherCommunity(this, bean.getAuthorId());
    }

    @Override
    public void praisePostSuccess(PhotoPriseResultBean photoPriseResultBean) {
        // Every like and collect result callback below stops the progress dialog first, then
        // toasts the server message or, when that is empty, a fixed fallback string.
        ProgressDialogUtils.stopLoading();
        // Success shows the server message only when there is one; an empty message shows nothing.
        if (photoPriseResultBean != null && !StringUtil.isEmpty(photoPriseResultBean.getMessage())) {
            BlueToastUtil.show(this, photoPriseResultBean.getMessage());
        }
    }

    @Override
    public void praisePostError(String msg) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.show(ForumListActivity.this, StringUtil.isEmpty(msg) ? getResources().getString(R.string.club_praise_fail) : msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void cancelPraisePostSuccess(Object object) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.show(ForumListActivity.this, getResources().getString(R.string.club_cancel_praise_success), Toast.LENGTH_SHORT);
    }

    @Override
    public void cancelPraisePostError(String msg) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.show(ForumListActivity.this, StringUtil.isEmpty(msg) ? getResources().getString(R.string.club_cancel_praise_fail) : msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void collectedPostSuccess(Object object) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.show(ForumListActivity.this, getResources().getString(R.string.club_collected_success), Toast.LENGTH_SHORT);
    }

    @Override
    public void collectedPostError(String msg) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.show(ForumListActivity.this, StringUtil.isEmpty(msg) ? getResources().getString(R.string.club_collected_fail) : msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void cancelCollectedPostSuccess(Object object) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.show(ForumListActivity.this, getResources().getString(R.string.club_cancel_collected_success), Toast.LENGTH_SHORT);
    }

    @Override
    public void cancelCollectedPostError(String msg) {
        ProgressDialogUtils.stopLoading();
        ToastUtil.show(ForumListActivity.this, StringUtil.isEmpty(msg) ? getResources().getString(R.string.club_cancel_collected_fail) : msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void showCancelCollectedPostDialog(final ForumListBean.ListBean entity, final int position) {
        // The delete dialog is built on the first call only. Later calls reuse it with a listener
        // for their own post.
        if (null == mCancelCollectedDialog) {
            mCancelCollectedDialog = new SingleBtnDialog(ForumListActivity.this, SingleBtnDialog.ALL_TYPE);
            mCancelCollectedDialog.setCancelBtnText(getString(R.string.club_z_mygalaxy_cancel));
            mCancelCollectedDialog.setConfirmBtnText(getString(R.string.club_z_mygalaxy_confirm_delete));
            mCancelCollectedDialog.setTitle(getString(R.string.club_z_collection_delete_title));
            mCancelCollectedDialog.setContent(getString(R.string.club_z_collection_delete_content));
        }
        // Confirm shows the progress dialog before asking the presenter to remove the post at
        // position; ProgressDialogUtils.stopLoading, called by each post result callback here,
        // closes it.
        mCancelCollectedDialog.setConfirmAndCancelListener(new SingleBtnDialog.ConfirmAndCancelListener() {
            @Override
            public void doAterConfirm() {
                ProgressDialogUtils.showLoading(ForumListActivity.this, getString(R.string.club_forumlist_Under_processing), false);
                mPresenter.onCancelCollectedPost(entity, position);
                mCancelCollectedDialog.dismiss();
            }

            @Override
            public void doAterCencel() {
                mCancelCollectedDialog.dismiss();
            }
        });
        mCancelCollectedDialog.show();
    }

    private void updateCollectedCategoryStatus(int index, boolean add) {
        // Flips the collected flag of the category at index and hands the list back so the picker
        // redraws. It needs mCategorySpinner, which exists only with two or more categories, and
        // an index inside its list.
        List<ForumListBean.PosttypeBean> posttypeBeans = mCategorySpinner.getData();
        ForumListBean.PosttypeBean postBean = posttypeBeans.get(index);
        postBean.setCollection(add);
        posttypeBeans.set(index, postBean);
        mCategorySpinner.setData(posttypeBeans);
    }

    @Override
    public void onCollectedCategorySucceed(int index, String msg) {
        // The server message is used when present; otherwise a fixed success string.
        ToastUtil.show(ForumListActivity.this, StringUtil.isEmpty(msg) ? getResources().getString(R.string.club_collected_success) : msg, Toast.LENGTH_SHORT);
        updateCollectedCategoryStatus(index, true);
    }

    @Override
    public void onCancelCollectedCategorySucceed(int index, String msg) {
        ToastUtil.show(ForumListActivity.this, StringUtil.isEmpty(msg) ? getResources().getString(R.string.club_cancel_collected_success) : msg, Toast.LENGTH_SHORT);
        updateCollectedCategoryStatus(index, false);
    }

    /**
     * A failed category collect leaves the row's flag unchanged.
     */
    @Override
    public void onCollectedCategoryFail(String msg) {
        ToastUtil.show(ForumListActivity.this, StringUtil.isEmpty(msg) ? getResources().getString(R.string.club_collected_fail) : msg, Toast.LENGTH_SHORT);
    }

    private void initFabListern() {
        // Only the first floating-menu item is checked, and it gets this activity as its router
        // handler when it is a MissionTodayFabItem. The item list has to be non-empty, because
        // get(0) throws otherwise.
        if(FabManager.getInstance().getFabItemList().get(0) instanceof MissionTodayFabItem){
            ((MissionTodayFabItem) FabManager.getInstance().getFabItemList().get(0)).setRouterHandleIntentListener(this);
        }
    }

    /**
     * 滚动到第一个可见的item
     *
     * @param scrollPositions
     */
    @Override
    public void scrollToPositionWithOffset(int[] scrollPositions) {
        // Index 0 is the adapter position and index 1 the pixel offset, the same layout as the
        // result of getRecyclerViewLastPosition; a null array is ignored.
        if (null != scrollPositions && binding.clubCommmonforumRv.getLayoutManager() != null) {
            ((StaggeredGridLayoutManager) binding.clubCommmonforumRv.getLayoutManager()).scrollToPositionWithOffset(scrollPositions[0], scrollPositions[1]);
        }
    }

    @Override
    public void onScrollStateChanged(int mScrollState) {
        // Only the first attached child is checked; with no children there is nothing to show or
        // hide.
        View firstChild = mMyStaggerGridLayoutManager.getChildAt(0);
        if (firstChild == null) {
            return;
        }
        int scrollY = 0;// 顶部滚动的距离
        // The test holds only when the first child's top is exactly 0, which is when the list
        // rests at its very top. Then a visible, fully opaque button is hidden, and a button in
        // the middle of a fade is left for the animation to hide.
        if (scrollY == firstChild.getHeight() * 0 - firstChild.getTop()) {
            //在顶部隐藏
            if (binding.clanGoToTop.getVisibility() == View.VISIBLE && binding.clanGoToTop.getAlpha() == 1) {
                binding.clanGoToTop.setVisibility(View.GONE);
            }
        } else {
            // Otherwise the button is shown and the fade-out is rescheduled 2500 ms ahead, after
            // removing any pending one, so repeated scrolls keep it visible until 2.5 s after the
            // last one.
            if (binding.clanGoToTop.getVisibility() == View.GONE) {
                binding.clanGoToTop.setVisibility(View.VISIBLE);
                binding.clanGoToTop.setVisibility(View.VISIBLE);
            }
            mForumListHandler.removeCallbacks(mRunnableFadeOut);
            mForumListHandler.postDelayed(mRunnableFadeOut, 2500L);
        }
        // The floating menu gets the scroll state on every call, whichever branch ran.
        if (binding.fab != null) {
            binding.fab.setScrollingVisibility(mScrollState);
        }
    }

    /**
     * 获取当前RecyclerView的最后位置position
     *
     * @return 当前已经完整显示的第一个条目的下标和偏移量
     */
    @Override
    public int[] getRecyclerViewLastPosition() {
        // The cast assumes the manager set in initLayoutManager.
        MyStaggerGrildLayoutManager manager = (MyStaggerGrildLayoutManager) binding.clubCommmonforumRv.getLayoutManager();
        int[] invisiblePositions = new int[2];
        if (null != manager) {
            // Fills index 0 with the first fully visible adapter position; with a single span,
            // index 1 is left free for the offset found below.
            manager.findFirstCompletelyVisibleItemPositions(invisiblePositions);
            RecyclerView.LayoutManager layoutManager = manager;
            OrientationHelper secondaryOrientation = OrientationHelper.createOrientationHelper(layoutManager, RecyclerView.VERTICAL);
            if (null != binding.clubCommmonforumRv.getAdapter()) {
                int childCount = binding.clubCommmonforumRv.getAdapter().getItemCount();
                if (null != secondaryOrientation) {
                    int start = secondaryOrientation.getStartAfterPadding();
                    int end = secondaryOrientation.getEndAfterPadding();
                    // The loop walks child view indexes up to the adapter's item count, and
                    // getChildAt returns null past the attached views, so those are skipped. With
                    // zero items diff is -1 and the loop never runs, since i starts at 0.
                    int diff = childCount > 0 ? 1 : -1;
                    for (int i = 0; i != childCount; i += diff) {
                        if (binding.clubCommmonforumRv != null && binding.clubCommmonforumRv.getChildAt(i) != null) {
                            View child = binding.clubCommmonforumRv.getChildAt(i);
                            final int childStart = secondaryOrientation.getDecoratedStart(child);
                            final int childEnd = secondaryOrientation.getDecoratedEnd(child);
                            // The first child lying fully inside the padded bounds gives the
                            // offset. Example: with bounds 0 to 1000, a child spanning -50 to 300
                            // is only partly visible and is skipped, and the next one, spanning
                            // 300 to 700, returns offset 300.
                            if (childStart < end && childEnd > start) {
                                if (childStart >= start && childEnd <= end) {
                                    invisiblePositions[1] = childStart;
                                    return invisiblePositions;
                                }
                            }
                        }
                    }
                }
            }
        }
        // With no manager, no adapter or no fully visible child, the offset stays 0.
        return invisiblePositions;
    }

    private void initGotoTop() {
        // Reattaches the manager from initLayoutManager, so that method has to run first.
        binding.clubCommmonforumRv.setLayoutManager(mMyStaggerGridLayoutManager);
        mFadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        mFadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        // Hiding in onAnimationEnd keeps the button visible for the whole fade.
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
        // The delayed fade-out plays mFadeOutAnim, which hides the button when it ends.
        mRunnableFadeOut = new Runnable() {

            @Override
            public void run() {
                // The runnable can fire after the activity has begun closing, and this check stops
                // the animation then.
                if (!isActivityFinished() && null != mFadeOutAnim) {
                    binding.clanGoToTop.startAnimation(mFadeOutAnim);
                    SCareLog.d("ForumListActivity->GoToTop->View.GONE");
                }
            }
        };
    }


    public boolean isActivityFinished() {
        return isFinishing() || isDestroyed();
    }

    @Override
    public void gotoTop() {
        MyStaggerGrildLayoutManager myStaggerGrildLayoutManager = (MyStaggerGrildLayoutManager) binding.clubCommmonforumRv.getLayoutManager();
        if (null != myStaggerGrildLayoutManager) {
            View firstChild = myStaggerGrildLayoutManager.getChildAt(0);
            if (null != firstChild) {
                // A list scrolled past position 20 uses the fast scroll speed so the long scroll
                // back takes less time, and a list closer to the top uses the slow one. Example: a
                // first attached child at position 35 picks fast, and one at 12 picks slow.
                if (myStaggerGrildLayoutManager.getPosition(firstChild) > 20) {
                    mMyStaggerGridLayoutManager.setSpeedFast();
                } else {
                    mMyStaggerGridLayoutManager.setSpeedSlow();
                }
            }
        }
        // The button is hidden at once rather than waiting for its fade.
        binding.clubCommmonforumRv.smoothScrollToPosition(0);
        binding.clanGoToTop.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // D-pad down on the focused list moves focus one item at a time: before the last item the
        // next row is scrolled in and focused, and at the last item the presenter loads more.
        // Whenever the list has items, the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && keyEvent.getAction() == KeyEvent.ACTION_DOWN && binding.clubCommmonforumRv.hasFocus()) {
            // 11: no more data to load
            if (mFUIObservable.loadMoreStatus.get() == 11) {
                return true;
            }
            // Example: with 10 items and focus at position 9 there is no next row, so loadMoreList
            // is called.
            if (mPresenter.observableList.size() > 0) {
                View focusView = binding.clubCommmonforumRv.getFocusedChild();
                int position = binding.clubCommmonforumRv.getChildAdapterPosition(focusView);
                if (position < (mPresenter.observableList.size() - 1) && binding.clubCommmonforumRv.getLayoutManager() != null) {
                    RecyclerView.LayoutManager manager = binding.clubCommmonforumRv.getLayoutManager();
                    // The next row's view is looked up before the scroll; if it is not attached
                    // yet the lookup gives null and focus stays put, though the list still scrolls
                    // to that row.
                    View viewByPosition = manager.findViewByPosition(position + 1);
                    binding.clubCommmonforumRv.getLayoutManager().scrollToPosition(position + 1);
                    if (null != viewByPosition) {
                        viewByPosition.requestFocus();
                    }
                } else {
                    mPresenter.loadMoreList();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void registerRxBus() {

    }

    @Override
    public void removeRxBus() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The presenter keeps the positions and titles across the change, so replaying the three
        // label updates redraws the category and sort labels from them.
        setFirstTabSelect(mFUIObservable.mTabSelectType.get(), mFUIObservable.productPosition.get(), mFUIObservable.mTabTitleSelectStr.get());
        setForumTopicTabSelect(mFUIObservable.forumTopicPosition.get(), "");
        setOrderTypeTabSelect(mFUIObservable.orderTypePosition.get(), "");
    }
}
