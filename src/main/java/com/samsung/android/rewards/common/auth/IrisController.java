/*
 * Wraps the device's iris service and its combined face-and-iris ("intelligent") biometric service
 * behind one process-wide instance. On Android P and later it uses SemIrisManager; below P it uses
 * the camera SDK's SIrisManager. The constructor probes the hardware once and caches the support
 * flags, the enrollment checks build on those flags, and each start method refuses to run unless
 * support, enrollment and the idle state all hold. Starting sets the inherited in-progress flag
 * and a fresh cancellation signal, shows the caller's top view, and waits for layout if the
 * preview has no width yet. Results reach the inherited listener through callbacks that clear the
 * in-progress flag, and stopIrisAuthenticate cancels the signal and drops the listener.
 */
package com.samsung.android.rewards.common.auth;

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
import com.samsung.android.rewards.common.CommonLib;
import com.samsung.android.rewards.common.feature.RewardsFeature;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.util.DeviceUtil;

/**
 * mIsAuthProgress, mAuthCancellationSignal and mIrisIdentifyListener come from the parent class,
 * so both start paths, every callback and the stop path read and write the same shared session
 * state.
 */
public class IrisController extends AbstractIrisController {
    private static final String TAG = IrisController.class.getSimpleName();

    private Context mContext;
    /**
     * Created only below P; on P and later it stays null, which is why the enrollment check and
     * the IR image call test it for null.
     */
    private SIrisManager mSIrisManager;
    private boolean mIsIrisSupported;
    /**
     * Created only on P and later; below P it stays null.
     */
    private SemIrisManager mSemIrisManager = null;

    /**
     * Caches the result of canDeviceRunIntelligentScanNormally; mSBiometricsManager is obtained
     * only when this flag is true.
     */
    private boolean mIsIntelligentSupported;
    private SemBiometricsManager mSBiometricsManager;

    /**
     * Both callbacks are built on the first start and reused afterwards, so they read the current
     * signal and listener fields at event time rather than values captured when they were created.
     */
    private SemBiometricsManager.AuthenticationCallback mIntelligentAuthCallback = null;
    private SemIrisManager.AuthenticationCallback mSemIrisAuthCallback = null;

    /**
     * Runs once through the lazy holder. Any exception while probing is logged and swallowed, so
     * the flags keep whatever was set before the throw, and a flag not reached stays false, which
     * reads as unsupported hardware.
     */
    private IrisController() {
        mContext = CommonLib.getApplicationContext();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mSemIrisManager = SemIrisManager.getInstance(mContext);
                mIsIrisSupported = mSemIrisManager.isHardwareDetected();
            } else {
                // Below P, support comes from the SDK feature check with argument 0 rather than
                // from a hardware query; the manager is created even when that feature is off.
                SIris iris = new SIris();
                iris.initialize(mContext.getApplicationContext());

                mSIrisManager = SIrisManager.getSIrisManager(mContext);

                if (iris.isFeatureEnabled(0)) {
                    mIsIrisSupported = true;
                }
            }

