/*
 * Bottom authentication panel base that tracks its own show and dismiss state and leaves layout,
 * PIN and iris UI, and the actual authentication calls to subclasses through abstract hooks. The
 * constructor runs the subclass initiate hook and then creates an AuthenticationBottomPresenter,
 * which receives the listener and the button-click events. show() checks the enabled and
 * in-progress flags, makes the view visible, refreshes the UI and starts authentication. dismiss
 * hides the panel with no animation, a flick down or a fade, and in every case cancels
 * authentication. The public setVisibility is rerouted to the enabled flag, so real visibility
 * changes go through super.setVisibility.
 */
package com.samsung.android.rewards.authentication.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.utils.RewardsSALoggerKt;

public abstract class AbstractAuthenticationBottomView extends FrameLayout {
    /**
     * Gates show(): while false, show() dismisses a showing panel and returns.
     */
    boolean mEnabled = true;
    /**
     * Starts true; show() sets it, dismiss(boolean) clears it, and in FADE mode setAlpha only acts
     * while it is true.
     */
    boolean mShowing = true;
    /**
     * Read by show(), which returns early while it is true; nothing in this class sets it.
     */
    boolean mAuthProgressing;
    int mBottomViewType = 0;
    /**
     * Set by showIfHasFocused when the window lacks focus, so onWindowFocusChanged retries show()
     * once focus returns.
     */
    boolean mSuspended;
    /**
     * When true, show() restores every layout to VISIBLE before sizing.
     */
    boolean mIsAllLayoutHidden;

    AnimationType mAnimationType = AnimationType.FLICK;
    Activity mActivity;

    AuthenticationBottomViewInterface mPresenter;
    View.OnClickListener mPinButtonListener;
    View mPinButton;


    abstract void initiate(Context context);
    abstract void setLayoutHeight();
    abstract void setPinUIEnable(boolean enable);
    abstract void setIrisUIEnable(boolean enable);
    abstract void setDescriptionUIEnable(boolean enable);
    abstract void setAllLayoutVisibility(int visibility);
    abstract void startAuthentication();
    abstract void cancelAuthentication();
    abstract void updateUI();
    abstract void bottomViewLayoutChange();
    abstract void showProgressDialog(Activity activity, boolean show, boolean cancelbale);
    abstract void showErrorTextWithAnim(String text);
    abstract void showIrisErrorDialog(int errorId, String detailText);

    public AbstractAuthenticationBottomView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // mActivity stays null when the context is not an Activity, and that null is what the
        // progress-dialog calls then receive.
        if (getContext() instanceof Activity)
            mActivity = (Activity) context;

        // initiate runs inside this constructor, before the subclass's own field initializers and
        // before mPresenter exists, so it must not use the presenter.
        initiate(context);

