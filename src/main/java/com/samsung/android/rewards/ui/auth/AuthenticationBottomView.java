/*
 * Drives the bottom authentication panel: it inflates the layout, shows the PIN, iris or
 * intelligent-scan buttons with a guide text, plays a fading error message and overlays a progress
 * view, while an inherited presenter decides which methods are possible and runs the actual
 * authentication. initiate must run first because every other method uses the views it binds.
 * updateUI is the central refresh: it recomputes the layout offset above an in-display finger
 * sensor through bottomViewLayoutChange, updateAuthLayout and updateBottomTransY, then sets texts
 * and buttons. Shared flags such as mShowing, mIsAllLayoutHidden and mAuthStarted gate which
 * refreshes and authentication starts actually happen. onTouchEvent consumes every touch so clicks
 * near a button can reach it.
 */
package com.samsung.android.rewards.ui.auth;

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
import com.samsung.android.rewards.common.SpayCommonUtils;
import com.samsung.android.rewards.authentication.controller.AuthenticationUtils;
import com.samsung.android.rewards.authentication.controller.IrisController;
import com.samsung.android.rewards.common.feature.RewardsFeature;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.util.RewardsUiUtils;

import java.util.Locale;

/**
 * Fields such as mPresenter, mPinButton, mShowing, mSuspended and mAuthProgressing are not
 * declared here and come from the superclass.
 */
public final class AuthenticationBottomView extends AbstractAuthenticationBottomView {
    private static final String TAG = "AuthenticationBottomView";

    private View mParentView;
    private View mBackgroundLayout;
    private View mIrisButton;
    private ImageView mIrisButtonIcon;
    private TextView mIrisButtonText;
    private ImageView mIntelligentButtonIcon;
    private TextView mPinButtonText;
    private ViewGroup mErrorLayout;
    private TextView mErrorTextView;
    private ViewGroup mAuthLayout;
    private ViewGroup mBtnLayout;
    /**
     * Result of the last presenter check for finger authentication; updateAuthLayout compares the
     * new value with it to detect a change.
     */
    private boolean mIsEnabledFingerInDisplay;
    private TextView mAuthGuideView;
    private AuthenticationProgressView mProgressView;
    private ViewGroup mBottomAllLayout;
    /**
     * Base height of the bottom container in pixels; updateBottomTransY adds the sensor offset to
     * it.
     */
    private int mBottomAllViewHeightOrg;
    /**
     * Stable bottom window inset in pixels, refreshed by bottomViewLayoutChange and subtracted in
     * the sensor gap calculation.
     */
    private int mBottomDefaultGap;
    /**
     * Offset last applied with saved set to true; a positive value tells updateAuthLayout there is
     * a lift to undo.
     */
    private int mTransY;
    /**
     * Only ever set to true here, so once a theme has been applied every later setTheme call
     * repaints the colors.
     */
    private boolean mIsThemeUpdated;
    /**
     * Set by startAuthentication and cleared by cancelAuthentication; while true, updateUI leaves
     * the guide text's enabled state alone.
     */
    private boolean mAuthStarted;
    /**
     * Ensures the button style is applied at least once even if the finger state never changes.
     */
    private boolean mIsInitializedLayout;
    private AlertDialog mDialog;
    private Theme mTheme;
    private AnimatorSet mFingerErrorAnimSet;
    /**
     * Lets the end callback of the error animation tell a cancel apart from a normal finish.
     */
    private boolean mFingerErrorAnimSetCanceled;
    /**
     * True only between an ACTION_DOWN inside the PIN button's expanded area and the following UP
     * or CANCEL.
     */
    private boolean mIsExpandIrisAreaPressed;
    private boolean mIsExpandPinAreaPressed;
    private boolean mIsSupportFingerInDisplay;
    /**
     * Never reassigned in this class, so the enable and disable methods below always take their
     * first branch.
     */
    private boolean mSupportUIDisable = true;
    private int mOrientation;
    private Locale mLocale;


