/*
 * Drives iris and combined face-plus-iris ("intelligent") biometric authentication through one
 * process-wide instance, using SemIrisManager on Android P and later and the SIrisManager camera
 * API before that. The constructor probes the hardware once and caches whether iris and
 * intelligent scan can run; the enrollment checks build on those flags, and the start methods call
 * those checks before issuing a request. A start method sets the shared in-progress flag and a
 * fresh CancellationSignal, shows the caller's IrisTopView, and hands its preview view to the
 * platform manager, waiting for layout when the view has no width yet. Results arrive
 * asynchronously through lazily built callbacks that report to the registered
 * IrisIdentifyListener, and stopIrisAuthenticate cancels the current signal and detaches that
 * listener.
 */
package com.samsung.android.rewards.authentication.controller;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.View;
import android.view.WindowManager;

import com.samsung.android.bio.face.SemBioFaceManager;
import com.samsung.android.bio.iris.SemIrisManager;
import com.samsung.android.biometrics.SemBiometricsManager;
import com.samsung.android.camera.sdk.iris.SIris;
import com.samsung.android.camera.sdk.iris.SIrisManager;
import com.samsung.android.rewards.R;
import com.samsung.android.rewards.authentication.AuthenticationUtils;
import com.samsung.android.rewards.common.feature.RewardsFeature;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.utils.RewardsDeviceUtils;
import com.samsung.android.voc.common.data.CommonData;

/**
 * It provides the functions for iris authentication.
 */
public class IrisController extends AbstractIrisController {
    private static final String TAG = "IrisController";

    /**
     * Instance field initializers run before the constructor body, so the context is already set
     * when the constructor probes the hardware.
     */
    private Context mContext = CommonData.getInstance().getAppContext().getApplicationContext();

    /**
     * Set only on Android P and later; older releases use mSIrisManager instead, so at most one of
     * the two is non-null.
     */
    private SemIrisManager mSemIrisManager;
    /**
     * Built on the first P-and-later iris start and reused for later attempts; it reports through
     * whichever listener and signal the fields hold when it fires.
     */
    private SemIrisManager.AuthenticationCallback mSemIrisAuthCallback;
    /**
     * Set only before Android P, so the enableIRImageCallback call in startIrisAuthenticate is
     * skipped on newer releases.
     */
    private SIrisManager mSIrisManager;

    /**
     * Stays null unless intelligent scan was judged runnable at construction time.
     */
    private SemBiometricsManager mSBiometricsManager;
    /**
     * Built on the first intelligent start and reused for later attempts, in the same way as
     * mSemIrisAuthCallback.
     */
    private SemBiometricsManager.AuthenticationCallback mIntelligentAuthCallback;

    /**
     * Both flags are computed once in the constructor and stay false if probing throws, because
     * the catch block only logs the exception.
     */
    private boolean mIsIrisSupported;
    private boolean mIsIntelligentSupported;

