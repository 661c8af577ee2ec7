/*
 * Wraps the Samsung Pass fingerprint SDK behind the bridge and runs identification as a small
 * state machine. initialize creates the Spass object, creates a SpassFingerprint only when the
 * feature check passes, and then enters Idle. SDK identify callbacks arrive at mIdentifyListener,
 * which forwards each one under STATE_LOCKED to the current State. Each state reacts by calling
 * setState and reporting numeric results through performResult. The normal path is Idle to Start
 * to Ready to Touch and back to Idle. A cancel from Start or Ready goes through Cancel, and a
 * start request made during Cancel waits in StartPended; the failure count in AuthenticationUtils
 * carries across attempts.
 */
package com.samsung.android.rewards.common.auth;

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

import com.samsung.android.rewards.common.CommonLib;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.pass.Spass;
import com.samsung.android.sdk.pass.SpassFingerprint;
import com.samsung.android.sdk.pass.SpassInvalidStateException;

/**
 * Fingerprint bridge backed by the Samsung Pass SDK, passes callback results to the listener
 */
@SuppressWarnings("WeakerAccess")
public class FingerprintSpass extends FingerprintController.FingerprintBridge {
    /**
     * Returned by getTag and used as the log tag for every message here.
     */
    private static final String TAG = FingerprintSpass.class.getSimpleName();

    @Override
    String getTag(){
        return TAG;
    }

    /**
     * Created in initialize; isFeatureEnabled and isFingerGestureEnabled call it without a null
     * check, so initialize has to run before them.
     */
    private Spass mSpass;
    /**
     * Stays null when the feature check in initialize fails; hasFingerprint, Start and Cancel test
     * for null, and the other callers wrap their calls in try blocks.
     */
    private SpassFingerprint mSpassFingerprint;

    /**
     * One instance of each state is created per bridge and reused for every identify attempt; as
     * inner classes they reach mSpassFingerprint and the sibling states directly.
     */
    private final State IDLE_STATE = new Idle(this);
    private final State START_STATE = new Start(this);
    private final State START_PENDED_STATE = new StartPended(this);
    private final State READY_STATE = new Ready(this);
    private final State CANCEL_STATE = new Cancel(this);
    private final State TOUCH_STATE = new Touch(this);


    FingerprintSpass(Context context, Looper looper) {
        super(context, looper);
    }

    @Override
    public void initialize() {
        mSpass = new Spass();
        // Initialization failures are only logged, so mSpass still exists afterwards and the
        // feature check below decides whether fingerprint support is used.
        try {
            mSpass.initialize(mContext);
        } catch (SsdkUnsupportedException e) {
            LogUtil.e(TAG, "Exception: " + e);
        } catch (UnsupportedOperationException e) {
            LogUtil.e(TAG, "Fingerprint Service is not supported in the device");
        }

        if (isFeatureEnabled()) {
            mSpassFingerprint = new SpassFingerprint(mContext);
        } else {
            LogUtil.i(TAG, "Fingerprint Service is not supported in the device");
        }

        // Starting in Idle means the first startIdentify request moves to Start, whose enter sends
        // the SDK request.
        setState(IDLE_STATE);
    }

    @Override
    public void registerFingerprint(Activity activity, SpassFingerprint.RegisterListener listener) {
        // A null listener makes the call do nothing; if registration throws, the listener still
        // gets onFinished so the caller is not left waiting.
        if(listener != null) {
            try {
                mSpassFingerprint.registerFinger(activity, listener);
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
                listener.onFinished();
            }
        }
    }

    @Override
    public void registerFingerprintFromFragment(Fragment fragment, SpassFingerprint.RegisterListener listener) {
        if(listener != null) {
            try {
                // Falls back to the application context when the fragment is not attached to an
                // activity.
                if (fragment.getActivity() == null) {
                    mSpassFingerprint.registerFinger(CommonLib.getApplicationContext(), listener);
                } else {
                    mSpassFingerprint.registerFinger(fragment.getActivity(), listener);
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e.getMessage());
                listener.onFinished();
            }
        }
    }

