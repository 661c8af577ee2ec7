/*
 * Runs an iris-recognition hardware check inside the diagnosis screen and reports it as passed or
 * needing inspection. onStart and onResume post start() when no result exists yet and no run is in
 * progress. start() checks the feature, the enrollment and the orientation, then plays a guide
 * animation; when the animation ends, SIrisManager.authenticate begins with a new
 * CancellationSignal. The authentication callback passes each outcome to updateResult, which
 * either moves to the next test in one-stop mode or shows the result with retry and help options.
 * onPause and onStop cancel the signal and clear the manager, so a later resume starts a fresh
 * run.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis;

import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.camera.sdk.iris.SIris;
import com.samsung.android.camera.sdk.iris.SIrisManager;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.voc.R;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.databinding.ViewDiagnosisDetailIrisBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisBiometricsLockoutController;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtil;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;

public class IrisDiagnosis extends DiagnosisBase {

    /**
     * Set when a back press paused the guide animation, so closing the dialog resumes the
     * animation instead of starting authentication directly.
     */
    private boolean animationPaused = false;
    private ViewDiagnosisDetailIrisBinding binding;
    private AlertDialog mAlertDialog;
    /**
     * Non-null only while an authentication may be running. Each authenticate call gets a new
     * instance because a cancelled CancellationSignal stays cancelled.
     */
    private CancellationSignal mAuthCancellationSignal;
    /**
     * Set in start() and nulled on pause and stop. The animation-end listener and the back-dialog
     * callback check it, so a late animation end after a pause does not start authentication.
     */
    private SIrisManager mSIrisManager;
    /**
     * True from the first scheduling of start() until pause or stop; it keeps onStart and onResume
     * from both running a test.
     */
    private boolean isTestingStatus;

    private String TAG = IrisDiagnosis.class.getSimpleName();
    private SIris mSIris;

    public IrisDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_iris_recognition), R.raw.diagnostics_checking_iris);
        this.eventId= "EDG27";
        // An initialization failure is only logged, and start() still calls isFeatureEnabled on
        // this same instance.
        mSIris = new SIris();
        try {
            mSIris.initialize(context.getApplicationContext());
        } catch (IllegalArgumentException e) {
            Log.d(TAG, "Exception : " + e);
        } catch (SsdkUnsupportedException e) {
            Log.d(TAG, "SIris Service is not supported in the device");
        }
    }

    @Override // com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase
    public boolean isSupported() {
        boolean support = true;
        SIrisManager sIrisManager = SIrisManager.getSIrisManager(_context);
        boolean hardwareDetected = sIrisManager != null && sIrisManager.isHardwareDetected();
        boolean inDexMode = SecUtilityWrapper.isDexMode(_context);
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT, so the check is offered only in
        // portrait.
        if (!(_context.getResources().getConfiguration().orientation == 1)) {
            support = false;
        }
        boolean inMultiWindowMode = false;
        // isInMultiWindowMode exists from API 24; below that the screen counts as not
        // multi-window. The cast requires _context to be an Activity.
        if (Build.VERSION.SDK_INT >= 24) {
            inMultiWindowMode = ((Activity) _context).isInMultiWindowMode();
        }
        // All four conditions must hold. For example, detected hardware in portrait still returns
        // false in DeX mode.
        return hardwareDetected && !inDexMode && support && !inMultiWindowMode;
    }

    @Override // com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase
    public View onCreateDetailView(ViewGroup viewGroup) {
        binding = ViewDiagnosisDetailIrisBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        setResultView(binding.elementStatusText);
        animationIcon(binding.lineIcon);
        // The root stays invisible until start() or a result makes it visible.
        binding.getRoot().setVisibility(View.INVISIBLE);
        binding.lineIcon.setVisibility(View.GONE);
        // Picks the tablet or phone guide string, formatting both with the same two integers.
        binding.irisGuideText.setText(DeviceInfo.isTabletDevice() ?
                String.format(_context.getString(R.string.iris_guide_text1_tablet), 25, 35) :
                String.format(_context.getString(R.string.iris_guide_text1), 25, 35));
        return binding.getRoot();
    }

    @Override // com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase
    public boolean onBackPressed() {
        // Outside one-stop mode this returns true at once, with no pause and no dialog.
        if(!DiagnosisUtil.startOneStopDiagnosis) return true;

        // While the guide animation plays, authentication has not begun, so pausing it is enough.
        // Otherwise any running authentication is cancelled before the dialog appears.
        if(binding.irisLottieView.isAnimating()) {
            animationPaused = true;
            binding.irisLottieView.pauseAnimation();
        }

        else if (mAuthCancellationSignal != null) mAuthCancellationSignal.cancel();
        showSkipStopDialog(dialog -> {
            // When the dialog closes, resuming the animation lets its end listener start
            // authentication. Otherwise a new signal replaces the cancelled one and authentication
            // restarts.
            if(animationPaused) {
                animationPaused = false;
                binding.irisLottieView.resumeAnimation();
            }

            else if (mSIrisManager != null) {
                mAuthCancellationSignal = new CancellationSignal();
                mSIrisManager.authenticate(null, mAuthCancellationSignal, 0, mAuthenticationCallback, null, binding.FragPreviewView);
            }

        });
        return false;
    }

    @Override
    public void onStart(Bundle bundle) {
        super.onStart(bundle);

        // A stored result is shown again instead of rerunning the hardware check.
        if (isTested()) {
            updateResult(isSavedResultSuccess());
        } else if (!isTestingStatus) {
            isTestingStatus = true;
            // The zero-delay post runs start() on a later handler pass, not inside onStart itself.
            _handler.postDelayed(new Runnable() {
                public void run() {
                    IrisDiagnosis.this.start();
                }
            }, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After onPause clears isTestingStatus, this reruns the test. On the first resume after
        // onStart the flag is still set, so no second run is posted.
        if (!isTested() && !isTestingStatus) {
            _handler.postDelayed(new Runnable() {
                public void run() {
                    IrisDiagnosis.this.start();
                }
            }, 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag, cancelling the signal and dropping the manager together force a full
        // restart on the next resume.
        isTestingStatus = false;
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
        }
        if (mAuthCancellationSignal != null) {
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
        // Cancels and clears the signal in the same way as onPause.
        stopDiagnosis();
        mSIrisManager = null;
    }

    private void stopDiagnosis() {
        if (mAuthCancellationSignal != null) {
            mAuthCancellationSignal.cancel();
            mAuthCancellationSignal = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the authentication callback reference once the diagnosis is destroyed.
        mAuthenticationCallback = null;
    }

    private void start() {
        isTestingStatus = true;
        binding.getRoot().setVisibility(View.VISIBLE);
        mSIrisManager = SIrisManager.getSIrisManager(_context.getApplicationContext());
        // The preview is hidden early when nothing is enrolled, because that path ends in the
        // settings dialog.
        if (mSIrisManager != null && !mSIrisManager.hasEnrolledIrises()) {

            binding.FragPreviewView.setVisibility(View.GONE);
        }
        // Checks run in order: a disabled feature fails, missing enrollment opens settings,
        // landscape (orientation 2) fails, and only then does the guided authentication run.
        if (!mSIris.isFeatureEnabled(0)) {
            Log.d(TAG, "Iris hardware is not detected.");
            updateResult(false);
        } else if (mSIrisManager != null && !mSIrisManager.hasEnrolledIrises()) {
            Log.d(TAG, "There are no enrolled irises.");
            showSettingDialog();
        } else if (((Activity) _context).getResources().getConfiguration().orientation == 2) {
            updateResult(false);
        } else {
            binding.FragPreviewView.setVisibility(View.VISIBLE);
            binding.lineIcon.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.VISIBLE);
            binding.irisGuide.setVisibility(View.VISIBLE);
            // Old listeners are removed first so that repeated runs, after a retry or a lockout,
            // do not stack end listeners that would each call authenticate.
            binding.irisLottieView.removeAllAnimatorListeners();
            binding.irisLottieView.playAnimation();
            binding.irisLottieView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {}

                @Override
                public void onAnimationCancel(Animator animator) {}

                @Override
                public void onAnimationRepeat(Animator animator) {}

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (mSIrisManager != null) {
                        mAuthCancellationSignal = new CancellationSignal();
                        mSIrisManager.authenticate(null, mAuthCancellationSignal, 0, mAuthenticationCallback, null, binding.FragPreviewView);
                    }
                }
            });
            showSkipButtonClick(binding.skipBtn, null);
        }
    }

    /**
     * true shows R.string.normal and false shows need_to_inspection_btn. In one-stop mode the test
     * advances without the detail result layout. Otherwise, for example, false shows the fail
     * text, the fail notice and the FAQ, call and visit options, while true hides all three.
     */
    private void updateResult(boolean z) {
        updateTestResultMessage(z ? R.string.normal : R.string.need_to_inspection_btn);
        binding.skipBtn.setVisibility(View.GONE);
        if (DiagnosisUtil.startOneStopDiagnosis) {
            goNextTest();
        } else {
            showRetryButtonClick(binding.retryBtn);
            binding.irisGuide.setVisibility(View.GONE);
            binding.FragPreviewView.setVisibility(View.GONE);
            binding.lineIcon.setVisibility(View.VISIBLE);
            binding.getRoot().setVisibility(View.VISIBLE);
            binding.statusLayout.setVisibility(View.VISIBLE);
            String string = _context.getString(R.string.diagnosis_iris_recognition);
            String string2 = _context.getString(R.string.diagnosis_action_status_success, string);
            String string3 = _context.getString(R.string.diagnosis_action_status_fail, string);
            binding.actionStatus.setText(z ? string2 : string3);
            binding.actionStatus.setVisibility(View.VISIBLE);
            binding.failNotice.setVisibility(z ? View.GONE : View.VISIBLE);
            ArrayList<DiagnosisFunctionType> arrayList = new ArrayList<>();
            arrayList.add(DiagnosisFunctionType.VIEW_RELATED_FAQ);
            arrayList.add(DiagnosisFunctionType.CALL_US);
            arrayList.add(DiagnosisFunctionType.VISIT_US);
            setFailFunctionView(binding.failLayout, arrayList);
            binding.failLayout.getRoot().setVisibility(z ? View.GONE : View.VISIBLE);
        }
    }

    private void showSettingDialog() {
        AlertDialog alertDialog = mAlertDialog;
        // A new settings dialog is built only when none is showing, so repeated starts do not
        // stack dialogs.
        if (alertDialog == null || !alertDialog.isShowing()) {
            binding.FragPreviewView.setVisibility(View.GONE);
            binding.irisGuide.setVisibility(View.GONE);
            binding.lineIcon.setVisibility(View.VISIBLE);
            binding.getRoot().setVisibility(View.VISIBLE);
            binding.statusLayout.setVisibility(View.VISIBLE);
            mAlertDialog = DiagnosisUtil.createBiometricsDiagnosisSettingsDialog(_context, this, _context.getString(R.string.iris_enroll_guide_text));
            mAlertDialog.show();
        }
    }

    @Override // com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase
    public void onSaveInstanceStateDetail(Bundle bundle) {}

    @Override // com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase
    public void saveDiagnosisResultDetail() {}

    /**
     * Used after a lockout: success reruns the whole test through start(), and cancelling either
     * advances the one-stop sequence or returns to the main screen.
     */
    private DiagnosisBiometricsLockoutController.AuthenticationCallback lockoutCallback = new DiagnosisBiometricsLockoutController.AuthenticationCallback() {
        @Override
        public void onAuthenticationSucceeded() {
            start();
        }

        @Override
        public void onAuthenticationCanceled() {
            if(DiagnosisUtil.startOneStopDiagnosis) {
                goNextTest();
            } else {
                backToMain();
            }
        }
    };
    SIrisManager.AuthenticationCallback mAuthenticationCallback = new SIrisManager.AuthenticationCallback() {
        @Override
        public void onAuthenticationFailed() {
            Log.d(TAG, "onAuthenticationFailed");
            updateResult(false);
        }

        @Override
        public void onAuthenticationSucceeded(SIrisManager.AuthenticationResult authenticationResult) {
            Log.d(TAG, "onAuthenticationSucceeded");
            // Only when a session is still recorded is the preview hidden and the signal cancelled
            // and cleared. The success result is reported either way.
            if (mAuthCancellationSignal != null) {
                binding.FragPreviewView.setVisibility(View.GONE);
                mAuthCancellationSignal.cancel();
                mAuthCancellationSignal = null;
            }
            updateResult(true);
        }

        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            Log.d(TAG, "onAuthenticationError : " + errMsgId + ", " + errString);
            // 6: lockout, 3: timeout
            if(errMsgId == 6) {
                DiagnosisBiometricsLockoutController.getInstance().authenticate(_context, 45003, lockoutCallback);
            } else if(errMsgId != 3) {
                updateResult(false);
            }

        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            // Help messages are only logged and do not affect the result.
            Log.d(TAG, "onAuthenticationHelp : " + helpMsgId + ", " + helpString);
        }

        @Override
        public void onIRImage(byte[] irisImage, int width, int height) {
            // IR frames are only logged by size; the image bytes are not used.
            Log.d(TAG, "onIRImage : " + width + ", " + height);
        }
    };
}