        mPresenter = new AuthenticationBottomPresenter(AbstractAuthenticationBottomView.this);
    }

    public boolean isAuthEnabled() {
        return mEnabled;
    }

    public void setAuthenticationListener(AuthenticationListener authListener) {
        mPresenter.setAuthenticationListener(authListener);
    }

    public void dismiss() {
        // Index 1 of a fresh stack trace is the method that called dismiss(), so the log names the
        // caller's class.
        LogUtil.d("AuthenticationBottomView", "dismiss() " + new Exception("dismiss").getStackTrace()[1].getClassName());
        dismiss(true);
    }

    public void setAuthEnable(boolean enable) {
        LogUtil.d("AuthenticationBottomView", "setAuthEnable=" + enable + " mShowing=" + mShowing + " mEnabled=" + mEnabled);
        if (mEnabled != enable) {
            mEnabled = enable;

            // Disabling a showing panel hides it at once without animation; enabling does not show
            // it, a later show() is still needed.
            if (!enable && mShowing)
                dismiss(false);
        }
    }

    void dismiss(boolean animation) {
        if (!mShowing) {
            LogUtil.d("AuthenticationBottomView", "already bottom view is dismissed. skip dismiss");
        } else
            mShowing = false;

        // Runs after mShowing is updated, so the subclass sees the hidden state.
        setLayoutHeight();

        if (!animation) {
            showProgressDialog(mActivity, false, false);
            super.setVisibility(GONE);
        } else {
            switch (mAnimationType) {
                case NONE:
                    // With NONE the setAlpha override passes straight to the superclass, so the
                    // panel turns transparent and GONE immediately.
                    setAlpha(0);
                    showProgressDialog(mActivity, false, false);
                    super.setVisibility(GONE);
                    break;
                case FLICK: {
                    // Cancelling first stops any running slide or fade so the new one starts from
                    // the current state.
                    animate().cancel();
                    // Slides down by its full measured height over 150 ms; visibility is not
                    // changed here, only the position.
                    animate().translationY(getMeasuredHeight()).setDuration(150).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            showProgressDialog(mActivity, false, false);
                        }
                    }).start();
                    break;
                }
                case FADE: {
                    animate().cancel();
                    animate().alpha(0).setDuration(100).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            showProgressDialog(mActivity, false, false);
                            AbstractAuthenticationBottomView.super.setVisibility(GONE);
                        }
                    }).start();

                    break;
                }
            }
        }

        // Runs immediately, not after the animation, so authentication stops while the panel is
        // still animating out.
        cancelAuthentication();
    }

    @Override
    public void setVisibility(int visibility) {
        // Callers cannot hide or show the view this way: VISIBLE enables authentication and any
        // other value disables it, dismissing a showing panel.
        setAuthEnable(visibility == VISIBLE);
    }

    public void setBottomViewType(int bottomViewType) {
        // Only a changed type takes focus in touch mode; repeating the current type does nothing.
        if (mBottomViewType != bottomViewType) {
            mBottomViewType = bottomViewType;
            setFocusableInTouchMode(true);
            requestFocus();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // Resumes a show() that showIfHasFocused held back because the window had no focus.
        if (hasWindowFocus && mSuspended) {
            LogUtil.d("AuthenticationBottomView", "onWindowFocusChanged View is suspended. show().");
            showIfHasFocused();
        }
    }


    public enum Theme {
        WHITE,
        TRANSPARENT
    }

    public enum AnimationType {
        NONE,
        FLICK,
        FADE
    }

    public void setAnimationType(AnimationType animationType) {
        mAnimationType = animationType;
    }

    public boolean isShowing() {
        return mShowing;
    }

    public boolean isAuthProgressing() {
        return mAuthProgressing;
    }

    public void show() {
        LogUtil.d("AuthenticationBottomView", "show() " + new Exception("show").getStackTrace()[1].getClassName());
        if (!isAuthEnabled()) {
            LogUtil.d("AuthenticationBottomView", "Authentication view is disabled.");
            if (isShowing()) {
                dismiss();
            }
            return;
        }

        if (isAuthProgressing()) {
            LogUtil.d("AuthenticationBottomView", "show() auth progressing.. return.");
            return;
        }

        // The super call makes the view really visible; the overridden call after it only reaches
        // setAuthEnable(true), which changes nothing since mEnabled is already true here.
        super.setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);
        mShowing = true;

        if (mIsAllLayoutHidden)
            setAllLayoutVisibility(VISIBLE);

        setLayoutHeight();

        // Both controls are re-enabled before updateUI and startAuthentication, so each show
        // begins with PIN and iris usable.
        setIrisUIEnable(true);
        setPinUIEnable(true);
        updateUI();

        startAuthentication();
    }

    @Override
    protected void onAttachedToWindow() {
        LogUtil.d("AuthenticationBottomView", "onAttachedToWindow()");
        super.onAttachedToWindow();

        bottomViewLayoutChange();
    }

    public void showProgressDialog(boolean show) {
        // These short overloads make the dialog cancelable; the dismiss paths pass false instead.
        showProgressDialog(mActivity, show, true);
    }

    public void showProgressDialog(Activity activity, boolean show) {
        showProgressDialog(activity, show, true);
    }

    // True when the touch lies in the area of the view's size directly below it.
    boolean isTouchInViewExpandArea(MotionEvent event, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        // Example: for a view at screen y 1000 with height 200, rawY above 1200 up to 1400 counts,
        // and rawX must lie between the view's left and right edges inclusive.
        return event.getRawX() >= location[0] && event.getRawX() <= location[0] + view.getWidth() &&
                event.getRawY() > location[1] + view.getHeight() && event.getRawY() <= location[1] + view.getHeight() * 2;
    }

    @Override
    public void setAlpha(float alpha) {
        // In FADE mode alpha doubles as an authentication switch: while showing, exactly 1 starts
        // authentication and any other value cancels it; while not showing the call is ignored and
        // alpha stays as it was.
        if (mAnimationType == AnimationType.FADE) {
            if (mShowing) {
                super.setAlpha(alpha);

                if (alpha == 1)
                    startAuthentication();
                else
                    cancelAuthentication();
            }
        } else
            super.setAlpha(alpha);
    }

    void onPinButtonClick() {
        LogUtil.d("AuthenticationBottomView", "AuthOp - PIN Click.");
        // The presenter hears of the PIN event before the current authentication is cancelled and
        // PIN authentication is started with 201.
        mPresenter.notifyAuthProgressEvent(30000, new Bundle());

        cancelAuthentication();
        RewardsSALoggerKt.sendAnalyticsCommonEventLog("RWC003", -1L, 0);
        mPresenter.startPinAuthentication(200 + 1);
    }

    void onIrisButtonClick() {
        LogUtil.d("AuthenticationBottomView", "AuthOp - IRIS Click.");
        // Unlike the PIN path, this only notifies the presenter and cancels; no new authentication
        // starts here.
        mPresenter.notifyAuthProgressEvent(102, new Bundle());

        cancelAuthentication();
    }

    ObjectAnimator getFadeInAnimator(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("alpha", 0, 1));
        // Returned unstarted with a 300 ms duration; the caller starts it.
        animator.setDuration(300);

        return animator;
    }

    ObjectAnimator getFadeOutAnimator(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("alpha", 1, 0));
        animator.setDuration(300);

        return animator;
    }

    void showIfHasFocused() {
        LogUtil.d("AuthenticationBottomView", "showIfHasFocused()");
        // Without window focus mSuspended becomes true and show() is deferred; when focus returns,
        // onWindowFocusChanged calls back here, which clears the flag and shows.
        mSuspended = !hasWindowFocus();

        if (hasWindowFocus()) {
            show();
        }
    }

}
