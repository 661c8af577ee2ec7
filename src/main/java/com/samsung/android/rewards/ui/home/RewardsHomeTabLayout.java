/*
 * Builds the rewards home tab screen: a collapsing app bar with a custom toolbar, a "what's new"
 * banner area and a card list, plus an options menu. When inflation finishes, a presenter is
 * created, the views are looked up, and the layout subscribes to the presenter's expiring-point
 * stream; each value resizes the app bar through setExpireLayout. The banner view's color stream
 * drives the status bar and toolbar tint. The new-badge count is reloaded each time the window
 * gains focus. All Rx subscriptions share one CompositeDisposable that is cleared on detach.
 */
package com.samsung.android.rewards.ui.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.TooltipCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.common.util.RewardsUiUtils;
import com.samsung.android.rewards.common.util.RewardsUtils;
import com.samsung.android.rewards.ui.RewardsOptionMenuTabLayout;
import com.samsung.android.rewards.ui.home.behavior.RewardsHomeOffsetListener;
import com.samsung.android.rewards.ui.home.menu.RewardsHomeOptionMenuAdapter;
import com.samsung.android.rewards.ui.home.menu.RewardsHomeOptionMenuItem;
import com.samsung.android.rewards.ui.notice.RewardsNoticeActivity;
import com.samsung.android.rewards.ui.setting.RewardsSettingActivity;
import com.samsung.android.voc.common.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Objects;

public class RewardsHomeTabLayout extends RewardsOptionMenuTabLayout implements RewardsHomeTabInterface {
    private static final String TAG = RewardsHomeTabLayout.class.getSimpleName();
    /**
     * Menu entries built by createOptionMenuAdapter; each call appends to this list.
     */
    private ArrayList<RewardsHomeOptionMenuItem> mMenuArray = new ArrayList<>();
    Toolbar mToolbar;
    private CardView mLandscapePointLayout;

    public RewardsHomeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * RewardsHomeTabRecyclerView
     */
    private RewardsHomeTabRecyclerView mRecyclerView;
    /**
     * RewardsHomeTabPresenter
     */
    private RewardsHomeTabPresenter mPresenter;

    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private AppBarLayout mAppBar;

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    private RewardsHomeOffsetListener mRewardsHomeOffsetListener;

    /**
     * Installed on the app bar behavior in landscape so the user cannot drag the app bar open or
     * closed by hand.
     */
    final AppBarLayout.Behavior.DragCallback mLandscapeDragCallback = new AppBarLayout.Behavior.DragCallback() {
        @Override
        public boolean canDrag(AppBarLayout appBarLayout) {
            return false;
        }
    };

    RewardsHomeWhatsNewView mRewardsHomeWhatsNewView;


