/*
 * Shows a full-screen overlay for iris authentication, added directly through the WindowManager on
 * top of the hosting activity. The constructor inflates the layout, sizes the preview to the
 * controller's minimum iris view size, mirrors the layout in reverse landscape and hides the
 * status bar strip when the activity is full screen. show() attaches the overlay and slides it
 * down while the preview fades in, and dismiss() removes it after a 300 ms delay. The cancel
 * button and the back key report to an EventListener together with its request id, so setListener
 * must be called before the user can press them.
 */
package com.samsung.android.rewards.common.auth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.Size;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.ui.interpolator.InterpolatorPack;
import com.samsung.android.rewards.common.util.RewardsSALoggingUtils;
import com.samsung.android.rewards.common.util.RewardsUiUtils;

/**
 * Used as the root view of the overlay window, so it receives the cancel button clicks and the key
 * events that reach that window.
 */
public class IrisTopView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = IrisTopView.class.getSimpleName();

    private WindowManager mWindowManager;
    private Activity mActivity;
    private Context mContext;
    private View mParentView;
    private View mMainView;
    private TextView mCancelButton;
    private View mIrisTopArea;
    private View mIrisBottomArea;
    private View mPreview;
    private View mStatusBar;

    private TextView mGuideText;

    /**
     * Set by cancel() and cleared by show().
     */
    private boolean mIsFinishing;
    /**
     * Tracks whether the overlay is logically shown: true once addView succeeds and false as soon
     * as dismiss() runs, even though the view stays attached until the delayed removal fires.
     */
    private boolean mIsShowing;

    private EventListener mListener;

    /**
     * Non-null only while a delayed removal is pending, which lets show() cancel it and detach the
     * old view at once.
     */
    private Handler mRemoveHandler;

    public IrisTopView(Context context) {
        super(context);
        LogUtil.d(TAG, "IrisTopView is created.");
        if (getContext() instanceof Activity) {
            mActivity = (Activity) context;
        }

        mContext = context;

        initView();
    }

    private void initView() {
        LogUtil.d(TAG, "Iris initView() is called.");

        // The window manager comes from the given context, and it is used for both adding and
        // removing the overlay.
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated into this view itself, so mParentView is this instance and is the
        // view added to the window manager.
        mParentView = inflater.inflate(R.layout.iris_top_view, this, true);

        mMainView = mParentView.findViewById(R.id.view_area_of_iris);

        mIrisTopArea = mParentView.findViewById(R.id.top_area_of_iris);
        mIrisBottomArea = mParentView.findViewById(R.id.bottom_area_of_iris);
        mPreview = mParentView.findViewById(R.id.preview);
        mStatusBar = mParentView.findViewById(R.id.status_bar_area);

        mGuideText = (TextView) mParentView.findViewById(R.id.iris_auth_guide_text);

        mCancelButton = (TextView) mIrisBottomArea.findViewById(R.id.iris_auth_cancel);

        setClickEvent();
        setPreviewArea();

        setFullScreen();

        // The top and bottom areas are swapped only for a horizontal layout in reverse landscape,
        // so the controls mirror the rotated screen.
        if (getOrientation() == ORIENTATION_HORIZONTAL
                && RewardsUiUtils.getOrientation(mActivity) == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            setTopAndBottomPositionLandscapeReverse();
        }
    }

    private void setPreviewArea() {
        // Fixes the preview to the size reported by the controller, overriding whatever size the
        // layout declares.
        Size size = IrisController.getInstance().getIrisMinimumViewSize();
        ViewGroup.LayoutParams params = mPreview.getLayoutParams();
        params.width = size.getWidth();
        params.height = size.getHeight();
        mPreview.setLayoutParams(params);
    }

    private void setClickEvent() {
        LogUtil.d(TAG, "Iris setClickEvent() is called.");
        mCancelButton.setOnClickListener(this);
    }

    private void setFullScreen() {
        if (mActivity != null && mActivity.getWindow() != null) {
            // A full-screen activity has no visible status bar, so the strip that reserves its
            // space is hidden.
            final int FLAG_FULL_SCREEN = 1024;
            if ((mActivity.getWindow().getAttributes().flags & FLAG_FULL_SCREEN) == FLAG_FULL_SCREEN) {
                mStatusBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * In reverse landscape the top area moves to the parent's end, and the bottom area is placed
     * just before it instead of after it, which mirrors the default arrangement.
     */
    private void setTopAndBottomPositionLandscapeReverse() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIrisTopArea.getLayoutParams();
        params.removeRule(RelativeLayout.ALIGN_PARENT_START);
        params.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
        mIrisTopArea.setLayoutParams(params);

        RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) mIrisBottomArea.getLayoutParams();
        bottomParams.removeRule(RelativeLayout.END_OF);
        bottomParams.addRule(RelativeLayout.START_OF, R.id.top_area_of_iris);
        mIrisBottomArea.setLayoutParams(bottomParams);
        mMainView.invalidate();
    }

    public void setGuideText(String guideText) {
        if (mGuideText != null) {
            mGuideText.setText(guideText);
        }
    }

    public void setGuideText(int stringResId) {
        if (mGuideText != null) {
            mGuideText.setText(stringResId);
        }
    }

    public View getPreview() {
        return mPreview;
    }

    /**
     * Starts with the preview fully transparent so that the fade-in begins from invisible.
     */
    private void showPreview() {
        LogUtil.d(TAG, "Iris showPreview() is called.");
        IrisController.getInstance().setIrisPreviewVisible(true);

        mParentView.setVisibility(View.VISIBLE);
        mPreview.setVisibility(View.VISIBLE);
        mIrisBottomArea.setVisibility(View.VISIBLE);
        mPreview.setAlpha(0.0f);

        // The main view's height is only known after layout, so the slide-in starts from a
        // one-shot layout listener. The listener removes itself first, so later layout passes
        // cannot restart the animation.
        mMainView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                    int oldRight, int oldBottom) {
                LogUtil.d(TAG,  "mMainView " + mMainView.getWidth());
                v.removeOnLayoutChangeListener(this);

                // Moves the main view up by its own height so it starts just above the window; for
                // example, a 600 px tall view starts at -600 and slides to 0.
                mMainView.setTranslationY(-mMainView.getMeasuredHeight());
                startShowAnimation();
            }
        });

        RewardsSALoggingUtils.sendAnalyticsCommonEventLog("RWC007", -1L, 0);
    }

    private void startShowAnimation() {
        LogUtil.d(TAG, "startShowAnimation()");

        // Clears any earlier animation on both views before starting the 400 ms slide and fade.
        mMainView.clearAnimation();
        mPreview.clearAnimation();

        mMainView.animate()
                .translationY(0)
                .setDuration(400)
                .setListener(null)
                .setInterpolator(InterpolatorPack.SINE_OUT_80)
                .start();

        mPreview.animate()
                .alpha(1.f)
                .setDuration(400)
                .setInterpolator(InterpolatorPack.SINE_OUT_80)
                .start();
    }

    public void show() {
        LogUtil.d(TAG, "Iris show() is called.");

        // A second show() while the overlay is shown does nothing.
        if (isShowing()) {
            LogUtil.d(TAG, "Iris is already showing.");
            return;
        }

        // A dismiss() less than 300 ms earlier leaves the old view attached with a removal
        // pending. That removal is cancelled and the view is detached at once, so it can be added
        // again without waiting.
        if (mRemoveHandler != null) {
            mRemoveHandler.removeCallbacksAndMessages(null);
            mRemoveHandler = null;
            try {
                mWindowManager.removeViewImmediate(mParentView);
            } catch (Exception e) {
                LogUtil.w(TAG, "removeView " + e, e);
            }
        }

        attachView();

        mIsFinishing = false;
    }

    public void dismiss() {
        LogUtil.d(TAG, "Iris dismiss() is called.");
        if (!isShowing()) {
            LogUtil.d(TAG, "Iris is not showing.");
            return;
        }

        removeView();
        mIsShowing = false;
    }

    protected void cancel() {
        LogUtil.d(TAG, "Iris cancel() is called.");
        mIsFinishing = true;
    }

    private void attachView() {
        LogUtil.d(TAG, "Iris attachView() is called.");
        try {
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // FLAG_LAYOUT_IN_SCREEN lets the overlay use the whole screen. The activity's own
            // flags are OR-ed in afterwards, so a full-screen activity stays full screen while the
            // overlay is up.
            lp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

            // Inherit the hosting activity's window flags (e.g. full screen)
            if (mActivity != null && mActivity.getWindow() != null) {
                lp.flags |= mActivity.getWindow().getAttributes().flags;
            }

            lp.format = PixelFormat.TRANSPARENT;
            lp.gravity = Gravity.TOP;
            lp.dimAmount = 0.2f;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;

            mWindowManager.addView(mParentView, lp);
            // Set only after addView succeeds. If addView throws, the catch below logs the error
            // and the view stays marked as not showing.
            mIsShowing = true;

            showPreview();

        } catch (Exception e) {
            LogUtil.e(TAG, "IrisTopView attach :" + e);
        }
    }

    private void removeView() {
        LogUtil.d(TAG, "Iris removeView() is requested ...");
        // The removal runs 300 ms after dismiss(). It checks isAttachedToWindow() first, because
        // show() may already have detached the view.
        Handler handler = new Handler();
        mRemoveHandler = handler;
        handler.postDelayed(() -> {
            mRemoveHandler = null;
            mMainView.clearAnimation();
            mPreview.clearAnimation();

            try {
                LogUtil.d(TAG, "Iris removeView() is called. isAttachedToWindow():" + isAttachedToWindow());
                if (isAttachedToWindow()) {
                    mWindowManager.removeView(mParentView);
                }
            } catch (Exception e) {
                LogUtil.w(TAG, "removeView " + e, e);
            }
        }, 300);
    }

    public boolean isShowing() {
        return mIsShowing;
    }

    @Override
    public void onClick(View view) {
        LogUtil.d(TAG, "Iris onClick() is called.");
        if (view.getId() == R.id.iris_auth_cancel) {
            LogUtil.d(TAG, "Iris cancel button is clicked.");
            mListener.onClickCancelButton(mListener.mReqId);
            cancel();

            RewardsSALoggingUtils.sendAnalyticsCommonEventLog("RWC008", -1L, 0);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and up events of the back key are consumed, but the listener is notified
        // only on ACTION_UP, so one press reports once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                mListener.onDispatchBackKey(mListener.mReqId);
                cancel();
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    public void setListener(EventListener listener) {
        mListener = listener;
    }

    /**
     * Carries the request id that is passed back to each callback, so the receiver can tell which
     * authentication request the user cancelled.
     */
    public static abstract class EventListener {
        int mReqId;

        protected EventListener(int reqId) {
            mReqId = reqId;
        }

        protected abstract void onClickCancelButton(int reqId);

        protected abstract void onDispatchBackKey(int reqId);
    }
}
