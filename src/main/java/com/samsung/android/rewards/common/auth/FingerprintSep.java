/*
 * Runs fingerprint authentication through SemFingerprintManager as a five-state machine (Idle,
 * Start, StartPended, Ready, Cancel), each an inner State bound to this bridge. The callback turns
 * each platform event into a status code from 1000 to 1004 and passes it, inside STATE_LOCKED, to
 * the current state, so one event can mean different things in different states. The usual path
 * is: initialize sets Idle, startIdentify moves to Start, Start.enter calls authenticate and moves
 * to Ready, and Ready turns each result into a performResult code and updates the shared fail
 * count. cancelIdentify moves to Cancel, which cancels the signal and returns to Idle when the
 * cancelled event arrives. initialize must run first, because it creates the manager and option
 * bundle that the other methods use.
 */
package com.samsung.android.rewards.common.auth;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.samsung.android.bio.fingerprint.SemFingerprintManager;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.sdk.pass.SpassFingerprint;

import java.util.List;

public class FingerprintSep extends FingerprintController.FingerprintBridge {
    private static final String TAG = FingerprintSep.class.getSimpleName();
    /**
     * Each state is built once per bridge and reused on every transition, and the inner classes
     * move between states by naming these fields.
     */
    private final State IDLE_STATE = new Idle(this);
    private final State START_STATE = new Start(this);
    private final State START_PENDED_STATE = new StartPended(this);
    private final State READY_STATE = new Ready(this);
    private final State CANCEL_STATE = new Cancel(this);
    /**
     * Null until initialize runs. The has* and gesture queries return false while it is null.
     */
    private SemFingerprintManager mFingerprintManager;
    /**
     * Start.enter creates a new signal for each attempt. The error callback and Cancel.enter read
     * it to tell a requested cancel from a real error.
     */
    private CancellationSignal mCancellationSignal;
    /**
     * Starts true and keeps that value if the feature query throws, so support is assumed unless
     * the package manager says otherwise.
     */
    private boolean mIsSupported = true;
    /**
     * Filled once in initialize and passed unchanged to every authenticate call.
     */
    private Bundle mFingerBundle;

    private SemFingerprintManager.AuthenticationCallback mIdentifyListener =
            new SemFingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationError(int errMsgId, CharSequence errString) {
                    super.onAuthenticationError(errMsgId, errString);
                    synchronized (STATE_LOCKED) {
                        // The platform reports a cancel through this error callback. An already
                        // cancelled signal turns the event into 1004 (cancelled) instead of 1002
                        // (error).
                        if (mCancellationSignal != null && mCancellationSignal.isCanceled()) {
                            // cancelled
                            getCurrentState().onFinished(1004,
                                    errString.toString());
                        } else {
                            // error
                            getCurrentState().onFinished(1002,
                                    errString.toString());
                        }
                    }
                }

                @Override
                public void onAuthenticationFailed() {
                    super.onAuthenticationFailed();
                    synchronized (STATE_LOCKED) {
                        getCurrentState().onFinished(1001,
                                mContext.getString(R.string.fingerprint_no_match_bottom_text));
                    }
                }