    @Override
    public void updateFingerprintCount(int eventType){
        boolean hasFingerprint = false;
        SparseArray<String> fingerprints = null;
        int indexCount = 0;
        boolean doUpdate = true;

        // The existence flag is stored in PropertyPlainUtil before the early return, so it is
        // refreshed even for event 102.
        hasFingerprint = hasFingerprint();
        PropertyPlainUtil.getInstance().setExistFinger(hasFingerprint);

        // 102: identification in progress
        if(eventType == 102) {
            LogUtil.i(TAG, "Fingerprint identifying. don't check finger count.");
            return;
        }
        // The start time is used only to log how long the registered-name query took.
        long currentTime = SystemClock.elapsedRealtime();

        try {
            fingerprints = mSpassFingerprint.getRegisteredFingerprintName();
        } catch (Exception e) {
            // doUpdate is only reported in the log line below.
            doUpdate = false;
            LogUtil.e(TAG, e.getMessage());
        }
        // A null result, whether returned by the SDK or left by a thrown exception, counts as zero
        // registered fingerprints.
        if(null == fingerprints) {
            LogUtil.i(TAG, "Registered fingerprint is not existed.");
            indexCount = 0;
        } else {
            indexCount = fingerprints.size();
        }
        long runningTime = SystemClock.elapsedRealtime() - currentTime;
        LogUtil.i(TAG, "updateHasFingerPrint(), " + hasFingerprint + "/" + indexCount + " runningTime=" + runningTime + " doUpdate=" + doUpdate);
    }

    @Override
    public boolean hasFingerprint() {
        // Returns false when the feature was not enabled at initialize.
        if (mSpassFingerprint == null) {
            return false;
        }

        return mSpassFingerprint.hasRegisteredFinger();
    }

    @Override
    public boolean isFeatureEnabled() {
        boolean mIsFeatureEnabled = false;
        // An IllegalStateException from the SDK is logged and the method reports false.
        try {
            mIsFeatureEnabled = mSpass.isFeatureEnabled(0);
        } catch (IllegalStateException e) {
            LogUtil.e(TAG, "mIsFeatureEnabled = " + mIsFeatureEnabled + ", Exception: " + e);
        }

        return mIsFeatureEnabled;
    }

    @Override
    public boolean isFingerGestureEnabled() {
        boolean mIsFeatureFingerGestureEnabled = false;
        try {
            mIsFeatureFingerGestureEnabled = mSpass.isFeatureEnabled(5);
        } catch (IllegalStateException e) {
            LogUtil.e(TAG, "mIsFeatureEnabled = " + mIsFeatureFingerGestureEnabled + ", Exception: " + e);
        }

        return mIsFeatureFingerGestureEnabled;
    }

    @Override
    public boolean hasDisabledFingerprint() {
        // Below Android O this always reports false without asking the SDK.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }

        boolean mFpDisabled = false;
        try {
            mFpDisabled = mSpassFingerprint.hasDisabledFingerprint();
        } catch (Exception e) {
            LogUtil.w(TAG, "disable fp is false, exception - " + e);
        }

        return mFpDisabled;
    }

    @Override
    int getSensorPosition(){
        // -1 is returned when the SDK call throws.
        int sensorPos = -1;
        try {
            sensorPos = mSpassFingerprint.getSensorPosition();
        } catch (Exception e) {
            LogUtil.w(TAG, "sensor pos exception - " + e);
        }
        return sensorPos;
    }

