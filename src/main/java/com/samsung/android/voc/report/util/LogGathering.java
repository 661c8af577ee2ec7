/*
 * Shows a floating, draggable controller with a countdown and a full-screen, non-touchable border
 * overlay while a log-capture session runs, and tears both down when the session ends.
 * initLogGatheringView builds the two overlay windows, registers the orientation listener and
 * broadcast receivers, then calls startLogging; the controller stays hidden until the
 * ILogGathering start call reports success, and then the timer begins. finish undoes every step
 * and asks ILogGathering to stop if it is still logging. It runs on a Complete click, on a failed
 * start or after the time limit. Screen-on, configuration and orientation events share the cached
 * screen size fields and re-center the controller when the size or rotation changes.
 */
package com.samsung.android.voc.report.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.hardware.SensorManager;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.samsung.android.voc.common.analytics.CommonAnalytics;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.executor.SMExecutor;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.AccessibilityUtil;
import com.samsung.android.voc.report.R;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import stubs.platform.SemLayoutParams;

import java.lang.reflect.Field;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The ViewGroup base is used only for its Context; the inflated views are shown through
 * WindowManager rather than as children, which is why onLayout is empty.
 */
@SuppressLint("ViewConstructor")
public class LogGathering extends ViewGroup {
    protected static final String TAG = LogGathering.class.getSimpleName();
    /**
     * The countdown starts at one minute less than this value (09:59) and the session is ended
     * once a full ten minutes have elapsed.
     */
    private static final int RECORD_TIME_LIMIT_MINUTES = 10;
    /**
     * Distance in pixels the controller has to be moved before dragging starts
     */
    protected static final int MOVING_START_THRESHOLD = 50;
    /**
     * Base context of the activity, used for the window service, the orientation listener and
     * alert strings.
     */
    protected final Context mContext;
    protected final Activity mActivity;

    protected View mMainView;
    protected View mNormalView;
    protected View mOnTracingView;
    protected TextView mTracingTextView;
    protected View mCompleteButton;

    /**
     * Full-screen frame shown while logging. Its size is also used as the usable screen size while
     * it is visible.
     */
    protected View mBorderView;
    protected View mSplashLayout;

    protected WindowManager mWindowManager = null;
    protected WindowManager.LayoutParams mControllerParams = null;
    protected WindowManager.LayoutParams mBorderParams = null;

    /**
     * Cached screen size used for centering and for clamping drags. Rewritten by the landscape
     * swap, by updateView and by the orientation listener.
     */
    protected int mScreenWidth;
    protected int mScreenHeight;

    /**
     * Controller size captured at ACTION_DOWN so the drag clamps use a fixed size for the whole
     * gesture.
     */
    protected int mThisWidth;
    protected int mThisHeight;
    protected int mStatusBarHeight;
    protected OrientationEventListener mOrientationEventListener;
    /**
     * Becomes true only after a gesture has moved past MOVING_START_THRESHOLD. It suppresses the
     * click on ACTION_UP and is reset there.
     */
    protected boolean mIsDragging = false;
    protected float mInitTouchX;
    protected float mInitTouchY;
    protected int mInitX;
    protected int mInitY;
    /**
     * Handle of the one-second repeating timer, cancelled and cleared by stopTimer.
     */
    protected ScheduledFuture<?> mScheduledFuture;

    protected long mStartTimeMillis = 0;
    /**
     * Guards against showing the over-time alert and finishing more than once if ticks keep
     * arriving after the limit.
     */
    private boolean mIsTimeOutPopup = false;

    protected ILogCallBack mILogCallBack;
    protected ILogGathering mILogGathering;

    public LogGathering(final Activity activity, ILogCallBack iLogCallBack, ILogGathering iLogGathering) {
        super(activity);
        mContext = activity.getBaseContext();
        mActivity = activity;
        mILogCallBack = iLogCallBack;
        mILogGathering = iLogGathering;
    }

