/*
 * Shared base for iris authentication controllers that turns iris SDK callbacks into calls to
 * IrisIdentifyListener.identifyIrisResult, keeping a stored failure counter in
 * AuthenticationUtils. The anonymous SIrisManager callback sends failures, errors and help events
 * to the doOn methods, and those results are reported only while mAuthCancellationSignal is
 * non-null. The result codes sent are 1000 for success, 1001 for no match or unmapped help, 8 once
 * five failures are reached, 10000 for a mapped error and 10001 for a mapped help hint. Separate
 * helpers convert intelligent-scan codes, build crypto objects and build a preview placement
 * bundle.
 */
package com.samsung.android.rewards.authentication.controller;

import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.View;

import com.samsung.android.bio.iris.SemIrisManager;
import com.samsung.android.biometrics.SemBiometricsManager;
import com.samsung.android.camera.sdk.iris.SIrisManager;
import com.samsung.android.rewards.authentication.AuthenticationUtils;
import com.samsung.android.rewards.common.log.LogUtil;

import java.security.Signature;

public abstract class AbstractIrisController {
    private static final String TAG = "IrisController";

    /**
     * Gates the callbacks: success, error, help and failure results are reported only while this
     * is non-null.
     */
    CancellationSignal mAuthCancellationSignal;

    /**
     * Cleared on success and on failure; error and help callbacks leave it unchanged.
     */
    boolean mIsAuthProgress = false;

    /**
     * Must be set before authentication starts, because the success, error and help paths call it
     * without a null check; only doOnAuthenticationFailed tests it for null.
     */
    IrisIdentifyListener mIrisIdentifyListener;

    /**
     * Every path in this callback reports with typeFlag 2.
     */
    final SIrisManager.AuthenticationCallback mAuthenticationCallback =
            new SIrisManager.AuthenticationCallback() {

                @Override
                public void onAuthenticationFailed() {
                    doOnAuthenticationFailed(2);
                }

                @Override
                public void onAuthenticationSucceeded(SIrisManager.AuthenticationResult result) {
                    LogUtil.d(TAG, "onAuthenticationSucceeded");
                    mIsAuthProgress = false;
                    // A success resets the stored counter, so the count of five toward result 8
                    // starts again from zero.
                    AuthenticationUtils.initIrisFailCount();
                    if (mAuthCancellationSignal != null) {
                        byte[] encryptedData = null;
                        // Both branches send result 1000; when the FIDO result data is missing,
                        // encryptedData stays null and the listener gets no payload.
                        if (result != null && result.getCryptoObject() != null
                                && result.getCryptoObject().getFidoResultData() != null) {
                            LogUtil.d(TAG, "onAuthenticationSucceeded crypto is not null");
                            encryptedData = result.getCryptoObject().getFidoResultData();
                            mIrisIdentifyListener.identifyIrisResult(1000, 0, 0, null, encryptedData, 2);
                        } else {
                            LogUtil.d(TAG, "onAuthenticationSucceeded crypto is null");
                            mIrisIdentifyListener.identifyIrisResult(1000, 0, 0, null, encryptedData, 2);
                        }
                    }
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errorChar) {
                    String errorStr = null;
                    if (errorChar != null) {
                        errorStr = errorChar.toString();
                    }
                    // The error is converted only while a session is active; otherwise it is
                    // dropped without touching the failure counter.
                    if (mAuthCancellationSignal != null) {
                        int convertErrorCode = convertIrisErrorCodeToSPay(errorCode);
                        doOnAuthenticationError(convertErrorCode, errorStr, 2);
                    }
                }

                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpStr) {
                    doOnAuthenticationHelp(helpCode, helpStr);
                }

                @Override
                public void onIRImage(byte[] bytes, int width, int height) {
                }

