/*
 * Runs the interactive button test. onCreateDetailView builds a DiagnosisPresenter over the keys
 * the device reports having, and onStart either shows a saved result or calls startDiagnosis. The
 * presenter walks testKeys by currentIndex: it requests each key's events, listens on both the
 * root view and the activity's key event stream, and restarts a countdown per key. A release of
 * the asked key, or the countdown ending, records the key's result and advances. After the last
 * key, stopDiagnosis tears down every listener and showResults draws one row per key plus the
 * overall result, while onStop tears down a run that never finished.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;

import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisCommonResultsBinding;
import com.samsung.android.voc.diagnosis.databinding.DiagnosisViewDiagnosisDetailButtonBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisActivity;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisResults;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Button test: asks for each hardware key of the device in turn (volume up, volume down, power,
 * then the soft keys the device has as hardware keys); a key passes when it is released within
 * the countdown, and fails when the countdown ends.
 */
public class ButtonDiagnosis extends DiagnosisBase {
    private static final String TAG = ButtonDiagnosis.class.getSimpleName();

    DiagnosisViewDiagnosisDetailButtonBinding mBinding;
    /**
     * Created in onCreateDetailView; onStart and onStop read it, and onStop checks it for null.
     */
    DiagnosisPresenter presenter;

    /**
     * Declaration order is the order in which the keys are asked. keyName is a string resource id
     * used both for the prompt and for the result row.
     */
    enum TEST_KEY {
        VOL_UP(KeyEvent.KEYCODE_VOLUME_UP, R.string.diagnosis_hardware_button_volume_up),
        VOL_DN(KeyEvent.KEYCODE_VOLUME_DOWN, R.string.diagnosis_hardware_button_volume_down),
        POWER(KeyEvent.KEYCODE_POWER, R.string.diagnosis_hardware_button_power),
        RECENTS(KeyEvent.KEYCODE_APP_SWITCH, R.string.diagnosis_hardware_button_recent_apps),
        HOME(KeyEvent.KEYCODE_HOME, R.string.diagnosis_hardware_button_home),
        BACK(KeyEvent.KEYCODE_BACK, R.string.diagnosis_hardware_button_back);

        final int keyCode;
        final int keyName;

        TEST_KEY(int keyCode, int keyName) {
            this.keyCode = keyCode;
            this.keyName = keyName;
        }

        /**
         * Keeps only the keys KeyCharacterMap reports on this device. For example, a device
         * without hardware home, back or recents keys gets VOL_UP, VOL_DN and POWER. The list can
         * be empty, which startDiagnosis handles by finishing at once.
         */
        static List<TEST_KEY> getTestKeys() {
            List<TEST_KEY> keys = new ArrayList<>();
            for (TEST_KEY key : values()) {
                if (KeyCharacterMap.deviceHasKey(key.keyCode)) {
                    keys.add(key);
                }
            }
            return keys;
        }

        boolean requestSystemKey(Context context, boolean request) {
            // Passes this key's code, DiagnosisActivity's class name and the on or off flag to the
            // wrapper; every caller here ignores the returned flag.
            return SecUtilityWrapper.requestSystemKeyEvent(context, DiagnosisActivity.class.getName(), keyCode, request);
        }
    }

