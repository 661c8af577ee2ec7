/*
 * Adapts the Samsung Pass fingerprint SDK to the FingerprintBridge state machine. initialize
 * builds the SDK objects and enters Idle; a startIdentify call moves to Start, which hands
 * mIdentifyListener to the SDK. Each SDK callback is forwarded under STATE_LOCKED to the current
 * state object, which maps the event status to a result code through performResult and picks the
 * next state among Idle, Start, Ready, Touch, Cancel and StartPended. The authentication fail
 * count kept by AuthenticationUtils is shared across attempts and drives the over-max lockout. A
 * start requested while a cancel is still running waits in StartPended until the SDK completes or
 * 2500 ms pass.
 */
package com.samsung.android.rewards.authentication.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.samsung.android.rewards.authentication.AuthenticationUtils;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.pass.Spass;
import com.samsung.android.sdk.pass.SpassFingerprint;
import com.samsung.android.sdk.pass.SpassInvalidStateException;
import com.samsung.android.voc.common.data.CommonData;

public class FingerprintSpass extends FingerprintController.FingerprintBridge {

    private static final String TAG = FingerprintSpass.class.getSimpleName();

    private Spass mSpass;

    /**
     * Stays null when isFeatureEnabled was false during initialize; Start, Cancel, hasFingerprint
     * and updateFingerprintCount's first check test for that.
     */
    private SpassFingerprint mSpassFingerprint;

    private class Idle extends FingerprintController.FingerprintBridge.State {

        private Idle(FingerprintController.FingerprintBridge parent) {
            super(parent);
        }

        @Override
        protected boolean startIdentify() {
            super.startIdentify();
            return setState(START_STATE);
        }

        @Override
        protected String getStateName() {
            return "Idle";
        }
    }


    private class StartPended extends FingerprintController.FingerprintBridge.State {

        /**
         * Bound to the bridge's looper so the delayed restart runs on that thread rather than the
         * caller's.
         */
        private Handler mHandler = new Handler(mLooper);
        private Runnable mRunnable;

        private StartPended(FingerprintController.FingerprintBridge parent) {
            super(parent);
            mRunnable = () -> {
                log("pended during 2500ms. start identify.");
                setState(START_STATE);
            };
        }

        @Override
        protected boolean enter() {
            boolean flag = super.enter();
            // Arms a fallback restart: if the SDK never reports completion of the earlier cancel,
            // identification starts anyway after 2500 ms.
            mHandler.postDelayed(mRunnable, 2500L);
            return flag;
        }

        @Override
        protected void exit() {
            super.exit();
            // Removing the callback on exit keeps a stale timer from restarting identification
            // after this state has already been left by another path.
            mHandler.removeCallbacks(mRunnable);
        }

        @Override
        protected boolean cancelIdentify() {
            // Moving to Idle first drops the pending restart, so the cancel request wins over the
            // queued start.
            setState(IDLE_STATE);
            return super.cancelIdentify();
        }

        @Override
        protected void onCompleted() {
            // The earlier cancel has finished, so identification restarts now instead of waiting
            // for the timer.
            super.onCompleted();
            log("onCompleted() : User canceled, start identify.");
            setState(START_STATE);
        }

        @Override
        protected String getStateName() {
            return "StartPended";
        }
    }

    private class Start extends FingerprintController.FingerprintBridge.State {

        private Start(FingerprintController.FingerprintBridge parent) {
            super(parent);
        }

        @Override
        protected boolean enter() {
            super.enter();
            boolean flag = false;
            try {
                // The lockout is checked before touching the SDK, so once the stored fail count
                // reaches the limit, code 8 is reported with the current count and no scan is
                // attempted.
                if (!AuthenticationUtils.isOverMaxTried()) {
                    if (mSpassFingerprint != null) {
                        mSpassFingerprint.startIdentify(mIdentifyListener, new SpassFingerprint.ClientSpecBuilder("samsung-hidden-pay"));
                        log("[Identify] Identify request done to Spass");
                        flag = true;
                    } else {
                        log("[Identify] Identify request failed. Spass is null.");
                    }
                } else {
                    performResult(8, AuthenticationUtils.getAuthFailCount());
                    log("[Identify] Identify is blocked. Over max try.");
                }
            } catch (SpassInvalidStateException ise) {
                LogUtil.e(TAG, "[Identify] SpassInvalidStateException Exception: " + ise.getMessage());
                performResult(20009, AuthenticationUtils.getAuthFailCount());
            } catch (IllegalStateException e) {
                LogUtil.e(TAG, "[Identify] startIdentify IllegalStateException Exception: " + e);
            } catch (Exception e) {
                performResult(20010, AuthenticationUtils.getAuthFailCount());
                LogUtil.e(TAG, "[Identify] startIdentify Exception: " + e);
            }
            if (!flag) {
                setState(IDLE_STATE);
            }
            return flag;
        }

