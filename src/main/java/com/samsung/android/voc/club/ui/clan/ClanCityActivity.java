/*
 * Runs the clan city forum screen: a ViewPager of ClanTabFragment pages, one per clan, with a
 * category popup that picks the page and a sorting popup that picks a topic and an order. The
 * chosen page, topic index (second position) and order index (third position) are kept in the
 * activity-scoped presenter. Each change finds the visible fragment by its ViewPager tag and asks
 * it to reload with the topic id plus the order and post type. Observable fields on the presenter
 * drive the loading and error views. The presenter calls back through the IView methods with
 * titles, clan lists, filter titles and join results. Push events and onResume refresh the inbox
 * badge, and both subscriptions are disposed in onDestroy.
 */
package com.samsung.android.voc.club.ui.clan;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.clan.ClanListForumBean;
import com.samsung.android.voc.club.bean.clan.ClanListResultBean;
import com.samsung.android.voc.club.bean.clan.ClanListTopicBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.binding.BaseBindingActivity;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.push.PushType;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.databinding.ClubActivityClanCityBinding;
import com.samsung.android.voc.club.fab.FabManager;
import com.samsung.android.voc.club.fab.SignFabIem;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.clan.fragment.ClanTabFragment;
import com.samsung.android.voc.club.ui.clan.widget.ClanCategorySpinner;
import com.samsung.android.voc.club.ui.clan.widget.ClanCategorySpinnerAdapter;
import com.samsung.android.voc.club.ui.main.forum.widget.SortingSpinner;
import com.samsung.android.voc.club.ui.msg.MessageManager;
import com.samsung.android.voc.club.ui.msg.MsgActivity;
import com.samsung.android.voc.club.utils.ClanFabUtil;
import com.samsung.android.voc.club.utils.IntentUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.club.weidget.KeyEventBehavior;
import com.samsung.android.voc.club.widget.HomeFloatingActionButton;
import com.samsung.android.voc.common.Callback;
import com.samsung.android.voc.common.util.Log;

import io.reactivex.disposables.Disposable;

import java.util.List;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * 同城星部落
 */
