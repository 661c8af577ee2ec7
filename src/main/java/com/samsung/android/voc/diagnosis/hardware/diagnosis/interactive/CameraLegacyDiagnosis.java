/*
 * Runs a two-stage interactive camera check on the legacy Camera API: first the rear camera, then
 * the front, each showing a preview, taking one picture and asking the user whether it looks
 * right. updateStep is the state machine that drives everything. A testing step wires the shot
 * button and volume keys, opens the preview and starts a countdown. The picture callback shows the
 * photo and, two seconds later, a yes/no dialog. The answer is written into the two-slot results
 * array, and the step advances through the matching COMPLETE state to ALL_COMPLETE, where
 * showResult renders the verdict. Lifecycle callbacks restore, save, reopen or release the camera
 * around this flow.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.samsung.android.voc.diagnosis.databinding.CameraLegacyDiagnosisBinding;
import com.samsung.android.voc.diagnosis.hardware.view.Camera1Manager;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import model.DiagnosisType;

import state.CameraTestStep;

import analytics.AnalyticsLogger;

import util.TextFormatter;
import util.CameraDiagnosisUtil;

import res.StringRes;
import res.DrawableRes;

import config.DebugFlags;

import log.DiagnosisLog;

import device.DeviceUtil;

import java.util.ArrayList;

public class CameraLegacyDiagnosis extends DiagnosisBase
{
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	public CameraLegacyDiagnosisBinding binding;
	public AlertDialog dialog = null;
	public Camera1Manager cameraManager;
	public Camera.PictureCallback pictureCallback = null;
	public CameraTestStep step = CameraTestStep.INITIALIZATION;
	/**
	 * Slot 0 holds the rear camera result and slot 1 the front; onCreateDetailView resets both to
	 * NOT_TESTED.
	 */
	public CameraTestResult[] results = new CameraTestResult[2];
	/**
	 * Non-null only while a countdown runs; stopTimer nulls it, so null checks elsewhere mean "no
	 * countdown active".
	 */
	public DiagnosisPausableCountDownTimer countDownTimer = null;
	/**
	 * Pending retry task from failTestWhenListenerReady, kept so it can be removed before a new
	 * one is posted.
	 */
	public Runnable timeoutRunnable = null;
	public boolean pendingRotation = false;

	@SuppressLint("CheckResult")
	public CameraLegacyDiagnosis(Context context)
	{
		super(context, context.getString(StringRes.camera_test_title), DiagnosisType.CAMERA);
		_prePermissionList = new ArrayList<>();
		_prePermissionList.add(DiagnosisPrePermission.CAMERA_PERMISSION);
		cameraManager = new Camera1Manager();
	}

	/**
	 * Dismiss callback for the skip/stop dialog from onBackPressed, so the countdown paused there
	 * continues.
	 */
	private void resumeCountDown(DialogInterface dialog)
	{
		if (countDownTimer != null)
		{
			countDownTimer.resumeTimer();
		}
	}

	private void dismissBackToMain(DialogInterface dialog)
	{
		if (dialog != null)
		{
			dialog.dismiss();
		}
		backToMain();
	}

	/**
	 * Bound to the button labelled camera_result_no, so it records a FAILED result for the camera
	 * under test.
	 */
	@SensorsDataInstrumented
	private void onDialogPositive(DialogInterface dialog, int which)
	{
		if (dialog != null)
		{
			dialog.dismiss();
		}
		setCurrentResult(false);
		SensorsDataAutoTrackHelper.trackDialog(dialog, which);
	}

	/**
	 * Bound to the button labelled camera_result_yes; passing true makes setCurrentResult record
	 * SUCCEED.
	 */
	@SensorsDataInstrumented
	private void onDialogNegative(DialogInterface dialog, int which)
	{
		if (dialog != null)
		{
			dialog.dismiss();
		}
		setCurrentResult(true);
		SensorsDataAutoTrackHelper.trackDialog(dialog, which);
	}

	/**
	 * Hides the countdown view and drops the timer; calling it with no timer running does nothing.
	 */
	public final void stopTimer()
	{
		if (countDownTimer != null)
		{
			binding.timerCountDown.setVisibility(View.GONE);
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	/**
	 * Stops the countdown once a shot is triggered and logs a rear event during REAR_TESTING; any
	 * other step logs the front event.
	 */
	public final void stopCountDownAndLog()
	{
		stopTimer();
		if (step == CameraTestStep.REAR_TESTING)
		{
			AnalyticsLogger.logEvent("SDG10", "EPC181");
		} else
		{
			AnalyticsLogger.logEvent("SDG11", "EPC182");
		}
	}

	/**
	 * Moves to TEST_FAILED, whose handling in updateStep already calls onFinished(false) when a
	 * listener exists. The delayed retry below is therefore only needed when no listener is
	 * attached yet.
	 */
	public final void failTestWhenListenerReady()
	{
		setStep(CameraTestStep.TEST_FAILED);
		if (timeoutRunnable != null)
		{
			// Any earlier retry is removed first so that at most one is queued.
			_handler.removeCallbacks(timeoutRunnable);
			timeoutRunnable = null;
		}
		if (_listener != null)
		{
			return;
		}
		// Keep retrying until a listener is attached, then report the failure
		timeoutRunnable = new Runnable()
		{
			@Override
			public void run()
			{
				if (_listener != null)
				{
					_handler.removeCallbacksAndMessages(timeoutRunnable);
					timeoutRunnable = null;
					_listener.onFinished(false);
				} else
				{
					_handler.postDelayed(timeoutRunnable, 500L);
				}
			}
		};
		_handler.postDelayed(timeoutRunnable, 500L);
	}

	/**
	 * Refills both result slots from the stored detail result, used when the test already ran and
	 * only the verdict is shown again.
	 */
	public void restoreResults()
	{
		CameraTestResult[] detailResult = CameraDiagnosisUtil.parseResults(getDiagnosisDetailResult());
		results[0] = detailResult[0];
		results[1] = detailResult[1];
	}

	/**
	 * With no saved state the test starts fresh at REAR_TESTING. Otherwise the step and results
	 * are rebuilt from enum ordinals saved under "Status", "ResultRear" and "ResultFront", and
	 * setStep re-enters that step. An ordinal outside the enum's range throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final void handleArguments(Bundle states)
	{
		if (states == null)
		{
			setStep(CameraTestStep.REAR_TESTING);
		} else
		{
			if (states.containsKey("Status"))
			{
				step = CameraTestStep.values()[states.getInt("Status")];
			}
			if (states.containsKey("ResultRear"))
			{
				results[0] = CameraTestResult.values()[states.getInt("ResultRear")];
			}
			if (states.containsKey("ResultFront"))
			{
				results[1] = CameraTestResult.values()[states.getInt("ResultFront")];
			}
			// Only the two testing steps use full-screen mode, so any restored step other than
			// those asks the listener to leave it.
			if ((step != CameraTestStep.REAR_TESTING) && (step != CameraTestStep.FRONT_TESTING) && (_listener != null))
			{
				_listener.showAsFullScreen(false);
			}
			DiagnosisLog.debug("CameraDiagnosis", "handleArguments() : " + step.toString());
			setStep(step);
		}
	}

	/**
	 * The verification dialog is posted two seconds after the picture arrives, giving the user
	 * time to look at the shown image first.
	 */
	public final void showDelayedErrorDialog()
	{
		mainHandler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				showCameraErrorDialog();
			}
		}, 2000L);
	}

	/**
	 * The listeners are cleared before focusing, so a second tap cannot start another capture.
	 * Fixed-focus cameras shoot at once. Other cameras shoot from the autofocus callback whether
	 * or not focus succeeded, and shoot directly if autoFocus throws.
	 */
	public View.OnClickListener shotClickListener = new View.OnClickListener()
	{
		@Override
		@SensorsDataInstrumented
		public void onClick(View v)
		{
			if (cameraManager.getCamera1() != null)
			{
				clearShotListeners();
				if (cameraManager.getCamera1().getParameters().getFocusMode().indexOf("fixed") >= 0)
				{
					takePicture();
				} else
				{
					try
					{
						cameraManager.getCamera1().autoFocus(new Camera.AutoFocusCallback()
						{
							@Override
							public void onAutoFocus(boolean success, Camera camera)
							{
								takePicture();
							}
						});
					} catch (Exception e)
					{
						takePicture();
					}
				}
			}
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
		}
	};

	/**
	 * Only volume up/down keys act as a shutter, and only when a preview exists, reports it is
	 * safe to take a picture, and a camera is open. Otherwise it returns false so the key event is
	 * not consumed. The capture path matches the shot button's.
	 */
	public View.OnKeyListener keyListener = new View.OnKeyListener()
	{
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event)
		{
			if (((keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) && (keyCode != KeyEvent.KEYCODE_VOLUME_UP)) || (cameraManager.getPreviewCamera1() == null) || !cameraManager.getPreviewCamera1().getSafeToTakePicture() || cameraManager.getCamera1() == null)
			{
				return false;
			}
			clearShotListeners();
			if (cameraManager.getCamera1().getParameters().getFocusMode().indexOf("fixed") >= 0)
			{
				takePicture();
			} else
			{
				try
				{
					cameraManager.getCamera1().autoFocus(new Camera.AutoFocusCallback()
					{
						@Override
						public void onAutoFocus(boolean success, Camera camera)
						{
							takePicture();
						}
					});
				} catch (Exception e)
				{
					takePicture();
				}
			}
			return true;
		}
	};

	/**
	 * Swaps the shot button background on press (action 0, ACTION_DOWN) and release (action 1,
	 * ACTION_UP). It returns false so the click listener still fires.
	 */
	public final void setupShotListeners()
	{
		binding.shot.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View view, MotionEvent event)
			{
				if (event.getAction() == 0)
				{
					binding.shot.setBackground(_context.getResources().getDrawable(DrawableRes.shot_button_pressed));
				} else if (event.getAction() == 1)
				{
					binding.shot.setBackground(_context.getResources().getDrawable(DrawableRes.shot_button_normal));
				}
				return false;
			}
		});
		binding.shot.setOnClickListener(shotClickListener);
		// Key events reach the root view because onCreateDetailView makes it focusable in touch
		// mode and requests focus.
		binding.getRoot().setOnKeyListener(keyListener);
	}

	/**
	 * Removing the preview views after releasing the camera lets the next openCameraPreview add a
	 * fresh preview without stacking old ones.
	 */
	public final void releaseCameraAndPreview()
	{
		cameraManager.releaseCamera();
		binding.camera1Preview.removeAllViews();
	}

	public final void releaseAll()
	{
		releaseRecorder();
		releaseCameraAndPreview();
	}

	public final void releaseRecorder()
	{
		cameraManager.releaseMediaRecorder();
	}

	/**
	 * Only the two testing steps advance; in any other step the images are cleared and nothing
	 * else changes.
	 */
	public final void completeCurrentStep()
	{
		clearPreviewImages();
		if (step == CameraTestStep.REAR_TESTING)
		{
			setStep(CameraTestStep.REAR_TEST_COMPLETE);
		} else if (step == CameraTestStep.FRONT_TESTING)
		{
			setStep(CameraTestStep.FRONT_TEST_COMPLETE);
		}
	}

	public final void clearPreviewImages()
	{
		binding.imagePreview.setImageBitmap(null);
		binding.imagePreviewBackground.setBackground(null);
	}

	public final void setGuideText(String text)
	{
		if (TextUtils.isEmpty(text))
		{
			return;
		}
		binding.guideText0.setText(text);
	}

	/**
	 * Writes the answer to slot 0 during REAR_TESTING or slot 1 during FRONT_TESTING, then
	 * advances the flow. In any other step no result is stored.
	 */
	public final void setCurrentResult(boolean skip)
	{
		if (step == CameraTestStep.REAR_TESTING)
		{
			results[0] = skip ? CameraTestResult.SUCCEED : CameraTestResult.FAILED;
		} else if (step == CameraTestStep.FRONT_TESTING)
		{
			results[1] = skip ? CameraTestResult.SUCCEED : CameraTestResult.FAILED;
		}
		completeCurrentStep();
	}

	public final boolean startCamera()
	{
		return openCameraPreview();
	}

	/**
	 * The camera manager picks the camera from the current step. Only error code 2 from the camera
	 * fails the test; other codes are just logged.
	 */
	public final boolean openCameraPreview()
	{
		Camera.ErrorCallback callback = new Camera.ErrorCallback()
		{
			@Override
			public void onError(int error, Camera camera)
			{
				DiagnosisLog.error("camera error callback : " + error);
				if (2 == error)
				{
					failTestWhenListenerReady();
				}
			}
		};
		// On setup failure nothing is added to the layout, and the caller moves to TEST_FAILED.
		if (!cameraManager.setupCameraAndPreview(step, binding, callback))
		{
			return false;
		}
		binding.camera1Preview.addView(cameraManager.getPreviewCamera1());
		return true;
	}

	/**
	 * A cancelled dialog ends the test via backToMain without storing a result. The dialog sits at
	 * the bottom with no dim, so the captured picture stays visible behind it, and it is not shown
	 * if the activity is finishing.
	 */
	public final void showCameraErrorDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(_context);
		builder.setMessage(StringRes.camera_picture_check_message);
		builder.setOnCancelListener((dialog) -> dismissBackToMain(dialog));
		builder.setPositiveButton(StringRes.camera_result_no, (dialog, which) -> onDialogPositive(dialog, which));
		builder.setNegativeButton(StringRes.camera_result_yes, (dialog, which) -> onDialogNegative(dialog, which));
		dialog = builder.create();
		Window window = dialog.getWindow();
		if (window != null)
		{
			window.setGravity(Gravity.BOTTOM);
			window.setDimAmount(0.0f);
			window.addFlags(2);
		}
		if (!getFragment().isActivityFinished())
		{
			dialog.show();
		}
	}

	/**
	 * Countdown whose ticks are drawn into the timerCountDown view of the current binding.
	 */
	public class TestCountDownTimer
		extends DiagnosisBase.DiagnosisPausableCountDownTimer
	{
		public TestCountDownTimer()
		{
			super();
		}

		@Override
		public DiagnosisBase.DiagnosisEventCountDownTimer createTimer(int interval)
		{
			return new DiagnosisEventCountDownTimer(interval, binding.timerCountDown);
		}
	}

	/**
	 * Any running timer is stopped first so two countdowns never run at once.
	 */
	public final void startCountDown()
	{
		stopTimer();
		binding.timerCountDown.setVisibility(View.VISIBLE);
		countDownTimer = new TestCountDownTimer();
		countDownTimer.start();
	}

	public final void takePicture()
	{
		stopCountDownAndLog();
		cameraManager.takePicture(step, pictureCallback);
	}

	public final void clearShotListeners()
	{
		binding.shot.setOnClickListener(null);
		binding.shot.setOnTouchListener(null);
		binding.getRoot().setOnKeyListener(null);
	}

	/**
	 * Both SUCCEED gives a pass. Exactly one failure hides the per-camera rows and names the
	 * failed side. Any other mix, such as a NOT_TESTED slot from an early failure, shows both rows
	 * with the generic failure text. In auto-test mode it moves on before touching the result
	 * views.
	 */
	public final void showResult()
	{
		AppCompatDialog dialog = this.dialog;
		if (dialog != null)
		{
			dialog.dismiss();
		}
		int visibility;
		boolean success;
		if ((results[0] == CameraTestResult.SUCCEED) && (results[1] == CameraTestResult.SUCCEED))
		{
			updateTestResult(true);
			setResultText(StringRes.camera_result_all_passed);
			visibility = View.VISIBLE;
			success = true;
		} else
		{
			updateTestResult(false);
			if ((results[0] == CameraTestResult.SUCCEED) && (results[1] == CameraTestResult.FAILED))
			{
				visibility = View.GONE;
				setResultText(StringRes.camera_result_front_failed);
			} else if ((results[0] == CameraTestResult.FAILED) && (results[1] == CameraTestResult.SUCCEED))
			{
				visibility = View.GONE;
				setResultText(StringRes.camera_result_rear_failed);
			} else
			{
				visibility = View.VISIBLE;
				setResultText(StringRes.camera_result_failed);
			}
			success = false;
		}
		if (DebugFlags.autoTest)
		{
			goNextTest();
			return;
		}
		binding.setTestResultSuccess(success);
		binding.titleText.setVisibility(View.VISIBLE);
		binding.backResultLayout.setVisibility(visibility);
		binding.backCameraResultTextView.setText(TextFormatter.formatResult(StringRes.rear_camera, results[0] == CameraTestResult.SUCCEED, _context));
		binding.frontResultLayout.setVisibility(visibility);
		binding.frontCameraResultTextView.setText(TextFormatter.formatResult(StringRes.front_camera, results[1] == CameraTestResult.SUCCEED, _context));
		if (DeviceUtil.isTablet())
		{
			binding.failNotice.setText(StringRes.camera_fail_notice_tablet);
		} else
		{
			binding.failNotice.setText(StringRes.camera_fail_notice);
		}
		binding.failNotice.setVisibility(success ? View.GONE : View.VISIBLE);
		showRetryButtonClick(binding.retryBtn, binding.buttonLayout);
		setResultFunctionView(binding.resultFunctionLayout, CameraDiagnosisUtil.getResultFunctions(success));
		binding.resultFunctionLayout.getRoot().setVisibility(View.VISIBLE);
	}

	/**
	 * Entry point for state changes that carry no extra state.
	 */
	public final void setStep(CameraTestStep step)
	{
		updateStep(step, null);
	}

	/**
	 * Both layouts are hidden up front so each case shows only what it needs. COMPLETE and
	 * TEST_FAILED cases recurse into the next step. For example REAR_TEST_COMPLETE releases the
	 * camera and re-enters with FRONT_TESTING, and FRONT_TEST_COMPLETE reports onFinished(true)
	 * and then enters ALL_COMPLETE.
	 */
	public final void updateStep(CameraTestStep run, Bundle states)
	{
		binding.cameraLayout.setVisibility(View.GONE);
		binding.resultLayout.setVisibility(View.GONE);
		step = run;
		DiagnosisLog.info("CameraDiagnosis", "updateTestStep() : _curStep is " + step.toString());
		switch (run)
		{
			case REAR_TESTING:
				setupShotListeners();
				// If the camera fails to open, the failure path runs instead of the countdown.
				if (!startCamera())
				{
					failTestWhenListenerReady();
				} else
				{
					AnalyticsLogger.logScreen("SDG10");
					startCountDown();
					binding.cameraLayout.setVisibility(View.VISIBLE);
				}
				break;
			case REAR_TEST_COMPLETE:
				// The rear camera and recorder are released before the front camera is opened.
				releaseAll();
				updateStep(CameraTestStep.FRONT_TESTING, states);
				break;
			case FRONT_TESTING:
				setupShotListeners();
				if (!startCamera())
				{
					failTestWhenListenerReady();
				} else
				{
					AnalyticsLogger.logScreen("SDG11");
					startCountDown();
					setGuideText(_context.getResources().getString(StringRes.camera_guide_front));
					binding.titleText.setVisibility(View.GONE);
					binding.messageTextViewStep.setVisibility(View.GONE);
					binding.cameraLayout.setVisibility(View.VISIBLE);
					if (_listener != null)
					{
						_listener.showAsFullScreen(true);
					}
				}
				break;
			case FRONT_TEST_COMPLETE:
				releaseAll();
				if (_listener != null)
				{
					// Reports finished-true here regardless of what the two result slots hold;
					// showResult decides the displayed verdict.
					_listener.onFinished(true);
				}
				updateStep(CameraTestStep.ALL_COMPLETE, states);
				break;
			case ALL_COMPLETE:
				clearPreviewImages();
				showResult();
				binding.titleText.setText(_context.getResources().getString(StringRes.camera_test_title));
				binding.titleText.setVisibility(View.VISIBLE);
				binding.messageTextViewStep.setVisibility(View.GONE);
				binding.cameraLayout.setVisibility(View.GONE);
				binding.resultLayout.setVisibility(View.VISIBLE);
				break;
			case TEST_FAILED:
				releaseAll();
				if (_listener != null)
				{
					_listener.onFinished(false);
				}
				updateStep(CameraTestStep.ALL_COMPLETE, states);
				break;
			default:
				break;
		}
	}

	@Override
	public boolean isFullScreenDetailView()
	{
		return true;
	}

	@Override
	public boolean isSupported()
	{
		return CameraDiagnosisUtil.isSupported(_context);
	}

	/**
	 * Outside auto-test mode it returns true at once. In auto-test mode it pauses the countdown,
	 * shows the skip/stop dialog, whose dismissal resumes the countdown, and returns false.
	 */
	@Override
	public boolean onBackPressed()
	{
		if (!DebugFlags.autoTest)
		{
			return true;
		}
		if (countDownTimer != null)
		{
			countDownTimer.pauseTimer();
		}
		showSkipStopDialog((dialog) -> resumeCountDown(dialog));
		return false;
	}

	/**
	 * Cancelling mid-test releases the camera and reports failure; cancelling after the test
	 * leaves the stored outcome alone.
	 */
	@Override
	public void onCancelled()
	{
		super.onCancelled();
		DiagnosisLog.debug("CameraDiagnosis", "onCancelled()");
		if ((step == CameraTestStep.REAR_TESTING) || (step == CameraTestStep.FRONT_TESTING))
		{
			finishWithFailure();
		}
	}

	/**
	 * Without an available camera, failure is reported at once and the picture callback is never
	 * created. Otherwise the callback shows the picture with a step-dependent format code and then
	 * schedules the verification dialog.
	 */
	@Override
	public View onCreateDetailView(ViewGroup parent)
	{
		DiagnosisLog.debug("CameraDiagnosis", "onCreateDetailView");
		binding = CameraLegacyDiagnosisBinding.inflate(LayoutInflater.from(_context), parent, false);
		results[1] = results[0] = CameraTestResult.NOT_TESTED;
		binding.titleText.setVisibility(View.GONE);
		binding.messageTextViewStep.setVisibility(View.GONE);
		binding.resultFunctionLayout.getRoot().setVisibility(View.GONE);
		setResultView(binding.elementStatusText);
		ui.ViewUtil.applyTitleStyle(binding.titleText);
		if (!CameraDiagnosisUtil.isCameraAvailable(_context))
		{
			binding.cameraLayout.setVisibility(View.GONE);
			if (_listener != null)
			{
				_listener.onFinished(false);
			}
			return binding.getRoot();
		}
		pictureCallback = new Camera.PictureCallback()
		{
			@Override
			public void onPictureTaken(byte[] data, Camera camera)
			{
				int pictureFormat;
				if (step == CameraTestStep.REAR_TESTING)
				{
					pictureFormat = 6;
				} else
				{
					pictureFormat = 8;
				}
				CameraDiagnosisUtil.showPicture(data, pictureFormat, _context, step, binding);
				showDelayedErrorDialog();
			}
		};
		setGuideText(binding.getRoot().getResources().getString(StringRes.camera_guide_rear));
		binding.getRoot().setFocusableInTouchMode(true);
		binding.getRoot().requestFocus();
		CameraDiagnosisUtil.setupLayout(binding, _context);
		return binding.getRoot();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		DiagnosisLog.debug("CameraDiagnosis", "onPause()");
	}

	/**
	 * onStop releases the camera, so on return during a testing step the preview is reopened; if
	 * that fails the test fails.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		DiagnosisLog.debug("CameraDiagnosis", "onResume()");
		if ((step != CameraTestStep.FRONT_TESTING) && (step != CameraTestStep.REAR_TESTING) && (_listener != null))
		{
			_listener.showAsFullScreen(false);
		}
		// Clears pendingRotation once the device is in portrait (orientation 1).
		if (_context.getResources().getConfiguration().orientation == 1 && pendingRotation)
		{
			pendingRotation = false;
		}
		if (((step == CameraTestStep.FRONT_TESTING) || (step == CameraTestStep.REAR_TESTING)) && (cameraManager.getCamera1() == null))
		{
			if (!startCamera())
			{
				failTestWhenListenerReady();
			}
		}
	}

	/**
	 * Saves the step and results under the keys that handleArguments reads back.
	 */
	@Override
	public void onSaveInstanceStateDetail(Bundle states)
	{
		CameraDiagnosisUtil.saveInstanceState(states, step, results);
	}

	/**
	 * A finished test shows its stored verdict again. Otherwise onStart enters the flow through
	 * handleArguments, marking pendingRotation on a fresh start when the device is not in
	 * portrait.
	 */
	@Override
	public void onStart(Bundle savedInstanceState)
	{
		super.onStart(savedInstanceState);
		if (isTested())
		{
			restoreResults();
			showResult();
		} else
		{
			if (savedInstanceState == null && _context.getResources().getConfiguration().orientation != 1)
			{
				pendingRotation = true;
			}
			DiagnosisLog.debug("CameraDiagnosis", "onStart()");
			binding.resultFunctionLayout.getRoot().setVisibility(View.GONE);
			handleArguments(savedInstanceState);
		}
	}

	/**
	 * Releases the camera, dismisses the verification dialog and removes all callbacks on
	 * _handler, including a pending retry. Posts on mainHandler are not touched.
	 */
	@Override
	public void onStop()
	{
		super.onStop();
		DiagnosisLog.debug("CameraDiagnosis", "onStop()");
		releaseAll();
		AppCompatDialog dialog = this.dialog;
		if (dialog != null)
		{
			dialog.dismiss();
		}
		if (_handler != null)
		{
			_handler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public void saveDiagnosisResultDetail()
	{
		updateDetailResult(CameraDiagnosisUtil.toDetailResult(results));
	}

	/**
	 * Unlike TEST_FAILED, it reports failure without changing the step or showing the result
	 * screen.
	 */
	public final void finishWithFailure()
	{
		releaseAll();
		if (_listener != null)
		{
			_listener.onFinished(false);
		}
	}
}
