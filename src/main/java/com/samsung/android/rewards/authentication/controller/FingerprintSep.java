/*
 * Runs fingerprint identification through SemFingerprintManager as a small state machine with five
 * states: Idle, Start, StartPended, Ready and Cancel. initialize must run first, because it
 * creates the manager and the options bundle and then enters Idle. A start request moves Idle to
 * Start, whose enter asks the platform to authenticate and then moves to Ready. Platform callbacks
 * become internal codes 1000–1004 and, under STATE_LOCKED, go to the current state's onFinished.
 * That method updates the shared failure count kept by AuthenticationUtils and reports outcomes
 * through performResult. Cancelling goes through Cancel, and a start requested before the cancel
 * is confirmed waits in StartPended.
 */
package com.samsung.android.rewards.authentication.controller;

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
import com.samsung.android.rewards.authentication.AuthenticationUtils;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil;
import com.samsung.android.sdk.pass.SpassFingerprint;

import java.util.List;

public class FingerprintSep extends FingerprintController.FingerprintBridge {
    private static final String TAG = "FingerprintSep";

    /**
     * One instance of each state per bridge; transitions reuse these objects, so states hold no
     * per-attempt data of their own.
     */
    private final FingerprintController.FingerprintBridge.State IDLE_STATE  = new Idle(this);
    private final FingerprintController.FingerprintBridge.State START_STATE = new Start(this);
    private final FingerprintController.FingerprintBridge.State START_PENDED_STATE = new StartPended(this);
    private final FingerprintController.FingerprintBridge.State READY_STATE = new Ready(this);
    private final FingerprintController.FingerprintBridge.State CANCEL_STATE = new Cancel(this);

    private SemFingerprintManager mFingerprintManager;
    /**
     * Replaced with a fresh signal on each identify attempt in Start.enter; Cancel and the error
     * callback both read this current one.
     */
    private CancellationSignal mCancellationSignal;
    private Bundle mFingerBundle;
    /**
     * Starts as true and stays true if the feature query in initialize throws.
     */
    private boolean mIsSupported = true;

    /**
     * Translates platform callbacks into codes 1000 (success), 1001 (no match), 1002 (error), 1003
     * (help) and 1004 (cancelled). Each one is dispatched to whatever state is current when the
     * callback arrives.
     */
    private SemFingerprintManager.AuthenticationCallback mIdentifyListener
            = new SemFingerprintManager.AuthenticationCallback() {

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            super.onAuthenticationError(errorCode, errString);
            synchronized (STATE_LOCKED) {
                // An error that follows our own cancel() is reported as 1004 rather than 1002,
                // which lets Cancel and StartPended finish their transitions.
                if (mCancellationSignal != null && mCancellationSignal.isCanceled()) {
                    getCurrentState().onFinished(1004, errString.toString());
                } else {
                    getCurrentState().onFinished(1002, errString.toString());
                }
            }
        }

        @Override
        public void onAuthenticationFailed() {
            super.onAuthenticationFailed();
            synchronized (STATE_LOCKED) {
                // A failed match reports the app's own no-match text instead of a platform string.
                getCurrentState().onFinished(1001, mContext.getString(R.string.fingerprint_no_match_bottom_text));
            }
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            super.onAuthenticationHelp(helpCode, helpString);
            synchronized (STATE_LOCKED) {
                getCurrentState().onFinished(1003, helpString.toString());
            }
        }