public class ClanCityActivity extends BaseBindingActivity<ClubActivityClanCityBinding, ClanCityActivityPresenter>
        implements ClanCityActivityContract.IView, OnEmptyClickListener, KeyEventBehavior.OnTouchEventListener
        , DataInteraction {

    /**
     * Wraps the clubClanCityError container and is created in initView, so showLoading,
     * hideLoading and showNetError must not run before initView.
     */
    private EmptyView mEmptyView;
    /**
     * Created lazily on the first setOffscreenPageLimit call, so until the clan list arrives it is
     * null and category clicks do nothing.
     */
    private ClanCategorySpinner mClanCategorySpinner;
    /**
     * Anchored to tvSortBy and created once in initView; addFilterTitle fills it with topic and
     * order titles.
     */
    private SortingSpinner mSortingSpinner;
    /**
     * Used as the FAB topic label whenever the presenter has no current topic title.
     */
    private String tabSelected = "全部";
    public static final String KEY_DOMAIN = "domain";
    /**
     * Passed twice to setFabData as the last two arguments when the FAB opens.
     */
    public static final String KEY_DOMAIN_SPECIAL = "同城星部落";
    public static final String KEY_TOPIC = "topic";
    /**
     * Push-event subscription from observerPushMessage; kept so onDestroy can dispose it.
     */
    private Disposable mPushMessage;

    private final MessageManager mMessageManager = new MessageManager();

    /**
     * The category tab of the sorting popup selects the topic (second position) and the sorting
     * tab selects the order (third position). Both set isSortingClicked first, because
     * setSortingText only writes into tvSortBy once that flag is true.
     */
    private SortingSpinner.TabSelectedListener mSortingTabSelectedListener = new SortingSpinner.TabSelectedListener() {
        @Override
        public void onCategoryTabSelected(int pos) {
            mPresenter.isSortingClicked.set(true);
            onSortingCategoryTabSelected(pos);
            setSortingText();
        }

        @Override
        public void onSortingTabSelected(int pos) {
            mPresenter.isSortingClicked.set(true);
            onSortTabSelected(pos);
            setSortingText();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_clan_city;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected ClanCityActivityPresenter getPresenter() {
        // ViewModelProviders scopes the presenter to this activity, so the stored positions and
        // flags survive a configuration change.
        mPresenter = ViewModelProviders.of(this).get(ClanCityActivityPresenter.class);
        return mPresenter;
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return new DefaultHorizontalAnimator();
    }

    @Override
    public void onBackPressedSupport() {
        // Back first pops a fragment, then closes an open FAB, and only then resets FAB visibility
        // and leaves. With an open FAB and an empty back stack, the first press only closes the
        // FAB and the second one exits.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            pop();
        } else {
            if (binding.fab != null) {
                if (binding.fab.isOpen()) {
                    binding.fab.close();
                } else {
                    binding.fab.resetDefaultVisible();
                    super.onBackPressedSupport();
                }
            } else {
                super.onBackPressedSupport();
            }
        }
    }

    @Override
    protected void initView() {
        // Subscribes to push events before the rest of the setup, so badge updates can arrive as
        // soon as the screen is built.
        observerPushMessage();
        setAutoLogin(true);
        // Guarded so that a repeated initView keeps the existing spinner and its listener.
        if (mSortingSpinner == null) {
            mSortingSpinner = new SortingSpinner(this, binding.tvSortBy);
        }
        binding.tvHeadTitle.setTextColor(getResources().getColor(R.color.club_forum_text_content));
        binding.fab.setSubFabList(FabManager.getInstance().generateFabList());
        // Swipes go through setTabSelected, the same path as a programmatic selection, so the
        // fragment reloads and the presenter's current position stays in step.
        binding.clubClanCityViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mSortingSpinner.setTabSelectedListener(mSortingTabSelectedListener);
        // FAB items depend on login state; loginSuccess updates them again once the user logs in.
        ClanFabUtil.updateFabItemVisibility(binding.fab, LoginUtils.isLogin());
        binding.fab.setOnOpenListener(new HomeFloatingActionButton.OnOpenListener() {
            @Override
            public void onOpen(boolean isOpen) {
                if (isOpen) {
                    // monthDay is the day of the month, and the preference stores the day of the
                    // last sign-in. If the stored day is 14 and today is the 15th, the sign item
                    // is restored to its unsigned icon, title and colour; if they match, it is
                    // left as is.
                    Time mTime = new Time();
                    mTime.setToNow();
                    int mMonth = mTime.monthDay;
                    if (SharedPreferencesUtils.getData(ClubController.getContext(), "club_sign", "club_sign_stat", 0) != mMonth) {
                        SignFabIem.getInstance().icon.set(R.mipmap.club_ic_sign);
                        SignFabIem.getInstance().title.set(R.string.club_home_fab_sign);
                        SignFabIem.getInstance().color_2.set(R.color.fab_bg);
                    }
                    EventApi.FABButtonClick(ClanCityActivity.this);
                    String topicTitle = mPresenter.getCurrentTopicTitle();
                    // The club title is sent only when the presenter says the user has joined,
                    // otherwise null. The topic falls back to tabSelected when the presenter's
                    // topic title is empty.
                    binding.fab.setFabData(6, "key_domain", mPresenter.isJoin.get() ? mPresenter.getClubTitle() : null
                            , StringUtil.isEmpty(topicTitle) ? tabSelected : topicTitle, KEY_DOMAIN_SPECIAL, KEY_DOMAIN_SPECIAL);
                }
            }
        });
        mEmptyView = new EmptyView(this, binding.clubClanCityError);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the FAB when the screen pauses, so it is not still open when the user returns.
        binding.fab.close();
    }

    @Override
    protected void initListener() {
        mPresenter.uc.isRequestProgressing.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                Log.error("onPropertyChanged------>isRequestProgressing");
                // Guards against property callbacks that fire after the activity has finished or
                // is no longer available.
                if (!isActivityAvailable() || isFinishing()) {
                    return;
                }
                if (mPresenter.uc.isRequestProgressing.get()) {
                    showLoading();
                } else {
                    hideLoading();
                }
            }
        });
        mPresenter.uc.isRequestSuccess.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int propertyId) {
                Log.error("onPropertyChanged------>isRequestSuccess");
                if (!isActivityAvailable() || isFinishing()) {
                    return;
                }
                // Triggered by a change in isRequestSuccess, but the view shown depends only on
                // onNetError.
                if (mPresenter.uc.onNetError.get()) {
                    showNetError(true, null);
                } else {
                    showNetError(false, null);
                }
            }
        });
        binding.ivHeadBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressedSupport();
            }
        });
        binding.ivHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterManager.get(ClanCityActivity.this).routeBy(ClanCityActivity.this, "/bbs/allpostsearch");
            }
        });
        binding.flMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.get().goActivity(ClanCityActivity.this, MsgActivity.class);
            }
        });
        binding.tvCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClanCategorySpinner != null) {
                    mClanCategorySpinner.showPopupWindow();
                }
            }
        });
        binding.tvSortBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSortingSpinner != null) {
                    // Opens the popup with the stored topic and order indexes, so it shows the
                    // current selection.
                    mSortingSpinner.showPopupWindow(mPresenter.getSecondPosition()
                            , mPresenter.getThirdPosition());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void showLoading() {
        mEmptyView.showLoadingView();
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void hideLoading() {
        // Makes both the content and the error container visible and resets the EmptyView to its
        // normal state; showNetError later hides the error container when there is no error.
        binding.clubClanCityContent.setVisibility(View.VISIBLE);
        binding.clubClanCityError.setVisibility(View.VISIBLE);
        mEmptyView.resetNormalView();
    }

    /**
     * Callers in this class pass null for msgTip. With an error, the container shows the
     * LOAD_ERROR empty view, whose retry arrives in setOnClickEmptyErrorListener; without one, the
     * container is hidden.
     */
    public void showNetError(boolean isNetError, String msgTip) {
        if (isNetError) {
            binding.clubClanCityError.setVisibility(View.VISIBLE);
            mEmptyView.setEmptyView(this, msgTip, EmptyType.LOAD_ERROR);
        } else {
            binding.clubClanCityError.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void setTitle(String title) {
        binding.tvHeadTitle.setText(title);
    }

    @Override
    public void setOffscreenPageLimit(int pages, int currPos, List<ClanListForumBean.ClanListBean> clanList) {
        if (mClanCategorySpinner == null) {
            mClanCategorySpinner = new ClanCategorySpinner(this, binding.imgCategory, clanList, new ClanCategorySpinnerAdapter.CategorySpinnerItemClickListener() {
                @Override
                public void onCategoryClicked(int pos) {
                    mPresenter.isCategoryClicked.set(true);
                    binding.tvCategory.setText(clanList.get(pos).getTitle());
                    onCategoryTabSelected(pos);
                    mClanCategorySpinner.close();
                }

                @Override
                public void onJoinClicked(int pos) {
                    // Asks the presenter to join the clan at pos. The popup is closed only when
                    // the user is not logged in; for a logged-in user it stays open.
                    mPresenter.onJoinClan(clanList.get(pos).getTitle(), pos, true);
                    if (!LoginUtils.isLogin()) {
                        mClanCategorySpinner.close();
                    }
                }
            });
        }
        // With a single page there is nothing to choose, so the category label and its icon are
        // hidden.
        if (pages == 1) {
            binding.tvCategory.setVisibility(View.GONE);
            binding.imgCategory.setVisibility(View.GONE);
        }
        // The category label is overwritten when the user has clicked a category, or when the
        // current clan title differs from the literal that tabSelected starts with; otherwise it
        // keeps the layout's text.
        if (mPresenter.isCategoryClicked.get()) {
            binding.tvCategory.setText(clanList.get(currPos).getTitle());
        } else {
            if (!"全部".equals(clanList.get(currPos).getTitle())) {
                binding.tvCategory.setText(clanList.get(currPos).getTitle());
            }
        }
        // Setting the limit to the page count keeps every page's fragment attached, so
        // findFragmentByTag can find the fragment for any position.
        binding.clubClanCityViewpager.setOffscreenPageLimit(pages);
        binding.clubClanCityViewpager.setCurrentItem(currPos, false);
        // The 100 ms delay lets the ViewPager attach and show the fragment first; the reload in
        // onCategoryTabSelected is skipped while the fragment is not visible.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setTabSelected(currPos);
            }
        }, 100);
    }

    @Override
    public void setOnClickEmptyErrorListener(EmptyType emptyType) {
        // A tap on the error view retries by requesting the clan list again.
        mPresenter.getClanList();
    }

    /**
     * Reloads the page before storing the position in the presenter.
     */
    private void setTabSelected(int currPos) {
        onCategoryTabSelected(currPos);
        mPresenter.setCurrPos(currPos);
    }

    /**
     * Hides the go-to-top button, moves the pager, then updates the visible fragment's join status
     * from the clan list and reloads it with the stored topic and order. A third position of -1 is
     * read as 0, the first order type.
     */
    private void onCategoryTabSelected(int pos) {
        if (getTopView() != null)
            getTopView().setVisibility(View.GONE);
        binding.clubClanCityViewpager.setCurrentItem(pos, false);
        int currentItem = binding.clubClanCityViewpager.getCurrentItem();
        // The fragment is looked up by the tag that makeFragmentName builds from the pager id and
        // the current item.
        ClanTabFragment clanTabFragment = (ClanTabFragment) getSupportFragmentManager().findFragmentByTag(
                makeFragmentName(binding.clubClanCityViewpager.getId(), currentItem)
        );
        if (clanTabFragment != null && clanTabFragment.isVisible()) {
            List<ClanListForumBean.ClanListBean> clanList = mPresenter.getResultBean().getForum() != null ? mPresenter.getResultBean().getForum().getClanList() : null;
            if (clanList != null && clanList.size() > currentItem) {
                clanTabFragment.updateJoinStatus(clanList.get(currentItem).isIsJoined());
            }
            clanTabFragment.callDataInterAction();
            int topicId = mPresenter.getResultBean().getTopics().get(mPresenter.getSecondPosition()).getTId();
            int thirdPosition = mPresenter.getThirdPosition();
            if (thirdPosition == -1) {
                thirdPosition = 0;
            }
            if (mPresenter.getResultBean().getForum() == null) {
                return;
            }
            boolean isClanCheif = mPresenter.getResultBean().getForum().isClanCheif();
            // The order array depends on whether the user is clan chief; index 0 is used when no
            // order has been chosen yet.
            ClanOrderType type = mPresenter.getClanOderType(isClanCheif)[thirdPosition];
            clanTabFragment.getDatas(topicId, type.getOrderType(), type.getPostType());
        }
    }

    private void onSortingCategoryTabSelected(int pos) {
        // The topic index is stored before the fragment lookup, so it is kept even when no
        // fragment is visible to reload.
        mPresenter.setSecondPosition(pos);
        int currItem = binding.clubClanCityViewpager.getCurrentItem();
        ClanTabFragment clanTabFragment = (ClanTabFragment) getSupportFragmentManager().findFragmentByTag(
                makeFragmentName(binding.clubClanCityViewpager.getId(), currItem));
        if (clanTabFragment != null && clanTabFragment.isVisible()) {
            if (mPresenter.getResultBean() != null) {
                List<ClanListTopicBean> topics = mPresenter.getResultBean().getTopics();
                // Ignores a topic index outside the topic list instead of reading past its end.
                if (topics == null || pos >= topics.size()) {
                    return;
                }
                int topicId = topics.get(pos).getTId();
                int thirdPosition = mPresenter.getThirdPosition();
                if (thirdPosition == -1) {
                    thirdPosition = 0;
                }
                if (mPresenter.getResultBean().getForum() == null) {
                    return;
                }
                boolean isClanCheif = mPresenter.getResultBean().getForum().isClanCheif();
                ClanOrderType type = mPresenter.getClanOderType(isClanCheif)[thirdPosition];
                clanTabFragment.getDatas(topicId, type.getOrderType(), type.getPostType());
            }
        }
    }

    private void onSortTabSelected(int pos) {
        // The order index is stored first for the same reason, and the topic comes from the stored
        // second position.
        mPresenter.setThirdPosition(pos);
        int currentItem = binding.clubClanCityViewpager.getCurrentItem();
        ClanTabFragment clanTabFragment = (ClanTabFragment) getSupportFragmentManager().findFragmentByTag(
                makeFragmentName(binding.clubClanCityViewpager.getId(), currentItem)
        );
        if (clanTabFragment != null && clanTabFragment.isVisible()) {
            if (mPresenter.getResultBean() != null) {
                List<ClanListTopicBean> topics = mPresenter.getResultBean().getTopics();
                if (topics == null || mPresenter.getSecondPosition() >= topics.size()) {
                    return;
                }
                int topicId = topics.get(mPresenter.getSecondPosition()).getTId();
                if (mPresenter.getResultBean().getForum() == null) {
                    return;
                }
                boolean isClanCheif = mPresenter.getResultBean().getForum().isClanCheif();
                ClanOrderType[] types = mPresenter.getClanOderType(isClanCheif);
                // Rejects an order index outside the array for the current chief state; for
                // example, pos 3 with a three-entry array returns without reloading.
                if (types == null || pos < 0 || pos >= types.length) {
                    return;
                }
                ClanOrderType type = types[pos];
                clanTabFragment.getDatas(topicId, type.getOrderType(), type.getPostType());
            }
        }
    }

    private void setSortingText() {

        // Shows the topic and order joined by a bullet: topic "A" and order "B" give "A • B".
        // Until a sorting tab is clicked, the label keeps its earlier text.
        if (mPresenter.isSortingClicked.get()) {
            binding.tvSortBy.setText(mPresenter.getCurrentTopicTitle()
                    + " \u2022 " + mPresenter.getCurrentOrderTitle());
        }
    }


    /**
     * Builds the tag FragmentPagerAdapter gives its pages: view id 100 and item 2 give
     * "android:switcher:100:2". The lookups above rely on this format.
     */
    public String makeFragmentName(int viewId, int id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public void addFilterTitle(List<String> topicTitles) {
        mSortingSpinner.setCategoryData(topicTitles);
        if (mPresenter.getResultBean().getForum() != null) {
            boolean isClanCheif = mPresenter.getResultBean().getForum().isClanCheif();
            mPresenter.getClanOderType(isClanCheif);
            mSortingSpinner.setSortingData(mPresenter.getFilterTitles());
        }
        setSortingText();
        onSortingCategoryTabSelected(mPresenter.getSecondPosition());
        onSortTabSelected(mPresenter.getThirdPosition());
    }

    @Override
    public void setDatas(ClanListResultBean resultBean) {
        // The result itself is not used here; this only ends the loading state.
        hideLoading();
    }

    @Override
    public void joinSuccess(boolean isJoined) {
        if (mClanCategorySpinner != null) {
            mClanCategorySpinner.setData(mPresenter.getResultBean().getForum().getClanList());
        }
        int currentItem = binding.clubClanCityViewpager.getCurrentItem();
        ClanTabFragment clanTabFragment = (ClanTabFragment) getSupportFragmentManager().findFragmentByTag(
                makeFragmentName(binding.clubClanCityViewpager.getId(), currentItem)
        );
        if (clanTabFragment != null && clanTabFragment.isVisible()) {
            clanTabFragment.updateJoinStatus(isJoined);
            clanTabFragment.callDataInterAction();
        }
    }

    @Override
    public void loginSuccess() {
        ClanFabUtil.updateFabItemVisibility(binding.fab, true);
    }

    @Override
    public void postMessageToClub() {
        // Sends a local broadcast with this action string; only receivers in this app process get
        // it.
        Intent msgIntent = new Intent("MENU_COLLECTION_UPDATE_ACTION");
        LocalBroadcastManager.getInstance(this).sendBroadcast(msgIntent);
    }

    @Override
    public void registerRxBus() {
    }

    @Override
    public void removeRxBus() {

    }

    @Override
    public void onBehaviorTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL) {
            AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) child.getChildAt(0).getLayoutParams();
            lp.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            child.updateViewLayout(child.getChildAt(0), lp);
        }
    }

    @Override
    public void postAction(int postCount) {
        mPresenter.postQty.set(postCount + "");
    }

    @Override
    public void memberAction(int memberCount) {
        mPresenter.userCount.set(memberCount + "");
    }

    @Override
    public void isJoinAction(boolean isJoin) {
        mPresenter.isJoin.set(isJoin);
    }

    @Override
    public void isClanChief(boolean isClanChief) {
        mPresenter.isClanCheif.set(isClanChief);
    }

    @Override
    public void isAllSelect(boolean isAllSelect) {
        if (isAllSelect) {
            LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) binding.tvClanPost.getLayoutParams();
            l.leftMargin = 0;
            binding.tvClanPost.setLayoutParams(l);
            binding.llClubClanMember.setVisibility(View.GONE);
            binding.llClubClanJoinAndAdmin.setVisibility(View.GONE);
        } else {
            binding.llClubClanJoinAndAdmin.setVisibility(View.VISIBLE);
            binding.llClubClanMember.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) binding.tvClanPost.getLayoutParams();
            l.leftMargin = (int) ScreenUtil.dip2px(this, 15);
            binding.tvClanPost.setLayoutParams(l);
        }
    }

    @Override
    public void gotoTop() {
        int currentItem = binding.clubClanCityViewpager.getCurrentItem();
        ClanTabFragment clanTabFragment = (ClanTabFragment) getSupportFragmentManager().findFragmentByTag(
                makeFragmentName(binding.clubClanCityViewpager.getId(), currentItem));
        if (clanTabFragment != null && clanTabFragment.isVisible()) {
            clanTabFragment.gotoTop();
        }
    }

    public ImageView getTopView() {
        return binding.clanGoToTop;
    }

    public HomeFloatingActionButton getFabView() {
        return binding.fab;
    }

    private void observerPushMessage() {
        // Push types 0, 1 and 2 trigger a badge refresh; other types are ignored.
        mPushMessage = RxBus.getDefault().toObservable(PushType.class)
                .subscribe(type -> {
                    final int pushType = type.getPushType();
                    if (pushType == 0 || pushType == 1 || pushType == 2) {
                        setInboxBadge();
                    }
                    if (mPushMessage != null && mPushMessage.isDisposed()) {
                        mPushMessage.dispose();
                    }
                });
    }

    private void setInboxBadge() {
        // Does nothing if the binding has no badge view.
        if (binding.msgDot == null) {
            return;
        }
        mMessageManager.getReadStatus(this, new Callback<Boolean>() {
            @Override
            public void onCallback(Boolean data) {
                // true means the messages are read and the dot is hidden, false shows it, and null
                // leaves it unchanged.
                if (data == null) {
                    return;
                }
                if (data) {
                    binding.msgDot.setVisibility(View.GONE);
                } else {
                    binding.msgDot.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge each time the screen returns to the foreground, not only when a push
        // arrives.
        setInboxBadge();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the message manager's pending read-status request and the push subscription, so
        // neither callback touches the binding after the activity is gone.
        if (mMessageManager != null) {
            if (mMessageManager.disposable != null && !mMessageManager.disposable.isDisposed()) {
                mMessageManager.disposable.dispose();
            }
        }
        if (mPushMessage != null && !mPushMessage.isDisposed()) {
            mPushMessage.dispose();
        }
    }
}