    /**
     * Order matters: the window manager must be set before the size is read, and mMainView must be
     * inflated before initializeControllerParams measures it. Both params must exist before the
     * views are added, and the controller is hidden before startLogging makes it visible only on
     * success.
     */
    public void initLogGatheringView() {
        mMainView = View.inflate(mActivity, R.layout.report_view_trace_gathering, null);
        mBorderView = View.inflate(mActivity, R.layout.common_view_capture_border, null);
        mSplashLayout = mBorderView.findViewById(R.id.splashLayout);
        mSplashLayout.setBackgroundResource(R.drawable.common_view_capture_border_bg);
        mSplashLayout.setVisibility(View.VISIBLE);

        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        getScreenWidthHeight();
        initializeControllerParams();
        initBorderParams();

        if (mBorderParams != null) {
            mWindowManager.addView(mBorderView, mBorderParams);
        }

        if (mControllerParams != null) {
            mWindowManager.addView(mMainView, mControllerParams);
        }

        initializeMainView();

        // getIdentifier returns 0 when the platform has no such dimen, leaving mStatusBarHeight at
        // 0 so drags can reach the bottom edge.
        int statusBarHeight = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarHeight > 0) {
            mStatusBarHeight = mActivity.getResources().getDimensionPixelSize(statusBarHeight);
        }
        runScreenOrientationObserver();
        registerScreenReceiver();
        registerConfigurationReceiver();
        mMainView.setVisibility(View.GONE);

