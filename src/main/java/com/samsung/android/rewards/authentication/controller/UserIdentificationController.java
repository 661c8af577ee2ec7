/*
 * Runs fingerprint, iris or intelligent-scan identification through the FingerprintController and
 * IrisController singletons, and hands the PIN path to an overridable hook. Each start bumps a
 * shared static request counter and registers listeners stamped with that number, so results from
 * an earlier request are dropped. Listener callbacks and the iris view's cancel actions are posted
 * as Messages to an inner Handler. That Handler retries, dismisses the progress dialog, or
 * unregisters listeners and reports to the AuthenticationResultListener.
 * setAuthenticationResultListener must be called before starting, since the forwarding methods
 * dereference that listener without a null check.
 */
package com.samsung.android.rewards.authentication.controller;

import android.app.Activity;
import android.content.Context;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.OrientationEventListener;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.authentication.AuthenticationUtils;
import com.samsung.android.rewards.common.feature.RewardsFeature;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.utils.RewardsUiUtils;

public class UserIdentificationController {

    private static final String TAG = "UserIdentificationController";

    /**
     * Bit flags combined in mAuthTypeFlag. TYPE_INTELLIGENT_SCAN (6) includes the TYPE_IRIS bit
     * (2), so every iris-bit test also matches intelligent scan; only exact equality to 6 selects
     * the intelligent-scan start.
     */
    private static final int TYPE_FINGER = 1;
    private static final int TYPE_IRIS = 2;
    private static final int TYPE_INTELLIGENT_SCAN = 6;
    private static final int TYPE_PIN = 8;

    /**
     * Static, so it is shared by all instances. Listeners compare their stamped id against it, and
     * a value of 0 disables that comparison.
     */
    private static int sAuthReqId = 0;

    public interface AuthenticationResultListener {
        void sendAuthSuccessEvent(int resultCode, Bundle data);
        void sendAuthProgressEvent(int resultCode, Bundle data);
        void onShowAuthProgressDialog();
        void onDismissAuthProgressDialog(boolean dismissPinView);
        void onAuthenticationTypeChanged();
    }

    private Context mContext = null;
    private AuthenticationResultListener mAuthResultListener;
    private FingerListener mFpListener;
    private OpIrisListener mOpIrisListener;
    private IrisTopView irisTopView;
    private AuthResultHandler mAuthResultHandler = new AuthResultHandler();
    private OrientationEventListener mOrientationEventListener;
    private int mLastOrientation;
    private int mAuthTypeFlag;

    public UserIdentificationController(Context context) {
        this(context, 0);
    }

    public UserIdentificationController(Context context, int authType) {
       mAuthTypeFlag = authType;
       mContext = context;
       // The Context must be an Activity, because of this cast and the later casts in the
       // orientation code.
       mLastOrientation = RewardsUiUtils.getOrientation((Activity)mContext);
    }

    public void onUserInteraction(int keyCode) {
        // override this method for PIN Authentication
    }

    public void startPinAuthentication(int keyCode) {
        // override this method for PIN Authentication
    }

