/*
 * Drives the bottom authentication panel: it inflates its layout, shows PIN and iris or
 * intelligent-scan buttons with a guide text, fades error messages in and out, and overlays a
 * progress view. Decisions about which methods are possible come from mPresenter, and button
 * clicks are forwarded to it. updateUI is the central refresh: it calls bottomViewLayoutChange,
 * which reads the bottom window inset and calls updateAuthLayout, which may call
 * updateBottomTransY to lift the content above an in-display fingerprint sensor; updateAuthButtons
 * then sets button visibility. initiate must run before the other methods, since every view field
 * is assigned there.
 */
package com.samsung.android.rewards.authentication.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.authentication.AuthenticationUiUtils;
import com.samsung.android.rewards.authentication.AuthenticationUtils;
import com.samsung.android.rewards.authentication.controller.IrisController;
import com.samsung.android.rewards.common.feature.RewardsFeature;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.utils.RewardsUiUtils;

import java.util.Locale;

/**
 * Concrete bottom view; the state flags below are shared between updateUI, the authentication
 * start and cancel calls, the error animation and touch handling, so changing one path usually
 * affects the others.
 */
public final class AuthenticationBottomView
        extends AbstractAuthenticationBottomView {
    private final static String TAG = AuthenticationBottomView.class.getSimpleName();

    private View mParentView;
    private View mBackgroundLayout;
    private ViewGroup mBottomAllLayout;

    private ViewGroup mErrorLayout;
    private TextView mErrorTextView;

    private ViewGroup mAuthLayout;
    private ViewGroup mBtnLayout;
    private View      mIrisButton;
    private ImageView mIrisButtonIcon;
    private TextView  mIrisButtonText;
    private ImageView mIntelligentButtonIcon;
    private TextView  mAuthGuideView;
    private AuthenticationProgressView mProgressView;

    /**
     * True when the fingerprint sensor position reported by AuthenticationUiUtils is 2 (inside the
     * display); fixed after initiate.
     */
    private boolean mIsSupportFingerInDisplay;
    /**
     * Last fingerprint-possible state that updateAuthLayout styled the buttons for; compared with
     * the current state to detect a change.
     */
    private boolean mIsEnabledFingerInDisplay;
    /**
     * False until updateAuthLayout has styled the buttons once, so the first call always applies a
     * style.
     */
    private boolean mIsInitializedLayout;
    /**
     * Stable bottom window inset in pixels, as read by bottomViewLayoutChange; 0 before API 23 or
     * when no insets are available.
     */
    private int mBottomDefaultGap;
    /**
     * Base height of mBottomAllLayout from resources; updateBottomTransY adds the lift offset to
     * it.
     */
    private int mBottomAllViewHeightOrg;
    /**
     * Lift offset currently applied; a value above 0 tells updateAuthLayout to reset it when
     * fingerprint is no longer possible.
     */
    private int mTransY;
    /**
     * Set by the error animation's cancel callback so the end callback that follows skips updateUI
     * and only clears this flag.
     */
    private boolean mFingerErrorAnimSetCanceled;

    private TextView mPinButtonText;

    private AnimatorSet mFingerErrorAnimSet;
    private Locale mLocale;
    private Theme mTheme;

    /**
     * Set to true here; when false, setIrisUIEnable, setPinUIEnable and setDescriptionUIEnable
     * leave the views untouched.
     */
    private boolean mSupportUIDisable = true;

    /**
     * True after startAuthentication ran while showing; while true, updateUI does not change the
     * guide text's enabled state.
     */
    private boolean mAuthStarted;
    /**
     * The iris error dialog currently held; onConfigurationChanged skips the orientation callback
     * while it is showing.
     */
    private AlertDialog mDialog;
    private int mOrientation;
    /**
     * Remembers whether ACTION_DOWN landed in the PIN button's expanded touch area, so ACTION_UP
     * fires a click only for a press that began there.
     */
    private boolean mIsExpandPinAreaPressed;
    private boolean mIsExpandIrisAreaPressed;
    /**
     * Becomes true on the first theme change; setTheme never sets it back to false, so later calls
     * reapply the colours.
     */
    private boolean mIsThemeUpdated;

    public AuthenticationBottomView(final Context context) {
        this(context, null);
    }

    public AuthenticationBottomView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuthenticationBottomView(final Context context, final AttributeSet attrs, final int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public AuthenticationBottomView(final Context context, final AttributeSet attrs, final int defStyle, final int bottomViewType) {
        super(context, attrs, defStyle, bottomViewType);
    }

    @Override
    void showIrisErrorDialog(int errorCode, final String errorHint) {
        LogUtil.d(TAG, "AlertDialog errorCase : " + IrisController.getInstance().getErrorCodeToString(errorCode));
        // Dismiss any dialog still showing so the replaced reference does not leave an orphan on
        // screen.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // The presenter builds the dialog; it can be dismissed by back or by touching outside.
        mDialog = mPresenter.getIrisErrorDialog(getContext(), errorCode, errorHint);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mDialog.show();
    }

    @Override
    void initiate(final Context context) {
        final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with this view as parent and attaches, so the findViewById calls below search
        // this view's own children.
        layoutInflater.inflate(R.layout.authentication_bottom_view, this, true);

        mParentView = findViewById(R.id.auth_bottom_whole_layout);

        mBackgroundLayout = findViewById(R.id.bottom_area_background_layout);
        mBottomAllLayout = findViewById(R.id.bottom_entire);

        mErrorLayout = findViewById(R.id.auth_err_layout);
        mErrorTextView = findViewById(R.id.err_text);

        mAuthLayout = findViewById(R.id.auth_layout);
        mBtnLayout = findViewById(R.id.auth_btn_layout);
        mIrisButton = findViewById(R.id.iris_btn);
        mIrisButtonIcon = findViewById(R.id.iris_img);
        mIrisButtonText = findViewById(R.id.iris_text);
        mIntelligentButtonIcon = findViewById(R.id.intelligent_img);
        mPinButton = findViewById(R.id.pin_btn);
        mPinButtonText = findViewById(R.id.pin_text);
        mAuthGuideView = findViewById(R.id.auth_guide_text);

        // sensor position 2: fingerprint sensor inside the display
        mIsSupportFingerInDisplay = (AuthenticationUiUtils.INSTANCE.getFingerSensorPosition() == 2) ?
                true : false;

        mBottomAllViewHeightOrg = getResources().getDimensionPixelSize(R.dimen.srs_bottom_auth_all_view_height);

        // The progress view is added last, so it is drawn above the inflated layout;
        // showProgressDialog toggles its visibility.
        mProgressView = new AuthenticationProgressView(getContext(), Theme.TRANSPARENT);

        addView(mProgressView);

        // Locales list exists from API 24; the first entry is the primary locale. The cached value
        // lets onConfigurationChanged detect a locale change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mLocale = getResources().getConfiguration().getLocales().get(0);
        } else {
            mLocale = getResources().getConfiguration().locale;
        }

        // A listener already set on mPinButtonListener is kept; the default one updates this view
        // first, then tells the presenter.
        if (mPinButtonListener == null) {
            mPinButtonListener = view -> {
                onPinButtonClick();
                mPresenter.onPinButtonClick();
            };
        }
        if (mPinButton != null) {
            mPinButton.setOnClickListener(mPinButtonListener);
        }
        mIrisButton.setOnClickListener(view -> {
            onIrisButtonClick();
            mPresenter.onIrisButtonClick();
        });

        // The context must be an Activity, otherwise this cast throws ClassCastException.
        mOrientation = RewardsUiUtils.getOrientation((Activity) context);
    }

    /**
     * Grows the bottom container by transY and moves its content up by the same amount, so the
     * background stretches while the buttons rise. Example: base height 300 and transY 400 give a
     * height of 700, with the auth, error and progress views translated by -400.
     */
    private void updateBottomTransY(int transY, boolean updateCache) {
        ViewGroup.LayoutParams viewLayoutParams = mBottomAllLayout.getLayoutParams();
        // Only cached values are later compared by updateAuthLayout to decide whether a reset is
        // needed.
        if (updateCache) {
            mTransY = transY;
        }
        viewLayoutParams.height = mBottomAllViewHeightOrg + transY;
        mBottomAllLayout.setLayoutParams(viewLayoutParams);
        mAuthLayout.setTranslationY(-transY);
        mErrorLayout.setTranslationY(-transY);
        mProgressView.setTranslationY(-transY);
    }

    /**
     * Restyles the buttons when the fingerprint-possible state changes, and recomputes the lift
     * when that state or the bottom inset changed.
     */
    private void updateAuthLayout(boolean isChangedBottomHeight) {
        boolean isChangedLayout = false;
        boolean isCurrEnabled = false;
        if (mIsSupportFingerInDisplay) {
            final boolean isPrevEnabled = mIsEnabledFingerInDisplay;
            // Fingerprint counts as enabled if the presenter reports it possible or as the only
            // method.
            isCurrEnabled = mPresenter.isFingerPossible()
                    || mPresenter.isFingerOnly();

            isChangedLayout = isPrevEnabled != isCurrEnabled;
        }
        // Styling runs on the first call or on a state change; isChangedLayout is forced true so
        // the lift block below also runs on the first call.
        if (isChangedLayout || !mIsInitializedLayout) {
            isChangedLayout = true;
            mIsInitializedLayout = true;
            mIsEnabledFingerInDisplay = isCurrEnabled;
            // With in-display fingerprint active the buttons become transparent underlined text
            // links; otherwise they get the ripple background and larger bold condensed text.
            if (isCurrEnabled) {
                mPinButton.setBackgroundColor(Color.TRANSPARENT);
                mPinButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.srs_bottom_auth_text_btn_size));
                mPinButtonText.setTypeface(Typeface.create("sec-roboto-medium", Typeface.NORMAL));
                mPinButtonText.setPaintFlags(mPinButtonText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                mIrisButton.setBackgroundColor(Color.TRANSPARENT);
                mIrisButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.srs_bottom_auth_text_btn_size));
                mIrisButtonText.setTypeface(Typeface.create("sec-roboto-medium", Typeface.NORMAL));
                mIrisButtonText.setPaintFlags(mIrisButtonText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            } else {
                mPinButton.setBackgroundResource(R.drawable.ripple_effect_auth_bottom_view_large_btn);
                mIrisButton.setBackgroundResource(R.drawable.ripple_effect_auth_bottom_view_large_btn);

                mPinButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.srs_bottom_auth_large_btn_text_size));
                mPinButtonText.setTypeface(Typeface.create("sec-roboto-condensed", Typeface.BOLD));
                // Clearing only the underline bit keeps the other paint flags that were set.
                mPinButtonText.setPaintFlags(mPinButtonText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);

                mIrisButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.srs_bottom_auth_large_btn_text_size));
                mIrisButtonText.setTypeface(Typeface.create("sec-roboto-condensed", Typeface.BOLD));
                mIrisButtonText.setPaintFlags(mIrisButtonText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            }
        }

        if (mIsSupportFingerInDisplay
                && (isChangedLayout || isChangedBottomHeight)) {
            if (mIsEnabledFingerInDisplay) {
                Rect fingerprintSensorRectInDisplay = AuthenticationUiUtils.INSTANCE.getFingerSensorAreaInDisplay();
                if (fingerprintSensorRectInDisplay != null) {
                    int transY = 0;
                    final int realScreenHeight = AuthenticationUiUtils.INSTANCE.getRealScreenHeight(getContext());
                    // Distance from the sensor's top edge to the bottom of the screen, less the
                    // inset; this becomes the lift when the panel does not fit below the sensor.
                    final int bottomGap = realScreenHeight - fingerprintSensorRectInDisplay.top - mBottomDefaultGap;
                    // Room the panel needs below the sensor: its base height plus the dialog
                    // bottom margin.
                    final int spaceBelowSensor = mBottomAllViewHeightOrg + getResources().getDimensionPixelSize(R.dimen.rewards_dialog_margin_bottom);

                    // Example: screen 2400, sensor top 2000 and bottom 2100, inset 0, base 300 and
                    // margin 40: 2400 - 2100 = 300 is less than 340, so transY = 2400 - 2000 = 400
                    // and the panel is lifted by 400.
                    if (realScreenHeight - fingerprintSensorRectInDisplay.bottom - mBottomDefaultGap < spaceBelowSensor) {
                        transY = bottomGap;
                    }

                    // for safety error
                    if (transY > 0) {
                        updateBottomTransY(transY, true);
                    }
                }
            } else if (mTransY > 0) {
                // Fingerprint is no longer possible but a lift is still cached, so the panel
                // returns to its base height.
                updateBottomTransY(0, true);
            }
        }
    }

    /**
     * WHITE paints the background layout white, TRANSPARENT clears both backgrounds, and any other
     * theme leaves the backgrounds as they are. Text and progress colours always use
     * srs_body_text, and the progress view always receives the theme.
     */
    public void setTheme(final Theme theme) {
        if (mTheme != theme) {
            mTheme = theme;
            mIsThemeUpdated = true;
        }
        if (mIsThemeUpdated) {
            int textColor = ContextCompat.getColor(getContext(), R.color.srs_body_text);
            if (theme == Theme.WHITE) {
                mBackgroundLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.srs_bg_white));
            } else if (theme == Theme.TRANSPARENT) {
                mParentView.setBackgroundColor(Color.TRANSPARENT);
                mBackgroundLayout.setBackgroundColor(Color.TRANSPARENT);
            }

            mErrorTextView.setTextColor(textColor);
            mAuthGuideView.setTextColor(textColor);
            mIrisButtonText.setTextColor(textColor);
            mProgressView.setProgressBarColor(textColor);
        }
        mProgressView.setTheme(theme);
    }

    @Override
    void setLayoutHeight() {
        ViewGroup.LayoutParams layoutParams = mParentView.getLayoutParams();
        if (mBottomViewType == 0) {
            layoutParams.height = AuthenticationUiUtils.INSTANCE.getScreenHeight(getContext());
            mParentView.setLayoutParams(layoutParams);
        }

        int color = ContextCompat.getColor(getContext(), R.color.text_color_black_opacity_65);
        mParentView.setBackgroundColor(color);
    }

    @Override
    void updateUI() {
        // Cancelling fires the cancel callback, so the end callback skips updateUI and the refresh
        // does not recurse.
        if (mFingerErrorAnimSet != null && mFingerErrorAnimSet.isRunning()) {
            mFingerErrorAnimSet.cancel();
        }

        // A panel that is not shown, or whose layout is GONE, is not refreshed; a later updateUI
        // call is needed once it is visible.
        if (!mShowing || mIsAllLayoutHidden) {
            LogUtil.d(TAG, "bottom view is not showing, skip update UI : " + mShowing + " / " + mIsAllLayoutHidden);
            return;
        }

        bottomViewLayoutChange();
        mAuthGuideView.setText(mPresenter.getAuthGuideText(getContext()));
        // Any error message in progress gives way to the normal auth layout.
        mErrorLayout.setVisibility(GONE);

        updateAuthButtons();

        // After the early return above mShowing is true here, so this applies only before
        // authentication has started: the guide text is enabled unless fingerprint is possible or
        // fingerprint-only.
        if (mSupportUIDisable && (!mShowing || !mAuthStarted)) {
            boolean isEnable = (!mPresenter.isFingerPossible() && !mPresenter.isFingerOnly());
            setDescriptionUIEnable(isEnable);
        }

        // The button row collapses only when both buttons are GONE.
        if (mPinButton.getVisibility() == GONE && mIrisButton.getVisibility() == GONE) {
            mBtnLayout.setVisibility(GONE);
        } else {
            mBtnLayout.setVisibility(VISIBLE);
        }

        mAuthLayout.setVisibility(VISIBLE);
    }

    /**
     * Checks intelligent scan first, then iris, then fingerprint, then the fallback. Example: if
     * both intelligent scan and iris are possible, the intelligent branch wins and shows the
     * intelligent icon on the iris button. With no biometric method possible, only the PIN button
     * is shown.
     */
    private void updateAuthButtons() {
        if (mPresenter.isIntelligentPossible() || mPresenter.isIntelligentOnly()) {
            mIrisButton.setVisibility(View.VISIBLE);
            mIrisButton.setFocusable(true);
            mIntelligentButtonIcon.setVisibility(View.VISIBLE);
            mIrisButtonIcon.setVisibility(View.GONE);

            if (mPresenter.isPinPossible()) {
                mPinButton.setVisibility(View.VISIBLE);
                mPinButton.setFocusable(true);
            } else {
                mPinButton.setVisibility(View.GONE);
                mPinButton.setFocusable(false);
            }
        } else if (mPresenter.isIrisPossible() || mPresenter.isIrisOnly()) {
            mIrisButton.setVisibility(View.VISIBLE);
            mIrisButton.setFocusable(true);
            // Without the intelligent-scan feature the icons keep their current visibility.
            if(RewardsFeature.isEanbled("FEATURE_SUPPORT_INTELLIGENT_SCAN")) {
                mIntelligentButtonIcon.setVisibility(View.GONE);
                mIrisButtonIcon.setVisibility(View.VISIBLE);
            }

            if (mPresenter.isPinPossible()) {
                mPinButton.setVisibility(View.VISIBLE);
                mPinButton.setFocusable(true);
            } else {
                mPinButton.setVisibility(View.GONE);
                mPinButton.setFocusable(false);
            }
        } else if (mPresenter.isFingerPossible() || mPresenter.isFingerOnly()) {
            // In the fingerprint branch the iris button is hidden but its focusability is left
            // unchanged.
            mIrisButton.setVisibility(View.GONE);

            if (mPresenter.isPinPossible()) {
                mPinButton.setVisibility(View.VISIBLE);
                mPinButton.setFocusable(true);
            } else {
                mPinButton.setVisibility(View.GONE);
                mPinButton.setFocusable(false);
            }
        } else {
            mIrisButton.setVisibility(View.GONE);
            mIrisButton.setFocusable(false);
            mPinButton.setVisibility(View.VISIBLE);
            mPinButton.setFocusable(true);
        }
    }

    @Override
    void startAuthentication() {
        // Starts only when shown, enabled and not suspended; otherwise only the reason is logged.
        if (mShowing && isAuthEnabled() && !mSuspended) {
            LogUtil.d(TAG, "startAuthentication");
            if (mPresenter.startAuthentication()) {
                // The guide text is enabled only if the presenter reports that authentication
                // actually started.
                setDescriptionUIEnable(true);
            }
            // mAuthStarted becomes true even when the presenter returns false.
            mAuthStarted = true;
        } else {
            LogUtil.d(TAG, "startAuthentication failed. " + mShowing + "/" + isAuthEnabled() + "/" + mSuspended);
        }
        // The progress flag is cleared whether or not authentication started.
        mAuthProgressing = false;
    }

    @Override
    void cancelAuthentication() {
        LogUtil.d(TAG, "cancelAuthentication");
        // Only an authentication in progress has a progress view to hide.
        if (mAuthProgressing) {
            showProgressDialog(false);
        }
        mPresenter.onCancelAuthentication();
        // The guide text is disabled before updateUI; mAuthStarted is cleared only after updateUI,
        // so if authentication had started, updateUI does not enable it again.
        setDescriptionUIEnable(false);
        updateUI();
        mAuthProgressing = false;
        mAuthStarted = false;
    }

    @Override
    void showProgressDialog(final Activity activity, boolean show, final boolean showAll) {
        Activity dialogActivity = activity;
        if (dialogActivity == null) {
            dialogActivity = this.mActivity;
        }
        if (dialogActivity != null) {
            if (dialogActivity.isFinishing()) {
                return;
            }
        }

        // Showing requires a visible panel, but hiding is allowed at any time.
        if (show && !mShowing) {
            LogUtil.d(TAG, "BottomView is not showing. skip show progress dialog.");
            return;
        }

        LogUtil.v(TAG, "showProgressDialog() called, activity = " + (dialogActivity != null ? dialogActivity.getClass().getSimpleName() : null) +
                ", dialog = " + mProgressView + ", show = " + show);
        if (show && mProgressView != null) {
            // A progress view that is already showing is hidden and shown again, resetting its
            // visibility state.
            if (mProgressView.isShowing()) {
                mProgressView.setVisibility(GONE);
            }
            // INVISIBLE keeps the layout's space, and because only GONE marks the layout hidden,
            // updateUI keeps running while progress shows.
            setAllLayoutVisibility(INVISIBLE);
            mProgressView.setVisibility(VISIBLE);
        } else if (!show && mProgressView != null && mProgressView.isShowing()) {
            mProgressView.setVisibility(GONE);
            // showAll decides whether the rest of the panel comes back when progress hides;
            // otherwise it stays INVISIBLE.
            if (showAll) {
                setAllLayoutVisibility(VISIBLE);
            }
        }
    }

    @Override
    void setAllLayoutVisibility(int visibility) {
        // Only GONE counts as hidden; INVISIBLE and VISIBLE both clear the flag that makes
        // updateUI skip.
        mIsAllLayoutHidden = visibility == View.GONE;
        mBottomAllLayout.setVisibility(visibility);
    }

    public void updateProgressDialog(String guideText) {
        mProgressView.setText(guideText);
    }

    public boolean isPinBtnVisible() {
        return mPinButton != null && mPinButton.getVisibility() == View.VISIBLE;
    }

    public boolean isIrisBtnVisible() {
        return mIrisButton != null && mIrisButton.getVisibility() == View.VISIBLE;
    }

    @Override
    void showErrorTextWithAnim(final String errorText) {
        // A null or empty message is logged and the current layout is left unchanged.
        if (errorText == null || errorText.isEmpty()) {
            LogUtil.d(TAG, "Error text is null.");
            return;
        }

        // Cancelling the previous set runs its cancel and end callbacks first, so the shared
        // cancel flag is reset before the new set starts.
        if (mFingerErrorAnimSet != null) {
            mFingerErrorAnimSet.cancel();
        }

        // set1 chains a fade-in and then a fade-out; the outer set wraps it so a single listener
        // sees the whole sequence end or be cancelled.
        AnimatorSet set1 = new AnimatorSet();
        mFingerErrorAnimSet = new AnimatorSet();

        // The auth layout is hidden while the error shows, and the error starts at alpha 0 for the
        // fade-in.
        mAuthLayout.setVisibility(GONE);
        mErrorLayout.setVisibility(VISIBLE);
        mErrorLayout.setAlpha(0);
        mErrorTextView.setText(errorText);

        ObjectAnimator animator1 = getFadeInAnimator(mErrorLayout);
        ObjectAnimator animator2 = getFadeOutAnimator(mErrorLayout);

        set1.play(animator1).before(animator2);

        mFingerErrorAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                // Alpha is reset to 1 so later plain visibility changes show the error layout at
                // full opacity.
                mErrorLayout.setVisibility(GONE);
                mErrorLayout.setAlpha(1);
                // A normal finish drops the set and calls updateUI to bring the auth layout back;
                // a cancelled finish only clears the flag.
                if (!mFingerErrorAnimSetCanceled) {
                    mFingerErrorAnimSet = null;
                    updateUI();
                } else {
                    mFingerErrorAnimSetCanceled = false;
                }
            }

            @Override
            public void onAnimationCancel(final Animator animation) {
                super.onAnimationCancel(animation);
                mFingerErrorAnimSetCanceled = true;
            }
        });
        mFingerErrorAnimSet.play(set1);
        mFingerErrorAnimSet.start();
    }

    /**
     * Consumes every event, letting taps near the PIN or iris buttons count as clicks through
     * isTouchInViewExpandArea.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // While hidden or not fully opaque, taps are swallowed and any pending press is forgotten.
        if (getVisibility() != View.VISIBLE || getAlpha() != 1.0f) {
            mIsExpandPinAreaPressed = false;
            mIsExpandIrisAreaPressed = false;
            return true;
        }

        final boolean isExpandPinVisible = isPinBtnVisible();
        final boolean isExpandIrisVisible = isIrisBtnVisible();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            if (isExpandPinVisible) {
                mIsExpandPinAreaPressed = isTouchInViewExpandArea(event, mPinButton);
            }
            if (isExpandIrisVisible) {
                mIsExpandIrisAreaPressed = isTouchInViewExpandArea(event, mIrisButton);
            }
            break;
        case MotionEvent.ACTION_UP:
            // A click fires only when both the down and the up fell inside the expanded area; PIN
            // is checked first, so iris is considered only when the PIN press did not qualify.
            if (isExpandPinVisible
                    && (mIsExpandPinAreaPressed)) {
                if (isTouchInViewExpandArea(event, mPinButton)) {
                    LogUtil.d(TAG, "Pin btn expand area is clicked");
                    mPinButton.callOnClick();
                }
            } else if (isExpandIrisVisible
                    && (mIsExpandIrisAreaPressed)) {
                if (isTouchInViewExpandArea(event, mIrisButton)) {
                    LogUtil.d(TAG, "Iris btn expand area is clicked");
                    mIrisButton.callOnClick();
                }
            }
            // Press state is cleared after each up so the next gesture starts fresh.
            mIsExpandPinAreaPressed = false;
            mIsExpandIrisAreaPressed = false;
            break;
        case MotionEvent.ACTION_CANCEL:
            mIsExpandPinAreaPressed = false;
            mIsExpandIrisAreaPressed = false;
            break;
        }
        return true;
    }

    @Override
    protected void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Locale configLocale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configLocale = newConfig.getLocales().get(0);
        } else {
            configLocale = newConfig.locale;
        }
        // On a locale change the iris label is reset to the fixed text "Iris", and only while that
        // label is visible.
        if (mLocale != null && !mLocale.equals(configLocale)) {
            mLocale = configLocale;
            if (mIrisButtonText != null && mIrisButtonText.getVisibility() == View.VISIBLE) {
                LogUtil.d(TAG, "Change Locale - update bottom view's static text");
                mIrisButtonText.setText("Iris");
            }
        }
        // The presenter is told about a rotation only when no iris dialog is showing; mOrientation
        // is updated anyway, so a rotation during the dialog is not reported later.
        if (mOrientation != newConfig.orientation) {
            if (mDialog == null || !mDialog.isShowing()) {
                mPresenter.orientationChanged();
            }
        }
        mOrientation = newConfig.orientation;
    }

    @Override
    protected void onDetachedFromWindow() {
        LogUtil.d(TAG, "onDetachedFromWindow()");
        // Cancelling also refreshes the UI and clears the progress and started flags before the
        // presenter is told the view is detached.
        cancelAuthentication();
        if (mProgressView != null && mProgressView.isShowing()) {
            mProgressView.setVisibility(GONE);
        }
        mPresenter.onViewDetached();
        super.onDetachedFromWindow();
    }

    @Override
    void setIrisUIEnable(boolean isEnable) {
        LogUtil.d(TAG, "setIrisUIEnable : " + isEnable);
        if (mSupportUIDisable) {
            mIrisButton.setEnabled(isEnable);
        }
    }

    @Override
    void setDescriptionUIEnable(boolean isEnable) {
        LogUtil.d(TAG, "setDescriptionUIEnable : " + isEnable);
        if (!mSupportUIDisable) {
            return;
        }

        // A call that does not change the enabled state returns early and does not restart the
        // fade.
        if (mAuthGuideView == null || mAuthGuideView.isEnabled() == isEnable) {
            return;
        }

        mAuthGuideView.setEnabled(isEnable);
        if (isEnable) {
            // Enabling fades the guide back to full opacity over 100 ms; disabling cancels any
            // running fade and dims it to 0.2 at once.
            mAuthGuideView.animate().cancel();
            mAuthGuideView.animate().alpha(1).setDuration(100).start();
        } else {
            mAuthGuideView.animate().cancel();
            mAuthGuideView.setAlpha(0.2f);
        }
    }

    @Override
    void setPinUIEnable(boolean isEnable) {
        LogUtil.d(TAG, "setPinUIEnable : " + isEnable);
        if (mSupportUIDisable) {
            mPinButton.setEnabled(isEnable);
        } else {
            // Bit 0 of the possible-auth state is tested; when PIN is not possible, an enable
            // request sends event 30001 with an empty bundle to the presenter.
            boolean isPinAuthPossible = (AuthenticationUtils.getPossibleAuthState() & 1) != 0;
            if (isEnable && !isPinAuthPossible) {
                Bundle bundle = new Bundle();
                mPresenter.notifyAuthProgressEvent(30001, bundle);
            }
        }
    }

    @Override
    void bottomViewLayoutChange() {
        int newMargin = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getRootWindowInsets() != null) {
                newMargin = getRootWindowInsets().getStableInsetBottom();
            }
        }

        // A changed inset forces the sensor lift to be recomputed even when the fingerprint state
        // is unchanged.
        if (mBottomDefaultGap != newMargin) {
            mBottomDefaultGap = newMargin;
            LogUtil.d(TAG, "bottom margin change : " + mBottomDefaultGap);
            updateAuthLayout(true);
        } else {
            updateAuthLayout(false);
        }
    }
}
