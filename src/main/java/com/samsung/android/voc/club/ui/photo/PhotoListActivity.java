/*
 * Shows the photo forum screen: an ad banner, first-level topic tabs paired with a ViewPager of
 * pages, a sort-by popup, a go-to-top button and an inbox badge. Launch options come from a Bundle
 * in the intent. The presenter loads the list and the ads, then calls back into this view to build
 * the tabs, fill the sort popup and show the banner. A PhotoListActViewModel keeps the selected
 * tab, the sort position, the result bean, the banner data and the app bar state, so initData can
 * rebuild the screen without fetching again. The tabs and the pager each have a listener that
 * moves the other, so a change on either side keeps both in step.
 */
package com.samsung.android.voc.club.ui.photo;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.club.BR;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.home.HeaderBean;
import com.samsung.android.voc.club.bean.photo.PhotoForumResultBean;
import com.samsung.android.voc.club.common.RxBus;
import com.samsung.android.voc.club.common.base.binding.BaseBindingActivity;
import com.samsung.android.voc.club.common.base.emptyview.EmptyType;
import com.samsung.android.voc.club.common.base.emptyview.EmptyView;
import com.samsung.android.voc.club.common.base.emptyview.OnEmptyClickListener;
import com.samsung.android.voc.club.common.bus.Messenger;
import com.samsung.android.voc.club.common.event.AnalyticsData;
import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.push.PushType;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.databinding.ClubActivityPhotolistBinding;
import com.samsung.android.voc.club.fab.FabManager;
import com.samsung.android.voc.club.ui.main.forum.widget.SortingSpinner;
import com.samsung.android.voc.club.ui.msg.MessageManager;
import com.samsung.android.voc.club.ui.msg.MsgActivity;
import com.samsung.android.voc.club.ui.photo.viewmodel.PhotoListActViewModel;
import com.samsung.android.voc.club.ui.search.NewSearchActivity;
import com.samsung.android.voc.club.ui.zircle.topic.AppBarStateChangeListener;
import com.samsung.android.voc.club.utils.ClanFabUtil;
import com.samsung.android.voc.club.utils.ImageUtils;
import com.samsung.android.voc.club.utils.IntentUtils;
import com.samsung.android.voc.club.utils.ScreenUtil;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.club.weidget.KeyEventBehavior;
import com.samsung.android.voc.club.weidget.banner.MyBGABanner;
import com.samsung.android.voc.club.widget.HomeFloatingActionButton;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, handles retry taps from the empty view, and receives touch and
 * scroll callbacks from KeyEventBehavior.
 */