    /**
     * Created at most once; cancelAuthentication nulls it so the next iris start builds a fresh
     * one.
     */
    private void setOrientationEventListener() {
        if (mOrientationEventListener != null) {
            return;
        }

        mOrientationEventListener = new OrientationEventListener(mContext, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                int oriOrientation = -1;

                // Raw sensor degrees are snapped to 0/90/180/270 within ±30°. Readings in the gaps
                // (e.g. 45°) stay -1 and are ignored.
                if ((orientation >= 0) && (orientation <= 30) || (orientation > 330)) {
                    oriOrientation = 0;
                } else if ((orientation > 60) && (orientation <= 120)) {
                    oriOrientation = 90;
                } else if ((orientation > 150) && (orientation <= 210)) {
                    oriOrientation = 180;
                } else if ((orientation > 240) && (orientation <= 300)) {
                    oriOrientation = 270;
                }

                // Only a move into a landscape bucket is acted on. It also requires the last
                // recorded orientation value to be 0 or 8 and the Activity's current value to
                // differ from it, after which iris scanning is restarted.
                if ((oriOrientation == 90) || (oriOrientation == 270)) {
                    if ((mLastOrientation == 0) || (mLastOrientation == 8)) {
                        int rotation = RewardsUiUtils.getOrientation((Activity)mContext);

                        if (mLastOrientation != rotation) {
                            orientationChanged();
                            LogUtil.d(TAG, "rotated without portrait");
                        }
                    }
                }
            }
        };
    }

    /**
     * Restarts iris or intelligent scan for the new screen layout. It does this only if the iris
     * bit is set. It tears down the old view and listener, then re-registers with the current
     * sAuthReqId without incrementing it, so the in-flight request stays valid.
     */
    public void orientationChanged() {
        if ((mAuthTypeFlag & TYPE_IRIS) != 0) {
            IrisController.getInstance().stopIrisAuthenticate();
            if(irisTopView != null)
                irisTopView.dismiss();

            if(mOpIrisListener != null) {
                IrisController.getInstance().setIrisListener(null);
                mOpIrisListener = null;
            }

            if (IrisController.getInstance().isIrisEnrolled()) {
                IrisController.getInstance().setIrisListener(mOpIrisListener = new OpIrisListener(sAuthReqId));
            }
            irisTopView = new IrisTopView(mContext);
            irisTopView.setListener(getTopViewListener(sAuthReqId));

            if (RewardsFeature.isEanbled("FEATURE_SUPPORT_INTELLIGENT_SCAN") && (mAuthTypeFlag == TYPE_INTELLIGENT_SCAN)) {
                IrisController.getInstance().startIntelligentAuthenticate(irisTopView, null);
            } else {
                IrisController.getInstance().startIrisAuthenticate(irisTopView, null);
            }
            // Recording the new orientation stops further sensor events in the same landscape
            // position from restarting the scan again.
            mLastOrientation = RewardsUiUtils.getOrientation((Activity)mContext);
        }
    }

    /**
     * Default entry point, which only ever starts fingerprint. An unset flag becomes 1|8|2|6 = 15
     * with intelligent scan enabled, or 11 without. Fingerprint proceeds if it is selected and
     * either AuthenticationUtils reports it possible or the flag is exactly 1. The delegated call
     * then overwrites the flag with 1. Returns false when fingerprint is not started.
     */
    public boolean startAuthentication() {
        LogUtil.d(TAG, "startAuthentication. authType=" + Integer.toBinaryString(getAuthenticationType())
                + ", authState=" + Integer.toBinaryString(AuthenticationUtils.getPossibleAuthState()));

        boolean ret = false;
        if (mAuthTypeFlag == 0) {
            mAuthTypeFlag = TYPE_FINGER | TYPE_PIN | TYPE_IRIS | (RewardsFeature.isEanbled("FEATURE_SUPPORT_INTELLIGENT_SCAN") ? TYPE_INTELLIGENT_SCAN : 0);
        }

        boolean isSelectedFp = ((getAuthenticationType() & TYPE_FINGER) != 0);
        boolean isFpPossible = (AuthenticationUtils.isFingerPossible() || (mAuthTypeFlag == 1));
        if (isSelectedFp && isFpPossible) {
            LogUtil.d(TAG, "startAuthentication() finger");
            showAuthProgressDialog();
            ret = startAuthentication(TYPE_FINGER);
        }
        return ret;
    }

    /**
     * Starts every method whose bit is set in authType and replaces mAuthTypeFlag with it. The
     * return value is that of the last started biometric call (iris over finger), or false if none
     * started.
     */
    public boolean startAuthentication(int authType) {
        LogUtil.d(TAG, "startAuthentication with authTypeFlag : " + authType);

        mAuthTypeFlag = authType;
        boolean ret = false;
        // New request id. Listeners created for earlier ids now lose the staleness check, e.g. a
        // listener stamped 3 is ignored once the counter reaches 4. At Integer.MAX_VALUE it wraps
        // to 0, which turns the check off.
        sAuthReqId += 1;
        if (sAuthReqId == Integer.MAX_VALUE) {
            sAuthReqId = 0;
        }

        if ((authType & 1) != 0) {
            // Drops any listener from a previous request before registering one stamped with the
            // new id. Identification only starts when a fingerprint is enrolled.
            if (mFpListener != null) {
                FingerprintController.getInstance().unregisterFingerListener(mFpListener);
                mFpListener = null;
            }
            if (FingerprintController.getInstance().hasFingerPrint()) {
                FingerprintController.getInstance().registerFingerListener(mFpListener = new FingerListener(sAuthReqId));
                ret = FingerprintController.getInstance().startIdentify();
            }
        }

        if((authType & TYPE_IRIS) != 0) {
            // The iris listener is only registered when an iris is enrolled, but the view and
            // authentication are started either way.
            if (IrisController.getInstance().isIrisEnrolled()) {
                IrisController.getInstance().setIrisListener(mOpIrisListener = new OpIrisListener(sAuthReqId));
            }

            setOrientationEventListener();
            if(mOrientationEventListener.canDetectOrientation()) {
                mOrientationEventListener.enable();
            }
            irisTopView = new IrisTopView(mContext);
            irisTopView.setListener(getTopViewListener(sAuthReqId));

            if (RewardsFeature.isEanbled("FEATURE_SUPPORT_INTELLIGENT_SCAN") && (authType == TYPE_INTELLIGENT_SCAN)) {
                irisTopView.setGuideText(R.string.srs_use_intelligent_scan_to_verify_your_identity);
                ret = IrisController.getInstance().startIntelligentAuthenticate(irisTopView, null);
            } else {
                ret = IrisController.getInstance().startIrisAuthenticate(irisTopView, null);
            }
        }

        if ((authType & TYPE_PIN) != 0) {
            // The PIN path goes through the startPinAuthentication hook, which is empty here and
            // only has an effect in a subclass.
            startPinAuthentication(30002);
        }
        return ret;
    }

    /**
     * Stops biometric sessions for the current flag and discards the orientation listener so
     * rotations no longer restart iris scanning.
     */
    public void cancelAuthentication() {
        LogUtil.d(TAG, "cancelAuthentication");
        resetAuthListener();

        if(mOrientationEventListener != null) {
            mOrientationEventListener.disable();
            mOrientationEventListener = null;
        }
    }

    /**
     * Acts on the current mAuthTypeFlag. If the flag has already been changed, listeners of the
     * old method's type are left in place.
     */
    private void resetAuthListener() {
        LogUtil.d(TAG, "resetAuthListener");
        if ((mAuthTypeFlag & TYPE_FINGER) != 0) {
            FingerprintController.getInstance().cancelIdentify();
            if (mFpListener != null) {
                FingerprintController.getInstance().unregisterFingerListener(mFpListener);
                mFpListener = null;
            }
        }

        if ((mAuthTypeFlag & TYPE_IRIS) != 0) {
            IrisController.getInstance().stopIrisAuthenticate();
            if(irisTopView != null)
                irisTopView.dismiss();

            if(mOpIrisListener != null) {
                IrisController.getInstance().setIrisListener(null);
                mOpIrisListener = null;
            }
        }
    }

    /**
     * The reset must run first, while mAuthTypeFlag still holds the old type, because
     * startAuthentication overwrites it.
     */
    public void changeAuthentication(int authType) {
        resetAuthListener();
        startAuthentication(authType);
    }

    public void setAuthenticationResultListener(AuthenticationResultListener authResultListener) {
        mAuthResultListener = authResultListener;
    }

    /**
     * Requires the result listener to be set, as it is notified immediately.
     */
    public void setAuthenticationType(int type) {
        mAuthTypeFlag = type;
        mAuthResultListener.onAuthenticationTypeChanged();
    }

    public int getAuthenticationType() {
        return mAuthTypeFlag;
    }

    protected void sendAuthProgressEvent(int resultCode, Bundle data) {
        mAuthResultListener.sendAuthProgressEvent(resultCode, data);
    }

    protected void sendAuthSuccessEvent(int resultCode, Bundle data) {
        mAuthResultListener.sendAuthSuccessEvent(resultCode, data);
    }

    protected void showAuthProgressDialog() {
        mAuthResultListener.onShowAuthProgressDialog();
    }

    protected void dismissAuthProgressDialog(boolean dismissPinView) {
        mAuthResultListener.onDismissAuthProgressDialog(dismissPinView);
    }

    /**
     * Maps a result status to a readable label for logging only. Unknown codes are labelled with
     * their number, e.g. 42 gives "FINGER_RESULT_UNKNOWN, st=42".
     */
    private String identifyStatus2Str(int st) {
        String s;
        switch(st) {
            case 20011:
                s = "FINGER_RESULT_SUCCESS_PASSWORD";
                break;
            case 20012:
                s = "FINGER_RESULT_FAIL_PASSWORD";
                break;
            case 20013:
                s = "FINGER_RESULT_FAIL_PASSWORD_OVER_MAX";
                break;
            case 20019:
                s = "FINGER_RESULT_PASSWORD_USER_CANELED";
                break;
            case 20020:
                s = "FINGER_PRE_SPASS";
                break;

            case 200:
                s = "FINGER_NOT_SUPPORTED";
                break;
            case 201:
                s = "FINGER_NOT_REGISTERD";
                break;
            case 202:
                s = "MAX_BACKUP_TRY_SET_REACHED";
                break;
            case 8:
                s = "AUTH_OVER_MAX_TRY";
                break;
            case 20000:
                s = "FINGER_AUTHENTICATION_FAILED";
                break;
            case 20001:
                s = "FINGER_TIMEOUT_FAILED";
                break;
            case 20002:
                s = "FINGER_QUALITY_FAILED";
                break;
            case 20003:
                s = "FINGER_USER_CANCELED";
                break;
            case 20004:
                s = "FINGER_STATUS_REMOVED";
                break;
            case 20005:
                s = "FINGER_CARD_CHANGED";
                break;
            case 20006:
                s = "FINGER_RESUME";
                break;
            case 20007:
                s = "FINGER_READY";
                break;
            case 20016:
                s = "FINGER_GUIDETEXT_RESUME";
                break;
            case 20015:
                s = "FINGER_BACKUP_PASSWORD_EDITABLE";
                break;
            case 20018:
                s = "EMPTY_HEIGHT_ON_FPLOCK";
                break;
            case 30001:
                s = "PIN_RESUME";
                break;
            case 20014:
                s = "FINGER_TO_PIN";
                break;
            case 2000:
                s = "FINGER_RESULT_SUCCESS";
                break;
            case 2001:
                s = "FINGER_RESULT_FAIL";
                break;
            case 20009:
                s = "FINGER_SENSOR_TROUBLE";
                break;

            case 1000:
                s = "IRIS_RESULT_SUCCESS";
                break;
            case 1001:
                s = "IRIS_RESULT_FAIL";
                break;
            case 10000:
                s = "IRIS_AUTHENTICATION_ERROR";
                break;
            case 10001:
                s = "IRIS_RECOVERABLE_ERROR";
                break;

            case 30003:
                s = "APP_PIN_RESET";
                break;

            default:
                s = "FINGER_RESULT_UNKNOWN, st=" + st;
                break;
        }
        LogUtil.d(TAG, "identifyStatus:" + s);
        return s;
    }

    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that constructed the controller. Biometric callbacks are handled there, not on the thread
     * that reported them.
     */
    private class AuthResultHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            int resultCode = msg.what;
            Bundle data = msg.getData();
            LogUtil.d(TAG, "AuthOp - handle state : " + resultCode);

            switch (resultCode) {
                // FINGER_TIMEOUT_FAILED restarts identification with the same listener unless the
                // retry limit is reached. FINGER_STATUS_REMOVED below does the same.
                case 20001: {
                    if(AuthenticationUtils.isOverMaxTried() == false) {
                        FingerprintController.getInstance().startIdentify();
                    }
                    break;
                }
                case 20004: {
                    if(AuthenticationUtils.isOverMaxTried() == false) {
                        FingerprintController.getInstance().startIdentify();
                    }
                    break;
                }
                case 20007: {
                    // FINGER_READY closes the progress dialog shown by startAuthentication(),
                    // passing false so the PIN view is kept.
                    dismissAuthProgressDialog(false);
                    break;
                }

                case 2000:
                case 1000: {
                    LogUtil.d(TAG, "Send Authentication success event");

                    // Listeners are unregistered before the success event so that late callbacks
                    // from the same request reach nothing.
                    if ((mAuthTypeFlag & TYPE_FINGER) != 0 && mFpListener != null) {
                        FingerprintController.getInstance().unregisterFingerListener(mFpListener);
                        mFpListener = null;
                    }

                    if ((mAuthTypeFlag & TYPE_IRIS) != 0 && mOpIrisListener != null) {
                        IrisController.getInstance().setIrisListener(null);
                        mOpIrisListener = null;
                    }

                    sendAuthSuccessEvent(resultCode, data);
                    break;
                }

                // Every other code, including the user-cancel message from the iris view, is
                // forwarded unchanged as a progress event.
                default: {
                    sendAuthProgressEvent(resultCode, data);
                    break;
                }
            }
        }
    }

    /**
     * Relays fingerprint results to the Handler unless a newer request has started since this
     * listener was created.
     */
    private class FingerListener implements FingerprintController.FingerIdentifyListener {
        private int mReqId;

        FingerListener(int reqId) {
            mReqId = reqId;
        }

        @Override
        public void identifyFingerResult(int status, int tryCount, String message) {
            // results of an older request are dropped
            if (sAuthReqId != 0 && sAuthReqId > mReqId) {
                LogUtil.w(TAG, "ignore finger result.");
                return;
            }

            LogUtil.d(TAG, "identifyFingerResult status=" + identifyStatus2Str(status) + " tryNum=" + tryCount + " err=" + message);

            Message msg = Message.obtain(mAuthResultHandler, status);
            Bundle bundle = new Bundle();
            // The fingerprint bundle always carries TYPE_FINGER as its type flag and stores the
            // status under the result-code key.
            bundle.putInt("extra_auth_type_flag", TYPE_FINGER);
            bundle.putInt("extra_identify_result_code", status);
            bundle.putString("extra_identify_error_text", message);
            msg.setData(bundle);
            msg.sendToTarget();
        }
    }

    /**
     * Relays iris results to the Handler with the same staleness rule as the fingerprint listener.
     */
    private class OpIrisListener implements AbstractIrisController.IrisIdentifyListener {
        private int mReqId;

        OpIrisListener(int reqId) {
            mReqId = reqId;
        }

        @Override
        public void identifyIrisResult(int status, int tryCount , int imagequality, String message, byte[] data, int authType ) {
            // results of an older request are dropped
            if (sAuthReqId != 0 && sAuthReqId > mReqId) {
                LogUtil.w(TAG, "ignore iris result.");
                return;
            }

            LogUtil.d(TAG, "identifyIrisResult status=" + identifyStatus2Str(status) + " tryNum=" + tryCount + " err=" + message);

            Message msg = Message.obtain(mAuthResultHandler, status);
            Bundle bundle = new Bundle();
            // Unlike the fingerprint bundle, the type flag comes from the callback, and the
            // image-quality value is stored under the error-code key.
            bundle.putInt("extra_auth_type_flag", authType);
            bundle.putInt("extra_identify_error_code", imagequality);
            bundle.putString("extra_identify_error_text", message);
            msg.setData(bundle);
            msg.sendToTarget();
        }
    }

    /**
     * Both the cancel button and the back key post the same cancel message, checked against the
     * request id the view was created with.
     */
    private IrisTopView.EventListener getTopViewListener(int reqId) {
        return new IrisTopView.EventListener(reqId) {
            @Override
            public void onClickCancelButton(int reqId) {
                LogUtil.d(TAG, "Cancel button clicked");
                sendIdentificationCancelMessage(reqId);
            }

            @Override
            public void onDispatchBackKey(int reqId) {
                LogUtil.d(TAG, "Backkey clicked");
                sendIdentificationCancelMessage(reqId);
            }

            public void sendIdentificationCancelMessage(int reqId) {
                // A cancel from a view belonging to an older request is skipped, so it cannot
                // cancel the current one.
                if (sAuthReqId != 0 && sAuthReqId > reqId) {
                    LogUtil.d(TAG, "Already finished reqId. Skip");
                    return;
                }

                Message msg = Message.obtain(mAuthResultHandler, 2);
                Bundle bundle = new Bundle();
                bundle.putBoolean("extra_iris_user_canceled", true);
                // Reports the controller's whole current flag, not just the iris bit, so the
                // receiver sees which methods were active.
                bundle.putInt("extra_auth_type_flag", mAuthTypeFlag);
                msg.setData(bundle);
                msg.sendToTarget();
            }
        };
    }
}