                @Override
                public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                    super.onAuthenticationHelp(helpMsgId, helpString);
                    synchronized (STATE_LOCKED) {
                        getCurrentState().onFinished(1003,
                                helpString.toString());
                    }
                }

                @Override
                public void onAuthenticationSucceeded(
                        SemFingerprintManager.AuthenticationResult result) {
                    super.onAuthenticationSucceeded(result);
                    synchronized (STATE_LOCKED) {
                        // Success carries no message, so the state receives null for errMsg.
                        getCurrentState().onFinished(1000, null);
                    }
                }
            };

    FingerprintSep(Context context, Looper looper) {
        // The constructor only stores the context and looper. The manager and initial state are
        // set up later in initialize.
        super(context, looper);
    }

    @Override
    public void initialize() {
        mFingerprintManager = SemFingerprintManager.createInstance(mContext);
        mFingerBundle = new Bundle();
        mFingerBundle.putInt("sem_privileged_attr", 17);
        try {
            // If this query throws, the exception is only logged and mIsSupported keeps its
            // previous value.
            mIsSupported = mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
        } catch (Exception e) {
            LogUtil.w(TAG, "init exception : " + e.toString());
        }
        // Idle is set last, after the manager and bundle exist, so a start from Idle can reach
        // them.
        setState(IDLE_STATE);
    }

    @Override
    public void registerFingerprint(Activity activity, SpassFingerprint.RegisterListener listener) {
        final Intent registerFingerprintIntent = new Intent()
                .setAction("com.samsung.settings.REGISTER_FINGERPRINT");
        // Opens the system enrollment screen by action string. The result comes back to the
        // activity under request code 65535.
        activity.startActivityForResult(registerFingerprintIntent, 65535);
    }

    @Override
    public void registerFingerprintFromFragment(Fragment fragment,
            SpassFingerprint.RegisterListener listener) {
        final Intent registerFingerprintIntent = new Intent()
                .setAction("com.samsung.settings.REGISTER_FINGERPRINT");
        // Same as registerFingerprint, but started from the fragment so that the fragment receives
        // the result.
        fragment.startActivityForResult(registerFingerprintIntent, 65535);
    }

    @Override
    public void updateFingerprintCount(int periodSlot) {
        if (mFingerprintManager == null) {
            return;
        }
        boolean hasRegisteredFinger = mFingerprintManager.hasEnrolledFingerprints();
        // The enrolled flag is saved before the name query, so it is stored even if listing the
        // names throws. The count is only logged, and a null or empty list gives 0.
        PropertyPlainUtil.getInstance().setExistFinger(hasRegisteredFinger);
        try {
            List<?> list = mFingerprintManager.getEnrolledFingerprintNames();
            int fingerprintCount = 0;
            if (list != null && !list.isEmpty()) {
                fingerprintCount = list.size();
            } else {
                LogUtil.i(TAG, "Registered fingerprint is not existed.");
            }
            LogUtil.i(TAG, "updateHasFingerPrint(), " + hasRegisteredFinger + "/"
                    + fingerprintCount);
        } catch (Exception e) {
            LogUtil.e(TAG, "hasRegisteredFinger Exception : " + e.getMessage());
        }
    }

    @Override
    public boolean isFeatureEnabled() {
        // Returns the value worked out in initialize, or true if initialize has not run or its
        // query failed.
        return mIsSupported;
    }

    @Override
    public boolean isFingerGestureEnabled() {
        if (mFingerprintManager == null) {
            return false;
        }
        return mFingerprintManager.hasFeature(1);
    }

    @Override
    public boolean hasFingerprint() {
        if (mFingerprintManager == null) {
            return false;
        }
        return mFingerprintManager.hasEnrolledFingerprints();
    }

    @Override
    public boolean hasDisabledFingerprint() {
        if (mFingerprintManager == null) {
            return false;
        }
        return mFingerprintManager.hasDisabledFingerprints();
    }

    @Override
    int getSensorPosition() {
        // Requires initialize to have run, because this reads the manager without the null
        // fallback the has* queries use.
        return mFingerprintManager.getCharacteristics().getSensorPosition();
    }

    @Override
    Rect getSensorAreaInDisplay() {
        return mFingerprintManager.getCharacteristics().getSensorAreaInDisplay();
    }

    @Override
    String getTag() {
        return TAG;
    }

    @Override
    String getEventStatusName(int status) {
        // Turns a callback status into a readable name. Any value outside 1000 to 1004 gives
        // NOT_DEFINED.
        switch (status) {
            case 1000:
                return "STATUS_AUTHENTICATION_SUCCESS";
            case 1001:
                return "STATUS_AUTHENTICATION_FAILED";
            case 1002:
                return "STATUS_AUTHENTICATION_ERROR";
            case 1003:
                return "STATUS_AUTHENTICATION_HELP";
            case 1004:
                return "STATUS_AUTHENTICATION_CANCELLED";
            default:
                return "NOT_DEFINED";
        }
    }

    private class Idle extends State {
        private Idle(FingerprintController.FingerprintBridge bridge) {
            super(bridge);
        }

        protected String getStateName() {
            return "Idle";
        }

        /**
         * Idle handles only a start. It moves to Start, whose enter begins authentication; other
         * events fall through to the base State.
         */
        protected boolean startIdentify() {
            super.startIdentify();
            return setState(START_STATE);
        }
    }


    /**
     * Used when a start arrives while a cancel is still in progress. It waits for the cancelled
     * event and then moves to Start, so the new attempt begins only after the old one has ended.
     */
    private class StartPended extends State {
        private StartPended(FingerprintController.FingerprintBridge bridge) {
            super(bridge);
        }

        protected String getStateName() {
            return "StartPended";
        }

        protected boolean cancelIdentify() {
            // Cancelling here drops the pending start and goes straight back to Idle.
            setState(IDLE_STATE);
            return super.cancelIdentify();
        }

        protected boolean enter() {
            return super.enter();
        }

        protected void onFinished(int status, String errMsg) {
            super.onFinished(status, errMsg);
            // cancelled
            if (status == 1004) {
                log("onFinished() : User canceled, start identify.");
                setState(START_STATE);
            }
        }
    }

    public class Start extends State {
        private Start(FingerprintController.FingerprintBridge bridge) {
            super(bridge);
        }

        protected String getStateName() {
            return "Start";
        }

        /**
         * Checks run in a fixed order: the fail-count limit, then a non-null manager, then
         * permission, then enrollment, before authenticate is called. enter returns true only when
         * the state has moved to Ready. Every other outcome, including an exception, falls back to
         * Idle, and most of them report a code first.
         */
        protected boolean enter() {
            super.enter();
            boolean isReady = false;

            try {
                // The shared fail counter can block a new attempt before the sensor is used.
                if (AuthenticationUtils.isOverMaxTried()) {
                    performResult(8, AuthenticationUtils.getAuthFailCount());
                    LogUtil.i(TAG, "Identify is blocked. Over max try.");
                } else if (mFingerprintManager == null || mIdentifyListener == null) {
                    LogUtil.i(TAG, "Identify request failed. FingerprintManager is null.");
                } else {
                    // A new signal is made before the permission and enrollment checks, so Cancel
                    // always works on the latest attempt's signal.
                    mCancellationSignal = new CancellationSignal();
                    int retVal = ActivityCompat.checkSelfPermission(mContext,
                            Manifest.permission.USE_FINGERPRINT);
                    if (retVal != PackageManager.PERMISSION_GRANTED) {
                        performResult(200, AuthenticationUtils.getAuthFailCount());
                        LogUtil.e(TAG, "Fingerprint Service is not supported in the device");
                    } else if (!mFingerprintManager.hasEnrolledFingerprints()) {
                        // no fingerprint registered
                        performResult(201, AuthenticationUtils.getAuthFailCount());
                    } else {
                        mFingerprintManager.authenticate(null, mCancellationSignal,
                                mIdentifyListener, null, 0,
                                mFingerBundle);
                        LogUtil.i(TAG, "dentify request done to FingerprintManager");

                        // identify started
                        performResult(20007, AuthenticationUtils.getAuthFailCount());
                        // The state moves to Ready only after authenticate returns, so callbacks
                        // from this attempt are handled by Ready.
                        setState(READY_STATE);
                        isReady = true;
                    }
                }
            } catch (Exception e) {
                isReady = false;
                performResult(20010, AuthenticationUtils.getAuthFailCount());
                LogUtil.e(TAG, "startIdentify Exception: " + e);
            }

            if (!isReady) {
                setState(IDLE_STATE);
            }
            return isReady;
        }

        protected boolean cancelIdentify() {
            super.cancelIdentify();
            // A cancel while starting goes to Cancel, whose enter cancels the signal just created.
            return setState(CANCEL_STATE);
        }
    }

    public class Ready extends State {
        private Ready(FingerprintController.FingerprintBridge bridge) {
            super(bridge);
        }

        protected String getStateName() {
            return "Ready";
        }

        @Override
        protected boolean cancelIdentify() {
            super.cancelIdentify();
            return setState(CANCEL_STATE);
        }

        @Override
        protected void onFinished(int status, String errMsg) {
            // The fail count is read before any update, so a success reports the count from before
            // the reset to 0. Example with a maximum of 5: at count 2, a 1001 stores 3, and
            // because 3 < 5 it posts 20000 with count 3 after 300 ms. A failure that brings the
            // count to 5 posts 8 instead.
            int fingerIndex;
            int fingerResult;
            int authFailCount = AuthenticationUtils.getAuthFailCount();
            switch (status) {
                case 1000: // success
                    AuthenticationUtils.setAuthFailCount(0);
                    fingerResult = 2000;
                    fingerIndex = 0; //default only one fingerprint
                    LogUtil.v(TAG, "onFinished() : Identify authentication Success with "
                            + "FingerprintIndex " + fingerIndex);
                    // Success and error move to Idle before reporting, so the result goes out with
                    // the machine already idle. Failure and help stay in Ready and keep listening.
                    setState(IDLE_STATE);
                    performResult(fingerResult, authFailCount);
                    break;
                case 1001: // failed
                    ++authFailCount;
                    AuthenticationUtils.setAuthFailCount(authFailCount);

                    LogUtil.i(TAG, "onFinished() : STATUS_AUTHENTIFICATION_FAILED, count :" +
                            authFailCount);


                    if (authFailCount < AuthenticationUtils.getMaxTryCount()) {
                        final int delayCount = authFailCount;
                        final String delayMsg = errMsg;
                        // The no-argument Handler uses the looper of the thread delivering the
                        // callback. The failure result is delivered 300 ms later on that thread.
                        new Handler().postDelayed(() -> {
                            performResult(20000, delayCount, delayMsg);
                        }, 300);
                    } else if (authFailCount >= AuthenticationUtils.getMaxTryCount()) {
                        final int delayCount = authFailCount;
                        final String delayMsg = errMsg;
                        new Handler().postDelayed(() -> {
                            performResult(8, delayCount, delayMsg);

                        }, 300);
                    } else {
                        LogUtil.d(TAG, "[Identify] onFinished() : STATUS_AUTHENTIFICATION_FAILED, "
                                + "count error:" + authFailCount);
                    }
                    break;
                case 1002: // error
                    fingerResult = 2001;
                    LogUtil.i(TAG, "onFinished() : Authentification Fail for identify : "
                            + "FINGER_RESULT_FAIL");
                    setState(IDLE_STATE);
                    performResult(fingerResult, authFailCount, errMsg);
                    break;
                case 1003: // help
                    fingerResult = 20002;
                    LogUtil.i(TAG, "[Identify] onFinished() : Authentification Fail for identify :"
                            + " STATUS_QUALITY_FAILED");
                    performResult(fingerResult, authFailCount, errMsg);
                    break;
                default:
                    break;
            }
        }
    }

    public class Cancel extends State {
        private Cancel(FingerprintController.FingerprintBridge bridge) {
            super(bridge);
        }

        protected String getStateName() {
            return "Cancel";
        }

        @Override
        protected boolean startIdentify() {
            super.startIdentify();
            return setState(START_PENDED_STATE);
        }

        @Override
        protected void onFinished(int status, String errMsg) {
            // cancelled
            if (status == 1004) {
                setState(IDLE_STATE);
                log("onFinished() : User canceled, send finger canceled event.");
                performResult(20003,
                        AuthenticationUtils.getAuthFailCount());
            }
        }

        @Override
        protected boolean enter() {
            // The signal is cancelled only if it exists and is not already cancelled. In that case
            // the state waits here for the cancelled event and enter returns true.
            super.enter();
            boolean isCanceled = false;
            try {
                if (mCancellationSignal != null && !mCancellationSignal.isCanceled()) {
                    mCancellationSignal.cancel();
                    isCanceled = true;
                    LogUtil.d(TAG, "Identify canceled.");
                } else {
                    LogUtil.d(TAG, "Identify is already canceled. " + mCancellationSignal);
                }
            } catch (IllegalStateException e) {
                LogUtil.d(TAG, "cancelIdentify IllegalState : " + e.getMessage());
            }

            if (!isCanceled) {
                // With nothing cancelled, the state goes straight back to Idle and does not wait
                // for a cancelled event.
                setState(IDLE_STATE);
            }
            return isCanceled;
        }
    }
}
