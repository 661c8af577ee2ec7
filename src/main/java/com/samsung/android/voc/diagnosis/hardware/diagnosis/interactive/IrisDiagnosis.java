/*
 * Runs an interactive iris-recognition check: it decides whether the check can run, plays a guide
 * animation, then starts an iris authentication whose outcome becomes a pass or fail result.
 * onStart and onResume post start() to the handler, and isTestingStatus keeps them from both
 * queuing it in one cycle; onPause and onStop clear that flag, cancel any scan and drop the
 * manager. start() opens the enrollment settings dialog when no irises are enrolled; otherwise
 * authentication begins only once the animation ends. The callbacks route success, failure and
 * lockout into updateResult, which either advances the one-stop sequence or shows the result view
 * with retry and help functions.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive;

import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.camera.sdk.iris.SIris;
import com.samsung.android.camera.sdk.iris.SIrisManager;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.voc.common.util.textview.TextUtility;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailIrisBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.util.DiagnosisDialogUtil;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisBiometricsLockoutController;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;

public class IrisDiagnosis extends DiagnosisBase {
    /**
     * Initialized once in the constructor; start() asks it whether the iris feature is enabled
     * before any scan is attempted.
     */
    private SIris mSIris;
    /**
     * Kept so showSettingDialog does not stack a second dialog and so pause and stop can dismiss
     * it.
     */
    private AlertDialog mAlertDialog;
    /**
     * Set each time an authentication request is issued; cancel() stops that scan, and most paths
     * also null it so later checks skip it.
     */
    private CancellationSignal mAuthCancellationSignal;
    /**
     * Fetched again in start() and cleared on pause and stop; the animation-end listener and the
     * back-dialog handler authenticate only while it is non-null, so a late animation end after
     * pausing starts no scan.
     */
    private SIrisManager mSIrisManager;
    private String TAG = IrisDiagnosis.class.getSimpleName();
    private DiagnosisViewDiagnosisDetailIrisBinding mBinding;
    /**
     * onStart sets it before posting start(), so the onResume that follows skips its own post;
     * pause and stop reset it so the next resume restarts the test.
     */
    private boolean isTestingStatus = false;
    /**
     * Records that a back press paused the guide animation rather than cancelling a scan, so the
     * dialog's dismiss handler knows which of the two to resume.
     */
    private boolean animationPaused = false;

    /**
     * Used after a lockout: once the lockout controller's own authentication succeeds the iris
     * test restarts from the beginning; if that is cancelled, one-stop mode moves on and otherwise
     * the user returns to the main screen.
     */
    private DiagnosisBiometricsLockoutController.AuthenticationCallback lockoutCallback = new DiagnosisBiometricsLockoutController.AuthenticationCallback() {
        @Override
        public void onAuthenticationSucceeded() {
            start();
        }

        @Override
        public void onAuthenticationCanceled() {
            if(DiagnosisOneStop.startOneStopDiagnosis){
                goNextTest();
            }else {
                backToMain();
            }
        }
    };

    SIrisManager.AuthenticationCallback mAuthenticationCallback =
            new SIrisManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationFailed() {
                    Log.d(TAG, "onAuthenticationFailed");
                    updateResult(false);
                }

                @Override
                public void onAuthenticationSucceeded(SIrisManager.AuthenticationResult result) {
                    Log.d(TAG, "onAuthenticationSucceeded");
                    // Hides the preview and cancels the request so the scan ends after success;
                    // the null check skips this when the scan was already stopped.
                    if (mAuthCancellationSignal != null) {
                        mBinding.FragPreviewView.setVisibility(View.GONE);
                        mAuthCancellationSignal.cancel();
                        mAuthCancellationSignal = null;
                    }
                    updateResult(true);
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    Log.d(TAG, "onAuthenticationError : " + errorCode + ", " + errString);

                    // Code 3 neither passes nor fails the test, so the screen keeps waiting; every
                    // code other than 6 and 3 fails it.
                    if (errorCode == 6) {
                        // Locked out: let the lockout controller authenticate before retrying.
                        DiagnosisBiometricsLockoutController.getInstance().authenticate(_context,
                                45003, lockoutCallback);
                    }else if (errorCode != 3){
                        updateResult(false);
                    }
                }

                @Override
                public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                    Log.d(TAG, "onAuthenticationHelp : " + helpCode + ", " + helpString);
                }

                @Override
                public void onIRImage(byte[] irisImage, int width, int height) {
                    Log.d(TAG, "onIRImage : " + width + ", " + height);
                }
            };

    /**
     * Initialization failures are only logged; isSupported and start() then decide availability
     * from the manager and feature checks.
     */
    public IrisDiagnosis(Context context) {
        super(context,  context.getString(R.string.diagnosis_iris_recognition), R.raw.diagnosis_checking_iris, DiagnosisType.IRIS);
        mSIris = new SIris();
        try {
            mSIris.initialize(context.getApplicationContext());
        } catch (IllegalArgumentException e) {
            Log.d(TAG, "Exception : " + e);
        } catch (SsdkUnsupportedException e) {
            Log.d(TAG, "SIris Service is not supported in the device");
        }
    }

    @Override
    public boolean isSupported() {
        // All five conditions must hold: sensor present, not DeX, portrait, not multi-window, not
        // shop mode. For example, a device with a sensor held in landscape returns false. The cast
        // below requires _context to be an Activity.
        SIrisManager irisManager = SIrisManager.getSIrisManager(_context);
        boolean hasIrisSensor = (irisManager != null && irisManager.isHardwareDetected());
        boolean isDexSubMode = SecUtilityWrapper.isDexMode(_context);
        boolean isPortraitMode = (_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        boolean isTaskMode = ((Activity) _context).isInMultiWindowMode();
        boolean isShopModeMode = DiagnosisUtils.isShopMode(_context);

        return (hasIrisSensor && !isDexSubMode && isPortraitMode && !isTaskMode && !isShopModeMode);
    }

    @Override
    public View onCreateDetailView(ViewGroup vgParent) {
        mBinding = DiagnosisViewDiagnosisDetailIrisBinding.inflate(LayoutInflater.from(vgParent.getContext()), vgParent, false);
        setResultView(mBinding.elementStatusText);
        TextUtility.setFontScaleLarge(mBinding.titleText);
        animationHelper.animateIcon(mBinding.lineIcon);

        mBinding.getRoot().setVisibility(View.INVISIBLE); // hidden until the test starts
        mBinding.lineIcon.setVisibility(View.GONE);
        TextView guideTv = mBinding.irisGuideText;
        // Both guide strings are formatted with the same two numbers, 25 and 35; only the resource
        // differs for tablets.
        String guideStr = SecUtilityWrapper.isTabletDevice() ? String.format(_context.getString(R.string.diagnosis_iris_guide_text1_tablet), 25, 35) : String.format(_context.getString(R.string.diagnosis_iris_guide_text1), 25, 35);
        guideTv.setText(guideStr);
        return mBinding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        // Outside one-stop mode it returns true at once and leaves any scan running; inside, it
        // pauses the active stage and returns false while the skip/stop dialog is shown.
        if(!DiagnosisOneStop.startOneStopDiagnosis) {
            return true;
        }

        // During the guide animation no scan has started yet, so only the animation pauses;
        // otherwise the live scan is cancelled. The dismiss handler reverses the matching step,
        // issuing a new request with a fresh signal because a cancelled CancellationSignal stays
        // cancelled.
        if(mBinding.irisLottieView.isAnimating()) {
            animationPaused = true;
            mBinding.irisLottieView.pauseAnimation();
        } else if(mAuthCancellationSignal != null) {
            mAuthCancellationSignal.cancel();
        }
        showSkipStopDialog(dialog->{
            if(animationPaused) {
                animationPaused = false;
                mBinding.irisLottieView.resumeAnimation();
            } else if(mSIrisManager != null) {
                mAuthCancellationSignal = new CancellationSignal();
                mSIrisManager.authenticate(null, mAuthCancellationSignal, 0, mAuthenticationCallback, null, mBinding.FragPreviewView);
            }
        });
        return false;
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // A saved result is redisplayed without rescanning; otherwise start() is posted with zero
        // delay so it runs after the current lifecycle callback returns.
        if (isTested()) {
            updateResult(isSavedResultSuccess());
        } else if(!isTestingStatus){
            isTestingStatus = true;
            _handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    start();
                }
            }, 0);
        }
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle savedInstanceState) {
    }

    @Override
    public void saveDiagnosisResultDetail() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the test when returning from a pause, since onPause reset isTestingStatus;
        // skipped if onStart already queued a start.
        if (!isTested() && !isTestingStatus) {
            _handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    start();
                }
            }, 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so the next onResume queues a fresh start; dropping the manager keeps a pending
        // animation-end listener from launching a scan while paused.
        isTestingStatus = false;

        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }

        if(mAuthCancellationSignal != null) {
            mAuthCancellationSignal.cancel();
            mAuthCancellationSignal = null;
        }
        mSIrisManager = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        isTestingStatus = false;

        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }

        stopDiagnosis();
        mSIrisManager = null;
    }

    /**
     * Cancels and clears any running scan; start() calls it too so a retry never leaves an earlier
     * request alive.
     */
    private void stopDiagnosis() {
        if(mAuthCancellationSignal != null) {
            mAuthCancellationSignal.cancel();
            mAuthCancellationSignal = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAuthenticationCallback = null;
    }

    private void start() {
        // Set here as well because start() can also be reached from the lockout callback, not only
        // from the posted lifecycle runnables.
        isTestingStatus = true;

        mBinding.getRoot().setVisibility(View.VISIBLE);
        mSIrisManager = SIrisManager.getSIrisManager(_context.getApplicationContext());
        if (mSIrisManager != null && !mSIrisManager.hasEnrolledIrises()) {
            mBinding.FragPreviewView.setVisibility(View.GONE);
        }

        // The feature check uses argument 0 and runs before the enrollment check; if it fails the
        // test is reported as failed without showing the dialog.
        if (!mSIris.isFeatureEnabled(0)) {
            Log.d(TAG, "Iris hardware is not detected.");
            updateResult(false);
            return;
        }

        // The enrollment check comes before the orientation check, so an unenrolled device held in
        // landscape gets the settings dialog instead of a failure.
        if (mSIrisManager != null && !mSIrisManager.hasEnrolledIrises()) {
            Log.d(TAG, "There are no enrolled irises.");
            showSettingDialog();
            return;
        } else if (((Activity) _context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            updateResult(false);
            return;
        } else {
            mBinding.FragPreviewView.setVisibility(View.VISIBLE);
            mBinding.lineIcon.setVisibility(View.GONE);
            mBinding.titleText.setVisibility(View.VISIBLE);
            mBinding.irisGuide.setVisibility(View.VISIBLE);

            // Old listeners are removed before adding a new one, so a retry does not leave two
            // animation-end handlers that would each start a scan.
            stopDiagnosis();
            mBinding.irisLottieView.removeAllAnimatorListeners();
            mBinding.irisLottieView.playAnimation();
            mBinding.irisLottieView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Authentication waits for the guide animation to finish; the preview view is
                    // passed so the scan can display its camera frames there.
                    if (mSIrisManager != null) {
                        mAuthCancellationSignal = new CancellationSignal();
                        mSIrisManager.authenticate(null, mAuthCancellationSignal, 0, mAuthenticationCallback, null, mBinding.FragPreviewView);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            showSkipButtonClick(mBinding.skipBtn, null);
        }
    }

    /**
     * Example: with result false outside one-stop mode, the fail notice and help functions appear
     * along with retry; with true both stay hidden. In one-stop mode only the message is set and
     * the skip button hidden before moving to the next test.
     */
    private void updateResult(boolean result) {
        updateTestResultMessage(result ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);
        mBinding.skipBtn.setVisibility(View.GONE);

        if (DiagnosisOneStop.startOneStopDiagnosis) {
            goNextTest();
        } else {
            mBinding.setTestResultSuccess(result);
            showRetryButtonClick(mBinding.retryBtn);

            mBinding.irisGuide.setVisibility(View.GONE);
            mBinding.FragPreviewView.setVisibility(View.GONE);
            mBinding.lineIcon.setVisibility(View.VISIBLE);

            mBinding.getRoot().setVisibility(View.VISIBLE);
            mBinding.statusLayout.setVisibility(View.VISIBLE);
            mBinding.failNotice.setVisibility(!result ? View.VISIBLE : View.GONE);
            ArrayList<DiagnosisFunctionType> list = new ArrayList<>(3);
            list.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
            list.add(DiagnosisFunctionType.TEXT_CHAT);
            list.add(DiagnosisFunctionType.CALL_US);
            list.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
            list.add(DiagnosisFunctionType.REQUEST_SERVICE);
            setResultFunctionView(mBinding.resultFunctionLayout, list);
            // The help function list is built on every call but only shown when the test failed.
            mBinding.resultFunctionLayout.getRoot().setVisibility(!result ? View.VISIBLE : View.GONE);
        }
    }

    private void showSettingDialog() {
        // Returns early while the dialog is visible, so repeated start() calls do not open it
        // twice.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            return;
        }
        // The scan preview and guide are hidden, leaving the status area visible behind the
        // dialog.
        mBinding.FragPreviewView.setVisibility(View.GONE);
        mBinding.irisGuide.setVisibility(View.GONE);
        mBinding.lineIcon.setVisibility(View.VISIBLE);
        mBinding.getRoot().setVisibility(View.VISIBLE);
        mBinding.statusLayout.setVisibility(View.VISIBLE);

        mAlertDialog = DiagnosisDialogUtil.createBiometricsDiagnosisSettingsDialog(_context, this, _context.getString(R.string.diagnosis_iris_enroll_guide_text));
        mAlertDialog.show();
    }
}
