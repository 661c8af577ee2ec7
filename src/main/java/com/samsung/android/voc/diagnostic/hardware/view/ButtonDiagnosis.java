/*
 * Runs an interactive hardware-key test. The view gathers the keys this device has, and
 * DiagnosisPresenter asks the user to press each one in turn, recording pass or fail. Keys come
 * from TEST_KEY, filtered by hasKey and ordered top buttons first, and the presenter walks them by
 * mCurIdx. A press of the current key, seen by the root view's key listener or the hosting
 * activity's key stream, records a pass; a KeyEventCountDownTimer running out records a fail.
 * Either path moves to the next key or, after the last, shows the results. onStart must follow
 * onCreateDetailView, since the presenter uses the binding and key list built there.
 */
package com.samsung.android.voc.diagnostic.hardware.view;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.collection.ArrayMap;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.spr.drawable.animation.interpolator.SineInOut33;
import com.samsung.android.voc.common.base.AlwaysCallObservableBoolean;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.DeviceUtil;
import com.samsung.android.voc.common.util.DeviceUtils;
import com.samsung.android.voc.common.util.ViUtil;
import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisCommonResultsBinding;
import com.samsung.android.voc.diagnostic.databinding.DiagnosticViewDiagnosisDetailButtonBinding;
import com.samsung.android.voc.diagnostic.hardware.DiagnosisActivity;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ButtonDiagnosis extends DiagnosisBase {

    private static final String _TAG = ButtonDiagnosis.class.getSimpleName();

    static final int KEYCODE_BIXBY = 1082;
    static final int KEYCODE_XCOVER = 1015;
    static boolean IS_TABLET_DEVICE = SecUtilityWrapper.isTabletDevice();

    public interface ButtonDiagnosisStateListener {
        void onFinished();
    }

    /**
     * Order in which keys are tested; filled in onCreateDetailView and handed to the presenter,
     * which indexes it with mCurIdx.
     */
    List<TEST_KEY> mTestAllKeys = new ArrayList<>();
    DiagnosticViewDiagnosisDetailButtonBinding mBinding;
    DiagnosisPresenter mPresenter;
    Context mContext;

    public ButtonDiagnosis(Context context) {
        super(context, context.getString(R.string.diagnostic_button), R.drawable.diagnostic_ic_hardkeys);
        mContext = context;
        _preCheckList = new ArrayList<>();
        _preCheckList.add(DiagnosisPreCheck.TALKBACK);
        eventId = "EPC109";
    }

    @Override
    public boolean isSupported() {
        // not available in DeX mode or on folder type devices
        return !SecUtilityWrapper.isDexMode(mContext) && !DeviceUtil.hasFolderTypeFeature(mContext);
    }

    @Override
    public View onCreateDetailView(ViewGroup parent) {
        mBinding = DiagnosticViewDiagnosisDetailButtonBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        initLineIcon(mBinding.lineIcon);
        setFailFunctionView(mBinding.failGuideLayout);

        List<TEST_KEY> topButtons =  TEST_KEY.getTestKeys(true);
        List<TEST_KEY> bottomButtons =  TEST_KEY.getTestKeys(false);
        // Cleared before refilling so a second call does not duplicate keys. Top keys come first,
        // so a device with volume keys, power and no navigation keys is tested as VOL_UP, VOL_DN,
        // POWER, plus BIXBY if present.
        mTestAllKeys.clear();
        mTestAllKeys.addAll(topButtons);
        mTestAllKeys.addAll(bottomButtons);

        return mBinding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);

        mPresenter = new DiagnosisPresenter(mContext, mBinding, mTestAllKeys);
        // Registered before restore and startDiagnosis so that a restored, finished test, which
        // goes straight to showResults and sets keyTestResult, still updates the result message.
        mPresenter.keyTestResult.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                updateTestResultMessage(mPresenter.keyTestResult.get() ? R.string.diagnostic_normal : R.string.diagnostic_need_to_confirm_btn);
            }
        });

        // Only a bundle written by saveState carries KEY_TEST_FINISH, so any other saved state
        // starts the test from the first key.
        if(savedInstanceState != null && savedInstanceState.containsKey(DiagnosisPresenter.KEY_TEST_FINISH)) {
            mPresenter.restore(savedInstanceState);
        }

        mPresenter.connectBindingPresenter();
        mPresenter.startDiagnosis();

        // animation
        final View txtTitle = mBinding.tvTitle;
        final LottieAnimationView lineIcon = mBinding.lineIcon;
        final View txtPressKey = mBinding.tvPressKey;

        SineInOut33 interpolator = new SineInOut33();

        txtTitle.setAlpha(0f);
        txtTitle.animate().alpha(1f).setDuration(500).setInterpolator(interpolator);

        // Posted so the size check runs once the icon has been laid out; the animation is skipped
        // if the icon is hidden or still zero-sized.
        lineIcon.post(() -> {
        if(lineIcon!=null && lineIcon.getVisibility() == View.VISIBLE) {
            if(lineIcon.getHeight() > 0 && lineIcon.getWidth() > 0) {
                lineIcon.playAnimation();
            }
        }
        });

        txtPressKey.setAlpha(0f);
        txtPressKey.animate().alpha(1f).setStartDelay(200).setDuration(500).setInterpolator(interpolator);
        mBinding.extendBtn.setOnClickListener(view -> {
            // Logs the 1-based position of the key under test, then restarts its countdown.
            UsabilityLogger.eventLog("SPC7", "EPC22" + (mPresenter.mCurIdx + 1));
            mPresenter.extendTimer();
        });

        // Posted to run after onStart returns; at most the first four children of buttonAnimLayout
        // are made invisible and passed to ViUtil.progressAnimation.
        _handler.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup buttonLayout = mBinding.buttonAnimLayout;

                buttonLayout.setVisibility(View.VISIBLE);

                List<View> animationViews = new ArrayList<>();

                for(int i = 0 ; i < 4; i++) {
                    if(i >= buttonLayout.getChildCount())
                        break;

                    View child = buttonLayout.getChildAt(i);
                    if(child == null)
                        continue;
                    child.setVisibility(View.INVISIBLE);
                    animationViews.add(child);
                }
                List<View> childViews = new ArrayList<>(animationViews);

                ViUtil.progressAnimation(_handler, childViews);
            }
        });
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
        mPresenter.saveState(outState);
    }

    @Override
    public void onStop() {
        // stopDiagnosis ends any running key test, so the message reads normal only when the test
        // reached the end with every key passing.
        updateTestResultMessage(mPresenter.stopDiagnosis() ? R.string.diagnostic_normal : R.string.diagnostic_need_to_confirm_btn);
        super.onStop();
    }

    static void initLineIcon(LottieAnimationView lineIcon) {
        lineIcon.setAnimation(R.raw.interactive_checks_08_hardkey);
    }

    /**
     * Candidate keys in test order, each with its key code, result-name string, prompt string, cue
     * view id and whether it is in the top group; hasKey decides whether the key is tested on this
     * device.
     */
    enum TEST_KEY {
        /**
         * hasKey always returns false here, so getTestKeys never includes XCOVER.
         */
        XCOVER(KEYCODE_XCOVER, R.string.diagnostic_button_test_result_xcover, R.string.diagnostic_button_test_xcover, R.id_2.que_xcover, true){
            @Override
            boolean hasKey() {
                return false;
            }
        },
        VOL_UP(KeyEvent.KEYCODE_VOLUME_UP, R.string.diagnostic_button_test_result_volume_up, R.string.diagnostic_button_test_volume_up, R.id_2.que_vol_up, true),
        VOL_DN(KeyEvent.KEYCODE_VOLUME_DOWN, R.string.diagnostic_button_test_result_volume_down, R.string.diagnostic_button_test_volume_down, R.id_2.que_vol_dn, true),
        BIXBY(KEYCODE_BIXBY, R.string.diagnostic_button_test_result_a_key, R.string.diagnostic_button_test_a, R.id_2.que_bixby, true){
            @Override
            boolean hasKey() {
                return KeyCharacterMap.deviceHasKey(KEYCODE_BIXBY);
            }
        },
        /**
         * The side-key strings replace the power strings when supportFunctionKey is true; this is
         * evaluated once, when the enum is initialised.
         */
        POWER(KeyEvent.KEYCODE_POWER,
                supportFunctionKey() ? R.string.diagnostic_button_test_result_side : R.string.diagnostic_button_test_result_power,
                supportFunctionKey() ? R.string.diagnostic_button_test_side : R.string.diagnostic_button_test_power,
                R.id_2.que_power, true
        ),
        /**
         * Navigation keys are tested only when the device reports the physical key and
         * hasNoNaviBar reports no on-screen navigation bar.
         */
        RECENTS(KeyEvent.KEYCODE_APP_SWITCH, R.string.diagnostic_button_test_result_recent, R.string.diagnostic_button_test_recents, R.id_2.que_recent, false){
            @Override
            boolean hasKey() {
                return super.hasKey() && hasNoNaviBar();
            }
        },
        /**
         * Tested only when RECENTS is not, since both use the same cue view que_recent.
         */
        MENU(KeyEvent.KEYCODE_MENU, R.string.diagnostic_button_test_result_menu, R.string.diagnostic_button_test_menu, R.id_2.que_recent, false) {
            @Override
            boolean hasKey() {
                return !RECENTS.hasKey() && super.hasKey() && hasNoNaviBar();
            }
        },
        HOME(KeyEvent.KEYCODE_HOME, R.string.diagnostic_button_test_result_home, R.string.diagnostic_button_test_home, R.id_2.que_home, false) {
            @Override
            boolean hasKey() {
                return super.hasKey() && hasNoNaviBar();
            }
        },
        BACK(KeyEvent.KEYCODE_BACK, R.string.diagnostic_button_test_result_cancel, R.string.diagnostic_button_test_cancle, R.id_2.que_back, false) {
            @Override
            boolean hasKey() {
                return super.hasKey() && hasNoNaviBar();
            }
        };

        final int keyCode;
        final int keyName;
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
         * Filters values() in declaration order, so the list keeps enum order; getTestKeys(false)
         * on a device with physical HOME and BACK keys and no navigation bar theme yields [HOME,
         * BACK].
         */
        static List<TEST_KEY> getTestKeys(boolean isTopButton) {
            TEST_KEY[] keys = TEST_KEY.values();
            List<TEST_KEY> list = new ArrayList<>(keys.length);
            for (TEST_KEY key : keys) {
                if (key.hasKey() && key.isTopButton == isTopButton)
                    list.add(key);
            }
            return list;
        }

        static boolean hasNaviBar() {
            return !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK) && !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_APP_SWITCH);
        }

        /**
         * Above SDK 23 the answer is whether the floating-feature navigation bar theme string is
         * empty, with any exception counted as no bar; on older versions a physical BACK or
         * APP_SWITCH key counts as no bar.
         */
        static boolean hasNoNaviBar() {
            if (Build.VERSION.SDK_INT > 23) {
                try {
                    return SemFloatingFeature.getInstance()
                            .getString("SEC_FLOATING_FEATURE_FRAMEWORK_CONFIG_NAVIGATION_BAR_THEME")
                            .isEmpty();
                } catch (Exception e) {
                    // assume there is no navigation bar when the feature can't be read
                    SCareLog.e(_TAG, "hasNoNavi Error", e);
                    return true;
                }
            }
            return KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK) || KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_APP_SWITCH);
        }

        /**
         * Only NoClassDefFoundError is caught; older SDKs and that error both yield false.
         */
        public static boolean supportFunctionKey() {
            if (Build.VERSION.SDK_INT > 23) {
                try {
                    return SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_SETTINGS_SUPPORT_FUNCTION_KEY_MENU");
                } catch (NoClassDefFoundError e) {
                    e.printStackTrace();
                }
            }

            return false;
        }

        boolean hasKey() {
            return KeyCharacterMap.deviceHasKey(keyCode);
        }
        /**
         * Passes this key code and the bypass flag to SecUtilityWrapper for DiagnosisActivity; the
         * presenter passes true when a key's test starts and false when it ends, and finishKeyTest
         * passes false for every key.
         */
        boolean requestSystemKey(Context context, boolean bypass) {
            return SecUtilityWrapper.requestSystemKeyEvent(context, DiagnosisActivity.class.getName(), keyCode, bypass);
        }

    }

    /**
     * VISIBLE only when the view's own id equals linearLayoutId, GONE otherwise.
     */
    public static void hasSameIdVisible(View view, int linearLayoutId) {
        boolean visible = view.getId() == linearLayoutId;
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void booleanToVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void saveDiagnosisResultDetail() {

    }

    /**
     * Drives the test sequence and exposes observable state for the data-bound layout. Calls run
     * as connectBindingPresenter, startDiagnosis, then saveResultAndTestNextKey once per key, and
     * stopDiagnosis when the view stops.
     */
    public static class DiagnosisPresenter {

        public final static int TIME_OUT_COUNTDOWN = 5;
        /**
         * One second longer than the shown countdown, so each timer runs 6000 ms with 1000 ms
         * ticks.
         */
        final static long TIME_OUT_COUNTDOWN_MILLI = TimeUnit.SECONDS.toMillis(TIME_OUT_COUNTDOWN + 1);

        /**
         * Bundle keys written by saveState and read back by restore.
         */
        static final String KEY_TEST_FINISH = "DB_state";
        static final String KEY_TEST_IDX = "DB_idx";
        static final String KEY_TEST_RESULT_KEY_NAME = "DB_keyName";
        static final String KEY_TEST_RESULT_KEY_RESULT = "DB_keyResults";
        static final String KEY_TEST_RESULT_SIZE = "DB_keyResultsSize";

        Context mContext;
        KeyEventCountDownTimer mTimer;
        DiagnosticViewDiagnosisDetailButtonBinding mBinding;
        Disposable menuKeyDisposable;
        List<TEST_KEY> mTestKeys;
        TEST_KEY mCurKey;

        /**
         * Index into mTestKeys of the key under test; saved and restored so a recreated view
         * resumes on the same key.
         */
        public int mCurIdx = 0;
        public ObservableBoolean isTestFinish = new ObservableBoolean(false);
        public ObservableInt testKeyDesc = new ObservableInt(R.string.diagnostic_empty);
        public ObservableInt testKeyQue = new ObservableInt(0);
        public ObservableInt countDownTime= new ObservableInt(TIME_OUT_COUNTDOWN);
        public ObservableBoolean showFailGuide = new ObservableBoolean(false);

        /**
         * Set only by showResults, to whether every tested key passed; the view's callback turns
         * it into the result message.
         */
        public final AlwaysCallObservableBoolean keyTestResult = new AlwaysCallObservableBoolean(false);

        View currentVisibleKeyLayout;

        /**
         * Pass or fail per tested key; showResults reads an entry for every key in mTestKeys.
         */
        ArrayMap<TEST_KEY, Boolean> mTestResults = new ArrayMap<>();

        DiagnosisPresenter(Context context, DiagnosticViewDiagnosisDetailButtonBinding binding, List<TEST_KEY> allTestKeys) {
            mContext = context;
            mBinding = binding;
            mTestKeys = allTestKeys;
        }

        /**
         * Both the down and up events of the current key are consumed here, but only ACTION_UP
         * records a pass, so one press counts once; events for other keys return false and are
         * left to other handlers.
         */
        View.OnKeyListener mKeyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (mCurKey != null && mCurKey.keyCode == keyCode) {
                    SCareLog.d(_TAG, "KeyCode is " + keyCode + " KeyEvent is " + event.getAction());
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        saveResultAndTestNextKey(true);
                    }
                    return true;
                }

                return false;
            }
        };

        void connectBindingPresenter() {
            mBinding.setPresenter(this);
        }

        /**
         * Keys are rebuilt from ordinals in parallel arrays: names [1, 4] with results [true,
         * false] restore VOL_UP as passed and POWER as failed.
         */
        void restore(Bundle state) {
            isTestFinish.set(state.getBoolean(KEY_TEST_FINISH, false));
            mCurIdx = state.getInt(KEY_TEST_IDX, 0);
            int[] keyNames = state.getIntArray(KEY_TEST_RESULT_KEY_NAME);
            boolean[] keyResults = state.getBooleanArray(KEY_TEST_RESULT_KEY_RESULT);
            if (keyNames != null && keyNames.length > 0) {
                mTestResults.clear();
                TEST_KEY[] vals = TEST_KEY.values();
                for (int i = 0; i < keyNames.length; i++) {
                    TEST_KEY testKey = vals[keyNames[i]];
                    mTestResults.put(testKey, keyResults[i]);
                }
            }
        }

        void saveState(Bundle outState) {
            outState.putBoolean(KEY_TEST_FINISH, isTestFinish.get());
            outState.putInt(KEY_TEST_IDX, mCurIdx);

            // Each entry is stored as its enum ordinal and result at the same array index, the
            // form restore reads back.
            int[] keyNames = new int[mTestResults.size()];
            boolean[] keyResults = new boolean[mTestResults.size()];

            int i = 0;
            for(Map.Entry<TEST_KEY, Boolean> record : mTestResults.entrySet()) {
                keyNames[i] = record.getKey().ordinal();
                keyResults[i] = record.getValue();
                i++;
            }
            outState.putIntArray(KEY_TEST_RESULT_KEY_NAME, keyNames);
            outState.putBooleanArray(KEY_TEST_RESULT_KEY_RESULT, keyResults);
        }

        /**
         * The root is made focusable and focused so its OnKeyListener receives key events. A
         * finished test only re-shows results and installs no listener or timer.
         */
        void startDiagnosis() {
            final View root = mBinding.getRoot();
            root.setFocusableInTouchMode(true);
            root.requestFocus();

            if (isTestFinish.get()) {
                showResults();
                return;
            }

            root.setOnKeyListener(mKeyListener);

            // When hosted by DiagnosisActivity, the activity's key events are matched by the same
            // rule as mKeyListener, counting only ACTION_UP.
            if (mContext instanceof DiagnosisActivity) {
                menuKeyDisposable = ((DiagnosisActivity)mContext).getKeyEventObservable()
                        .subscribe(new Consumer<KeyEvent>() {
                            @Override
                            public void accept(KeyEvent keyEvent) throws Exception {
                                if (mCurKey != null && mCurKey.keyCode == keyEvent.getKeyCode() && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                                    saveResultAndTestNextKey(true);
                                }
                            }
                        });
            }

            startNextKeyTest();
        }

        void startNextKeyTest() {
            // mCurIdx must be a valid index here; saveResultAndTestNextKey advances it only while
            // mCurIdx + 1 < mTestKeys.size().
            mCurKey = mTestKeys.get(mCurIdx);
            testKeyDesc.set(mCurKey.testKeyDesc);
            testKeyQue.set(mCurKey.keyQue);
            // The cue view is kept so each timer tick can re-rotate it to match the display.
            currentVisibleKeyLayout = mBinding.getRoot().findViewById(mCurKey.keyQue);

            updateViewRotation();

            mCurKey.requestSystemKey(mContext, true);

            // The shown value restarts at 6 and each tick subtracts one, tracking the 6000 ms
            // timer.
            countDownTime.set(TIME_OUT_COUNTDOWN + 1);
            mTimer = new KeyEventCountDownTimer(this);
            mTimer.start();
        }

        /**
         * Counter-rotates against the display: ROTATION_90 gives -90 and ROTATION_270 gives 90,
         * and any unknown value falls to 0.
         */
        static int getKeyLayoutRotation(Context context) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            switch (wm.getDefaultDisplay().getRotation()) {
                default:
                case (Surface.ROTATION_0 ):
                    return 0;
                case  (Surface.ROTATION_90 ):
                    return -90;
                case (Surface.ROTATION_180 ):
                    return 180;
                case (Surface.ROTATION_270):
                    return 90;
            }
        }

        /**
         * Null or non-visible views are left alone. A sideways view wider than its parent's height
         * is shrunk to fit, so width 800 in a parent 400 high gives scale 0.5 on both axes;
         * upright views get scale 1.
         */
        static void setViewRotation(View view, float rotation) {
            if (view != null && view.getVisibility() == View.VISIBLE) {
                view.setRotation(rotation);

                float ratio = 1;
                if (rotation != 0 && rotation != 180) {
                    View parent = (View) view.getParent();
                    if (parent.getHeight() < view.getWidth())
                        ratio = (float) parent.getHeight() / view.getWidth();
                }
                view.setScaleX(ratio);
                view.setScaleY(ratio);
            }
        }

        void updateViewRotation() {
            setViewRotation(currentVisibleKeyLayout, getKeyLayoutRotation(mContext));
        }

        /**
         * The timer is cancelled first so its onFinish cannot record a second, failing result for
         * the same key; the key's system-key request is released before moving on.
         */
        void saveResultAndTestNextKey(boolean result) {

            mTimer.cancel();
            mTestResults.put(mCurKey, result);
            mCurKey.requestSystemKey(mContext, false);

            if (mCurIdx + 1 < mTestKeys.size()) {
                mCurIdx++;
                startNextKeyTest();
            } else {
                finishKeyTest(true);
            }
        }

        /**
         * The listener is removed and mCurKey cleared so late key events are ignored, and every
         * key's request is released because this can run in the middle of the sequence.
         */
        void finishKeyTest(boolean showResult) {
            mBinding.getRoot().setOnKeyListener(null);
            if (mTimer != null)
                mTimer.cancel();

            for (TEST_KEY testKey : mTestKeys)
                testKey.requestSystemKey(mContext, false);
            mCurKey = null;

            if(showResult)
                showResults();
        }

        /**
         * Each result row fades in and rises by 13dp, starting 200 ms after the call and 100 ms
         * after the previous row, so three rows begin at 200, 300 and 400 ms.
         */
        void showResults() {
            isTestFinish.set(true);

            SineInOut33 interpolator = new SineInOut33();
            int offset = DeviceUtils.dpToPx(13);
            long duration = 333;
            long delay = 200;
            long delayBetween = 100;

            final LinearLayout layoutResults = mBinding.layoutResults;

            boolean isAllNormal = true;
            for (TEST_KEY key : mTestKeys) {
                DiagnosticViewDiagnosisCommonResultsBinding binding = DiagnosticViewDiagnosisCommonResultsBinding.inflate(
                        LayoutInflater.from(mContext), layoutResults, false);

                // The stored Boolean is unboxed, so every key in mTestKeys needs a result by this
                // point.
                boolean isOk = mTestResults.get(key);
                if (!isOk)
                    isAllNormal = false;

                int resStringId = isOk ? R.string.diagnostic_normal : R.string.diagnostic_need_to_inspection;
                binding.setResults(new DiagnosisResults(key.keyName, isOk, resStringId));

                View root = binding.getRoot();
                root.setAlpha(0f);
                root.setTranslationY(offset);
                root.animate().alpha(1f).translationY(0f)
                        .setStartDelay(delay)
                        .setDuration(duration)
                        .setInterpolator(interpolator);

                delay += delayBetween;
                layoutResults.addView(root);
            }

            mBinding.lineIcon.playAnimation();

            // Any failed key shows the fail guide, which also makes stopDiagnosis return false.
            if (!isAllNormal) {
                showFailGuide.set(true);
                View root = mBinding.failGuideLayout.getRoot();
                root.setVisibility(View.VISIBLE);
                root.setAlpha(0f);
                root.setTranslationY(offset);
                root.animate().alpha(1f).translationY(0f)
                        .setDuration(duration)
                        .setInterpolator(interpolator);
            }

            keyTestResult.set(isAllNormal);
        }

        /**
         * Callable whether or not the test finished: it unhooks both key sources and ends the test
         * without showing results. Returns true only when results were shown and none failed.
         */
        boolean stopDiagnosis() {
            mBinding.getRoot().setOnKeyListener(null);

            if(menuKeyDisposable != null && !menuKeyDisposable.isDisposed()) {
                menuKeyDisposable.dispose();
            }

            finishKeyTest(false);

            return isTestFinish.get() && !showFailGuide.get();
        }

        /**
         * Does nothing before the first key test starts; otherwise the current key gets a fresh
         * full countdown.
         */
        void extendTimer() {
            if(mTimer != null) {
                mTimer.cancel();
                countDownTime.set(TIME_OUT_COUNTDOWN + 1);
                mTimer = new KeyEventCountDownTimer(this);
                mTimer.start();
            }
        }

        /**
         * A new instance is created for each key and for each extension.
         */
        static class KeyEventCountDownTimer extends CountDownTimer {
            DiagnosisPresenter mPresenter;
            public KeyEventCountDownTimer(DiagnosisPresenter presenter) {
                super(TIME_OUT_COUNTDOWN_MILLI, 1000/*interval*/);
                mPresenter = presenter;
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Re-rotates the cue every tick, so a display turn during a key's test is followed
                // within a second.
                mPresenter.countDownTime.set(mPresenter.countDownTime.get() - 1);
                mPresenter.updateViewRotation();
            }

            @Override
            public void onFinish() {
                // Timing out counts as a fail and moves to the next key.
                mPresenter.saveResultAndTestNextKey(false);
            }
        }
    }

}