    @Override
    protected String getEventStatusName(int eventStatus) {
        // Maps SDK status codes to names for logging; any status not listed, including plain
        // authentication failure, falls to the default name.
        switch (eventStatus) {
            case SpassFingerprint.STATUS_AUTHENTIFICATION_PASSWORD_SUCCESS:
                return "STATUS_AUTHENTIFICATION_PASSWORD_SUCCESS";
            case SpassFingerprint.STATUS_AUTHENTIFICATION_SUCCESS:
                return "STATUS_AUTHENTIFICATION_SUCCESS";
            case SpassFingerprint.STATUS_SENSOR_FAILED:
                return "STATUS_SENSOR_ERROR";
            case SpassFingerprint.STATUS_QUALITY_FAILED:
                return "STATUS_QUALITY_FAILED";
            case SpassFingerprint.STATUS_USER_CANCELLED:
                return "STATUS_USER_CANCELLED";
            case SpassFingerprint.STATUS_TIMEOUT_FAILED:
                return "STATUS_TIMEOUT";
            case SpassFingerprint.STATUS_USER_CANCELLED_BY_TOUCH_OUTSIDE:
                return "STATUS_USER_CANCELLED_BY_TOUCH_OUTSIDE";
            default:
                return "STATUS_AUTHENTIFICATION_FAILED";
        }
    }

    @Override
    Rect getSensorAreaInDisplay() {
        // This bridge supplies no sensor rectangle, so it always returns null.
        return null;
    }