    public ButtonDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_buttons), R.raw.diagnosis_checking_buttons, DiagnosisType.BUTTON);
    }

    /**
     * Keeps one run's state. currentIndex and currentKey mark the key being asked, testResults
     * records each answered key, and isTestFinish tells onStop whether teardown is still needed.
     */
    public static class DiagnosisPresenter {
        /**
         * Each key gets six seconds, which is 6000 ms.
         */
        static final long TIME_OUT_COUNTDOWN_MILLI = TimeUnit.SECONDS.toMillis(6);

        final ButtonDiagnosis diagnosis;
        final List<TEST_KEY> testKeys;
        /**
         * A key missing from this map, such as one never reached, counts as failed in both
         * isAllPassed and showResults.
         */
        final ArrayMap<TEST_KEY, Boolean> testResults = new ArrayMap<>();
        int currentIndex = 0;
        /**
         * currentKey is null before the first key and after the last one, so late key events and
         * late timer ends are ignored.
         */
        TEST_KEY currentKey;
        boolean isTestFinish = false;
        CountDownTimer timer;
        Disposable keyEventDisposable;

        DiagnosisPresenter(ButtonDiagnosis diagnosis, List<TEST_KEY> testKeys) {
            this.diagnosis = diagnosis;
            this.testKeys = testKeys;
        }

        void startDiagnosis() {
            View view = diagnosis.mBinding.getRoot();
            // The root view must hold focus for its OnKeyListener to receive key events.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            // Key presses reach the view, and those the activity takes first come through its key
            // event stream; only the release of the asked key counts.
            view.setOnKeyListener((v, keyCode, event) -> {
                // Returning false lets every key other than the one being asked go on to normal
                // handling.
                if (currentKey == null || currentKey.keyCode != keyCode) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    updateKeyResult(true);
                }
                // Both the down and the up event of the asked key are consumed here, but only the
                // up event records a result.
                return true;
            });
            // Only a DiagnosisActivity context offers the key event stream; with any other context
            // only the view listener sees keys. A release seen by both paths counts once, because
            // the first call moves currentKey on to a key with a different code, or to null after
            // the last key.
            if (diagnosis._context instanceof DiagnosisActivity) {
                keyEventDisposable = ((DiagnosisActivity) diagnosis._context).getKeyEventObservable().subscribe(new Consumer<KeyEvent>() {
                    @Override
                    public void accept(KeyEvent keyEvent) throws Exception {
                        // The expected key counts as tested once it is released (ACTION_UP)
                        if (currentKey != null && currentKey.keyCode == keyEvent.getKeyCode() && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                            updateKeyResult(true);
                        }
                    }
                });
            }
            // With no keys to test, the run ends at once and isAllPassed reports true.
            if (testKeys.isEmpty()) {
                finishKeyTest();
            } else {
                startNextKeyTest();
            }
        }

        void startNextKeyTest() {
            // This needs currentIndex to be within testKeys, which updateKeyResult guarantees
            // before it calls here.
            currentKey = testKeys.get(currentIndex);
            currentKey.requestSystemKey(diagnosis._context, true);
            diagnosis.mBinding.tvPressKey.setText(currentKey.keyName);
            // Each key starts with a fresh full countdown.
            startTimer();
        }

        /**
         * The extend button also calls this, which restarts the current key's countdown at six
         * seconds. The old timer is cancelled first so that two timers never both end.
         */
        void startTimer() {
            if (timer != null) {
                timer.cancel();
            }
            timer = new CountDownTimer(TIME_OUT_COUNTDOWN_MILLI, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows the whole seconds left, rounded down; for example, 4300 ms shows 4.
                    diagnosis.mBinding.timerCountDown.setText(String.valueOf(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    // Running out of time records a fail for the current key and moves to the next
                    // one.
                    updateKeyResult(false);
                }
            };
            timer.start();
        }

        void updateKeyResult(boolean result) {
            // This drops events and timer ends that arrive after the last key, when currentKey is
            // null.
            if (currentKey == null) {
                return;
            }
            // timer is never null here, because startNextKeyTest starts one right after choosing
            // currentKey.
            timer.cancel();
            testResults.put(currentKey, result);
            currentKey.requestSystemKey(diagnosis._context, false);
            // For example, with three keys, index 0 and index 1 advance, and the answer at index 2
            // ends the test.
            if (currentIndex + 1 < testKeys.size()) {
                currentIndex++;
                startNextKeyTest();
            } else {
                // currentKey is cleared before teardown so that any event arriving during
                // finishKeyTest is ignored.
                currentKey = null;
                finishKeyTest();
            }
        }

        /**
         * Listeners are removed before the results are drawn, and isTestFinish is set so that
         * onStop skips a second teardown.
         */
        void finishKeyTest() {
            stopDiagnosis();
            isTestFinish = true;
            diagnosis.showResults();
        }

        /**
         * Used both on normal finish and from onStop. It releases every test key, not only the
         * current one, so keys asked earlier are covered.
         */
        void stopDiagnosis() {
            diagnosis.mBinding.getRoot().setOnKeyListener(null);
            if (timer != null) {
                timer.cancel();
            }
            if (keyEventDisposable != null && !keyEventDisposable.isDisposed()) {
                keyEventDisposable.dispose();
            }
            for (TEST_KEY key : testKeys) {
                key.requestSystemKey(diagnosis._context, false);
            }
        }

        /**
         * Returns true only if every test key has a stored true. An empty key list returns true
         * because the loop finds nothing to fail.
         */
        boolean isAllPassed() {
            for (TEST_KEY key : testKeys) {
                Boolean result = testResults.get(key);
                if (result == null || !result) {
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        mBinding = DiagnosisViewDiagnosisDetailButtonBinding.inflate(LayoutInflater.from(_context), parent, false);
        setResultView(mBinding.elementStatusText);
        animationHelper.animateIcon(mBinding.lineIcon);
        // The presenter is made here, so it exists before onStart and the binding's layout use it.
        presenter = new DiagnosisPresenter(this, TEST_KEY.getTestKeys());
        mBinding.setPresenter(presenter);
        // Logs a usability event and restarts the current key's countdown without changing the
        // key. After the test ends, a timer restarted this way finds currentKey null when it runs
        // out and does nothing.
        mBinding.extendBtn.setOnClickListener(v -> {
            UsabilityLogger.eventLog("SDG2", "EDG38", getDiagnosisType().name());
            presenter.startTimer();
        });
        return mBinding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        if (isTested()) {
            // A saved result shows only the overall outcome; no per-key rows are drawn.
            showResult(isSavedResultSuccess());
        } else {
            showSkipButtonClick(mBinding.skipBtn, presenter.timer);
            presenter.startDiagnosis();
        }
    }

    void showResults() {
        // The rows are rebuilt from scratch each time, so a retry doesn't stack old rows.
        mBinding.layoutResults.removeAllViews();
        for (TEST_KEY key : presenter.testKeys) {
            // Inflating with attach set to true adds the row to layoutResults directly.
            DiagnosisViewDiagnosisCommonResultsBinding row = DiagnosisViewDiagnosisCommonResultsBinding.inflate(LayoutInflater.from(_context), mBinding.layoutResults, true);
            Boolean result = presenter.testResults.get(key);
            boolean passed = result != null && result;
            row.setResults(new DiagnosisResults(key.keyName, passed, passed ? R.string.normal : R.string.diagnosis_need_to_inspection_btn));
        }
        showResult(presenter.isAllPassed());
    }

    private void showResult(boolean result) {
        updateTestResultMessage(result ? R.string.normal : R.string.diagnosis_need_to_inspection_btn);
        // The checking views are hidden before the one-stop branch, so they stay hidden on either
        // path.
        mBinding.checkingLayout.setVisibility(View.GONE);
        mBinding.skipBtn.setVisibility(View.GONE);
        mBinding.setTestResultSuccess(result);
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            goNextTest();
            return;
        }
        mBinding.failNotice.setVisibility(result ? View.GONE : View.VISIBLE);
        mBinding.failNoticeAdded.setVisibility(result ? View.GONE : View.VISIBLE);
        showRetryButtonClick(mBinding.retryBtn);
        // These five help functions are shown in this order, and only when some key failed.
        ArrayList<DiagnosisFunctionType> list = new ArrayList<>();
        list.add(DiagnosisFunctionType.VIEW_RELATED_FAQ_FAIL);
        list.add(DiagnosisFunctionType.TEXT_CHAT);
        list.add(DiagnosisFunctionType.CALL_US);
        list.add(DiagnosisFunctionType.FIND_A_SERVICE_CENTER);
        list.add(DiagnosisFunctionType.REQUEST_SERVICE);
        setResultFunctionView(mBinding.resultFunctionLayout, list);
        mBinding.resultFunctionLayout.getRoot().setVisibility(result ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onStop() {
        // A finished run has already called stopDiagnosis, so this stops only a run that is still
        // in progress.
        if (presenter != null && !presenter.isTestFinish) {
            presenter.stopDiagnosis();
        }
        super.onStop();
    }

    /** Binding adapter of the diagnosis layouts: shows the view when visible, else removes it. */
    public static void booleanToVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Nothing beyond the base class's saved result is stored, so a replay can show the overall
     * outcome but no per-key rows.
     */
    @Override
    public void saveDiagnosisResultDetail() {
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
    }

    @Override
    public boolean isSupported() {
        // Not offered in DeX mode.
        return !SecUtilityWrapper.isDexMode(_context);
    }
}
