/*
 * Shows an iris-scan overlay (guide text, a preview view and a cancel button) as a full-screen
 * window added through the WindowManager. Calling show() attaches the window; after the first
 * layout the container slides down and the preview fades in. Calling dismiss() queues the window's
 * removal 300 ms later on a Handler, and a later show() runs any queued removal at once so the old
 * window is gone before a new one is added. Cancel clicks and back-key releases go to the
 * EventListener with its request id, then mark the view as finishing.
 */
package com.samsung.android.rewards.authentication.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.ui.interpolator.InterpolatorPack;
import com.samsung.android.rewards.common.utils.RewardsSALoggerKt;

/**
 * Only the one-argument constructor exists, so the lint check for the standard view constructors
 * is suppressed.
 */
@SuppressLint("ViewConstructor")
public class IrisTopView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = IrisTopView.class.getSimpleName();
    /**
     * Set only when the context is an Activity; attachView copies that Activity's window flags
     * onto the overlay.
     */
    private Activity mActivity;
    private Context mContext;
    private WindowManager mWindowManager;
    private View mParentView;
    private View mMainView;
    private View mPreview;
    private TextView mGuideText;
    private TextView mCancelButton;
    /**
     * Set by show() only once the view has a parent, and cleared by dismiss().
     */
    private boolean mIsShowing;
    /**
     * Set by cancel() and reset by show().
     */
    private boolean mIsFinishing;
    private EventListener mListener;
    private Handler mRemoveHandler;
    /**
     * A non-null value means a removal is still queued on mRemoveHandler, because the runnable
     * clears this field when it runs.
     */
    private Runnable mPendingRemoval;

    /**
     * The request id given at construction is passed back into each callback.
     */
    public abstract static class EventListener {
        int mReqId;

        protected EventListener(int reqId){
            mReqId = reqId;
        }
        protected abstract void onClickCancelButton(int reqId);
        protected abstract void onDispatchBackKey(int reqId);
    }

    public IrisTopView(Context context) {
        super(context);
        LogUtil.d(TAG, "IrisTopView is created.");

        if (getContext() instanceof Activity) {
            mActivity = (Activity)context;
        }
        mContext = context;

        // initView needs mContext already assigned for the window service and the inflater.
        initView();
    }

    /**
     * IrisTopView 레이아웃을 초기화한다.
     */
    private void initView() {
        LogUtil.d(TAG, "Iris initView() is called.");

        mWindowManager =((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE));

        //전체 iris container view
        mParentView = LayoutInflater.from(mContext).inflate(R.layout.iris_top_view, this, true);
        mMainView = mParentView.findViewById(R.id.auth_iris_container);
        mPreview = mParentView.findViewById(R.id.auth_iris_scan_preview);

        mGuideText = mParentView.findViewById(R.id.auth_iris_guide);
        mCancelButton = mParentView.findViewById(R.id.auth_iris_cancel);

        setClickEvent();
        setPreviewArea();
    }

    private void setPreviewArea(){
        // The preview is sized to the controller's minimum iris view size, replacing the layout's
        // own dimensions.
        Size miniPreviewSize = IrisController.getInstance().getIrisMinimumViewSize();
        ViewGroup.LayoutParams previewParam = mPreview.getLayoutParams();
        previewParam.width = miniPreviewSize.getWidth();
        previewParam.height = miniPreviewSize.getHeight();
        mPreview.setLayoutParams(previewParam);
    }

    /**
     * iris스캔 취소 버튼에 대한 이벤트 처리를 설정한다.
     */
    private void setClickEvent() {
        LogUtil.d(TAG, "Iris setClickEvent() is called.");

        mCancelButton.setOnClickListener(this);
    }

    /**
     * iris스캔 가이드 표시를 위한 문자열 설정
     * @param contentText 안내문구
     */
    public void setGuideText(String contentText) {
        if (mGuideText != null) {
            mGuideText.setText(contentText);
        }
    }

    public void setGuideText(@StringRes int resource) {
        if (mGuideText != null) {
            mGuideText.setText(resource);
        }
    }

    /**
     * 홍채 스캔 정보를 반영하기 위한 preview view
     * @return 스캔 정보 표현 아이콘
     */
    public View getPreview() {
        return mPreview;
    }

    private void showPreview(){
        LogUtil.d(TAG, "Iris showPreview() is called.");
        IrisController.getInstance().setIrisPreviewVisible(true);

        mParentView.setVisibility(View.VISIBLE);
        mPreview.setVisibility(View.VISIBLE);

        // The preview starts fully transparent so startShowAnimation can fade it to alpha 1.
        mPreview.setAlpha(0);
        // Measured height is zero before layout, so the slide waits for the first layout; the
        // listener removes itself so this runs once.
        mMainView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                LogUtil.d(TAG, "mMainView " + mMainView.getWidth());
                v.removeOnLayoutChangeListener(this);

                // A 600 px tall container starts at translationY -600, just above the top edge,
                // and slides to 0 over 400 ms.
                mMainView.setTranslationY(-(mMainView.getMeasuredHeight()));
                startShowAnimation();
            }
        });

        RewardsSALoggerKt.sendAnalyticsCommonEventLog("RWC007", -1L, 0);
    }

    /*
    * show animation
    * */
    private void startShowAnimation() {
        LogUtil.d(TAG, "startShowAnimation()");

        // Cancels any leftover animation before the new ones start.
        mMainView.clearAnimation();
        mPreview.clearAnimation();

        mMainView.animate()
                .translationY(0)
                .setDuration(400)
                .setListener(null)
                .setInterpolator(InterpolatorPack.SINE_OUT_80)
                .start();

        mPreview.animate()
                .alpha(1)
                .setDuration(400)
                .setInterpolator(InterpolatorPack.SINE_OUT_80)
                .start();
    }

    public void show() {
        LogUtil.d(TAG, "Iris show() is called.");
        // Drops the queued post and runs the removal now, so the previous window is removed before
        // attachView adds the view again.
        Runnable pending = mPendingRemoval;
        if (pending != null) {
            mRemoveHandler.removeCallbacks(pending);
            pending.run();
        }
        attachView();

        if (isShowing()) {
            LogUtil.d(TAG, "Iris is already showing.");
            return;
        }

        // If addView threw, attachView logged it and the view has no parent, so the overlay is not
        // marked as showing.
        if (mParentView.getParent() == null) {
            LogUtil.d(TAG, "Iris view is not attached.");
            return;
        }

        mIsShowing = true;
        mIsFinishing = false;
    }

    public void dismiss() {
        LogUtil.d(TAG, "Iris dismiss() is called.");

        if (!isShowing()) {
            LogUtil.d(TAG, "Iris is not showing.");
            return;
        }

        // The removal is only queued, so the window can stay visible for up to 300 ms after
        // mIsShowing turns false.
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
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

            if (mActivity != null && mActivity.getWindow() != null) {
                // The overlay takes on the host Activity's window flags in addition to
                // FLAG_LAYOUT_IN_SCREEN.
                params.flags |= mActivity.getWindow().getAttributes().flags;
            }

            params.format = PixelFormat.TRANSPARENT;
            params.gravity = Gravity.TOP;
            params.dimAmount = 0.2f;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;

            mWindowManager.addView(mParentView, params);
            showPreview();
        } catch (Exception e) {
            LogUtil.e(TAG, "IrisTopView attach :" + e);
        }
    }

    private void removeView() {
        LogUtil.d(TAG, "Iris removeView() is requested ...");

        // new Handler() binds to the calling thread's Looper, so removeView must run on a thread
        // that has one, such as the main thread.
        Handler handler = new Handler();
        mRemoveHandler = handler;
        mPendingRemoval = () -> {
            mPendingRemoval = null;
            mMainView.clearAnimation();
            mPreview.clearAnimation();

            try {
                LogUtil.d(TAG, "Iris removeView() is called. isAttachedToWindow():" + isAttachedToWindow());
                // Skips the WindowManager call when the view is no longer attached.
                if (isAttachedToWindow()) {
                    mWindowManager.removeView(mParentView);
                }
            } catch (Exception e) {
                LogUtil.w(TAG, "removeView " + e, e);
            }
        };
        // The 300 ms delay is what show() cuts short when it is called again before the removal
        // runs.
        handler.postDelayed(mPendingRemoval, 300);
    }

    public boolean isShowing() {
        return mIsShowing;
    }

    @Override
    public void onClick(View v) {
        LogUtil.d(TAG, "Iris onClick() is called.");

        if (v.getId() == R.id.auth_iris_cancel) {
            LogUtil.d(TAG, "Iris cancel button is clicked.");

            // setListener must have been called before any click arrives, since mListener is used
            // without a check.
            mListener.onClickCancelButton(mListener.mReqId);
            cancel();
            RewardsSALoggerKt.sendAnalyticsCommonEventLog("RWC008", -1L, 0);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the release of Back notifies the listener; the press is still consumed by
            // returning true, so Back never reaches other handlers.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                mListener.onDispatchBackKey(mListener.mReqId);
                cancel();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void setListener(EventListener listener){
        this.mListener = listener;
    }
}