    //##############################################################################################
    // Identify callbacks, forwarded to the current state
    //##############################################################################################
    private SpassFingerprint.IdentifyListener mIdentifyListener = new SpassFingerprint.IdentifyListener() {
        @Override
        public void onFinished(int eventStatus) {
            String Message = null;

            // The poor-quality guide text is fetched for every finish event and passed to the
            // state; it stays null if the SDK throws.
            try {
                Message = mSpassFingerprint.getGuideForPoorQuality();
            } catch (Exception e) {
                LogUtil.e(TAG, "onFinished " + e);
            }

            // Each callback dispatches to whichever state is current while holding STATE_LOCKED,
            // and the state handlers call setState from inside that lock.
            synchronized (STATE_LOCKED) {
                getCurrentState().onFinished(eventStatus, Message);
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

    //##############################################################################################
    // States
    //##############################################################################################

    private class Idle extends State {
        private Idle(FingerprintBridge controller) {
            super(controller);
        }

        @Override
        protected boolean startIdentify() {
            // Idle reacts to a start request by moving to Start, whose enter issues the SDK
            // request.
            super.startIdentify();

            return setState(START_STATE);
        }

        @Override
        protected String getStateName() {
            return "Idle";
        }
    }

    private class StartPended extends State {
        /**
         * The handler is bound to the bridge's looper, so the delayed restart runs on that
         * looper's thread.
         */
        private Handler mHandler;
        private Runnable mRunnable;

        private StartPended(FingerprintBridge controller) {
            super(controller);

            mHandler = new Handler(mLooper);
            // Runs 2500 ms after entering this state unless exit removes it first.
            mRunnable = () -> {
                log("pended during 2500ms. start identify.");
                setState(START_STATE);
            };
        }

        @Override
        protected boolean enter() {
            boolean result = super.enter();

            // If no onCompleted arrives from the canceled session within 2500 ms, the runnable
            // moves to Start anyway.
            mHandler.postDelayed(mRunnable, 2500L);

            return result;
        }

        @Override
        protected void exit() {
            super.exit();

            // Removing the runnable on exit stops a late restart once the state has already moved
            // on through onCompleted or cancelIdentify.
            mHandler.removeCallbacks(mRunnable);
        }

        @Override
        protected boolean cancelIdentify() {
            // A cancel while waiting returns to Idle instead of restarting identification.
            setState(IDLE_STATE);

            return super.cancelIdentify();
        }

        @Override
        protected void onCompleted() {
            super.onCompleted();

            log("onCompleted() : User canceled, start identify.");
            // Completion of the earlier canceled session lets a new identify begin, so Start is
            // entered at once.
            setState(START_STATE);
        }

        @Override
        protected String getStateName() {
            return "StartPended";
        }
    }

    private class Start extends State {
        private Start(FingerprintBridge controller) {
            super(controller);
        }

        @Override
        protected boolean enter() {
            // Returns true only when the identify request was actually sent to the SDK.
            super.enter();
            boolean ret = false;

            try {
                // When AuthenticationUtils reports the try limit reached, no SDK request is made
                // and result 8 is reported with the current fail count.
                if (AuthenticationUtils.isOverMaxTried() == false) {
                    if (mSpassFingerprint != null) {
                        // mIdentifyListener receives the SDK callbacks for this request.
                        mSpassFingerprint.startIdentify(mIdentifyListener, new SpassFingerprint.ClientSpecBuilder("samsung-hidden-pay"));
                        log("[Identify] Identify request done to Spass");
                        ret = true;
                    } else {
                        log("[Identify] Identify request failed. Spass is null.");
                    }
                } else {
                    performResult(8, AuthenticationUtils.getAuthFailCount());
                    log("[Identify] Identify is blocked. Over max try.");
                }
            } catch (SpassInvalidStateException e) {
                LogUtil.e(TAG, "[Identify] SpassInvalidStateException Exception: " + e.getMessage());
                performResult(20009, AuthenticationUtils.getAuthFailCount());
            } catch (IllegalStateException e) {
                LogUtil.e(TAG, "[Identify] startIdentify IllegalStateException Exception: " + e);
            } catch (Exception e) {
                performResult(20010, AuthenticationUtils.getAuthFailCount());
                LogUtil.e(TAG, "[Identify] startIdentify Exception: " + e);
            }

            // Every path that did not send the request returns to Idle, so a later start request
            // can try again.
            if (ret == false) {
                setState(IDLE_STATE);
            }

            return ret;
        }

        @Override
        protected void onReady() {
            super.onReady();
            log("[Identify] Ready Done.");

            // Reports 20007, then waits in Ready for the finger to touch the sensor.
            performResult(20007, AuthenticationUtils.getAuthFailCount());
            setState(READY_STATE);
        }

        @Override
        protected boolean cancelIdentify() {
            // Moving to Cancel makes its enter send the SDK cancel.
            super.cancelIdentify();
            return setState(CANCEL_STATE);
        }

        @Override
        protected String getStateName() {
            return "Start";
        }
    }

    private class Ready extends State {
        private Ready(FingerprintBridge controller) {
            super(controller);
        }

        @Override
        protected void onStarted() {
            super.onStarted();
            log("Touch Sensor.");

            // A timed wake lock keeps the screen bright while the finger is on the sensor; acquire
            // with 15 * 1000 releases it automatically after 15000 ms.
            PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, this.getClass().getName());
            wl.acquire(15 * 1000);

            setState(TOUCH_STATE);
        }

        @Override
        protected void onFinished(int eventStatus, String message) {
            super.onFinished(eventStatus, message);

            // Ready reads the fail count once and never changes it.
            int authCount = AuthenticationUtils.getAuthFailCount();

            // Every branch returns to Idle; timeout reports 20001 and the default case reports
            // 2001, while sensor failure and user cancel report nothing. setState runs before
            // performResult, so the bridge is already Idle when the result is reported.
            if (eventStatus == SpassFingerprint.STATUS_TIMEOUT_FAILED) {
                log("[Identify] onFinished() : Fingerprint Time out failed");
                setState(IDLE_STATE);
                performResult(20001, authCount);

            } else if (eventStatus == SpassFingerprint.STATUS_SENSOR_FAILED) {
                log("[Identify] onFinished() : STATUS_SENSOR_FAILED");
                setState(IDLE_STATE);

            } else if (eventStatus == SpassFingerprint.STATUS_USER_CANCELLED) {
                log("[Identify] onFinished() : STATUS_USER_CANCELLED");
                setState(IDLE_STATE);

            } else {
                log("[Identify] onFinished() : Fingerprint Fail Default");
                setState(IDLE_STATE);

                performResult(2001, authCount);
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

    private class Touch extends State {
        private Touch(FingerprintBridge controller) {
            super(controller);
        }

        @Override
        protected void onCompleted() {
            super.onCompleted();
            // Finger removal ends the attempt in Idle and reports 20004 with the unchanged fail
            // count.
            setState(IDLE_STATE);

            int authCount = AuthenticationUtils.getAuthFailCount();
            log("[Identify] onCompleted() : STATUS_FINGER_REMOVED, count :" + authCount);

            performResult(20004, authCount);
        }

        @Override
        protected void onFinished(int eventStatus, String message) {
            super.onFinished(eventStatus, message);

            int authCount = AuthenticationUtils.getAuthFailCount();

            // Only success leaves Touch: the fail count is reset to zero before 2000 is reported,
            // and mListener is cleared afterwards. Every other status keeps the state in Touch.
            if (eventStatus == SpassFingerprint.STATUS_AUTHENTIFICATION_SUCCESS) {
                setState(IDLE_STATE);

                AuthenticationUtils.setAuthFailCount(0);
                authCount = AuthenticationUtils.getAuthFailCount();
                performResult(2000, authCount);
                mListener = null;
            } else if (eventStatus == SpassFingerprint.STATUS_QUALITY_FAILED) {
                // A poor-quality read passes the SDK guide message along with 20002.
                performResult(20002, authCount, message);
                log("[Identify] onFinished() : Authentification Fail for identify : STATUS_QUALITY_FAILED");
            } else if (eventStatus == SpassFingerprint.STATUS_USER_CANCELLED_BY_TOUCH_OUTSIDE) {
                // Do nothing on this case
                log("[Identify] onFinished() : STATUS_USER_CANCELLED_BY_TOUCH_OUTSIDE");
            } else if (eventStatus == SpassFingerprint.STATUS_AUTHENTIFICATION_FAILED) {
                // Each failed match adds one to the stored count. For example, with a maximum of
                // 5, a stored 3 becomes 4 and reports 20000, while a stored 4 becomes 5 and
                // reports 8.
                authCount++;
                AuthenticationUtils.setAuthFailCount(authCount);

                log("[Identify] onFinished() : STATUS_AUTHENTIFICATION_FAILED, count :" + authCount);

                if (authCount < AuthenticationUtils.getMaxTryCount()) {
                    performResult(20000, authCount, message);
                } else if (authCount >= AuthenticationUtils.getMaxTryCount()) {
                    performResult(8, authCount, message);
                } else {
                    log("[Identify] onFinished() : STATUS_AUTHENTIFICATION_FAILED, count error:" + authCount);
                }
            } else {
                log("[Identify] onFinished() : Fingerprint Fail Default");
                performResult(2001, authCount);
            }
        }

        @Override
        protected String getStateName() {
            return "Touch";
        }
    }

    private class Cancel extends State {
        private Cancel(FingerprintBridge controller) {
            super(controller);
        }

        @Override
        protected boolean enter() {
            // Sends the SDK cancel; the state then waits for onCompleted before returning to Idle.
            super.enter();

            boolean ret = false;
            try {
                if (mSpassFingerprint != null) {
                    mSpassFingerprint.cancelIdentify();
                    ret = true;
                    log("[Identify] Identify canceled.");
                } else {
                    log("[Identify] Identify is already completed.");
                }
            } catch (IllegalStateException e) {
                log("[Identify] cancelIdentify IllegalState : " + e.getMessage());
            }

            // When no cancel was sent, because there is no SDK object or the call threw, the state
            // falls back to Idle so the bridge does not stay in Cancel.
            if (ret == false) {
                setState(IDLE_STATE);
            }

            return ret;
        }

        @Override
        protected boolean startIdentify() {
            super.startIdentify();
            // A start request that arrives before the cancel completes is deferred to StartPended
            // rather than started against the session being canceled.
            return setState(START_PENDED_STATE);
        }

        @Override
        protected void onCompleted() {
            super.onCompleted();
            log("[Identify] onCompleted() : User canceled, send finger canceled event.");

            // Cancel completion returns to Idle, reports 20003 with the unchanged fail count, and
            // clears the listener.
            setState(IDLE_STATE);

            int authCount = AuthenticationUtils.getAuthFailCount();
            performResult(20003, authCount);
            FingerprintSpass.this.mListener = null;
        }

        @Override
        protected String getStateName() {
            return "Cancel";
        }
    }
}