        startLogging();
    }

    protected void getScreenWidthHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getRealMetrics(metrics);
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
    }

    /**
     * While the border overlay is visible, its laid-out size is the area the overlay really
     * covers. Otherwise the physical display metrics are used.
     */
    protected void getBoardViewWidthHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        if (mBorderView != null && mBorderView.getVisibility() == View.VISIBLE) {
            mScreenWidth = mBorderView.getWidth();
            mScreenHeight = mBorderView.getHeight();
        } else {
            mWindowManager.getDefaultDisplay().getRealMetrics(metrics);
            mScreenWidth = metrics.widthPixels;
            mScreenHeight = metrics.heightPixels;
        }
    }

    /**
     * Reads a platform window-flag constant by name through reflection so the code also runs where
     * the field does not exist. It returns -1 when the field is missing, is not an int or cannot
     * be read, and callers treat -1 as "do not add the flag".
     */
    private int getForceOverlayField() {
        int DATA = -1;
        try {
            Field semAddExtensionFlags = WindowManager.LayoutParams.class.getField("SEM_EXTENSION_FLAG_FORCE_TRUSTED_OVERLAY");
            if (semAddExtensionFlags.getType() == Integer.TYPE) {
                DATA = semAddExtensionFlags.getInt(null);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            SCareLog.e(TAG, e.getMessage(), e);
        }
        return DATA;
    }

    /**
     * The controller window wraps its content, does not take focus, may extend past the screen
     * limits and is anchored at the top-left so x and y are absolute offsets.
     */
    private void initializeControllerParams() {
        mControllerParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        mControllerParams.gravity = Gravity.START | Gravity.TOP;

        int field = getForceOverlayField();
        if (field != -1) {
            SCareLog.d(TAG, "semAddExtensionFlags");
            SemLayoutParams.semAddExtensionFlags(mControllerParams, field);
        }

        // Measuring here gives the measured size used to center the controller before it is ever
        // laid out.
        mMainView.measure(mScreenWidth, mScreenHeight);

        // In landscape outside multi-window mode the cached width and height are swapped before
        // centering, and the swapped values remain in the fields for later drag clamping.
        if (!mActivity.isInMultiWindowMode()) {
            if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                int tmp = mScreenHeight;
                mScreenHeight = mScreenWidth;
                mScreenWidth = tmp;
            }
        }

        // Example: a 1080x2340 screen and a 400x200 controller give x = 540 - 200 = 340 and y =
        // 1170 - 100 = 1070.
        mControllerParams.x = mScreenWidth / 2 - (mMainView.getMeasuredWidth() / 2);
        mControllerParams.y = mScreenHeight / 2 - (mMainView.getMeasuredHeight() / 2);
    }

    /**
     * The border window fills the screen but is not touchable, so touches pass through it to the
     * apps underneath.
     */
    private void initBorderParams() {
        mBorderParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
        int field = getForceOverlayField();

        if (field != -1) {
            SCareLog.d(TAG, "semAddExtensionFlags");
            SemLayoutParams.semAddExtensionFlags(mBorderParams, field);
        }
    }

    /**
     * Skips silently when the window manager has already been cleared by closeMainView, so late
     * listener callbacks after finish do nothing.
     */
    protected void updateViewLayouts(final View view, final WindowManager.LayoutParams params) {
        if (mWindowManager != null && view != null && params != null) {
            mWindowManager.updateViewLayout(view, params);
        }
    }

    private void initializeMainView() {
        mNormalView = mMainView.findViewById(R.id.normalLinLayout);
        mOnTracingView = mNormalView.findViewById(R.id.onTracingFrameLayout);
        mTracingTextView = mNormalView.findViewById(R.id.tracingTimeTextView);
        mCompleteButton = mMainView.findViewById(R.id.button3);
        AccessibilityUtil.setAccessibilityElementTypeToButton(mCompleteButton);

        // The touch listener is attached to both the tracing area and the Complete button. Because
        // it consumes the events, clicks reach onClickListener only through performClick on
        // ACTION_UP.
        mCompleteButton.setSelected(true);
        mOnTracingView.setOnTouchListener(onTouchListener);
        mCompleteButton.setOnTouchListener(onTouchListener);
        mCompleteButton.setOnClickListener(onClickListener);
    }

    /**
     * The orientation listener is removed first because it reads mWindowManager, which
     * closeMainView sets to null. finish may run more than once, so each step tolerates
     * already-released state.
     */
    public void finish() {
        removeOrientationEventListener();
        unregisterConfigurationReceiver();
        unregisterScreenReceiver();
        closeMainView();
        stopTimer();
        stopLogging();
    }

    private void removeOrientationEventListener() {
        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
            mOrientationEventListener = null;
        }
    }

    private void closeMainView() {
        mMainView.setVisibility(View.GONE);
        mBorderView.setVisibility(View.GONE);

        // removeView throws if a view is not attached, for example on a second finish. The
        // exception is logged and the window manager is left as it was.
        try {
            if (mWindowManager != null) {
                mWindowManager.removeView(mMainView);
                mWindowManager.removeView(mBorderView);
                mWindowManager = null;
            }
        } catch (Exception e) {
            SCareLog.e(TAG, e.getMessage(), e);
        }
    }

    private void stopTimer() {
        if (mScheduledFuture != null) {
            mScheduledFuture.cancel(true);
            mScheduledFuture = null;
        }
    }

    @SuppressLint("CheckResult")
    private void stopLogging() {
        // Returns when isLogging reports FALSE. A null result is not FALSE, so stopping proceeds
        // in that case.
        if (Boolean.FALSE.equals(mILogGathering.isLogging())) {
            return;
        }

        if (mILogCallBack != null) {
            mILogCallBack.stopLogBegin();
        }

        mILogGathering.stopLog()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    if (mILogCallBack != null) {
                        mILogCallBack.stopLogDone();
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void startLogging() {
        if (mILogCallBack != null) {
            mILogCallBack.startLogBegin();
        }

        // Start runs on an IO thread and the result is handled on the main thread because it
        // touches views. Any error is logged and mapped to false, so failures follow the same path
        // as a refused start.
        mILogGathering.startLog()
                .subscribeOn(Schedulers.io())
                .doOnError(e -> SCareLog.e(TAG, e.getMessage(), e))
                .onErrorReturnItem(false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    if (Boolean.TRUE.equals(b)) {
                        mMainView.setVisibility(View.VISIBLE);
                        startTimer();
                    } else {
                        // No session: the border and receivers are taken down too.
                        finish();
                    }
                    if (mILogCallBack != null) {
                        mILogCallBack.startLogDone();
                    }
                });
    }

    /**
     * Brings the app's screen back with an explicit VIEW intent. NEW_TASK is needed because it is
     * started from the application context.
     */
    private void recallMainActivity() {
        SCareLog.i(TAG, "enter");
        Intent startAboutIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("voc://activity/community/no_action"));
        startAboutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mActivity.getApplicationContext().startActivity(startAboutIntent);
    }

    /**
     * Moves the controller by the raw-pointer delta from the ACTION_DOWN position, clamped to the
     * screen.
     */
    private final View.OnTouchListener onTouchListener = (v, event) -> {
        if (mControllerParams == null) {
            return Boolean.parseBoolean(null);
        }

        boolean ret = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mThisWidth = mMainView.getMeasuredWidth();
                mThisHeight = mMainView.getMeasuredHeight();
                mInitX = mControllerParams.x;
                mInitY = mControllerParams.y;
                mInitTouchX = event.getRawX();
                mInitTouchY = event.getRawY();
                break;

            case MotionEvent.ACTION_UP:
                if (!mIsDragging) {
                    v.performClick();
                }
                mIsDragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                mControllerParams.x = mInitX + (int) (event.getRawX() - mInitTouchX);
                mControllerParams.y = mInitY + (int) (event.getRawY() - mInitTouchY);
                // The controller is kept within x in [0, screenWidth - width] and y in [0,
                // screenHeight - height - statusBarHeight].
                if (mControllerParams.x < 0) {
                    mControllerParams.x = 0;
                }

                if (mControllerParams.y < 0) {
                    mControllerParams.y = 0;
                }

                if (mControllerParams.x > (mScreenWidth - mThisWidth)) {
                    mControllerParams.x = mScreenWidth - mThisWidth;
                }

                if (mControllerParams.y > (mScreenHeight - mThisHeight - mStatusBarHeight)) {
                    mControllerParams.y = mScreenHeight - mThisHeight - mStatusBarHeight;
                }

                // The distance is measured from the position at ACTION_DOWN after clamping. A move
                // of (30, 40) gives 50, which is not over the threshold, while (40, 40) gives
                // about 56.6 and starts dragging. Before that the window is not moved.
                double distance = Math.sqrt(
                        (mControllerParams.x - mInitX) * (mControllerParams.x - mInitX) +
                                (mControllerParams.y - mInitY) * (mControllerParams.y - mInitY));

                if (distance > MOVING_START_THRESHOLD && !mIsDragging) {
                    mIsDragging = true;
                }

                if (mIsDragging) {
                    updateViewLayouts(mMainView, mControllerParams);
                }
                break;
            // Touches outside the controller window are reported as not consumed.
            case MotionEvent.ACTION_OUTSIDE:
                ret = false;
                break;

            default:
                break;
        }

        return ret;
    };

    /**
     * Shows the completion alert, records the analytics event, ends the session and returns to the
     * app, in that order.
     */
    private final View.OnClickListener onClickListener = v -> {
        if (v == mCompleteButton) {
            if (mILogCallBack != null) {
                mILogCallBack.showFinishedAlert();
                CommonAnalytics.INSTANCE.onTraceLogCaptureFullLogComplete(CommonData.getGlobalContext());
            }
            finish();
            recallMainActivity();
        }
    };

    /**
     * Registered on the application context, so it must be unregistered on that same context in
     * unregisterScreenReceiver.
     */
    private void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        SCareLog.d(TAG, "register Receiver");
        CommonData.getInstance().getAppContext().registerReceiver(mScreenStatusReceiver, filter);
    }

    /**
     * Unregistering a receiver that is not registered throws, which happens when finish runs
     * twice, so the exception is only logged.
     */
    private void unregisterScreenReceiver() {
        Context context = CommonData.getInstance().getAppContext();
        if (null != context) {
            try {
                context.unregisterReceiver(mScreenStatusReceiver);
            } catch (Exception e) {
                SCareLog.d(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Screen-off is ignored. Screen-on and user-present re-read the size in case the display
     * changed while the screen was off.
     */
    protected final BroadcastReceiver mScreenStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mBorderView == null) {
                return;
            }

            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                //Do Nothing
            } else {
                updateView();
            }
        }
    };

    private void registerConfigurationReceiver() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED);
        CommonData.getInstance().getAppContext().registerReceiver(configurationReceiver, filter);
    }

    private void unregisterConfigurationReceiver() {
        Context context = CommonData.getInstance().getAppContext();
        if (null != context) {
            try {
                context.unregisterReceiver(configurationReceiver);
            } catch (Exception e) {
                SCareLog.d(TAG, e.getMessage(), e);
            }
        }
    }

    private final BroadcastReceiver configurationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateView();
        }
    };

    /**
     * Only a width change triggers re-centering. A change in height alone keeps the controller
     * where it is, though the new size is still cached for drag clamping.
     */
    private void updateView() {
        int oldScreenWidth = mScreenWidth;
        getBoardViewWidthHeight();

        if (mScreenWidth != oldScreenWidth) {
            mControllerParams.x = mScreenWidth / 2 - (mMainView.getMeasuredWidth() / 2);
            mControllerParams.y = mScreenHeight / 2 - (mMainView.getMeasuredHeight() / 2);
            updateViewLayouts(mMainView, mControllerParams);
        }
    }

    /**
     * The listener fires on sensor-orientation changes, which can come without a display rotation.
     * The controller is re-centered only when the display rotation or the measured width differs
     * from the last values seen. preScreenWith starts from the width cached after the landscape
     * swap.
     */
    protected void runScreenOrientationObserver() {
        mOrientationEventListener = new OrientationEventListener(mContext, SensorManager.SENSOR_DELAY_UI) {
            int preRotation = 0;
            int preScreenWith = mScreenWidth;

            @Override
            public void onOrientationChanged(int orientation) {

                // ORIENTATION_UNKNOWN is reported when the device lies flat, and is skipped.
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                int rotation = mWindowManager.getDefaultDisplay().getRotation();
                getBoardViewWidthHeight();

                if (preScreenWith != mScreenWidth || rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90
                        || rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270) {
                    // re-center the controller when the rotation or the screen width changed
                    if (preRotation != rotation || preScreenWith != mScreenWidth) {
                        mControllerParams.x = mScreenWidth / 2 - (mMainView.getMeasuredWidth() / 2);
                        mControllerParams.y = mScreenHeight / 2 - (mMainView.getMeasuredHeight() / 2);
                        updateViewLayouts(mMainView, mControllerParams);
                    }
                    preRotation = rotation;
                    preScreenWith = mScreenWidth;
                }

            }
        };
        mOrientationEventListener.enable();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    /**
     * The repeating task runs on a background executor, while each tick posts its work to the text
     * view's thread because views may only be updated on the UI thread.
     */
    protected void startTimer() {
        final ScheduledExecutorService scheduledExecutorService = SMExecutor.actualScheduledExecutor();
        // With the extra second, the first tick, one second after scheduling, computes an elapsed
        // time of 0 and shows 09:59 instead of 09:58.
        mStartTimeMillis = System.currentTimeMillis() + (1000); //plus 1sec
        mIsTimeOutPopup = false;

        final Runnable tracingRunnable = () -> {
            Runnable repeatRunnable = () -> {
                String remainTime;
                // Example: 125 s after mStartTimeMillis gives diffMin 2 and diffSec 5, shown as
                // 07:54. The limit branch is taken once elapsed time reaches 600 s.
                int diffSec = (int) ((System.currentTimeMillis() - mStartTimeMillis) / 1000);
                int diffMin = diffSec / 60;
                diffSec = diffSec % 60;

                remainTime = String.format("%02d:%02d", (RECORD_TIME_LIMIT_MINUTES - 1) - diffMin, 60 - 1 - diffSec);
                mTracingTextView.setText(remainTime);

                if (diffMin >= RECORD_TIME_LIMIT_MINUTES && !mIsTimeOutPopup) {
                    if (null != mContext && null != mILogCallBack) {
                        String alertString = mContext.getString(R.string.report_tracing_limit_time_reached, RECORD_TIME_LIMIT_MINUTES);
                        mILogCallBack.showOverTimeAlert(alertString);
                    }
                    mIsTimeOutPopup = true;

                    // finish cancels this timer from inside its own tick, so no further updates
                    // are posted.
                    finish();
                    recallMainActivity();
                }
            };

            mTracingTextView.post(repeatRunnable);
        };

        // The future is saved so stopTimer can cancel it.
        if (!scheduledExecutorService.isShutdown()) {
            mScheduledFuture = scheduledExecutorService.scheduleAtFixedRate(tracingRunnable, 1, 1, TimeUnit.SECONDS);
        } else {
            // if executor has been shutdown, the tracingRunnable never be scheduled. so we should dismiss the tracingView
            mOnTracingView.setVisibility(View.GONE);
        }
    }

    /**
     * True only while the controller is shown, which is from a successful start until finish.
     */
    public boolean isLogGathering() {
        return mMainView != null && mMainView.getVisibility() == View.VISIBLE;
    }

    /**
     * Callbacks from the session lifecycle. The start and stop pairs bracket the asynchronous
     * calls, and the "Done" calls run on the main thread.
     */
    public interface ILogCallBack {
        void startLogBegin();

        void startLogDone();

        void stopLogBegin();

        void stopLogDone();

        void showFinishedAlert();

        void showOverTimeAlert(String messageText);
    }

    /**
     * startLog emits true when a session began. stopLog's result value is not examined, and
     * isLogging lets stopLogging skip sessions that are not running.
     */
    public interface ILogGathering {
        Single<Boolean> startLog();

        Single<Boolean> stopLog();

        Boolean isLogging();
    }
}
