/*
 * Drives the main rewards screen: it reacts to tab changes, watches system navigation-bar settings
 * and decides whether the coupon tab is hidden. Selecting a tab sends an analytics event and, in
 * portrait, sets the status-bar icon colour, the collapsed app-bar height and a global-layout
 * listener for that tab; unselecting or destroying the view removes those listeners. showHomeTab
 * builds the greeting presenter that onActivityResult later delegates to, so it must run first.
 * startObserveNaviBarState registers one settings observer and fills the navigation flags that
 * setBottomMargin reads to pad the bottom of the main layout. checkCouponTab combines cached home
 * info with coupon responses into a hide-or-show flag.
 */
package com.samsung.android.rewards.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.SpayCommonUtils;
import com.samsung.android.rewards.common.constants.UI;
import com.samsung.android.rewards.common.feature.RewardsFeature;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.model.coupon.UserCouponListResp;
import com.samsung.android.rewards.common.model.general.HomeInfoResp;
import com.samsung.android.rewards.common.model.general.RewardsInformationResp;
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.common.util.RewardsUiUtils;
import com.samsung.android.rewards.ui.base.BaseRewardsPresenter;
import com.samsung.android.rewards.ui.base.RewardsTabDecorator;
import com.samsung.android.rewards.ui.home.RewardsHomeGreetingPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class RewardsMainPresenter extends BaseRewardsPresenter<RewardsMainActivity> implements TabLayout.OnTabSelectedListener {
    /**
     * Tab labels, read from the tab_indicators string array when the presenter is built.
     */
    String[] mIndicatorNames;
    RewardsHomeGreetingPresenter mRewardsHomeGreetingPresenter;

    /**
     * Stored coupon-tab decision; while null, checkCouponTab parses the cached data, and once
     * non-null it is returned directly without parsing.
     */
    Boolean mSavedDisableCouponValue;
    /**
     * Collapsed app-bar height for the coupon tab: action bar plus status bar plus the
     * collapsing-tool margin.
     */
    private final int sCollapsedHeight;
    /**
     * Collapsed height for the home tab, which adds the animated greeting height and its margin to
     * sCollapsedHeight.
     */
    private final int sHomeCollapsedHeight;
    /**
     * One observer shared by up to four setting URIs, created and registered only on the first
     * startObserveNaviBarState call.
     */
    private ContentObserver mNaviGestureModeObserver;
    private boolean mFeatureNavibarSupport;
    /**
     * Flags filled from system settings and read by setBottomMargin to pick the bottom padding.
     */
    private boolean mIsNaviGestureMode;
    private boolean mIsNaviHidden;
    private boolean mIsNaviGestureModeHint;

    RewardsMainPresenter(RewardsMainActivity activity) {
        super(activity);
        mIndicatorNames = activity.getResources().getStringArray(R.array.tab_indicators);
        mCompositeDisposable = new CompositeDisposable();

        // When this feature is off, startObserveNaviBarState and setBottomMargin return at once,
        // so no observer is registered and no padding is changed.
        mFeatureNavibarSupport = RewardsFeature.isEanbled("FEATURE_SUPPORT_NAVI_BAR");
        // For example, an action bar of 56 px, a status bar of 24 px and a margin of 8 px give 88
        // px; a greeting height of 40 px then makes the home value 128 px.
        sCollapsedHeight = RewardsUiUtils.getActionBarHeight(activity) + RewardsUiUtils.getStatusBarHeight(activity)
                + activity.getResources().getDimensionPixelOffset(R.dimen.srs_home_greeting_collapsing_tool_margin);
        sHomeCollapsedHeight = sCollapsedHeight + (activity.getResources().getDimensionPixelOffset(R.dimen.srs_home_greeting_animated_height_and_margin));
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        RewardsMainActivity view = getView();
        if (view == null || view.isFinishing()) {
            return;
        }

        Object tag = tab.getTag();

        // The dummy cover view is hidden on every real tab switch, before the tab-specific setup
        // runs.
        view.showDummyCoverView(false);

        // The decorator for this tab is applied only after the tab-specific layout work below is
        // done.
        RewardsTabDecorator decorator = view.mTabLayoutMap.get(tag);
        final boolean landscape = RewardsUiUtils.isLandscape(view);

        // The analytics event is sent in any orientation, but in landscape the greeting, the
        // collapsed height and the layout listener are all left alone.
        if (UI.HomeTab.HOME.equals(tag)) {
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW036", "RW0029", -1, 0);
            if (!landscape) {
                view.mRewardsHomeGreetingWrapperView.setVisibility(View.VISIBLE);
                view.mHomeAppBarLayout.setCollapsedHeight(sHomeCollapsedHeight);
                // This listener calls updateAppBarHeight for HOME on every layout pass until
                // onTabUnselected or onDestroyView removes it.
                view.mHomeAppBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(mAppBarGlobalLayoutListener);
            }
        } else if (UI.HomeTab.HISTORY.equals(tag)) {
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW036", "RW0030", -1, 0);
            if (!landscape) {
                // The light-status-bar flag needs API 23. In night mode it is cleared so the
                // status-bar icons stay light on a dark bar; otherwise it is added, and any other
                // visibility bits are kept.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View decorViewForActionBar = view.getWindow().getDecorView();
                    if (RewardsUiUtils.isNightMode(view)) {
                        decorViewForActionBar.setSystemUiVisibility(decorViewForActionBar.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        decorViewForActionBar.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | decorViewForActionBar.getSystemUiVisibility());
                    }
                }
                view.mHistoryAppBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(mHistoryAppBarGlobalLayoutListener);
            }
        } else if (UI.HomeTab.COUPON.equals(tag)) {
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW036", "RW0031", -1, 0);
            if (!landscape) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View decorViewForActionBar = view.getWindow().getDecorView();
                    if (RewardsUiUtils.isNightMode(view)) {
                        decorViewForActionBar.setSystemUiVisibility(decorViewForActionBar.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        decorViewForActionBar.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | decorViewForActionBar.getSystemUiVisibility());
                    }
                }
                // The coupon tab has no greeting, so it collapses to the shorter sCollapsedHeight.
                view.mCouponsAppBarLayout.setCollapsedHeight(sCollapsedHeight);
                view.mCouponsAppBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(mCouponsAppBarGlobalLayoutListener);
            }
        }
        decorator.onTabSelected(view);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        RewardsMainActivity view = getView();
        if (view == null || view.isFinishing()) {
            return;
        }

        final Object tag = tab.getTag();

        RewardsTabDecorator decorator = view.mTabLayoutMap.get(tag);
        // Here a missing decorator for the tag is skipped rather than used.
        if (decorator != null) {
            decorator.onTabUnselected();
        }
        // Each branch removes the listener that the same tab added in onTabSelected and hides the
        // home greeting, so no tab keeps resizing its app bar while it is off screen.
        if (UI.HomeTab.HOME.equals(tag)) {
            view.mRewardsHomeGreetingWrapperView.setVisibility(View.GONE);
            view.mHomeAppBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(mAppBarGlobalLayoutListener);
        } else if (UI.HomeTab.HISTORY.equals(tag)) {
            view.mHistoryAppBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(mHistoryAppBarGlobalLayoutListener);
        } else if (UI.HomeTab.COUPON.equals(tag)) {
            view.mCouponsAppBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(mCouponsAppBarGlobalLayoutListener);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Applies the home decorator directly, with no TabLayout callback, then creates the greeting
     * presenter and subscribes to greeting updates.
     */
    void showHomeTab(int position) {
        RewardsMainActivity view = getView();
        if (view == null || view.isFinishing()) {
            return;
        }

        final RewardsTabDecorator decorator = view.mTabLayoutMap.get(UI.HomeTab.HOME);
        decorator.onTabSelected(view);

        mRewardsHomeGreetingPresenter = new RewardsHomeGreetingPresenter(view, view.mRewardsHomeGreetingView);
        mRewardsHomeGreetingPresenter.requestUpdateView(-1);

        // The greeting subject is subscribed on the io scheduler and observed on the main thread,
        // and each emission refreshes home at the given position; the subscription is kept in
        // mCompositeDisposable.
        Disposable out = RewardsDataPublisher.getInstance().getSubjectWithRequest(RequestId.Greeting)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    LogUtil.d(TAG, "showHomeTab " + response);
                    view.refreshHome(position);
                }, err -> {
                    LogUtil.w(TAG, "RewardsHomeAdapter() " + err, err);
                });
        mCompositeDisposable.add(out);
    }

    /**
     * Returns false when there is no view; otherwise the result comes from the greeting presenter,
     * which exists only after showHomeTab has run.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getView() == null) {
            return false;
        }

        return mRewardsHomeGreetingPresenter.handleSamsungAccountResult(getView(), requestCode, resultCode, data);
    }

    /**
     * Safe to call again: the observer is created and registered only once, but every call
     * re-reads all the flags and reapplies the padding.
     */
    void startObserveNaviBarState() {
        final RewardsMainActivity view = getView();
        if (!mFeatureNavibarSupport || view == null || view.isFinishing()) {
            return;
        }

        final ContentResolver resolver = view.getContentResolver();
        if (mNaviGestureModeObserver == null) {
            // The handler runs on the main looper, so onChange runs on the main thread, where
            // setBottomMargin changes views.
            mNaviGestureModeObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {

                @Override
                public void onChange(boolean selfChange, Uri uri) {
                    RewardsMainActivity view = getView();
                    if (view == null || view.isFinishing()) {
                        return;
                    }
                    final ContentResolver resolver = view.getContentResolver();
                    // Each branch re-reads only the setting whose URI changed, then recomputes the
                    // padding.
                    if (uri.equals(Settings.Global.getUriFor("navigation_bar_gesture_while_hidden"))) {
                        mIsNaviGestureMode = Settings.Global.getInt(resolver, "navigation_bar_gesture_while_hidden", 0) == 1;
                        LogUtil.d(TAG, "navi mode gesture change, enable : " + mIsNaviGestureMode);
                        setBottomMargin();
                    } else if (uri.equals(Settings.Global.getUriFor("navigationbar_hide_bar_enabled"))) {
                        // The hidden-bar setting counts only below API 28; on P and later
                        // mIsNaviHidden is always false.
                        mIsNaviHidden = (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
                                && Settings.Global.getInt(resolver, "navigationbar_hide_bar_enabled", 0) == 1;
                        LogUtil.d(TAG, "navi mode hidden change, enable : " + mIsNaviHidden);
                        setBottomMargin();
                    } else if (uri.equals(Settings.Secure.getUriFor("display_cutout_hide_notch"))) {
                        setBottomMargin();
                    } else if (uri.equals(Settings.Global.getUriFor("navigation_bar_gesture_hint"))) {
                        // The hint setting defaults to 1, so an unset value counts as the hint
                        // being shown.
                        mIsNaviGestureModeHint = Settings.Global.getInt(resolver, "navigation_bar_gesture_hint", 1) == 1;
                        setBottomMargin();
                    }
                }

            };
            resolver.registerContentObserver(Settings.Global.getUriFor("navigation_bar_gesture_while_hidden"), false, mNaviGestureModeObserver);
            // The hidden-bar URI is watched only below P, matching the version check in onChange.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                resolver.registerContentObserver(Settings.Global.getUriFor("navigationbar_hide_bar_enabled"), false, mNaviGestureModeObserver);
            }
            resolver.registerContentObserver(Settings.Secure.getUriFor("display_cutout_hide_notch"), false, mNaviGestureModeObserver);
            resolver.registerContentObserver(Settings.Global.getUriFor("navigation_bar_gesture_hint"), false, mNaviGestureModeObserver);

        }
        // The first reads happen here, so the flags are correct before any change notification
        // arrives.
        mIsNaviGestureMode = Settings.Global.getInt(resolver, "navigation_bar_gesture_while_hidden", 0) == 1;
        mIsNaviHidden = (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
                && Settings.Global.getInt(resolver, "navigationbar_hide_bar_enabled", 0) == 1;
        mIsNaviGestureModeHint = Settings.Global.getInt(resolver, "navigation_bar_gesture_hint", 1) == 1;
        LogUtil.d(TAG, "gesture : " + mIsNaviGestureMode + " , hidden : " + mIsNaviHidden);
        setBottomMargin();
    }

    /**
     * Sets the bottom padding of the main layout by priority: multi-window gives 0, gesture mode
     * without the hint gives 0, gesture mode with the hint gives a measured height, a hidden bar
     * gives 0, and anything else gets the navigation bar height.
     */
    private void setBottomMargin() {
        RewardsMainActivity view = getView();
        if (!mFeatureNavibarSupport || view == null || view.isFinishing()) {
            LogUtil.d(TAG, "setBottomMargin Has HW back key or activity is not alive");
            return;
        }

        // isInMultiWindowMode exists only from API 24, so older devices are treated as
        // single-window.
        final boolean isMultiWindow = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && view.isInMultiWindowMode();
        if (isMultiWindow) {
            LogUtil.d(TAG, "update dummy area - isMultiWindow mode ");
            view.findViewById(R.id.srs_main_layout).setPadding(0, 0, 0, 0);
        } else if (mIsNaviGestureMode) {
            LogUtil.d(TAG, "setBottomMargin update dummy area - gestureMode ");
            if (!mIsNaviGestureModeHint) {
                LogUtil.d(TAG, "setBottomMargin update dummy area - gestureMode no hint");
                view.findViewById(R.id.srs_main_layout).setPadding(0, 0, 0, 0);
            } else {
                WindowManager wm = (WindowManager) view.getSystemService(Context.WINDOW_SERVICE);
                Point size = new Point();
                wm.getDefaultDisplay().getRealSize(size);
                // Longer side of the real screen size, compared with the bottom of the visible frame
                int fullHeight = size.x > size.y ? size.x : size.y;
                Rect visibleFrame = new Rect();

                view.getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);
                // The gap between the longer screen side and the bottom of the visible frame is
                // taken as the navigation area.
                int naviHeight = fullHeight - visibleFrame.bottom;
                int statusBarHeight = RewardsUiUtils.getStatusBarHeight(view);
                // The status-bar height is subtracted only when the gap is larger than it. For
                // example, with fullHeight 2280, a visible bottom of 2200 and a status bar of 63,
                // the gap of 80 becomes 17; with a visible bottom of 2232 the gap is 48 and stays
                // 48.
                naviHeight = naviHeight > statusBarHeight ? naviHeight - statusBarHeight : naviHeight;
                LogUtil.d(TAG, "setBottomMargin fullHeight : " + fullHeight + " / visibleHeight " + visibleFrame.bottom + " / naviHeight " + naviHeight);
                view.findViewById(R.id.srs_main_layout).setPadding(0, 0, 0, naviHeight);
            }
        } else if (mIsNaviHidden) {
            LogUtil.d(TAG, "update dummy area - hideSoftBarMode ");
            view.findViewById(R.id.srs_main_layout).setPadding(0, 0, 0, 0);
        } else {
            view.findViewById(R.id.srs_main_layout).setPadding(0, 0, 0, SpayCommonUtils.getHeightNaviBar());
        }
    }

    /**
     * Runs after the base cleanup. It unregisters the settings observer, logging any exception
     * instead of throwing, and removes all three layout listeners whichever tab added them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RewardsMainActivity view = getView();
        ContentResolver resolver = null;

        if (view != null) {
            if (mNaviGestureModeObserver != null) {
                try {
                    resolver = view.getContentResolver();
                    resolver.unregisterContentObserver(mNaviGestureModeObserver);
                } catch (Exception e) {
                    LogUtil.w(TAG, e.toString());
                }
            }
            view.mHomeAppBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(mAppBarGlobalLayoutListener);
            view.mHistoryAppBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(mHistoryAppBarGlobalLayoutListener);
            view.mCouponsAppBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(mCouponsAppBarGlobalLayoutListener);
        }
    }

    /**
     * @return whether the rewards coupon tab should be hidden
     */
    Observable<Boolean> checkCouponTab() {
        // Returns true, meaning hide, right away when there is no live view or no cached greeting
        // data; otherwise it emits a value worked out from the coupon responses.
        RewardsMainActivity view = getView();
        RewardsDataPublisher rewardsDataPublisher = RewardsDataPublisher.getInstance();
        String v = rewardsDataPublisher.getCachedData(RequestId.Greeting);
        if (view == null || view.isFinishing() || TextUtils.isEmpty(v)) {
            return Observable.just(true).subscribeOn(AndroidSchedulers.mainThread());
        }

        if (mSavedDisableCouponValue != null) {
            return Observable.just(mSavedDisableCouponValue).subscribeOn(AndroidSchedulers.mainThread());
        }

        HomeInfoResp home = new Gson().fromJson(v, HomeInfoResp.class);
        // If the home order list does not name the coupons section, the tab is hidden without
        // looking at any coupon data.
        if (!home.order.contains(RequestId.Coupons.toName())) {
            return Observable.just(true).subscribeOn(AndroidSchedulers.mainThread());
        }

        // If the locally stored update time is older than the server's coupon timestamp, a refresh
        // is requested first so that the coupon subject later emits fresh data.
        final long updatedTime = PropertyPlainUtil.getInstance().getHomeUpdatedTime(RequestId.Coupons);
        if (updatedTime < home.timestamps.coupon) {
            rewardsDataPublisher.requestUpdate(RequestId.Coupons);
        }

        // combineLatest emits only after both subjects have emitted, and the filter then drops
        // every pair in which either JSON string is empty.
        return Observable.combineLatest(
                rewardsDataPublisher.getSubject(RequestId.Coupons),
                rewardsDataPublisher.getSubjectWithRequest(RequestId.MyCoupons),
                (s1, s2) -> new String[]{s1, s2})
                .filter(s -> s.length == 2 && !TextUtils.isEmpty(s[0]) && !TextUtils.isEmpty(s[1]))
                .distinct()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(s -> {
                    try {
                        final Gson gson = new Gson();

                        LogUtil.v(TAG, "checkCouponTab 0 " + s[0] + " / checkCouponTab 1 " + s[1]);
                        RewardsInformationResp rewardsInformationResp = gson.fromJson(s[0], RewardsInformationResp.class);
                        UserCouponListResp userCouponListResp = gson.fromJson(s[1], UserCouponListResp.class);

                        // Hide only when both lists are empty, with null user coupons counted as
                        // empty. For example, no available coupons and null user coupons give
                        // true, while one available coupon gives false.
                        return rewardsInformationResp.coupons.isEmpty() && (userCouponListResp.coupons == null || userCouponListResp.coupons.isEmpty());
                    } catch (NullPointerException | ArrayIndexOutOfBoundsException | JsonSyntaxException e) {
                        LogUtil.w(TAG, "checkCouponTab " + e);
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Registered in portrait while the home tab is selected; on each layout pass it asks the
     * activity to recompute the home app-bar height, and does nothing once the activity is gone.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener mAppBarGlobalLayoutListener = () -> {
        final RewardsMainActivity view = getView();
        if (view == null || view.isFinishing()) {
            return;
        }

        view.updateAppBarHeight(UI.HomeTab.HOME);
    };

    /**
     * Works like the home listener, but for the history app bar.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener mHistoryAppBarGlobalLayoutListener = () -> {
        final RewardsMainActivity view = getView();
        if (view == null || view.isFinishing()) {
            return;
        }

        view.updateAppBarHeight(UI.HomeTab.HISTORY);
    };

    /**
     * Works like the home listener, but for the coupon app bar.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener mCouponsAppBarGlobalLayoutListener = () -> {
        final RewardsMainActivity view = getView();
        if (view == null || view.isFinishing()) {
            return;
        }

        view.updateAppBarHeight(UI.HomeTab.COUPON);
    };
}
