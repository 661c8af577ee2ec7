/*
 * Drives the home header as its AppBarLayout collapses. onOffsetChanged turns the scroll offset
 * into a collapsed fraction from 0 to 1, then moves, fades and resizes the greeting, "What's new"
 * and points views. It then tints the logo and more icons and sets the status bar color and icon
 * style. The icon views and the "What's new" layout are looked up lazily on the first callback.
 * The listener is told only when the header first leaves or fully returns to the expanded state.
 * updateDefaultHeight sets the greeting's starting height; while that height is zero, no resizing
 * happens.
 */
package com.samsung.android.rewards.ui.home.behavior;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.utils.RewardsUiUtils;

public class RewardsHomeOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    private static final String TAG = RewardsHomeOffsetListener.class.getSimpleName();

    public interface OffsetStateListener {
        void onOffsetStateChanged(boolean expanded);
    }

    /**
     * Last expanded state reported to the listener; it starts false, so the first callback at
     * offset 0 reports expanded.
     */
    private boolean mExpanded;
    private boolean mStatusBarTransparent;
    private boolean mIsNightMode;
    private int mMarginGap;
    private int mHalf;
    private int mDefaultHeight;
    private int mAnimatedEndHeight;

    private ImageView mLogoView;
    private ImageView mMoreView;
    private TextView mPointView;
    private TextView mPointViewSmall;
    private TextView mMyPointText;
    private View mRetryButton;
    private View mEarn;
    private View mExchange;
    private View mExpireText;
    private View mGreetingMessageText;
    private View mChangeCountry;

    private View mGreetingCardView;
    private View mGreetingWrapLayout;
    private View mWhatsNewsLayout;

    private OffsetStateListener mOffsetStateListener;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offsetY) {
        int totalScrollRange = appBarLayout.getTotalScrollRange();

        float percentage = 0;
        if (totalScrollRange != 0) {
            percentage = (float) Math.abs(offsetY) / totalScrollRange;
        }

        if (mWhatsNewsLayout == null) {
            mWhatsNewsLayout = appBarLayout.findViewById(R.id.srs_home_whats_new_layout);
        }

        // Moves the layout down by two-thirds of the scroll: an offset of -150 translates it by
        // +100.
        mWhatsNewsLayout.setTranslationY(-(offsetY / 1.5f));

        // Checker is the larger of mMarginGap scaled by the fraction and mMarginGap itself.
        float checker = Math.max(mMarginGap * percentage, mMarginGap);
        mGreetingWrapLayout.setTranslationY(checker);
        // The alpha stays 1 until -checker passes mHalf, then drops linearly: with mHalf 100 and
        // checker -150, alpha is (100 - 50) / 100 = 0.5. The same alpha drives the icon tint and
        // status bar below.
        float alpha = (float) (mHalf - Math.max((-checker - mHalf), 0)) / mHalf;
        mWhatsNewsLayout.setAlpha(alpha);

        if (mDefaultHeight != 0) {
            // Interpolates from the default height to the end height: 400 and 200 at fraction 0.5
            // give 300.
            int height = (int) (mDefaultHeight - (mDefaultHeight - mAnimatedEndHeight) * percentage);
            mGreetingWrapLayout.getLayoutParams().height = height;
            mGreetingCardView.getLayoutParams().height = height;
            mGreetingCardView.requestLayout();
        }

        // The expanded-state views fade out by halfway through the collapse, while the small point
        // text and "my point" label fade in over the same half.
        mEarn.setAlpha(1 - percentage * 2);
        mExchange.setAlpha(1 - percentage * 2);
        mExpireText.setAlpha(1 - percentage * 2);
        mRetryButton.setAlpha(1 - percentage * 2);
        mPointView.setAlpha(1 - percentage * 2);
        mPointViewSmall.setAlpha(percentage * 2);
        mMyPointText.setAlpha(percentage * 2);
        mGreetingMessageText.setAlpha(1 - percentage * 2);

        mChangeCountry.setAlpha(1 - percentage * 2);
        mChangeCountry.setTranslationY(offsetY);

        if (mOffsetStateListener != null) {
            // Fires only on a change of state, not on every offset.
            if (mExpanded && offsetY != 0) {
                mExpanded = false;
                mOffsetStateListener.onOffsetStateChanged(false);
            } else if (!mExpanded && offsetY == 0) {
                mExpanded = true;
                mOffsetStateListener.onOffsetStateChanged(true);
            }
        }

        setImageTint(appBarLayout, alpha);
        setStatusBarColor(appBarLayout, alpha);
    }

    private void setImageTint(AppBarLayout appBarLayout, float alpha) {
        if (initLogoView(appBarLayout)) {
            return;
        }

        // The col tag on the logo counts as true when absent. In night mode the icons are tinted
        // only when col is true, going from gray 250 at alpha 0 to 37 at alpha 1. In day mode they
        // are tinted only when col is false, going from 37 to 250.
        if (mIsNightMode) {
            boolean col = (mLogoView.getTag(R.id.col) == null
                    || (Boolean) mLogoView.getTag(R.id.col));
            if (col) {
                int calculated = (int) (250 - 213 * alpha);
                int newColor = Color.rgb(calculated, calculated, calculated);
                DrawableCompat.setTint(mLogoView.getDrawable(), newColor);
                DrawableCompat.setTint(mMoreView.getDrawable(), newColor);
            }
        } else {
            boolean col = (mLogoView.getTag(R.id.col) == null
                    || (Boolean) mLogoView.getTag(R.id.col));
            if (!col) {
                int calculated = (int) (37 + 213 * alpha);
                int newColor = Color.rgb(calculated, calculated, calculated);
                DrawableCompat.setTint(mLogoView.getDrawable(), newColor);
                DrawableCompat.setTint(mMoreView.getDrawable(), newColor);
            }
        }
    }

    private boolean initLogoView(AppBarLayout appBarLayout) {
        if (mLogoView == null) {
            mLogoView = appBarLayout.findViewById(R.id.srs_home_action_bar_logo);
        }
        if (mMoreView == null) {
            mMoreView = appBarLayout.findViewById(R.id.srs_home_action_bar_more);
        }

        // Returns true while either icon is still missing, so the callers skip their work.
        return mMoreView == null | mLogoView == null;
    }

    private void setStatusBarColor(AppBarLayout appBarLayout, float alpha) {
        if (initLogoView(appBarLayout)) {
            return;
        }
        if (appBarLayout.getContext() instanceof Activity) {
            int color;

            Window window = ((Activity) appBarLayout.getContext()).getWindow();
            View view = window.getDecorView();
            int oldVisibility = view.getSystemUiVisibility();
            int newVisibility = oldVisibility;

            // Below half alpha the status bar takes the opaque background color, with dark icons
            // except in night mode. Otherwise it turns transparent and the icon style follows the
            // logo's col tag.
            if (alpha < 0.5f) {
                mStatusBarTransparent = false;
                color = ContextCompat.getColor(appBarLayout.getContext(), R.color.light_theme_background);

                // The light status bar flag exists only from Android M onward, so older versions
                // keep only the color change.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (RewardsUiUtils.isNightMode(appBarLayout.getContext())) {
                        newVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    } else {
                        newVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    }
                }
            } else {
                mStatusBarTransparent = true;
                color = Color.TRANSPARENT;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    boolean col = (mLogoView.getTag(R.id.col) == null
                            || (Boolean) mLogoView.getTag(R.id.col));
                    if (!col) {
                        newVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    } else {
                        newVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    }
                }
            }

            // The window is written only when the color or flags actually differ, which avoids a
            // redundant update on every scroll step.
            if (color != window.getStatusBarColor()) {
                window.setStatusBarColor(color);

                LogUtil.d(TAG, "setStatusBarColor is changed : " + color);
            }

            if (newVisibility != view.getSystemUiVisibility()) {
                view.setSystemUiVisibility(newVisibility);

                LogUtil.d(TAG, "setStatusBarColor newVisibility is changed : " + newVisibility);
            }
        }
    }

    public boolean isStatusBarTransparent() {
        return mStatusBarTransparent;
    }

    /**
     * Picks the taller default height when the expire text is shown; mGreetingCardView must
     * already be set.
     */
    public void updateDefaultHeight(boolean existExpireText) {
        Resources resources = mGreetingCardView.getResources();
        if (existExpireText) {
            mDefaultHeight = resources.getDimensionPixelOffset(R.dimen.srs_home_greeting_default_height);
        } else {
            mDefaultHeight = resources.getDimensionPixelOffset(R.dimen.srs_home_greeting_no_expire_height);
        }
    }
}
