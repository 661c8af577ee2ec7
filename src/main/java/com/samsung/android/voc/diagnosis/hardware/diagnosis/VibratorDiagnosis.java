/*
 * Runs an interactive vibration test in which the user starts each checker in turn, the device
 * vibrates, and after five seconds the screen asks whether the vibration was felt. The yes and no
 * buttons record a pass or a fail on the current checker and advance the index, and after the last
 * checker the result view summarises them all. Every screen change goes through updateView, which
 * draws whatever StateType is current when its posted runnable runs, so state must be set before
 * calling it. Progress, the checker index and per-checker results survive recreation through the
 * saved Bundle, and finished results come back from the detail result map. On newer API levels it
 * also queries an external package, and after a full pass it may offer a usage-history link.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.devicesettings.SettingsType;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.hardware.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.diagnosis.hardware.view.VibrationUsageHistoryActivity;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AnalyticsLogger;
import unnamed.BasicVibrationChecker;
import unnamed.CallVibrationChecker;
import unnamed.DebugFlags;
import unnamed.DeviceInfo;
import unnamed.DeviceUtils2;
import unnamed.NotificationSettings;
import unnamed.NotificationVibrationChecker;
import unnamed.Preferences;
import unnamed.SettingsLauncher;
import unnamed.SingleClickListener;
import unnamed.StubClient;
import unnamed.StubRequest;
import unnamed.VibrationChecker;
import unnamed.VibratorDiagnosisBinding;

public class VibratorDiagnosis extends DiagnosisBase {
    public enum TestType {
        VIBRATION
    }
    public enum StateType {
        PREPARE,
        CHECKING,
        CONFIRM,
        RESULT
    }

    /**
     * Created in onCreateView; the click handlers, updateView and the dialogs all dereference it,
     * so none of them may run before the view exists.
     */
    public VibratorDiagnosisBinding binding;

    public TestType testType;
    /**
     * Drives updateView: onCreateView sets PREPARE, the start button moves to CHECKING, the
     * timeout to CONFIRM, and advanceChecker to PREPARE or RESULT.
     */
    public StateType state;
    /**
     * The running auto-progress, or null when none is running; dismissDialog stops it and clears
     * the field.
     */
    public AutoProgress dialog;
    public StubClient goodCatchStub;
    /**
     * Kept as one final instance so that handler.removeCallbacks in resetCheck can find and remove
     * the same object that postDelayed queued.
     */
    public final Runnable confirmRunnable = this::onConfirmTimeout;
    public final ArrayList<VibrationChecker> checkers = new ArrayList<>();
    /**
     * Position of the checker under test; advanceChecker resets it to 0 after the last checker
     * instead of letting it reach checkers.size(), so currentChecker stays in range.
     */
    public int checkerIndex = 0;

    public VibratorDiagnosis(Context context) {
        super(context, context.getString(R.string.auto_diagnosis_vibration),
                R.raw.diagnostics_checking_vibrate,
                DiagnosisType.VIBRATION);
        eventId = "EDG17";
        // Legacy devices and API levels below 27 get one basic checker, while newer ones test call
        // and notification vibration separately, so checkers always holds one or two entries and
        // is never empty.
        if (DeviceInfo.isLegacyDevice() || Build.VERSION.SDK_INT < 27) {
            checkers.add(new BasicVibrationChecker());
        } else {
            checkers.add(new CallVibrationChecker());
            checkers.add(new NotificationVibrationChecker());
        }
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        binding = VibratorDiagnosisBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        setHeaderView(binding.header);
        setAnimationView(binding.animationView);
        testType = TestType.VIBRATION;

        binding.startButton.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Any running auto-progress is stopped before the manual test begins so the two do
                // not overlap on screen.
                dismissDialog();
                binding.autoProgressLayout.setVisibility(View.GONE);

                // A checker that reports muted cannot be felt, so the intensity settings dialog
                // opens instead; with notifications disabled the notification settings dialog
                // opens and nothing vibrates.
                if (!currentChecker().isMuted(context)) {
                    if (isSilentModeEnabled()) {
                        showNotificationSettingDialog();
                    } else {
                        AnalyticsLogger.logEvent("SDG2", "EDG69");
                        switch (testType) {
                            case VIBRATION:
                                if (currentChecker().isMuted(context)) {
                                    Log.d("VibratorDiagnosis", "Muted Vibrator");
                                }

                                currentChecker().vibrate(context);
                                break;
                        }

                        state = StateType.CHECKING;
                        updateView();

                        // After 5000 ms confirmRunnable switches to CONFIRM and asks whether the
                        // vibration was felt; resetCheck removes it if the test is interrupted
                        // first.
                        handler.postDelayed(confirmRunnable, 5000);
                    }
                } else {
                    showIntensitySettingDialog();
                }
            }
        });

        binding.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the current checker passed and moves on to the next checker or to the
                // result.
                if (testType == TestType.VIBRATION) {
                    AnalyticsLogger.logEventWithDetail("SDG2", "EDG70", getDiagnosisType().name());
                    currentChecker().setPassed(true);
                    advanceChecker();
                }
            }
        });

        // Works like the yes button but records a failure; the checker still counts as done, so
        // advanceChecker moves on either way.
        binding.noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (testType == TestType.VIBRATION) {
                    AnalyticsLogger.logEventWithDetail("SDG2", "EDG71", getDiagnosisType().name());
                    currentChecker().setPassed(false);
                    advanceChecker();
                }
            }
        });

        // Initial state; onViewCreated may replace it from the saved Bundle or from stored
        // results.
        state = StateType.PREPARE;
        updateView();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancels the request that startGoodCatchCheck may have sent while this view existed.
        if (goodCatchStub != null) {
            goodCatchStub.cancel();
        }

        dismissDialog();
    }

    public final boolean isSilentModeEnabled() {
        // Notifications are only reported as disabled from API 27; on earlier versions this always
        // returns false.
        if (Build.VERSION.SDK_INT >= 27) {
            return NotificationSettings.isNotificationDisabled();
        }

        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving mid-vibration cancels the vibration and the pending confirm step and returns to
        // PREPARE, so the same checker has to be started again.
        if (state == StateType.CHECKING) {
            resetCheck();
        }
    }

    public final void advanceChecker() {
        // With two checkers, index 0 becomes 1 and shows PREPARE for the second; then 2 ≥ 2 gives
        // RESULT and the index goes back to 0. With one checker the first answer leads straight to
        // RESULT.
        if (++checkerIndex >= checkers.size()) {
            state = StateType.RESULT;
            checkerIndex = 0;
        } else {
            state = StateType.PREPARE;
        }
        updateView();
    }

    public final void resetCheck() {
        // Stops the vibration and the pending timeout before redrawing, so a CONFIRM prompt cannot
        // appear after the reset.
        currentChecker().cancel(context);

        handler.removeCallbacks(confirmRunnable);
        state = StateType.PREPARE;
        updateView();
    }

    /**
     * Every checker must have passed; with the single basic checker this gives the same answer as
     * anyCheckPassed.
     */
    public final boolean allChecksPassed() {
        for (VibrationChecker checker : checkers) {
            if (!checker.isPassed()) {
                return false;
            }
        }

        return true;
    }

    public final boolean anyCheckPassed() {
        for (VibrationChecker checker : checkers) {
            if (checker.isPassed()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true when any checker reports isMuted; onViewCreated uses it to open the intensity
     * settings dialog before any test starts.
     */
    public final boolean anyCheckerSupported(Context context) {
        for (VibrationChecker checker : checkers) {
            if (checker.isMuted(context)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Builds Bundle keys Result0, Result1 and so on by list position, so saving and restoring rely
     * on the constructor adding checkers in the same order each time.
     */
    public final String resultKey(int i) {
        return "Result" + i;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The state is stored by its ordinal and mapped back through StateType.values() in
        // restoreState, so reordering the enum would change what a saved state restores to.
        outState.putInt("Status", state.ordinal());
        outState.putInt("CheckerIndex", checkerIndex);
        for (int i = 0; i < checkers.size(); i++) {
            outState.putBoolean(resultKey(i), checkers.get(i).isPassed());
        }
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState) {
        super.onViewCreated(savedInstanceState);

        // Finished results are rebuilt from the detail map and shown directly, skipping the Bundle
        // and every dialog.
        if (hasResult()) {
            restoreResultsFromMap();
            state = StateType.RESULT;
            updateView();
        } else {
            // Pass flags are cleared before restoring, so a checker without a saved Result key
            // counts as failed.
            for (VibrationChecker checker: checkers) {
                checker.setPassed(false);
            }
            restoreState(savedInstanceState);

            // Only a start in PREPARE opens something: a muted checker opens the intensity
            // settings, disabled notifications open the notification settings, otherwise the
            // auto-progress starts.
            if (state == StateType.PREPARE) {
                if (anyCheckerSupported(context)) {
                    showIntensitySettingDialog();
                } else {
                    if (isSilentModeEnabled()) {
                        showNotificationSettingDialog();
                    } else {
                        startCheckDialog();
                    }
                }
            }
        }

        // The external usage-history query runs only on API 28 and above.
        if (Build.VERSION.SDK_INT >= 28) {
            startGoodCatchCheck();
        }
        // Passes the current dialog field, which is null unless startCheckDialog has just created
        // it.
        setAutoProgress(binding.autoProgressLayout, dialog);
    }

    public final void restoreState(Bundle savedInstanceState) {
        // Each key is read only when present, so a null or partial Bundle leaves the current
        // values in place.
        if (savedInstanceState != null && savedInstanceState.containsKey("Status")) {
            state = StateType.values()[savedInstanceState.getInt("Status")];
        }
        if (savedInstanceState != null && savedInstanceState.containsKey("CheckerIndex")) {
            checkerIndex = savedInstanceState.getInt("CheckerIndex");
        }
        for (int i = 0; i < checkers.size(); i++) {
            final String key = resultKey(i);
            if (savedInstanceState != null && savedInstanceState.containsKey(key)) {
                checkers.get(i).setPassed(savedInstanceState.getBoolean(key));
            }
        }
        // A save taken mid-vibration cannot resume the timer, so CHECKING falls back to PREPARE
        // through resetCheck; other states are redrawn as saved.
        if (state == StateType.CHECKING) {
            resetCheck();
        } else {
            updateView();
            binding.descriptionText.setVisibility(View.VISIBLE);
        }
    }

    public final VibrationChecker currentChecker() {
        // Requires checkerIndex below checkers.size(); advanceChecker resets it to 0 rather than
        // letting it reach the size.
        return checkers.get(checkerIndex);
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending callback and message, including confirmRunnable and
        // queued updateView runnables, so none of them runs after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void saveDetailResults() {
        final HashMap<DiagnosisDetailResultType, String> map = new HashMap<>();

        for (VibrationChecker checker : checkers) {
            // Any checker that is not a CallVibrationChecker, the basic one included, is stored
            // under VIBRATOR_NOTIFICATION, with its result written as the string true or false.
            if (checker instanceof CallVibrationChecker) {
                map.put(DiagnosisDetailResultType.VIBRATOR_CALL, String.valueOf(checker.isPassed()));
            } else {
                map.put(DiagnosisDetailResultType.VIBRATOR_NOTIFICATION, String.valueOf(checker.isPassed()));
            }
        }

        setDetailResults(map);
    }

    @Override
    public boolean onBackPressed() {
        // Outside auto mode it returns true at once without showing a dialog.
        if (!DebugFlags.autoMode) {
            return true;
        }

        if (dialog != null) {
            dialog.pause();
        }

        // Cancelling the stop dialog resumes the paused auto-progress through onDialogCancel.
        showStopDialog(this::onDialogCancel);
        return false;
    }

    @Override
    public boolean isSupported() {
        Vibrator vibrator = null;

        // API 31 added VibratorManager and its default vibrator, and older versions use the
        // vibrator service directly; a missing service or a device without a vibrator counts as
        // unsupported.
        if (Build.VERSION.SDK_INT >= 31) {
            final VibratorManager vibratorManager = (VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE);
            if (vibratorManager != null) {
                vibrator = vibratorManager.getDefaultVibrator();
            }
        } else {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }

        return vibrator != null && vibrator.hasVibrator();
    }

    public final void restoreResultsFromMap() {
        // Mirrors saveDetailResults; a missing entry gives parseBoolean(null), which is false, so
        // that checker counts as failed.
        final HashMap<DiagnosisDetailResultType, String> map = getDetailResults();

        for (VibrationChecker checker: checkers) {
            if (checker instanceof CallVibrationChecker) {
                checker.setPassed(Boolean.parseBoolean(map.get(DiagnosisDetailResultType.VIBRATOR_CALL)));
            } else {
                checker.setPassed(Boolean.parseBoolean(map.get(DiagnosisDetailResultType.VIBRATOR_NOTIFICATION)));
            }
        }
    }

    public final void dismissDialog() {
        if (dialog != null) {
            // Clearing the field turns repeated calls into no-ops and lets startCheckDialog create
            // a fresh instance.
            binding.autoProgressView.setVisibility(View.GONE);

            dialog.stop();
            dialog = null;
        }
    }

    public final void showNotificationSettingDialog() {
        DebugFlags.showMessageDialog(VibratorDiagnosis.class.getSimpleName(),
                this,
                context.getString(R.string.diagnosis_notification_setting_disabled),
                R.string.diagnosis_go_setting,
                (dialog, which) -> onNotificationDialogClick(dialog, which));
    }

    public final void showIntensitySettingDialog() {
        DebugFlags.showMessageResDialog(VibratorDiagnosis.class.getSimpleName(),
                this,
                R.string.hw_diagnosis_vibration_intensity_unavailable_dialog_text,
                R.string.diagnosis_go_setting,
                (dialog, which) -> onIntensityDialogClick(dialog, which));
    }

    public final void showResult() {
        // The result counts as normal when at least one checker passed; result state 1 goes with
        // that and 2 with every checker failing.
        setResultText(anyCheckPassed() ? R.string.normal : R.string.need_to_inspection_btn);
        binding.setResultState(anyCheckPassed() ? 1 : 2);

        // Auto mode only records the result text and state, then moves on without building the
        // detail views.
        if (DebugFlags.autoMode) {
            moveToNextDiagnosis();
            return;
        }

        if (anyCheckPassed()) {
            setResultView(binding.resultView);

            if (!allChecksPassed()) {
                binding.setShowFailure(true);
                binding.setShowFailureText(true);

                // When several checkers failed, each one overwrites the text, so the message of
                // the last failing checker is the one shown.
                for (VibrationChecker checker : checkers) {
                    if (!checker.isPassed()) {
                        binding.failureText.setText(checker.getFailureMessage());
                    }
                }
            }
        }

        // The usage-history entry is offered only after every checker has passed.
        if (allChecksPassed()) {
            showGoodCatchEntry();
        }

        // A checker that is neither a call nor a notification checker gets no status line.
        for (VibrationChecker checker : checkers) {
            if (checker instanceof CallVibrationChecker) {
                binding.callStatusText.setVisibility(View.VISIBLE);
                binding.callStatusText.setText(DebugFlags.getStatusText(R.string.diagnosis_vibration_call_status, checker.isPassed(), context));
            } else if (checker instanceof NotificationVibrationChecker) {
                binding.notificationStatusText.setVisibility(View.VISIBLE);
                binding.notificationStatusText.setText(DebugFlags.getStatusText(R.string.diagnosis_vibration_notification_status, checker.isPassed(), context));
            }
        }

        setResultDetailView(binding.resultDetail);
        ArrayList<DiagnosisFunctionType> functionTypes = new ArrayList<>();
        functionTypes.add(DiagnosisFunctionType.VIEW_RELATED_FAQ);
        functionTypes.add(DiagnosisFunctionType.CALL_US);
        functionTypes.add(DiagnosisFunctionType.VISIT_US);
        setFunctionButtons(binding.functionButtons, functionTypes);
    }

    public final void startCheckDialog() {
        // Stops any previous auto-progress first so only one runs at a time; ResultFactory builds
        // its steps inside autoProgressView.
        dismissDialog();

        binding.autoProgressView.setVisibility(View.VISIBLE);

        dialog = new ResultFactory(this);
        dialog.start();
    }

    private void onNotificationDialogClick(DialogInterface dialog, int which) {
        NotificationSettings.open(host);
    }

    private void onIntensityDialogClick(DialogInterface dialog, int which) {
        AnalyticsLogger.logEventWithDetail("SDG2", "EDG36", getDiagnosisType().name());
        SettingsLauncher.launch((Activity)context, SettingsType.SOUND);
    }

    private void onConfirmTimeout() {
        // Runs from confirmRunnable 5000 ms after the vibration starts.
        if (testType == TestType.VIBRATION) {
            state = StateType.CONFIRM;
        }

        updateView();
    }

    private void onDialogCancel(DialogInterface dialog) {
        // The field this.dialog is the paused auto-progress; the parameter is the stop dialog
        // being cancelled.
        if (this.dialog != null) {
            this.dialog.resume();
        }
    }

    public void updateView() {
        // The runnable reads state when it runs, not when it is posted, so two quick calls both
        // draw the latest state.
        handler.post(new Runnable() {
            @Override
            public void run() {
                switch (state) {
                    case PREPARE:
                        // Result state 0 clears any earlier result while the guide shows the
                        // current checker's description and the start button.
                        binding.setResultState(0);
                        binding.setAutoMode(DebugFlags.autoMode);

                        binding.confirmButtons.setVisibility(View.GONE);
                        binding.guideLayout.setVisibility(View.VISIBLE);
                        binding.checkingLayout.setVisibility(View.GONE);

                        if (testType == TestType.VIBRATION) {
                            binding.descriptionText.setText(currentChecker().getDescription());
                        }

                        binding.descriptionText.setVisibility(View.VISIBLE);
                        binding.startButton.setVisibility(View.VISIBLE);
                        break;

                    case CHECKING:
                        startCheckingAnimation(binding.checkingAnimation);

                        binding.confirmButtons.setVisibility(View.GONE);
                        binding.guideLayout.setVisibility(View.GONE);
                        binding.checkingLayout.setVisibility(View.VISIBLE);
                        break;

                    case CONFIRM:
                        // Swaps the animation for the question and the yes and no buttons, hiding
                        // the start button so the same checker cannot be restarted from this
                        // screen.
                        stopCheckingAnimation();

                        binding.guideLayout.setVisibility(View.VISIBLE);
                        binding.checkingLayout.setVisibility(View.GONE);
                        binding.startButton.setVisibility(View.GONE);

                        binding.descriptionText.setText(DeviceUtils2.isTablet() ?
                                R.string.did_you_feel_vibration_tablet : R.string.did_you_feel_vibration);
                        binding.descriptionText.setVisibility(View.VISIBLE);

                        binding.confirmButtons.setVisibility(View.VISIBLE);
                        break;

                    case RESULT:
                        showResult();
                        break;
                }
            }
        });
    }

    public final void startGoodCatchCheck() {
        // Skips the query when the external package is installed or was queried within the last
        // two days.
        if (isGoodCatchInstalled()) {
            return;
        }

        if (isGoodCatchRecentlyChecked()) {
            Log.d("VibratorDiagnosis", "com.samsung.android.app.goodcatch has been checked");
            return;
        }

        goodCatchStub = new StubClient(context, new StubClient.Listener() {
            @Override
            public void onCancelled() {
                Log.e("VibratorDiagnosis", "onStubCancelled");
            }

            @Override
            public void onResponse(int requestId, int appId, int stubId, String resultData) {
                Log.i("VibratorDiagnosis", "onStubResponse: " + stubId + ", " + resultData);
                // Only a response with stubId 2 marks the check result true, but every response
                // updates the last-check time that isGoodCatchRecentlyChecked compares against.
                if (stubId == 2) {
                    Preferences.getInstance(context).putBoolean("com.samsung.android.app.goodcatch_checkResult", true);
                }
                Preferences.getInstance(context).putLong("com.samsung.android.app.goodcatch_lastCheckTime", System.currentTimeMillis());
            }

            @Override
            public void onException(int requestId, int appId, String error) {
                Log.e("VibratorDiagnosis", "onStubException: " + appId + ", " + error);
            }
        });

        goodCatchStub.request(new StubRequest(context, "com.samsung.android.app.goodcatch", "0"));
        // The stored check result is reset to false once the request is sent; the listener sets it
        // to true later, and showGoodCatchEntry reads it.
        Preferences.getInstance(context).putBoolean("com.samsung.android.app.goodcatch_checkResult", false);
    }

    public final boolean isGoodCatchInstalled() {
        boolean installed = false;

        try {
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.samsung.android.app.goodcatch", 0);
            Log.d("VibratorDiagnosis", "com.samsung.android.app.goodcatch is installed. version " + packageInfo.versionName);
            installed = true;
        } catch (PackageManager.NameNotFoundException ignored) {
            Log.d("VibratorDiagnosis", "com.samsung.android.app.goodcatch is not installed");
        }

        return installed;
    }

    public final boolean isGoodCatchRecentlyChecked() {
        final long lastTime = Preferences.getInstance(context).getLong("com.samsung.android.app.goodcatch_lastCheckTime", 0L);
        // Two days are 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms, which fits an int; a lastTime of
        // 0 from a query that never ran gives a far larger difference, so the query runs.
        return (System.currentTimeMillis() - lastTime) <= (24 * 60 * 60 * 1000 * 2);
    }

    public final void showGoodCatchEntry() {
        final boolean checked = Preferences.getInstance(context).getBoolean("com.samsung.android.app.goodcatch_checkResult", false);
        final boolean installed = isGoodCatchInstalled();

        // The link appears if an earlier query stored a true result or the external package is
        // installed now.
        if (checked || installed) {
            final TextView logText = binding.usageHistoryText;
            logText.setPaintFlags(logText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            logText.setVisibility(View.VISIBLE);
            binding.usageHistoryDivider.setVisibility(View.VISIBLE);

            logText.setOnClickListener(this::onUsageHistoryClick);
        }
    }

    private void onUsageHistoryClick(View v) {
        AnalyticsLogger.logEvent("SDG3", "EDG72");

        final PackageManager packageManager = context.getPackageManager();
        final Intent intent;

        // The external app is launched when installed, otherwise the in-app history screen;
        // getLaunchIntentForPackage can return null, and then nothing starts.
        if (isGoodCatchInstalled()) {
            intent = packageManager.getLaunchIntentForPackage("com.samsung.android.app.goodcatch");
        } else {
            intent = new Intent(context, VibrationUsageHistoryActivity.class);
        }

        if (intent != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Checking resolveActivity first avoids the ActivityNotFoundException that
            // startActivity throws when no activity handles the intent.
            if (packageManager.resolveActivity(intent, 0) != null) {
                context.startActivity(intent);
            } else {
                Log.e("VibratorDiagnosis", "failed to resolveActivity");
            }
        }
    }
}
