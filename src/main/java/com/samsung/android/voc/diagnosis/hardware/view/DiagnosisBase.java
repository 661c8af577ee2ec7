/*
 * Runs one hardware diagnostic screen: its lifecycle, result bookkeeping, logging and the retry,
 * skip and stop paths, while subclasses build the detail view and save their own details. A
 * hosting fragment set through setFragment drives onStart, onStop, onSaveInstanceState and
 * onDestroy. Results go to the DiagnosisDataManager singleton for phone or tablet types, and
 * otherwise to the fragment's view model keyed by the current wearable device. onStart reads the
 * diagnostics config on every call, so setDiagnosticsConfig has to be called first. The nested
 * timers count seconds and, when they expire, move to the next test in one-stop mode or close the
 * activity otherwise.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.RatePopup;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.common.DiagnosisDeviceType;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.common.configmode.DiagnosticsConfig;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonFunctionBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDevice;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

@Keep
public abstract class DiagnosisBase {
  private static final String TAG = DiagnosisBase.class.getSimpleName();

  private final DiagnosisType diagnosisType;
  protected final Context _context;
  protected final Activity _activity;
  protected final String _title;

  protected DiagnosisAnimationHelper animationHelper;
  protected IDiagnosisListener _listener;
  /**
   * Default countdown length in seconds for DiagnosisPausableCountDownTimer when no length is
   * given; the event timer adds one, so 10 becomes an 11-second run.
   */
  public static final int TIME_OUT_COUNTDOWN = 10;
  /**
   * Main-looper handler shared with the animation helper; onDestroy clears every pending callback,
   * which also drops a delayed goNextTest that has not run yet.
   */
  public final Handler _handler = new Handler(Looper.getMainLooper());
  protected ArrayList<DiagnosisPrePermission> _prePermissionList = null;
  private DiagnosisFragment fragment;
  private DiagnosticsConfig diagnosticsConfig;

  /**
   * Result code: 0 means no result, 1 means normal and 2 means needs inspection. It is what gets
   * saved to the bundle and stored through updateResult.
   */
  private @ResultText int _isNormal = 0;

  private TextView _resultTextView;
  /**
   * Becomes TEST_DONE only in updateTestResultMessage; initializeData puts it back to
   * TEST_DEFAULT.
   */
  private @TestState int _testState;
  private final DiagnosisResultFunctionHandler resultFunctionHandler;
  private boolean needCheckPermission = false;
  protected boolean isTestEnd;
  /**
   * Set by onRetry so that the following onStop skips its completed or abandoned event log.
   */
  private boolean isRetryClicked;
  protected boolean isTestCompletedForLog; // test가 completed event log
  protected AnimatorSet progressAnimatorSet;
  /**
   * Holds the latest skip/stop dialog; whether it is showing is saved in the bundle and read back
   * in onStart.
   */
  public AlertDialog alertDialog;

  public static final String SAVE_KEY_TEST_STATE = "diagnosis_test_state";
  public static final String SAVE_KEY_RESULT = "diagnosis_result";
  public static final String SAVE_KEY_SKIP_STOP_DIALOG = "skip_stop_dialog";

  /**
   * TEST_DONE has the same value as the normal result code 1, and isTested and
   * isSavedResultSuccess compare stored results against it.
   */
  public static final int TEST_DEFAULT = 0;
  public static final int TEST_DONE = 1;

  public enum DiagnosisPrePermission {
    CAMERA_PERMISSION, MIC_PERMISSION, LOCATION_PERMISSION, BODY_SENSOR_PERMISSION, GPS_PERMISSION, BLUETOOTH_PERMISSION,
    BLUETOOTH_CONNECT_PERMISSION, MODIFY_PHONE_PERMISSION
  }

  /**
   * Subclasses build and return the test-specific view that goes inside the given parent.
   */
  abstract public View onCreateDetailView(ViewGroup parentView);

  /**
   * Called first in onStop, so subclasses persist their details before dialogs and animations are
   * torn down.
   */
  abstract public void saveDiagnosisResultDetail();

  /**
   * Called last in onSaveInstanceState, after the base keys are written, so subclasses can add
   * their own keys to the same bundle.
   */
  abstract public void onSaveInstanceStateDetail(Bundle outState);

  /**
   * Has no IntDef, so it only marks the field and does not restrict which values it takes.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface ResultText {
  }

  @IntDef({TEST_DEFAULT, TEST_DONE})
  @Retention(RetentionPolicy.SOURCE)
  @interface TestState {
  }

  /**
   * The context is cast to Activity, so a context that is not an Activity makes the constructor
   * throw ClassCastException.
   */
  public DiagnosisBase(Context context, String title, @DrawableRes int gifImageSrc, DiagnosisType type) {
    _context = context;
    _activity = (Activity) context;
    _title = title;
    diagnosisType = type;
    animationHelper = new DiagnosisAnimationHelper(_handler, gifImageSrc);
    resultFunctionHandler = new DiagnosisResultFunctionHandler(_activity, type);
  }

  public boolean getNeedCheckPermission() {
    return needCheckPermission;
  }

  public void setNeedCheckPermission(boolean needCheck) {
    needCheckPermission = needCheck;
  }

  public void onCreate() {
    SCareLog.d(getClass().getSimpleName(), "onCreate");
  }

  public void onDestroy() {
    SCareLog.d(getClass().getSimpleName(), "onDestroy");
    _handler.removeCallbacksAndMessages(null);
    resultFunctionHandler.clear();
  }

  public void onStart(Bundle savedInstanceState) {
    // In one-stop mode, when the fragment reports that the run must stop, the activity is closed
    // and none of the resets below happen; the fragment is only dereferenced when one-stop mode is
    // on.
    if (DiagnosisOneStop.startOneStopDiagnosis && fragment.shouldStopOneStopDiagnosis()) {
      SCareLog.i(TAG, "App is paused. Stop one stop test");
      backToMain();
      return;
    }
    // Clears the per-run flags so that logging in onStop and onRetry starts fresh for this run.
    needCheckPermission = false;
    isTestCompletedForLog = false;
    isTestEnd = false;
    isRetryClicked = false;
    SCareLog.d(getClass().getSimpleName(), "onStart");

    // A configured value overrides the stored result for this test type each time the screen
    // starts.
    if (diagnosticsConfig.isConfigured(_context)) {
      updateResult(getDiagnosisType(), diagnosticsConfig.getValue(_context));
    }

    if (checkSkipStopDialog(savedInstanceState)) {
      // the skip/stop dialog was showing before the state was saved
      fragment._currentDiagnosis.onBackPressed();
    }
  }

  public void onResume() {
    SCareLog.d(getClass().getSimpleName(), "onResume");
  }

  public void onPause() {
    SCareLog.d(getClass().getSimpleName(), "onPause");
  }

  public void onStop() {
    SCareLog.d(getClass().getSimpleName(), "onStop");

    // Subclass details are saved before the cleanup below.
    saveDiagnosisResultDetail();

    // Removing the listeners keeps the progress animation's callbacks from running against a
    // stopped screen.
    if (progressAnimatorSet != null) {
      progressAnimatorSet.removeAllListeners();
      progressAnimatorSet = null;
    }

    if (alertDialog != null && alertDialog.isShowing()) {
      alertDialog.dismiss();
    }

    // Logs either the completed event or the left-before-completion event, chosen by
    // isTestCompletedForLog; a stop that follows a retry logs neither.
    if (!isRetryClicked) {
      if (isTestCompletedForLog) {
        UsabilityLogger.eventLog(getDiagnosisType().screenId, "EDG57", fragment.getJsonOneStop());
      } else {
        UsabilityLogger.eventLog(getDiagnosisType().screenId, "EDG58", fragment.getJsonOneStop());
      }
    }
  }

  public void onSaveInstanceState(Bundle outState) {
    outState.putInt(SAVE_KEY_TEST_STATE, _testState);
    // The result code is saved only once the test has finished, so an unfinished test leaves
    // SAVE_KEY_RESULT out of the bundle.
    if (isTestFinished()) {
      outState.putInt(SAVE_KEY_RESULT, _isNormal);
    }
    if (alertDialog != null) {
      outState.putBoolean(SAVE_KEY_SKIP_STOP_DIALOG, alertDialog.isShowing());
    }

    onSaveInstanceStateDetail(outState);
  }

  public interface IDiagnosisListener {
    void onFinished(boolean isPassed);

    void showAsFullScreen(boolean isDisplaySmall);
  }

  public void setListener(IDiagnosisListener listener) {
    _listener = listener;
  }

  public Context getContext() {
    return _context;
  }

  public String getTitle() {
    return _title;
  }

  public void setResultView(TextView resultTextView) {
    _resultTextView = resultTextView;
  }

  /**
   * Turns a result string id into state. R.string.normal sets TEST_DONE and code 1 and shows the
   * text in the good color. The inspection id sets TEST_DONE and code 2 and uses the bad color.
   * Any other positive id hides the text and leaves the state and code as they were. A null view
   * or a non-positive id skips all of this.
   */
  public void updateTestResultMessage(@StringRes int textResId) {
    if (_resultTextView != null && textResId > 0) {
      int colorId = R.color.tbm;
      if (textResId == R.string.normal) {
        colorId = R.color.diagnosis_state_good;
        _testState = TEST_DONE;
        _isNormal = 1;
        _resultTextView.setVisibility(View.VISIBLE);
      } else if (textResId == R.string.diagnosis_need_to_inspection_btn) {
        _resultTextView.setVisibility(View.VISIBLE);
        colorId = R.color.diagnosis_state_bad;
        _testState = TEST_DONE;
        _isNormal = 2;
      } else {
        _resultTextView.setVisibility(View.INVISIBLE);
      }

      // send the result log only if no result has been saved yet
      if (!isTested()) {
        isTestCompletedForLog = true;
        sendResultLog();
      }
      isTestEnd = true;
      // Stored only after the isTested check, because writing first would make isTested see the
      // new result and the result log would never be sent.
      updateResult(getDiagnosisType(), getResult());

      // In one-stop mode the text, its color and the keep-screen-on flag are left untouched.
      if (!DiagnosisOneStop.startOneStopDiagnosis) {
        _resultTextView.setTextColor(_context.getResources().getColor(colorId));
        _resultTextView.setText(textResId);
        fragment.setKeepScreenOn(false);

      }
    }

    // The rate popup check runs for a normal result even when no result view is set.
    if (textResId == R.string.normal) {
      RatePopup.checkStatus(RatePopup.PopupType.HARDWARE);
    }
  }


  /**
   * Screen and event ids depend on the device type. The pass tag is used only for code 1, so codes
   * 0 and 2 both log the fail tag.
   */
  private void sendResultLog() {

    String screenID, eventID;
    if (diagnosisType.diagnosisDeviceType == DiagnosisDeviceType.WATCH) {
      screenID = "SWD3";
      eventID = "ERWD1";
    } else if (diagnosisType.diagnosisDeviceType == DiagnosisDeviceType.BUDS) {
      screenID = "SBD3";
      eventID = "ERBD1";
    } else {
      screenID = "SDG3";
      eventID = "ERDG1";
    }

    UsabilityLogger.eventLog(screenID, eventID, _isNormal == 1 ? getDiagnosisType().contentsTagPass : getDiagnosisType().contentsTagFail);
  }

  public int getTestResult() {
    return _isNormal;
  }

  /**
   * Phone and tablet details go to the data manager. Wearable details go to the view model under
   * the current device id and are dropped when the fragment, view model, device or data is
   * missing.
   */
  public void updateDetailResult(HashMap<DiagnosisDetailResultType, String> data) {
    if (diagnosisType.diagnosisDeviceType == DiagnosisDeviceType.PHONE_TABLET) {
      DiagnosisDataManager.getInstance().updateDetailResult(data);
    } else {
      DiagnosisFragment fragment = getFragment();
      if (fragment != null) {
        DiagnosisViewModel viewModel = fragment.getViewModel();
        WearableDevice device = fragment.getCurrentWearableDevice();
        if (viewModel != null && device != null && data != null) {
          viewModel.updateWearableDetailResult(device.getDeviceId(), data);
        }
      }
    }
  }

  /**
   * Wearable results come back as a new map copied from the view model. When any piece is missing,
   * the result is an empty map, never null.
   */
  public HashMap<DiagnosisDetailResultType, String> getDiagnosisDetailResult() {
    if (diagnosisType.diagnosisDeviceType == DiagnosisDeviceType.PHONE_TABLET) {
      return DiagnosisDataManager.getInstance().getDetailResult();
    } else {
      DiagnosisFragment fragment = getFragment();
      if (fragment != null) {
        DiagnosisViewModel viewModel = fragment.getViewModel();
        WearableDevice device = fragment.getCurrentWearableDevice();
        if (viewModel != null && device != null) {
          return new HashMap<>(viewModel.getWearableDetailResult(device.getDeviceId()));
        }
      }
    }
    return new HashMap<>();
  }


  // includes good, bad result
  // 예외처리, 기존에 테스트가 완료된건지 파악
  public boolean isTested() {
    // A stored 1 or 2 gives true; a stored 0 or a missing entry, which reads as 0, gives false.
    int diagnosisResult = getDiagnosisSavedResult();
    return diagnosisResult == TEST_DONE || diagnosisResult == 2;
  }

  /**
   * Returns 0 when the phone result map has no entry for this type, and when a wearable lookup
   * lacks a fragment, device or view model.
   */
  private int getDiagnosisSavedResult() {
    if (diagnosisType.diagnosisDeviceType == DiagnosisDeviceType.PHONE_TABLET) {
      Integer result = DiagnosisDataManager.getInstance().getResultMap().get(getDiagnosisType());
      return (result == null) ? 0 : result;
    } else {
      DiagnosisFragment fragment = getFragment();
      if (fragment != null) {
        WearableDevice device = fragment.getCurrentWearableDevice();
        DiagnosisViewModel viewModel = fragment.getViewModel();
        if (device != null && viewModel != null) {
          return viewModel.getWearableResult(device.getDeviceId(), getDiagnosisType());
        }
      }
    }
    return 0;
  }

  public boolean isSavedResultSuccess() {
    int diagnosisResult = getDiagnosisSavedResult();
    // Only a stored code 1 counts as success; code 2 counts as tested but not passed.
    return diagnosisResult == TEST_DONE;
  }

  public void onCancelled() {
    SCareLog.d(getClass().getSimpleName(), "onCancelled");
  }

  /**
   * Logs the retry, then stores code 0 so isTested turns false and the next result is logged
   * again; the flag also suppresses onStop's event log.
   */
  public void onRetry() {
    SCareLog.d(getClass().getSimpleName(), "onRetry");
    String screenID, eventID;
    if (diagnosisType.diagnosisDeviceType == DiagnosisDeviceType.WATCH) {
      screenID = "SWD3";
      eventID = "EWD3";
    } else if (diagnosisType.diagnosisDeviceType == DiagnosisDeviceType.BUDS) {
      screenID = "SBD3";
      eventID = "EBD3";
    } else {
      screenID = "SDG3";
      eventID = "EDG47";
    }
    UsabilityLogger.eventLog(screenID, eventID, getDiagnosisType().name());
    setResult(0);
    updateResult(getDiagnosisType(), getResult());
    isRetryClicked = true;
  }

  public ArrayList<DiagnosisPrePermission> getPrePermissionList() {
    return _prePermissionList;
  }

  public boolean isTestFinished() {
    return _testState == TEST_DONE;
  }

  public void initializeData() {
    initializeData(null);
  }

  /**
   * The base version ignores the bundle and resets only the test state; the result code keeps its
   * value.
   */
  public void initializeData(@Nullable Bundle savedInstanceState) {
    _testState = TEST_DEFAULT;
  }

  public DiagnosisType getDiagnosisType() {
    return diagnosisType;
  }

  public void setDiagnosticsConfig(DiagnosticsConfig config) {
    this.diagnosticsConfig = config;
  }

  public DiagnosisFragment getFragment() {
    return fragment;
  }

  public void setFragment(DiagnosisFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Returns null when no fragment has been set yet.
   */
  protected LifecycleOwner getLifecycleOwner() {
    if (this.fragment == null) {
      return null;
    }
    return this.fragment.getViewLifecycleOwner();
  }

  protected DiagnosisViewModel getViewModel() {
    return this.fragment != null ? fragment.getViewModel() : null;
  }


  public Integer getResult() {
    return _isNormal;
  }

  public void setResult(Integer result) {
    _isNormal = result;
  }

  /**
   * Hands the function buttons to the result handler, which needs the fragment and the current
   * wearable device, so a fragment must already be set.
   */
  protected void setResultFunctionView(DiagnosisViewDiagnosisCommonFunctionBinding binding, ArrayList<DiagnosisFunctionType> funtionList) {
    resultFunctionHandler.handleResutFunction(fragment, binding, funtionList, this.getWearableDevice());
  }

  // 재시도
  public void showRetryButtonClick(Button actionBarButton) {
    actionBarButton.setVisibility(View.VISIBLE);
    actionBarButton.setOnClickListener(view -> {
      retryDiagnosis();
    });
  }

  /**
   * Resets the base result state before the fragment restarts the test.
   */
  public void retryDiagnosis() {
    onRetry();
    fragment.onRetryPressed();
  }

  // 스킵 버튼
  public void showSkipButtonClickPausableTimer(Button actionBarButton, DiagnosisPausableCountDownTimer timer) {
    if (DiagnosisOneStop.startOneStopDiagnosis == false) {
      return;
    }
    actionBarButton.setVisibility(View.VISIBLE);
    actionBarButton.setOnClickListener(view -> {
      if (timer != null) {
        timer.cancel();
      }

      UsabilityLogger.eventLog("SDG2","EDG37", getDiagnosisType().name());
      // going to next test
      goNextTest();
    });
  }

  // 타이머 스킵 버튼
  public void showSkipButtonClick(Button actionBarButton, CountDownTimer timer) {
    if (DiagnosisOneStop.startOneStopDiagnosis == false) {
      return;
    }
    actionBarButton.setVisibility(View.VISIBLE);
    actionBarButton.setOnClickListener(view -> {
      if (timer != null) {
        timer.cancel();
      }

      UsabilityLogger.eventLog("SDG2","EDG37", getDiagnosisType().name());
      // going to next test
      goNextTest();
    });
  }

  // 다음 테스트로 넘어가기
  public void goNextTest() {
    // Runs after 1000 ms on the main handler; if onDestroy clears the handler first, neither the
    // animation hide nor the move to the next test happens.
    _handler.postDelayed(() -> {
      animationHelper.hideCheckAnimation();
      fragment.goNextTest(getDiagnosisType(), null);
    }, 1000);
  }

  // 메인 화면 나가기
  public void backToMain() {
    // Setting isTestEnd before closing marks the test as ended even when the close is skipped.
    isTestEnd = true;

    if (_context != null) {
      try {
        // The activity is closed only when the context is a DiagnosisActivity; any other activity
        // raises ClassCastException, which is caught here, and nothing else happens.
        final DiagnosisActivity activity = (DiagnosisActivity) _context;

        activity.closeActivity();

      } catch (final ClassCastException e) {
        e.getMessage();
      }
    }
  }

  public WearableDevice getWearableDevice() {
    // Requires a fragment to be set; it is dereferenced directly.
    return getFragment().getCurrentWearableDevice();
  }


  /**
   * Phone and tablet results go to the data manager under this screen's own type; wearable results
   * are written under the given type and are dropped when the fragment, view model or device is
   * missing.
   */
  private void updateResult(DiagnosisType type, int result) {
    if (diagnosisType.diagnosisDeviceType == DiagnosisDeviceType.PHONE_TABLET) {
      DiagnosisDataManager.getInstance().updateResult(getDiagnosisType(), result);
    } else {
      DiagnosisFragment fragment = getFragment();
      if (fragment != null) {
        DiagnosisViewModel viewModel = fragment.getViewModel();
        WearableDevice device = fragment.getCurrentWearableDevice();
        if (viewModel != null && device != null) {
          viewModel.updateWearableResult(device.getDeviceId(), type, result);
        }
      }
    }
  }

  public boolean getIsFolded() {
    // Requires a fragment to be set.
    return fragment.isFolded;
  }

  /**
   * Returns without showing anything when the activity is finishing or destroyed. A showing dialog
   * is dismissed first, so alertDialog only ever holds one live dialog. Skip moves to the next
   * test after the usual delay, and stop closes the activity; both buttons log the same event.
   */
  public void showSkipStopDialog(DialogInterface.OnCancelListener listener) {
    if (_activity == null || _activity.isFinishing() || _activity.isDestroyed()) {
      return;
    }
    if (alertDialog != null && alertDialog.isShowing()) {
      alertDialog.dismiss();
    }

    if (!(_context instanceof Activity)) {
      return;
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(_context);
    builder.setMessage(R.string.diagnosis_show_skip_stop);
    builder.setOnCancelListener(listener);
    builder.setPositiveButton(R.string.diagnosis_skip_this_diagnostic, (dialog, which) -> {
      UsabilityLogger.eventLog("SPC12","EDG67",getDiagnosisType().name());
      if (dialog != null) {
        dialog.dismiss();
      }
      goNextTest();
    });

    builder.setNegativeButton(R.string.diagnosis_stop_this_diagnostic, (dialog, which) -> {
      UsabilityLogger.eventLog("SPC12","EDG67",getDiagnosisType().name());
      if (dialog != null) {
        dialog.dismiss();
      }
      backToMain();
    });

    alertDialog = builder.create();
    Window window = alertDialog.getWindow();
    if (window != null) {
      window.setGravity(Gravity.BOTTOM);
    }
    alertDialog.show();
  }

  /**
   * Runs when the dialog is cancelled rather than answered. Auto tests restart through the same
   * steps as retryDiagnosis; other tests are only dismissed.
   */
  private final DialogInterface.OnCancelListener autoTypeCancelListener = new DialogInterface.OnCancelListener() {
    @Override
    public void onCancel(DialogInterface dialog) {
      if (dialog != null) {
        dialog.dismiss();
      }

      if (getDiagnosisType().auto) {
        onRetry();
        fragment.onRetryPressed();
      }
    }
  };

  public void showSkipStopDialog() {
    showSkipStopDialog(autoTypeCancelListener);
  }

  public boolean checkSkipStopDialog(Bundle savedInstanceState) {
    // A null bundle or a missing key both give false.
    if (savedInstanceState != null && savedInstanceState.containsKey(SAVE_KEY_SKIP_STOP_DIALOG)) {
      return savedInstanceState.getBoolean(SAVE_KEY_SKIP_STOP_DIALOG);
    }
    return false;
  }

  /**
   * Defaults that subclasses override as needed: not full screen, supported, back press handled,
   * and no reaction to focus changes.
   */
  public boolean isFullScreenDetailView() {
    return false;
  }

  public boolean isSupported() {
    return true;
  }

  public boolean onBackPressed() {
    return true;
  }

  public void onWindowFocusChanged(Boolean hasFocus, Boolean isResumed) {
  }

  /**
   * Makes a countdown pausable by cancelling the inner timer and later building a new one for the
   * seconds left. With the 10-second default, a pause after 3500 ms stores 3500; resume subtracts
   * 3500 / 1000 = 3 and restarts at 7, so sub-second time is dropped.
   */
  public abstract class DiagnosisPausableCountDownTimer {
    private DiagnosisEventCountDownTimer _timer;

    private final long _sDefaultSkipTime;
    private long _processTime = 0;
    private long _sRealizeTime = 0;
    private long _startTime = 0;

    public DiagnosisPausableCountDownTimer(long countDownTime) {
      _sDefaultSkipTime = countDownTime;
    }

    public DiagnosisPausableCountDownTimer() {
      _sDefaultSkipTime = TIME_OUT_COUNTDOWN;
    }

    /**
     * Restores the full countdown length; only start calls it.
     */
    private void reset() {
      _sRealizeTime = Long.valueOf(_sDefaultSkipTime);
    }

    public void start() {
      reset();
      _startTime = System.currentTimeMillis();
      // The subclass builds the concrete timer from the remaining whole seconds.
      _timer = createTimer(Long.valueOf(_sRealizeTime).intValue());
      _timer.start();
    }

    public abstract DiagnosisEventCountDownTimer createTimer(int timeout);

    public void pauseTimer() {
      _processTime = System.currentTimeMillis() - _startTime;
      if (_timer != null) {
        _timer.cancel();
      }
    }

    /**
     * Only restarts a timer that has been started before; otherwise it returns the current
     * remaining seconds, which is 0 before any start.
     */
    public long resumeTimer() {
      if (_timer != null) {
        _sRealizeTime = _sRealizeTime - (_processTime / 1000);
        _timer = createTimer(Long.valueOf(_sRealizeTime).intValue());
        _startTime = System.currentTimeMillis();
        _timer.start();
      }
      return _sRealizeTime;
    }

    public void cancel() {
      if (_timer != null) {
        _timer.cancel();
      }
    }

    /**
     * Forwards only the displayed count to the inner timer; the running duration is unchanged.
     */
    public void setTime(int timeSec) {
      if (_timer != null) {
        _timer.setTime(timeSec);
      }
    }
  }

  /**
   * Counts down in whole seconds, writes the count into the given view, and on expiry goes to the
   * next test or back to main.
   */
  public class DiagnosisEventCountDownTimer extends CountDownTimer {
    public TextView textView;
    public int countTime;

    public DiagnosisEventCountDownTimer(int timeout, TextView skipView) {
      // Runs for timeout+1 seconds with one tick per second. Each tick lowers the count before
      // showing it, so a timeout of 10 first shows 10.
      super(TimeUnit.SECONDS.toMillis(timeout+1), 1000L);
      countTime = timeout + 1;
      textView = skipView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
      countTime--;
      if (textView != null) {
        textView.setText(String.valueOf(countTime));
      }
    }

    @Override
    public void onFinish() {
      if (DiagnosisOneStop.startOneStopDiagnosis) {
        goNextTest();
      } else {
        backToMain();
      }
    }

    /**
     * Changes only the displayed counter, which ticks down from timeSec; the timer's real end time
     * stays the same.
     */
    public void setTime(int timeSec) {
      countTime = timeSec+1;
    }
  }
}
