/*
 * Runs user verification by fingerprint, iris or intelligent scan, and a PIN hook, behind a
 * bitmask of authentication types, and reports outcomes to an AuthenticationResultListener. A
 * start call bumps the static request id, registers a fingerprint or iris listener tagged with
 * that id, and starts the matching controller. Each listener posts its result as a Message to one
 * Handler, which clears listeners on success, retries fingerprint on timeout or removal, and
 * forwards everything else. The listener must be set before any start call, and a shared request
 * counter lets stale callbacks from earlier requests be dropped.
 */
package com.samsung.android.rewards.common.auth;

import android.app.Activity;
import android.content.Context;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.OrientationEventListener;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.feature.RewardsFeature;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.util.RewardsUiUtils;

// Authentication type flags: 1 = fingerprint, 2 = iris, 6 = intelligent scan, 8 = PIN
public class UserIdentificationController {
    private static final String TAG = "UserIdentificationController";
    private static final int STD_SIG_IRIS_AUTHENTICATION_ERROR = 10000;
    private static final int STD_SIG_IRIS_RECOVERABLE_ERROR = 10001;
    private static final int STD_APP_PIN_RESET = 30003;
    private static final int STD_APP_SIG_PIN_RESUME = 30001;
    private FingerListener mFpListener;
    private OpIrisListener mOpIrisListener;
    private OrientationEventListener mOrientationEventListener;
    private int mAuthTypeFlag;
    private IrisTopView irisTopView;
    private AuthenticationResultListener mAuthResultListener;

    private int mLastOrientation;
    private Context mContext;
    /**
     * Static, so it is shared by every instance. Each start increments it and new listeners
     * capture the value, so a callback whose id is lower than the current one belongs to an older
     * request and is ignored.
     */
    private static int sAuthReqId;

    public interface AuthenticationResultListener {
        void onShowAuthProgressDialog();

        void onDismissAuthProgressDialog(boolean immediately);

        void onAuthenticationTypeChanged();

        void sendAuthProgressEvent(int replyTo, Bundle resultBundle);

        void sendAuthSuccessEvent(int replyTo, Bundle resultBundle);
    }

    /**
     * Receives results from the fingerprint, iris and top view listeners as messages whose what is
     * the state code and whose data carries the details. Created in a field initializer with the
     * no-argument Handler constructor, so it uses the Looper of the thread that builds the
     * controller.
     */
    private class AuthResultHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            final int what = msg.what;
            final Bundle bundle = msg.getData();
            LogUtil.d(TAG, "AuthOp - handle state : " + what);

