/*
 * Runs an interactive test of the device's physical buttons by asking the user to press each
 * available key in turn and recording pass or fail per key. The nested TEST_KEY enum decides which
 * keys exist on this device and in what order they are asked for. The outer class builds the
 * detail view, then creates a DiagnosisPresenter in onStart that owns the per-key countdown timer,
 * the key listeners and the result map. Each key is passed by a key-up of the matching code and
 * failed when its timer runs out. Results are saved to and restored from a Bundle by enum ordinal,
 * and to the shared detail-result map as "true"/"false" strings.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.common.util.Util;
import com.samsung.android.voc.databinding.ListitemDiagnosisResultBinding;
import com.samsung.android.voc.databinding.ViewDiagnosisDetailButtonBinding;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisFunctionType;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtil;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisActivity;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ButtonDiagnosis extends DiagnosisBase {
    private static final String TAG = "ButtonDiagnosis";

    /**
     * Each constant carries its key code, name and prompt string ids, the view id highlighted
     * while it is tested, and whether it belongs to the top group tested first; enum order sets
     * the test order within each group and is also the ordinal used by saveState/restore, so
     * reordering constants changes how saved Bundles are read back.
     */
    enum TEST_KEY {
        /**
         * Overrides hasKey to query the key code passed to the constructor directly.
         */
        XCOVER(1015, R.string.button_test_result_xcover, R.string.button_test_press_button, R.id.que_xcover, true) {
            @Override
            boolean hasKey() {
                return KeyCharacterMap.deviceHasKey(1015);
            }
        },
        VOL_UP(KeyEvent.KEYCODE_VOLUME_UP, R.string.button_test_result_volume_up, R.string.button_test_press_button,  R.id.que_vol_up, true),
        VOL_DN(KeyEvent.KEYCODE_VOLUME_DOWN, R.string.button_test_result_volume_down, R.string.button_test_press_button, R.id.que_vol_dn, true),
        BIXBY(1082, R.string.button_test_result_a_key, R.string.button_test_press_button, R.id.que_bixby, true) {
            @Override
            boolean hasKey() {
                return KeyCharacterMap.deviceHasKey(1082);
            }
        },
        /**
         * supportFunctionKey is called once while the enum is initialised, so the POWER label is
         * fixed for the life of the process.
         */
        POWER(KeyEvent.KEYCODE_POWER, (supportFunctionKey() ? 
                R.string.button_test_result_side : R.string.button_test_result_power), R.string.button_test_press_button, R.id.que_power, true),
        /**
         * Bottom-group keys are only offered when hasNoNaviBar reports no on-screen navigation
         * bar, on top of the device reporting the key code.
         */
        RECENTS(KeyEvent.KEYCODE_APP_SWITCH, R.string.button_test_result_recent, R.string.button_test_recents_apps_or_menu, R.id.que_recent, false) {
            @Override
            boolean hasKey() {
                return super.hasKey() && hasNoNaviBar();
            }
        },
        /**
         * MENU shares RECENTS' view id and prompt, and is offered only when RECENTS is not, so at
         * most one of the two appears in a test run.
         */
        MENU(KeyEvent.KEYCODE_MENU, R.string.button_test_result_menu, R.string.button_test_recents_apps_or_menu, R.id.que_recent, false) {
            @Override
            boolean hasKey() {
                return RECENTS.hasKey() == false &&
                        super.hasKey() && hasNoNaviBar();
            }
        },
        HOME(KeyEvent.KEYCODE_HOME, R.string.button_test_result_home, R.string.button_test_press_button, R.id.que_home, false) {
            @Override
            boolean hasKey() {
                return super.hasKey() && hasNoNaviBar();
            }
        },
        BACK(KeyEvent.KEYCODE_BACK, R.string.button_test_result_cancel, R.string.button_test_press_button, R.id.que_back, false) {
            @Override
            boolean hasKey() {
                return super.hasKey() && hasNoNaviBar();
            }
        };

        /**
         * Keeps enum order and filters by availability and group; e.g. a device reporting only
         * volume up, volume down and power returns [VOL_UP, VOL_DN, POWER] for top and an empty
         * list for bottom.
         */
        static List<TEST_KEY> getTestKeys(boolean top){
            TEST_KEY[] values = TEST_KEY.values();
            List<TEST_KEY> testKeys = new ArrayList<>(values.length);
            for (TEST_KEY testKey : values) {
                if(testKey.hasKey() && testKey.isTopButton == top){
                    testKeys.add(testKey);
                }
            }
            return testKeys;
        }

        final int keyName;
        final int keyCode;
        final int testKeyDesc;
        final int keyQue;
        final boolean isTopButton;

        TEST_KEY(int code, int nameResId, int testKeyDescId, int queId, boolean isOverKeys) {
            keyName = nameResId;
            keyCode = code;
            testKeyDesc = testKeyDescId;
            keyQue = queId;
            isTopButton = isOverKeys;
        }

        /**
         * Above SDK 23 the floating-feature navigation bar theme string decides: an empty string
         * means no navigation bar. If the lookup throws, or returns null so that isEmpty throws,
         * the catch falls through and the method returns true.
         */
        static boolean hasNoNaviBar() {
            if ( Build.VERSION.SDK_INT > 23) {
                try {
                    SemFloatingFeature sem = SemFloatingFeature.getInstance();
                    String temp = sem.getString("SEC_FLOATING_FEATURE_FRAMEWORK_CONFIG_NAVIGATION_BAR_THEME");
                    return temp.isEmpty();
                }catch(Exception e){
                    Log.e(TAG, "hasNoNavi Error", e);
                }
                return true;
            }
            // On older platforms, hardware back or recents keys mean there is no navigation bar
            return KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK) ||
                    KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_APP_SWITCH);
        }

        /**
         * Returns the floating-feature flag above SDK 23; only NoClassDefFoundError is caught, and
         * then the method returns false, as it does on older platforms.
         */
        public static boolean supportFunctionKey() {
            if ( Build.VERSION.SDK_INT > 23) {
                try {
                    SemFloatingFeature sem = SemFloatingFeature.getInstance();
                    boolean temp = sem.getBoolean("SEC_FLOATING_FEATURE_SETTINGS_SUPPORT_FUNCTION_KEY_MENU");
                    return temp;
                }catch(NoClassDefFoundError e) {
                    e.printStackTrace();
                }
            }
            return false;
        }

        boolean hasKey() {
            return KeyCharacterMap.deviceHasKey(keyCode);
        }

        /**
         * Asks SecUtilityWrapper for this key code on behalf of DiagnosisActivity when wanted is
         * true and releases it when false; the presenter pairs each true request with a false one
         * when the key is passed, timed out or the test stops.
         */
        boolean requestSystemKey(Context context, boolean wanted) {
            return SecUtilityWrapper.requestSystemKeyEvent(context,
                    DiagnosisActivity.class.getName(),
                    keyCode,
                    wanted);
        }
    }

    /**
     * Passes the localized title and the raw animation resource to the base class; mContext is
     * kept for the presenter and the support check.
     */
    public  ButtonDiagnosis(Context context){
        super(context, context.getString(R.string.diagnosis_buttons),
                R.raw.diagnostics_checking_hard_key);
        mContext = context;
        eventId = "EDG14";
    }

    ViewDiagnosisDetailButtonBinding binding;

    DiagnosisPresenter mPresenter;
    Context mContext;
    /**
     * The same list instance is handed to the presenter in onStart, so the presenter's mTestKeys
     * is this list and is filled by onCreateDetailView.
     */
    List<TEST_KEY> mTestAllKeys;

    {
        mTestAllKeys = new ArrayList<>();
    }

    @Override
    public View onCreateDetailView(ViewGroup container) {
        // Must run before onStart, which builds the presenter from this binding and the key list
        // filled below.
        binding = ViewDiagnosisDetailButtonBinding.inflate(LayoutInflater.from(container.getContext()), container, false);
        setResultView(binding.elementStatusText);
        List<TEST_KEY> testKeys =TEST_KEY.getTestKeys(true);
        List<TEST_KEY> testKeys2 =TEST_KEY.getTestKeys(false);
        // Clearing before adding keeps the list from growing when the detail view is created
        // again; top keys come first, then bottom keys.
        mTestAllKeys.clear();
        mTestAllKeys.addAll(testKeys);
        mTestAllKeys.addAll(testKeys2);
        animationIcon(binding.lineIcon);
        return binding.getRoot();
    }

    @Override
    public void onStart(Bundle savedInstanceState) {
        super.onStart(savedInstanceState);
        // A new presenter is created on every start; it reads mTestAllKeys, so the detail view
        // must already exist.
        mPresenter = new DiagnosisPresenter(mContext, binding, mTestAllKeys);

        // An already tested item loads the stored results into the new presenter and shows them
        // without running the test again.
        if(isTested()) {
            getSavedDetailResult();

            mPresenter.updateResult();
        }else {
            // Restoring sets the finished flag, the current index and earlier results, so
            // startDiagnosis either resumes at the saved key or shows the finished result.
            if(savedInstanceState != null && savedInstanceState.containsKey("DB_state")){
                mPresenter.restore(savedInstanceState);
            }
            mPresenter.connectBindingPresenter();
            mPresenter.startDiagnosis();

            binding.extendBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The event detail appends the 1-based position of the key being tested, e.g.
                    // "EPC222" while the second key is shown.
                    UsabilityLogger.eventLog("SDG1",
                            "EPC22"+(mPresenter.mCurIdx+1));
                    mPresenter.extendTimer();
                }
            });
        }
    }

    @Override
    public void onSaveInstanceStateDetail(Bundle outState) {
        mPresenter.saveState(outState);
    }

    /**
     * Outside the one-stop flow this returns true at once without touching the timer. In the
     * one-stop flow it pauses the current key timer while the skip/stop dialog is shown, resumes
     * it from the dialog callback, and returns false.
     */
    @Override
    public boolean onBackPressed(){

        if(!DiagnosisUtil.startOneStopDiagnosis){
            return true;
        }

        if (mPresenter != null) {
            if (mPresenter.mTimer != null) {
                mPresenter.mTimer.pauseTimer();
            }
            showSkipStopDialog(dialog -> {
                if (mPresenter != null && mPresenter.mTimer != null) {
                    mPresenter.mTimer.resumeTimer();
                }
            });
        }

        return false;
    }

    @Override
    public void onStop() {
        // Stopping disposes the key subscription and releases every requested key, so no key stays
        // held after the screen goes away; the returned pass flag is not used here.
        if(mPresenter != null){
            mPresenter.stopDiagnosis();
        }
        super.onStop();
    }

    /**
     * True maps to VISIBLE and false to GONE, so a hidden view takes no layout space.
     */
    public static void booleanToVisibility(View view, boolean visible) {
        view.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    @Override
    public void saveDiagnosisResultDetail() {
        if(mPresenter == null){
            return;
        }
        HashMap<DiagnosisDetailResultType, String> map = new HashMap<>();
        for (Map.Entry<TEST_KEY, Boolean> result : mPresenter.mTestResults.entrySet()) {
            switch (result.getKey()){
                case XCOVER:
                    map.put(DiagnosisDetailResultType.BUTTON_XCOVER, String.valueOf(result.getValue()));
                    break;
                case BACK:
                    map.put(DiagnosisDetailResultType.BUTTON_BACK, String.valueOf(result.getValue()));
                    break;
                case HOME:
                    map.put(DiagnosisDetailResultType.BUTTON_HOME, String.valueOf(result.getValue()));
                    break;
                case MENU:
                    map.put(DiagnosisDetailResultType.BUTTON_MENU, String.valueOf(result.getValue()));
                    break;
                case BIXBY:
                    map.put(DiagnosisDetailResultType.BUTTON_BIXBY, String.valueOf(result.getValue()));
                    break;
                case POWER:
                    map.put(DiagnosisDetailResultType.BUTTON_POWER, String.valueOf(result.getValue()));
                    break;
                case VOL_DN:
                    map.put(DiagnosisDetailResultType.BUTTON_VOL_DN, String.valueOf(result.getValue()));
                    break;
                case VOL_UP:
                    map.put(DiagnosisDetailResultType.BUTTON_VOL_UP, String.valueOf(result.getValue()));
                    break;
                case RECENTS:
                    map.put(DiagnosisDetailResultType.BUTTON_RECENTS, String.valueOf(result.getValue()));
                    break;
            }
        }

        updateDetailResult(map);
    }

    /**
     * Reads back the strings written by saveDiagnosisResultDetail into the current presenter, so
     * mPresenter must already exist. Null or empty entries are skipped and later count as failures
     * in updateResult; Boolean.valueOf turns any text other than "true" (ignoring case) into
     * false.
     */
    public void getSavedDetailResult() {
        HashMap<DiagnosisDetailResultType, String> diagnosisDetailResultmap = getDiagnosisDetailResult();
        String button_xcover = diagnosisDetailResultmap.get(DiagnosisDetailResultType.BUTTON_XCOVER);
        String button_back = diagnosisDetailResultmap.get(DiagnosisDetailResultType.BUTTON_BACK);
        String button_home = diagnosisDetailResultmap.get(DiagnosisDetailResultType.BUTTON_HOME);
        String button_menu = diagnosisDetailResultmap.get(DiagnosisDetailResultType.BUTTON_MENU);
        String button_bixby = diagnosisDetailResultmap.get(DiagnosisDetailResultType.BUTTON_BIXBY);
        String button_power = diagnosisDetailResultmap.get(DiagnosisDetailResultType.BUTTON_POWER);
        String button_vol_dn = diagnosisDetailResultmap.get(DiagnosisDetailResultType.BUTTON_VOL_DN);
        String button_vol_up = diagnosisDetailResultmap.get(DiagnosisDetailResultType.BUTTON_VOL_UP);
        String button_recents = diagnosisDetailResultmap.get(DiagnosisDetailResultType.BUTTON_RECENTS);
        if(!TextUtils.isEmpty(button_xcover))
            mPresenter.mTestResults.put(TEST_KEY.XCOVER, Boolean.valueOf(button_xcover));
        if(!TextUtils.isEmpty(button_back))
            mPresenter.mTestResults.put(TEST_KEY.BACK, Boolean.valueOf(button_back));
        if(!TextUtils.isEmpty(button_home))
            mPresenter.mTestResults.put(TEST_KEY.HOME, Boolean.valueOf(button_home));
        if(!TextUtils.isEmpty(button_menu))
            mPresenter.mTestResults.put(TEST_KEY.MENU, Boolean.valueOf(button_menu));
        if(!TextUtils.isEmpty(button_bixby))
            mPresenter.mTestResults.put(TEST_KEY.BIXBY, Boolean.valueOf(button_bixby));
        if(!TextUtils.isEmpty(button_power))
            mPresenter.mTestResults.put(TEST_KEY.POWER, Boolean.valueOf(button_power));
        if(!TextUtils.isEmpty(button_vol_dn))
            mPresenter.mTestResults.put(TEST_KEY.VOL_DN, Boolean.valueOf(button_vol_dn));
        if(!TextUtils.isEmpty(button_vol_up))
            mPresenter.mTestResults.put(TEST_KEY.VOL_UP, Boolean.valueOf(button_vol_up));
        if(!TextUtils.isEmpty(button_recents))
            mPresenter.mTestResults.put(TEST_KEY.RECENTS, Boolean.valueOf(button_recents));
        Log.i(TAG,"diagnosisDetailResultmap : "+button_xcover+"/ "+button_back+"/ "+button_home+"/ "+button_menu+button_bixby+"/ "+button_power+
                "/ "+button_vol_dn+"/ "+button_vol_up+"/ "+button_recents);
    }

    @Override
    public boolean isSupported() {
        // The button test is offered only when the device is not in DeX mode and has no
        // folder-type feature.
        return !SecUtilityWrapper.isDexMode(mContext) && !Util.hasFolderTypeFeature(mContext);
    }

    /**
     * Drives one test run: mCurIdx indexes mTestKeys, mCurKey is the key awaiting a press (null
     * once the run ends), and mTestResults maps each tested key to its outcome.
     */
    public class DiagnosisPresenter {
        Context mContext;
        DiagnosisPausableCountDownTimer mTimer;
        Disposable menuKeyDisposable;
        public int mCurIdx = 0;
        public ObservableBoolean isTestFinish = new ObservableBoolean(false);

        /**
         * Holds the keyQue view id of the key being tested, 0 before the first key starts.
         */
        public ObservableInt testKeyQue = new ObservableInt(0);

        /**
         * Set only outside the one-stop flow, true when at least one key failed; stopDiagnosis
         * reads it to report an all-pass run.
         */
        public ObservableBoolean showFailGuide = new ObservableBoolean(false);

        ArrayMap<TEST_KEY, Boolean> mTestResults = new ArrayMap<>();
        List<TEST_KEY> mTestKeys;
        TEST_KEY mCurKey;
        ViewDiagnosisDetailButtonBinding binding;

        DiagnosisPresenter(Context context, ViewDiagnosisDetailButtonBinding binding, List<TEST_KEY> keyList) {
            mContext = context;
            this.binding = binding;
            mTestKeys = keyList;
        }

        void connectBindingPresenter() {
            binding.setPresenter(this);
        }

        /**
         * keys holds enum ordinals and keyResults the outcomes at the same positions, as written
         * by saveState; an absent or empty keys array leaves mTestResults as it is.
         */
        void restore(Bundle savedInstanceState) {
            isTestFinish.set(savedInstanceState.getBoolean("DB_state", false));
            mCurIdx = savedInstanceState.getInt("DB_idx", 0);
            int[] keys = savedInstanceState.getIntArray("DB_keyName");
            boolean[] keyResults = savedInstanceState.getBooleanArray("DB_keyResults");
            if (keys != null && keys.length > 0) {
                mTestResults.clear();
                TEST_KEY[] testKeys = TEST_KEY.values();
                for (int i = 0; i < keys.length; i++) {
                    TEST_KEY key = testKeys[keys[i]];
                    mTestResults.put(key, keyResults[i]);
                }
            }
        }

        /**
         * The two arrays are filled in one pass over the map so position i of both refers to the
         * same key, which restore relies on.
         */
        void saveState(Bundle outState){
            outState.putBoolean("DB_state", isTestFinish.get());
            outState.putInt("DB_idx", mCurIdx);
            int[] keys = new int[mTestResults.size()];
            boolean[] keyResults = new boolean[mTestResults.size()];
            int idx = 0;
            for (Map.Entry<TEST_KEY, Boolean> result : mTestResults.entrySet()) {
                keys[idx] = result.getKey().ordinal();
                keyResults[idx] = result.getValue();
                idx++;
            }
            outState.putIntArray("DB_keyName", keys);
            outState.putBooleanArray("DB_keyResults", keyResults);
        }

        void startDiagnosis() {
            View rootView = binding.getRoot();
            // The root view takes focus so that mKeyListener receives hardware key events.
            rootView.setFocusableInTouchMode(true);
            rootView.requestFocus();
            if (!isTestFinish.get()) {
                rootView.setOnKeyListener(mKeyListener);

                // Keys delivered through the activity's key event stream are also accepted, using
                // the same rule as mKeyListener: a key-up of the current key's code passes it.
                if(mContext instanceof DiagnosisActivity) {
                    menuKeyDisposable = ((DiagnosisActivity) mContext).getKeyEventObservable().subscribe(new Consumer<KeyEvent>() {
                        @Override
                        public void accept(KeyEvent keyEvent) throws Exception {
                            // The null check keeps events arriving after finishKeyTest from
                            // recording results.
                            if (mCurKey != null) {
                                if (mCurKey.keyCode == keyEvent.getKeyCode() &&
                                        keyEvent.getAction() == KeyEvent.ACTION_UP) {
                                    saveResultAndTestNextKey(true);
                                }
                            }
                        }
                    });
                }

                // Starts at mCurIdx, which is 0 for a fresh run or the restored index after a
                // configuration change.
                startNextKeyTest();
            } else {
                updateResult();
            }
        }

        void startNextKeyTest() {
            // mTestKeys must hold an entry at mCurIdx; with an empty key list get throws
            // IndexOutOfBoundsException.
            mCurKey = mTestKeys.get(mCurIdx);
            // The recents/menu prompt has no placeholder, while every other prompt formats the
            // key's localized name into the string.
            if (mCurKey.name().equalsIgnoreCase(TEST_KEY.RECENTS.name()) ||
                    mCurKey.name().equalsIgnoreCase(TEST_KEY.MENU.name())) {
                binding.tvPressKey.setText(mCurKey.testKeyDesc);
            } else {
                binding.tvPressKey.setText(_context.getString(mCurKey.testKeyDesc, _context.getString(mCurKey.keyName)));
            }

            testKeyQue.set(mCurKey.keyQue);
            mCurKey.requestSystemKey(mContext, true);

            // Each key gets a fresh pausable timer whose countdown shows in timerCountDown; when
            // it runs out KeyEventCountDownTimer records a failure and moves on.
            mTimer = new DiagnosisPausableCountDownTimer() {
                @Override
                public DiagnosisEventCountDownTimer createTimer(int time) {
                    return new KeyEventCountDownTimer(time, binding.timerCountDown);
                }
            };
            mTimer.start();

            // The skip button is wired to this key's timer, so it is rebound every time a new key
            // starts.
            ButtonDiagnosis.this.showSkipButtonClickPausableTimer(binding.skipBtn, mTimer);
        }

        void saveResultAndTestNextKey(boolean result) {
            // Cancelling first keeps the running timer from firing onFinish and recording a second
            // result for the same key.
            mTimer.cancel();
            mTestResults.put(mCurKey, result);
            mCurKey.requestSystemKey(mContext, false);
            // Advances while keys remain; e.g. with three keys at index 2, 2 + 1 < 3 is false, so
            // the run ends and results are shown.
            if (mCurIdx + 1 < mTestKeys.size()) {
                mCurIdx++;
                startNextKeyTest();
            } else {
                finishKeyTest(true);
            }
        }

        class KeyEventCountDownTimer extends DiagnosisEventCountDownTimer {

            public KeyEventCountDownTimer(int seconds, TextView textview) {
                super(seconds, textview);
            }

            @Override
            public void onFinish() {
                // Goes through the outer mPresenter field, so the timeout is recorded on the
                // presenter currently held by ButtonDiagnosis.
                ButtonDiagnosis.this.mPresenter.saveResultAndTestNextKey(false);
            }
        }

        View.OnKeyListener mKeyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Both down and up events of the current key are consumed so they do not trigger
                // other handling, but only the up event passes the key; other key codes return
                // false and are handled normally.
                if (mCurKey != null && mCurKey.keyCode == keyCode) {
                    Log.i(TAG, "KeyCode is " + keyCode + " KeyEvent is " + event.getAction());

                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        saveResultAndTestNextKey(true);
                    }

                    return true;
                }

                return false;
            }
        };

        /**
         * Releases every key in the list, not only the current one, and clears mCurKey so both
         * listeners ignore further presses. A false argument, as from stopDiagnosis, ends the run
         * without showing results.
         */
        void finishKeyTest(boolean result) {
            binding.getRoot().setOnKeyListener(null);
            if (mTimer != null) {
                mTimer.cancel();
            }
            for (TEST_KEY key : mTestKeys) {
                key.requestSystemKey(mContext, false);
            }
            mCurKey = null;

            if(result) {
                updateResult();
            }
        }

        void updateResult(){
            binding.skipBtn.setVisibility(View.GONE);
            isTestFinish.set(true);

            binding.checkingLayout.setVisibility(View.GONE);

            // A key with no recorded result counts as a failure; e.g. keys [VOL_UP, POWER] with
            // results {VOL_UP=true} give isSuccess false and the inspection message.
            boolean isSuccess = true;
            for (TEST_KEY key : mTestKeys) {
                Boolean result = mTestResults.get(key);
                if (result == null) {
                    result = false;
                }
                if (result == false) {
                    isSuccess = false;
                }
            }
            int elementStatusTextId = (isSuccess)?R.string.normal:R.string.need_to_inspection_btn;
            updateTestResultMessage(elementStatusTextId);

            // In the one-stop flow the item only updates its status text and hands over to the
            // next test; the summary, per-key rows and fail options are built only otherwise.
            if (DiagnosisUtil.startOneStopDiagnosis) {
                goNextTest();

            } else {
                String successMessage = mContext.getString(R.string.diagnosis_action_status_success_items,
                        mContext.getString(R.string.diagnosis_buttons));
                String failMessage = mContext.getString(R.string.diagnosis_action_status_fail,
                        mContext.getString(R.string.diagnosis_buttons));

                binding.actionStatus.setText(isSuccess ? successMessage : failMessage);
                binding.actionStatus.setVisibility(View.VISIBLE);
                binding.failNotice.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
                binding.failNoticeAdded.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
                binding.successNotice.setVisibility(isSuccess ? View.VISIBLE : View.GONE);

                if(isSuccess)
                    showFaqClick(binding.actionFaq);

                showRetryButtonClick(binding.retryBtn);

                // Adds one row per key to layoutResults, failed keys in bold with the bad-state
                // colour.
                for (TEST_KEY key : mTestKeys) {
                    Boolean result = mTestResults.get(key);
                    if (result == null) {
                        result = false;
                    }

                    ListitemDiagnosisResultBinding resultBinding = ListitemDiagnosisResultBinding.inflate(LayoutInflater.from(mContext), binding.layoutResults, false);
                    // The row label is the formatted text before its first colon; split drops
                    // trailing empty strings, so the fallback to the raw name is taken only when
                    // the text consists solely of colons.
                    String resultName = _context.getString(R.string.button_test_add_button, _context.getString(key.keyName), _context.getString(key.keyName));
                    String[] split = resultName.split(":");
                    if (split.length >= 1) {
                        resultBinding.resultNameTextView.setText(split[0]);
                    } else {
                        resultBinding.resultNameTextView.setText(key.keyName);
                    }
                    if (result) {
                        resultBinding.resultTextView.setText(_context.getString(R.string.normal));

                    } else {
                        resultBinding.resultTextView.setTypeface(resultBinding.resultTextView.getTypeface(), Typeface.BOLD);
                        resultBinding.resultTextView.setTextColor(_context.getResources().getColor(R.color.diagnosis_state_bad));
                        resultBinding.resultTextView.setText(_context.getString(R.string.need_to_inspection_btn));
                    }
                    View nView = resultBinding.getRoot();
                    binding.layoutResults.addView(nView);
                }

                ArrayList<DiagnosisFunctionType> failFunctions = new ArrayList<>();
                failFunctions.add(DiagnosisFunctionType.VIEW_RELATED_FAQ);
                failFunctions.add(DiagnosisFunctionType.CALL_US);
                failFunctions.add(DiagnosisFunctionType.VISIT_US);
                setFailFunctionView(binding.failLayout, failFunctions);
                binding.failLayout.getRoot().setVisibility(isSuccess ? View.GONE : View.VISIBLE);

                showFailGuide.set(!isSuccess);
            }
        }

        /**
         * Returns true only when the run finished and no fail guide is shown, meaning every key
         * passed in a run finished outside the one-stop flow; otherwise false.
         */
        boolean stopDiagnosis() {
            binding.getRoot().setOnKeyListener(null);
            if (menuKeyDisposable != null && !menuKeyDisposable.isDisposed()) {
                menuKeyDisposable.dispose();
            }

            finishKeyTest(false);
            return isTestFinish.get()? !showFailGuide.get() : false;
        }

        /**
         * Replaces the running countdown with a new one of time 10, in the same unit createTimer
         * receives; with no timer yet the call does nothing.
         */
        void extendTimer() {
            if(mTimer != null) {
                mTimer.cancel();
                mTimer.setTime(10);
                mTimer.start();
            }
        }
    }
}