        @Override
        protected void onReady() {
            super.onReady();
            log("[Identify] Ready Done.");
            // The ready result (20007) is delivered before the state changes to Ready, where start
            // and finish events are expected.
            performResult(20007, AuthenticationUtils.getAuthFailCount());
            setState(READY_STATE);
        }

        @Override
        protected boolean cancelIdentify() {
            super.cancelIdentify();
            // Cancel's enter issues the SDK cancel; this state only records the request.
            return setState(CANCEL_STATE);
        }

        @Override
        protected String getStateName() {
            return "Start";
        }
    }

    private class Ready extends FingerprintController.FingerprintBridge.State {

        private Ready(FingerprintController.FingerprintBridge parent) {
            super(parent);
        }

        @Override
        protected void onStarted() {
            super.onStarted();
            log("Touch Sensor.");

            // Ready's onStarted means the sensor is being touched; a screen-bright wake lock keeps
            // the display on, and the 15000 ms timeout releases it without an explicit release
            // call.
            PowerManager powerManager = ((PowerManager) mContext.getSystemService(Context.POWER_SERVICE));
            PowerManager.WakeLock wl = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, getClass().getName());
            wl.acquire(15000L);

            setState(TOUCH_STATE);
        }

        @Override
        protected void onFinished(int eventStatus, String errorText) {
            super.onFinished(eventStatus, errorText);
            int authErrorCount = AuthenticationUtils.getAuthFailCount();
            if (eventStatus == 4) {
                log("[Identify] onFinished() : Fingerprint Time out failed");
                setState(IDLE_STATE);
                performResult(20001, authErrorCount);
            } else if (eventStatus == 7) {
                log("[Identify] onFinished() : STATUS_SENSOR_FAILED");
                setState(IDLE_STATE);
            } else if (eventStatus == 8) {
                log("[Identify] onFinished() : STATUS_USER_CANCELLED");
                setState(IDLE_STATE);
            } else {
                log("[Identify] onFinished() : Fingerprint Fail Default");
                setState(IDLE_STATE);
                performResult(2001, authErrorCount);
            }
        }

        @Override
        protected boolean cancelIdentify() {
            super.cancelIdentify();
            return setState(CANCEL_STATE);
        }

