/*
 * Runs a hardware button test: it finds which physical keys the device has, asks the user to press
 * each in turn against a six-second countdown, records pass or fail for each key, then shows an
 * animated result list and a fail guide if any key failed. ButtonDiagnosis inflates the view and
 * builds the key list in onCreateDetailView, and onStart then creates a DiagnosisPresenter,
 * restores any saved Bundle state and starts the run. Key presses reach the presenter through a
 * view key listener and, when the context is a DiagnosisActivity, through the activity's key event
 * stream. Each key's timer is either cancelled by a matching key-up or runs out and records a
 * failure. onStop stops the presenter and reports the overall result.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.collection.ArrayMap;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.spr.drawable.animation.interpolator.SineInOut33;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.databinding.ViewDiagnosisCommonResultsBinding;
import com.samsung.android.voc.databinding.ViewDiagnosisDetailButtonBinding;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * onCreateDetailView must run before onStart, because onStart hands mBinding and mTestAllKeys to
 * the presenter.
 */
public class ButtonDiagnosis extends DiagnosisBase {
    final private static String _TAG = ButtonDiagnosis.class.getSimpleName();

    ViewDiagnosisDetailButtonBinding mBinding;
    DiagnosisPresenter mPresenter;

    /**
     * Holds top-button keys first, then bottom ones, each group in enum order; the presenter gets
     * this same list instance and indexes into it with mCurIdx.
     */
    List<TEST_KEY> mTestAllKeys = new ArrayList<>();
    Context mContext;

    /**
     * Each constant carries a key code, a label string, a prompt string, a cue value and its group
     * flag. Declaration order sets the test order within each group, and ordinals are what
     * saveState writes, so reordering the constants changes how saved results map back.
     */
    enum TEST_KEY {
        // vendor specific key code
        XCOVER(1015, R.string.diagnosis_hardware_button_xcover, R.string.diagnosis_hw_test_xcover, 2131363712,true) {
            boolean hasKey() {
                return KeyCharacterMap.deviceHasKey(1015);
            }
        },
        VOL_UP(KeyEvent.KEYCODE_VOLUME_UP, R.string.diagnosis_hardware_button_volume_up, R.string.diagnosis_hw_test_hardware_up, 2131363711,true),
        VOL_DN(KeyEvent.KEYCODE_VOLUME_DOWN, R.string.diagnosis_hardware_button_volume_down, R.string.diagnosis_hw_test_hardware_down, 2131363710,true),
        // vendor specific key code
        BIXBY(1082, R.string.diagnosis_hardware_button_bixby, R.string.diagnosis_hw_test_bixby, 2131363706,true) {
            @Override
            boolean hasKey() {
                return KeyCharacterMap.deviceHasKey(1082);
            }
        },
        /**
         * The label and prompt are chosen once, when the enum class initialises, from
         * supportFunctionKey().
         */
        POWER(KeyEvent.KEYCODE_POWER, supportFunctionKey() ? R.string.diagnosis_hardware_button_power_4 : R.string.diagnosis_hardware_button_power, supportFunctionKey() ? R.string.diagnosis_hw_test_power_4 : R.string.diagnosis_hw_test_power, 2131363708,true),
        /**
         * Shares its cue value with MENU; both are bottom-group keys that count only when the
         * device has no navigation bar.
         */
        RECENTS(KeyEvent.KEYCODE_APP_SWITCH, R.string.diagnosis_hardware_button_recent_apps, R.string.diagnosis_hw_test_recent_apps, 2131363709,false) {
            boolean hasKey() {
                return super.hasKey() && hasNoNaviBar();
            }
        }, MENU(KeyEvent.KEYCODE_MENU, R.string.diagnosis_hardware_button_menu, R.string.diagnosis_hw_test_menu, 2131363709,false) {
            @Override
            boolean hasKey() {
                // Excluded whenever RECENTS is present, so at most one of RECENTS and MENU is ever
                // tested.
                return !RECENTS.hasKey() && super.hasKey()
                        && hasNoNaviBar();
            }
        }, HOME(KeyEvent.KEYCODE_HOME, R.string.diagnosis_hardware_button_home, R.string.diagnosis_hw_test_homekey, 2131363707,false) {
            @Override
            boolean hasKey() {
                return super.hasKey()
                        && hasNoNaviBar();
            }
        },
        BACK(KeyEvent.KEYCODE_BACK, R.string.diagnosis_hardware_button_back, R.string.diagnosis_hw_test_back, 2131363705,false) {
            @Override
            boolean hasKey() {
                return super.hasKey()
                        && hasNoNaviBar();
            }
        },;