            // Probed after the iris branch whatever its outcome; an exception earlier in the try
            // skips this line, leaving intelligent support false.
            mIsIntelligentSupported = canDeviceRunIntelligentScanNormally();
            if (mIsIntelligentSupported) {
                mSBiometricsManager = SemBiometricsManager.getInstance(mContext);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e.toString());
        }
    }

    /**
     * The JVM initialises this holder only when getInstance first reads INSTANCE, so the
     * constructor runs once, lazily, and class initialisation makes that single run thread-safe.
     */
    private static class IrisControllerLazyHolder {
        private static final IrisController INSTANCE = new IrisController();
    }

    /**
     * Needs the system feature flag first. It then accepts either a biometrics service package
     * with versionCode of at least 3 or one specific chip name, compared ignoring case. For
     * example, versionCode 2 on any other chip returns false, and a missing package throws
     * NameNotFoundException, which also returns false.
     */
    private boolean canDeviceRunIntelligentScanNormally() {
        if (!mContext.getPackageManager().hasSystemFeature("com.samsung.android.biometrics")) {
            return false;
        } else {
            try {
                int versionCode = mContext.getPackageManager().getPackageInfo("com.samsung.android.biometrics.service", 0).versionCode;
                String chipName = "";
                // The property key differs by platform level; an unset property gives the empty
                // default, which never equals the chip name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    chipName = DeviceUtil.getSystemPropertiesString("ro.hardware.chipname", "");
                } else {
                    chipName = DeviceUtil.getSystemPropertiesString("ro.chipname", "");
                }
                LogUtil.v(TAG, "biometricsServiceVersionCode: " + versionCode + ", chipName : " + chipName);
                return versionCode >= 3 || ("exynos9810".equalsIgnoreCase(chipName));
            }
            catch (PackageManager.NameNotFoundException e) {
                LogUtil.e(TAG, e.getMessage());
                return false;
            }
        }
    }

    /**
     * The first call triggers construction through the holder; later calls return the same
     * instance.
     */
    public static synchronized IrisController getInstance() {
        return IrisControllerLazyHolder.INSTANCE;
    }

    /**
     * Every callback reports to this inherited listener; stopIrisAuthenticate sets it to null, so
     * it needs setting again before each new start.
     */
    public void setIrisListener(IrisIdentifyListener irisListener) {
        mIrisIdentifyListener = irisListener;
    }

    public boolean isIrisSupportedDevice() {
        return mIsIrisSupported;
    }

    public boolean isIntelligentSupportedDevice() {
        return mIsIntelligentSupported;
    }

    /**
     * Returns false without touching a manager when iris support is off; otherwise it asks the
     * manager for the current platform level and treats a null manager as not enrolled.
     */
    public boolean isIrisEnrolled() {
        if (!isIrisSupportedDevice()) {
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return mSemIrisManager != null && mSemIrisManager.hasEnrolledIris();
        } else {
            return mSIrisManager != null && mSIrisManager.hasEnrolledIrises();
        }
    }

    /**
     * Gated first by the feature switch and then by the cached intelligent support, so on an
     * unsupported device no face manager is ever obtained.
     */
    public boolean isFaceEnrolled() {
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
     * Intelligent scan needs faces enrolled and also irises enrolled via isIrisEnrolled. For
     * example, with faces enrolled but no irises it logs a warning and returns false.
     */
    public boolean isIntelligentEnrolled() {
        if (RewardsFeature.isEanbled("FEATURE_SUPPORT_INTELLIGENT_SCAN")) {
            if (!isIntelligentSupportedDevice()) {
                LogUtil.d(TAG, "Intelligent scan is not supported.");
                return false;
            }

            SemBioFaceManager semBioFaceManager = SemBioFaceManager.getInstance(mContext);
            if (semBioFaceManager != null && semBioFaceManager.hasEnrolledFaces()) {
                if (!isIrisEnrolled()) {
                    LogUtil.w(TAG, "There is no enrolled irises for intelligent scan.");
                    return false;
                }
                return true;
            } else {
                LogUtil.w(TAG,"There is no enrolled face for intelligent scan.");
                return false;
            }
        }

        return false;
    }

    /**
     * Returns true once an authenticate call has been issued or deferred until layout. It returns
     * false when support, enrollment or the idle check fails or when setup throws. A true result
     * does not mean authentication succeeded; the outcome arrives later through the callbacks.
     */
    public boolean startIrisAuthenticate(IrisTopView topView, byte[] bytes) {
        LogUtil.i(TAG , "Iris StartIrisAuthentication() is called..");
        if (!isIrisSupportedDevice()) {
            LogUtil.d(TAG , "startIrisAuthenticate SIris is not supported.");
            return false;
        }

        if (!isIrisEnrolled()) {
            LogUtil.d(TAG , "There are no enrolled irises.");
            return false;
        }

        // The flag is shared with startIntelligentAuthenticate, so only one session of either kind
        // can run at a time.
        if (mIsAuthProgress) {
            LogUtil.d(TAG, "Iris StartIrisAuthentication() is called.. mIsAuthProgress is true");
            return false;
        }

        // The flag is set before any work so that a re-entrant start is refused. Each session gets
        // a fresh signal, which lets a deferred layout listener notice that its session was
        // replaced.
        mIsAuthProgress = true;
        mAuthCancellationSignal = new CancellationSignal();

        // Only the pre-P manager takes this call; on P and later mSIrisManager is null and the
        // call is skipped.
        if(mSIrisManager != null) {
            mSIrisManager.enableIRImageCallback(true);
        }

        View previewModeView = null;

        if(topView != null) {
            topView.show();
            previewModeView = topView.getPreview();
        } else {
            LogUtil.d(TAG,"topView is null.");
        }

        try {
            // The P-and-later callback is built once and kept; below P the inherited
            // mAuthenticationCallback is passed instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && mSemIrisAuthCallback == null) {
                mSemIrisAuthCallback = new SemIrisManager.AuthenticationCallback() {

                    // Codes 0, 1, 9 and 14 pass through unchanged, 19 becomes 51 and 123 becomes
                    // 12; 13 and every other code map to 100.
                    private int convertSemIrisErrorCodeToSPay(int errorCode) {
                        int spayErrorCode = 100;
                        switch (errorCode) {
                            case 0:
                                spayErrorCode = 0;
                                break;
                            case 1:
                                spayErrorCode = 1;
                                break;
                            case 9:
                                spayErrorCode = 9;
                                break;
                            case 14:
                                spayErrorCode = 14;
                                break;
                            case 19:
                                spayErrorCode = 51;
                                break;
                            case 123:
                                spayErrorCode = 12;
                                break;
                            case 13:
                            default:
                                spayErrorCode = 100;
                                break;
                        }

                        return spayErrorCode;
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        String errorMessage = (errString != null) ? errString.toString() : null;
                        LogUtil.d(TAG, "mSemIrisAuthCallback onAuthenticationError : [" + errorCode + "] " + errString);
                        // A null signal means stopIrisAuthenticate already ran, so late errors are
                        // dropped instead of forwarded.
                        if (mAuthCancellationSignal != null) {
                            int spayErrorCode = convertSemIrisErrorCodeToSPay(errorCode);
                            doOnAuthenticationError(spayErrorCode, errorMessage);
                        }
                    }

                    @Override
                    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                        doOnAuthenticationHelp(helpCode, helpString);
                    }

                    @Override
                    public void onAuthenticationSucceeded(SemIrisManager.AuthenticationResult result) {
                        LogUtil.d(TAG, "mSemIrisAuthCallback onAuthenticationSucceeded");
                        // The flag and the fail count are reset before the signal check, so even a
                        // success that arrives after a stop frees the controller for the next
                        // start.
                        mIsAuthProgress = false;
                        setIrisFailCount(0);
                        if (mAuthCancellationSignal != null) {
                            // The token is forwarded only when the result, its crypto object and
                            // its token are all present; otherwise the listener receives null,
                            // still with result code 1000 and type 2.
                            if(result != null && result.getCryptoObject() != null && result.getToken() != null) {
                                LogUtil.d(TAG, "onAuthenticationSucceeded crypto is not null");
                                mIrisIdentifyListener.identifyIrisResult(1000, getIrisFailCount(), 0, null, result.getToken(), 2);
                            } else {
                                LogUtil.d(TAG, "onAuthenticationSucceeded crypto is null");
                                mIrisIdentifyListener.identifyIrisResult(1000, getIrisFailCount(), 0, null, null, 2);
                            }
                        }
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        doOnAuthenticationFailed();
                    }
                };
            }

            if (previewModeView != null) {
                // A zero width means the view has not been laid out yet, so authenticate waits for
                // a layout pass that gives both a nonzero width and a nonzero height.
                if(previewModeView.getWidth() == 0) {
                    LogUtil.d(TAG, "waiting onLayout previewModeView");
                    final View readyPreviewView = previewModeView;
                    // Captures this session's signal. If a later start or a stop replaces it
                    // before layout finishes, the listener removes itself without authenticating.
                    final CancellationSignal layoutSignal = mAuthCancellationSignal;
                    previewModeView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            LogUtil.d(TAG, "previewModeView is ready : " + v.getWidth() + ", " + v.getHeight());
                            if (mAuthCancellationSignal != layoutSignal) {
                                v.removeOnLayoutChangeListener(this);
                                return;
                            }
                            // A layout pass with either dimension still zero keeps the listener
                            // attached until the next pass.
                            if ((v.getWidth() != 0) && (v.getHeight() != 0)) {
                                v.removeOnLayoutChangeListener(this);
                                // The cancellation state is only logged here; authenticate still
                                // runs with the current signal.
                                if (mAuthCancellationSignal != null) {
                                    boolean isCanceled = mAuthCancellationSignal.isCanceled();
                                    LogUtil.d(TAG, "previewModeView .. isCanceled : " + isCanceled);
                                }

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                    mSemIrisManager.authenticate(getCryptoObjForSemIris(), mAuthCancellationSignal, mSemIrisAuthCallback, null, readyPreviewView, bytes);
                                } else {
                                    mSIrisManager.authenticate(getCryptoObj(bytes), mAuthCancellationSignal, 0, mAuthenticationCallback, null, readyPreviewView);
                                }
                            }
                        }
                    });
                } else {
                    LogUtil.d(TAG, "previewModeView is already ready. call authenticate.");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        mSemIrisManager.authenticate(getCryptoObjForSemIris(), mAuthCancellationSignal, mSemIrisAuthCallback, null, previewModeView, bytes);
                    } else {
                        mSIrisManager.authenticate(getCryptoObj(bytes), mAuthCancellationSignal, 0, mAuthenticationCallback, null, previewModeView);
                    }
                }
            } else {
                LogUtil.d(TAG, "previewModeView is null. call authenticate without preview");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    mSemIrisManager.authenticate(getCryptoObjForSemIris(), mAuthCancellationSignal, mSemIrisAuthCallback, null, previewModeView, bytes);
                } else {
                    mSIrisManager.authenticate(getCryptoObj(bytes), mAuthCancellationSignal, 0, mAuthenticationCallback, null, null);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG,e.toString());
            mIsAuthProgress = false;
            return false;
        }
        return true;
    }

    /**
     * Follows the same flow as startIrisAuthenticate, but uses the combined biometrics manager
     * with preview settings passed in a Bundle. isIntelligentEnrolled already checks support, so
     * there is no separate support check.
     */
    public boolean startIntelligentAuthenticate(IrisTopView topView, byte[] bytes) {
        LogUtil.i(TAG , "startIntelligentAuthenticate() is called..");
        if (!isIntelligentEnrolled()) {
            LogUtil.d(TAG , "Intelligent scan is not enrolled.");
            return false;
        }

        if(mIsAuthProgress) {
            return false;
        }

        mIsAuthProgress = true;
        mAuthCancellationSignal = new CancellationSignal();
        View previewModeView = null;

        if(topView != null) {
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
                        LogUtil.d(TAG, "mIntelligentAuthCallback : onAuthenticationFailed");
                        // Each failure clears the flag and adds one to the fail count shared with
                        // the iris path, which only a success resets. When the count reaches 5 the
                        // listener gets result code 8 instead of 1001; for example, a count of 4
                        // becomes 5 and 8 is sent.
                        mIsAuthProgress = false;

                        if (mAuthCancellationSignal != null) {
                            int failCount = getIrisFailCount() + 1;
                            setIrisFailCount(failCount);

                            if (mIrisIdentifyListener != null) {
                                if (failCount >= 5) {
                                    mIrisIdentifyListener.identifyIrisResult(8, getIrisFailCount(), 0, null, null, 6);
                                } else {
                                    mIrisIdentifyListener.identifyIrisResult(1001, getIrisFailCount(), 0, null, null, 6);
                                }
                            }
                        }
                    }

                    @Override
                    public void onAuthenticationSucceeded(SemBiometricsManager.AuthenticationResult result) {
                        LogUtil.d(TAG, "mIntelligentAuthCallback : onAuthenticationSucceeded");
                        mIsAuthProgress = false;
                        setIrisFailCount(0);
                        if (mAuthCancellationSignal != null) {
                            // FIDO result data is forwarded when present. Type 6 tags results from
                            // this path, where the iris path uses 2.
                            if(result != null && result.getCryptoObject() != null && result.getCryptoObject().getFidoResultData() != null) {
                                LogUtil.d(TAG, "mIntelligentAuthCallback : onAuthenticationSucceeded crypto is not null");
                                mIrisIdentifyListener.identifyIrisResult(1000, getIrisFailCount(), 0, null, result.getCryptoObject().getFidoResultData(), 6);
                            } else {
                                LogUtil.d(TAG, "mIntelligentAuthCallback : onAuthenticationSucceeded crypto is null");
                                mIrisIdentifyListener.identifyIrisResult(1000, getIrisFailCount(), 0, null, null, 6);
                            }
                        }
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        String errorMessage = (errString != null) ? errString.toString() : null;
                        LogUtil.d(TAG,"mIntelligentAuthCallback : onAuthenticationError : " + errorCode + ", " + errorMessage);
                        if (mAuthCancellationSignal != null) {

                            // An error that maps to 100 is treated like a failed attempt and
                            // advances the same fail count. Any other code is reported as 10000
                            // with the mapped code and a message, which falls back to a string
                            // resource when the service supplies none.
                            int spayErrorCode = convertIntelligentErrorCodeToSPay(errorCode);
                            if(spayErrorCode == 100) {
                                int failCount = getIrisFailCount() + 1;
                                setIrisFailCount(failCount);
                                if (failCount >= 5) {
                                    mIrisIdentifyListener.identifyIrisResult(8, getIrisFailCount(), 0, null, null, 6);
                                } else {
                                    mIrisIdentifyListener.identifyIrisResult(1001, getIrisFailCount(), 0, null, null, 6);
                                }
                            } else {
                                if(TextUtils.isEmpty(errorMessage)) {
                                    errorMessage = CommonLib.getApplicationContext().getResources().getString(R.string.set_intelligent_scan_verify_fail);
                                }
                                mIrisIdentifyListener.identifyIrisResult(10000, getIrisFailCount(), spayErrorCode, errorMessage, null, 6);
                            }
                        }
                    }

                    @Override
                    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                        LogUtil.d(TAG,"mIntelligentAuthCallback : onAuthenticationHelp : " + helpCode + ", " + helpString);
                        if (mAuthCancellationSignal != null) {
                            convertIntelligentHelpCodeToSPay(helpCode);
                        }
                    }
                };
            }

            if (previewModeView != null) {
                // This bundle is used only when the view is already laid out; the deferred path
                // builds a new bundle from the laid-out view and passes that one instead.
                Bundle PreviewSetting = getPreviewBundle(previewModeView);
                final CancellationSignal layoutSignal = mAuthCancellationSignal;
                if (previewModeView.getWidth() == 0) {
                    LogUtil.d(TAG, "waiting onLayout previewModeView");
                    previewModeView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            LogUtil.d(TAG, "previewModeView is ready : "
                                    + v.getWidth() + ", " + v.getHeight());
                            // A replaced or nulled signal means this session was stopped or
                            // superseded, so the listener detaches without starting
                            // authentication.
                            if (mAuthCancellationSignal != layoutSignal) {
                                v.removeOnLayoutChangeListener(this);
                                return;
                            }
                            if ((v.getWidth() != 0) && (v.getHeight() != 0)) {

                                Bundle PreviewSetting = getPreviewBundle(v);

                                v.removeOnLayoutChangeListener(this);
                                mSBiometricsManager.authenticate(17,
                                        getCryptoObjForIntelligent(bytes), mAuthCancellationSignal, mIntelligentAuthCallback, null, 0, PreviewSetting);
                            }
                        }
                    });
                } else {
                    LogUtil.d(TAG, "previewModeView is already ready. call authenticate.");
                    mSBiometricsManager.authenticate(17,
                            getCryptoObjForIntelligent(bytes), mAuthCancellationSignal, mIntelligentAuthCallback, null, 0, PreviewSetting);
                }
            } else {
                LogUtil.d(TAG, "previewModeView is null. call authenticate without preview");
                // Without a preview view, the settings bundle argument is null.
                mSBiometricsManager.authenticate(17,
                        getCryptoObjForIntelligent(bytes), mAuthCancellationSignal, mIntelligentAuthCallback, null, 0, null);
            }
        } catch (Exception e) {
            LogUtil.e(TAG,e.toString());
            mIsAuthProgress = false;
            return false;
        }
        return true;
    }

    /**
     * Sends view type 5 when visible and 4 when hidden to the manager for the current platform
     * level; it returns false only on devices without iris support.
     */
    public boolean setIrisPreviewVisible(boolean visible) {
        LogUtil.i(TAG, "Iris setIrisPreviewVisible() is called..");
        if (!isIrisSupportedDevice()) {
            LogUtil.d(TAG, "setIrisPreviewVisible SIris is not supported.");
            return false;
        }

        if (visible) {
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
     * Takes the shorter screen side, converts it to dp using the density rounded to an integer,
     * and uses that as the width. The height is the dp width divided by 1.7777777778, and both are
     * scaled back to pixels, with integer truncation at each step. Example: 1080x2220 at density
     * 2.625 gives scale 3 and sizeInDp 360, so width 1080 and height (int)(202.5)=202 times 3,
     * which is 606.
     */
    public Size getIrisMinimumViewSize() {
        LogUtil.i(TAG , "Iris getIrisMinimumViewSize() is called..");
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);

        int sizeInDp = 0;
        int scale = Math.round(dm.density);

        if (dm.widthPixels < dm.heightPixels) {
            sizeInDp = dm.widthPixels / scale;
        } else {
            sizeInDp = dm.heightPixels / scale;
        }

        int realWidthSize = sizeInDp * scale;
        int realHeightSize = (int)((sizeInDp / 1.7777777778f)) * scale;

        return new Size(realWidthSize, realHeightSize);
    }

    /**
     * Returns false only when iris support is off. When nothing is running it returns true without
     * touching the signal.
     */
    public boolean stopIrisAuthenticate() {
        LogUtil.i(TAG , "Iris StopIrisAuthentication() is called..");
        if (!isIrisSupportedDevice()) {
            LogUtil.d(TAG, "stopIrisAuthenticate SIris is not supported.");
            return false;
        }

        if (!mIsAuthProgress) {
            LogUtil.d(TAG , "Iris StopIrisAuthentication() .. mIsAuthProgress is false");
            return true;
        }

        // Nulling the signal makes every callback drop later events, and a pending layout listener
        // sees a mismatch and detaches; the listener is dropped with it.
        if (mAuthCancellationSignal != null) {
            mAuthCancellationSignal.cancel();
            mAuthCancellationSignal = null;
            mIrisIdentifyListener = null;
        } else {
            LogUtil.d(TAG , "Iris StopIrisAuthentication() .. mAuthCancellationSignal is null");
        }

        mIsAuthProgress = false;
        return true;
    }

}
