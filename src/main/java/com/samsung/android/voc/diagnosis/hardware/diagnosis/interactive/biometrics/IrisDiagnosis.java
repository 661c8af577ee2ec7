/*
 * Runs an interactive iris-recognition check as one step of a hardware diagnosis screen.
 * isSupported admits the step only on suitable devices and screen states. onStart and onResume
 * post startIrisTest while no result exists, and it picks one of three paths: record a failure,
 * show a no-enrolled dialog, or play a guide animation whose end starts authentication.
 * Authentication callbacks feed showResult, which records the outcome and either moves to the next
 * test in sequential mode or shows the result, retry and help actions. The authenticating flag,
 * cancellationSignal and irisManager are shared across these paths and cleared on pause and stop.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive.biometrics;

import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ch.DiagnosisType;

import com.samsung.android.camera.sdk.iris.SIris;
import com.samsung.android.camera.sdk.iris.SIrisManager;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.voc.diagnosis.databinding.IrisDiagnosisBinding;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;

import gh.DiagnosisDialogs;

import hh.ErrorDialogManager;
import hh.TextFormatter;

import java.util.ArrayList;

import ng.TitleViewUtils;

import rf.ContextUtils;

import rg.StringRes;

import sg.DebugFlags;
import sg.FunctionAction;

import vf.Logger;

import wj.DeviceUtils;

public class IrisDiagnosis extends DiagnosisBase {

    public String TAG = IrisDiagnosis.class.getSimpleName();
    public SIris sIris;
    public SIrisManager irisManager;
    public CancellationSignal cancellationSignal;
    public AlertDialog dialog;
    /**
     * True from the moment a start is scheduled until pause or stop, so onStart and onResume do
     * not both post a start.
     */
    public boolean authenticating;
    public IrisDiagnosisBinding binding;
    /**
     * Set by onBackPressed when it pauses the guide animation; onSkipDialogResult reads it to
     * decide between resuming the animation and restarting authentication.
     */
    public boolean resumeAnimationOnResume = false;

    /**
     * Handed to the error dialog: retry reruns the whole test, cancel moves on in sequential mode
     * or returns to the main screen.
     */
    public ErrorDialogManager.Listener resultListener = new ErrorDialogManager.Listener() {
        @Override
        public void onRetry() {
            startIrisTest();
        }

        @Override
        public void onCancel() {
            if (DebugFlags.isSequentialTest) {
                goNextTest();
            } else {
                backToMain();
            }
        }
    };

    /**
     * Initialization failures are only logged, so sIris is still constructed and startIrisTest
     * calls isFeatureEnabled on it anyway.
     */
    public IrisDiagnosis(Context context) {
        super(context, context.getString(StringRes.iris_test_title), DiagnosisType.IRIS);
        sIris = new SIris();
        try {
            sIris.initialize(context.getApplicationContext());
        } catch (IllegalArgumentException e) {
            Logger.d(TAG, "Exception : " + e);
        } catch (SsdkUnsupportedException e) {
            Logger.d(TAG, "SIris Service is not supported in the device");
        }
    }

    @Override
    public boolean isSupported() {
        SIrisManager sm = SIrisManager.getSIrisManager(_context);
        // A null manager counts as unsupported hardware.
        boolean isSupportedDeivce = (sm == null ? false : sm.isHardwareDetected());
        boolean isSupportedFlipWallet = DeviceUtils.hasFlipWallet(_context);
        boolean isPortrait = (_context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        Activity activity = ContextUtils.getActivity(_context);
        boolean isMultiWindow = (activity != null && activity.isInMultiWindowMode());
        boolean isDevicePolicy = (TextFormatter.isBlockedByPolicy(_context));
        // All five conditions must hold, e.g. detected hardware held in landscape still returns
        // false.
        return (isSupportedDeivce && !isSupportedFlipWallet && isPortrait && !isMultiWindow && !isDevicePolicy);
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        // Not attached to parent here; the caller attaches the returned root.
        binding = IrisDiagnosisBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        setResultView(binding.elementStatusText);
        TitleViewUtils.applyTitleStyle(binding.titleText);
        // The root stays hidden until startIrisTest or a result screen makes it visible.
        binding.getRoot().setVisibility(View.INVISIBLE);
        binding.lineIcon.setVisibility(View.GONE);
        // The same two numbers fill either guide string; only the text differs for tablets.
        binding.irisGuideText.setText(DeviceUtils.isTablet()
                ? String.format(_context.getString(StringRes.iris_guide_tablet), 25, 35)
                : String.format(_context.getString(StringRes.iris_guide), 25, 35));
        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // A saved result is shown as is instead of rerunning the test.
        if (isTested()) {
            showResult(isSavedResultSuccess());
        } else {
            // Start only if a test is not already in progress.
            if (!authenticating) {
                // Set before posting so the onResume that follows onStart sees it and does not
                // post a second start.
                authenticating = true;
                // A zero delay still defers the start to the handler queue, after the current
                // lifecycle callbacks return.
                _handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startIrisTest();
                    }
                }, 0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Covers returning after onPause, which cleared authenticating.
        if (!isTested() && !authenticating) {
            _handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startIrisTest();
                }
            }, 0);
        }
    }

    public final void showNoIrisDialog() {
        // Prevents stacking a second dialog over one already showing.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        binding.FragPreviewView.setVisibility(View.GONE);
        binding.irisGuide.setVisibility(View.GONE);
        binding.lineIcon.setVisibility(View.VISIBLE);
        binding.getRoot().setVisibility(View.VISIBLE);
        binding.statusLayout.setVisibility(View.VISIBLE);

        dialog = DiagnosisDialogs.createMessageDialog(_context, this, _context.getString(StringRes.iris_no_enrolled));
        dialog.show();
    }

    public final void startIrisTest() {
        // Marks the test in progress even on branches that end at once with a result or dialog.
        authenticating = true;
        SIris iris = sIris;

        binding.getRoot().setVisibility(View.VISIBLE);
        // Fetched again on each start because onPause and onStop null it.
        irisManager = SIrisManager.getSIrisManager(_context.getApplicationContext());
        if (irisManager != null && !irisManager.hasEnrolledIrises()) {
            binding.FragPreviewView.setVisibility(View.GONE);
        }

        // Checked in order: feature, enrolled irises, orientation. With a null manager the
        // enrolled check is skipped and the animation branch runs, but its end listener then never
        // authenticates.
        if (!iris.isFeatureEnabled(0)) {
            Logger.d(TAG, "Iris hardware is not detected.");
            showResult(false);
        } else if (irisManager != null && !irisManager.hasEnrolledIrises()) {
            Logger.d(TAG, "There are no enrolled irises.");
            showNoIrisDialog();
        } else if (((Activity) _context).getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            showResult(false);
        } else {
            binding.FragPreviewView.setVisibility(View.VISIBLE);

            binding.lineIcon.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.VISIBLE);
            binding.irisGuide.setVisibility(View.VISIBLE);
            // Cancels a leftover attempt so only one cancellation signal is live.
            cancelAuthentication();
            // Listeners are cleared before adding so repeated runs do not stack end listeners and
            // authenticate more than once.
            binding.irisLottieView.removeAllAnimatorListeners();
            binding.irisLottieView.playAnimation();
            binding.irisLottieView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Authentication starts once the guide animation has finished.
                    if (irisManager != null) {
                        // A fresh signal per attempt, kept so cancelAuthentication, onPause,
                        // onStop and onBackPressed can stop it.
                        cancellationSignal = new CancellationSignal();
                        irisManager.authenticate(null, cancellationSignal, 0, authCallback,
                                null, binding.FragPreviewView);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

            showSkipButtonClick(binding.skipBtn, null, binding.buttonLayout);
        }
    }

    /**
     * Nulling the signal makes a second call a no-op.
     */
    public final void cancelAuthentication() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    public final void showResult(boolean success) {
        int resId = success ? StringRes.result_pass : StringRes.iris_result_fail;

        // The result is recorded before branching, so it is saved in sequential and standalone
        // modes alike.
        updateTestResult(success);
        setResultText(resId);
        binding.skipBtn.setVisibility(View.GONE);

        if (DebugFlags.isSequentialTest) {
            goNextTest();
        } else {
            binding.setTestResultSuccess(success);
            showRetryButtonClick(binding.retryBtn, binding.buttonLayout);

            binding.irisGuide.setVisibility(View.GONE);
            binding.FragPreviewView.setVisibility(View.GONE);
            binding.lineIcon.setVisibility(View.VISIBLE);
            binding.getRoot().setVisibility(View.VISIBLE);
            binding.statusLayout.setVisibility(View.VISIBLE);
            binding.failNotice.setVisibility(success ? View.GONE : View.VISIBLE);

            // Help actions offered under the result; the whole block is shown only on failure.
            ArrayList<FunctionAction> list = new ArrayList<>(3);
            list.add(FunctionAction.VIEW_RELATED_FAQ_FAIL);
            list.add(FunctionAction.TEXT_CHAT);
            list.add(FunctionAction.CALL_US);
            list.add(FunctionAction.FIND_A_SERVICE_CENTER);
            setResultFunctionView(binding.resultFunctionLayout, list);
            binding.resultFunctionLayout.getRoot().setVisibility(success ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared so the next onStart may schedule a new test.
        authenticating = false;
        if (dialog != null) {
            dialog.dismiss();
        }
        cancelAuthentication();
        // With the manager gone, an animation ending after stop finds it null and does not
        // authenticate.
        irisManager = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        authenticating = false;
        if (dialog != null) {
            dialog.dismiss();
        }
        // Same cancel-and-clear steps as cancelAuthentication.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
        irisManager = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Later authenticate calls from onSkipDialogResult would pass this null field.
        authCallback = null;
    }

    @Override
    public boolean onBackPressed() {
        // Outside sequential mode back is not intercepted here and true is returned without
        // pausing anything.
        if (!DebugFlags.isSequentialTest) {
            return true;
        }

        // Pauses whichever phase is running: the guide animation, flagged for resume, or a live
        // authentication, whose signal is cancelled but left set.
        if (binding.irisLottieView.isAnimating()) {
            resumeAnimationOnResume = true;
            binding.irisLottieView.pauseAnimation();
        } else if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
        // The dialog's result is handled by onSkipDialogResult.
        showSkipStopDialog(dialog -> onSkipDialogResult(dialog));
        return false;
    }

    /**
     * Resuming the animation lets its end listener start authentication as usual; otherwise a new
     * signal replaces the cancelled one and authentication starts again.
     */
    private void onSkipDialogResult(DialogInterface dialogInterface) {
        if (resumeAnimationOnResume) {
            resumeAnimationOnResume = false;
            binding.irisLottieView.resumeAnimation();
        } else {
            if (irisManager != null) {
                cancellationSignal = new CancellationSignal();
                irisManager.authenticate(null, cancellationSignal, 0, authCallback, null, binding.FragPreviewView);
            }
        }
    }

    public SIrisManager.AuthenticationCallback authCallback = new SIrisManager.AuthenticationCallback() {
        @Override
        public void onAuthenticationError(int error, CharSequence errString) {
            Logger.d(TAG, "onAuthenticationError : " + error + ", " + errString);
            // Error code 6 opens the error dialog with retry and cancel through resultListener,
            // code 3 is ignored and shows no result, and every other code records a failure.
            if (error == 6) {
                ErrorDialogManager.getInstance().showErrorDialog(_context, 45003, resultListener);
            } else if (error != 3) {
                showResult(false);
            }
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            Logger.d(TAG, "onAuthenticationHelp : " + helpCode + ", " + helpString);
        }

        @Override
        public void onAuthenticationSucceeded(SIrisManager.AuthenticationResult result) {
            Logger.d(TAG, "onAuthenticationSucceeded");
            // Hides the preview and releases the signal if authentication is still marked live,
            // then records a pass.
            if (cancellationSignal != null) {
                binding.FragPreviewView.setVisibility(View.GONE);
                cancellationSignal.cancel();
                cancellationSignal = null;
            }
            showResult(true);
        }

        @Override
        public void onAuthenticationFailed() {
            Logger.d(TAG, "onAuthenticationFailed");
            // A single failed match records a failure at once; there is no retry count.
            showResult(false);
        }

        @Override
        public void onIRImage(byte[] irimage, int image_width, int image_height) {
            // Infrared frames are only logged by their dimensions.
            Logger.d(TAG, "onIRImage : " + image_width + ", " + image_height);
        }
    };
}
