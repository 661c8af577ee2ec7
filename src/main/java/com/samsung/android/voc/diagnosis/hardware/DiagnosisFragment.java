/*
 * Runs a set of hardware diagnosis tests and shows one button per supported test. It builds one
 * DiagnosisBase for each DiagnosisType by reflection, drops unsupported ones, and hands the rest
 * to a ViewPagerDiagnosisViewManager. onViewCreated then starts the test named in saved state or
 * fragment arguments, and finishes the activity if none matches. performDiagnosis runs each test's
 * pre-checks before changeDiagnosis stops the current test, stores its results in
 * DiagnosisDataManager and starts the new one. _currentDiagnosis is the shared state that the
 * lifecycle callbacks forward to, and full-screen tests switch the action bar and status bar
 * through setFull.
 */
package com.samsung.android.voc.diagnosis.hardware;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisViewManagerBase;
import com.samsung.android.voc.diagnosis.hardware.view.SensorDiagnosis;
import com.samsung.android.voc.diagnosis.hardware.view.ViewPagerDiagnosisViewManager;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;

public class DiagnosisFragment extends BaseFragment {
    private static final String _TAG = DiagnosisFragment.class.getSimpleName();

    /**
     * Filled by initializeModules in DiagnosisType order and filtered in onCreateView. Buttons are
     * added in list order, so an entry's index equals the order its button was added, which
     * handleArguments relies on.
     */
    protected final List<DiagnosisBase> _diagnosisList = new ArrayList<>();
    /**
     * The test shown now, assigned only in changeDiagnosis; it stays null until the first test
     * starts.
     */
    protected DiagnosisBase _currentDiagnosis;
    protected ViewGroup _rootView;
    protected MenuItem actionBarMenuItem;
    /**
     * The test held while a permission check is pending; onRequestPermissionsResult and
     * onActivityResult start it once access is allowed.
     */
    protected DiagnosisBase waitingDiagnosisBase = null;
    /**
     * 클릭된 버튼의 tag에 담긴 Diagnosis를 수행한다.
     */
    View.OnClickListener _onButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // performDiagnosis and its pre-checks call getActivity(), so clicks that arrive while
            // the activity is gone or finishing are ignored.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            DiagnosisBase diagnosis = (DiagnosisBase) v.getTag();
            performDiagnosis(diagnosis,null);
            VocApplication.eventLog("SPC8", "EPC146", diagnosis.getTitle());
        }
    };
    /**
     * Set in onAttach only when the host is a DiagnosisActivity; setFull, onResume,
     * checkVibrationIntensity and the dialog dereference it, so they assume that host.
     */
    DiagnosisActivity mDiagnosisActivity = null;
    private DiagnosisViewManagerBase _diagnosisViewManagerBase;

    /**
     * Last value passed to setFull; decides whether back finishes the activity or cancels the
     * test, and which action bar state onResume restores.
     */
    private boolean _bIsFullScreen = false;

    /**
     * Show&Hide Animation을 Disable하기 위해 리플렉션을 이용해 접근한다.
     */
    public static void disableShowHideAnimation(ActionBar actionBar) {
        try {
            Method method = actionBar.getClass().getDeclaredMethod("setShowHideAnimationEnabled", boolean.class);
            method.invoke(actionBar, false);
            // Returning here skips the field fallback once the setter call has succeeded.
            return;
        } catch (Exception e) {
        }

        // Fallback: reads mActionBar from the superclass, clears its animation flag and drops its
        // current show animation.
        try {
            Field mActionBarField = actionBar.getClass().getSuperclass().getDeclaredField("mActionBar");
            mActionBarField.setAccessible(true);
            Object icsActionBar = mActionBarField.get(actionBar);
            Field mShowHideAnimationEnabledField = icsActionBar.getClass().getDeclaredField("mShowHideAnimationEnabled");
            mShowHideAnimationEnabledField.setAccessible(true);
            mShowHideAnimationEnabledField.set(icsActionBar, false);

            Field mCurrentShowAnimField = icsActionBar.getClass().getDeclaredField("mCurrentShowAnim");
            mCurrentShowAnimField.setAccessible(true);
            mCurrentShowAnimField.set(icsActionBar, null);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        VocApplication.pageLog("SPC8");
        _rootView = (ViewGroup) inflater.inflate(R.layout.fragment_test, container, false);
        this._title = getString(R.string.diagnosis);
        setHasOptionsMenu(true);

        // The view manager must exist before changeDiagnosis(null), which passes null to
        // updateDetailView to start with an empty detail area.
        _diagnosisViewManagerBase = new ViewPagerDiagnosisViewManager(getActivity(), _rootView);
        changeDiagnosis(null);

        // Modules are created before initView and before buttons are added, so the loop below sees
        // the full list.
        initializeModules();

        if (_diagnosisViewManagerBase != null) {
            _diagnosisViewManagerBase.initView();
        }

        int buttonNumber = 0;
        // Removes through the iterator to avoid a ConcurrentModificationException. Only supported
        // tests get onCreate and a button, so buttonNumber ends equal to the list's remaining
        // size.
        for (Iterator<DiagnosisBase> iterator = _diagnosisList.iterator(); iterator.hasNext(); ) {
            DiagnosisBase diagnosis = iterator.next();
            if (diagnosis == null || !diagnosis.isSupported()) {
                iterator.remove();
                continue;
            }
            diagnosis.onCreate();
            if (_diagnosisViewManagerBase != null) {
                _diagnosisViewManagerBase.addButton(diagnosis, _onButtonClickListener);
            }
            buttonNumber++;
        }

        if (_diagnosisViewManagerBase != null) {
            // Receives the count of buttons actually added; for example, 12 types with 3
            // unsupported gives 9.
            _diagnosisViewManagerBase.setTempIcon(buttonNumber);
            if (_diagnosisViewManagerBase instanceof ViewPagerDiagnosisViewManager)
                ((ViewPagerDiagnosisViewManager) _diagnosisViewManagerBase).initPageBullets();
        }

        updateActionBar();
        // Runs after the loop, so stored results are applied only to tests that survived
        // filtering.
        initDiagnosisResult();
        ViewGroup describeFunctionLayout = (ViewGroup) inflater.inflate(R.layout.faq_detail_description, container, false);
        TextView descrioption = (TextView) describeFunctionLayout.findViewById(R.id.tv_faq_detail_description);
        descrioption.setText(getText(SecUtilityWrapper.isTabletDevice() ? R.string.diagnosis_explain_function_tablet : R.string.diagnosis_explain_function));
        return _rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has built and filtered _diagnosisList, so the saved or requested
        // test can be found in it.
        handleArguments(savedInstanceState);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindTo(Lifecycle.State.CREATED, FAQDataManager.loadFAQ());
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (_currentDiagnosis != null) {
            Log.d(_TAG, "[onSaveInstanceState] currentDiagnosis = " + _currentDiagnosis.getClass().getSimpleName());
            // Saves the test's type name under the key handleArguments reads back. The same bundle
            // is then offered to the test, and on restore it is passed to its onStart.
            outState.putString("currentDiagnosisTypeName", DiagnosisType.getTypeNameByView(_currentDiagnosis.getClass().getSimpleName()));
            _currentDiagnosis.onSaveInstanceState(outState);
        } else {
            Log.d(_TAG, "[onSaveInstanceState] currentDiagnosis = null");
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof DiagnosisActivity) {
            mDiagnosisActivity = (DiagnosisActivity) activity;
        }
    }

    @Override
    public void onDestroyView() {
        VocApplication.eventLog("SPC8", "EPC141");
        // Stops the running test and stores its result before everything is destroyed; unlike
        // changeDiagnosis, the extra result map is not stored here.
        if (_currentDiagnosis != null) {
            _currentDiagnosis.onStop();
            if (_currentDiagnosis.getDiagnosisType() != null) {
                DiagnosisDataManager.getInstance().updateResult(_currentDiagnosis.getDiagnosisType(), _currentDiagnosis.getResult());
            }
        }

        for (DiagnosisBase diagnosis : _diagnosisList) {
            diagnosis.onDestroy();
        }
        // Clearing lets the next onCreateView rebuild the list from scratch instead of adding
        // duplicates.
        _diagnosisList.clear();

        if (_diagnosisViewManagerBase != null) {
            _diagnosisViewManagerBase.clearView();
            // Nulling the manager makes every later use fall into its null checks.
            _diagnosisViewManagerBase = null;
        }
        super.onDestroyView();
    }

    protected void initializeModules() {
        // DiagnosisDataManager is initialized once, on first need, before any test reads its
        // results.
        if (DiagnosisDataManager.getInstance().needToInitialize()) {
            DiagnosisDataManager.getInstance().initialize(getActivity());
        }
        // Each type's view class needs a public constructor taking a Context. A type whose
        // construction throws is logged and left out, so the list can be shorter than
        // DiagnosisType.values().
        for (DiagnosisType type : DiagnosisType.values()) {
            Class clazz = type.viewClass;
            try {
                Constructor<? extends DiagnosisBase> constructor = clazz.getConstructor(Context.class);
                // Receives mDiagnosisActivity, which is null when the host is not a
                // DiagnosisActivity.
                DiagnosisBase diagnosis = constructor.newInstance(mDiagnosisActivity);
                diagnosis.setDiagnosisType(type);
                _diagnosisList.add(diagnosis);
            } catch (Exception exception) {
                Log.e(_TAG, exception.getMessage(), exception);
            }
        }
    }

    /**
     * A non-empty saved type name wins over the "diagnosisType" argument. For example, after
     * rotation the saved name is used even if the arguments named another test. With no name or no
     * matching test, the activity is finished.
     */
    private void handleArguments(@Nullable Bundle savedInstanceState) {
        String diagnosisType = null;
        if (savedInstanceState != null) {
            diagnosisType = savedInstanceState.getString("currentDiagnosisTypeName", null);
        }
        Log.d(_TAG, "[handleArguments] savedInstanceState currentDiagnosisTypeName = " + diagnosisType);
        if (TextUtils.isEmpty(diagnosisType)) {
            if (getArguments() != null) {
                diagnosisType = (String) getArguments().get("diagnosisType");
            }
            Log.d(_TAG, "[handleArguments] getArguments diagnosisType = " + diagnosisType);
        }
        if (!TextUtils.isEmpty(diagnosisType)) {
            for (int i = 0; i < _diagnosisList.size(); i++) {
                DiagnosisBase diagnosisBase = _diagnosisList.get(i);
                if (diagnosisBase == null)
                    continue;
                // Matches by the type name derived from each test's class simple name, the same
                // mapping onSaveInstanceState used.
                String typeNameBase = DiagnosisType.getTypeNameByView(diagnosisBase.getClass().getSimpleName());
                if (TextUtils.equals(typeNameBase, diagnosisType)) {
                    if (_diagnosisViewManagerBase != null) {
                        // Moves the button layout to the matched index before starting the test.
                        _diagnosisViewManagerBase.moveToButtonLayout(i);
                    }
                    // Passes the saved bundle so a restored test receives its own saved state in
                    // onStart.
                    performDiagnosis(diagnosisBase,savedInstanceState);
                    return;
                }
            }
        }
        getActivity().finish();
    }

    /**
     * Copies stored results onto the tests. A stored 0 is skipped so the test keeps its own
     * default; any other value is set and the icon is redrawn with updateIconView(2).
     */
    private void initDiagnosisResult() {
        EnumMap<DiagnosisType, Integer> resultMap = DiagnosisDataManager.getInstance().getResultMap();
        for (DiagnosisBase diagnosis : _diagnosisList) {
            if (diagnosis.getDiagnosisType() != null && resultMap.get(diagnosis.getDiagnosisType()) != null) {
                // Unboxing is done only after the null check above.
                int result = resultMap.get(diagnosis.getDiagnosisType());
                if (result == 0) {
                    continue;
                }
                diagnosis.setResult(result);
                diagnosis.updateIconView(2);
            }
        }
    }

    private void performDiagnosis(DiagnosisBase diagnosis, @Nullable Bundle savedInstanceState) {
        // && binds tighter than ||, so this returns for null or for tapping the current test while
        // it is unfinished. Once that test reports finished, tapping it again restarts it.
        if (diagnosis == null || diagnosis == _currentDiagnosis && !diagnosis.isTestFinished()) {
            return;
        }
        // Full-screen tests are refused while a mobile keyboard is attached, with a toast naming
        // the test in phone or tablet wording.
        if(diagnosis.isFullScreenDetailView()&& SecUtilityWrapper.hasMobileKeyboard(VocApplication.getVocApplication())) {
            String title = diagnosis.getTitle();
            String message_phone = String.format(getString(R.string.diagnosis_keyboard_phone), title);
            String message_tablet = String.format(getString(R.string.diagnosis_keyboard_tablet), title);
            String message = SecUtilityWrapper.isTabletDevice()?message_tablet:message_phone;
            Toast.makeText(mDiagnosisActivity, message, Toast.LENGTH_SHORT).show();
        } else {
            // Pre-checks run in list order. TALKBACK, SPEAKER_STATE, VIBRATION_INTENSITY and
            // CAMERA_MDM return when they block and otherwise fall through to the next entry. The
            // permission cases end the loop either way, starting the test at once when allowed, so
            // later entries are not examined.
            ArrayList<DiagnosisBase.DiagnosisPreCheck> preCheckArrayList = diagnosis.getPreCheckList();
            if (preCheckArrayList != null) {
                for (int i = 0; i < preCheckArrayList.size(); i++) {
                    DiagnosisBase.DiagnosisPreCheck diagnosisPreCheck = preCheckArrayList.get(i);
                    switch (diagnosisPreCheck) {
                        case TALKBACK:
                            if (com.samsung.android.voc.Utility.isTalkbackActivated(getActivity().getApplicationContext())) {
                                Toast.makeText(getActivity(), getActivity().getString(R.string.toast_unable_to_proceed_due_to_talkback), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            break;
                        case SPEAKER_STATE:
                            // The speaker check applies only to a fresh start; with a non-empty
                            // saved state it is skipped so a restored test can resume.
                            if ((savedInstanceState == null || savedInstanceState.isEmpty()) && DiagnosisUtil.isSpeakerUsed(mContext)) {
                                Toast.makeText(getActivity(), getActivity().getString(R.string.toast_unable_to_proceed_due_to_sub_speaker), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            break;
                        case VIBRATION_INTENSITY:
                            if (!checkVibrationIntensity()) {
                                showVibrationIntensityUnavailableDialog();
                                return;
                            }
                            break;
                        case LOCATION_PERMISSION:
                            // Two checks run: 2002 for coarse location, then 2005 for fine
                            // location above SDK 28, or coarse again otherwise. Short-circuit
                            // evaluation skips the second when the first is not allowed. These
                            // codes match the ones onActivityResult maps back.
                            if (!Utility.isPermissionAllowed(getActivity(), this, 2002, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION})
                                ||!Utility.isPermissionAllowed(getActivity(), this, 2005, new String[]{(Build.VERSION.SDK_INT > 28)?Manifest.permission.ACCESS_FINE_LOCATION:Manifest.permission.ACCESS_COARSE_LOCATION})) {
                                waitingDiagnosisBase = diagnosis;
                                return;
                            }
                            changeDiagnosis(diagnosis, savedInstanceState);
                            return;
                        case CAMERA_MDM:
                            if (!SecUtilityWrapper.isMdmCameraEnabled(VocApplication.getVocApplication())) {
                                Toast.makeText(getActivity(), getActivity().getString(R.string.toast_unable_to_proceed_restricted_camera_device), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            break;
                        case MIC_PERMISSION:
                            if (!Utility.isPermissionAllowed(getActivity(), this, 2004, new String[]{Manifest.permission.RECORD_AUDIO})) {
                                waitingDiagnosisBase = diagnosis;
                                return;
                            }
                            changeDiagnosis(diagnosis, savedInstanceState);
                            return;
                        case BODY_SENSOR:
                            // BODY_SENSOR matters only on devices with a heart rate sensor;
                            // without one it falls through to the next pre-check.
                            if (SensorDiagnosis.hasHeartRateSensor(getContext())) {
                                if (!Utility.isPermissionAllowed(getActivity(), this, 2001, new String[]{Manifest.permission.BODY_SENSORS})) {
                                    waitingDiagnosisBase = diagnosis;
                                    return;
                                }
                                changeDiagnosis(diagnosis, savedInstanceState);
                                return;
                            }
                            break;
                        case CAMERA_PERMISSION:
                            if (!Utility.isPermissionAllowed(getActivity(), this, 2003, new String[]{Manifest.permission.CAMERA})) {
                                waitingDiagnosisBase = diagnosis;
                                return;
                            }
                            changeDiagnosis(diagnosis, savedInstanceState);
                            return;
                        default:
                            break;
                    }
                }
            }
            // Reached when no pre-check returned, including an empty or null list.
            changeDiagnosis(diagnosis, savedInstanceState);
        }
    }

    @Override
    public void updateActionBar() {
        // Assumes the host is an AppCompatActivity; the options are only set when it has a support
        // action bar.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
            super.updateActionBar();
        }
    }

    /**
     * Switches without saved state, as used on first setup and after permission grants.
     */
    protected void changeDiagnosis(DiagnosisBase diagnosis) {
        changeDiagnosis(diagnosis,null);
    }
    protected void changeDiagnosis(DiagnosisBase diagnosis,@Nullable Bundle savedInstanceState) {
        // Switches when clearing, when choosing a different test, or when restarting a finished
        // one; choosing the same unfinished test does nothing.
        if (diagnosis == null || diagnosis != _currentDiagnosis || diagnosis.isTestFinished()) {
            // The skip menu item follows the type's canSkip flag, but only once setActionBarMenu
            // has supplied the item.
            if (actionBarMenuItem != null && diagnosis != null && diagnosis.getDiagnosisType() != null) {
                DiagnosisType diagnosisType = diagnosis.getDiagnosisType();
                actionBarMenuItem.setVisible(diagnosisType.canSkip);
                diagnosis.setActionBarMenu(actionBarMenuItem);
            }

            // The outgoing test is stopped and its result and extra map stored before the detail
            // view changes.
            if (_currentDiagnosis != null) {
                _currentDiagnosis.onStop();
                if (_currentDiagnosis.getDiagnosisType() != null) {
                    DiagnosisDataManager.getInstance().updateResult(_currentDiagnosis.getDiagnosisType(), _currentDiagnosis.getResult());
                    DiagnosisDataManager.getInstance().updateExtra(_currentDiagnosis.getDiagnosisType(), _currentDiagnosis.getDiagnosisResultMap());
                }
            }
            if (_diagnosisViewManagerBase != null) {
                _diagnosisViewManagerBase.updateDetailView(diagnosis);
            }
            if (diagnosis != null) {
                // Data is initialized before onStart. With a null diagnosis, _currentDiagnosis
                // keeps its previous, already stopped value.
                diagnosis.initializeData();
                diagnosis.onStart(savedInstanceState);
                _currentDiagnosis = diagnosis;
            }

            // Full-screen tests enter full screen at once and get a listener: showAsFullScreen
            // toggles it, and onFinished leaves it whether or not the test succeeded.
            if (diagnosis != null && diagnosis.isFullScreenDetailView()) {
                setFull(true);
                diagnosis.setListener(new DiagnosisBase.IDiagnosisListener() {
                    @Override
                    public void showAsFullScreen(boolean show) {
                        setFull(show);
                    }

                    @Override
                    public void onFinished(boolean succeeded) {
                        setFull(false);
                    }
                });
            }
        }
    }

    /**
     * Records the mode, turns off the action bar show and hide animation on each call, and
     * forwards the mode to the view manager before changing the window.
     */
    public void setFull(boolean isFull) {
        _bIsFullScreen = isFull;
        DiagnosisFragment.disableShowHideAnimation(mDiagnosisActivity.getSupportActionBar());

        if (_diagnosisViewManagerBase != null) {
            _diagnosisViewManagerBase.setFullScreen(isFull);
        }

        if (isFull) {
            com.samsung.android.voc.Utility.setStatusBarVisibility(mDiagnosisActivity.getWindow(), true);
            mDiagnosisActivity.showActionBar(false);
        } else {
            Resources res = mDiagnosisActivity.getResources();
            // When leaving full screen, the status bar call is made only in portrait or on
            // tablets; landscape phones skip it.
            if (res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT || SecUtilityWrapper.isTabletDevice()) {
                com.samsung.android.voc.Utility.setStatusBarVisibility(mDiagnosisActivity.getWindow(), false);
            }
            mDiagnosisActivity.showActionBar(true);
            // Requests a new layout so the root view is measured again after the action bar
            // returns.
            _rootView.requestLayout();
        }
    }

    public void onBackPressed() {
        // Outside full screen, back finishes the activity; inside it, back only cancels the
        // running test.
        if (!_bIsFullScreen) {
            getActivity().finish();
        } else if (_currentDiagnosis != null) {
            _currentDiagnosis.onCancelled();
        }
    }

    public void onSkipPressed() {
        if (_currentDiagnosis != null) {
            // Logs the current test's skip table and skips it, then finishes the activity even
            // when no test is running.
            VocApplication.eventLog("SPC8", _currentDiagnosis.getSkipLogTable());
            _currentDiagnosis.onSkipped();
        }
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies action bar visibility from _bIsFullScreen when the fragment resumes, then
        // forwards onResume to the running test.
        if (_bIsFullScreen) {
            mDiagnosisActivity.showActionBar(false);
        } else {
            mDiagnosisActivity.showActionBar(true);
        }
        if (_currentDiagnosis != null) {
            _currentDiagnosis.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the running test is paused; the others are idle.
        if (_currentDiagnosis != null) {
            _currentDiagnosis.onPause();
        }
    }

    /**
     * Reads a different system setting depending on whether the SDK is above 23. A missing setting
     * leaves the level at 0, so the result is false; for example, a level of 0 makes
     * performDiagnosis show the dialog instead of starting the test.
     */
    private boolean checkVibrationIntensity() {
        int vibrationLevel = 0;
        try {
            if (Build.VERSION.SDK_INT > 23) {
                vibrationLevel = Settings.System.getInt(mDiagnosisActivity.getContentResolver(), "SEM_VIBRATION_NOTIFICATION_INTENSITY");
            } else {
                vibrationLevel = Settings.System.getInt(mDiagnosisActivity.getContentResolver(), "VIB_NOTIFICATION_MAGNITUDE");
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        return vibrationLevel > 0;
    }

    private void showVibrationIntensityUnavailableDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mDiagnosisActivity);
        builder.setTitle(R.string.vibration_intensity_alert_title);
        builder.setMessage(R.string.vibration_intensity_alert_desc);

        // Either button closes the dialog without starting the test; Settings also opens the sound
        // settings screen, and the user must tap the test again afterwards.
        builder.setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_SOUND_SETTINGS);
                startActivity(intent);
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                return;
            }
        });

        // Not cancelable, so the user must choose one of the two buttons.
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,@NonNull int[] grantResults) {
        // Only the first grant result is checked and requestCode is ignored; on grant the held
        // test starts without saved state.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            changeDiagnosis(waitingDiagnosisBase);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String perm = "";
        // Maps each request code back to the permission performDiagnosis asked for; 2005 repeats
        // the same SDK-dependent choice.
        switch (requestCode) {
            case 2003:
                perm = Manifest.permission.CAMERA;
                break;
            case 2002:
                perm = Manifest.permission.ACCESS_COARSE_LOCATION;
                break;
            case 2005:
                perm = (Build.VERSION.SDK_INT > 28) ? Manifest.permission.ACCESS_FINE_LOCATION : Manifest.permission.ACCESS_COARSE_LOCATION;
                break;
            case 2004:
                perm = Manifest.permission.RECORD_AUDIO;
                break;
            case 2001:
                perm = Manifest.permission.BODY_SENSORS;
                break;
        }
        // Checks the permission again for the returned code and starts the held test when it is
        // now allowed.
        if (Utility.isPermissionAllowed(getActivity(), this, requestCode, new String[]{perm})) {
            changeDiagnosis(waitingDiagnosisBase);
        }
    }

    /**
     * The stored item is used by changeDiagnosis for tests started afterwards.
     */
    void setActionBarMenu(MenuItem menuItem) {
        actionBarMenuItem = menuItem;
    }

}
