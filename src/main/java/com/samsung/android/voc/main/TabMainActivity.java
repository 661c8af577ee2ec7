/*
 * Runs the app's main screen: a toolbar with a custom title view, a tab strip tied to a view pager
 * of fragments, a navigation drawer with an account header and expandable menu, and a floating
 * action button that changes with the selected page. onCreate takes the views from the data
 * binding, then builds the pager, creates the presenter, and fills the tabs, drawer and title from
 * the presenter's data before acting on the launch intent's "tab" and "shortCut" extras. The
 * TabMainView methods (setupTab, setupDrawer, setupActionBar, setupFab, onBadgeCountChanged)
 * rebuild those parts on demand. BadgeManager counts drive the inbox count in the drawer header
 * and the badge on the drawer icon. The nested TabPagerAdapter creates page fragments by class
 * name from the tab elements, and TAB maps "tab" extra values to tab types.
 */
package com.samsung.android.voc.main;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.loyalty.R;
import com.samsung.android.loyalty.signin.SignIn;
import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.AppShortCut;
import com.samsung.android.voc.DialogsCommon;
import com.samsung.android.voc.Home.HomeActivity;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.badge.BadgeManager;
import com.samsung.android.voc.base.BaseActivity;
import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.ui.IMainFabSupporter;
import com.samsung.android.voc.common.util.NumberDisplayUtil;
import com.samsung.android.voc.common.util.TimingLogger;
import com.samsung.android.voc.common.widget.CustomViewPager;
import com.samsung.android.voc.data.account.SamsungAccountUtil;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.databinding.ActivityTabMainBinding;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.link.ActionLink;
import com.samsung.android.voc.myproduct.ProductDataManager;
import com.samsung.android.voc.myproduct.booking.BookingApiException;
import com.samsung.android.voc.myproduct.booking.detail.PreBookingDetailData;
import com.samsung.android.voc.myproduct.booking.detail.PreBookingDetailDataLoader;
import com.samsung.android.voc.support.SupportFragment;
import com.samsung.android.voc.zdata.GlobalData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class TabMainActivity extends BaseActivity implements TabMainView {
    private static final String TAG = TabMainActivity.class.getSimpleName();
    /**
     * Markers for the title text in the isJPDevice branch of setDynamicTitle: preview is appended,
     * while config and test are prepended in that order. With all three active the title becomes
     * "(T) (C) <app name> (P)".
     */
    private final String POSTFIX_PREVIEW = "(P)";
    private final String PREFIX_TEST = "(T)";
    private final String PREFIX_CONFIG = "(C)";
    private DrawerLayout mDrawerLayout;
    private ExpandableListView mDrawerListView;
    private CustomViewPager mViewPager;
    private TabPagerAdapter mTabAdapter;
    private HomeDrawerAdapter mDrawerAdapter;
    private TabMainPresenter mPresenter;
    private TabLayout mTabLayout;
    private View mProfileHeader;
    private FloatingActionButton mMainFab;
    /**
     * Only recreated in onConfigurationChanged, and only while it is showing; onDestroy dismisses
     * it if it is still visible.
     */
    private Dialog mFabButton;
    /**
     * Holds the latest vertical offset reported by mOnOffsetChangedListener. It is reset to 0 in
     * onCreate before the listener is registered.
     */
    private int mOffset;
    private AppBarLayout mAppBar;
    private Toolbar mToolbar;
    /**
     * Stays null unless the user is logged in and the inbox badge is enabled. The null check in
     * setProfileHeader keeps at most one instance registered with BadgeManager, and it is removed
     * on logout and in onDestroy.
     */
    private BadgeManager.IBadgeCountChangedListener mBadgeCountChangedListener = null;

    /**
     * Created lazily by showProgressDialog and reused by later calls. It is only nulled in
     * onDestroy.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Assigned in onCreate and unbound in onDestroy. setupViewId copies every view field from it.
     */
    ActivityTabMainBinding mBinding;

    private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            mOffset = verticalOffset;
        }
    };

    /**
     * Back handling has three levels. An open drawer is closed first. Otherwise, a known non-home
     * tab switches to HOME. Only on HOME, or when getCurrentTabType returns null because the pager
     * index is out of range, does the default back behaviour run.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(Gravity.START | GravityCompat.START)) {
            mDrawerLayout.closeDrawers();
        } else {
            if (mTabAdapter.getCurrentTabType() != null && mTabAdapter.getCurrentTabType() != TabType.HOME) {
                goTab(TabType.HOME);
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * The order of the setup calls matters. setupViewId must run before any view field is used.
     * setupTab and setupDrawer need both mTabAdapter from setupViewPager and mPresenter.
     * handleArgument runs after the tabs exist, so goTab can move the pager.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each addSplit records the time since the previous split under the given label. dumpToLog
        // writes the splits out using the launch threshold.
        TimingLogger logger = new TimingLogger(TimingLogger.TAG, "TabMainActivity::OnCreate");

        if (SignIn.getInstance() != null) {
            SignIn.getInstance().start();
        }
        logger.addSplit("SignIn");

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_tab_main);
        logger.addSplit("setContentView");

        setupViewId();
        logger.addSplit("setViewId");

        mOffset = 0;
        mAppBar.addOnOffsetChangedListener(mOnOffsetChangedListener);

        setupDrawerProfile();

        // Sets the toolbar's start padding to 0 and keeps its top, end and bottom padding, so the
        // custom title view starts at the edge.
        mToolbar.setPaddingRelative(0, mToolbar.getPaddingTop(), mToolbar.getPaddingEnd(), mToolbar.getPaddingBottom());
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setupViewPager();
        logger.addSplit("setViewPager");

        mPresenter = TabMainPresenter.create(this, this);
        mPresenter.onCreate(savedInstanceState);
        logger.addSplit("mPresenter.onCreate");

        setupTab();
        logger.addSplit("setupTab");

        setupDrawer();
        logger.addSplit("setupDrawer");

        setupActionBarTitle();
        logger.addSplit("setupActionBarTitle");

        setTabPadding(mTabLayout);
        logger.addSplit("setTabPadding");

        // Runs only on beta binaries, where it clears the OS beta mode flag through Utility before
        // the intent is handled.
        if (DeviceInfo.isBetaBinary()) {
            Utility.setOsBetaMode(false);
        }

        handleArgument(getIntent());
        logger.addSplit("handleArgument");

        // On a fresh launch savedInstanceState is null and nothing is restored.
        mTabAdapter.restoreInstance(savedInstanceState);

        // The FAB is configured here only when the home data state is non-zero. onResume calls
        // setupFab again in any case.
        if (HomeData.getInstance().getHomeDataState() != 0) {
            setupFab();
        }

        logger.addSplit("setupFab");

        logger.dumpToLog(TimingLogger.LAUNCH_TIME_THRESHOLD);
    }

    /**
     * The tab padding update is posted to mHandler rather than run inline, so it happens on a
     * later pass after this callback returns.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "onConfigurationChanged called");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                setTabPadding(mTabLayout);
            }
        });

        // A visible FAB dialog is dismissed and rebuilt through FABDialog.create so it is shown
        // again under the new configuration. A hidden or absent dialog is left alone.
        if (mFabButton != null && mFabButton.isShowing()) {
            Log.d(TAG, "restart mFabButton");
            mFabButton.dismiss();
            mFabButton = null;
            mFabButton = FABDialog.create(this);
            mFabButton.show();
        }

        // The progress dialog is dismissed but not shown again. A loader result that arrives later
        // still calls showProgressDialog(false), which only dismisses.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Caches the bound views in fields. It must run before any other setup method, because all of
     * them read these fields.
     */
    private void setupViewId() {
        mAppBar = mBinding.tabMainContent.appbar;
        mDrawerLayout = mBinding.drawerLayout;
        mToolbar = mBinding.tabMainContent.toolbar;
        mTabLayout = mBinding.tabMainContent.tabLayout;
        mDrawerListView = mBinding.drawerListview;
        mViewPager = mBinding.tabMainContent.viewPager;
        mMainFab = mBinding.tabMainContent.mainFab;
    }

    /**
     * Removes the expand indicators and dividers, inflates the account header once, and fills it
     * before adding it. Passing false to addHeaderView makes the header itself unselectable, so
     * clicks go only to the listeners set inside it.
     */
    private void setupDrawerProfile() {
        mDrawerListView.setGroupIndicator(null);
        mDrawerListView.setChildIndicator(null);
        mDrawerListView.setDividerHeight(0);

        mProfileHeader = getLayoutInflater().inflate(R.layout.list_header_navi_bar, null);
        setProfileHeader();
        mDrawerListView.addHeaderView(mProfileHeader, null, false);
    }

    /**
     * Reads the current account state on every call. It runs from onCreate (through
     * setupDrawerProfile and setupDrawer) and from onResume, so login or verification done on
     * another screen shows up when the user returns.
     */
    private void setProfileHeader() {
        TextView nameTextView = (TextView) mProfileHeader.findViewById(R.id.account_name);
        TextView emailTextView = (TextView) mProfileHeader.findViewById(R.id.account_email);
        RelativeLayout inboxLayout = (RelativeLayout) mProfileHeader.findViewById(R.id.inbox_layout);
        TextView inboxCountTextView = (TextView) mProfileHeader.findViewById(R.id.inbox_count);

        String userName = GlobalData.getFullUserName();
        String email = null;

        // The email is the name of the first account of this type. It stays null when there is
        // none, and then the email text view is cleared.
        AccountManager am = AccountManager.get(getApplicationContext());
        if (am != null) {
            Account[] accounts = am.getAccountsByType("com.sybebex.app.signin");
            if (accounts.length > 0) {
                email = accounts[0].name;
            }
        }

        switch (SamsungAccountUtil.getCurrentState(getApplicationContext())) {
            case LOG_OUT:
                nameTextView.setText(R.string.samsung_account);
                emailTextView.setText(R.string.tap_to_login);
                inboxLayout.setVisibility(View.GONE);

                // remove listener
                if (mBadgeCountChangedListener != null) {
                    BadgeManager.getInstance().removeListener(mBadgeCountChangedListener);
                    mBadgeCountChangedListener = null;
                }

                break;
            // The badge listener captures this header's inboxCountTextView. The header is inflated
            // once per activity, so later calls keep updating the same view.
            case GET_ACCESS_TOKEN_SUCCESS:
                nameTextView.setText(userName);
                emailTextView.setText(email);

                // show inbox layout
                if(GlobalData.isInboxSupported()){
                    inboxLayout.setVisibility(View.VISIBLE);

                    final BadgeManager badgeManager = BadgeManager.getInstance();
                    if (badgeManager.isBadgeEnable(BadgeManager.BadgeType.INBOX)) {
                        inboxCountTextView.setVisibility(View.VISIBLE);
                        inboxCountTextView.setText(String.valueOf(badgeManager.getInboxBadgeCount()));

                        // onResume calls this method repeatedly; without this check each resume
                        // would add another listener to BadgeManager.
                        if (mBadgeCountChangedListener == null) {
                            mBadgeCountChangedListener = new BadgeManager.IBadgeCountChangedListener() {
                                @Override
                                public void onBadgeCountChanged(BadgeManager.BadgeType badgeType, int count) {
                                    if (badgeType == BadgeManager.BadgeType.INBOX) {
                                        inboxCountTextView.setText(String.valueOf(badgeManager.getInboxBadgeCount()));
                                    }
                                }
                            };
                            badgeManager.addListener(mBadgeCountChangedListener);
                        }

                    } else {
                        inboxCountTextView.setVisibility(View.GONE);
                    }
                }else{
                    inboxLayout.setVisibility(View.GONE);
                }

                break;
            case UNVERIFIED_ACCOUNT:
                nameTextView.setText(R.string.samsung_account);
                emailTextView.setText(R.string.tap_to_verify);
                inboxLayout.setVisibility(View.GONE);

                break;
            // The name is set to null here, so the visibility rule below hides the name view.
            case ACCOUNT_DATA_IS_EMPTY:
                nameTextView.setText(null);
                emailTextView.setText(email);
                inboxLayout.setVisibility(View.GONE);

                break;
        }

        // An empty name hides the view. This covers ACCOUNT_DATA_IS_EMPTY and a logged-in user
        // whose full name is empty.
        nameTextView.setVisibility(TextUtils.isEmpty(nameTextView.getText()) ? View.GONE : View.VISIBLE);

        // The account state is read again at click time, not taken from when the header was built,
        // so the action matches the current state. Login and verification need the network and
        // show the network error dialog without it.
        mProfileHeader.findViewById(R.id.layout_account_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (SamsungAccountUtil.getCurrentState(getApplicationContext())) {
                    case LOG_OUT:
                        if (Utility.isNetworkAvailable()) {
                            SamsungAccountHelper2.startAddSamsungAccountDialog(TabMainActivity.this);
                        } else {
                            DialogsCommon.showNetworkErrorDialog(TabMainActivity.this);
                        }
                        break;
                    case GET_ACCESS_TOKEN_SUCCESS:
                    case ACCOUNT_DATA_IS_EMPTY:
                        SamsungAccountHelper2.openAccountSetting(TabMainActivity.this);
                        break;
                    case UNVERIFIED_ACCOUNT:
                        if (Utility.isNetworkAvailable()) {
                            SamsungAccountHelper2.openVerifyAccountActivity(TabMainActivity.this);
                        } else {
                            DialogsCommon.showNetworkErrorDialog(TabMainActivity.this);
                        }
                        break;
                }

            }
        });

        // Opening the inbox list also resets the inbox badge to 0 and refreshes the launcher
        // badge. Below API 23 (M) it uses updateLauncherBadgeCount; from M on it uses the
        // notification-count variant.
        inboxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionLinkManager.performActionLink(TabMainActivity.this, "voc://view/inboxList");

                final BadgeManager badgeManager = BadgeManager.getInstance();
                badgeManager.setInboxBadgeCount(0);

                int APIVersion = Build.VERSION.SDK_INT;
                if (APIVersion < Build.VERSION_CODES.M) {
                    badgeManager.updateLauncherBadgeCount();
                } else {
                    badgeManager.updateLauncherBadgeCountAsNotificationsCount();
                }

                mDrawerLayout.closeDrawers();
            }
        });
    }

    /**
     * A limit of 100 keeps up to 100 pages on each side of the current one attached. With fewer
     * tabs than that, page fragments are not destroyed when swiping away, so getWeakItem finds
     * them still present.
     */
    private void setupViewPager() {
        mViewPager.setOffscreenPageLimit(100);
        mTabAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), mViewPager);
        mDrawerAdapter = new HomeDrawerAdapter(this);

        mDrawerListView.setAdapter(mDrawerAdapter);
        mViewPager.setAdapter(mTabAdapter);
        // setupWithViewPager creates tabs from the adapter, but setupTab later removes them and
        // adds custom tabs built from the tab elements.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(mTabPageChangedListener);
    }

    /**
     * Each call inflates a new custom title view and replaces the previous one.
     */
    @Override
    public void setupActionBar() {
        setupActionBarTitle();
    }

    /**
     * Reloads the adapter with the presenter's tabs, then creates one TabLayout tab per element in
     * the same order, so tab i stays paired with page i. The current pager item then gets the bold
     * selected style.
     */
    @Override
    public void setupTab() {
        List<TabElement> tabs = mPresenter.getTabs();
        mTabAdapter.setupTabElem(tabs);

        mTabLayout.removeAllTabs();
        for (TabElement tb : tabs) {
            TabLayout.Tab tab = mTabLayout.newTab();
            tb.setupTab(tab);
            mTabLayout.addTab(tab);
        }
        setTabTextFontStyle(mTabLayout, mViewPager.getCurrentItem());
    }

    @Override
    public void setupDrawer() {
        // set Drawer Header
        setProfileHeader();

        // set Drawer Adapter
        List<Map<String, Object>> mDrawerMap = mPresenter.getDrawers();
        // Each group map comes from the presenter and carries a "type" string that selects the
        // click behaviour below, plus optional "actionLink" and "eventId" entries.
        mDrawerAdapter.setupDrawerMap(mDrawerMap);
        mDrawerAdapter.notifyDataSetChanged();

        // Forces the list to redraw and re-measure after the adapter data changes.
        mDrawerListView.invalidate();
        mDrawerListView.requestLayout();

        // Returning true consumes the click. "single" and "tab" groups do so after acting and
        // closing the drawer. "group", and any other type, returns false, so ExpandableListView
        // runs its default expand or collapse.
        mDrawerListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                Map<String, Object> group = (Map<String, Object>) mDrawerAdapter.getGroup(groupPosition);
                String typeString = (String) group.get("type");
                switch (typeString) {
                    case "single":
                        if (group.containsKey("actionLink")) {
                            String actionLink = (String) group.get("actionLink");
                            ActionLinkManager.performActionLink(TabMainActivity.this, actionLink);
                            if (group.containsKey("eventId")) {
                                String eventId = (String) group.get("eventId");
                                VocApplication.eventLog("201", eventId);
                            }
                        }
                        mDrawerLayout.closeDrawers();
                        return true;
                    case "tab":
                        if (group.containsKey("eventId")) {
                            String eventId = (String) group.get("eventId");
                            VocApplication.eventLog("201", eventId);
                        }

                        // getOrder turns the drawer group position into the pager index of the
                        // matching tab, and the pager scrolls there smoothly.
                        mViewPager.setCurrentItem(mDrawerAdapter.getOrder(groupPosition), true);
                        mDrawerLayout.closeDrawers();
                        return true;
                    case "group":
                        if (group.containsKey("eventId")) {
                            String eventId = (String) group.get("eventId");
                            VocApplication.eventLog("201", eventId);
                        }
                        return false;
                }
                return false;
            }
        });

        // Only children that carry an "actionLink" do anything. The pre-booking link gets a native
        // flow when isNativeBookingTracking is on; every other link is performed directly.
        mDrawerListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Map<String, Object> child = (Map<String, Object>) mDrawerAdapter.getChild(groupPosition, childPosition);
                if (child != null && child.containsKey("actionLink")) {

                    String actionLink = (String) child.get("actionLink");
                    if (TextUtils.equals(actionLink, "voc://view/cyberServicePrebookingSsoOpen")
                            && GlobalData.getInstance().isNativeBookingTracking()) {

                        // Without network, the error dialog is shown and the loader never starts,
                        // so no progress dialog appears.
                        if (!Utility.isNetworkAvailable()) {
                            DialogsCommon.showNetworkErrorDialog(TabMainActivity.this);
                            return false;
                        }

                        // If the default product does not pass checkProductState, the flow stops
                        // here; the check is given this activity as its context.
                        if (!ProductDataManager.getInstance().checkProductState(TabMainActivity.this,
                                ProductDataManager.getInstance().getDefaultProductId())) {
                            return false;
                        }

                        // The progress dialog is shown before subscribing and hidden again in the
                        // API_SUCCESS, API_EXCEPTION and error callbacks.
                        showProgressDialog(true);
                        // The loader runs on the io scheduler and delivers on the main thread, so
                        // the callbacks below may touch views and show dialogs.
                        new PreBookingDetailDataLoader(ProductDataManager.getInstance().getDefaultProductId())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(eventTypeObjectPair -> {
                                    // Results that arrive after the activity starts finishing are
                                    // dropped, so no dialog or navigation starts on a dead
                                    // activity.
                                    if (isFinishing() || isDestroyed()) {
                                        return;
                                    }

                                    if (eventTypeObjectPair == null) {
                                        return;
                                    }

                                    PreBookingDetailDataLoader.EventType type = eventTypeObjectPair.first;
                                    Log.d(TAG, "[PreBookingDetailDataSingle] : eventType = " + type + " // object = " + eventTypeObjectPair.second);

                                    switch (type) {
                                        case API_SUCCESS:
                                            showProgressDialog(false);
                                            PreBookingDetailData predata = (PreBookingDetailData) eventTypeObjectPair.second;
                                            // A null result, or one where booking is available,
                                            // opens the booking page with the default product id
                                            // and the device model name. Otherwise the detail page
                                            // opens with the loaded data passed as a serializable
                                            // extra.
                                            if (predata == null || predata.isBookingAvailable()) {
                                                Bundle extras = new Bundle();
                                                Log.d(TAG, "Go to prebooking page with default product");
                                                extras.putLong("productId", ProductDataManager.getInstance().getDefaultProductId());
                                                extras.putString("modelName", DeviceInfo.getModelName());
                                                ActionLinkManager.performActionLink(TabMainActivity.this, ActionLink.PRE_BOOKING_BOOK.toString(), extras);
                                            } else {
                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("preBookingDetailData", predata);
                                                ActionLinkManager.performActionLink(TabMainActivity.this, ActionLink.PRE_BOOKING_BOOK_DETAIL.toString(), bundle);
                                            }
                                            break;
                                        case API_EXCEPTION:
                                            showProgressDialog(false);
                                            // Connectivity is checked before the exception is
                                            // read, so losing the network shows the network dialog
                                            // instead of a server error.
                                            if (!Utility.isNetworkAvailable()) {
                                                DialogsCommon.showNetworkErrorDialog(TabMainActivity.this);
                                                return;
                                            }

                                            BookingApiException e = (BookingApiException) eventTypeObjectPair.second;
                                            if (e != null) {
                                                // Error code 4097 shows the
                                                // cannot_book_product_for_carrier toast. Any other
                                                // code opens the server error dialog with that code.
                                                switch (e.errorCode) {
                                                    case 4097:
                                                        Toast.makeText(TabMainActivity.this, R.string.cannot_book_product_for_carrier, Toast.LENGTH_SHORT).show();
                                                        break;
                                                    default:
                                                        DialogsCommon.showServerErrorDialog(TabMainActivity.this, e.errorCode);
                                                        break;
                                                }
                                            }

                                            break;
                                    }
                                }, throwable -> {
                                    // Loader failures are only logged, apart from hiding the
                                    // progress dialog; the user sees no error dialog.
                                    if (isFinishing() || isDestroyed()) {
                                        return;
                                    }

                                    Log.e(TAG, "PreBookingDetailDataLoader error", throwable);
                                    showProgressDialog(false);
                                });
                    } else {
                        ActionLinkManager.performActionLink(TabMainActivity.this, actionLink);
                    }

                    // Reached after either branch above, but the booking branch's network and
                    // product checks return before this, so those clicks log no event.
                    if (child.containsKey("eventId")) {
                        String eventId = (String) child.get("eventId");
                        VocApplication.eventLog("201", eventId);
                    }
                }
                // Returns false even after acting, leaving the click unconsumed.
                return false;
            }
        });
    }

    /**
     * Chooses the FAB for the selected tab's fragment. When community is supported with the
     * Lithium web community, every page except SupportFragment gets the write button. Otherwise a
     * fragment implementing IMainFabSupporter that reports the FAB visible gets the default or its
     * own icon, and all other cases hide the FAB. It runs from onCreate, onResume and each page
     * selection.
     */
    @Override
    public void setupFab() {
        final int currentPosition = mTabLayout.getSelectedTabPosition();
        Log.d(TAG, "Current Position : " + currentPosition);
        Fragment currentFragment = null;
        // getSelectedTabPosition returns -1 when no tab is selected, and the adapter may hold
        // fewer pages than the tab layout, so out-of-range positions leave the fragment null and
        // end in hide().
        if (currentPosition >= 0 && currentPosition < mTabAdapter.getCount()) {
            currentFragment = mTabAdapter.getWeakItem(currentPosition);
        }

        // In this mode the write button always starts HomeActivity, whatever the page's own FAB
        // settings are.
        if (GlobalData.isCommunitySupported() && GlobalData.isLithiumWebCommunity()) {
            if (currentFragment instanceof SupportFragment) {
                mMainFab.hide();
            } else {
                mMainFab.setImageResource(R.drawable.com_samsung_voc_icon_float_menu_write);
                mMainFab.setContentDescription(getResources().getString(R.string.write));
                mMainFab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TabMainActivity.this, HomeActivity.class);
                        startActivity(intent);
                    }
                });
                mMainFab.show();
            }
            return;
        }

        // instanceof is false for null, so a missing fragment falls through to hide().
        if (currentFragment instanceof IMainFabSupporter) {
            IMainFabSupporter fabStub = (IMainFabSupporter) currentFragment;
            Log.d(TAG, "NonNull Fragment");
            if (fabStub.isFabVisible()) {
                Log.d(TAG, "Setup FAB" + currentPosition);
                if (fabStub.isDefaultFab()) {
                    mMainFab.setImageResource(R.drawable.com_samsung_voc_icon_float_menu_write);
                    mMainFab.setContentDescription(getResources().getString(R.string.write));
                    mMainFab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(TabMainActivity.this, HomeActivity.class);
                            startActivity(intent);
                        }
                    });
                    mMainFab.show();
                } else {
                    // The icon and description come from the fragment's resource ids, but the
                    // click still starts HomeActivity, as in the default branch.
                    mMainFab.setImageResource(fabStub.getIconResource());
                    mMainFab.invalidate();
                    mMainFab.show();
                    mMainFab.setContentDescription(getResources().getString(fabStub.getIconDescription()));
                    mMainFab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(TabMainActivity.this, HomeActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                return;
            }
        }
        mMainFab.hide();
    }

    /**
     * The event is logged only when the drawer actually opens, not when it is already open.
     */
    public void openDrawer() {
        if (!mDrawerLayout.isDrawerOpen(Gravity.START | GravityCompat.START)) {
            VocApplication.eventLog("101", "0001");
            mDrawerLayout.openDrawer(Gravity.START | GravityCompat.START);
        }
    }

    @Override
    public boolean isFinished() {
        return isFinishing();
    }

    /**
     * NOTICE, SETTING and INBOX changes refresh the drawer list and recompute the drawer icon
     * badge on the current custom title view. Other badge types are ignored.
     */
    @Override
    public void onBadgeCountChanged(BadgeManager.BadgeType badgeType, int count) {

        switch (badgeType) {
            case NOTICE:
            case SETTING:
            case INBOX:
                mDrawerAdapter.notifyDataSetChanged();
                // update drawer icon badge
                View customView = null;
                if (getSupportActionBar() != null) {
                    customView = getSupportActionBar().getCustomView();
                }
                if (customView != null) {
                    TextView textView = (TextView) customView.findViewById(R.id.btn_drawer_icon_badge);
                    updateDrawerIconBadge(textView);
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * The presenter resumes first, then the account header, title markers and FAB are refreshed,
     * so changes made on other screens appear on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
        mPresenter.onResume();
        setProfileHeader();
        setDynamicTitle();
        setupFab();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.onPause();
    }

    /**
     * An intent with a data URI is treated as an action link and receives the intent extras.
     * Otherwise its "tab" and "shortCut" extras are processed. getIntent still returns the launch
     * intent because setIntent is not called, so handleArgument strips "tab" from this new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String actionLink = intent.getDataString();
        if (!TextUtils.isEmpty(actionLink)) {
            ActionLinkManager.performActionLink(this, actionLink, intent.getExtras());
        } else {
            handleArgument(intent);
        }

    }

    /**
     * Updates the debug markers on the current custom title view, and does nothing if
     * setupActionBarTitle has not installed one.
     */
    private void setDynamicTitle() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            View customActionbarView = actionBar.getCustomView();
            if (customActionbarView != null) {
                // Outside the isJPDevice case each marker is its own view, shown or hidden by its
                // flag; missing views are skipped.
                if (!SecUtilityWrapper.isJPDevice()) {
                    TextView tapPreviewView = (TextView) customActionbarView.findViewById(R.id.tap_preview);
                    TextView configView = (TextView) customActionbarView.findViewById(R.id.config_preview);
                    TextView testView = (TextView) customActionbarView.findViewById(R.id.test_preview);

                    if (tapPreviewView != null) {
                        tapPreviewView.setVisibility(GlobalData.getInstance().isPreview() ? View.VISIBLE : View.GONE);
                    }
                    if (configView != null) {
                        configView.setVisibility(DeviceInfo.isConfigJsonLoaded() ? View.VISIBLE : View.GONE);
                    }
                    if (testView != null) {
                        testView.setVisibility(DeviceInfo.isTestMode() ? View.VISIBLE : View.GONE);
                    }
                } else {
                    // In the isJPDevice case the markers are joined into one title string instead.
                    // With only preview active, for example, the text becomes "<app name> (P)".
                    TextView titleView = (TextView) customActionbarView.findViewById(R.id.title_text_jp);
                    String title = getResources().getString(R.string.samsung_member);

                    if (GlobalData.getInstance().isPreview()) {
                        title += " " + POSTFIX_PREVIEW;
                    }

                    if (DeviceInfo.isConfigJsonLoaded()) {
                        title = PREFIX_CONFIG + " " + title;
                    }

                    if (DeviceInfo.isTestMode()) {
                        title = PREFIX_TEST + " " + title;
                    }

                    titleView.setText(title);
                }
            }
        }
    }

    /**
     * The search item logs an event and opens search, then still returns the superclass result, as
     * other items do.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;

        switch (item.getItemId()) {
            case R.id.btn_search:
                VocApplication.eventLog("101", "0002", null);
                ActionLinkManager.performActionLink(this, "voc://view/search");
                ret = super.onOptionsItemSelected(item);
                break;
            default:
                ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.onStop();
    }

    /**
     * The badge listener is removed first so the BadgeManager singleton no longer references this
     * activity's views. The presenter and adapter are then destroyed, view references dropped,
     * showing dialogs dismissed, and the binding unbound before super.onDestroy runs.
     */
    @Override
    protected void onDestroy() {
        mAppBar = null;
        mToolbar = null;
        mProfileHeader = null;

        if (mBadgeCountChangedListener != null) {
            BadgeManager.getInstance().removeListener(mBadgeCountChangedListener);
            mBadgeCountChangedListener = null;
        }

        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter = null;
        }
        if (mTabAdapter != null) {
            mTabAdapter.onDestroy();
            mTabAdapter = null;
        }
        if (mTabLayout != null) {
            mTabLayout.removeAllTabs();
            mTabLayout = null;
        }

        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mTabPageChangedListener);
            // clearOnPageChangeListeners also drops the listener that setupWithViewPager added for
            // the tab layout.
            mViewPager.clearOnPageChangeListeners();
            mViewPager.removeAllViews();
            mViewPager = null;
        }

        if (mDrawerListView != null) {
            mDrawerListView.removeAllViewsInLayout();
            mDrawerListView = null;
        }

        if (mDrawerLayout != null) {
            mDrawerLayout.removeAllViews();
            mDrawerLayout = null;
        }

        if (mDrawerAdapter != null) {
            mDrawerAdapter = null;
        }
        if (mMainFab != null) {
            mMainFab.setOnClickListener(null);
            mMainFab = null;
        }
        if (mFabButton != null) {
            if (mFabButton.isShowing()) {
                mFabButton.dismiss();
            }
            mFabButton = null;
        }

        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        }

        if (mBinding != null) {
            mBinding.unbind();
            mBinding = null;
        }

        super.onDestroy();
    }

    /**
     * Relies on GlobalData.getTabOrders() having the same order as the pager pages. For orders
     * [HOME, SUPPORT, BENEFITS], goTab(BENEFITS) selects page 2. If the type is missing it returns
     * false and leaves the pager unchanged.
     */
    public boolean goTab(TabType type) {
        final List<TabType> tabs = GlobalData.getTabOrders();
        boolean succ = false;
        if (tabs.contains(type)) {
            mViewPager.setCurrentItem(tabs.indexOf(type));
            succ = true;
        }
        return succ;
    }

    /**
     * Inflates a fresh title view on each call, with the drawer toggle icon, its badge, and either
     * the normal title layout or the isJPDevice title. Both titles jump to HOME when tapped.
     * setDisplayOptions(DISPLAY_SHOW_CUSTOM) replaces every display flag at once, which turns off
     * the home-as-up option set in onCreate, leaving the drawer icon as the toggle.
     */
    private void setupActionBarTitle() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            LayoutInflater inflater = LayoutInflater.from(this);

            ViewGroup customActionbarView = (ViewGroup) inflater.inflate(R.layout.actionbar_title_main, null);
            final View normalTitleLayout = customActionbarView.findViewById(R.id.title_text_layout);
            final TextView titleViewForJapan = (TextView) customActionbarView.findViewById(R.id.title_text_jp);

            View drawerIcon = customActionbarView.findViewById(R.id.btn_drawer_icon);
            TextView textView = (TextView) customActionbarView.findViewById(R.id.btn_drawer_icon_badge);
            updateDrawerIconBadge(textView);

            drawerIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDrawerLayout.isDrawerOpen(Gravity.START | GravityCompat.START)) {
                        mDrawerLayout.closeDrawers();
                    } else {
                        openDrawer();
                    }
                }
            });

            if (!SecUtilityWrapper.isJPDevice()) {
                titleViewForJapan.setVisibility(View.GONE);
                normalTitleLayout.setVisibility(View.VISIBLE);
                normalTitleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goTab(TabType.HOME);
                    }
                });
            } else {
                normalTitleLayout.setVisibility(View.GONE);
                titleViewForJapan.setVisibility(View.VISIBLE);
                titleViewForJapan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goTab(TabType.HOME);
                    }
                });
            }
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(customActionbarView);
        }
        setDynamicTitle();
    }

    /**
     * Pager state is written through the adapter, and restoreInstance reads it back under the
     * adapter's class name.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mTabAdapter.saveInstance(outState);
    }

    /**
     * Styles the tab text by walking the TabLayout's views. Its first child holds one view per
     * tab, and every TextView inside the tab at the given position becomes bold in color tas; the
     * rest become normal in tbz. With position 1 of 3 tabs, tab 1 is bold and tabs 0 and 2 are
     * normal. A negative or out-of-range position changes nothing.
     */
    private void setTabTextFontStyle(TabLayout tabLayout, int position) {
        if (tabLayout != null && position >= 0) {
            if (tabLayout.getTabCount() > position) {
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (tab != null) {
                        ViewGroup mainView = (ViewGroup) tabLayout.getChildAt(0);
                        ViewGroup tabView = null;
                        if (mainView != null) {
                            tabView = (ViewGroup) mainView.getChildAt(tab.getPosition());
                        }
                        if (tabView != null) {
                            for (int j = 0; j < tabView.getChildCount(); j++) {
                                View tabViewChild = tabView.getChildAt(j);
                                if (tabViewChild instanceof TextView) {
                                    TextView tabTextView = (TextView) tabViewChild;
                                    if (position == i) {
                                        tabTextView.setTypeface(Typeface.create("sec-roboto-condensed", Typeface.BOLD));
                                        tabTextView.setTextColor(getResources().getColor(R.color.tas));
                                    } else {
                                        tabTextView.setTypeface(Typeface.create("sec-roboto-condensed", Typeface.NORMAL));
                                        tabTextView.setTextColor(getResources().getColor(R.color.tbz));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Gives each tab view the minimum width from tab_layout_min_width and pads the tab strip by
     * 12dp at start and end, keeping its top and bottom padding. Nothing happens when the first
     * child is not a LinearLayout.
     */
    private void setTabPadding(TabLayout tabLayout) {
        if (tabLayout == null) {
            return;
        }

        if (tabLayout.getChildAt(0) instanceof LinearLayout) {
            int minTabWidth = (int) getResources().getDimension(R.dimen.tab_layout_min_width);

            for (int i = 0; i < ((LinearLayout) tabLayout.getChildAt(0)).getChildCount(); i++) {
                View tabView = ((LinearLayout) tabLayout.getChildAt(0)).getChildAt(i);
                tabView.setMinimumWidth(minTabWidth);
            }

            LinearLayout layout = (LinearLayout) tabLayout.getChildAt(0);
            if (layout != null) {
                layout.setPaddingRelative(Utility.dp2px(getApplicationContext(), 12), layout.getPaddingTop(), Utility.dp2px(getApplicationContext(), 12), layout.getPaddingBottom());
            }
        }
    }

    /**
     * Adds up the counts of the enabled badge types only. With NOTICE 2 enabled, SETTING disabled
     * and INBOX 3 enabled, it shows "5" formatted for the locale. A total of 0 hides the badge.
     */
    private void updateDrawerIconBadge(TextView textView) {
        if (textView == null)
            return;
        int count = 0;
        boolean visible = false;

        if (BadgeManager.getInstance().isBadgeEnable(BadgeManager.BadgeType.NOTICE)) {
            count += BadgeManager.getInstance().getNoticeBadgeCount();
        }

        if (BadgeManager.getInstance().isBadgeEnable(BadgeManager.BadgeType.SETTING)) {
            count += BadgeManager.getInstance().getSettingBadgeCount();
        }

        if (BadgeManager.getInstance().isBadgeEnable(BadgeManager.BadgeType.INBOX)) {
            count += BadgeManager.getInstance().getInboxBadgeCount();
        }

        if (count > 0) {
            visible = true;
            textView.setText(NumberDisplayUtil.convertNumberAsLocale(getApplicationContext(), count));
        }
        textView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The "tab" value is matched with TAB.valueOf, which is case-sensitive and uses constant
     * names. So "SUPPORT" selects the support tab, while "support" (mTabName) is logged as
     * unsupported and ignored.
     */
    private void handleArgument(Intent intent) {
        String tabName = intent.getStringExtra("tab");

        if (!TextUtils.isEmpty(tabName)) {
            try {
                TAB tab = TAB.valueOf(tabName);
                goTab(tab.mTabType);
            } catch (IllegalArgumentException | NullPointerException e) {
                Log.d(TAG, "Not Support mTabName : " + tabName, e);
            }
            // Each extra is removed once handled, so it is not acted on again for this intent. The
            // launch intent keeps "tab", because the pager adapter reads it when creating pages.
            if (intent != getIntent()) {
                intent.removeExtra("tab");
            }
        }

        // The "shortCut" value must be an AppShortCut constant name. Unlike "tab", it is removed
        // even from the launch intent.
        String shortCutName = intent.getStringExtra("shortCut");

        if (!TextUtils.isEmpty(shortCutName)) {
            try {
                AppShortCut shortCut = AppShortCut.valueOf(shortCutName);
                ActionLinkManager.performActionLink(TabMainActivity.this, shortCut.mActionLink);
            } catch (IllegalArgumentException | NullPointerException e) {
                Log.d(TAG, "Not Support ShortCut : " + shortCutName, e);
            }
            intent.removeExtra("shortCut");
        }
    }

    /**
     * Does nothing once the activity is finishing or destroyed. The dialog is indeterminate and
     * not cancelable, so the user cannot close it while loading. Hiding keeps the instance for the
     * next show.
     */
    private void showProgressDialog(boolean visiable) {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        if (visiable) {
            if (mProgressDialog == null) {
                ProgressDialog dlg = new ProgressDialog(this);
                dlg.setMessage(getResources().getString(R.string.loading));
                dlg.setIndeterminate(true);
                dlg.setCancelable(false);

                mProgressDialog = dlg;
            }

            mProgressDialog.show();
        } else {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        }
    }

    /**
     * Ctrl+F and the search key both open search and consume the key. A plain F press breaks out
     * to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_F:
                if (event.isCtrlPressed()) {
                    ActionLinkManager.performActionLink(this, "voc://view/search");
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_SEARCH:
                ActionLinkManager.performActionLink(this, "voc://view/search");
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only page selection is handled; scroll callbacks are empty.
     */
    private final ViewPager.OnPageChangeListener mTabPageChangedListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            setupFab();

            setTabTextFontStyle(mTabLayout, position);

            // The size check keeps get(position) in range when the order list is shorter than the
            // pager. Tab types without a case still log the event, with an empty id.
            if (GlobalData.getTabOrders().size() > position) {
                String eventId = "";
                switch (GlobalData.getTabOrders().get(position)) {
                    case HOME:
                        eventId = "0003";
                        VocApplication.pageLog("101");
                        break;
                    case BENEFITS:
                        eventId = "0005";
                        break;
                    case COMMUNITY:
                        eventId = "0006";
                        break;
                    case ARTICLE:
                        eventId = "0007";
                        VocApplication.pageLog("SNT1");
                        break;
                    case DIAGNOSTICS:
                        eventId = "0008";
                        VocApplication.pageLog("SPC1");
                        break;
                    case SUPPORT:
                        eventId = "0004";
                        VocApplication.pageLog("121");
                        break;
                    case CONCIERGE:
                        eventId = "0035";
                        VocApplication.pageLog("901");
                        break;
                    case CATALOGUE:
                        eventId = "0037";
                        break;
                }

                VocApplication.eventLog("101", eventId);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Pages are built from the TabElement list, which fixes both the page count and each page's
     * fragment class. FragmentStatePagerAdapter saves and restores the fragments' state as pages
     * come and go.
     */
    static class TabPagerAdapter extends FragmentStatePagerAdapter {
        private final ArrayList<TabElement> mTabElems = new ArrayList<>(7);
        /**
         * Filled by instantiateItem with a weak reference per position, so holding the entry does
         * not keep a removed fragment alive.
         */
        private final SparseArray<WeakReference<Fragment>> mWeakFrags = new SparseArray<>();
        private CustomViewPager mViewPager;
        private Activity mActivity;

        TabPagerAdapter(Activity activity, FragmentManager fm, CustomViewPager vp) {
            super(fm);
            mViewPager = vp;
            mActivity = activity;
        }

        void clearTabs() {
            mTabElems.clear();
        }

        /**
         * Clears the elements and drops the activity reference; getItem must not be called after
         * this.
         */
        void onDestroy() {
            clearTabs();
            mActivity = null;
        }

        void saveInstance(Bundle outState) {
        }

        /**
         * Restores only when the bundle holds an entry keyed by this adapter's class name, passing
         * a null class loader to restoreState.
         */
        void restoreInstance(Bundle inState) {
            if (inState != null && inState.containsKey(this.getClass().getName())) {
                restoreState(inState.getParcelable(this.getClass().getName()), null);
            }
        }

        /**
         * Detaches the adapter before swapping the element list and attaches it again afterwards,
         * so the pager rebuilds its pages for the new list. A null or empty list leaves zero
         * pages.
         */
        void setupTabElem(List<TabElement> tabElem) {
            mViewPager.setAdapter(null);
            clearTabs();
            if (tabElem != null && !tabElem.isEmpty()) {
                ListIterator<TabElement> iter = tabElem.listIterator();
                while (iter.hasNext()) {
                    iter.nextIndex();
                    TabElement tab = iter.next();
                    mTabElems.add(tab);
                }
            }
            mViewPager.setAdapter(this);
        }

        /**
         * Returns null unless the current index is within both the adapter count and the tab order
         * list.
         */
        @Nullable
        TabType getCurrentTabType() {
            int i = mViewPager.getCurrentItem();
            if (i >= 0 && i < getCount() && i < GlobalData.getTabOrders().size()) {
                return GlobalData.getTabOrders().get(i);
            }
            return null;
        }

        /**
         * The fragment class name is the second value of the element's fragment pair. If the
         * launch intent has a "tab" extra, all launch extras are merged into the arguments,
         * replacing keys with the same name, and a Bundle is created when the element has none.
         */
        @Override
        public Fragment getItem(int i) {
            Log.d(TAG, "getItem" + i);
            TabElement elem = mTabElems.get(i);
            String fragClss = (String) elem.getFragment().second;
            Bundle args = elem.getArguments();
            if (mActivity.getIntent().getExtras() != null && mActivity.getIntent().getExtras().containsKey("tab")) {
                if (args == null) {
                    args = new Bundle();
                }
                args.putAll(mActivity.getIntent().getExtras());
            }
            return Fragment.instantiate(mActivity, fragClss, args);
        }

        /**
         * Records the fragment for this position, whether it was just created or already existed.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super instantiateItem will create fragment if not exist
            Fragment frag = (Fragment) super.instantiateItem(container, position);
            mWeakFrags.put(position, new WeakReference<>(frag));
            return frag;
        }

        @Override
        public int getCount() {
            return mTabElems.size();
        }

        /**
         * Calls the superclass instantiateItem between startUpdate and finishUpdate, so any
         * fragment transaction it opens is committed right away. It returns the existing fragment
         * for the position, or one newly created through getItem. Because it bypasses the
         * override, mWeakFrags is not updated here.
         */
        @Nullable
        public Fragment getWeakItem(int i) {
            final Fragment ret;
            startUpdate(mViewPager);
            ret = (Fragment) super.instantiateItem(mViewPager, i);
            finishUpdate(mViewPager);
            return ret;
        }
    }

    /**
     * handleArgument looks up constants by name, so mTabName takes no part in the match. NEWSNTIPS
     * and ARTICLE both map to the ARTICLE tab type.
     */
    public enum TAB {
        HOME("home", TabType.HOME),
        NEWSNTIPS("newsntips", TabType.ARTICLE),
        ARTICLE("article", TabType.ARTICLE),
        BENEFITS("benefits", TabType.BENEFITS),
        COMMUNITY("community", TabType.COMMUNITY),
        SUPPORT("support", TabType.SUPPORT),
        DIAGNOSTICS("diagnostics", TabType.DIAGNOSTICS);

        public final String mTabName;
        public final TabType mTabType;

        TAB(@NonNull String tabName, @NonNull TabType tabType) {
            mTabName = tabName;
            mTabType = tabType;
        }
    }
}