    /**
     * All constructors chain into the four-argument one, which passes everything to the
     * superclass.
     */
    public AuthenticationBottomView(Context context) {
        this(context, null);
    }

    public AuthenticationBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuthenticationBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AuthenticationBottomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Dismisses a dialog that is still showing, so mDialog holds at most one live dialog, which
     * onConfigurationChanged checks before reporting an orientation change.
     */
    @Override
    void showIrisErrorDialog(int errorCode, String message) {
        LogUtil.d(TAG, "AlertDialog errorCase : " + IrisController.getInstance().getErrorCodeToString(errorCode));
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = mPresenter.getIrisErrorDialog(getContext(), errorCode, message);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        mDialog.show();
    }

    @Override
    void initiate(Context context) {
        // Inflates into this view with attachToRoot true, so the layout's children become children
        // of this view before they are looked up by id.
        LayoutInflater.from(context).inflate(R.layout.authentication_bottom_view, this, true);
        mParentView = this.findViewById(R.id.auth_bottom_whole_layout);
        mBackgroundLayout = this.findViewById(R.id.bottom_area_background_layout);
        mBottomAllLayout = (ViewGroup) this.findViewById(R.id.bottom_entire);
        mErrorLayout = (ViewGroup) this.findViewById(R.id.auth_err_layout);
        mErrorTextView = this.findViewById(R.id.err_text);
        mAuthLayout = (ViewGroup) this.findViewById(R.id.auth_layout);
        mBtnLayout = (ViewGroup) this.findViewById(R.id.auth_btn_layout);
        mIrisButton = this.findViewById(R.id.iris_btn);
        mIrisButtonIcon = this.findViewById(R.id.iris_img);
        mIrisButtonText = this.findViewById(R.id.iris_text);
        mIntelligentButtonIcon = this.findViewById(R.id.intelligent_img);
        mPinButton = this.findViewById(R.id.pin_btn);
        mPinButtonText = this.findViewById(R.id.pin_text);
        mAuthGuideView = this.findViewById(R.id.auth_guide_text);

        // The in-display flag is true only when the reported sensor position equals 2; otherwise
        // the layout offset logic in updateAuthLayout is skipped.
        mIsSupportFingerInDisplay = (AuthenticationUtils.getFingerSensorPosition() == 2);
        mBottomAllViewHeightOrg = getResources().getDimensionPixelSize(R.dimen.srs_bottom_auth_all_view_height);
        // The progress view is added last, so it is drawn above the inflated layout, and it starts
        // with the transparent theme.
        mProgressView = new AuthenticationProgressView(getContext(), Theme.TRANSPARENT);
        addView(mProgressView);

        // The primary locale is read from the locale list from API 24 on and from the older single
        // field before that; onConfigurationChanged compares against this value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mLocale = getResources().getConfiguration().getLocales().get(0);
        } else {
            mLocale = getResources().getConfiguration().locale;
        }

