/*
 * Runs the manual hardware checks screen: it builds one test module per DiagnosisType, keeps the
 * ones the device supports, and shows each as a button in a paged view manager. A button click or
 * a type name from saved state or arguments goes through performDiagnosis, which runs validity
 * checks and ordered pre-checks (policy, permission, vibration, TalkBack, speaker) before
 * changeDiagnosis stops the current module, stores its result in DiagnosisDataManager and starts
 * the new one. Full-screen modules hide the status bar and action bar through setFull until they
 * report back. Lifecycle callbacks are forwarded to the current module, and permission replies
 * restart the module whose type ordinal was used as the request code.
 */
package com.samsung.android.voc.diagnostic.hardware;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.ui.BaseFragment;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.permission.PermissionUtil;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.diagnostic.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.diagnostic.hardware.view.CameraDiagnosis;
import com.samsung.android.voc.diagnostic.hardware.view.DiagnosisBase;
import com.samsung.android.voc.diagnostic.hardware.view.DiagnosisType;
import com.samsung.android.voc.diagnostic.hardware.view.DiagnosisViewManagerBase;
import com.samsung.android.voc.diagnostic.hardware.view.DiagnosisViewModel;
import com.samsung.android.voc.diagnostic.hardware.view.SensorDiagnosis;
import com.samsung.android.voc.diagnostic.hardware.view.ViewPagerDiagnosisViewManager;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DiagnosisFragment extends BaseFragment {
    private static final String TAG = DiagnosisFragment.class.getSimpleName();
    /**
     * Holds only supported modules after onCreateView, in the same order as their buttons, so a
     * list index doubles as the button position used by moveToButtonLayout.
     */
    protected final List<DiagnosisBase> _diagnosisList = new ArrayList<>();
    /**
     * Module whose detail view is showing; it receives the pause, resume, stop, skip and cancel
     * calls.
     */
    protected DiagnosisBase _currentDiagnosis = null;
    /**
     * Module kept while its permission request is pending; its class name is also stored in the
     * shared view model.
     */
    protected DiagnosisBase waitingDiagnosisBase = null;
    protected ViewGroup _rootView;
    /**
     * Set to null in onDestroyView, which is why every use checks it first.
     */
    private DiagnosisViewManagerBase _diagnosisViewManagerBase;
    /**
     * Set only in onAttach when the host is a DiagnosisActivity; setFull, onResume and the
     * vibration checks call it directly.
     */
    DiagnosisActivity mDiagnosisActivity = null;
    /**
     * Tracks whether a module is in full-screen mode, so back presses cancel the test and onResume
     * keeps the action bar hidden.
     */
    private boolean _bIsFullScreen = false;

    protected MenuItem actionBarMenuItem;
    private DiagnosisViewModel mViewModel;

    /**
     * Turns off the action bar's show and hide animation so full-screen switches happen at once.
     * It first calls a setShowHideAnimationEnabled(boolean) method found by reflection; if that
     * fails, it reads the mActionBar field of the superclass and clears its
     * mShowHideAnimationEnabled flag and mCurrentShowAnim. If both fail, it logs the first
     * exception.
     */
    public static void disableShowHideAnimation(ActionBar actionBar) {
        try {
            Method method = actionBar.getClass().getDeclaredMethod("setShowHideAnimationEnabled", new Class[]{Boolean.TYPE});
            method.invoke(actionBar, new Object[]{false});
        } catch (Exception e) {
            try {
                Field field = actionBar.getClass().getSuperclass().getDeclaredField("mActionBar");
                field.setAccessible(true);
                Object object = field.get(actionBar);
                Field field1 = object.getClass().getDeclaredField("mShowHideAnimationEnabled");
                field1.setAccessible(true);
                field1.set(object, false);
                field1 = object.getClass().getDeclaredField("mCurrentShowAnim");
                field1.setAccessible(true);
                field1.set(object, null);
            } catch (Exception e1) {
                SCareLog.e(TAG, e.toString());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to the activity, so it lasts across fragment view rebuilds in
        // that activity.
        mViewModel = new ViewModelProvider(requireActivity(),
                new DiagnosisViewModel.DiagnosisViewModelFactory())
                .get(DiagnosisViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Records the page view with the analytics page name that the click and back events also
        // use.
        AdobeAnalyticUtils.addPageLogAdobe("盖乐世社区:APP:售后:诊断:手动检查:测试硬件");

        _rootView = (ViewGroup) inflater.inflate(R.layout.diagnostic_fragment_diagnosis, container, false);

        setTitle(getString(R.string.diagnostic_additional_checks));
        setHasOptionsMenu(true);

        // The view manager must exist before changeDiagnosis(null), so the detail view is reset to
        // the no-module state.
        _diagnosisViewManagerBase = new ViewPagerDiagnosisViewManager(getActivity(), _rootView);
        changeDiagnosis(null);

        initializeModules();

        // Builds the base view before buttons are added.
        if (_diagnosisViewManagerBase != null)
            _diagnosisViewManagerBase.initView();
        int iconIndex = 0;

        // Uses an explicit iterator so unsupported or null modules can be removed during the walk;
        // each supported module gets onCreate and a button, in list order. For example, with five
        // types of which two are unsupported, three buttons are added and iconIndex ends at 3.
        for (Iterator<DiagnosisBase> iterator = _diagnosisList.iterator(); iterator.hasNext(); ) {
            DiagnosisBase diagnosisBase = iterator.next();

            if (diagnosisBase != null && diagnosisBase.isSupported()) {
                diagnosisBase.onCreate();
                if (_diagnosisViewManagerBase != null) {
                    _diagnosisViewManagerBase.addButton(diagnosisBase, _onButtonClickListener);
                }
                iconIndex++;
            } else {
                iterator.remove();
            }
        }

        if (_diagnosisViewManagerBase != null) {
            // Gives the manager the number of buttons added, which is the count of supported
            // modules.
            _diagnosisViewManagerBase.setTempIcon(iconIndex);

            if (_diagnosisViewManagerBase instanceof ViewPagerDiagnosisViewManager) {
                ((ViewPagerDiagnosisViewManager) _diagnosisViewManagerBase).initPageBullets();
            }
        }

        updateActionBar();

        // Runs after the buttons exist, so restored results can update their icons.
        initDiagnosisResult();

        //Quick Check Description
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.diagnostic_fragment_diagnostics, container, false);
        ((TextView) rootView.findViewById(R.id.test_checks_description)).setText(getText(SecUtilityWrapper.isTabletDevice() ? R.string.diagnostic_quick_checks_description_tablet : R.string.diagnostic_quick_checks_description));
        // Only the inflated diagnosis layout is returned as the fragment's view.
        return _rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs here rather than in onCreateView because the module list and buttons must already
        // be built before a named module can be found and started.
        handleArguments(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Ties the FAQ load from FAQDataManager to the CREATED lifecycle state through the base
        // class's bindTo.
        bindTo(Lifecycle.State.CREATED, FAQDataManager.loadFAQ());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (_currentDiagnosis != null) {
            SCareLog.d(TAG, "[onSaveInstanceState] currentDiagnosis = " + _currentDiagnosis.getClass().getSimpleName());
            // Saves the type name that handleArguments reads back; both sides map the module's
            // class simple name through DiagnosisType.getTypeNameByView, so the key and the
            // mapping must stay the same.
            outState.putString("currentDiagnosisTypeName", DiagnosisType.getTypeNameByView(_currentDiagnosis.getClass().getSimpleName()));
            _currentDiagnosis.onSaveInstanceState(outState);
        } else {
            SCareLog.d(TAG, "[onSaveInstanceState] currentDiagnosis = null");
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        if (activity instanceof DiagnosisActivity) {
            mDiagnosisActivity = (DiagnosisActivity) activity;
        }
    }

    @Override
    public void onDestroyView() {
        // Leaving the view is logged as a back event to both logging services.
        UsabilityLogger.eventLog("SPC8", "EPC141");

        HashMap<String, Object> data = new HashMap<>();
        data.put("app.button", "返回");
        AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:诊断:手动检查:测试硬件", data);

        // Stores the running module's result before teardown so it can be shown next time through
        // initDiagnosisResult.
        if (_currentDiagnosis != null) {
            _currentDiagnosis.onStop();

            if (_currentDiagnosis.getDiagnosisType() != null) {
                DiagnosisDataManager.getInstance().updateResult(_currentDiagnosis.getDiagnosisType(), _currentDiagnosis.getResult());
            }
        }

        for (DiagnosisBase diagnosisBase : _diagnosisList) {
            diagnosisBase.onDestroy();
        }

        // Clearing the list and nulling the manager keep later callbacks from reaching destroyed
        // modules or views.
        _diagnosisList.clear();
        if (null != _diagnosisViewManagerBase) {
            _diagnosisViewManagerBase.clearView();
            _diagnosisViewManagerBase = null;
        }

        super.onDestroyView();
    }

    /**
     * Makes one module per DiagnosisType by calling its viewClass's (Context) constructor with the
     * host activity, and tags it with its type. A type whose class lacks that constructor, or
     * whose construction throws, is logged and left out, so the list can be shorter than
     * DiagnosisType.values(). The shared data manager is initialized first when it says it needs
     * it.
     */
    protected void initializeModules() {
        if (DiagnosisDataManager.getInstance().needToInitialize()) {
            DiagnosisDataManager.getInstance().initialize(getActivity());
        }

        _diagnosisList.clear();

        for (DiagnosisType type : DiagnosisType.values()) {
            Class viewClass = type.viewClass;
            try {
                Constructor constructor = viewClass.getConstructor(Context.class);
                DiagnosisBase diagnosisBase = (DiagnosisBase) constructor.newInstance(mDiagnosisActivity);
                diagnosisBase.setDiagnosisType(type);
                _diagnosisList.add(diagnosisBase);
            } catch (Exception e) {
                SCareLog.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Picks the module to open: the name in saved state wins; otherwise the "diagnosisType"
     * argument is used. The first module whose mapped type name matches is scrolled to and
     * started, and the method returns. With no name or no match, the activity is finished, after
     * an extra toast when the name was "IRIS".
     */
    private void handleArguments(@Nullable Bundle savedInstanceState) {
        String diagnosisName = null;
        if (savedInstanceState != null) {
            diagnosisName = savedInstanceState.getString("currentDiagnosisTypeName", null);
        }
        SCareLog.d(TAG, "[handleArguments] savedInstanceState currentDiagnosisTypeName = " + diagnosisName);

        if (TextUtils.isEmpty(diagnosisName)) {
            diagnosisName = getArguments() != null ? (String) getArguments().get("diagnosisType") : null;
            SCareLog.d(TAG, "[handleArguments] getArguments diagnosisType = " + diagnosisName);
        }

        if (!TextUtils.isEmpty(diagnosisName)) {
            for (int i = 0; i < _diagnosisList.size(); i++) {
                DiagnosisBase diagnosisBase = _diagnosisList.get(i);
                if (diagnosisBase != null) {
                    // The index i is valid for moveToButtonLayout only because the list holds
                    // exactly the modules that got buttons, in order.
                    if (TextUtils.equals(DiagnosisType.getTypeNameByView(diagnosisBase.getClass().getSimpleName()), diagnosisName)) {
                        if (_diagnosisViewManagerBase != null) {
                            _diagnosisViewManagerBase.moveToButtonLayout(i);
                        }

                        performDiagnosis(diagnosisBase, savedInstanceState);
                        return;
                    }
                }
            }
        }

        if (diagnosisName != null && diagnosisName.equals("IRIS")) {
            SMToast.makeText(getActivity(), R.string.diagnostic_iris_not_support_landscape, Toast.LENGTH_SHORT).show();
        }

        finishActivity();
    }

    /**
     * Copies stored results from DiagnosisDataManager into matching modules. Modules with no type,
     * no stored entry or a stored 0 are skipped, so their result and icon stay as they are; any
     * other value is set and the icon is refreshed.
     */
    private void initDiagnosisResult() {
        Map<DiagnosisType, Integer> results = DiagnosisDataManager.getInstance().getResultMap();

        for (DiagnosisBase diagnosisBase : _diagnosisList) {
            if (diagnosisBase.getDiagnosisType() == null || results.get(diagnosisBase.getDiagnosisType()) == null)
                continue;

            int result = results.get(diagnosisBase.getDiagnosisType());
            if (result == 0) continue;

            diagnosisBase.setResult(result);
            diagnosisBase.updateIconView(2);
        }
    }

    /**
     * Any failed check stops the start. Pre-checks run in the order the module lists them, and the
     * first one that returns false ends the loop, so later pre-checks are not looked at.
     */
    private void performDiagnosis(DiagnosisBase diagnosisBase, Bundle savedInstanceState) {
        if (!checkValidDiagnosis(diagnosisBase)) return;
        ArrayList<DiagnosisBase.DiagnosisPreCheck> preCheckList = diagnosisBase.getPreCheckList();
        if (preCheckList != null) {
            for (int i = 0; i < preCheckList.size(); i++) {
                if (!checkPreCondition(preCheckList.get(i), diagnosisBase, savedInstanceState)) return;
            }
        }
        changeDiagnosis(diagnosisBase, savedInstanceState);
    }

    /**
     * Rejects a null module, a tap on the module that is already running and not finished, and a
     * full-screen module while a mobile keyboard is attached. In the last case, a phone or tablet
     * message with the module's title is shown.
     */
    private boolean checkValidDiagnosis(DiagnosisBase diagnosisBase) {
        if (null == diagnosisBase) return false;
        if (diagnosisBase.equals(_currentDiagnosis) && !diagnosisBase.isTestFinished())
            return false;
        if (diagnosisBase.isFullScreenDetailView()) {
            Context appContext = CommonData.getInstance().getAppContext();
            if (SecUtilityWrapper.hasMobileKeyboard(appContext)) {
                String fullTitle = diagnosisBase.getTitle();
                String phoneTitle = String.format(getString(R.string.detach_keyboard_phone), fullTitle);
                String tabletTitle = String.format(getString(R.string.detach_keyboard_tablet), fullTitle);
                SMToast.showText(SecUtilityWrapper.isTabletDevice() ? tabletTitle : phoneTitle);
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true only when the start may go ahead now. The permission cases always return false,
     * because checkPermission itself starts the module when the permission is already held, or
     * defers it to onRequestPermissionsResult. BODY_SENSOR asks for permission only when a heart
     * rate sensor exists and otherwise passes. SPEAKER_STATE blocks only on a fresh start with no
     * or empty saved state, so a restored module is not refused for speaker use. safeContext comes
     * from the base fragment.
     */
    private boolean checkPreCondition(DiagnosisBase.DiagnosisPreCheck preCheckType, DiagnosisBase diagnosisBase, Bundle savedInstanceState) {
        switch (preCheckType) {
            case CAMERA_MDM:
                if (!SecUtilityWrapper.isMdmCameraEnabled(BaseApplication.Companion.getInstance())) {
                    SMToast.showText(R.string.diagnostic_camera_restricted_message);
                    return false;
                }
                break;
            case CAMERA_PERMISSION:
                checkPermission(diagnosisBase, savedInstanceState, Manifest.permission.CAMERA);
                return false;
            case VIBRATION_INTENSITY:
                if (!checkVibrationIntensity()) {
                    showVibrationIntensityUnavailableDialog();
                    return false;
                }
                break;
            case MIC_PERMISSION:
                checkPermission(diagnosisBase, savedInstanceState, Manifest.permission.RECORD_AUDIO);
                return false;
            case LOCATION_PERMISSION:
                String locationPermission = getLocationPermissionString(diagnosisBase);
                checkPermission(diagnosisBase, savedInstanceState, locationPermission);
                return false;
            case BODY_SENSOR:
                if (!SensorDiagnosis.hasHeartRateSensor(safeContext)) {
                    break;
                }
                checkPermission(diagnosisBase, savedInstanceState, Manifest.permission.BODY_SENSORS);
                return false;
            case TALKBACK:
                if (Utility.isTalkbackActivated(safeContext.getApplicationContext())) {
                    SMToast.makeText(safeContext, getActivity().getString(R.string.diagnostic_toast_body_talkback_restriction), Toast.LENGTH_SHORT).show();
                    return false;
                }
                break;
            case SPEAKER_STATE:
                if ((savedInstanceState == null || savedInstanceState.isEmpty()) && DiagnosisUtils.isSpeakerUsed(safeContext)) {
                    SMToast.makeText(safeContext, safeContext.getString(R.string.diagnostic_unable_to_function), Toast.LENGTH_SHORT).show();
                    return false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * The type's ordinal is the permission request code, which onRequestPermissionsResult turns
     * back into a DiagnosisType. A module with no type is neither started nor queued.
     */
    private void checkPermission(DiagnosisBase diagnosisBase, Bundle savedInstanceState, String permission) {
        DiagnosisType diagnosisType = diagnosisBase.getDiagnosisType();
        if (diagnosisType == null) {
            return;
        }

        // The dialog message embeds the module's title string.
        String description = getString(R.string.permission_dialog_msg, getString(diagnosisType.titleRes));
        boolean isAllowed = PermissionUtil.isPermissionAllowed(getActivity(), this, description, diagnosisType.ordinal(), permission);
        if (isAllowed) {
            changeDiagnosis(diagnosisBase, savedInstanceState);
        } else {
            mViewModel.setWaitingDiagnosisSimpleName(diagnosisBase.getClass().getSimpleName());
            waitingDiagnosisBase = diagnosisBase;
        }
    }

    /**
     * Bluetooth on releases after P needs fine location; every other case, including Bluetooth on
     * P or earlier, asks for coarse location.
     */
    private String getLocationPermissionString(DiagnosisBase diagnosisBase) {
        if (diagnosisBase.getDiagnosisType() == DiagnosisType.BLUETOOTH
                && Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            return Manifest.permission.ACCESS_FINE_LOCATION;
        }
        return Manifest.permission.ACCESS_COARSE_LOCATION;
    }

    /**
     * Shows the up arrow and title. The base class update runs only when the activity and its
     * support action bar both exist.
     */
    @Override
    public void updateActionBar() {
        if (getActivity() == null) {
            return;
        }

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        } else {
            return;
        }

        super.updateActionBar();
    }

    /**
     * Starts a module with no saved state, as from permission grants.
     */
    protected void changeDiagnosis(DiagnosisBase diagnosisBase) {
        changeDiagnosis(diagnosisBase, null);
    }

    /**
     * Switching order matters: the skip menu item is set up for the new module, then the old
     * module is stopped and its result and extra map are saved, then the detail view is swapped,
     * and only then is the new module initialized, started and made current. Passing null stops
     * and saves the current module and clears the detail view, but leaves _currentDiagnosis
     * pointing at the old module. A running, unfinished module is not restarted.
     */
    protected void changeDiagnosis(DiagnosisBase diagnosisBase, Bundle savedInstanceState) {
        if (diagnosisBase != null) {
            if (diagnosisBase.equals(_currentDiagnosis) && !diagnosisBase.isTestFinished())
                return;
        }

        if (actionBarMenuItem != null && diagnosisBase != null && diagnosisBase.getDiagnosisType() != null) {
            DiagnosisType type = diagnosisBase.getDiagnosisType();
            // The skip item is visible only for types marked canSkip.
            actionBarMenuItem.setVisible(type.canSkip);
            diagnosisBase.setActionBarMenu(actionBarMenuItem);
        }

        if (_currentDiagnosis != null) {
            _currentDiagnosis.onStop();
            if (_currentDiagnosis.getDiagnosisType() != null) {
                DiagnosisDataManager.getInstance()
                        .updateResult(_currentDiagnosis.getDiagnosisType(), _currentDiagnosis.getResult());
                DiagnosisDataManager.getInstance()
                        .updateExtra(_currentDiagnosis.getDiagnosisType(), _currentDiagnosis.getDiagnosisResultMap());
            }
        }

        if (_diagnosisViewManagerBase != null) {
            _diagnosisViewManagerBase.updateDetailView(diagnosisBase);
        }

        if (diagnosisBase != null) {
            diagnosisBase.initializeData();
            diagnosisBase.onStart(savedInstanceState);
            _currentDiagnosis = diagnosisBase;
        }

        // Full-screen modules enter full-screen at once and get a listener so they can leave it
        // when they finish or toggle it while running.
        if (diagnosisBase != null && diagnosisBase.isFullScreenDetailView()) {
            setFull(true);
            diagnosisBase.setListener(new DiagnosisBase.IDiagnosisListener() {
                @Override
                public void onFinished(boolean success) {
                    setFull(false);
                }

                @Override
                public void showAsFullScreen(boolean showAsfullscreen) {
                    setFull(showAsfullscreen);
                }
            });
        }
    }

    /**
     * Requires mDiagnosisActivity to be set. Entering full screen hides the status bar and action
     * bar; leaving shows the action bar, shows the status bar only in portrait or on tablets, and
     * requests a layout of the root view.
     */
    public void setFull(boolean bFull) {
        _bIsFullScreen = bFull;
        disableShowHideAnimation(mDiagnosisActivity.getSupportActionBar());

        if (_diagnosisViewManagerBase != null) {
            _diagnosisViewManagerBase.setFullScreen(bFull);
        }

        if (bFull) {
            Utility.setStatusBarVisibility(mDiagnosisActivity.getWindow(), false);

            mDiagnosisActivity.showActionBar(false);
        } else {
            if (mDiagnosisActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT || SecUtilityWrapper.isTabletDevice()) {
                Utility.setStatusBarVisibility(mDiagnosisActivity.getWindow(), true);
            }

            mDiagnosisActivity.showActionBar(true);

            _rootView.requestLayout();
        }

    }

    /**
     * In full screen, back cancels the running test instead of leaving; the same happens when the
     * fragment has no activity, where finishing is not possible. Otherwise the activity is
     * finished.
     */
    public void onBackPressed() {
        if (_bIsFullScreen || getActivity() == null) {
            if (_currentDiagnosis != null) {
                _currentDiagnosis.onCancelled();
            }
        } else {
            getActivity().finish();
        }
    }

    /**
     * Logs the module's skip event and marks it skipped before closing the screen; with no current
     * module it just closes.
     */
    public void onSkipPressed() {
        if (null != _currentDiagnosis) {
            UsabilityLogger.eventLog("SPC8", _currentDiagnosis.getSkipLogTable());
            _currentDiagnosis.onSkipped();
        }

        finishActivity();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-applies the action bar state to match full-screen mode when the screen returns to the
        // foreground.
        if (_bIsFullScreen) {
            mDiagnosisActivity.showActionBar(false);
        } else {
            mDiagnosisActivity.showActionBar(true);
        }

        if (_currentDiagnosis != null) {
            _currentDiagnosis.onResume();
        }

        UsabilityLogger.pageLog("SPC8");
    }

    @Override
    public void onPause() {
        super.onPause();

        if (_currentDiagnosis != null) {
            _currentDiagnosis.onPause();
        }
    }

    /**
     * Reports whether the notification vibration intensity setting is above 0. The setting key
     * depends on whether the release is newer than M; a missing setting is logged and treated as
     * unavailable.
     */
    private boolean checkVibrationIntensity() {
        boolean bAvailable = false;
        try {
            int intensity;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                intensity = Settings.System.getInt(mDiagnosisActivity.getContentResolver(), "SEM_VIBRATION_NOTIFICATION_INTENSITY");
            } else {
                intensity = Settings.System.getInt(mDiagnosisActivity.getContentResolver(), "VIB_NOTIFICATION_MAGNITUDE");
            }
            bAvailable = intensity > 0;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        return bAvailable;
    }

    /**
     * The dialog cannot be dismissed by tapping outside or back, so the user picks Settings, which
     * opens sound settings, or Cancel, which does nothing. Either way, the module is not started.
     */
    private void showVibrationIntensityUnavailableDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mDiagnosisActivity);
        dialogBuilder.setTitle(R.string.diagnostic_vibration_intensity_unavailable_dialog_title);
        dialogBuilder.setMessage(R.string.diagnostic_vibration_intensity_unavailable_dialog_text);

        dialogBuilder.setPositiveButton(R.string.settings,
                (dialog, which) ->
                        startActivity(new Intent(android.provider.Settings.ACTION_SOUND_SETTINGS))
        );

        dialogBuilder.setNegativeButton(R.string.cancel,
                (dialogInterface, i) -> {
                });
        dialogBuilder.setCancelable(false);
        dialogBuilder.show();
    }

    /**
     * Reads the module from the tapped view's tag. Full-screen modules are refused with a toast
     * when the activity cannot go full screen, for example in multi-window. The tap is logged even
     * if performDiagnosis declines to start the module.
     */
    View.OnClickListener _onButtonClickListener = v -> {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        DiagnosisBase diagnosisBase = (DiagnosisBase) v.getTag();
        if (diagnosisBase != null && diagnosisBase.isFullScreenDetailView() && !mDiagnosisActivity.canFullScreen()) {
            String diagnosisName = diagnosisBase.getTitle();
            SMToast.showText(String.format(getString(R.string.diagnostic_not_support_multiwindow), diagnosisName));
            return;
        }

        performDiagnosis(diagnosisBase, null);

        if (diagnosisBase != null) {
            try {
                UsabilityLogger.eventLog("SPC8", "EPC146", diagnosisBase.getTitle());
            } catch (Exception e) {
                e.printStackTrace();
            }

            HashMap<String, Object> data = new HashMap<>();
            data.put("app.name", diagnosisBase.getTitle());
            AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:售后:诊断:手动检查:测试硬件", data);
        }
    };

    /**
     * Turns an Enter or numpad Enter key release into a click; returning false lets the key event
     * continue to other handlers.
     */
    View.OnKeyListener _onButtonKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (KeyEvent.ACTION_UP == event.getAction()
                    && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER)) {
                v.performClick();
            }
            return false;
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            DiagnosisType type = DiagnosisType.values()[requestCode];
            for (DiagnosisBase base : _diagnosisList) {
                if (base.getDiagnosisType() == type) {
                    changeDiagnosis(base);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

        for (int j = 0; j < _diagnosisList.size(); j++) {
            DiagnosisBase diagnosisBase = _diagnosisList.get(j);

            if (diagnosisBase instanceof CameraDiagnosis) {
                Configuration safeConfig = safeContext.getResources().getConfiguration();
                if (safeConfig.hardKeyboardHidden == 1) {
                    ((CameraDiagnosis) diagnosisBase).folderChanged(true);
                } else if (safeConfig.hardKeyboardHidden == 2 || safeConfig.hardKeyboardHidden == 0) {
                    ((CameraDiagnosis) diagnosisBase).folderChanged(false);
                }
                break;
            }
        }
    }

    /**
     * Stores the skip menu item that changeDiagnosis shows or hides and hands to each started
     * module.
     */
    void setActionBarMenu(MenuItem actionBarMenu) {
        this.actionBarMenuItem = actionBarMenu;
    }
}
