/*
 * Base view for an authentication panel at the bottom of the screen that tracks whether it is
 * enabled, showing and suspended, and leaves the actual authentication UI to subclasses through
 * abstract hooks. show() checks the enabled and in-progress flags, makes the view visible, then
 * calls the layout and UI hooks and finally startAuthentication. Dismissal hides the view with no
 * animation, a downward slide or a fade, and in every path ends by cancelling authentication. The
 * overridden setVisibility does not change visibility itself but toggles the enabled flag, so
 * internal code calls super.setVisibility to really show or hide. Clicks report to an
 * AuthenticationBottomPresenter created in the constructor.
 */
package com.samsung.android.rewards.ui.auth;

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

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;

public abstract class AbstractAuthenticationBottomView extends FrameLayout {
    Activity mActivity;
    /**
     * Chooses how an animated dismiss runs, and also changes how setAlpha behaves.
     */
    AnimationType mAnimationType = AnimationType.FLICK;
    int mBottomViewType = 0;
    boolean mAuthProgressing;
    boolean mEnabled = true;
    boolean mIsAllLayoutHidden;
    View mPinButton;
    OnClickListener mPinButtonListener;
    AuthenticationBottomViewInterface mPresenter;
    /**
     * Starts true, so the panel counts as showing before show() is ever called.
     */
    boolean mShowing = true;
    /**
     * Set when a show had to wait for window focus; onWindowFocusChanged then retries.
     */
    boolean mSuspended;

    public enum AnimationType {
        NONE,
        FLICK,
        FADE
    }

    public enum Theme {
        WHITE,
        TRANSPARENT
    }

    abstract void bottomViewLayoutChange();

    abstract void cancelAuthentication();

    abstract void initiate(Context context);

    abstract void setAllLayoutVisibility(int visibility);

    abstract void setDescriptionUIEnable(boolean enable);

    abstract void setIrisUIEnable(boolean enable);

    abstract void setLayoutHeight();

    abstract void setPinUIEnable(boolean enable);

    abstract void showErrorTextWithAnim(String errorText);

    abstract void showIrisErrorDialog(int errorCode, String message);

    abstract void showProgressDialog(Activity activity, boolean showProgress,
                                     boolean exiting);

    abstract void startAuthentication();

    abstract void updateUI();

