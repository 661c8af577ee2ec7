/*
 * Shows the clan main screen: a pull-to-refresh list whose load state comes from
 * ClanActivityPresenter through the observable fields of its uc object, plus an empty/error view,
 * a floating action menu and a go-to-top button that fades out. initView wires the presenter
 * callbacks and the menu, then initGotoTop installs the layout manager that onScrollStateChanged
 * and gotoTop rely on. Clicks on list items and banners arrive as Messenger messages keyed by the
 * constants at the end, and are routed or open ClanSelActivity. Scroll position is read and
 * reapplied through a position/offset pair, and presenter data survives recreation through a
 * bundle flag plus saveData and restoreData.
 */
package com.samsung.android.voc.club.ui.clan;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Time;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;

import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.clan.ClanIndexListBean;
import com.samsung.android.voc.club.bean.clan.ClanIndexListItemBean;
import com.samsung.android.voc.club.bean.home.HeaderBean;
import com.samsung.android.voc.club.common.base.binding.BaseBindingActivity;
import com.samsung.android.voc.club.common.base.binding.command.BindingAction;
import com.samsung.android.voc.club.common.base.binding.command.BindingConsumer;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.bus.Messenger;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.databinding.ClubActivityClanBinding;
import com.samsung.android.voc.club.fab.FabManager;
import com.samsung.android.voc.club.fab.SignFabIem;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.search.NewSearchActivity;
import com.samsung.android.voc.club.utils.ClanFabUtil;
import com.samsung.android.voc.club.utils.IntentUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.Log;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class ClanActivity extends BaseBindingActivity<ClubActivityClanBinding, ClanActivityPresenter> implements OnEmptyClickListener, ClanActivityContract.IView {
    /**
     * Created in initView over rlClubActivityClan; showLoading, hideLoading and showNetError all
     * go through it, so none of them may run before initView.
     */
    private EmptyView mEmptyView;
    private Animation mFadeInAnim;
    private Animation mFadeOutAnim;
    /**
     * Assigned in initGotoTop; onScrollStateChanged reads its first child and gotoTop sets its
     * scroll speed through it.
     */
    MyStaggerLinearLayoutManager mMyStaggerLinearLayoutManager;
    /**
     * Set to false when the presenter reports the last page, and set back to true when a refresh
     * completes.
     */
    private boolean isEnableLoadmore = true;
    /**
     * Computed once in initView and handed out unchanged by getItemMaxHeight.
     */
    private int itemPictMaxHeight = 0;
    /**
     * Handler that runs the delayed fade-out of the go-to-top button.
     */
    Handler mHandler = new Handler();
    /**
     * True while the activity is being rebuilt from a bundle that onSaveInstanceState marked;
     * onRestoreInstanceState resets it after the presenter restores its data.
     */
    private boolean onSaveInstanceState;

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_clan;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected ClanActivityPresenter getPresenter() {
        // The presenter is scoped to this activity through ViewModelProviders, so the same
        // instance is kept across a recreate; it is also stored in mPresenter for the rest of the
        // class.
        mPresenter = ViewModelProviders.of(this).get(ClanActivityPresenter.class);
        return mPresenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {//在initData()之前取出保存过的onSaveInstanceState状态
            onSaveInstanceState = savedInstanceState.getBoolean("onSaveInstanceState", false);
        }
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {

    }

    @NonNull
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        //DefaultHorizontalAnimator是内部默认的移动式动画
        return new DefaultHorizontalAnimator();
    }

    @Override
    protected void initView() {
        getWindow().setBackgroundDrawable(null);
        binding.includeHead.tvHeadTitle.setText("星部落");

        //修正图片item的尺寸
        itemPictMaxHeight = (ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(this, 30)) * 20 / 21 / 2 * 108;

        binding.clubPtrRefresh.disableWhenHorizontalMove(true);

        // Every callback below ignores the new value; any change notification from the presenter
        // triggers the reaction.
        ClanActivityPresenter.UIChangeObservable uc = mPresenter.uc;
        uc.isRequestSuccess.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                refreshLayout();
            }
        });
        uc.isRefreshSuccess.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Ends the pull-to-refresh spinner, and a completed refresh also undoes an earlier
                // last-page signal so loading more is allowed again.
                binding.clubPtrRefresh.refreshComplete();
                if (!isEnableLoadmore) {
                    isEnableLoadmore = true;
                }
            }
        });
        uc.isLoadMoreSuccess.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.clubPtrRefresh.refreshComplete();
            }
        });
        uc.isLastPage.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                isEnableLoadmore = false;
            }
        });
        mEmptyView = new EmptyView(this, binding.rlClubActivityClan);
        //悬浮按钮初始化
        binding.fab.setSubFabList(FabManager.getInstance().generateFabList());
        //更新Fab中Item可见性
        ClanFabUtil.updateFabItemVisibility(binding.fab);
        // Runs on both open and close; the presenter always learns the new state, and the
        // remaining steps run only when the menu opens.
        binding.fab.setOnOpenListener(open -> {
            mPresenter.setFabState(open);
            if (open) {
                //当前日期设置
                Time time = new Time();
                time.setToNow();
                // Only the day of the month is kept, so it is compared with the stored day and not
                // with a full date.
                int day = time.monthDay;
                //读取sp中记录的签到日期,已有记录且不是今天则显示签到图标
                int signedDay = SharedPreferencesUtils.getData(ClubController.getContext(), "club_sign", "club_sign_stat", -1);

                if (signedDay != day) {
                    if (signedDay != -1) {
                    SignFabIem.getInstance().icon.set(R.mipmap.club_ic_sign);
                    SignFabIem.getInstance().title.set(R.string.club_home_fab_sign);
                    SignFabIem.getInstance().color_2.set(R.color.fab_bg);
                    }
                }
                EventApi.FABButtonClick(this);
                binding.fab.setFabData(6, "key_domain",
                        "全部", "全部", "全部", "全部");
                //更新Fab中Item可见性
                ClanFabUtil.updateFabItemVisibility(binding.fab);
            }
        });

        UsabilityLogger.pageLog("SCMC5");
        // initGotoTop installs the list's layout manager and the fade-out runnable, which
        // onScrollStateChanged and gotoTop depend on.
        initGotoTop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //更新Fab中Item可见性
        ClanFabUtil.updateFabItemVisibility(binding.fab);
    }


    @Override
    protected void onPause() {
        super.onPause();
        //关闭悬浮按钮
        binding.fab.close();
    }

    @Override
    public void registerRxBus() {
        // Each handler is registered with this activity as owner, which lets removeRxBus drop them
        // all in one call.
        Messenger.getDefault().register(this, CLUB_CLAN_MAIN_ON_LIST_ITEM_CLICK_CITY, new BindingAction() {
            @Override
            public void call() {
                // City and school messages open the same selection screen and differ only in the
                // key_domain extra.
                Intent intent = new Intent(ClanActivity.this, ClanSelActivity.class);
                intent.putExtra("key_domain", "clan_city");
                startActivity(intent);
            }
        });
        Messenger.getDefault().register(this, CLUB_CLAN_MAIN_ON_LIST_ITEM_CLICK_SCHOOL, new BindingAction() {
            @Override
            public void call() {
                Intent intent = new Intent(ClanActivity.this, ClanSelActivity.class);
                intent.putExtra("key_domain", "clan_school");
                startActivity(intent);
            }
        });
        Messenger.getDefault().register(this, CLUB_CLAN_MAIN_ON_LIST_ITEM_CLICK_SPACE, new BindingAction() {
            @Override
            public void call() {
                RouterManager.get(ClanActivity.this).routeBy(ClanActivity.this, "/event/fanszone");
            }
        });
        Messenger.getDefault().register(this, CLUB_CLAN_MAIN_ON_LIST_ITEM_CLICK_AD, ClanIndexListBean.class, new BindingConsumer<ClanIndexListBean>() {
            @Override
            public void call(ClanIndexListBean bean) {
                // Only the URL of the first entry is routed; an empty list does nothing.
                if (bean.getDatas().size() > 0) {
                    RouterManager.get(ClanActivity.this).routeBy(ClanActivity.this, bean.getDatas().get(0).getUrl());

                }
            }
        });
        Messenger.getDefault().register(this, CLUB_CLAN_MAIN_ON_BANNER_ITEM_CLICK, HeaderBean.class, new BindingConsumer<HeaderBean>() {
            @Override
            public void call(HeaderBean bean) {
                // An ad analytics event with the banner's monitoring code and a usability event
                // are logged before routing to the banner's URL.
                EventApi.get().onAD(AnalyticsData.createByAD(getBaseActivity(), "盖乐世社区:APP:星部落KV", bean.getMonitoringCode()));
                UsabilityLogger.eventLog("SCMC5", "ECMC15");
                RouterManager.get(ClanActivity.this).routeBy(ClanActivity.this, bean.getUrl());
            }
        });
    }

    @Override
    public void removeRxBus() {
        Messenger.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressedSupport() {
        // Back is handled in order: pop a fragment if any is stacked, else close an open menu,
        // else reset the sub-buttons and leave the screen.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            pop();
        } else {
            if (binding.fab != null) {
                if (binding.fab.isOpen()) {
                    // The presenter is told first so its stored menu state matches the view after
                    // closing.
                    mPresenter.setFabState(false);
                    binding.fab.close();
                } else {
                    // 恢复默认显示子Fab
                    binding.fab.resetDefaultVisible();
                    super.onBackPressedSupport();
                }
            } else {
                super.onBackPressedSupport();
            }
        }
    }

    @Override
    protected void initListener() {
        binding.includeHead.ivHeadBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.includeHead.ivHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.get().goActivity(ClanActivity.this, NewSearchActivity.class);
            }
        });
    }


    @Override
    public void onClick(View v) {


    }

    @Override
    public void showLoading(String title) {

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
    public void setOnClickEmptyErrorListener(EmptyType type) {
        // Retrying after an error reloads the list from page 0.
        mPresenter.getMainLists(0);
    }


    @Override
    public void onItemUrlClick(ClanIndexListItemBean bean) {
        // A null item is ignored.
        if (bean != null) {
            RouterManager.get(this).routeBy(this, bean.getUrl());
        }
    }

    @Override
    public void onItemUserClick(ClanIndexListItemBean bean) {
        if (bean != null) {

            // Routes by the author id of the item's post, not by a URL.
            RouterManager.get(this).gotoOtherCommunity(this, bean.getPost().getAuthorId());

        }
    }

    @Override
    public int[] getRecyclerViewLastPosition() {
        // Returns {adapter position, pixel offset} so scrollToPositionWithOffset can put the list
        // back where it was.
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.RecyclerView.getLayoutManager();
        int[] pos = new int[2];
        // LinearLayoutManager gives -1 here when no item is fully visible.
        int i = layoutManager.findFirstCompletelyVisibleItemPosition();
        pos[0] = i;
        OrientationHelper helper = OrientationHelper.createOrientationHelper(layoutManager, OrientationHelper.VERTICAL);
        final int childCount = binding.RecyclerView.getChildCount();
        int parentStart = helper.getStartAfterPadding();
        int parentEnd = helper.getEndAfterPadding();
        int direction = childCount > 0 ? 1 : -1;
        for (int index = 0; index != childCount; index += direction) {
            View child = binding.RecyclerView.getChildAt(index);
            final int childStart = helper.getDecoratedStart(child);
            final int childEnd = helper.getDecoratedEnd(child);
            //确保childStart < parentEnd并且childEnd > parentStart，否则图片单独的个体大于当前recyclerView的高度
            if (childStart < parentEnd && childEnd > parentStart) {
                if (childStart >= parentStart) {
                    // fully visible
                    if (childEnd <= parentEnd) {
                        // The offset is the decorated top of the first attached child lying fully
                        // inside the padded bounds; if no child does, pos[1] stays 0.
                        pos[1] = childStart;
                        return pos;
                    }
                }
            }
        }
        return pos;
    }

    @Override
    public void scrollToPositionWithOffset(int[] pos) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.RecyclerView.getLayoutManager();
        // A null array is ignored; otherwise index 0 is the adapter position and index 1 the
        // offset from the top.
        if (pos != null) {
            layoutManager.scrollToPositionWithOffset(pos[0], pos[1]);
        }
    }

    @Override
    public void showNetError(String content) {
        // Passing this as listener sends retry clicks on the error view to
        // setOnClickEmptyErrorListener.
        mEmptyView.setEmptyView(this, content, EmptyType.LOAD_ERROR);
    }

    @Override
    public void showFab(boolean isOpen) {
        // Lets the presenter drive the menu: true opens it, false closes it.
        if (binding.fab != null) {
            if (isOpen) {
                binding.fab.open();
            } else {
                binding.fab.close();
            }
        }

    }

    @Override
    public AnalyticsData getAnalyticsData() {
        // No page-view data is produced until the presenter exists.
        if (mPresenter == null) {
            return null;
        }
        return AnalyticsData.createByPageView(this, "盖乐世社区:APP:首页:星部落", null).setPageTypeByStarClub() ;
    }

    @Override   //在保存 Activity 状态时会调用此方法，以便系统可以通过 onRestoreInstanceState() （ 通过常见 Bundle 实例）将其恢复
    protected void onSaveInstanceState(Bundle outState) {
        Log.error("onSaveInstanceState-=----->");
        // The flag tells onCreate and onRestoreInstanceState that this bundle carries presenter
        // data; the presenter writes into the same bundle before the framework adds its own state.
        outState.putBoolean("onSaveInstanceState", true);
        mPresenter.saveData(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Log.error("onRestoreInstanceState-=----->");
        if (savedInstanceState != null) {
            // The assignment reads the flag and tests it at once; the presenter restores only from
            // a bundle that onSaveInstanceState marked.
            if (onSaveInstanceState = savedInstanceState.getBoolean("onSaveInstanceState", false)) {
                onSaveInstanceState = false;
                mPresenter.restoreData(savedInstanceState);
                // Clearing the bundle means the superclass call below receives an empty bundle, so
                // the framework restores no saved view state of its own.
                savedInstanceState.clear();
            }
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Every configuration change rebuilds the activity; recreate is queued with zero delay
        // instead of called inline, and the rebuild goes through onSaveInstanceState and the
        // restore path above.
        postDelayed(this::recreate, 0);
    }

    @Override
    public void gotoTop() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.RecyclerView.getLayoutManager();
        // Example: a first fully visible position of 35 selects the fast speed and 10 selects the
        // slow one, so long jumps do not crawl back.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() > 20) {
            mMyStaggerLinearLayoutManager.setSpeedFast();
        } else {
            mMyStaggerLinearLayoutManager.setSpeedSlow();
        }
        binding.RecyclerView.smoothScrollToPosition(0);
        // The button is hidden at once instead of waiting for the fade-out.
        binding.clanGoToTop.setVisibility(View.GONE);
    }

    private void initGotoTop() {
        // This layout manager replaces whatever the list had, so it must be set before the list is
        // scrolled.
        mMyStaggerLinearLayoutManager = new MyStaggerLinearLayoutManager(this);
        binding.RecyclerView.setLayoutManager(mMyStaggerLinearLayoutManager);
        mFadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        mFadeOutAnim = AnimationUtils.loadAnimation(this, R.anim.fade_out);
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
                // The runnable fires 2.5 s after being posted, so it skips the animation once the
                // activity is finishing or destroyed.
                if (!isActivityFinished() && mFadeOutAnim != null) {
                    binding.clanGoToTop.startAnimation(mFadeOutAnim);
                }
            }
        };
    }

    @Override
    public void onScrollStateChanged(int newState) {
        // Returns early while the list has no attached children.
        View firstChild = mMyStaggerLinearLayoutManager.getChildAt(0);
        if (firstChild == null) {
            return;
        }
        // currentHeight estimates the scrolled distance from the first visible position, the first
        // child's height and the negated top of the first attached child.
        final int firstPosition = mMyStaggerLinearLayoutManager.findFirstVisibleItemPosition();
        int itemHeight = firstChild.getHeight();
        final int tabHeight = itemHeight * firstPosition;
        // Example: with items 300 px tall, first visible position 2 and that child's top at -40,
        // currentHeight is 600 + 40 = 640, which is non-zero, so the button shows.
        final int currentHeight = tabHeight - firstChild.getTop();
        // 0 only when the first item of the list sits exactly at the top edge.
        if (currentHeight == 0) {
            if (binding.clanGoToTop.getVisibility() == View.VISIBLE) {
                // At the top the button is hidden only when it is visible with full view alpha.
                if (binding.clanGoToTop.getAlpha() == 1F) {
                    binding.clanGoToTop.setVisibility(View.GONE);
                }
            }
            return;
        } else {
            // Any non-zero offset shows the button if it was gone.
            if (binding.clanGoToTop.getVisibility() == View.GONE) {
                Log.error("GONE------->");
                binding.clanGoToTop.setVisibility(View.VISIBLE);
            }
        }
        //下面这些代码是  2.5秒隐藏回到顶部的 浮动按钮的
        mHandler.removeCallbacks(mRunnableFadeOut);
        mHandler.postDelayed(mRunnableFadeOut, 2500);
    }

    /**
     * Created in initGotoTop and posted on mHandler by onScrollStateChanged.
     */
    Runnable mRunnableFadeOut;

    @Override
    public int getItemMaxHeight() {
        return itemPictMaxHeight;
    }

    public boolean isActivityFinished() {
        // Covers both a finish in progress and an activity already destroyed.
        return isFinishing() || isDestroyed();
    }

    /**
     * Messenger keys registered in registerRxBus; senders must post with these exact strings to
     * reach the handlers.
     */
    public static final String CLUB_CLAN_MAIN_ON_LIST_ITEM_CLICK_CITY = "club_clan_main_on_list_item_click_city";

    public static final String CLUB_CLAN_MAIN_ON_LIST_ITEM_CLICK_SCHOOL = "club_clan_main_on_list_item_click_school";

    public static final String CLUB_CLAN_MAIN_ON_LIST_ITEM_CLICK_SPACE = "club_clan_main_on_list_item_click_space";

    public static final String CLUB_CLAN_MAIN_ON_LIST_ITEM_CLICK_AD = "club_clan_main_on_list_item_click_ad";

    public static final String CLUB_CLAN_MAIN_ON_BANNER_ITEM_CLICK = "club_clan_main_on_banner_item_click";
}