        final int keyName;
        final int keyCode;
        final int testKeyDesc;
        final int keyQue;
        final boolean isTopButton;

        TEST_KEY(int keyCode, int keyName, int testKeyDesc, int keyQue, boolean isTopButton) {
            this.keyName = keyName;
            this.keyCode = keyCode;
            this.testKeyDesc = testKeyDesc;
            this.keyQue = keyQue;
            this.isTopButton = isTopButton;
        }

        /**
         * Keeps the keys the device reports as present whose group flag matches, in declaration
         * order; the result may be empty.
         */
        static List<TEST_KEY> getTestKeys(boolean isTopButton) {
            TEST_KEY[] keys = values();
            List<TEST_KEY> ret = new ArrayList<>(keys.length);

            for(TEST_KEY key : keys) {
                if(key.hasKey() && key.isTopButton == isTopButton)
                    ret.add(key);
            }

            return ret;
        }

        /**
         * After M, an empty theme string means no navigation bar. Any exception, including a null
         * string failing on isEmpty, counts as no navigation bar, so the hardware keys stay
         * testable. On M and older, the presence of a back or app-switch key decides it.
         */
        static boolean hasNoNaviBar() { // an empty navigation bar theme means a model without navigation bar
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                try {
                    return SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_FRAMEWORK_CONFIG_NAVIGATION_BAR_THEME").isEmpty();
                } catch (Exception e) {
                    Log.e(_TAG,"hasNoNavi Error",e);
                    return true;
                }
            } else {
                return KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK) || KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_APP_SWITCH);
            }
        }

        /**
         * Only NoClassDefFoundError is caught here, so other failures from the feature lookup
         * propagate, for example while POWER is being initialised.
         */
        public static boolean supportFunctionKey() {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                try {
                    return SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_SETTINGS_SUPPORT_FUNCTION_KEY_MENU");
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                return false;
            }
        }

        boolean hasKey() {
            return KeyCharacterMap.deviceHasKey(keyCode);
        }

        /**
         * Registers (request true) or releases (request false) a system key event request for this
         * key code under the DiagnosisActivity class name; callers shown ignore the return value.
         */
        boolean requestSystemKey(Context context, boolean request) {
            return SecUtilityWrapper.requestSystemKeyEvent(context, DiagnosisActivity.class.getName(), keyCode, request);
        }
    }

    public interface  ButtonDiagnosisStateListener {
        public void onFinished();
    }

    static void initLineIcon(LottieAnimationView view) {
        view.setAnimation(R.raw.button_diagnosis);
    }

    /**
     * Talkback is listed as a pre-check for this diagnosis.
     */
    public ButtonDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnosis_hardware_button_title), R.drawable.diagnosis_b_icon);
        mContext = context;
        _preCheckList = new ArrayList<>();
        _preCheckList.add(DiagnosisPreCheck.TALKBACK);
        eventId = "EPC109";
    }

    public static class DiagnosisPresenter {
        /**
         * 6000 ms, ticked once per second by KeyEventCountDownTimer.
         */
        final static long TIME_OUT_COUNTDOWN_MILLI = TimeUnit.SECONDS.toMillis(6);

        Context _context;
        ViewDiagnosisDetailButtonBinding mBinding;
        ButtonDiagnosisStateListener stateListener;
        public int mCurIdx = 0;

        KeyEventCountDownTimer mTimer;
        List<TEST_KEY> mTestKeys;
        ArrayMap<TEST_KEY, Boolean> mTestResults = new ArrayMap<>();
        TEST_KEY mCurKey;
        public ObservableBoolean isTestFinish = new ObservableBoolean(false);
        public ObservableInt testKeyDesc = new ObservableInt(R.string.dmesg_title);
        public ObservableInt testKeyQue = new ObservableInt(0);
        /**
         * The cast applies before the division: 6000 / 1000 - 1 = 5. startNextKeyTest resets it to
         * 6 when a key test starts.
         */
        public ObservableInt countDownTime = new ObservableInt((int)TIME_OUT_COUNTDOWN_MILLI / 1000 - 1);
        public ObservableBoolean showFailGuide = new ObservableBoolean(false);

        Disposable menuKeyDisposable;

        /**
         * Ignores keys other than the current one. It consumes both down and up for the current
         * key, but advances only on ACTION_UP, so one press counts once.
         */
        View.OnKeyListener mKeyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(mCurKey == null || mCurKey.keyCode != keyCode)
                    return false;

                Log.d(_TAG, "KeyCode is " + keyCode + " KeyEvent is " + event.getAction());

                if (event.getAction() == KeyEvent.ACTION_UP) {
                    saveResultAndTestNextKey(true);
                }
                return true;
            }
        };

        DiagnosisPresenter(Context context, ViewDiagnosisDetailButtonBinding binding, List<TEST_KEY> testKeys, ButtonDiagnosisStateListener listener) {
            _context = context;
            mBinding = binding;
            mTestKeys = testKeys;
            stateListener = listener;
        }

        void connectBindingPresenter() {
            mBinding.setPresenter(this);
        }

        /**
         * Rebuilds results from parallel arrays, mapping stored ordinals back through
         * TEST_KEY.values(). mCurKey is not restored; startDiagnosis resumes at the restored
         * mCurIdx, so an interrupted run restarts the key that was current.
         */
        void restore(Bundle bundle) {
            isTestFinish.set(bundle.getBoolean("DB_state", false));
            mCurIdx = bundle.getInt("DB_idx", 0);
            int[] keyPosition = bundle.getIntArray("DB_keyName");
            boolean[] keyResults = bundle.getBooleanArray("DB_keyResults");
            if (keyPosition != null && keyPosition.length > 0) {
                mTestResults.clear();
                TEST_KEY keyname[] = TEST_KEY.values();
                for (int i = 0; i < keyPosition.length; i++) {
                    TEST_KEY name = keyname[keyPosition[i]];
                    mTestResults.put(name, keyResults[i]);
                }
            }
        }

        /**
         * Writes key ordinals and results as two parallel arrays in the ArrayMap's iteration
         * order; restore relies on index i matching in both.
         */
        void saveState(Bundle bundle) {
            bundle.putBoolean("DB_state", isTestFinish.get());
            bundle.putInt("DB_idx", mCurIdx);
            int [] keyName = new int[mTestResults.size()];
            boolean [] keyResult = new boolean[mTestResults.size()];
            int i = 0;
            for(Map.Entry<TEST_KEY, Boolean> entry : mTestResults.entrySet()) {
                keyName[i] = entry.getKey().ordinal();
                keyResult[i] = entry.getValue();
                i++;
            }
            bundle.putIntArray("DB_keyName", keyName);
            bundle.putBooleanArray("DB_keyResults", keyResult);
        }

        /**
         * The root view is made focusable and focused so that mKeyListener receives key events. An
         * unfinished run attaches the listener and the activity key stream, then tests the key at
         * mCurIdx; a finished run only redraws the results.
         */
        void startDiagnosis() {
            View view = mBinding.getRoot();
            view.setFocusableInTouchMode(true);
            view.requestFocus();

            if (!isTestFinish.get()) {
                view.setOnKeyListener(mKeyListener);
                if (_context instanceof DiagnosisActivity) {
                    menuKeyDisposable = ((DiagnosisActivity) _context).getKeyEventObservable().subscribe(new Consumer<KeyEvent>() {
                        @Override
                        public void accept(KeyEvent event) throws Exception {
                            if (mCurKey != null && mCurKey.keyCode == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_UP) {
                                saveResultAndTestNextKey(true);
                            }
                        }
                    });
                }
                startNextKeyTest();
            }
            else
                showResults();
        }

        /**
         * mCurIdx must be a valid index into mTestKeys. The key is claimed through
         * requestSystemKey and a fresh timer starts; saveResultAndTestNextKey releases it.
         */
        void startNextKeyTest() {
            mCurKey = mTestKeys.get(mCurIdx);
            testKeyDesc.set(mCurKey.testKeyDesc);
            testKeyQue.set(mCurKey.keyQue);
            mCurKey.requestSystemKey(_context, true);

            countDownTime.set((int)TIME_OUT_COUNTDOWN_MILLI / 1000);
            mTimer = new KeyEventCountDownTimer(this);
            mTimer.start();
        }

        /**
         * The timer is cancelled first so a pending onFinish cannot record a second result for
         * this key. With 3 keys and mCurIdx 2, 2 + 1 < 3 is false, so the run finishes.
         */
        void saveResultAndTestNextKey(boolean result) {
            mTimer.cancel();
            mTestResults.put(mCurKey, result);
            mCurKey.requestSystemKey(_context, false);

            boolean next = mCurIdx + 1 < mTestKeys.size();
            if (next) {
                mCurIdx++;
                startNextKeyTest();
            }
            else {
                finishKeyTest(true);
            }
        }

        /**
         * Releases every key, not only the current one, because stopDiagnosis can call this
         * mid-run. hasResultView is false from stopDiagnosis, so leaving mid-run renders no
         * results, but the listener is always notified.
         */
        void finishKeyTest(boolean hasResultView) {
            mBinding.getRoot().setOnKeyListener(null);

            if(mTimer != null) {
                mTimer.cancel();
            }

            for (TEST_KEY key : mTestKeys) {
                key.requestSystemKey(_context, false);
            }
            mCurKey = null;

            if(hasResultView)
                showResults();

            stateListener.onFinished();
        }

        /**
         * Adds one animated row per key. Rows rise 13 dp while fading in over 333 ms, with start
         * delays of 200, 300, 400 ms and so on.
         */
        void showResults() {
            isTestFinish.set(true);

            SineInOut33 interpolator = new SineInOut33();

            int overshootPosY = Util.dpToPx(13);

            LinearLayout keyResultsView = mBinding.layoutResults;

            final long DURATION = 333;
            long startDelay = 200;
            boolean hasNgItems = false;

            for (TEST_KEY key : mTestKeys) {
                ViewDiagnosisCommonResultsBinding binding = ViewDiagnosisCommonResultsBinding.inflate(LayoutInflater.from(_context), keyResultsView, false);

                Boolean result = mTestResults.get(key);
                // No stored result means the key was never reached, for example after a stop
                // mid-run, and counts as a failure.
                result = result == null ? false : result;

                if (!result)
                    hasNgItems = true;

                int resultStrRes = result ? R.string.diagnosis_result_ok_case : R.string.diagnosis_result_check_required;

                binding.setResults(new DiagnosisResults(key.keyName, result, resultStrRes));

                View view = binding.getRoot();

                view.setAlpha(0);
                view.setTranslationY(overshootPosY);
                view.animate()
                        .alpha(1)
                        .translationY(0)
                        .setStartDelay(startDelay)
                        .setDuration(DURATION)
                        .setInterpolator(interpolator);

                startDelay += 100;

                keyResultsView.addView(view);
            }

            mBinding.lineIcon.playAnimation();

            // showFailGuide also decides the messages set in onFinished and onStop.
            if (hasNgItems) {
                showFailGuide.set(true);

                View view = mBinding.failGuideLayout.getRoot();
                view.setVisibility(View.VISIBLE);
                view.setAlpha(0);
                view.setTranslationY(overshootPosY);
                view.animate()
                        .alpha(1)
                        .translationY(0)
                        .setDuration(DURATION)
                        .setInterpolator(interpolator);
            }
        }

        /**
         * The activity stream is disposed before finishKeyTest so no late key-up can advance the
         * test. It returns true only when the run finished with no failures; an unfinished run
         * returns false.
         */
        boolean stopDiagnosis() {
            mBinding.getRoot().setOnKeyListener(null);
            if(menuKeyDisposable != null && !menuKeyDisposable.isDisposed())
                menuKeyDisposable.dispose();
            finishKeyTest(false);

            return isTestFinish.get() ? !showFailGuide.get() : false;
        }


        /**
         * Restarts the full six seconds for the current key; it does nothing before the first key
         * test has created a timer.
         */
        void extendTimer() {
            if(mTimer != null) {
                mTimer.cancel();

                countDownTime.set((int)TIME_OUT_COUNTDOWN_MILLI / 1000);
                mTimer = new KeyEventCountDownTimer(this);
                mTimer.start();
            }
        }

        /**
         * A six-second timer with one-second ticks; each tick lowers the displayed count by one,
         * and expiry records the current key as failed and moves on.
         */
        static class KeyEventCountDownTimer extends CountDownTimer {
            DiagnosisPresenter mPresenter;

            public KeyEventCountDownTimer(DiagnosisPresenter presenter) {
                super(TIME_OUT_COUNTDOWN_MILLI, 1000);
                mPresenter = presenter;
            }

            @Override
            public void onTick(long millisUntilFinished) {
                mPresenter.countDownTime.set(mPresenter.countDownTime.get() - 1);
            }

            @Override
            public void onFinish() {
                mPresenter.saveResultAndTestNextKey(false);
            }
        };
    }

    /**
     * Clearing before adding keeps the list free of duplicates if the detail view is created
     * again.
     */
    @Override
    public View onCreateDetailView(ViewGroup parent) {
        mBinding = ViewDiagnosisDetailButtonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        initLineIcon(mBinding.lineIcon);
        setFailFunctionView(mBinding.failGuideLayout);
        List<TEST_KEY> topBtnKeys = TEST_KEY.getTestKeys(true);
        List<TEST_KEY> bottomBtnKeys = TEST_KEY.getTestKeys(false);

        mTestAllKeys.clear();
        mTestAllKeys.addAll(topBtnKeys);
        mTestAllKeys.addAll(bottomBtnKeys);

      return mBinding.getRoot();
    }

    public static void booleanToVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void saveDiagnosisResultDetail() {
    }

    /**
     * Saved state is restored only when the Bundle holds "DB_state", which saveState writes. The
     * listener updates the message only for completed runs, so stopping mid-run leaves it to
     * onStop.
     */
    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);

        mPresenter = new DiagnosisPresenter(mContext, mBinding, mTestAllKeys, new ButtonDiagnosisStateListener() {
            @Override
            public void onFinished() {
                if (mPresenter.isTestFinish.get()) {
                    updateTestResultMessage(mPresenter.showFailGuide.get() ? 2131887576 : R.string.diagnosis_result_ok_case);
                }
            }
        });

        if(savedInstanceState != null && savedInstanceState.containsKey("DB_state"))
            mPresenter.restore(savedInstanceState);

        mPresenter.connectBindingPresenter();
        mPresenter.startDiagnosis();

        View title = mBinding.tvTitle;
        LottieAnimationView icon = mBinding.lineIcon;

        View lbl = mBinding.tvPressKey;

        SineInOut33 interpolator = new SineInOut33();
        final long DURATION = 500, START_DELAY = 200;

        title.setAlpha(0);
        title.animate().alpha(1).setDuration(DURATION).setInterpolator(interpolator);

        // Posting waits for layout; the animation plays only once the icon is visible with a
        // non-zero size.
        icon.post(new Runnable() {
            @Override
            public void run() {
                if (icon != null && icon.getVisibility() == View.VISIBLE) {
                    if (icon.getHeight() > 0 && icon.getWidth() > 0) {
                        icon.playAnimation();
                    }
                }
            }
        });

        lbl.setAlpha(0);
        lbl.animate().alpha(1).setStartDelay(START_DELAY).setDuration(DURATION).setInterpolator(interpolator);

        mBinding.extendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event detail carries the 1-based key position: mCurIdx 0 gives "EPC221".
                UsabilityLogger.eventLog("SPC7", "EPC22" + (mPresenter.mCurIdx + 1));
                mPresenter.extendTimer();
            }
        });

        // Up to the first four children of the button layout are hidden and then passed with the
        // handler to processAnimation.
        _handler.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup linearLayout = mBinding.buttonAnimLayout;
                linearLayout.setVisibility(View.VISIBLE);
                List<View> buttonList = new ArrayList<View>();

                for (int i = 0; i < 4 && i < linearLayout.getChildCount(); ++i) {
                    View button = linearLayout.getChildAt(i);
                    if (button != null) {
                        button.setVisibility(View.INVISIBLE);
                        buttonList.add(button);
                    }
                }
                processAnimation(_handler, buttonList);
            }
        });
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
        mPresenter.saveState(outState);
    }

    @Override
    public void onStop() {
        // stopDiagnosis also finishes the run, so this message overrides anything onFinished set.
        boolean result = mPresenter.stopDiagnosis();
        updateTestResultMessage(result ? R.string.diagnosis_result_ok_case : 2131887576);

        super.onStop();
    }

    /**
     * Not offered in DeX mode or on devices with the folder-type feature.
     */
    @Override
    public boolean isSupported() {
        if(SecUtilityWrapper.isDexMode(mContext) || Util.hasFolderTypeFeature(mContext)) {
            return false;
        }

        return true;
    }
}