        // listeners
        if (mPinButtonListener == null) {
            // A listener already supplied through the superclass is kept; the default one updates
            // this view first and then tells the presenter.
            mPinButtonListener = view -> {
                onPinButtonClick();
                mPresenter.onPinButtonClick();
            };
        }
        if (mPinButton != null) {
            mPinButton.setOnClickListener(mPinButtonListener);
        }
        mIrisButton.setOnClickListener((View view) -> {
            onIrisButtonClick();
            mPresenter.onIrisButtonClick();
        });
        // The cast requires the context to be an Activity; any other context throws
        // ClassCastException here.
        mOrientation = RewardsUiUtils.getOrientation((Activity) context);
    }

    /**
     * Grows the container by transY and shifts its auth, error and progress content up by the same
     * amount. Example: base height 300 and transY 120 give height 420 with each child translated
     * by -120.
     */
    private void updateBottomTransY(int transY, boolean saved) {
        ViewGroup.LayoutParams params = mBottomAllLayout.getLayoutParams();
        if (saved) mTransY = transY;
        params.height = mBottomAllViewHeightOrg + transY;
        mBottomAllLayout.setLayoutParams(params);
        mAuthLayout.setTranslationY(-transY);
        mErrorLayout.setTranslationY(-transY);
        mProgressView.setTranslationY(-transY);
    }

    /**
     * Reapplies the button style only when the finger state changed or on the first call, then, on
     * devices with an in-display sensor, recomputes the offset when that state changed or
     * forceChanged is true.
     */
    private void updateAuthLayout(boolean forceChanged) {
        boolean settingChanged;
        if (mIsSupportFingerInDisplay) {
            boolean isEnabledFingerInDisplay = mIsEnabledFingerInDisplay;
            mIsEnabledFingerInDisplay = mPresenter.isFingerPossible() || mPresenter.isFingerOnly();
            settingChanged = (mIsEnabledFingerInDisplay != isEnabledFingerInDisplay) ||
                    !this.mIsInitializedLayout;
        } else {
            // without an in-display sensor the large button layout is applied once
            settingChanged = !this.mIsInitializedLayout;
        }
        if (settingChanged) {
            this.mIsInitializedLayout = true;
            // With finger available the buttons become small, underlined text links on a
            // transparent background; otherwise they become large buttons with a ripple background
            // and bold text.
            if (mIsEnabledFingerInDisplay) {
                ViewGroup.LayoutParams btnParams = mBtnLayout.getLayoutParams();
                btnParams.height = getResources().getDimensionPixelSize(R.dimen.srs_bottom_auth_text_btn_height);
                mBtnLayout.setLayoutParams(btnParams);

                mPinButton.setBackgroundColor(Color.TRANSPARENT);
                mPinButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.srs_bottom_auth_text_btn_size));
                mPinButtonText.setTypeface(Typeface.create("sec-roboto-medium", Typeface.NORMAL));
                mPinButtonText.setPaintFlags(mPinButtonText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                mIrisButton.setBackgroundColor(Color.TRANSPARENT);
                mIrisButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.srs_bottom_auth_text_btn_size));
                mIrisButtonText.setTypeface(Typeface.create("sec-roboto-medium", Typeface.NORMAL));
                mIrisButtonText.setPaintFlags(mIrisButtonText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            } else {
                ViewGroup.LayoutParams btnParams = mBtnLayout.getLayoutParams();
                btnParams.height = getResources().getDimensionPixelSize(R.dimen.srs_bottom_auth_large_btn_height);
                mBtnLayout.setLayoutParams(btnParams);

                mPinButton.setBackgroundResource(R.drawable.ripple_effect_auth_bottom_view_large_btn);
                mIrisButton.setBackgroundResource(R.drawable.ripple_effect_auth_bottom_view_large_btn);

                mPinButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.srs_bottom_auth_large_btn_text_size));
                mPinButtonText.setTypeface(Typeface.create("sec-roboto-condensed", Typeface.BOLD));
                // Clears only the underline bit and keeps the other paint flags, undoing what the
                // finger branch set.
                int originalFlags = mPinButtonText.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG);
                mPinButtonText.setPaintFlags(originalFlags);

                mIrisButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        getResources().getDimension(R.dimen.srs_bottom_auth_large_btn_text_size));
                mIrisButtonText.setTypeface(Typeface.create("sec-roboto-condensed", Typeface.BOLD));
                originalFlags = mIrisButtonText.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG);
                mIrisButtonText.setPaintFlags(originalFlags);
            }
        }

        // Devices without an in-display sensor never get a sensor offset.
        if (!mIsSupportFingerInDisplay) {
            return;
        }

        if (settingChanged || forceChanged) {
            if (mIsEnabledFingerInDisplay) {
                Rect bottomSensorArea = AuthenticationUtils.getFingerSensorAreaInDisplay();
                if (bottomSensorArea != null) {
                    int dispHeight = SpayCommonUtils.getRealScreenHeight(getContext());
                    int desiredGap = dispHeight - bottomSensorArea.top;
                    int margin = getResources()
                            .getDimensionPixelSize(R.dimen.srs_fingerprint_guide_dialog_margin_bottom);
                    // The panel is lifted only when the space below the sensor minus the inset is
                    // smaller than the panel plus its margin. Example: screen 2400, sensor top
                    // 2000 and bottom 2150, inset 100, base 300, margin 50 gives 150 < 350, so the
                    // lift is 400 - 100 = 300.
                    if ((dispHeight - bottomSensorArea.bottom - mBottomDefaultGap) < (mBottomAllViewHeightOrg + margin)) {
                        desiredGap = desiredGap - mBottomDefaultGap;
                    } else {
                        desiredGap = 0;
                    }

                    // A zero or negative gap makes no call, so any earlier lift stays in place.
                    if (desiredGap > 0) {
                        updateBottomTransY(desiredGap, true);
                    }
                }
            } else {
                // When finger is no longer offered, a previous lift is removed and 0 is stored.
                if (mTransY > 0) updateBottomTransY(0, true);
            }
        }
    }

    /**
     * Colors are repainted only after a real theme change has ever happened. WHITE paints the
     * background layer, TRANSPARENT clears both the parent and background layers, and any other
     * theme only changes text colors. The progress view gets the theme on every call.
     */
    public void setTheme(Theme theme) {
        if (mTheme != theme) {
            mTheme = theme;
            mIsThemeUpdated = true;
        }
        if (mIsThemeUpdated) {
            int colorTextId = R.color.srs_body_text;
            int transparent = Color.TRANSPARENT;
            int textColor = ContextCompat.getColor(getContext(), colorTextId);
            if (theme == Theme.WHITE) {
                int backgroundColorId = R.color.srs_bg_white;
                mBackgroundLayout.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColorId));
            } else if (theme == Theme.TRANSPARENT) {
                mParentView.setBackgroundColor(transparent);
                mBackgroundLayout.setBackgroundColor(transparent);
            }

            mErrorTextView.setTextColor(textColor);
            mAuthGuideView.setTextColor(textColor);
            mPinButtonText.setTextColor(textColor);
            mIrisButtonText.setTextColor(textColor);
            mProgressView.setProgressBarColor(textColor);
        }
        mProgressView.setTheme(theme);
    }

    @Override
    void setLayoutHeight() {
        ViewGroup.LayoutParams params = mParentView.getLayoutParams();
        if (mBottomViewType == 0) {
            params.height = SpayCommonUtils.getScreenHeight(getContext());
            mParentView.setLayoutParams(params);
        }

        // set semi-transparent background
        int colorId = R.color.text_color_black_opacity_65;
        int backgroundColor = ContextCompat.getColor(getContext(), colorId);
        mParentView.setBackgroundColor(backgroundColor);
    }

    @Override
    void updateUI() {
        // Cancelling a running error animation here sets its cancelled flag, so its end callback
        // does not call updateUI again.
        if (mFingerErrorAnimSet != null && mFingerErrorAnimSet.isRunning()) {
            mFingerErrorAnimSet.cancel();
        }
        // Nothing is refreshed while the panel is not showing or fully hidden with GONE; an
        // INVISIBLE hide from the progress overlay does not block this.
        if (!mShowing || mIsAllLayoutHidden) {
            LogUtil.d(TAG, "bottom view is not showing, skip update UI : " + mShowing + " / " + mIsAllLayoutHidden);
        } else {
            bottomViewLayoutChange();

            mAuthGuideView.setText(mPresenter.getAuthGuideText(getContext()));

            mErrorLayout.setVisibility(View.GONE);

            updateAuthButtons();

            // keep the current description state while authentication is running
            if (mSupportUIDisable && (!mShowing || !mAuthStarted)) {
                setDescriptionUIEnable(!mPresenter.isFingerPossible() && !mPresenter.isFingerOnly());
            }
            // The button row collapses when both buttons are hidden, so it takes up no empty
            // space.
            if (mPinButton.getVisibility() == View.GONE && mIrisButton.getVisibility() == View.GONE) {
                mBtnLayout.setVisibility(View.GONE);
            } else {
                mBtnLayout.setVisibility(View.VISIBLE);
            }
            mAuthLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks buttons in priority order: intelligent scan, then iris, then finger, with a PIN-only
     * fallback. In the fallback the PIN button is shown even without the presenter reporting PIN
     * as possible. The finger branch hides the iris button without changing its focusability.
     */
    private void updateAuthButtons() {
        mPinButtonText.setText(getPinButtonGuideText());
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
            // The iris icon replaces the intelligent icon only when the intelligent-scan feature
            // flag is on; otherwise the icons keep their current visibility.
            if (RewardsFeature.isEanbled("FEATURE_SUPPORT_INTELLIGENT_SCAN")) {
                // intelligent scan not possible, show the iris icon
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
        // Refuses to start while hidden, disabled or suspended. Once it passes, mAuthStarted
        // becomes true even if the presenter reports failure, in which case the guide text stays
        // as it was. mAuthProgressing is cleared on both paths.
        if (!mShowing || !isAuthEnabled() || mSuspended) {
            LogUtil.d(TAG, "startAuthentication failed. " + mShowing + "/" + isAuthEnabled() + "/" + mSuspended);
        } else {
            LogUtil.d(TAG, "startAuthentication");

            boolean isSuccess = mPresenter.startAuthentication();
            if (isSuccess) {
                setDescriptionUIEnable(true);
            }
            mAuthStarted = true;
        }
        mAuthProgressing = false;
    }

    @Override
    void cancelAuthentication() {
        LogUtil.d(TAG, "cancelAuthentication");
        // The progress overlay is dismissed only if an authentication step was in progress.
        if (mAuthProgressing) {
            showProgressDialog(false);
        }
        mPresenter.onCancelAuthentication();
        setDescriptionUIEnable(false);
        // mAuthStarted is still true during this refresh, so updateUI does not re-enable the guide
        // text that was just disabled; the flags are cleared only afterwards.
        updateUI();
        mAuthProgressing = false;
        mAuthStarted = false;
    }

    @Override
    void showProgressDialog(Activity activity, boolean show, boolean animate) {
        // Falls back to the stored activity; a finishing activity ends the call, while a null
        // activity does not.
        if (activity == null) activity = mActivity;
        if (activity != null && activity.isFinishing()) return;
        if (show && !mShowing) {
            LogUtil.d(TAG, "BottomView is not showing. skip show progress dialog.");
            return;
        }
        LogUtil.v(TAG, "showProgressDialog() called, activity = "
                + ((activity != null) ? activity.getClass().getSimpleName() : null)
                + ", dialog = " + mProgressView + ", show = " + show);
        // Showing hides the bottom layout as INVISIBLE, which keeps mIsAllLayoutHidden false.
        // Hiding restores the layout only when animate is true, so a caller passing false must
        // make it visible again itself.
        if (show && mProgressView != null) {
            if (mProgressView.isShowing()) {
                mProgressView.setVisibility(View.GONE);
            }
            setAllLayoutVisibility(View.INVISIBLE);
            mProgressView.setVisibility(View.VISIBLE);
        } else if (!show && mProgressView != null && mProgressView.isShowing()) {
            mProgressView.setVisibility(View.GONE);
            if (animate) setAllLayoutVisibility(View.VISIBLE);
        }
    }

    @Override
    void setAllLayoutVisibility(int visibility) {
        // Only GONE counts as hidden for updateUI; INVISIBLE and VISIBLE both clear the flag.
        mIsAllLayoutHidden = visibility == View.GONE;
        mBottomAllLayout.setVisibility(visibility);
    }

    public void updateProgressDialog(final String messageString) {
        mProgressView.setText(messageString);
    }

    public boolean isPinBtnVisible() {
        // Both visibility checks return false when the button was never bound, which keeps
        // onTouchEvent from touching a null view.
        return mPinButton != null && mPinButton.getVisibility() == VISIBLE;
    }

    public boolean isIrisBtnVisible() {
        return mIrisButton != null && mIrisButton.getVisibility() == VISIBLE;
    }

    @Override
    void showErrorTextWithAnim(String errorText) {
        // Null or empty text is ignored and leaves any running animation untouched.
        if (errorText == null || errorText.isEmpty()) {
            LogUtil.d(TAG, "Error text is null.");
            return;
        }

        // Cancelling the previous set runs its end callback right away, which hides the error
        // layout; the lines below show it again, so they must come after this cancel.
        if (mFingerErrorAnimSet != null) {
            mFingerErrorAnimSet.cancel();
        }

        AnimatorSet showWarningTextSet = new AnimatorSet();
        mFingerErrorAnimSet = new AnimatorSet();

        mAuthLayout.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.VISIBLE);
        // Alpha starts at 0 so the fade-in animator starts from invisible.
        mErrorLayout.setAlpha(0);

        mErrorTextView.setText(errorText);
        ObjectAnimator fadeInAnimation = getFadeInAnimator(mErrorLayout);
        ObjectAnimator fadeOutAnimation = getFadeOutAnimator(mErrorLayout);

        // The fade-out runs only after the fade-in, and the nested set is wrapped in
        // mFingerErrorAnimSet so one listener and one cancel handle both.
        showWarningTextSet.play(fadeInAnimation).before(fadeOutAnimation);
        mFingerErrorAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mErrorLayout.setVisibility(View.GONE);
                mErrorLayout.setAlpha(1);
                // After a normal finish the set is released and updateUI brings the auth layout
                // back; after a cancel only the flag is reset, because the canceller refreshes the
                // UI itself or starts a new animation.
                if (!mFingerErrorAnimSetCanceled) {
                    mFingerErrorAnimSet = null;
                    updateUI();
                } else {
                    mFingerErrorAnimSetCanceled = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                mFingerErrorAnimSetCanceled = true;
            }
        });
        mFingerErrorAnimSet.play(showWarningTextSet);
        mFingerErrorAnimSet.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed, even while hidden or semi-transparent, so views behind the
        // panel never get it; pending presses are cleared in that state.
        if (getVisibility() != VISIBLE || getAlpha() != 1f) {
            mIsExpandPinAreaPressed = false;
            mIsExpandIrisAreaPressed = false;
            return true;
        }
        boolean pinVisibility = isPinBtnVisible();
        boolean irisVisibility = isIrisBtnVisible();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // ACTION_DOWN only records which expanded areas were hit; a click is fired on
                // ACTION_UP, and only if that UP is inside the same area.
                if (pinVisibility) {
                    mIsExpandPinAreaPressed = isTouchInViewExpandArea(event, mPinButton);
                }
                if (irisVisibility) {
                    mIsExpandIrisAreaPressed = isTouchInViewExpandArea(event, mIrisButton);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mIsExpandPinAreaPressed = false;
                mIsExpandIrisAreaPressed = false;
                break;
            case MotionEvent.ACTION_UP:
                // A pressed PIN area takes precedence: if it was pressed the iris check is
                // skipped, even when the finger lifts outside the PIN area.
                if (pinVisibility && mIsExpandPinAreaPressed) {
                    if (isTouchInViewExpandArea(event, mPinButton)) {
                        LogUtil.d(TAG, "Pin btn expand area is clicked");
                        mPinButton.callOnClick();
                    }
                } else if (irisVisibility && mIsExpandIrisAreaPressed && isTouchInViewExpandArea(event, mIrisButton)) {
                    LogUtil.d(TAG, "Iris btn expand area is clicked");
                    mIrisButton.callOnClick();
                }
                mIsExpandPinAreaPressed = false;
                mIsExpandIrisAreaPressed = false;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = newConfig.getLocales().get(0);
        } else {
            locale = newConfig.locale;
        }
        // A locale change sets the iris label to a fixed text, but only when the label is visible.
        if (mLocale != null && !mLocale.equals(locale)) {
            mLocale = locale;
            if (mIrisButtonText != null && mIrisButtonText.getVisibility() == View.VISIBLE) {
                LogUtil.d(TAG, "Change Locale - update bottom view's static text");
                mIrisButtonText.setText("Iris");
            }
        }
        int orientation = newConfig.orientation;
        // Orientation changes are not reported while the iris error dialog is showing, and the
        // stored orientation is updated anyway, so that change is never reported later.
        if (mOrientation != orientation && (mDialog == null || !mDialog.isShowing())) {
            mPresenter.orientationChanged();
        }
        mOrientation = orientation;
    }

    @Override
    protected void onDetachedFromWindow() {
        LogUtil.d(TAG, "onDetachedFromWindow()");
        // Authentication is cancelled and the overlay hidden before the presenter is told and
        // before the superclass detaches.
        cancelAuthentication();
        if (mProgressView != null && mProgressView.isShowing()) {
            mProgressView.setVisibility(View.GONE);
        }
        mPresenter.onViewDetached();
        super.onDetachedFromWindow();
    }

    @Override
    void setIrisUIEnable(boolean isEnable) {
        LogUtil.d(TAG, "setIrisUIEnable : " + isEnable);
        // The iris button is enabled or disabled only when UI disabling is supported.
        if (mSupportUIDisable) {
            mIrisButton.setEnabled(isEnable);
        }
    }

    @Override
    void setDescriptionUIEnable(boolean isEnable) {
        LogUtil.d(TAG, "setDescriptionUIEnable : " + isEnable);
        if (mSupportUIDisable) {
            // Acts only on a real change, so repeated calls do not restart the fade. Enabling
            // fades to full opacity over 100 ms; disabling cancels any fade and jumps straight to
            // 0.2 alpha.
            if (mAuthGuideView != null && mAuthGuideView.isEnabled() != isEnable) {
                mAuthGuideView.setEnabled(isEnable);
                if (isEnable) {
                    mAuthGuideView.animate().cancel();
                    mAuthGuideView.animate().alpha(1.0f).setDuration(100).start();
                } else {
                    mAuthGuideView.animate().cancel();
                    mAuthGuideView.setAlpha(0.2f);
                }
            }
        }
    }

    @Override
    void setPinUIEnable(boolean isEnable) {
        LogUtil.d(TAG, "setPinUIEnable : " + isEnable);
        // With UI disabling supported, this only enables or disables the PIN button.
        if (mSupportUIDisable) {
            mPinButton.setEnabled(isEnable);
        } else {
            boolean isPinPossible = (AuthenticationUtils.getPossibleAuthState() & 1) != 0;
            if (isEnable && !isPinPossible) {
                Bundle bundle = new Bundle();
                mPresenter.notifyAuthProgressEvent(30001, bundle);
            }
        }
    }

    @Override
    void bottomViewLayoutChange() {
        // The stable bottom inset is read from API 23 on when root insets exist, otherwise 0 is
        // used. A changed inset forces the sensor offset to be recomputed; otherwise only a finger
        // state change does.
        int bottomInset = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getRootWindowInsets() != null) {
            bottomInset = getRootWindowInsets().getStableInsetBottom();
        }
        if (mBottomDefaultGap != bottomInset) {
            mBottomDefaultGap = bottomInset;
            LogUtil.d(TAG, "bottom margin change : " + mBottomDefaultGap);
            updateAuthLayout(true);
        } else {
            updateAuthLayout(false);
        }
    }

}