    /**
     * Private so that the lazy holder is the only place an instance is created; the
     * intelligent-scan check runs only if the iris probe did not throw first.
     */
    private IrisController() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mSemIrisManager = SemIrisManager.getInstance(mContext);
                mIsIrisSupported = mSemIrisManager.isHardwareDetected();
            } else {
                // Before P, support is read from the SIris feature object after it is initialized,
                // not from a hardware-detect call.
                SIris irisFeature = new SIris();
                irisFeature.initialize(mContext.getApplicationContext());
                mSIrisManager = SIrisManager.getSIrisManager(mContext);
                mIsIrisSupported = irisFeature.isFeatureEnabled(0);
            }

            mIsIntelligentSupported = canDeviceRunIntelligentScanNormally();
            if (mIsIntelligentSupported) {
                mSBiometricsManager = SemBiometricsManager.getInstance(mContext);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }
    }

    /**
     * Returns true only when the device declares the biometrics system feature and either the
     * biometrics service package has version code 3 or higher, or the chip name equals
     * "exynos9810" ignoring case; for example, version 2 on chip "EXYNOS9810" passes, while
     * version 2 on any other chip fails.
     */
    private boolean canDeviceRunIntelligentScanNormally() {
        PackageManager pm = mContext.getPackageManager();
        if (!pm.hasSystemFeature("com.samsung.android.biometrics")) {
            return false;
        }

        try {
            int biometricsServiceVersionCode = mContext.getPackageManager().getPackageInfo("com.samsung.android.biometrics.service", 0).versionCode;
            String chipName = "";
            // The system property holding the chip name differs by release, so the key is chosen
            // by SDK level; an absent property yields the empty string, which matches no chip.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                chipName = RewardsDeviceUtils.getSystemPropertiesString("ro.hardware.chipname", "");
            } else {
                chipName = RewardsDeviceUtils.getSystemPropertiesString("ro.chipname", "");
            }
            LogUtil.v(TAG, "biometricsServiceVersionCode: " + biometricsServiceVersionCode + ", chipName : " + chipName);
            return biometricsServiceVersionCode >= 3 || "exynos9810".equalsIgnoreCase(chipName);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e(TAG, e.getMessage());
        }

        return false;
    }

    /**
     * Get the singleton instance of the class.
     *
     * @return instance
     */
    public static synchronized IrisController getInstance() {
        return IrisControllerLazyHolder.INSTANCE;
    }

    /**
     * The listener receives every success, failure, help and error report from both start methods;
     * stopIrisAuthenticate clears it, so it must be set again before the next start.
     */
    public void setIrisListener(AbstractIrisController.IrisIdentifyListener listener) {
        mIrisIdentifyListener = listener;
    }

    /**
     * Check whether iris supported device or not.
     *
     * @return supported or not
     */
    public boolean isIrisSupportedDevice() {
        return mIsIrisSupported;
    }

    /**
     * Check whether intelligent scan supported device or not.
     *
     * @return supported or not
     */
    public boolean isIntelligentSupportedDevice() {
        return mIsIntelligentSupported;
    }

    /**
     * Check iris is enrolled or not.
     *
     * @return enrolled or not
     */
    public boolean isIrisEnrolled() {
        // Unsupported devices report not enrolled without touching either manager, so a null
        // manager is never queried here.
        if (!isIrisSupportedDevice()) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return (mSemIrisManager != null) && mSemIrisManager.hasEnrolledIris();
        } else {
            return (mSIrisManager != null) && mSIrisManager.hasEnrolledIrises();
        }
    }

    /**
     * Check intelligent scan is enrolled or not.
     *
     * @return enrolled or not
     */
    public boolean isFaceEnrolled() {
        // Both the feature flag and the cached device support must pass before the face manager is
        // consulted; otherwise the result is false.
        if (RewardsFeature.isEanbled("FEATURE_SUPPORT_INTELLIGENT_SCAN")) {
            if (!isIntelligentSupportedDevice()) {
                LogUtil.d(TAG, "Intelligent scan is not supported.");
                return false;
            }
            SemBioFaceManager semBioFaceManager = SemBioFaceManager.getInstance(mContext);
            return semBioFaceManager != null && semBioFaceManager.hasEnrolledFaces();
        }
        return false;
    }

    /**
     * Requires the feature flag, device support, at least one enrolled face and at least one
     * enrolled iris, checked in that order, with the first failing check logged.
     */
    public boolean isIntelligentEnrolled() {
        if (RewardsFeature.isEanbled("FEATURE_SUPPORT_INTELLIGENT_SCAN")) {
            if (!isIntelligentSupportedDevice()) {
                LogUtil.d(TAG, "Intelligent scan is not supported.");
                return false;
            }

            SemBioFaceManager biofaceManager = SemBioFaceManager.getInstance(mContext);
            if ((biofaceManager == null) || !biofaceManager.hasEnrolledFaces()) {
                LogUtil.w(TAG, "There is no enrolled face for intelligent scan.");
                return false;
            }

            if (!isIrisEnrolled()) {
                LogUtil.w(TAG, "There is no enrolled irises for intelligent scan.");
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Start iris authentication.
     *
     * @param topView   view for iris authentication
     * @param challenge challenge for authentication
     * @return true: success, false: fail
     */
    public boolean startIrisAuthenticate(final IrisTopView topView, final byte[] challenge) {
        LogUtil.i(TAG, "Iris StartIrisAuthentication() is called..");

        // The checks run in order: support, then enrollment, then whether an attempt is already
        // running; each failure returns false before any state is changed.
        if (!isIrisSupportedDevice()) {
            LogUtil.d(TAG, "startIrisAuthenticate SIris is not supported.");
            return false;
        }

        if (!isIrisEnrolled()) {
            LogUtil.d(TAG, "There are no enrolled irises.");
            return false;
        }

        if (mIsAuthProgress) {
            LogUtil.d(TAG, "Iris StartIrisAuthentication() is called.. mIsAuthProgress is true");
            return false;
        }

        // The flag is set before any manager call so that a second start is rejected while this
        // one runs; the catch block below clears it again if issuing the request throws.
        mIsAuthProgress = true;
        // Each attempt gets its own signal, so cancelling it through stopIrisAuthenticate affects
        // only the attempt in progress.
        mAuthCancellationSignal = new CancellationSignal();
        if (mSIrisManager != null) {
            mSIrisManager.enableIRImageCallback(true);
        }

        View previewModeView = null;
        // A null topView is tolerated; authentication then runs with a null preview view.
        if (topView != null) {
            topView.show();
            previewModeView = topView.getPreview();
        } else {
            LogUtil.d(TAG, "topView is null.");
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (mSemIrisAuthCallback == null) {
                    mSemIrisAuthCallback = new SemIrisManager.AuthenticationCallback() {
                        @Override
                        public void onAuthenticationError(int errorCode, CharSequence errString) {
                            // Errors are forwarded only while the signal field is set; after
                            // stopIrisAuthenticate nulls it, errors from the cancelled attempt are
                            // dropped instead of reaching a listener that has been cleared.
                            String errMsg = (errString != null) ? errString.toString() : null;
                            if (mAuthCancellationSignal != null) {
                                int error = convertSemIrisErrorCodeToSPay(errorCode);
                                doOnAuthenticationError(error, errMsg, 2);
                            }
                        }

                        // Maps SemIrisManager error codes to the codes used by the listener.
                        private int convertSemIrisErrorCodeToSPay(int error) {
                            // Codes 0, 1, 9 and 14 pass through unchanged, 19 becomes 51, 123
                            // becomes 12, and any other code, such as 5, becomes 100.
                            switch (error) {
                                case 0:
                                    return 0;
                                case 1:
                                    return 1;
                                case 9:
                                    return 9;
                                case 14:
                                    return 14;
                                case 19:
                                    return 51;
                                case 123:
                                    return 12;
                                default:
                                    return 100;
                            }
                        }

                        @Override
                        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                            doOnAuthenticationHelp(helpCode, helpString);
                        }

                        @Override
                        public void onAuthenticationSucceeded(SemIrisManager.AuthenticationResult result) {
                            LogUtil.d(TAG, "mSemIrisAuthCallback onAuthenticationSucceeded");
                            // The in-progress flag and the fail count are reset before the signal
                            // check, so a success that arrives after a stop still frees the
                            // controller for a new start.
                            mIsAuthProgress = false;
                            AuthenticationUtils.initIrisFailCount();

                            if (mAuthCancellationSignal != null) {
                                // The token is passed to the listener only when the result, its
                                // crypto object and its token are all present; otherwise the same
                                // success report carries null.
                                if ((result != null) && (result.getCryptoObject() != null) && (result.getToken() != null)) {
                                    LogUtil.d(TAG, "onAuthenticationSucceeded crypto is not null");
                                    mIrisIdentifyListener.identifyIrisResult(
                                            1000,
                                            0,
                                            0,
                                            null,
                                            result.getToken(),
                                            2);
                                } else {
                                    LogUtil.d(TAG, "onAuthenticationSucceeded crypto is null");
                                    mIrisIdentifyListener.identifyIrisResult(
                                            1000,
                                            0,
                                            0,
                                            null,
                                            null,
                                            2);
                                }
                            }
                        }

                        @Override
                        public void onAuthenticationFailed() {
                            doOnAuthenticationFailed(2);
                        }
                    };
                }

                // A view with zero width has not been laid out yet, so the authenticate call is
                // deferred until layout gives it a size.
                if (previewModeView != null) {
                    if (previewModeView.getWidth() == 0) {
                        // The signal is captured in a local so the deferred call checks the signal
                        // of this attempt; stopIrisAuthenticate nulls the field, but the captured
                        // signal still reports cancellation, so the request is skipped.
                        final CancellationSignal authSignal = mAuthCancellationSignal;
                        LogUtil.d(TAG, "waiting onLayout previewModeView");
                        previewModeView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                            @Override
                            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                LogUtil.d(TAG, "previewModeView is ready : " + v.getWidth() + ", " + v.getHeight());
                                if (v.getWidth() != 0 && v.getHeight() != 0) {
                                    // The listener removes itself on the first layout with a
                                    // non-zero size, so authenticate is issued once per attempt
                                    // even if the view is laid out again.
                                    v.removeOnLayoutChangeListener(this);
                                    if (mAuthCancellationSignal != null) {
                                        boolean isCanceled = mAuthCancellationSignal.isCanceled();
                                        LogUtil.d(TAG, "previewModeView .. isCanceled : " + isCanceled);
                                    }
                                    if (authSignal.isCanceled()) {
                                        return;
                                    }
                                    mSemIrisManager.authenticate(getCryptoObjForSemIris(), authSignal, mSemIrisAuthCallback, null, v, challenge);
                                }
                            }
                        });
                    } else {
                        LogUtil.d(TAG, "previewModeView is already ready. call authenticate.");
                        mSemIrisManager.authenticate(getCryptoObjForSemIris(), mAuthCancellationSignal, mSemIrisAuthCallback, null, previewModeView, challenge);
                    }
                } else {
                    LogUtil.d(TAG, "previewModeView is null. call authenticate without preview");
                    // previewModeView is null in this branch, so the manager receives no view.
                    mSemIrisManager.authenticate(getCryptoObjForSemIris(), mAuthCancellationSignal, mSemIrisAuthCallback, null, previewModeView, challenge);
                }
            } else {
                if (previewModeView != null) {
                    if (previewModeView.getWidth() == 0) {
                        final CancellationSignal authSignal = mAuthCancellationSignal;
                        LogUtil.d(TAG, "waiting onLayout previewModeView");
                        previewModeView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                            @Override
                            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                LogUtil.d(TAG, "previewModeView is ready : " + v.getWidth() + ", " + v.getHeight());
                                if (v.getWidth() != 0 && v.getHeight() != 0) {
                                    v.removeOnLayoutChangeListener(this);
                                    if (mAuthCancellationSignal != null) {
                                        boolean isCanceled = mAuthCancellationSignal.isCanceled();
                                        LogUtil.d(TAG, "previewModeView .. isCanceled : " + isCanceled);
                                    }
                                    if (authSignal.isCanceled()) {
                                        return;
                                    }
                                    // Before P the request goes through mAuthenticationCallback,
                                    // which this class does not declare, rather than
                                    // mSemIrisAuthCallback; the crypto object is built from the
                                    // challenge here instead of being passed beside it.
                                    mSIrisManager.authenticate(getCryptoObj(challenge), authSignal, 0, mAuthenticationCallback, null, v);
                                }
                            }
                        });
                    } else {
                        LogUtil.d(TAG, "previewModeView is already ready. call authenticate.");
                        mSIrisManager.authenticate(getCryptoObj(challenge), mAuthCancellationSignal, 0, mAuthenticationCallback, null, previewModeView);
                    }
                } else {
                    LogUtil.d(TAG, "previewModeView is null. call authenticate without preview");
                    mSIrisManager.authenticate(getCryptoObj(challenge), mAuthCancellationSignal, 0, mAuthenticationCallback, null, previewModeView);
                }
            }
        } catch (Exception e) {
            // A failure while issuing the request clears the in-progress flag so that a later
            // start is not rejected.
            LogUtil.e(TAG, e.toString());
            mIsAuthProgress = false;
            return false;
        }

        // True means the request was issued or deferred until layout, not that the user was
        // authenticated; the outcome arrives through the listener.
        return true;
    }

    /**
     * Start intelligent scan authentication.
     *
     * @param topView   view for intelligent scan authentication
     * @param challenge challenge for authentication
     * @return true: success, false: fail
     */
    public boolean startIntelligentAuthenticate(final IrisTopView topView, final byte[] challenge) {
        LogUtil.i(TAG, "startIntelligentAuthenticate() is called..");

        // isIntelligentEnrolled already covers the feature flag and device support, so no separate
        // support check is needed here.
        if (!isIntelligentEnrolled()) {
            LogUtil.d(TAG, "Intelligent scan is not enrolled.");
            return false;
        }

        if (mIsAuthProgress) {
            return false;
        }

        mIsAuthProgress = true;
        // Shares the signal field and the in-progress flag with iris authentication, so only one
        // attempt of either kind can run at a time, and stopIrisAuthenticate cancels either kind.
        mAuthCancellationSignal = new CancellationSignal();
        View previewModeView = null;
        if (topView != null) {
            topView.show();
            previewModeView = topView.getPreview();
        } else {
            LogUtil.d(TAG, "topView is null.");
        }

        try {
            if (mIntelligentAuthCallback == null) {
                mIntelligentAuthCallback = new SemBiometricsManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationFailed() {
                        doOnAuthenticationFailed(6);
                    }

                    @Override
                    public void onAuthenticationSucceeded(SemBiometricsManager.AuthenticationResult result) {
                        LogUtil.d(TAG, "mIntelligentAuthCallback : onAuthenticationSucceeded");
                        mIsAuthProgress = false;
                        AuthenticationUtils.initIrisFailCount();
                        // As in the iris callback, the flag and the fail count are reset first;
                        // the FIDO result data is forwarded only when the result, its crypto
                        // object and that data are all present.
                        if (mAuthCancellationSignal != null) {
                            if ((result != null) && (result.getCryptoObject() != null)
                                    && (result.getCryptoObject().getFidoResultData() != null)) {
                                LogUtil.d(TAG, "mIntelligentAuthCallback : onAuthenticationSucceeded crypto is not null");
                                mIrisIdentifyListener.identifyIrisResult(
                                        1000,
                                        0,
                                        0,
                                        null,
                                        result.getCryptoObject().getFidoResultData(),
                                        6);
                            } else {
                                LogUtil.d(TAG, "mIntelligentAuthCallback : onAuthenticationSucceeded crypto is null");
                                mIrisIdentifyListener.identifyIrisResult(
                                        1000,
                                        0,
                                        0,
                                        null,
                                        null,
                                        6);
                            }
                        }
                    }

                    @Override
                    public void onAuthenticationError(int error, CharSequence errString) {
                        // An empty or null platform message is replaced with the app's localized
                        // verify-failure string, so the listener always receives a non-empty
                        // message.
                        String errMsg = !TextUtils.isEmpty(errString) ?
                                errString.toString() : mContext.getResources().getString(R.string.set_intelligent_scan_verify_fail);
                        if (mAuthCancellationSignal != null) {
                            int spayError = convertIntelligentErrorCodeToSPay(error);
                            doOnAuthenticationError(spayError, errMsg, 6);
                        }
                    }

                    @Override
                    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                        LogUtil.d(TAG, "mIntelligentAuthCallback : onAuthenticationHelp : " + helpCode + ", " + helpString);
                        if (mAuthCancellationSignal != null) {
                            convertIntelligentHelpCodeToSPay(helpCode);
                        }
                    }
                };
            }

            if (previewModeView != null) {
                // The bundle is built from the view as it is now; the deferred path below builds
                // it again once the view has a real size.
                Bundle previewBundle = getPreviewBundle(previewModeView);

                if (previewModeView.getWidth() == 0) {
                    final CancellationSignal authSignal = mAuthCancellationSignal;
                    LogUtil.d(TAG, "waiting onLayout previewModeView");
                    previewModeView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            LogUtil.d(TAG, "previewModeView is ready : " + v.getWidth() + ", " + v.getHeight());
                            if (v.getWidth() != 0 && v.getHeight() != 0) {
                                // Built before the cancellation check because it needs only the
                                // laid-out view; the request still uses the signal captured for
                                // this attempt.
                                Bundle bundle = getPreviewBundle(v);
                                v.removeOnLayoutChangeListener(this);
                                if (authSignal.isCanceled()) {
                                    return;
                                }

                                mSBiometricsManager.authenticate(
                                        17,
                                        getCryptoObjForIntelligent(challenge),
                                        authSignal,
                                        mIntelligentAuthCallback,
                                        null,
                                        0,
                                        bundle);
                            }
                        }
                    });
                } else {
                    LogUtil.d(TAG, "previewModeView is already ready. call authenticate.");
                    mSBiometricsManager.authenticate(
                            17,
                            getCryptoObjForIntelligent(challenge),
                            mAuthCancellationSignal,
                            mIntelligentAuthCallback,
                            null,
                            0,
                            previewBundle);
                }
            } else {
                LogUtil.d(TAG, "previewModeView is null. call authenticate without preview");
                // With no preview view, a null bundle is passed in place of preview information.
                mSBiometricsManager.authenticate(
                        17,
                        getCryptoObjForIntelligent(challenge),
                        mAuthCancellationSignal,
                        mIntelligentAuthCallback,
                        null,
                        0,
                        null);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
            mIsAuthProgress = false;
            return false;
        }

        return true;
    }

    /**
     * Support visible setting for camera preview.
     *
     * @param value visible or not
     * @return true: success, false: fail
     */
    public boolean setIrisPreviewVisible(boolean value) {
        LogUtil.i(TAG, "Iris setIrisPreviewVisible() is called..");

        // Unsupported devices return false without calling either manager; otherwise view type 5
        // is set for visible and 4 for hidden, on whichever manager matches the SDK level.
        if (!isIrisSupportedDevice()) {
            LogUtil.d(TAG, "setIrisPreviewVisible SIris is not supported.");
            return false;
        }

        if (value) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mSemIrisManager.setIrisViewType(5);
            } else {
                mSIrisManager.setIrisViewType(5);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mSemIrisManager.setIrisViewType(4);
            } else {
                mSIrisManager.setIrisViewType(4);
            }
        }

        return true;
    }

    /**
     * Computes a 16:9 preview size that fills the screen width in portrait or 48.6% of it in
     * landscape, snapped to multiples of the rounded density.
     */
    public android.util.Size getIrisMinimumViewSize() {
        LogUtil.i(TAG, "Iris getIrisMinimumViewSize() is called..");

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);

        // Dividing by the rounded density and multiplying by it again truncates each side to a
        // whole number of density units.
        int conversionFactor = Math.round(metrics.density);

        int sizeWidth;
        // Portrait example with density 3.0 and a 1080x2220 screen: the width becomes 1080/3 = 360
        // units, the height becomes 202, and the result is 1080x606. Landscape at 2220x1080:
        // 2220*0.486/3 = 359.64, truncated to 359, the height becomes 201, and the result is
        // 1077x603.
        if (metrics.widthPixels < metrics.heightPixels) {
            sizeWidth = metrics.widthPixels / conversionFactor;
        } else {
            sizeWidth = (int) (metrics.widthPixels * 0.486F / conversionFactor);
        }

        // 16:9 aspect ratio
        int sizeHeight = (int) (sizeWidth / 1.7777778F);

        return new android.util.Size(sizeWidth * conversionFactor, sizeHeight * conversionFactor);
    }

    /**
     * Stop iris authentication.
     *
     * @return true: success, false: fail
     */
    public boolean stopIrisAuthenticate() {
        LogUtil.i(TAG, "Iris StopIrisAuthentication() is called..");

        // Returns false on devices without iris support before any state is touched, even if an
        // intelligent attempt is running.
        if (!isIrisSupportedDevice()) {
            LogUtil.d(TAG, "stopIrisAuthenticate SIris is not supported.");
            return false;
        }

        // Calling stop with no attempt running is harmless and reports success.
        if (!mIsAuthProgress) {
            LogUtil.d(TAG, "Iris StopIrisAuthentication() .. mIsAuthProgress is false");
            return true;
        }

        if (mAuthCancellationSignal != null) {
            mAuthCancellationSignal.cancel();
            mAuthCancellationSignal = null;
            // Clearing the signal and the listener makes the callbacks skip their reports for the
            // cancelled attempt, because they check the signal field first.
            mIrisIdentifyListener = null;
        } else {
            LogUtil.d(TAG, "Iris StopIrisAuthentication() .. mAuthCancellationSignal is null");
        }

        // Cleared even when no signal was held, so the controller can always accept a new start
        // after a stop.
        mIsAuthProgress = false;

        return true;
    }

    /**
     * Holds the single instance; it is created on the first getInstance call, not when
     * IrisController itself is loaded.
     */
    private static class IrisControllerLazyHolder {
        private static final IrisController INSTANCE = new IrisController();
    }
}