    /**
     * initLayout must run before the expire subscription, because setExpireLayout reads mAppBar,
     * mCollapsingToolbarLayout and the banner view that initLayout looks up.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mPresenter = new RewardsHomeTabPresenter(this);

        initLayout();

        mCompositeDisposable.add(mPresenter.observeExpirePoint()
                .subscribe(this::setExpireLayout,
                        throwable -> LogUtil.w(TAG, "setExpireLayout " + throwable)));

        // In landscape the list stops driving the app bar through nested scrolling, and the bar is
        // collapsed without animation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            ViewCompat.setNestedScrollingEnabled(mRecyclerView, false);
            mAppBar.setExpanded(false, false);
        }
    }

    /**
     * Shows the toolbar's new badge for any positive count and hides it for zero or a negative
     * value; nothing happens if the toolbar has no badge view.
     */
    void updateNewBadge(int count) {
        TextView textView = mToolbar.findViewById(R.id.srs_home_action_bar_new_badge);
        if (textView != null) {
            if (count > 0) {
                textView.setVisibility(VISIBLE);
            } else {
                textView.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Gaining focus, for example on return from the notice or settings screen, re-reads the
        // badge count so it reflects what was read there.
        if (hasWindowFocus) {
            getBadgeCount();
        }
    }

    private void getBadgeCount() {
        // A badge lookup that fails is shown as zero, which hides the badge.
        mCompositeDisposable.add(mPresenter.hasNewBadge(getContext().getApplicationContext())
                .subscribe(this::updateNewBadge, throwable -> updateNewBadge(0)));
    }

    @Override
    public void initLayout() {
        mRecyclerView = findViewById(R.id.srs_main_home_tab_recyclerview);

        mToolbar = findViewById(R.id.toolbar);

        //set toolbar background
        mToolbar.setBackground(getContext().getDrawable(
                R.drawable.srs_toolbar_background));

        mAppBar = findViewById(R.id.app_bar);
        mCollapsingToolbarLayout = findViewById(R.id.collapsing_app_bar);
        mLandscapePointLayout = findViewById(R.id.srs_home_landscape_point_layout);

        // Pushes the toolbar down by the status bar height so it sits below a status bar drawn
        // over the content.
        FrameLayout.LayoutParams toolbarLayoutParams = (FrameLayout.LayoutParams) mToolbar.getLayoutParams();
        int statusBarHeight = RewardsUiUtils.getStatusBarHeight(getContext());
        toolbarLayoutParams.topMargin = statusBarHeight;
        mToolbar.requestLayout();

        mRewardsHomeWhatsNewView = findViewById(R.id.srs_home_whats_new_layout);
        // Dark banner backgrounds and landscape orientation both pass true to the status bar and
        // toolbar setters.
        mCompositeDisposable.add(mRewardsHomeWhatsNewView.subscribeColor().subscribe(isDarkBackground -> {
            boolean isLandscape = RewardsUiUtils.isLandscape(getContext());
            setStatusBarColor(isDarkBackground || isLandscape);
            setToolbarColor(isDarkBackground || isLandscape);
        }));
    }

    /**
     * Picks the app bar height from the orientation and the expiring-point flag, and applies it to
     * both the app bar and its collapsing layout. Landscape uses WRAP_CONTENT with the app bar
     * fixed open; portrait uses one of two dimension resources, the taller or shorter one
     * depending on whether points are expiring.
     */
    void setExpireLayout(boolean isExpired) {
        LogUtil.d(TAG, "setExpireLayout " + isExpired);
        // The offset listener is told about the new state only when it is set.
        if (null != mRewardsHomeOffsetListener) {
            mRewardsHomeOffsetListener.updateDefaultHeight(isExpired);
        }
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) mAppBar.getLayoutParams();
        ViewGroup.LayoutParams clp = mCollapsingToolbarLayout.getLayoutParams();
        int height;
        if (RewardsUiUtils.isLandscape(getContext())) {
            // Landscape drops the scroll-offset listener, shows the landscape point card in place
            // of the banner, and blocks dragging.
            mAppBar.removeOnOffsetChangedListener(mRewardsHomeOffsetListener);
            mAppBar.setExpanded(true, false);
            mRewardsHomeWhatsNewView.setVisibility(GONE);
            mLandscapePointLayout.setVisibility(VISIBLE);

            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) lp.getBehavior();
            if (null != behavior) {
                behavior.setDragCallback(mLandscapeDragCallback);
            }
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (isExpired) {

            // Portrait adds the offset listener again; this runs on every emission, so the
            // listener may be added more than once.
            mAppBar.addOnOffsetChangedListener(mRewardsHomeOffsetListener);
            mRewardsHomeWhatsNewView.setVisibility(VISIBLE);
            height = getResources().getDimensionPixelOffset(R.dimen.srs_home_tab_toolbar_height);
        } else {
            mAppBar.addOnOffsetChangedListener(mRewardsHomeOffsetListener);
            mRewardsHomeWhatsNewView.setVisibility(VISIBLE);
            height = getResources().getDimensionPixelOffset(R.dimen.srs_home_tab_toolbar_no_expire_height);
        }
        // A new layout pass is requested only when one of the two heights actually changes, so
        // repeated emissions of the same flag cost nothing.
        if (lp.height != height || clp.height != height) {
            lp.height = height;
            clp.height = height;
            mCollapsingToolbarLayout.requestLayout();
        }
    }


    /**
     * Builds three entries in this order: announcements, settings and contact us. The first two
     * can show a "new" marker.
     */
    @Override
    protected RewardsHomeOptionMenuAdapter createOptionMenuAdapter() {
        RewardsHomeOptionMenuItem menuAnnouncement = new RewardsHomeOptionMenuItem();
        menuAnnouncement.mTitle = R.string.srs_menu_announcements;
        menuAnnouncement.mClickListener = v -> {
            Intent startPage = new Intent(getContext(), RewardsNoticeActivity.class);
            getContext().startActivity(startPage);
            dismissPopupWindow();
            View newView = v.findViewById(R.id.srs_home_menu_item_new);
            long hasNew;
            // The analytics value is 1 when the item's "new" marker is visible and 2 otherwise;
            // the contact item always sends -1.
            if (newView != null && (newView.getVisibility() == VISIBLE)) {
                hasNew = 1L;
            } else {
                hasNew = 2L;
            }
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW008", "RW0099", hasNew, 0);
        };
        menuAnnouncement.mHasNew = true;
        mMenuArray.add(menuAnnouncement);

        RewardsHomeOptionMenuItem menuSettings = new RewardsHomeOptionMenuItem();
        menuSettings.mTitle = R.string.srs_menu_settings;
        menuSettings.mClickListener = v -> {
            // Casts the context to Activity, so this layout must be hosted directly in an
            // Activity.
            ToastUtil.showLandscapeToast((Activity) getContext());
            Intent startPage = new Intent(getContext(), RewardsSettingActivity.class);
            getContext().startActivity(startPage);
            dismissPopupWindow();
            View newView = v.findViewById(R.id.srs_home_menu_item_new);
            long hasNew;
            if (newView != null && (newView.getVisibility() == VISIBLE)) {
                hasNew = 1L;
            } else {
                hasNew = 2L;
            }
            RewardsSALoggingUtils.sendAnalyticsEventLog("RW008", "RW0100", hasNew, 0);
        };
        menuSettings.mHasNew = true;
        mMenuArray.add(menuSettings);

        RewardsHomeOptionMenuItem menuContactUs = new RewardsHomeOptionMenuItem();
        menuContactUs.mTitle = R.string.srs_menu_contact;
        menuContactUs.mClickListener = v -> {
            RewardsUtils.goAppContactUs(getContext());
            dismissPopupWindow();

            RewardsSALoggingUtils.sendAnalyticsEventLog("RW008", "RW0101", -1L, 0);
        };
        mMenuArray.add(menuContactUs);

        return new RewardsHomeOptionMenuAdapter(mMenuArray);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The presenter is shut down before the local subscriptions are cleared; clear disposes
        // every held subscription but leaves the container usable.
        mPresenter.onDestroyView();
        mCompositeDisposable.clear();
    }

    /**
     * When the offset listener reports the status bar as not transparent, the bar is painted with
     * the light theme background and the icon style follows night mode. Otherwise the bar is
     * transparent and the icon style follows isDarkBackground. Example: no listener,
     * isDarkBackground true gives a transparent bar with SYSTEM_UI_FLAG_LIGHT_STATUS_BAR set.
     */
    private void setStatusBarColor(boolean isDarkBackground) {
        boolean isTransparent = mRewardsHomeOffsetListener != null
                && !mRewardsHomeOffsetListener.isStatusBarTransparent();
        if (getContext() instanceof Activity) {
            Window window = ((Activity) getContext()).getWindow();
            if (isTransparent) {
                window.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.light_theme_background));
            } else {
                window.setStatusBarColor(Color.TRANSPARENT);
            }

            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep the
            // color change without the icon style change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View decorView = window.getDecorView();
                int originalSystemUiVisibility = decorView.getSystemUiVisibility();
                int decorViewSystemUiVisibility = originalSystemUiVisibility;
                // In the opaque case the caller's flag is replaced: outside night mode the
                // light-status-bar flag is set, and in night mode it is cleared.
                if (isTransparent) {
                    isDarkBackground = !RewardsUiUtils.isNightMode(getContext());
                }
                if (isDarkBackground) {
                    decorViewSystemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    decorViewSystemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(decorViewSystemUiVisibility);
            }
        }

    }

    /**
     * Ensures the toolbar holds its custom action bar view, then tints the logo and the more
     * button gray when the flag is true and in the app base color otherwise.
     */
    private void setToolbarColor(boolean isDarkBackground) {
        if (mToolbar == null) {
            return;
        }

        View customView;
        // The custom view is reused when it is already the first child, so repeated color changes
        // do not stack extra copies in the toolbar.
        if (mToolbar.getChildCount() > 0 && mToolbar.getChildAt(0) instanceof ConstraintLayout
                && mToolbar.getChildAt(0).getId() == R.id.srs_home_action_bar_layout) {
            customView = mToolbar.getChildAt(0);
        } else {
            customView = inflate(getContext(), R.layout.rewards_home_actionbar_custom_layout, null);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // The more button opens the options menu built by createOptionMenuAdapter.
            customView.findViewById(R.id.srs_home_action_bar_more).setOnClickListener(v -> showOptionMenu(v));

            mToolbar.addView(customView, params);
        }

        Context context = getContext();
        if (context == null) {
            return;
        }

        ImageView logoImage = customView.findViewById(R.id.srs_home_action_bar_logo);
        ImageButton menuImage = customView.findViewById(R.id.srs_home_action_bar_more);
        TooltipCompat.setTooltipText(menuImage, context.getString(R.string.srs_menu_more_options));
        // Despite the local names, logoDrawable holds the more button's image and menuDrawable
        // holds the logo's; each gets a default wrapped drawable when its view has none, so
        // tinting applies to it.
        Drawable logoDrawable = menuImage.getDrawable();
        Drawable menuDrawable = logoImage.getDrawable();
        if (null == logoDrawable) {
            logoDrawable = Objects.requireNonNull(AppCompatResources.getDrawable(context, R.drawable.ic_tw_ic_ab_more_mtrl));
            logoDrawable = DrawableCompat.wrap(logoDrawable);
            menuImage.setImageDrawable(logoDrawable);
        }
        if (null == menuDrawable) {
            menuDrawable = Objects.requireNonNull(AppCompatResources.getDrawable(context, R.drawable.pay_rewards_logo_dark));
            menuDrawable = DrawableCompat.wrap(menuDrawable);
            logoImage.setImageDrawable(menuDrawable);
        }

        // Records the current tint flag on both image views under R.id.col.
        logoImage.setTag(R.id.col, isDarkBackground);
        menuImage.setTag(R.id.col, isDarkBackground);
        if (isDarkBackground) {
            DrawableCompat.setTint(logoDrawable, ContextCompat.getColor(context, R.color.text_color_gray));
            DrawableCompat.setTint(menuDrawable, ContextCompat.getColor(context, R.color.text_color_gray));
        } else {
            DrawableCompat.setTint(logoDrawable, ContextCompat.getColor(context, R.color.app_base_color));
            DrawableCompat.setTint(menuDrawable, ContextCompat.getColor(context, R.color.app_base_color));
        }
    }

}
