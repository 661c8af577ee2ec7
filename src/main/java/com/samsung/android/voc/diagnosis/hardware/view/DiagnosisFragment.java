/*
 * Runs a series of hardware diagnosis modules on one screen and shows one at a time in a detail
 * layout. When the view is built, one module is made per DiagnosisType, modules that are not
 * supported are dropped, and stored results are restored. The first module then comes from saved
 * state or arguments, and the host activity finishes if nothing matches. Every switch of module
 * goes through changeDiagnosis, which stops the old module, stores its result, swaps the view,
 * checks preconditions and permissions, starts the new module and sets full screen. In one-stop
 * mode goNextTest moves forward through the untested PHONE_TABLET modules and closes the screen
 * after the last one.
 */
package com.samsung.android.voc.diagnosis.hardware.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonObject;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.common.util.ButtonAccessibilityDelegate;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.permission.PermissionUtil;
import com.samsung.android.voc.diagnosis.R;
import com.samsung.android.voc.diagnosis.common.DiagnosisDeviceType;
import com.samsung.android.voc.diagnosis.common.DiagnosisOneStop;
import com.samsung.android.voc.diagnosis.common.configmode.DiagnosticsConfig;
import com.samsung.android.voc.diagnosis.faq.FAQDataManager;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDevice;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpFragment;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DiagnosisFragment extends BaseGethelpFragment {
    private static final String TAG = DiagnosisFragment.class.getSimpleName();
    private static final String KEY_CURRENT_DIAGNOSIS_TYPE_NAME = "currentDiagnosisTypeName";
    private static final String KEY_LAST_SYSTEM_UI_VISIBILITY = "lastSystemUiVisibility";
    /**
     * Filled in DiagnosisType declaration order by initializeModules, then trimmed to supported
     * modules in onCreateView. The counter, goNextTest and goRemainedTest all depend on this
     * order. onDestroyView clears it so a new view builds a fresh set.
     */
    protected final List<DiagnosisBase> _diagnosisList = new ArrayList<>();
    /**
     * Assigned only in changeDiagnosis when a non-null module is passed, so it stays null until
     * the first module is chosen.
     */
    protected DiagnosisBase _currentDiagnosis;
    protected ViewGroup _rootView;
    DiagnosisActivity mDiagnosisActivity = null;
    private TextView countNumber;
    private TextView totalNumber;
    /**
     * True while a permission request from checkPermission or checkPermissionForLocation is open.
     * While it is set, onResume neither starts nor resumes the module. The popup close listener
     * and onRequestPermissionsResult clear it.
     */
    private boolean requestingPermission = false;
    private boolean _bIsFullScreen = false;
    private Bundle diagnosisSavedInstanceState;
    private boolean _shouldStopOneStopDiagnosis = false;
    /**
     * Given to PermissionUtil for the permission dialog, and only the negative button acts. In
     * one-stop mode the current test is skipped and the next one runs; otherwise the activity
     * closes.
     */
    private final DialogInterface.OnClickListener permissionPopupCloseListener = (dialog, which) -> {
        requestingPermission = false;
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            if (DiagnosisOneStop.startOneStopDiagnosis) {
                goNextTest(_currentDiagnosis.getDiagnosisType(), null);
            } else {
                closeActivity();
            }
        }
    };
    /**
     * -1 means no decor visibility is saved. hideSystemUi saves the flags only for the camera
     * test, and recoverSystemUi restores them and resets this to -1. onSaveInstanceState keeps the
     * value so a recreated fragment can still restore the bars.
     */
    private int lastSystemUiVisibility = -1;
    private DiagnosisViewModel viewModel;
    private WearableDevice currentWearableDevice = null;
    /**
     * Registered in onCreate and handed to modules through getPermissionResultLauncher; its
     * results go to activityResultCallback.
     */
    private ActivityResultLauncher<String[]> permissionResultLauncher = null;
    /**
     * Set by a module through setPermissionLauncherCallBack before it launches a request. Called
     * only when every requested permission was granted.
     */
    private PermissionLauncherCallBack permissionLauncherCallBack = null;
    public boolean isFolded;

    /**
     * Returns at the first denied permission, so onSuccess runs only when all entries are true. An
     * empty result map also reaches onSuccess because the loop has nothing to reject.
     */
    private final ActivityResultCallback<Map<String, Boolean>> activityResultCallback = result -> {
        for (Boolean isPermitted : result.values()) {
            if (!isPermitted) return;
        }

        if (permissionLauncherCallBack != null) permissionLauncherCallBack.onSuccess();
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering before super.onCreate keeps the call ahead of the STARTED state, as the
        // Activity Result API requires of registerForActivityResult.
        permissionResultLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), activityResultCallback);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _rootView = (ViewGroup) inflater.inflate(R.layout.diagnosis_fragment_diagnosis, container, false);
        setHasOptionsMenu(true);
        // The custom action bar view holds the one-stop counter; count_number shows the position
        // and total_number shows "/total".
        setCustomActionBarView(inflater.inflate(R.layout.diagnosis_layout_diagnosis_count_number, null));
        countNumber = getCustomActionBarView().findViewById(R.id.count_number);
        totalNumber = getCustomActionBarView().findViewById(R.id.total_number);
        // The module list is still empty here. With null this stops any existing module, empties
        // the detail layout and calls setFull(false), so the screen starts out of full screen.
        changeDiagnosis(null);
        initializeModules();
        // Removes null and unsupported modules with the iterator, which is the safe way to delete
        // during iteration. Only the kept modules get onCreate, so every later index lookup sees
        // supported modules only.
        Iterator<DiagnosisBase> iterator = _diagnosisList.iterator();
        while (iterator.hasNext()) {
            DiagnosisBase module = iterator.next();
            if (module != null && module.isSupported()) {
                module.onCreate();
            } else {
                iterator.remove();
            }
        }
        updateActionBar();
        // Runs after pruning so that stored results are copied only into modules that stay in the
        // list.
        initDiagnosisResult();
        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.diagnosis_fragment_diagnostics, container, false);
        TextView descriptionText = viewGroup.findViewById(R.id.test_checks_description);
        descriptionText.setText(getText(SecUtilityWrapper.isTabletDevice() ? R.string.diagnosis_quick_checks_description_tablet : R.string.diagnosis_quick_checks_description));

        // On foldable devices, a change of fold state during either S Pen test closes the
        // activity. isFolded is updated after the comparison, so each check compares against the
        // previous state; a value of 1 counts as folded.
        if (SecUtilityWrapper.isFoldDevice()) {
            foldState().observe(getViewLifecycleOwner(), fold -> {
                boolean fold_ = false;
                if (fold == 1) {
                    fold_ = true;
                }
                if (_currentDiagnosis != null && (_currentDiagnosis.getDiagnosisType().name().equalsIgnoreCase(DiagnosisType.SPEN.name()) || _currentDiagnosis.getDiagnosisType().name().equalsIgnoreCase(DiagnosisType.S_PEN_HOVER.name()))) {
                    if (fold_ != this.isFolded) {
                        closeActivity();
                    }
                }
                isFolded = fold_;
            });
        }
        return _rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so modules that call getViewModel share one instance for the
        // fragment's life.
        viewModel = new ViewModelProvider(this).get(DiagnosisViewModel.class);
        // Runs after onCreateView has built the module list, because choosing the first module
        // searches _diagnosisList.
        handleArguments(savedInstanceState);
        setKeepScreenOn(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindTo(Lifecycle.State.CREATED, FAQDataManager.loadFAQ());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the current module's type name, found from its class's simple name, along with the
        // saved decor visibility, then lets the module add its own state. handleArguments reads
        // both keys back. Nothing is saved when no module is current.
        if (_currentDiagnosis != null) {
            Log.d(TAG, "[onSaveInstanceState] currentDiagnosis = " + _currentDiagnosis.getClass().getSimpleName());
            outState.putInt(KEY_LAST_SYSTEM_UI_VISIBILITY, lastSystemUiVisibility);
            outState.putString(KEY_CURRENT_DIAGNOSIS_TYPE_NAME, DiagnosisType.getTypeNameByView(_currentDiagnosis.getClass().getSimpleName()));
            _currentDiagnosis.onSaveInstanceState(outState);
        } else {
            Log.d(TAG, "[onSaveInstanceState] currentDiagnosis = null");
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the host only when it is a DiagnosisActivity. Modules are built with this
        // reference as their Context, and setFull and the toasts also use it.
        if (activity instanceof DiagnosisActivity) {
            mDiagnosisActivity = (DiagnosisActivity)activity;
        }
    }

    @Override
    public void onDestroyView() {
        // Repeats the stop-and-store step of changeDiagnosis so the last module's result reaches
        // DiagnosisDataManager before the modules are destroyed.
        if (_currentDiagnosis != null) {
            _currentDiagnosis.onStop();
            if (_currentDiagnosis.getDiagnosisType() != null) {
                DiagnosisDataManager.getInstance().updateResult(_currentDiagnosis.getDiagnosisType(), _currentDiagnosis.getResult());
            }
        }
        for (DiagnosisBase module : _diagnosisList) {
            module.onDestroy();
        }
        _diagnosisList.clear();
        setKeepScreenOn(false);
        super.onDestroyView();
    }

    protected void initializeModules() {
        // DiagnosisDataManager is set up at most once, here, before modules are built, since
        // modules and initDiagnosisResult read from it.
        if (DiagnosisDataManager.getInstance().needToInitialize()) {
            DiagnosisDataManager.getInstance().initialize(getActivity());
        }

        // Builds each module by reflection through a constructor that takes one Context. Its
        // config is the DiagnosticsConfig constant with the same name as the type. If the
        // constructor is missing or valueOf finds no such name, the exception is logged and that
        // type is skipped while the rest still load.
        for (DiagnosisType type : DiagnosisType.values()) {
            Class<?> clazz = type.viewClass;
            try {
                DiagnosisBase base = (DiagnosisBase) clazz.getConstructor(Context.class).newInstance(mDiagnosisActivity);
                DiagnosticsConfig diagnosticsConfig = DiagnosticsConfig.valueOf(type.name());
                base.setDiagnosticsConfig(diagnosticsConfig);
                base.setFragment(this);
                _diagnosisList.add(base);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Chooses the first module in this order: the type saved in state, then the "diagnosisType"
     * argument, then the "diagnosisRemainedTest" mode. If none of these leads to a module, the
     * host activity finishes.
     */
    private void handleArguments(Bundle savedInstanceState) {
        diagnosisSavedInstanceState = savedInstanceState;
        // Reset before reading so a fresh start never inherits a stale saved visibility.
        lastSystemUiVisibility = -1;
        if (savedInstanceState != null) {
            lastSystemUiVisibility = savedInstanceState.getInt(KEY_LAST_SYSTEM_UI_VISIBILITY, -1);
        }

        String diagnosisType = null;

        if (savedInstanceState != null) {
            diagnosisType = savedInstanceState.getString(KEY_CURRENT_DIAGNOSIS_TYPE_NAME, null);
        }

        Log.d(TAG, "[handleArguments] savedInstanceState currentDiagnosisTypeName = " + diagnosisType);

        // Arguments are used only when saved state has no type name, so a recreated fragment
        // resumes the module it last showed.
        if (TextUtils.isEmpty(diagnosisType)) {
            if (getArguments() != null) {
                diagnosisType = (String) getArguments().get("diagnosisType");
            }
            Log.d(TAG, "[handleArguments] getArguments diagnosisType = " + diagnosisType);

        }

        // Starts from the "diagnosisFoldedStatus" argument (false if it is absent) and closes the
        // activity if the SPEN test is current and the fold state changes; the comparison uses the
        // previous value.
        if (SecUtilityWrapper.isFoldDevice()) {
            this.isFolded = false;
            if (getArguments() != null) this.isFolded = getArguments().getBoolean("diagnosisFoldedStatus");
            getFoldingStatusCheck().getFoldState().observe(getViewLifecycleOwner(), folded -> {
                if (_currentDiagnosis != null && _currentDiagnosis.getDiagnosisType().name().equalsIgnoreCase(DiagnosisType.SPEN.name())) {
                    if (folded != this.isFolded) {
                        SCareLog.i(TAG, "Folded Device so close  S Pen diagnosis = " + this.isFolded + (" " + folded));
                        closeActivity();
                    }
                }
                this.isFolded = folded;
            });
        }

        // Maps each module's class simple name to a type name and compares it exactly, case
        // included, with the requested name. The first match is started.
        if (!TextUtils.isEmpty(diagnosisType)) {
            for (int idx = 0; idx < _diagnosisList.size(); idx++) {
                DiagnosisBase base = _diagnosisList.get(idx);
                if (base != null && TextUtils.equals(DiagnosisType.getTypeNameByView(base.getClass().getSimpleName()), diagnosisType)) {
                    if (getArguments() != null) {
                        // The wearable device is taken from the arguments only on this path and
                        // only when it is non-null; getCurrentWearableDevice returns it to
                        // modules.
                        WearableDevice wearableDevice = getArguments().getParcelable("WearableDevice");
                        if (wearableDevice != null) {
                            this.currentWearableDevice = wearableDevice;
                        }
                    }
                    performDiagnosis(base, savedInstanceState);
                    return;
                }
            }
        }

        if (getArguments() != null) {
            String diagnosisRemainedTest = getArguments().getString("diagnosisRemainedTest");
            if (!TextUtils.isEmpty(diagnosisRemainedTest)) {
                // "allAuto" starts the first PHONE_TABLET module and "remainedAuto" starts the
                // first untested one; both names are matched ignoring case. If no module
                // qualifies, performDiagnosis gets null and nothing starts, yet the method still
                // returns without finishing.
                if ("allAuto".equalsIgnoreCase(diagnosisRemainedTest)) {
                    performDiagnosis(getFirstPhoneTabletDiagnosis(), savedInstanceState);
                    return;
                } else if ("remainedAuto".equalsIgnoreCase(diagnosisRemainedTest)) {
                    goRemainedTest(savedInstanceState);
                    return;
                }
            }
        }
        getActivity().finish();
    }

    /**
     * Copies stored results into the modules. A stored 0 is skipped, so the module keeps whatever
     * result it already has.
     */
    private void initDiagnosisResult() {
        EnumMap<DiagnosisType, Integer> resultMap = DiagnosisDataManager.getInstance().getResultMap();
        for (DiagnosisBase diagnosisBase : _diagnosisList) {
            if (diagnosisBase.getDiagnosisType() != null && resultMap.get(diagnosisBase.getDiagnosisType()) != null) {
                int result = resultMap.get(diagnosisBase.getDiagnosisType());
                if (result != 0) {
                    diagnosisBase.setResult(result);
                }
            }
        }
    }

    /**
     * Public entry for moving to a module. It applies checkValidDiagnosis first, while
     * onRetryPressed calls changeDiagnosis directly and skips these checks.
     */
    public void performDiagnosis(DiagnosisBase base, Bundle savedInstanceState) {
        if (!checkValidDiagnosis(base)) {
            return;
        }

        changeDiagnosis(base, savedInstanceState);
    }

    /**
     * Rejects null, and rejects picking the current module again while its test is unfinished so a
     * running test is not restarted. A full-screen module is also refused while a mobile keyboard
     * is attached, with a toast that names the test, using the tablet text on tablets.
     */
    private boolean checkValidDiagnosis(DiagnosisBase base) {
        if (base == null) {
            return false;
        }

        if (base.equals(_currentDiagnosis) && !base.isTestFinished()) {
            return false;
        }

        if (base.isFullScreenDetailView() && SecUtilityWrapper.hasMobileKeyboard(CommonData.getInstance().getAppContext())) {
            String diagnosisTitle = base.getTitle();
            String detachMsg_phone = String.format(getString(R.string.detach_keyboard_phone), diagnosisTitle);
            String detachMsg_tablet = String.format(getString(R.string.detach_keyboard_tablet), diagnosisTitle);

            String detachMsg = SecUtilityWrapper.isTabletDevice() ? detachMsg_tablet : detachMsg_phone;
            Toast.makeText(mDiagnosisActivity, detachMsg, Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Maps each prerequisite to the manifest permission or permissions to check. The body sensor
     * check runs only when a heart rate sensor exists, and that case falls through to true, as
     * does any type not listed here, meaning nothing blocks the start.
     */
    private boolean checkPreCondition(DiagnosisBase.DiagnosisPrePermission permissionType, DiagnosisBase base, DialogInterface.OnClickListener permissionPopupCloseListener) {
        switch (permissionType) {
            case CAMERA_PERMISSION:
                return checkPermission(base, permissionPopupCloseListener, Manifest.permission.CAMERA);
            case MIC_PERMISSION:
                return checkPermission(base, permissionPopupCloseListener, Manifest.permission.RECORD_AUDIO);
            case MODIFY_PHONE_PERMISSION:
                return checkPermission(base, permissionPopupCloseListener, Manifest.permission.MODIFY_PHONE_STATE);
            case LOCATION_PERMISSION:
                return checkPermissionForLocation(base, permissionPopupCloseListener, getLocationPermissionString(base));
            case GPS_PERMISSION:
                return checkPermissionForLocation(base, permissionPopupCloseListener, Manifest.permission.ACCESS_FINE_LOCATION);
            case BODY_SENSOR_PERMISSION:
                if (DiagnosisUtils.hasHeartRateSensor(getContext())){
                    return checkPermission(base, permissionPopupCloseListener, Manifest.permission.BODY_SENSORS);
                }
                break;
            case BLUETOOTH_PERMISSION:
                return checkPermission(base, permissionPopupCloseListener, Manifest.permission.BLUETOOTH);
            case BLUETOOTH_CONNECT_PERMISSION:
                return checkPermission(base, permissionPopupCloseListener, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);

        }
        return true;
    }

    /**
     * The request code is the type's ordinal, which onRequestPermissionsResult turns back into a
     * type with DiagnosisType.values(). A refusal sets requestingPermission and the module's
     * need-check flag, which tells onResume to check again and call onStart instead of onResume.
     */
    private boolean checkPermission(DiagnosisBase base, DialogInterface.OnClickListener listener, String... permissions) {
        DiagnosisType type = base.getDiagnosisType();
        String msg = getString(R.string.permission_dialog_msg, getString(type.titleRes));
        boolean rep = PermissionUtil.isPermissionAllowedForDiagnosis(getActivity(), this, msg, type.ordinal(), listener, permissions);
        requestingPermission = !rep;
        base.setNeedCheckPermission(requestingPermission);
        return rep;
    }

    /**
     * Same flow as checkPermission, except a module without a type returns false and no request is
     * made, and the dialog message comes from permissionDialogMsg.
     */
    private boolean checkPermissionForLocation(DiagnosisBase base, DialogInterface.OnClickListener listener, String... permissions) {
        DiagnosisType type = base.getDiagnosisType();
        if (type == null) {
            return false;
        }
        String msg = permissionDialogMsg(getString(type.titleRes));
        boolean rep = PermissionUtil.isPermissionAllowedForDiagnosis(getActivity(), this, msg, type.ordinal(), listener, permissions);
        requestingPermission = !rep;
        base.setNeedCheckPermission(requestingPermission);
        return rep;
    }

    /**
     * Up to API level S the generic permission message is used; later versions use the
     * location-specific one.
     */
    private String permissionDialogMsg(String msg) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S) {
            return getString(R.string.permission_dialog_msg, msg);
        } else {
            return getString(R.string.permission_location_dialog_msg, msg);
        }
    }

    /**
     * Up to API level P every location test asks for coarse location. Later, WI_FI and BLUETOOTH
     * ask for fine location and all other types for coarse.
     */
    private String getLocationPermissionString(DiagnosisBase base) {
        DiagnosisType type = base.getDiagnosisType();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            return Manifest.permission.ACCESS_COARSE_LOCATION;
        }

        switch (type) {
            case WI_FI:
            case BLUETOOTH:
                return Manifest.permission.ACCESS_FINE_LOCATION;
            default:
                return Manifest.permission.ACCESS_COARSE_LOCATION;

        }
    }

    @Override
    public void updateActionBar() {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (null == actionBar) {
            return;
        }

        // Shows only the custom view, so the counter layout replaces the default title and home
        // button.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        RelativeLayout navigateUpLayout = getCustomActionBarView().findViewById(R.id.navigate_up);
        navigateUpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as onBackPressed. The module can veto leaving by returning false from
                // its own onBackPressed, and the back log is sent only outside one-stop mode.
                if (_currentDiagnosis != null && !_currentDiagnosis.onBackPressed()) {
                    return;
                }
                if (!DiagnosisOneStop.startOneStopDiagnosis) {
                    sendLogForBack();
                }
                closeActivity();
            }
        });
        navigateUpLayout.setAccessibilityDelegate(new ButtonAccessibilityDelegate());
        super.updateActionBar();
    }

    protected void changeDiagnosis(DiagnosisBase diagnosisBase) {
        changeDiagnosis(diagnosisBase, null);
    }

    protected void changeDiagnosis(DiagnosisBase diagnosisBase, Bundle savedInstanceState) {
        // The old module is stopped and its result stored before the view is swapped, so the
        // stored result belongs to the module being left.
        if (_currentDiagnosis != null) {
            _currentDiagnosis.onStop();
            if (_currentDiagnosis.getDiagnosisType() != null) {
                DiagnosisDataManager.getInstance().updateResult(_currentDiagnosis.getDiagnosisType(), _currentDiagnosis.getResult());
            }
        }

        // Set the passed view groups as detail views
        updateDetailView(diagnosisBase);

        // Update fields
        if (diagnosisBase != null) {
            _currentDiagnosis = diagnosisBase;

            // The counter is visible only in one-stop mode, and its numbers are refreshed before
            // the module starts.
            if (DiagnosisOneStop.startOneStopDiagnosis) {
                setActionBarNumberCount();
                countNumber.setVisibility(View.VISIBLE);
                totalNumber.setVisibility(View.VISIBLE);
            } else {
                countNumber.setVisibility(View.GONE);
                totalNumber.setVisibility(View.GONE);
            }
            diagnosisBase.initializeData();

            // Check whether diagnosis is supported
            DiagnosisType diagnosisType = diagnosisBase.getDiagnosisType();
            // When the device fails the precondition for this type, one-stop mode moves on to the
            // next test after 1000 ms and single-test mode closes the screen. The early return
            // also skips the full-screen setup below.
            if (diagnosisType != null && !DiagnosisUtils.preConditionCheck(getContext(), diagnosisType)) {
                if (DiagnosisOneStop.startOneStopDiagnosis) {
                    getHandler().postDelayed(() -> goNextTest(diagnosisType, savedInstanceState), 1000);
                } else {
                    closeActivity();
                }
                return;
            }

            // If a permission is still missing, onStart waits for onRequestPermissionsResult or
            // onResume. Auto tests start after 1000 ms, or at once (0 ms) when already tested.
            if (checkDiagnosisPrePermission(diagnosisBase)) {
                if (diagnosisBase.getDiagnosisType().auto) {
                    getHandler().postDelayed(() -> diagnosisBase.onStart(savedInstanceState), diagnosisBase.isTested() ? 0 : 1000);
                } else {
                    diagnosisBase.onStart(savedInstanceState);
                }
            }
        }

        // Set full screen status
        if (diagnosisBase != null && diagnosisBase.isFullScreenDetailView()) {
            setFull(true);
            diagnosisBase.setListener(new DiagnosisBase.IDiagnosisListener() {
                @Override
                public void onFinished(boolean bIsDiagnosisSucceeded) {
                    setFull(false);
                }

                @Override
                public void showAsFullScreen(boolean bIsFullScreen) {
                    setFull(bIsFullScreen);
                }
            });
        } else {
            setFull(false);
        }
    }

    /**
     * Builds {"individual":"0"} in one-stop mode and {"individual":"1"} for a single test.
     */
    public String getJsonOneStop() {
        JsonObject sendObject = new JsonObject();
        if (DiagnosisOneStop.startOneStopDiagnosis) {
            sendObject.addProperty("individual", "0");
        } else {
            sendObject.addProperty("individual", "1");
        }

        return sendObject.toString();
    }

    /**
     * On leaving full screen, system UI comes back only in portrait or on tablets, so a landscape
     * phone keeps the bars hidden. The action bar always returns, and the root is laid out again.
     */
    public void setFull(boolean bIsFullScreen) {
        _bIsFullScreen = bIsFullScreen;
        if (bIsFullScreen) {
            hideSystemUi();
            mDiagnosisActivity.showActionBar(false);
        } else {
            if (mDiagnosisActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT || SecUtilityWrapper.isTabletDevice()) {
                recoverSystemUi();
            }

            mDiagnosisActivity.showActionBar(true);

            _rootView.requestLayout();
        }
    }

    private void hideSystemUi() {
        // For the camera test the current decor flags are saved once, and the -1 guard keeps a
        // second call from overwriting them; the window then goes fullscreen with translucent
        // bars. Every other case only hides the status bar.
        if (_currentDiagnosis != null && DiagnosisType.CAMERA.equals(_currentDiagnosis.getDiagnosisType()) && lastSystemUiVisibility == -1) {
            Window window = mDiagnosisActivity.getWindow();
            View decorView = window.getDecorView();
            lastSystemUiVisibility = decorView.getSystemUiVisibility();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        } else {
            Utility.setStatusBarVisibility(mDiagnosisActivity.getWindow(), false);
        }
    }

    private void recoverSystemUi() {
        // Restores the flags saved by hideSystemUi, clears the window flags it added and resets
        // the saved value to -1 so the next hide saves again. With nothing saved, it only shows
        // the status bar.
        if (lastSystemUiVisibility != -1) {
            Window window = mDiagnosisActivity.getWindow();
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(lastSystemUiVisibility);
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            lastSystemUiVisibility = -1;
        } else {
            Utility.setStatusBarVisibility(mDiagnosisActivity.getWindow(), true);
        }
    }

    /**
     * firstWatchIndex stops at the first PHONE_TABLET module and totalWatchDiagnosis counts
     * PHONE_TABLET modules. For types [watch, phone, phone, phone] with the third current: first
     * 1, current 2, shown count 2-1+1=2 and total "/3". _currentDiagnosis must already be set.
     */
    public void setActionBarNumberCount() {
        int firstWatchIndex = 0;
        int currentIndex = 0;
        int totalWatchDiagnosis = 0;
        while (firstWatchIndex < _diagnosisList.size()) {
            if (_diagnosisList.get(firstWatchIndex).getDiagnosisType().diagnosisDeviceType == DiagnosisDeviceType.PHONE_TABLET) {
                break;
            }
            firstWatchIndex++;
        }
        while (currentIndex < _diagnosisList.size()) {
            if (_diagnosisList.get(currentIndex).getDiagnosisType().name().equalsIgnoreCase(_currentDiagnosis.getDiagnosisType().name())) {
                break;
            }
            currentIndex++;
        }

        for (int i = 0; i < _diagnosisList.size(); i++) {
            if (_diagnosisList.get(i).getDiagnosisType().diagnosisDeviceType == DiagnosisDeviceType.PHONE_TABLET) {
                totalWatchDiagnosis += 1;
            }

        }
        countNumber.setText(Utility.supportArabicNumber(String.valueOf(currentIndex - firstWatchIndex + 1)));
        totalNumber.setText(Utility.supportArabicNumber("/" + totalWatchDiagnosis));

    }

    /**
     * Finds the given type's module, then starts the first later module that is untested and
     * PHONE_TABLET. If the scan passes the end, or the type is last, auto diagnosis finishes. For
     * [A, B untested, C tested], goNextTest(A) starts B, and goNextTest(B) reaches the end and
     * finishes. An unknown type does nothing.
     */
    public void goNextTest(DiagnosisType diagnosisType, Bundle savedInstanceState) {
        int i = 0;
        while (i < _diagnosisList.size()) {
            if (_diagnosisList.get(i).getDiagnosisType().name().equalsIgnoreCase(diagnosisType.name())) {
                int idx = i + 1;
                if (idx < _diagnosisList.size()) {
                    while (idx < _diagnosisList.size()) {
                        if (!_diagnosisList.get(idx).isTested() && _diagnosisList.get(idx).getDiagnosisType().diagnosisDeviceType == DiagnosisDeviceType.PHONE_TABLET) {
                            performDiagnosis(_diagnosisList.get(idx), savedInstanceState);
                            break;
                        }

                        idx++;
                        if (idx >= _diagnosisList.size()) {
                            finishAutoDiagnosis();
                        }
                    }
                } else {
                    finishAutoDiagnosis();
                }
            }

            i += 1;
        }
    }

    /**
     * Logs the current type's name, or null when no module is current, then closes the screen.
     */
    private void finishAutoDiagnosis() {
        String log = null;
        if (_currentDiagnosis != null) {
            log = _currentDiagnosis.getDiagnosisType().name();
        }
        UsabilityLogger.eventLog("SDG2", "EDG45", log);
        closeActivity();
    }

    /**
     * Returns null when there is no PHONE_TABLET module; performDiagnosis then rejects it.
     */
    private DiagnosisBase getFirstPhoneTabletDiagnosis() {
        DiagnosisBase diagnosisBase = null;
        for (int i = 0; i < _diagnosisList.size(); i++) {
            DiagnosisBase base = _diagnosisList.get(i);
            if (base.getDiagnosisType().diagnosisDeviceType == DiagnosisDeviceType.PHONE_TABLET) {
                diagnosisBase = base;
                break;
            }
        }
        return diagnosisBase;
    }

    /**
     * Starts the first untested PHONE_TABLET module with null state; if none is left, nothing
     * happens.
     */
    public void goRemainedTest(Bundle savedInstanceState) {
        for (int i = 0; i < _diagnosisList.size(); i++) {
            if (!_diagnosisList.get(i).isTested() && _diagnosisList.get(i).getDiagnosisType().diagnosisDeviceType == DiagnosisDeviceType.PHONE_TABLET) {
                performDiagnosis(_diagnosisList.get(i), null);
                break;
            }
        }
    }

    public void closeActivity() {
        // Clearing the global one-stop flag first means later callbacks such as permission results
        // close the screen instead of moving on. A module still in full screen is cancelled before
        // the activity finishes.
        DiagnosisOneStop.startOneStopDiagnosis = false;
        if (_bIsFullScreen && _currentDiagnosis != null) {
            _currentDiagnosis.onCancelled();
        }
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void onBackPressed() {
        // The current module can keep the user on screen by returning false from its own
        // onBackPressed, for example to leave an inner step first.
        if (_currentDiagnosis != null && !_currentDiagnosis.onBackPressed()) {
            return;
        }
        if (!DiagnosisOneStop.startOneStopDiagnosis) {
            sendLogForBack();
        }
        closeActivity();
    }

    private void sendLogForBack() {
        if (_currentDiagnosis != null) {
            String SCREEN_ID_L3_AFTER_TESTED, SCREEN_ID_L3_BEFORE_TEST;
            String EVENT_ID_TAP_LOCK_KEY_INSIDE;
            // Screen and event IDs depend on the current module's device type (watch, buds, or
            // everything else). The screen ID is then chosen by whether the test has already run.
            if (_currentDiagnosis.getDiagnosisType().diagnosisDeviceType == DiagnosisDeviceType.WATCH) {
                SCREEN_ID_L3_AFTER_TESTED = "SWD3";
                SCREEN_ID_L3_BEFORE_TEST = "SWD2";
                EVENT_ID_TAP_LOCK_KEY_INSIDE = "EWD1";
            } else if (_currentDiagnosis.getDiagnosisType().diagnosisDeviceType == DiagnosisDeviceType.BUDS) {
                SCREEN_ID_L3_AFTER_TESTED = "SBD3";
                SCREEN_ID_L3_BEFORE_TEST = "SBD2";
                EVENT_ID_TAP_LOCK_KEY_INSIDE = "EBD1";
            } else {
                SCREEN_ID_L3_AFTER_TESTED = "SDG3";
                SCREEN_ID_L3_BEFORE_TEST = "SDG2";
                EVENT_ID_TAP_LOCK_KEY_INSIDE = "EDG44";
            }
            if (_currentDiagnosis.isTested()) {
                UsabilityLogger.eventLog(SCREEN_ID_L3_AFTER_TESTED, EVENT_ID_TAP_LOCK_KEY_INSIDE, _currentDiagnosis.getDiagnosisType().name());
            } else {
                UsabilityLogger.eventLog(SCREEN_ID_L3_BEFORE_TEST, EVENT_ID_TAP_LOCK_KEY_INSIDE, _currentDiagnosis.getDiagnosisType().name());
            }
        }
    }

    public void onRetryPressed() {
        // Goes straight to changeDiagnosis, so the module is stopped, its result stored, its view
        // rebuilt and it starts again even while unfinished. Keep-screen-on is set again
        // afterwards.
        if (_currentDiagnosis != null) {
            changeDiagnosis(_currentDiagnosis);
            setKeepScreenOn(true);
        }
    }

    void setKeepScreenOn(boolean keepScreenOn) {
        // Does nothing when the fragment has no view, for example before onCreateView or after the
        // view is gone.
        View view = getView();
        if (view != null) {
            view.setKeepScreenOn(keepScreenOn);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared here and set in onPause, so shouldStopOneStopDiagnosis tells modules whether the
        // fragment is currently paused.
        _shouldStopOneStopDiagnosis = false;
        if (_bIsFullScreen) {
            mDiagnosisActivity.showActionBar(false);
        } else {
            mDiagnosisActivity.showActionBar(true);
        }

        if (_currentDiagnosis != null) {
            // Skipped while a permission request is open. A module that was blocked on a
            // permission is checked again and started with the saved state kept by
            // handleArguments; otherwise it is just resumed.
            if (!requestingPermission) {
                if (_currentDiagnosis.getNeedCheckPermission()) {
                    if (checkDiagnosisPrePermission(_currentDiagnosis)) {
                        _currentDiagnosis.onStart(diagnosisSavedInstanceState);
                    }
                } else {
                    _currentDiagnosis.onResume();
                }
            }
            // Page IDs follow the same device-type choice as sendLogForBack, picked by whether the
            // test has run.
            String SCREEN_ID_L3_AFTER_TESTED, SCREEN_ID_L3_BEFORE_TEST;
            if (_currentDiagnosis.getDiagnosisType().diagnosisDeviceType == DiagnosisDeviceType.WATCH) {
                SCREEN_ID_L3_AFTER_TESTED = "SWD3";
                SCREEN_ID_L3_BEFORE_TEST = "SWD2";
            } else if (_currentDiagnosis.getDiagnosisType().diagnosisDeviceType == DiagnosisDeviceType.BUDS) {
                SCREEN_ID_L3_AFTER_TESTED = "SBD3";
                SCREEN_ID_L3_BEFORE_TEST = "SBD2";
            } else {
                SCREEN_ID_L3_AFTER_TESTED = "SDG3";
                SCREEN_ID_L3_BEFORE_TEST = "SDG2";
            }
            if (_currentDiagnosis.isTested()) {
                UsabilityLogger.pageLog(SCREEN_ID_L3_AFTER_TESTED);
            } else {
                UsabilityLogger.pageLog(SCREEN_ID_L3_BEFORE_TEST);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        _shouldStopOneStopDiagnosis = true;
        if (_currentDiagnosis != null) {
            // A module still waiting for a permission was never started, so it is not paused.
            if (!_currentDiagnosis.getNeedCheckPermission()) {
                _currentDiagnosis.onPause();
            }
        }
    }

    /**
     * Stops at the first prerequisite that is not met, so only one request is open at a time.
     * After a grant, onRequestPermissionsResult runs this again to reach the next one. A null list
     * means none are needed.
     */
    private boolean checkDiagnosisPrePermission(DiagnosisBase diagnosisBase) {
        ArrayList<DiagnosisBase.DiagnosisPrePermission> diagnosisPrePermissions = diagnosisBase.getPrePermissionList();
        if (diagnosisPrePermissions != null) {
            for (int i = 0; i < diagnosisPrePermissions.size(); i++) {
                if (!checkPreCondition(diagnosisPrePermissions.get(i), diagnosisBase, permissionPopupCloseListener)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * The request code must be a type ordinal as set in checkPermission. Only grantResults[0]
     * decides. A grant checks the remaining prerequisites and then starts the module with null
     * state; a denial moves to the next test in one-stop mode or closes. Empty results change
     * nothing but the flags.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        _shouldStopOneStopDiagnosis = false;
        if (grantResults.length > 0) {
            DiagnosisType diagnosisType = DiagnosisType.values()[requestCode];
            DiagnosisBase diagnosisBase = null;

            Iterator<DiagnosisBase> iterator = _diagnosisList.iterator();
            while (iterator.hasNext()) {
                DiagnosisBase module = iterator.next();
                if (module.getDiagnosisType() == diagnosisType) {
                    diagnosisBase = module;
                    break;
                }
            }

            if (diagnosisBase != null) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    UsabilityLogger.eventLog("SDG2", "EDG32", permissions[0]);
                    if (checkDiagnosisPrePermission(diagnosisBase)) {
                        diagnosisBase.onStart(null);
                    }
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    UsabilityLogger.eventLog("SDG2", "EDG33", permissions[0]);
                    if (DiagnosisOneStop.startOneStopDiagnosis) {
                        goNextTest(diagnosisBase.getDiagnosisType(), null);
                    } else {
                        closeActivity();
                    }
                }
            }
        }

        requestingPermission = false;
    }

    public void updateDetailView(DiagnosisBase base) {
        // Old children are removed first so only one module's view is ever shown. With null, the
        // layout stays empty.
        ViewGroup detailLayout = _rootView.findViewById(R.id.detailLayout);
        if (detailLayout.getChildCount() > 0) {
            detailLayout.removeAllViews();
        }
        if (null != base) {
            // The module builds its own detail view against this layout, and the view fills the
            // whole area.
            detailLayout.addView(base.onCreateDetailView(detailLayout), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            detailLayout.invalidate();
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if (_currentDiagnosis != null) {
            // Also passes whether the fragment is RESUMED, so the module can tell a focus change
            // while visible from one during a pause.
            _currentDiagnosis.onWindowFocusChanged(hasFocus, getLifecycle().getCurrentState() == Lifecycle.State.RESUMED);
        }
    }

    /**
     * Set only when a named type was started from arguments that include a WearableDevice;
     * otherwise null.
     */
    public WearableDevice getCurrentWearableDevice() {
        return currentWearableDevice;
    }

    public DiagnosisViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Shows the watch message for WATCH modules and the buds message for any other type; a module
     * must be current.
     */
    public void showConnectError() {
        ToastUtil.show(mDiagnosisActivity, getString(_currentDiagnosis.getDiagnosisType().diagnosisDeviceType == DiagnosisDeviceType.WATCH ? R.string.diagnosis_watch_connection_error : R.string.diagnosis_buds_connection_error), Toast.LENGTH_LONG);
    }

    /**
     * True between onPause and the next onResume or permission result; modules read it to decide
     * whether to stop a one-stop run.
     */
    public boolean shouldStopOneStopDiagnosis() {
        return _shouldStopOneStopDiagnosis;
    }

    public void setPermissionLauncherCallBack(PermissionLauncherCallBack permissionLauncherCallBack) {
        this.permissionLauncherCallBack = permissionLauncherCallBack;
    }

    public ActivityResultLauncher<String[]> getPermissionResultLauncher() {
        return permissionResultLauncher;
    }

    /**
     * Implemented by modules that launch getPermissionResultLauncher; onSuccess runs only when
     * every requested permission was granted.
     */
    public interface PermissionLauncherCallBack {
        void onSuccess();
    }

    /**
     * The engine's listener method, declared with the erased list type so that it stands for both
     * the listener's form and the base's (which Kotlin declares with wildcards); this screen sends
     * no engine request.
     */
    @Override
    @SuppressWarnings("rawtypes")
    public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int statusCode, List parameterMapList) {
    }
}