    public AbstractAuthenticationBottomView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        if (getContext() instanceof Activity) {
            this.mActivity = (Activity) context;
        }
        // initiate runs from this super constructor, before any subclass field initializers or
        // constructor body and before mPresenter below exists, so it must not rely on either.
        initiate(context);
        this.mPresenter = new AuthenticationBottomPresenter(this);
    }

    public boolean isAuthEnabled() {
        return this.mEnabled;
    }

    public void setAuthenticationListener(AuthenticationListener authenticationListener) {
        this.mPresenter.setAuthenticationListener(authenticationListener);
    }

    public void dismiss() {
        // Index 1 of the stack trace is the caller of this method, logged by class name.
        StackTraceElement[] stackTrace = new Exception("dismiss").getStackTrace();
        LogUtil.d("AuthenticationBottomView",
                "dismiss() " + stackTrace[1].getClassName());
        dismiss(true);
    }

    public void setAuthEnable(boolean enable) {
        LogUtil.d("AuthenticationBottomView",
                "setAuthEnable=" + enable + " mShowing=" + this.mShowing + " mEnabled=" + this.mEnabled);
        // Only a change acts: disabling while showing hides the view at once without animation,
        // and enabling does not show it.
        if (this.mEnabled != enable) {
            this.mEnabled = enable;
            if (!enable && this.mShowing) {
                dismiss(false);
            }
        }
    }

    /**
     * withAnimation selects an animated dismiss. If the view is already dismissed, only the mShowing update is
     * skipped. The layout, hide and cancel steps still run.
     */
    void dismiss(boolean withAnimation) {
        if (!this.mShowing) {
            LogUtil.d("AuthenticationBottomView", "already bottom view is dismissed. skip dismiss");
        } else {
            this.mShowing = false;
        }
        setLayoutHeight();
        if (!withAnimation) {
            // Hides the progress dialog and sets GONE through super, since this class's
            // setVisibility only toggles the enabled flag.
            showProgressDialog(this.mActivity, false, false);
            super.setVisibility(View.GONE);
        } else {
            switch (this.mAnimationType) {
                case NONE:
                    // In NONE mode, setAlpha goes straight to the superclass.
                    setAlpha(0.0f);
                    showProgressDialog(this.mActivity, false, false);
                    super.setVisibility(View.GONE);
                    break;
                case FLICK:
                    // Stops any animation still running on this view before the new one starts.
                    animate().cancel();
                    // Slides the view down by its own measured height over 150 ms; the view is
                    // only moved here, never set to GONE.
                    animate().translationY(getMeasuredHeight()).setDuration(150).setListener(new AnimatorListenerAdapter() {
                        public void onAnimationEnd(Animator animator) {
                            AbstractAuthenticationBottomView.this.showProgressDialog(AbstractAuthenticationBottomView.this.mActivity, false, false);
                        }
                    }).start();
                    break;
                case FADE:
                    animate().cancel();
                    // Fades to transparent over 100 ms, then hides the progress dialog and sets
                    // GONE.
                    animate().alpha(0.0f).setDuration(100).setListener(new AnimatorListenerAdapter() {
                        public void onAnimationEnd(Animator animator) {
                            AbstractAuthenticationBottomView.this.showProgressDialog(AbstractAuthenticationBottomView.this.mActivity, false, false);
                            AbstractAuthenticationBottomView.super.setVisibility(View.GONE);
                        }
                    }).start();
                    break;
                default:
                    break;
            }
        }
        // Authentication is cancelled at once, before any animation finishes.
        cancelAuthentication();
    }

    public void setVisibility(int visibility) {
        // VISIBLE maps to enabled and any other value to disabled; for example
        // setVisibility(INVISIBLE) while showing leads to dismiss(false) and GONE.
        setAuthEnable(visibility == View.VISIBLE);
    }

    public void setAnimationType(AnimationType animationType) {
        this.mAnimationType = animationType;
    }

    public void setBottomViewType(int bottomViewType) {
        if (this.mBottomViewType != bottomViewType) {
            this.mBottomViewType = bottomViewType;
            // A changed type makes the view focusable in touch mode and takes focus, while setting
            // the same type does nothing.
            setFocusableInTouchMode(true);
            requestFocus();
        }
    }

    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Only a view left suspended by showIfHasFocused is shown again when focus returns.
        if (hasWindowFocus && this.mSuspended) {
            LogUtil.d("AuthenticationBottomView", "onWindowFocusChanged View is suspended. show().");
            showIfHasFocused();
        }
    }

    public boolean isShowing() {
        return this.mShowing;
    }

    public boolean isAuthProgressing() {
        return this.mAuthProgressing;
    }

    /**
     * Both public overloads pass exiting as true, while the dismiss paths pass false.
     */
    public void showProgressDialog(boolean showProgress) {
        showProgressDialog(this.mActivity, showProgress, true);
    }

    public void showProgressDialog(Activity activity, boolean showProgress) {
        showProgressDialog(activity, showProgress, true);
    }

    public void show() {
        StackTraceElement[] stackTrace = new Exception("show").getStackTrace();
        LogUtil.d("AuthenticationBottomView",
                "show() " + stackTrace[1].getClassName());
        // A disabled panel is never shown; if it still counts as showing, it is dismissed with
        // animation.
        if (!isAuthEnabled()) {
            LogUtil.d("AuthenticationBottomView", "Authentication view is disabled.");
            if (isShowing()) {
                dismiss();
                return;
            }
            return;
        }
        if (isAuthProgressing()) {
            LogUtil.d("AuthenticationBottomView", "show() auth progressing.. return.");
            return;
        }
        // super.setVisibility really shows the view, and the overridden setVisibility that follows
        // only calls setAuthEnable(true), which changes nothing here because the enabled check
        // above already passed.
        super.setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);
        this.mShowing = true;
        if (this.mIsAllLayoutHidden) {
            setAllLayoutVisibility(View.VISIBLE);
        }
        // The hooks run in this order, and startAuthentication comes only after the layout height
        // and UI hooks.
        setLayoutHeight();
        setIrisUIEnable(true);
        setPinUIEnable(true);
        updateUI();
        startAuthentication();
    }

    protected void onAttachedToWindow() {
        LogUtil.d("AuthenticationBottomView", "onAttachedToWindow()");
        super.onAttachedToWindow();
        // Lets the subclass adjust its layout each time the view is attached.
        bottomViewLayoutChange();
    }

    // True when the touch lies in the band of the view's height directly below the view.
    boolean isTouchInViewExpandArea(MotionEvent motionEvent,
                                    View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Example: for a view at screen y 100 with height 50, raw y must be above 150 and at most
        // 200, and raw x must lie between the view's left and right edges inclusive.
        return motionEvent.getRawX() >= ((float) location[0]) && motionEvent.getRawX() <= ((float) (location[0] + view.getWidth())) && motionEvent.getRawY() > ((float) (location[1] + view.getHeight())) && motionEvent.getRawY() <= ((float) (location[1] + (view.getHeight() * 2)));
    }

    public void setAlpha(float alpha) {
        // In FADE mode alpha is applied only while showing, and the value decides authentication:
        // exactly 1.0 starts it and any other value cancels it. So a fade from 0 to 1 through this
        // method cancels on each middle frame and starts on the last.
        if (this.mAnimationType == AnimationType.FADE) {
            if (this.mShowing) {
                super.setAlpha(alpha);
                if (alpha == 1.0f) {
                    startAuthentication();
                } else {
                    cancelAuthentication();
                }
            }
        } else {
            super.setAlpha(alpha);
        }
    }

    ObjectAnimator getFadeInAnimator(View view) {
        // Returned unstarted; it takes the given view's alpha from 0 to 1 over 300 ms.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("alpha", new float[]{0.0f, 1.0f})});
        animator.setDuration(300);
        return animator;
    }

    ObjectAnimator getFadeOutAnimator(View view) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("alpha", new float[]{1.0f, 0.0f})});
        animator.setDuration(300);
        return animator;
    }

    String getPinButtonGuideText() {
        return getResources().getString(R.string.srs_auth_bottom_view_pin_button_text);
    }

    void onPinButtonClick() {
        LogUtil.d("AuthenticationBottomView", "AuthOp - PIN Click.");
        // The progress event is sent and the current authentication cancelled before PIN
        // authentication starts.
        this.mPresenter.notifyAuthProgressEvent(30000, new Bundle());
        cancelAuthentication();
        RewardsSALoggingUtils.sendAnalyticsCommonEventLog("RWC003", -1, 0);
        this.mPresenter.startPinAuthentication(201);
    }

    void onIrisButtonClick() {
        LogUtil.d("AuthenticationBottomView", "AuthOp - IRIS Click.");
        // Sends the progress event and cancels the current authentication, and starts nothing else
        // here.
        this.mPresenter.notifyAuthProgressEvent(102, new Bundle());
        cancelAuthentication();
    }

    void showIfHasFocused() {
        LogUtil.d("AuthenticationBottomView", "showIfHasFocused()");
        // Records whether the show has to wait for focus; when focus returns, onWindowFocusChanged
        // calls back here, which clears the flag and shows.
        this.mSuspended = !hasWindowFocus();
        if (hasWindowFocus()) {
            show();
        }
    }
}