        @Override
        protected String getStateName() {
            return "Ready";
        }
    }

    private class Cancel extends FingerprintController.FingerprintBridge.State {

        private Cancel(FingerprintController.FingerprintBridge parent) {
            super(parent);
        }

        @Override
        protected boolean enter() {
            super.enter();
            boolean flag = false;
            try {
                if (mSpassFingerprint != null) {
                    mSpassFingerprint.cancelIdentify();
                    flag = true;
                    log("[Identify] Identify canceled.");
                } else {
                    log("[Identify] Identify is already completed.");
                }
            } catch (IllegalStateException ise) {
                log("[Identify] cancelIdentify IllegalState : " + ise.getMessage());
            }

            if (!flag) {
                setState(IDLE_STATE);
            }
            return flag;
        }

        @Override
        protected boolean startIdentify() {
            super.startIdentify();
            return setState(START_PENDED_STATE);
        }

        @Override
        protected void onCompleted() {
            super.onCompleted();
            log("[Identify] onCompleted() : User canceled, send finger canceled event.");
            setState(IDLE_STATE);
            int authErrorCount = AuthenticationUtils.getAuthFailCount();
            performResult(20003, authErrorCount);
            // The listener is cleared only after the cancel result (20003) has been passed to
            // performResult.
            mListener = null;
        }

        @Override
        protected String getStateName() {
            return "Cancel";
        }
    }

    private class Touch extends FingerprintController.FingerprintBridge.State {

        private Touch(FingerprintController.FingerprintBridge parent) {
            super(parent);
        }

        @Override
        protected void onCompleted() {
            super.onCompleted();
            setState(IDLE_STATE);
            int authErrorCount = AuthenticationUtils.getAuthFailCount();
            log("[Identify] onCompleted() : STATUS_FINGER_REMOVED, count :" + authErrorCount);
            performResult(20004, authErrorCount);
        }

        @Override
        protected void onFinished(int eventStatus, String errorText) {
            super.onFinished(eventStatus, errorText);
            int authErrorCount = AuthenticationUtils.getAuthFailCount();
            if (eventStatus == 0) {
                setState(IDLE_STATE);
                // Success resets the stored fail count, so result 2000 is always reported with a
                // count of 0, and the listener is then cleared.
                AuthenticationUtils.setAuthFailCount(0);
                performResult(2000, AuthenticationUtils.getAuthFailCount());
                mListener = null;
            } else if (eventStatus == 13) {
                log("[Identify] onFinished() : STATUS_USER_CANCELLED_BY_TOUCH_OUTSIDE");
            } else if (eventStatus == 12) {
                // Poor-quality scans do not count as failures; the SDK guide text fetched in
                // mIdentifyListener is passed along with 20002.
                performResult(20002, authErrorCount, errorText);
                log("[Identify] onFinished() : Authentification Fail for identify : STATUS_QUALITY_FAILED");
            } else if (eventStatus == 16) {
                // The incremented count is stored before comparing; with a maximum of 5, a count
                // of 3 becomes 4 and reports 20000, while 4 becomes 5 and reports 8, and the next
                // Start.enter then checks isOverMaxTried before starting a scan.
                authErrorCount++;
                AuthenticationUtils.setAuthFailCount(authErrorCount);
                log("[Identify] onFinished() : STATUS_AUTHENTIFICATION_FAILED, count :" + authErrorCount);
                if (authErrorCount < AuthenticationUtils.getMaxTryCount()) {
                    //Authentication status is fail
                    performResult(20000, authErrorCount, errorText);
                } else if (authErrorCount >= AuthenticationUtils.getMaxTryCount()) {
                    //Too many failures, fingerprint is locked
                    performResult(8, authErrorCount, errorText);
                } else {
                    log("[Identify] onFinished() : STATUS_AUTHENTIFICATION_FAILED, count error:" + authErrorCount);
                }
            } else {
                // Any other status, including 100, reports 2001 without changing the fail count.
                log("[Identify] onFinished() : Fingerprint Fail Default");
                performResult(2001, authErrorCount);
            }
        }

        @Override
        protected String getStateName() {
            return "Touch";
        }
    }

    FingerprintSpass(Context context, Looper looper) {
        super(context, looper);
    }

    @Override
    public void initialize() {
        mSpass = new Spass();
        try {
            mSpass.initialize(mContext);
        } catch (SsdkUnsupportedException ssdkUnsupportedException) {
            LogUtil.e(TAG, "Exception: " + ssdkUnsupportedException);
        } catch (UnsupportedOperationException unsupportedOperationException) {
            LogUtil.e(TAG, "Fingerprint Service is not supported in the device");
        }

        if (isFeatureEnabled()) {
            mSpassFingerprint = new SpassFingerprint(mContext);
        } else {
            LogUtil.i(TAG, "Fingerprint Service is not supported in the device");
        }
        setState(IDLE_STATE);
    }

    @Override
    String getTag() {
        return TAG;
    }

    @Override
    public void registerFingerprint(Activity activity, SpassFingerprint.RegisterListener listener) {
        // A null listener makes this a no-op; on any SDK exception the listener's onFinished is
        // still called so the caller is not left waiting.
        if (listener != null) {
            try {
                mSpassFingerprint.registerFinger(activity, listener);
            } catch (Exception error) {
                LogUtil.e(TAG, error.getMessage());
                listener.onFinished();
            }
        }
    }

    @Override
    public void registerFingerprintFromFragment(Fragment fragment, SpassFingerprint.RegisterListener listener) {
        if (listener != null) {
            try {
                FragmentActivity activity = fragment.getActivity();
                // A fragment without an activity falls back to the application context from
                // CommonData.
                if (activity == null) {
                    mSpassFingerprint.registerFinger(CommonData.getInstance().getAppContext().getApplicationContext(), listener);
                } else {
                    mSpassFingerprint.registerFinger(activity, listener);
                }
            } catch (Exception error) {
                LogUtil.e(TAG, error.getMessage());
                listener.onFinished();
            }
        }
    }

    @Override
    public void updateFingerprintCount(int status) {
        boolean doUpdate = false;
        SparseArray<String> findLists = null;
        boolean hasRegiFinger = false;
        hasRegiFinger = mSpassFingerprint != null && mSpassFingerprint.hasRegisteredFinger();
        // The property is written before the status 102 early return, so it stays current even
        // while identification is running.
        PropertyPlainUtil.getInstance().setExistFinger(hasRegiFinger);
        // 102: identification is in progress
        if (status == 102) {
            LogUtil.i(TAG, "Fingerprint identifying. don't check finger count.");
            return;
        }
        long startTime = SystemClock.elapsedRealtime();
        try {
            findLists = mSpassFingerprint.getRegisteredFingerprintName();
            doUpdate = true;
        } catch (Exception error) {
            LogUtil.e(TAG, error.getMessage());
        }
        int numOfKey;
        // A null list or an exception from the SDK both give a count of 0.
        if (findLists == null) {
            LogUtil.i(TAG, "Registered fingerprint is not existed.");
            numOfKey = 0;
        } else {
            numOfKey = findLists.size();
        }
        long runningTime = SystemClock.elapsedRealtime() - startTime;
        LogUtil.i(TAG, "updateHasFingerPrint(), " + hasRegiFinger + "/" + numOfKey +
                 " runningTime=" + runningTime + " doUpdate=" + doUpdate);
    }

    @Override
    public boolean hasFingerprint() {
        if (mSpassFingerprint == null) {
            return false;
        }

        return mSpassFingerprint.hasRegisteredFinger();
    }

    @Override
    public boolean isFeatureEnabled() {
        // Queries feature id 0 of the SDK; an IllegalStateException from the SDK is logged and
        // treated as not enabled.
        try {
            return mSpass.isFeatureEnabled(0);
        } catch (IllegalStateException ise) {
            LogUtil.e(TAG, "mIsFeatureEnabled = false, Exception: " + ise);
        }
        return false;
    }

    @Override
    public boolean isFingerGestureEnabled() {
        try {
            // Same pattern as isFeatureEnabled but with feature id 5.
            return mSpass.isFeatureEnabled(5);
        } catch (IllegalStateException ise) {
            LogUtil.e(TAG, "mIsFeatureEnabled = false, Exception: " + ise);
        }
        return false;
    }

    @Override
    public boolean hasDisabledFingerprint() {
        // Only asked on API 26 and later; older releases, and any exception, give false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                return mSpassFingerprint.hasDisabledFingerprint();
            } catch (Exception e) {
                LogUtil.w(TAG, "disable fp is false, exception - " + e);
            }
        }
        return false;
    }

    @Override
    int getSensorPosition() {
        try {
            // Returns -1 when the SDK call fails.
            return mSpassFingerprint.getSensorPosition();
        } catch (Exception e) {
            LogUtil.w(TAG, "sensor pos exception - " + e);
        }
        return -1;
    }

    @Override
    Rect getSensorAreaInDisplay() {
        // This bridge provides no in-display sensor area, so callers always get null.
        return null;
    }

    private SpassFingerprint.IdentifyListener mIdentifyListener = new SpassFingerprint.IdentifyListener() {
        @Override
        public void onFinished(int eventStatus) {
            // The guide text is fetched outside the lock and may stay null if the SDK throws; it
            // is used by the Touch handler for the quality and failure results.
            String guide = null;
            try {
                guide = mSpassFingerprint.getGuideForPoorQuality();
            } catch (Exception e) {
                LogUtil.e(TAG, "onFinished " + e);
            }
            // Each callback dispatches under STATE_LOCKED so the current state cannot change
            // between being read and being handed the event.
            synchronized (STATE_LOCKED) {
                getCurrentState().onFinished(eventStatus, guide);
            }
        }

        @Override
        public void onReady() {
            synchronized (STATE_LOCKED) {
                getCurrentState().onReady();
            }
        }

        @Override
        public void onStarted() {
            synchronized (STATE_LOCKED) {
                getCurrentState().onStarted();
            }
        }

        @Override
        public void onCompleted() {
            synchronized (STATE_LOCKED) {
                getCurrentState().onCompleted();
            }
        }
    };

    /**
     * The state objects are built during field initialization, which runs after the superclass
     * constructor, so they exist by the time initialize calls setState but not while the
     * superclass is being constructed.
     */
    private final State IDLE_STATE = new Idle(this);

    private final State START_STATE = new Start(this);

    private final State START_PENDED_STATE = new StartPended(this);

    private final State READY_STATE = new Ready(this);

    private final State CANCEL_STATE = new Cancel(this);

    private final State TOUCH_STATE = new Touch(this);

    @Override
    protected String getEventStatusName(int eventStatus) {
        switch (eventStatus) {
            case 0:
                return "STATUS_AUTHENTIFICATION_SUCCESS";
            case 100:
                return "STATUS_AUTHENTIFICATION_PASSWORD_SUCCESS";
            case 4:
                return "STATUS_TIMEOUT";
            case 7:
                return "STATUS_SENSOR_ERROR";
            case 12:
                return "STATUS_QUALITY_FAILED";
            case 8:
                return "STATUS_USER_CANCELLED";
            case 13:
                return "STATUS_USER_CANCELLED_BY_TOUCH_OUTSIDE";
            default:
                return "STATUS_AUTHENTIFICATION_FAILED";
        }
    }
}