                // Codes without a dedicated mapping (including cancel) fall back to 100
                private int convertIrisErrorCodeToSPay(int errorCode) {
                    // Listed codes pass through unchanged; a 100 makes doOnAuthenticationError
                    // report a plain 1001 instead of 10000 with a code, e.g. 4 becomes 100.
                    switch (errorCode) {
                        case 0:
                            return 0;
                        case 1:
                            return 1;
                        case 9:
                            return 9;
                        case 10:
                            return 10;
                        case 12:
                            return 12;
                        case 14:
                            return 14;
                        case 15:
                            return 15;
                        default:
                            return 100;
                    }
                }
            };

    /**
     * Help events never change the failure counter; they only report its current value. Unmapped
     * codes go out as 1001 with helpCode 100 and no text, while 3, 4, 9 and 12 go out as 10001
     * with the help text.
     */
    void doOnAuthenticationHelp(int helpCode, CharSequence helpStr) {
        LogUtil.d(TAG, "onAuthenticationHelp() [" + helpCode + "] " + helpStr);
        if (mAuthCancellationSignal != null) {
            int convertHelpCode = convertIrisHelpCodeToSPay(helpCode);
            int irisFailCount = AuthenticationUtils.getIrisFailCount();

            if (convertHelpCode == 100) {
                mIrisIdentifyListener.identifyIrisResult(1001, irisFailCount, convertHelpCode, null, null, 2);
            } else {
                String helpStrStr = null;
                if (helpStr != null) {
                    helpStrStr = helpStr.toString();
                }
                mIrisIdentifyListener.identifyIrisResult(10001, irisFailCount, convertHelpCode, helpStrStr, null, 2);
            }
        }
    }

    /**
     * Gives readable names for logging; 1001 is checked after the switch, and anything else, for
     * example 7, gives "UNKNOWN_ERROR 7".
     */
    public String getErrorCodeToString(int errorCode) {
        switch (errorCode) {
            case 0:
                return "IRIS_ERROR_HW_UNAVAILABLE";
            case 1:
                return "IRIS_ERROR_UNABLE_TO_PROCESS";
            case 4:
                return "IRIS_ERROR_CANCELED";
            case 100:
                return "IRIS_ERROR_DEFAULT";
            case 12:
                return "IRIS_ERROR_PROXIMITY_TIMEOUT";
            case 10:
                return "IRIS_ERROR_AUTH_VIEW_SIZE";
            case 9:
                return "IRIS_ERROR_EYE_SAFETY_TIMEOUT";
            case 13:
                return "IRIS_ERROR_EVICTED";
            case 51:
                return "INTELLIGENT_SCAN_DEVICE_ERRS";
        }
        if (errorCode == 1001) {
            return "IRIS_RESULT_FAIL";
        } else {
            return "UNKNOWN_ERROR " + errorCode;
        }
    }

    /**
     * Holds the view's size and vertical window position while x is fixed at 0; a view at window
     * position (40, 300) gives x=0, y=300.
     */
    Bundle getPreviewBundle(View view) {
        Bundle bundle = new Bundle();
        int[] viewLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        bundle.putBoolean("preview", true);
        bundle.putInt("x", 0);
        bundle.putInt("y", viewLocation[1]);
        bundle.putInt("width", view.getWidth());
        bundle.putInt("height", view.getHeight());
        bundle.putBinder("windowToken", view.getWindowToken());
        return bundle;
    }

    /**
     * The counter is raised and saved before reporting, so going from 4 to 5 stored failures
     * reports 8 instead of 1001.
     */
    void doOnAuthenticationFailed(int typeFlag) {
        mIsAuthProgress = false;
        if (mAuthCancellationSignal != null) {
            int numFailureAttempts = AuthenticationUtils.getIrisFailCount() + 1;
            AuthenticationUtils.setIrisFailCount(numFailureAttempts);
            LogUtil.d(TAG, "doOnAuthenticationFailed() try: " + numFailureAttempts + " type: " + typeFlag + " [No match]");
            IrisIdentifyListener irisIdentifyListener = mIrisIdentifyListener;
            if (irisIdentifyListener != null) {
                if (numFailureAttempts >= 5) {
                    irisIdentifyListener.identifyIrisResult(8, numFailureAttempts, 0, null, null, typeFlag);
                } else {
                    irisIdentifyListener.identifyIrisResult(1001, numFailureAttempts, 0, null, null, typeFlag);
                }
            }
        }
    }

    /**
     * Unlike doOnAuthenticationFailed, this checks neither the cancellation signal nor the
     * listener, so callers must do so. Every error, including ones mapped to 100, counts toward
     * five. Example: stored count 2 and code 12 give count 3 and result 10000 with helpCode 12.
     */
    void doOnAuthenticationError(int convertErrCode, String errMsgStr, int typeFlag) {
        int numFailureAttempts = AuthenticationUtils.getIrisFailCount() + 1;
        AuthenticationUtils.setIrisFailCount(numFailureAttempts);
        LogUtil.d(TAG, "onAuthenticationError() try: " + numFailureAttempts + " type: " + typeFlag + " [" + convertErrCode + "] " + errMsgStr);
        // Reaching five takes priority over the error's own code.
        if (numFailureAttempts >= 5) {
            mIrisIdentifyListener.identifyIrisResult(8, numFailureAttempts, 0, null, null, typeFlag);
        } else if (convertErrCode == 100) {
            mIrisIdentifyListener.identifyIrisResult(1001, numFailureAttempts, 0, null, null, typeFlag);
        } else {
            mIrisIdentifyListener.identifyIrisResult(10000, numFailureAttempts, convertErrCode, errMsgStr, null, typeFlag);
        }
    }

    /**
     * Maps intelligent-scan errors to the codes used by the iris path. Code 2 depends on the
     * platform: above API level O it gives 51, otherwise 12. Unlisted codes, for example 5, give
     * 100.
     */
    int convertIntelligentErrorCodeToSPay(int errCode) {
        LogUtil.d(TAG, "convertIntelligentErrorCodeToSPay in == " + errCode);
        switch (errCode) {
            case 1:
                return 0;
            case 2:
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                    return 51;
                }
                return 12;
            case 3:
                return 9;
            case 4:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                return 51;
            case 11:
                return 12;
            default:
                return 100;
        }
    }

    /**
     * Help codes 2 to 5 all give 12, and 6, 7 and 8 give 3, 4 and 9; anything else stays 100.
     */
    int convertIntelligentHelpCodeToSPay(int helpCode) {
        int errCode = 100;
        LogUtil.d(TAG, "convertIntelligentHelpCodeToSPay in == " + helpCode);
        switch (helpCode) {
            case 2:
            case 3:
            case 4:
            case 5:
                errCode = 12;
                break;
            case 6:
                errCode = 3;
                break;
            case 7:
                errCode = 4;
                break;
            case 8:
                errCode = 9;
                break;
            default:
        }
        return errCode;
    }

    SemIrisManager.CryptoObject getCryptoObjForSemIris() {
        // Builds a crypto object with no Signature.
        return new SemIrisManager.CryptoObject((Signature) null);
    }

    /**
     * A null secret gives a null crypto object rather than one without a secret.
     */
    SIrisManager.CryptoObject getCryptoObj(byte[] secret) {
        if (secret != null) {
            return new SIrisManager.CryptoObject((Signature) null, secret);
        }
        return null;
    }

    SemBiometricsManager.CryptoObject getCryptoObjForIntelligent(byte[] secret) {
        if (secret != null) {
            return new SemBiometricsManager.CryptoObject((Signature) null, secret);
        }
        return null;
    }

    /**
     * Only 3, 4, 9 and 12 are kept; others give 100, which doOnAuthenticationHelp reports as 1001.
     */
    private int convertIrisHelpCodeToSPay(int helpCode) {
        switch (helpCode) {
            case 3:
                return 3;
            case 4:
                return 4;
            case 9:
                return 9;
            case 12:
                return 12;
            default:
                return 100;
        }
    }

    /**
     * failCount is the stored counter at call time, helpCode is the converted code, and
     * encryptionData is passed only with result 1000.
     */
    public interface IrisIdentifyListener {

        public void identifyIrisResult(int resultCode, int failCount, int helpCode, String message, byte[] encryptionData, int typeFlag);
    }
}