        @Override
        public void onAuthenticationSucceeded(SemFingerprintManager.AuthenticationResult result) {
            super.onAuthenticationSucceeded(result);
            synchronized (STATE_LOCKED) {
                getCurrentState().onFinished(1000, null);
            }
        }
    };

    FingerprintSep(Context context, Looper looper) {
        super(context, looper);
    }

    @Override
    public void initialize() {
        mFingerprintManager = SemFingerprintManager.createInstance(mContext);
        mFingerBundle = new Bundle();
        // Passed as the options bundle to every authenticate call made in Start.enter.
        mFingerBundle.putInt("sem_privileged_attr", 17);
        try {
            mIsSupported = mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
        } catch (Exception e) {
            LogUtil.w(TAG, "init exception : " + e.toString());
        }
        setState(IDLE_STATE);
    }

    @Override
    public void registerFingerprint(Activity activity, SpassFingerprint.RegisterListener listener) {
        // Opens the system fingerprint registration screen in a new, cleared task; any result
        // returns with request code 65535.
        Intent intent = new Intent().setAction("com.samsung.settings.REGISTER_FINGERPRINT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivityForResult(intent, 65535);
    }

    @Override
    public void registerFingerprintFromFragment(Fragment fragment, SpassFingerprint.RegisterListener listener) {
        Intent intent = new Intent().setAction("com.samsung.settings.REGISTER_FINGERPRINT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivityForResult(intent, 65535);
    }

    @Override
    public void updateFingerprintCount(int spassFingerIndex) {
        if (mFingerprintManager == null) {
            return;
        }
        // This runs outside the try, so only the name listing below is guarded against exceptions;
        // the stored flag is the only persisted outcome.
        boolean hasFinger = mFingerprintManager.hasEnrolledFingerprints();
        PropertyPlainUtil.getInstance().setExistFinger(hasFinger);

        try {
            int count = 0;
            List listFingerIndexes = mFingerprintManager.getEnrolledFingerprintNames();
            if (listFingerIndexes != null && !listFingerIndexes.isEmpty()) {
                // The count is only logged, for example "updateHasFingerPrint(), true/2" when two
                // fingers are enrolled.
                count = listFingerIndexes.size();
            } else {
                LogUtil.i(TAG, "Registered fingerprint is not existed.");
            }
            LogUtil.i(TAG, "updateHasFingerPrint(), " + hasFinger + "/" + count);
        } catch (Exception e) {
            LogUtil.e(TAG, "hasRegisteredFinger Exception : " + e.getMessage());
        }
    }

    @Override
    public boolean isFeatureEnabled() {
        return mIsSupported;
    }

    @Override
    public boolean isFingerGestureEnabled() {
        // This and the following null checks return false when initialize has not yet run.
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
        // Unlike the methods above, this has no null guard, so it requires initialize to have run.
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

    /**
     * Maps the internal callback codes to readable names for logging; unknown codes give
     * NOT_DEFINED.
     */
    @Override
    String getEventStatusName(int eventStatus) {
        switch (eventStatus) {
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

    /**
     * Resting state; starting identification is the transition this state defines.
     */
    private class Idle extends State {
        private Idle(FingerprintController.FingerprintBridge bridge) {
            super(bridge);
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

    public class Start extends State {
        private Start(FingerprintController.FingerprintBridge bridge) {
            super(bridge);
        }

        /**
         * Checks run in this order: the retry limit (reports 8), the USE_FINGERPRINT permission
         * (200), then enrolment (201). On success it reports 20007 and moves to Ready. Any
         * exception reports 20010, and every non-success path ends back in Idle and returns false.
         */
        @Override
        protected boolean enter() {
            super.enter();

            boolean manage = false;
            try {
                if (AuthenticationUtils.isOverMaxTried()) {
                    performResult(8, AuthenticationUtils.getAuthFailCount());
                    LogUtil.i(TAG, "Identify is blocked. Over max try.");
                } else if (mFingerprintManager != null && mIdentifyListener != null) {
                    // A new signal per attempt keeps an earlier cancel from making this attempt's
                    // errors look like cancellations.
                    mCancellationSignal = new CancellationSignal();
                    int checkResult = ActivityCompat.checkSelfPermission(mContext,
                            Manifest.permission.USE_FINGERPRINT);
                    if (checkResult != PackageManager.PERMISSION_GRANTED) {
                        performResult(200, AuthenticationUtils.getAuthFailCount());
                        LogUtil.e(TAG, "Fingerprint Service is not supported in the device");
                    } else if (mFingerprintManager.hasEnrolledFingerprints()) {
                        mFingerprintManager.authenticate(null, mCancellationSignal, mIdentifyListener,
                                null, 0, mFingerBundle);
                        LogUtil.i(TAG, "dentify request done to FingerprintManager");
                        performResult(20007, AuthenticationUtils.getAuthFailCount());
                        // Callbacks from authenticate are handled by Ready, so the state must
                        // change before a result can be processed meaningfully.
                        setState(READY_STATE);
                        manage = true;
                    } else {
                        performResult(201, AuthenticationUtils.getAuthFailCount());
                    }
                } else {
                    // This path reports no result to the caller; it only logs and falls back to
                    // Idle.
                    LogUtil.i(TAG, "Identify request failed. FingerprintManager is null.");
                }
            } catch (Exception e) {
                performResult(20010, AuthenticationUtils.getAuthFailCount());
                LogUtil.e(TAG, "startIdentify Exception: " + e);
            }
            if (!manage) {
                setState(IDLE_STATE);
            }
            return manage;
        }

        @Override
        protected boolean cancelIdentify() {
            super.cancelIdentify();
            return setState(CANCEL_STATE);
        }

        @Override
        protected String getStateName() {
            return "Start";
        }
    }

    /**
     * Holds a start request made while a cancel was still in progress, so the new attempt begins
     * only after the old one is confirmed cancelled.
     */
    private class StartPended extends State {

        private StartPended(FingerprintController.FingerprintBridge bridge) {
            super(bridge);
        }

        @Override
        protected boolean cancelIdentify() {
            // A cancel here drops the pending restart and returns straight to Idle.
            setState(IDLE_STATE);
            return super.cancelIdentify();
        }

        @Override
        protected boolean enter() {
            return super.enter();
        }

        @Override
        protected void onFinished(int eventStatus, String errorString) {
            super.onFinished(eventStatus, errorString);
            // The 1004 confirming the earlier cancel is the cue to begin the deferred
            // identification.
            if (eventStatus == 1004) {
                log("onFinished() : User canceled, start identify.");
                setState(START_STATE);
            }
        }

        @Override
        protected String getStateName() {
            return "StartPended";
        }
    }

    /**
     * Waits for the platform verdict on an active authenticate call; failed matches and help
     * messages leave it in this state.
     */
    public class Ready extends State {
        private Ready(FingerprintController.FingerprintBridge bridge) {
            super(bridge);
        }

        @Override
        protected void onFinished(int eventStatus, String errorString) {
            // The count is read before any update. On success, the value reported is the count
            // before it is reset; for example, two misses followed by a match report 2000 with 2.
            int failedCount = AuthenticationUtils.getAuthFailCount();
            switch (eventStatus) {
                case 1000:
                    AuthenticationUtils.setAuthFailCount(0);
                    // The finger index is fixed at 0 and only logged.
                    int fingerIndex = 0;
                    LogUtil.v(TAG, "onFinished() : Identify authentication Success with FingerprintIndex " + fingerIndex);
                    setState(IDLE_STATE);
                    performResult(2000, failedCount);
                    break;

                case 1001:
                    failedCount++;
                    AuthenticationUtils.setAuthFailCount(failedCount);
                    // The copy is effectively final, so the delayed lambdas can capture it.
                    int autoFailedCount = failedCount;
                    LogUtil.i(TAG, "onFinished() : STATUS_AUTHENTIFICATION_FAILED, count :" + autoFailedCount);
                    // For example, with a maximum of 5, the 4th miss reports 20000 with 4, and the
                    // 5th reports 8 (blocked) with 5. Later starts are then refused by
                    // Start.enter's isOverMaxTried check.
                    if (autoFailedCount < AuthenticationUtils.getMaxTryCount()) {
                        // The Handler binds to the calling thread's Looper, so this callback
                        // thread must have one; results are delivered 300 ms later.
                        new Handler().postDelayed(() ->
                                performResult(20000, autoFailedCount, errorString), 300);
                    } else if (autoFailedCount >= AuthenticationUtils.getMaxTryCount()) {
                        new Handler().postDelayed(() ->
                                performResult(8, autoFailedCount, errorString), 300);
                    } else {
                        LogUtil.d(TAG, "[Identify] onFinished() : " +
                                "STATUS_AUTHENTIFICATION_FAILED, count error:" + autoFailedCount);
                    }
                    break;

                case 1002:
                    LogUtil.i(TAG, "onFinished() : Authentification Fail for identify : FINGER_RESULT_FAIL");
                    // A hard error ends the attempt, so the state returns to Idle before the 2001
                    // result is reported.
                    setState(IDLE_STATE);
                    performResult(2001, failedCount, errorString);
                    break;

                case 1003:
                    LogUtil.i(TAG, "[Identify] onFinished() : Authentification Fail for identify : STATUS_QUALITY_FAILED");
                    // Help messages, such as a poor-quality scan, report 20002 but keep waiting in
                    // Ready.
                    performResult(20002, failedCount, errorString);
                    break;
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

    public class Cancel extends State {
        private Cancel(FingerprintController.FingerprintBridge bridge) {
            super(bridge);
        }

        @Override
        protected boolean enter() {
            super.enter();

            boolean status = false;
            try {
                if (mCancellationSignal != null && !mCancellationSignal.isCanceled()) {
                    mCancellationSignal.cancel();
                    status = true;
                    LogUtil.d(TAG, "Identify canceled.");
                } else {
                    LogUtil.d(TAG, "Identify is already canceled. " + mCancellationSignal);
                }
            } catch (IllegalStateException e) {
                LogUtil.d(TAG, "cancelIdentify IllegalState : " + e.getMessage());
            }
            if (!status) {
                setState(IDLE_STATE);
            }
            return status;
        }

        @Override
        protected boolean startIdentify() {
            super.startIdentify();
            return setState(START_PENDED_STATE);
        }

        @Override
        protected void onFinished(int eventStatus, String errorString) {
            // Only the cancellation confirmation is acted on here; other late results from the
            // cancelled attempt are ignored.
            if (eventStatus == 1004) {
                setState(IDLE_STATE);
                log("onFinished() : User canceled, send finger canceled event.");
                performResult(20003, AuthenticationUtils.getAuthFailCount(), null);
            }
        }

        @Override
        protected String getStateName() {
            return "Cancel";
        }
    }
}