public class PhotoListActivity extends BaseBindingActivity<ClubActivityPhotolistBinding, PhotoListActivityPresenter>
        implements PhotoListActivityContract.IView, OnEmptyClickListener, KeyEventBehavior.OnTouchEventListener {
    /**
     * The intent extra key under which the launch Bundle is stored; the next four keys are read
     * from inside that Bundle, so callers must use these constants as written.
     */
    public final static String BUNDLE_PHOTO_LIST = "bundle";
    public final static String PHOTO_LIST_FORUM_TOPIC = "forumTpoic";
    public final static String PHOTO_LIST_ORDER_TYPE = "order_type";
    public final static String PHOTO_LIST_POST_TYPE = "post_type";
    public final static String PHOTO_LIST_CURRENT_TOPIC = "tpoicPos";
    /**
     * Assigned only in initData; the listeners read it, so they depend on initData having run
     * first.
     */
    PhotoListActViewModel viewModel;
    /**
     * Index of the first-level tab to open. It comes from the Bundle, is replaced by the view
     * model's saved page when one exists, and is replaced again by the presenter's lookup of
     * forumTpoic.
     */
    private int tpoicPos;

    private String forumTpoic;
    /**
     * Defaults to empty, but Bundle.getString returns null for a missing key; every later check
     * uses TextUtils.isEmpty, which accepts both.
     */
    private String orderType = "";
    private String postType = "";
    private SortingSpinner mSortingSpinner;
    private EmptyView mEmptyView;
    /**
     * Created in initGoToTop; hides the go-to-top button after the delay set in
     * onScrollStateChanged.
     */
    private Runnable mRunnableFadeOut;
    /**
     * The list that last reported a scroll-state change; the go-to-top click scrolls this one.
     */
    RecyclerView recyclerView;
    private RelativeLayout mRlView;
    private final MessageManager mMessageManager = new MessageManager();
    /**
     * Subscription to push events, disposed in onDestroy.
     */
    private Disposable mPushMessage;
    /**
     * Sort position worked out from orderType or postType in setOffscreenPageLimit; it starts at
     * 0.
     */
    private int typePos;

    /**
     * Moves the pager to the tapped tab; mPageChangeListener handles the other direction.
     */
    private final TabLayout.OnTabSelectedListener mTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(final TabLayout.Tab tab) {
            binding.clubPhotoVpPhoto.setCurrentItem(tab.getPosition());
        }

        @Override
        public void onTabUnselected(final TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(final TabLayout.Tab tab) {

        }
    };

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(final int state) {
        }

        @Override
        public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(final int position) {
            setTabSelected(position);
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so anything super.onCreate triggers already
        // sees these fields.
        final Bundle bundle = getIntent().getBundleExtra(BUNDLE_PHOTO_LIST);
        if (bundle != null) {
            tpoicPos = bundle.getInt(PHOTO_LIST_CURRENT_TOPIC);
            forumTpoic = bundle.getString(PHOTO_LIST_FORUM_TOPIC);
            orderType = bundle.getString(PHOTO_LIST_ORDER_TYPE);
            postType = bundle.getString(PHOTO_LIST_POST_TYPE);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.club_activity_photolist;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected PhotoListActivityPresenter getPresenter() {
        return new PhotoListActivityPresenter(this, getSupportFragmentManager(), this);
    }

    @Override
    protected void initView() {
        // Subscribes to push events before the rest of the UI is built, so badge updates can
        // arrive from the start.
        observerPushMessage();
        // Removes the window background, so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(null);
        binding.clubTitleTvLeft.setText("盖乐世影像");
        binding.fab.setSubFabList(FabManager.getInstance().generateFabList());
        binding.clubPhotoVpPhoto.addOnPageChangeListener(mPageChangeListener);
        binding.clubPhotoTab.addOnTabSelectedListener(mTabSelectedListener);
        // The guard keeps an existing EmptyView if initView runs more than once.
        if (mEmptyView == null) {
            mRlView = binding.clubPhotoListRl;
            mEmptyView = new EmptyView(PhotoListActivity.this, mRlView);
        }
        ClanFabUtil.onChangeSignStat(binding.fab, this);
        initGoToTop();

        UsabilityLogger.pageLog("SCM3");

        mSortingSpinner = new SortingSpinner(PhotoListActivity.this, binding.tvSortBy, 117);
    }

    public HomeFloatingActionButton getFabView() {
        return binding.fab;
    }

    /**
     * getTabAt returns null for an index with no tab, for example before setOffscreenPageLimit has
     * added the tabs.
     */
    private void setTabSelected(int pos) {
        final TabLayout.Tab tabAt = binding.clubPhotoTab.getTabAt(pos);
        if (tabAt != null) tabAt.select();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the expanded sub-FAB menu whenever the screen leaves the foreground.
        binding.fab.close();
    }

    @Override
    protected void initListener() {
        binding.tvSortBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSortingSpinner != null) {
                    // Opens the sort popup and passes in the sort position saved in the view
                    // model.
                    mSortingSpinner.showPopupWindow(0, viewModel.getSecondPos());
                }
            }
        });
        binding.clubTitleIvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onBackPressed();
            }
        });
        binding.clubTitleBtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                UsabilityLogger.eventLog("SCM3", "ECMC8");

                IntentUtils.get().goActivity(PhotoListActivity.this, NewSearchActivity.class);
            }
        });
        binding.flMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                IntentUtils.get().goActivity(PhotoListActivity.this, MsgActivity.class);
            }
        });

        // A second page listener: it records the page in the view model, so it survives
        // recreation, and broadcasts the index through Messenger under a fixed token. If no
        // presenter exists yet, nothing is sent.
        binding.clubPhotoVpPhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                viewModel.setFirstPos(position);

                try {
                    if (mPresenter == null) return;
                    Messenger.getDefault().send(position, "messenger_photo_list_event_api_pager_change");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Applies the chosen sort and closes the popup. Category taps are ignored because
        // addFilterTitle sets no category data.
        mSortingSpinner.setTabSelectedListener(new SortingSpinner.TabSelectedListener() {
            @Override
            public void onSortingTabSelected(final int position) {
                setSortingTabSelected(position);
                mSortingSpinner.close();
            }

            @Override
            public void onCategoryTabSelected(final int position) {
            }
        });

        // On each app bar state change, the offset is passed to the presenter and the expanded
        // flag is saved for restore. The title bar is opaque only while the bar is fully collapsed
        // and transparent in every other state.
        binding.AppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, int verticalOffset, State state) {
                mPresenter.setVerticalOffset(verticalOffset);
                viewModel.setAppBarLayoutExpanded(state == State.EXPANDED);
                binding.clubTitleBar.setBackgroundColor(
                        state == State.COLLAPSED ? getResources().getColor(R.color.club_base_background) : getResources().getColor(R.color.transparent));
            }
        });
    }

    @Override
    protected void initData() {
        // initData also runs again from the empty-view retry, so it always starts by showing the
        // loading view.
        showLoading();
        // ViewModelProviders keeps the same instance across configuration changes, which is what
        // lets the cached values below be reused.
        viewModel = ViewModelProviders.of(this).get(PhotoListActViewModel.class);
        // A cached result bean means the activity was recreated. The presenter gets the bean and
        // the fragments the FragmentManager already holds, and tpoicPos takes the last selected
        // page; -1 means no page was recorded.
        if (viewModel.getResultBean() != null) {
            mPresenter.setResultBean(viewModel.getResultBean());
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            mPresenter.setFragments(new ArrayList<Fragment>(fragments));

            if (viewModel.getFirstPos() > -1) {
                tpoicPos = viewModel.getFirstPos();
            }

            binding.AppBarLayout.setExpanded(viewModel.isAppBarLayoutExpanded());
        }

        // The photo list is always requested, whether or not anything was restored.
        mPresenter.getPhotoList();

        // Ads are fetched only when no banner data is cached; otherwise the cached list is shown
        // again.
        if (viewModel.getHeaderDatas() == null) {
            mPresenter.getAdvertisements();
        } else {
            setHeaderDatas(viewModel.getHeaderDatas());
        }
    }

    /**
     * Called by the presenter with the topic titles. It adds one custom tab per title and tags
     * each tab's parent view with its index, then picks the page and the sort position and keeps
     * every page alive. It reads tabText[i] for i below arraySize, so the array must be at least
     * that long.
     */
    @Override
    public void setOffscreenPageLimit(final int arraySize, final String[] tabText) {
        for (int i = 0; i < arraySize; i++) {
            final TabLayout.Tab tab = binding.clubPhotoTab.newTab();
            if (tab != null) {
                tab.setCustomView(getTabView(tabText[i]));
                //避免空指针崩溃
                if (tab.getCustomView() != null) {
                    ((View) tab.getCustomView().getParent()).setTag(i);
                }
            }

            binding.clubPhotoTab.addTab(tab, i);
        }

        // A forum topic name in the launch Bundle overrides the numeric position; the presenter
        // maps the name to an index.
        if (!TextUtils.isEmpty(forumTpoic)) {
            tpoicPos = mPresenter.getCurrentTopic(forumTpoic);
        }


        // The pager moves at once, while the matching tab is selected 100 ms later through
        // postDelayed.
        if (tpoicPos >= 0) {
            binding.clubPhotoVpPhoto.setCurrentItem(tpoicPos);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    PhotoListActivity.this.setTabSelected(tpoicPos);
                }
            }, 100);
        }

        //2nd level tab
        int secondPos = viewModel.getSecondPos();
        // A saved sort position wins. Otherwise orderType "last" or "see" and postType "1", "4" or
        // "5" are mapped to filter positions by the presenter. If both extras are present,
        // setSortingTabSelected runs twice and the postType choice is the one that stays. A value
        // that matches none of these leaves typePos unchanged, so for example orderType "hot"
        // selects position 0 on first launch.
        if (secondPos >= 0) {
            setSortingTabSelected(secondPos);
        } else {
            if (!TextUtils.isEmpty(orderType)) {
                if ("last".equals(orderType)) {
                    typePos = mPresenter.getCurrentSecondPos(PhotoActivityModel.FilterType.NEWEST.getValue());
                }
                if ("see".equals(orderType)) {
                    typePos = mPresenter.getCurrentSecondPos(PhotoActivityModel.FilterType.SEE.getValue());
                }
                if (viewModel.getSecondPos() >= 0) {
                    typePos = viewModel.getSecondPos();
                }
                setSortingTabSelected(typePos);
            }

            if (!TextUtils.isEmpty(postType)) {
                if ("1".equals(postType)) {
                    typePos = mPresenter.getCurrentSecondPos(PhotoActivityModel.FilterType.BEST.getValue());
                }
                if ("4".equals(postType)) {
                    typePos = mPresenter.getCurrentSecondPos(PhotoActivityModel.FilterType.HIDE.getValue());
                }
                if ("5".equals(postType)) {
                    typePos = mPresenter.getCurrentSecondPos(PhotoActivityModel.FilterType.EXAMINE.getValue());
                }

                if (viewModel.getSecondPos() >= 0) {
                    typePos = viewModel.getSecondPos();
                }
                setSortingTabSelected(typePos);
            }
        }
        // A limit equal to the page count keeps every topic page alive once it has been created.
        binding.clubPhotoVpPhoto.setOffscreenPageLimit(arraySize);
    }

    /**
     * Updates the sort label from the sorting list at this position, tells the presenter to
     * filter, and logs the choice. The position is saved only when it is 0 or more, so the label
     * lookup must be given an index that exists in the sorting list.
     */
    public void setSortingTabSelected(int position) {
        if (mSortingSpinner == null) {
            return;
        }

        binding.tvSortBy.setText(mSortingSpinner.getSortingData().get(position));
        mPresenter.onFilterClick(position);
        initEvevLog(position);
        if (position >= 0) {
            viewModel.setSecondPos(position);
        }
    }

    @Override
    public void onBackPressedSupport() {
        // Back first closes an open FAB menu; the screen is left only when the menu is already
        // closed.
        if (binding.fab != null && binding.fab.isOpen()) {
            binding.fab.close();
        } else {
            super.onBackPressedSupport();
        }
    }

    //第一层tab
    private View getTabView(final String title) {
        // Inflated with no parent, so the tab supplies the parent when the view is set as its
        // custom view.
        final View view = LayoutInflater.from(this).inflate(R.layout.club_tab_item_view2, null);
        ((TextView) view.findViewById(R.id.club_tab_item_content)).setText(title);
        return view;
    }


    /**
     * Shows the presenter's error text in a one-button dialog whose confirm button only dismisses
     * it.
     */
    @Override
    public void setCollectionRusult(String err_data) {
        final SingleBtnDialog dialog = new SingleBtnDialog(PhotoListActivity.this, SingleBtnDialog.CONFIRM_TYPE);
        dialog.setConfirmListener(new SingleBtnDialog.ConfirmListener() {
            @Override
            public void doAterConfirm() {
                dialog.dismiss();
            }
        });
        dialog.setTitle("温馨提示");
        dialog.setContent(err_data);
        dialog.show();
    }

    @Override
    public void addFilterTitle(List<String> title) {
        // Clears the category data so the popup shows only the sort titles.
        mSortingSpinner.setCategoryData(null);
        mSortingSpinner.setSortingData(title);
    }

    @Override
    public AnalyticsData getAnalyticsData() {
        // No page-view analytics are produced until a presenter exists.
        if (mPresenter == null) {
            return null;
        }
        return AnalyticsData.createByPageView(this, "盖乐世社区:APP:首页:盖乐世影像", null).setPageTypeByStarClub();
    }

    /**
     * Any tap on the empty or error view reruns the whole initData sequence.
     */
    @Override
    public void setOnClickEmptyErrorListener(final EmptyType type) {
        initData();
    }

    /**
     * Despite the name, this shows the empty view in its LOAD_ERROR state with the given text.
     */
    @Override
    public void showLoading(String description) {
        if (mEmptyView != null) {
            mEmptyView.setEmptyView(PhotoListActivity.this, description, EmptyType.LOAD_ERROR);
        }
    }

    @Override
    public void hideLoading() {
        if (mEmptyView != null) {
            mEmptyView.resetNormalView();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On key down, Back finishes the activity and any other key expands the app bar; every
        // event is still passed on to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                finish();
            } else {
                if (binding.AppBarLayout != null) {
                    binding.AppBarLayout.setExpanded(true);
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBehaviorTouchEvent(CoordinatorLayout parent, AppBarLayout abl, MotionEvent ev) {
        // When a touch is cancelled, the app bar's first child is given SCROLL plus ENTER_ALWAYS
        // scroll flags again, and its layout is updated so the new flags take effect.
        if (ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            AppBarLayout.LayoutParams lp = (AppBarLayout.LayoutParams) abl.getChildAt(0).getLayoutParams();
            lp.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            abl.updateViewLayout(abl.getChildAt(0), lp);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int state) {
        if (isActivityFinished()) {
            return;
        }

        recyclerView = rv;
        // The cast requires every list that reports here to use PhotoLayoutManager. Once the first
        // fully visible item is past position 30, the faster scroll speed is used.
        PhotoLayoutManager layoutManager = (PhotoLayoutManager) recyclerView.getLayoutManager();

        if (layoutManager.findFirstCompletelyVisibleItemPosition() > 30) {
            layoutManager.setSpeedFast();
        } else {
            layoutManager.setSpeedSlow();
        }

        View firstChild = layoutManager.getChildAt(0);

        if (firstChild == null) {
            return;
        }

        // firstItemPosition is fixed at 0, so itemFirstHeight is always 0 and itemHeight is just
        // the negated top of the first laid-out child. For example, a top of -120 gives 120, which
        // shows the button; a top of 0 gives 0.
        int firstItemPosition = 0;

        int itemFirstHeight = firstItemPosition * firstChild.getHeight();
        //区分第一个条目是否有高度
        int itemHeight = itemFirstHeight - firstChild.getTop();

        // At the top, the button is hidden only when it is both visible and fully opaque, and the
        // pending fade-out is cancelled.
        if (itemHeight == 0) {
            if (binding.goToTopPhoto.getVisibility() == View.VISIBLE && binding.goToTopPhoto.getAlpha() == 1) {
                binding.goToTopPhoto.setVisibility(View.GONE);
                mHandler.removeCallbacks(mRunnableFadeOut);
            }
        } else {
            if (binding.goToTopPhoto.getVisibility() == View.GONE) {
                binding.goToTopPhoto.setVisibility(View.VISIBLE);
            }
            // Each scroll away from the top restarts the timer, so the button disappears 2500 ms
            // after the last scroll-state change.
            mHandler.removeCallbacks(mRunnableFadeOut);
            mHandler.postDelayed(mRunnableFadeOut, 2500);
        }
    }

    @Override
    public void registerRxBus() {

    }

    @Override
    public void removeRxBus() {

    }

    /**
     * Caches the loaded bean so initData can hand it back to the presenter after recreation.
     */
    @Override
    public void setViewModelResult(PhotoForumResultBean resultBean) {
        viewModel.setResultBean(resultBean);
    }

    /**
     * Caches the banner list even when it is null or empty, so initData will not fetch ads again.
     * An empty or null list hides the banner. With a single item, autoplay is turned off.
     */
    @Override
    public void setHeaderDatas(List<HeaderBean> headerDatas) {
        viewModel.setHeaderDatas(headerDatas);
        if (headerDatas != null && !headerDatas.isEmpty()) {

            if (binding.poitBanner != null) {

                if (headerDatas.size() <= 1) {
                    binding.poitBanner.setAutoPlayAble(false);
                }

                setBannerHeight();

                // A click routes through the item's URL and reports an ad event with the item's
                // monitoring code; a null model is ignored.
                binding.poitBanner.setDelegate(new MyBGABanner.Delegate<View, HeaderBean>() {
                    @Override
                    public void onBannerItemClick(MyBGABanner banner, View itemView, HeaderBean model, int position) {
                        if (model == null) {
                            return;
                        }

                        RouterManager.get(PhotoListActivity.this).routeBy(PhotoListActivity.this, model.getUrl());
                        EventApi.get().onAD(AnalyticsData.createByAD(getBaseActivity(), "盖乐世社区:APP:摄影KV", model.getMonitoringCode()));

                        UsabilityLogger.pageLog("ECMC16");
                    }
                });

                binding.poitBanner.setAdapter(new MyBGABanner.Adapter<ImageView, HeaderBean>() {
                    @Override
                    public void fillBannerItem(MyBGABanner banner, ImageView itemView, HeaderBean model, int position) {
                        itemView.setScaleType(ImageView.ScaleType.FIT_XY);
                        // Every banner image is stretched to fill its view, and the same
                        // placeholder is used while loading and on failure.
                        ImageUtils.load(PhotoListActivity.this, model.getPicture(),
                                R.mipmap.club_ic_home_noimg02, R.mipmap.club_ic_home_noimg02, itemView);
                    }
                });

                //设置数据
                binding.poitBanner.setData(headerDatas, null);
            }

        } else {
            if (binding.poitBanner != null) {
                binding.poitBanner.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Sets the banner height from the screen width: width*518/884 on big screens and width*220/375
     * otherwise, with integer division. For example, 1080 gives 633 and 1600 on a big screen gives
     * 937.
     */
    private void setBannerHeight() {
        if (binding.poitBanner == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = binding.poitBanner.getLayoutParams();
        layoutParams.height = ScreenUtil.isBigScreen(this)
                ? ScreenUtil.getScreenWidth(this) * 518 / 884
                : ScreenUtil.getScreenWidth(this) * 220 / 375;

        binding.poitBanner.setLayoutParams(layoutParams);

    }

    /**
     * Bound to the looper of the thread that constructs the activity; it runs the go-to-top
     * fade-out.
     */
    private final Handler mHandler = new Handler();

    /**
     * Must run before any scroll callback posts mRunnableFadeOut. Tapping the button scrolls the
     * last reported list to position 0 and hides the button at once.
     */
    public void initGoToTop() {
        mRunnableFadeOut = new Runnable() {
            @Override
            public void run() {
                // The delayed hide can fire after the screen has closed, so it checks first and
                // does nothing then.
                if (isActivityFinished()) {
                    return;
                }

                binding.goToTopPhoto.setVisibility(View.GONE);
            }
        };
        binding.goToTopPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerView != null) {
                    recyclerView.smoothScrollToPosition(0);
                }
                binding.goToTopPhoto.setVisibility(View.GONE);
            }
        });
    }

    public boolean isActivityFinished() {
        return isFinishing() || isDestroyed();
    }

    /**
     * After rotation the page and tab are reselected, but only for a position above 0, and the
     * banner height is recomputed for the new width.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (tpoicPos > 0) {
            binding.clubPhotoVpPhoto.setCurrentItem(tpoicPos);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isActivityFinished()) {
                        return;
                    }

                    PhotoListActivity.this.setTabSelected(tpoicPos);
                }
            }, 100);
        }
        setBannerHeight();
    }

    @Override
    public void showLoading() {
        if (mEmptyView != null) {
            mEmptyView.showLoadingView();
        }
    }

    /**
     * Positions 0 to 3 each log their own event code; any other position logs nothing.
     */
    private void initEvevLog(int pos) {
        switch (pos) {
            case 3:
                UsabilityLogger.eventLog("SCM3", "ECMC23");
                break;
            case 2:
                UsabilityLogger.eventLog("SCM3", "ECMC22");
                break;
            case 1:
                UsabilityLogger.eventLog("SCM3", "ECMC21");
                break;
            case 0:
                UsabilityLogger.eventLog("SCM3", "ECMC20");
                break;
        }
    }

    private void observerPushMessage() {
        // Only push types 0, 1 and 2 refresh the inbox badge.
        mPushMessage = RxBus.getDefault().toObservable(PushType.class).subscribe(pushType -> {
            int type = pushType.getPushType();
            if (type == 0 || type == 1 || type == 2) {
                setInboxBadge();
            }
            if (mPushMessage != null && mPushMessage.isDisposed()) {
                mPushMessage.dispose();
            }
        });
    }

    /**
     * Asks MessageManager for the read status. True hides the dot, false shows it, and null leaves
     * it unchanged.
     */
    private void setInboxBadge() {
        if (binding.msgDot == null) {
            return;
        }

        mMessageManager.getReadStatus(PhotoListActivity.this, new com.samsung.android.voc.common.Callback<Boolean>() {
            @Override
            public void onCallback(final Boolean data) {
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
        // Refreshes the badge each time the screen returns, since messages may have been read
        // elsewhere.
        setInboxBadge();
    }

    @Override
    protected void onDestroy() {
        // Disposes the MessageManager request and the push subscription if they are still active,
        // so neither callback reaches this activity after it is destroyed.
        super.onDestroy();
        if (mMessageManager != null && mMessageManager.disposable != null && !mMessageManager.disposable.isDisposed()) {
            mMessageManager.disposable.dispose();
        }
        if (mPushMessage != null && !mPushMessage.isDisposed()) {
            mPushMessage.dispose();
        }
    }
}
