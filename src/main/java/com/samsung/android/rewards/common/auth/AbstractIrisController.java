/*
 * Turns iris authentication callbacks into result codes for one IrisIdentifyListener, and keeps
 * the single stored fail count held by AuthenticationUtils. mIrisIdentifyListener must be set
 * before callbacks arrive. While mAuthCancellationSignal is null, callbacks are logged and
 * otherwise ignored. Success resets the count and reports 1000. A non-match, or an error code that
 * maps to 100, raises the count and reports 8 once it reaches
 * AuthenticationUtils.getMaxTryCount(), otherwise 1001. Helpers map intelligent-scan codes, build
 * crypto objects around a challenge, and describe a view's position in a preview Bundle.
 */
package com.samsung.android.rewards.common.auth;

import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.View;

import com.samsung.android.bio.iris.SemIrisManager;
import com.samsung.android.biometrics.SemBiometricsManager;
import com.samsung.android.camera.sdk.iris.SIrisManager;
import com.samsung.android.rewards.common.log.LogUtil;

import java.security.Signature;

public abstract class AbstractIrisController {

    /**
     * Shared SIrisManager callback. Each of the error, help, success and failure paths checks
     * mAuthCancellationSignal, so clearing it mutes those reports.
     */
    final SIrisManager.AuthenticationCallback mAuthenticationCallback = new SIrisManager.AuthenticationCallback() {
        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            String errorString = errString != null ? errString.toString() : null;
            LogUtil.d("IrisController", "onAuthenticationError : " + errorCode + ", " + errorString);

            // A null signal means no authentication is being tracked, so the error is dropped.
            if (mAuthCancellationSignal == null) {
                return;
            }
            // Error codes outside the known set become 100, which doOnAuthenticationError counts
            // as a failed attempt.
            doOnAuthenticationError(convertIrisErrorCodeToSPay(errorCode), errorString);
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            doOnAuthenticationHelp(helpCode, helpString);
        }

        @Override
        public void onAuthenticationSucceeded(SIrisManager.AuthenticationResult result) {
            LogUtil.d("IrisController", "onAuthenticationSucceeded");
            // The count is reset before the signal check, so even an untracked success clears the
            // stored failures.
            mIsAuthProgress = false;
            setIrisFailCount(0);

            if (mAuthCancellationSignal == null) {
                return;
            }

            // The FIDO result data is forwarded only when the result, its crypto object and the
            // data are all non-null; otherwise fidoData is null.
            if (result != null && result.getCryptoObject() != null && result.getCryptoObject().getFidoResultData() != null) {
                LogUtil.d("IrisController", "onAuthenticationSucceeded crypto is not null");
                mIrisIdentifyListener.identifyIrisResult(1000, getIrisFailCount(), 0, null, result.getCryptoObject().getFidoResultData(), 2);
            } else {
                LogUtil.d("IrisController", "onAuthenticationSucceeded crypto is null");
                mIrisIdentifyListener.identifyIrisResult(1000, getIrisFailCount(), 0, null, null, 2);
            }
        }

        @Override
        public void onAuthenticationFailed() {
            doOnAuthenticationFailed();
        }

        // Infrared frames are ignored.
        @Override
        public void onIRImage(byte[] image, int width, int height) {
        }