            switch (what) {
                // Success codes, named FINGER_RESULT_SUCCESS and IRIS_RESULT_SUCCESS in
                // identifyStatus2Str. Listeners are dropped before forwarding so no later callback
                // reaches this handler for a finished request.
                case 2000:
                case 1000:
                    LogUtil.d(TAG, "Send Authentication success event");
                    if ((mAuthTypeFlag & 1) != 0) {
                        if (mFpListener != null) {
                            FingerprintController.getInstance().unregisterFingerListener(
                                    mFpListener);
                            mFpListener = null;
                        }
                    }

                    if ((mAuthTypeFlag & 2) != 0) {
                        if (mOpIrisListener != null) {
                            IrisController.getInstance().setIrisListener(null);
                            mOpIrisListener = null;
                        }
                    }
                    sendAuthSuccessEvent(what, bundle);
                    break;

                // finger timeout or removed: identify again unless the try limit is reached
                case 20001:
                case 20004:
                    if (!AuthenticationUtils.isOverMaxTried()) {
                        FingerprintController.getInstance().startIdentify();
                    }
                    break;

                // Named FINGER_READY in identifyStatus2Str; it only closes the progress dialog and
                // is not forwarded.
                case 20007:
                    dismissAuthProgressDialog(false);
                    break;

                // Every other code is passed on as progress, including failures and code 2, the
                // cancel message posted by the iris top view listener.
                default:
                    sendAuthProgressEvent(what, bundle);
            }
        }
    }

    /**
     * These four wrappers dereference mAuthResultListener directly, so
     * setAuthenticationResultListener must be called before any authentication starts or any
     * result arrives.
     */
    protected void sendAuthProgressEvent(int what, Bundle bundle) {
        mAuthResultListener.sendAuthProgressEvent(what, bundle);
    }

    protected void sendAuthSuccessEvent(int what, Bundle bundle) {
        mAuthResultListener.sendAuthSuccessEvent(what, bundle);
    }

    protected void showAuthProgressDialog() {
        mAuthResultListener.onShowAuthProgressDialog();
    }

    protected void dismissAuthProgressDialog(boolean isSuccess) {
        mAuthResultListener.onDismissAuthProgressDialog(isSuccess);
    }

    /**
     * Created lazily and cached until cancelAuthentication clears it, so repeated starts reuse one
     * sensor listener.
     */
    private OrientationEventListener getOrientationChangeListener() {
        if (mOrientationEventListener == null) {
            mOrientationEventListener = new OrientationEventListener(mContext,
                    SensorManager.SENSOR_DELAY_NORMAL) {
                public void onOrientationChanged(int orientation) {
                    // Buckets the raw angle into 0, 90, 180 or 270 with 30 degree dead zones
                    // between them, for example 75 gives 90 and 45 stays -1 and triggers nothing.
                    int deviceOrientaion = -1;
                    if (orientation >= 0 && orientation <= 30 || orientation > 330) {
                        deviceOrientaion = 0;
                    } else if (orientation > 60 && orientation <= 120) {
                        deviceOrientaion = 90;
                    } else if (orientation > 150 && orientation <= 210) {
                        deviceOrientaion = 180;
                    } else if (orientation > 240 && orientation <= 300) {
                        deviceOrientaion = 270;
                    }

                    // Only a landscape bucket can trigger a restart, and only when the stored
                    // value is 0 or 8 and RewardsUiUtils.getOrientation now returns something
                    // else. The cast requires mContext to be an Activity.
                    if ((deviceOrientaion == 90 || deviceOrientaion == 270)) {
                        if (mLastOrientation == 0
                                || mLastOrientation == 8) {
                            int rotation = RewardsUiUtils.getOrientation((Activity) mContext);
                            if (mLastOrientation != rotation) {
                                orientationChanged();
                                LogUtil.d(TAG, "rotated without portrait");
                            }
                        }
                    }
                }
            };
        }
        return mOrientationEventListener;
    }

    /**
     * Restarts iris or intelligent scan with a freshly built IrisTopView after a rotation; it does
     * nothing unless the iris bit is set. sAuthReqId is not incremented, so the new listener and
     * view reuse the current request id and results still pass the staleness check.
     */
    public void orientationChanged() {
        if ((mAuthTypeFlag & 2) != 0) {
            IrisController.getInstance().stopIrisAuthenticate();
            if (irisTopView != null) {
                irisTopView.dismiss();
            }

            if (mOpIrisListener != null) {
                IrisController.getInstance().setIrisListener(null);
                mOpIrisListener = null;
            }
            if (IrisController.getInstance().isIrisEnrolled()) {
                IrisController.getInstance()
                        .setIrisListener(mOpIrisListener = new OpIrisListener(sAuthReqId));
            }
            irisTopView = new IrisTopView(mContext);
            irisTopView.setListener(getTopViewListener(sAuthReqId));

            // Intelligent scan is chosen only when the feature is enabled and the flag equals
            // exactly 6; a combined mask such as 15 falls back to plain iris.
            if (RewardsFeature.isEanbled("FEATURE_SUPPORT_INTELLIGENT_SCAN") &&
                    (mAuthTypeFlag == 6)) {
                IrisController.getInstance().startIntelligentAuthenticate(irisTopView, null);
            } else {
                IrisController.getInstance().startIrisAuthenticate(irisTopView, null);
            }
            // Recording the new orientation stops the orientation listener from restarting again
            // for the same rotation.
            mLastOrientation = RewardsUiUtils.getOrientation((Activity)mContext);
        }
    }

    /**
     * Forwards fingerprint results to the handler, tagged with type flag 1. mReqId is the request
     * id current when the listener was registered.
     */
    private class FingerListener implements FingerprintController.FingerIdentifyListener {
        private int mReqId;

        FingerListener(int reqId) {
            mReqId = reqId;
        }

        @Override
        public void identifyFingerResult(int stateCode, int remainingTryCounter, String credential) {
            // When sAuthReqId has wrapped to 0 this check is skipped and every result is accepted.
            // Example: a listener from request 3 is ignored once request 4 has started.
            if (sAuthReqId != 0 && sAuthReqId > mReqId) {
                LogUtil.w(TAG, "ignore finger result.");
                return;
            }
            LogUtil.d(TAG, "identifyFingerResult status=" + identifyStatus2Str(stateCode)
                    + " tryNum=" + remainingTryCounter + " err=" + credential);

            Message m = Message.obtain(mAuthResultHandler, stateCode);
            Bundle bundle = new Bundle();
            bundle.putInt("extra_auth_type_flag", 1);
            bundle.putInt("extra_identify_result_code", stateCode);
            bundle.putString("extra_identify_error_text", credential);
            m.setData(bundle);
            m.sendToTarget();
        }
    }

    /**
     * Forwards iris results. Unlike the fingerprint listener it stores privilegedStateCode under
     * the type flag key and authResultCode under extra_identify_error_code.
     */
    private class OpIrisListener implements AbstractIrisController.IrisIdentifyListener {
        private int mReqId;

        OpIrisListener(int reqId) {
            mReqId = reqId;
        }

        @Override
        public void identifyIrisResult(int stateCode, int remainingTryCounter, int authResultCode,
                String authErrorText, byte[] hitId, int privilegedStateCode) {
            if (sAuthReqId != 0 && sAuthReqId > mReqId) {
                LogUtil.w(TAG, "ignore iris result.");
                return;
            }

            LogUtil.d(TAG, "identifyIrisResult status=" + identifyStatus2Str(stateCode)
                    + " tryNum=" + remainingTryCounter + " err=" + authErrorText);

            Message m = Message.obtain(mAuthResultHandler, stateCode);
            Bundle bundle = new Bundle();
            bundle.putInt("extra_auth_type_flag", privilegedStateCode);
            bundle.putInt("extra_identify_error_code", authResultCode);
            bundle.putString("extra_identify_error_text", authErrorText);
            m.setData(bundle);
            m.sendToTarget();
        }
    }

    public UserIdentificationController(Context context) {
        this(context, 0);
    }

    /**
     * The context is cast to Activity here and in orientation handling, so passing a non-Activity
     * context throws ClassCastException. A flag of 0 makes the no-argument startAuthentication
     * build a default mask.
     */
    public UserIdentificationController(Context context, int authTypeFlag) {
        mAuthTypeFlag = authTypeFlag;
        mContext = context;
        mLastOrientation = RewardsUiUtils.getOrientation((Activity)mContext);
    }

    /**
     * Both hooks are empty and meant to be overridden; startPinAuthentication is what
     * startAuthentication(int) calls when the PIN bit is set.
     */
    public void onUserInteraction(int passwordType) { /* do nothing by default */ }

    public void startPinAuthentication(int requestCode) { /* do nothing by default */ };

    private AuthResultHandler mAuthResultHandler = new AuthResultHandler();

    /**
     * Entry point without an explicit type: fills in a default mask, then starts fingerprint only,
     * and returns false without showing the dialog if fingerprint is not flagged or not possible.
     */
    public boolean startAuthentication() {
        LogUtil.d(TAG, "startAuthentication. authType=" + Integer.toBinaryString(
                getAuthenticationType()) + ", authState=" + Integer.toBinaryString(
                AuthenticationUtils.getPossibleAuthState()));

        if (mAuthTypeFlag == 0) {
            // PIN | fingerprint
            int auth = 8 | 1;
            // With intelligent scan the mask becomes 8 | 1 | 6 = 15, otherwise 8 | 1 | 2 = 11.
            // Both include the fingerprint bit.
            if (RewardsFeature.isEanbled("FEATURE_SUPPORT_INTELLIGENT_SCAN")) {
                auth = auth | 6;
            } else {
                auth = auth | 2;
            }
            mAuthTypeFlag = auth;
        }

        boolean readyFinger = (getAuthenticationType() & 1) != 0;
        // A mask of exactly 1 counts as possible even when AuthenticationUtils.isFingerPossible
        // returns false.
        boolean possFinger = AuthenticationUtils.isFingerPossible()
                || mAuthTypeFlag == 1;
        if (readyFinger && possFinger) {
            LogUtil.d(TAG, "startAuthentication() finger");
            showAuthProgressDialog();
            // Passing 1 overwrites mAuthTypeFlag, so after this call only the fingerprint bit
            // remains in the stored mask.
            return startAuthentication(1);
        }

        return false;
    }

    /**
     * Starts every method whose bit is set in authTypeFlag and stores the mask for later cleanup.
     * The result comes from the last biometric started, so with both finger and iris bits the iris
     * result wins; the PIN bit never changes it.
     */
    public boolean startAuthentication(int authTypeFlag) {
        LogUtil.d(TAG, "startAuthentication with authTypeFlag : " + authTypeFlag);
        mAuthTypeFlag = authTypeFlag;
        boolean result = false;

        // The id must change before any listener or top view is created so that each one captures
        // the new request and callbacks from earlier requests become stale.
        sAuthReqId++;
        // Resets to 0 instead of overflowing; 0 disables the staleness checks until the next
        // increment.
        if (sAuthReqId == Integer.MAX_VALUE) {
            sAuthReqId = 0;
        }

        if ((authTypeFlag & 1) != 0) {
            // Unregistering first ensures only one fingerprint listener per controller is
            // registered at a time.
            if (mFpListener != null) {
                FingerprintController.getInstance().unregisterFingerListener(mFpListener);
                mFpListener = null;
            }
            if (FingerprintController.getInstance().hasFingerPrint()) {
                FingerprintController.getInstance()
                        .registerFingerListener(mFpListener = new FingerListener(sAuthReqId));
                result = FingerprintController.getInstance().startIdentify();
            }
        }

        if ((authTypeFlag & 2) != 0) {
            // Without enrolled iris no listener is set, yet the orientation listener, top view and
            // scan start still run.
            if (IrisController.getInstance().isIrisEnrolled()) {
                IrisController.getInstance()
                        .setIrisListener(mOpIrisListener = new OpIrisListener(sAuthReqId));
            }
            if (getOrientationChangeListener().canDetectOrientation()) {
                getOrientationChangeListener().enable();
            }
            irisTopView = new IrisTopView(mContext);
            irisTopView.setListener(getTopViewListener(sAuthReqId));

            // Same exact-6 rule as in orientationChanged; only the intelligent scan path sets
            // custom guide text on the view.
            if (RewardsFeature.isEanbled("FEATURE_SUPPORT_INTELLIGENT_SCAN") &&
                (authTypeFlag == 6)) {
                irisTopView.setGuideText(R.string.srs_use_intelligent_scan_to_verify_your_identity);
                result = IrisController.getInstance().startIntelligentAuthenticate(irisTopView, null);
            } else {
                result = IrisController.getInstance().startIrisAuthenticate(irisTopView, null);
            }
        }

        if ((authTypeFlag & 8) != 0) {
            // Example: a mask of 9 starts fingerprint, then calls this hook; the returned value is
            // still the fingerprint result.
            startPinAuthentication(30002);
        }

        return result;
    }

    /**
     * Stops biometric work and turns off and discards the orientation listener, so a later iris
     * start creates a new one.
     */
    public void cancelAuthentication() {
        LogUtil.d(TAG, "cancelAuthentication");
        resetAuthListener();
        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
            mOrientationEventListener = null;
        }
    }

    /**
     * Cleans up by the stored mask, not by what was actually registered, so it must run before
     * mAuthTypeFlag is replaced with a new mask.
     */
    private void resetAuthListener() {
        LogUtil.d(TAG, "resetAuthListener");
        if ((mAuthTypeFlag & 1) != 0) {
            FingerprintController.getInstance().cancelIdentify();
            if (mFpListener != null) {
                FingerprintController.getInstance().unregisterFingerListener(mFpListener);
                mFpListener = null;
            }
        }

        if ((mAuthTypeFlag & 2) != 0) {
            IrisController.getInstance().stopIrisAuthenticate();
            if (irisTopView != null) {
                irisTopView.dismiss();
            }
            if (mOpIrisListener != null) {
                IrisController.getInstance().setIrisListener(null);
                mOpIrisListener = null;
            }
        }
    }

    /**
     * Reset uses the old mask, then startAuthentication stores and starts the new one; reversing
     * the order would leave the old method running.
     */
    public void changeAuthentication(int authTypeFlag) {
        resetAuthListener();
        startAuthentication(authTypeFlag);
    }

    /**
     * Maps state codes to names for logging only; unknown codes yield FINGER_RESULT_UNKNOWN with
     * the number appended. It logs the name itself, so each callback logs it twice.
     */
    private String identifyStatus2Str(int status) {
        String statusStr = "";
        switch (status) {
            case 2000:
                statusStr = "FINGER_RESULT_SUCCESS";
                break;
            case 2001:
                statusStr = "FINGER_RESULT_FAIL";
                break;
            case 20007:
                statusStr = "FINGER_READY";
                break;
            case 20006:
                statusStr = "FINGER_RESUME";
                break;
            case 200:
                statusStr = "FINGER_NOT_SUPPORTED";
                break;
            case 20001:
                statusStr = "FINGER_TIMEOUT_FAILED";
                break;
            case 20000:
                statusStr = "FINGER_AUTHENTICATION_FAILED";
                break;
            case 20002:
                statusStr = "FINGER_QUALITY_FAILED";
                break;
            case 20004:
                statusStr = "FINGER_STATUS_REMOVED";
                break;
            case 20003:
                statusStr = "FINGER_USER_CANCELED";
                break;
            case 20005:
                statusStr = "FINGER_CARD_CHANGED";
                break;
            case 201:
                statusStr = "FINGER_NOT_REGISTERD";
                break;
            case 20014:
                statusStr = "FINGER_TO_PIN";
                break;
            case 20011:
                statusStr = "FINGER_RESULT_SUCCESS_PASSWORD";
                break;
            case 20012:
                statusStr = "FINGER_RESULT_FAIL_PASSWORD";
                break;
            case 20013:
                statusStr = "FINGER_RESULT_FAIL_PASSWORD_OVER_MAX";
                break;
            case 1000:
                statusStr = "IRIS_RESULT_SUCCESS";
                break;
            case 1001:
                statusStr = "IRIS_RESULT_FAIL";
                break;
            case 8:
                statusStr = "AUTH_OVER_MAX_TRY";
                break;
            case 20016:
                statusStr = "FINGER_GUIDETEXT_RESUME";
                break;
            case 20018:
                statusStr = "EMPTY_HEIGHT_ON_FPLOCK";
                break;
            case 20020:
                statusStr = "FINGER_PRE_SPASS";
                break;
            case 20015:
                statusStr = "FINGER_BACKUP_PASSWORD_EDITABLE";
                break;
            case 20009:
                statusStr = "FINGER_SENSOR_TROUBLE";
                break;
            case 20019:
                statusStr = "FINGER_RESULT_PASSWORD_USER_CANELED";
                break;
            case 202:
                statusStr = "MAX_BACKUP_TRY_SET_REACHED";
                break;
            case STD_SIG_IRIS_AUTHENTICATION_ERROR:
                statusStr = "IRIS_AUTHENTICATION_ERROR";
                break;
            case STD_SIG_IRIS_RECOVERABLE_ERROR:
                statusStr = "IRIS_RECOVERABLE_ERROR";
                break;
            case STD_APP_SIG_PIN_RESUME:
                statusStr = "PIN_RESUME";
                break;
            case STD_APP_PIN_RESET:
                statusStr = "APP_PIN_RESET";
                break;
            default:
                statusStr = "FINGER_RESULT_UNKNOWN, st=" + status;
                break;
        }
        LogUtil.d(TAG, "identifyStatus:" + statusStr);
        return statusStr;
    }

    public void setAuthenticationResultListener(AuthenticationResultListener authResultListener) {
        mAuthResultListener = authResultListener;
    }

    /**
     * Notifies the listener immediately, so the listener must already be set.
     */
    public void setAuthenticationType(int authType) {
        mAuthTypeFlag = authType;
        mAuthResultListener.onAuthenticationTypeChanged();
    }

    public int getAuthenticationType() {
        return mAuthTypeFlag;
    }

    /**
     * The view listener carries the request id it was built for; both cancel paths post message
     * code 2 with the user-canceled flag and the current mask, unless a newer request has started.
     */
    private IrisTopView.EventListener getTopViewListener(final int reqId) {
        return new IrisTopView.EventListener(reqId) {
            public void onClickCancelButton(int reqId) {
                LogUtil.d(TAG, "Cancel button clicked");
                sendIdentificationCancelMessage(reqId);
            }

            public void onDispatchBackKey(int reqId) {
                LogUtil.d(TAG, "Backkey clicked");
                sendIdentificationCancelMessage(reqId);
            }

            public void sendIdentificationCancelMessage(int reqId) {
                if (sAuthReqId != 0 && sAuthReqId > reqId) {
                    LogUtil.d(TAG, "Already finished reqId. Skip");
                    return;
                }

                Message m = Message.obtain(mAuthResultHandler, 2);
                Bundle bundle = new Bundle();
                bundle.putBoolean("extra_iris_user_canceled", true);
                bundle.putInt("extra_auth_type_flag", mAuthTypeFlag);
                m.setData(bundle);
                m.sendToTarget();
            }
        };
    }
}