        // Known iris error codes are passed through, all others become 100
        private int convertIrisErrorCodeToSPay(int irisCode) {
            // For example, error 4 falls to the default and becomes 100, while 9 stays 9.
            switch (irisCode) {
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
                    break;
            }

            return 100;
        }
    };
    CancellationSignal mAuthCancellationSignal;
    IrisIdentifyListener mIrisIdentifyListener;
    boolean mIsAuthProgress;

    /**
     * An unmapped help code (100) reports 1001 with no text. Mapped codes 3, 4, 9 and 12 report
     * 10001 with the help string. The fail count is left unchanged here.
     */
    void doOnAuthenticationHelp(int helpCode, CharSequence helpString) {
        LogUtil.d("IrisController", "mSemIrisAuthCallback onAuthenticationHelp : [" + helpCode + "] " + helpString);
        if (mAuthCancellationSignal == null) {
            return;
        }
        int irisHelpCode = convertIrisHelpCodeToSPay(helpCode);
        if (irisHelpCode == 100) {
            mIrisIdentifyListener.identifyIrisResult(1001, getIrisFailCount(), irisHelpCode, null, null, 2);
        } else {
            mIrisIdentifyListener.identifyIrisResult(10001, getIrisFailCount(), irisHelpCode, helpString != null ? helpString.toString() : null, null, 2);
        }
    }

    /**
     * getLocationInWindow fills location as {x, y} relative to the window. The bundle also carries
     * the view's size and window token, so the view should be laid out and attached.
     */
    Bundle getPreviewBundle(View view) {
        Bundle bundle = new Bundle();
        int[] location = new int[2];
        view.getLocationInWindow(location);
        bundle.putBoolean("preview", true);
        bundle.putInt("x", location[0]);
        bundle.putInt("y", location[1]);
        bundle.putInt("width", view.getWidth());
        bundle.putInt("height", view.getHeight());
        bundle.putBinder("windowToken", view.getWindowToken());
        return bundle;
    }

    /**
     * Crypto object with a null Signature and no challenge.
     */
    SemIrisManager.CryptoObject getCryptoObjForSemIris() {
        return new SemIrisManager.CryptoObject((java.security.Signature) null);
    }

    /**
     * A null challenge yields no crypto object, not one without a challenge.
     */
    SIrisManager.CryptoObject getCryptoObj(byte[] challenge) {
        if (challenge != null) {
            return new SIrisManager.CryptoObject((Signature) null, challenge);
        } else {
            return null;
        }
    }

    SemBiometricsManager.CryptoObject getCryptoObjForIntelligent(byte[] challenge) {
        if (challenge != null) {
            return new SemBiometricsManager.CryptoObject((Signature) null, challenge);
        } else {
            return null;
        }
    }

    /**
     * Reads the single stored auth fail count, not an iris-only one.
     */
    public int getIrisFailCount() {
        return AuthenticationUtils.getAuthFailCount();
    }

    /**
     * AuthenticationUtils stores negative counts as 0.
     */
    public void setIrisFailCount(int count) {
        LogUtil.d("IrisController", "setIrisFailCount: " + count);

        AuthenticationUtils.setAuthFailCount(count);

    }

    void doOnAuthenticationFailed() {
        LogUtil.d("IrisController", "mSemIrisAuthCallback onAuthenticationFailed : No match");
        // The progress flag is cleared before the signal check, so an untracked failure still ends
        // the attempt.
        mIsAuthProgress = false;

        if (mAuthCancellationSignal == null) {
            return;
        }
        // For example, a stored count of 4 becomes 5, which reaches getMaxTryCount() and reports
        // 8. A count of 2 becomes 3 and reports 1001.
        int failCount = getIrisFailCount() + 1;
        setIrisFailCount(failCount);
        if (mIrisIdentifyListener != null) {
            if (failCount >= AuthenticationUtils.getMaxTryCount()) {
                mIrisIdentifyListener.identifyIrisResult(8, getIrisFailCount(), 0, null, null, 2);
            } else if (failCount >= 10) {
                mIrisIdentifyListener.identifyIrisResult(8, getIrisFailCount(), 0, null, null, 2);
            } else {
                mIrisIdentifyListener.identifyIrisResult(1001, getIrisFailCount(), 0, null, null, 2);
            }
        }
    }

    /**
     * Receives a code that has already been converted. The caller has already checked the signal.
     */
    void doOnAuthenticationError(int message, String errString) {

        // Code 100 is treated like a non-match: it raises the count and reports 8 at the limit,
        // else 1001.
        if (message == 100) {
            int failCount = getIrisFailCount() + 1;
            setIrisFailCount(failCount);
            if (failCount >= AuthenticationUtils.getMaxTryCount()) {
                mIrisIdentifyListener.identifyIrisResult(8, getIrisFailCount(), 0, null, null, 2);
            } else {
                mIrisIdentifyListener.identifyIrisResult(1001, getIrisFailCount(), 0, null, null, 2);
            }
            return;
        }
        // Other errors report 10000 with the mapped code and text and leave the count unchanged.
        mIrisIdentifyListener.identifyIrisResult(10000, getIrisFailCount(), message, errString, null, 2);
    }

    /**
     * Maps intelligent-scan error codes: 1 to 0, 3 to 9, 11 to 12, and 4 and 6 through 10 to 51.
     * Anything else, including 5, becomes 100.
     */
    int convertIntelligentErrorCodeToSPay(int intelligentCode) {
        LogUtil.d("IrisController", "convertIntelligentErrorCodeToSPay in == " + intelligentCode);
        switch (intelligentCode) {
            case 1:
                return 0;
            case 2:
                // Code 2 gives 51 on API levels above O and 12 on O or lower.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                    return 51;
                } else {
                    return 12;
                }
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
     * Help codes 2 to 5 map to 12, 6 to 3, 7 to 4 and 8 to 9; all others map to 100.
     */
    int convertIntelligentHelpCodeToSPay(int intelligentCode) {
        LogUtil.d("IrisController", "convertIntelligentHelpCodeToSPay in == " + intelligentCode);
        switch (intelligentCode) {
            case 2:
            case 3:
            case 4:
            case 5:
                return 12;
            case 6:
                return 3;
            case 7:
                return 4;
            case 8:
                return 9;
            default:
                return 100;

        }
    }

    /**
     * Label used for logging a code. Unlisted codes become "UNKNOWN_ERROR " plus the number; for
     * example, 7 gives "UNKNOWN_ERROR 7".
     */
    public String getErrorCodeToString(int fialReason) {
        String result;

        switch (fialReason) {
            case 4:
                result = "IRIS_ERROR_CANCELED";
                break;
            case 13:
                result = "IRIS_ERROR_EVICTED";
                break;
            case 9:
                result = "IRIS_ERROR_EYE_SAFETY_TIMEOUT";
                break;
            case 0:
                result = "IRIS_ERROR_HW_UNAVAILABLE";
                break;
            case 12:
                result = "IRIS_ERROR_PROXIMITY_TIMEOUT";
                break;
            case 1:
                result = "IRIS_ERROR_UNABLE_TO_PROCESS";
                break;
            case 100:
                result = "IRIS_ERROR_DEFAULT";
                break;
            case 10:
                result = "IRIS_ERROR_AUTH_VIEW_SIZE";
                break;
            case 51:
                result = "INTELLIGENT_SCAN_DEVICE_ERRS";
                break;
            case 1001:
                result = "IRIS_RESULT_FAIL";
                break;
            default:
                result = "UNKNOWN_ERROR " + fialReason;
                break;


        }

        return result;

    }

    /**
     * resultCode is 1000 on success, 1001 on a failure below the try limit or on unmapped help, 8
     * once the limit is reached, 10000 on an error and 10001 on mapped help. failMsg carries the
     * mapped code.
     */
    public interface IrisIdentifyListener {
        void identifyIrisResult(int resultCode, int failCount, int failMsg, String failMessageString, byte[] fidoData, int irisType);
    }

    /**
     * Passes help codes 3, 4, 9 and 12 through unchanged; any other becomes 100.
     */
    private int convertIrisHelpCodeToSPay(int irisCode) {
        switch (irisCode) {
            case 3:
                return 3;
            case 4:
                return 4;
            case 9:
                return 9;
            case 12:
                return 12;
        }
        return 100;
    }
}
