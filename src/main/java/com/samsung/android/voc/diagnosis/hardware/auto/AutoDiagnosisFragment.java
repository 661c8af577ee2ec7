/*
 * Runs each supported automatic hardware check in turn and shows one row per check, whose progress
 * bar becomes a result view when the check reports completion. initializeModules builds modules by
 * reflection from DiagnosisType entries marked for auto support and adds one row per module, or
 * one per supported sensor. runTest, first posted from onViewCreated, takes the head of the module
 * list after one second and starts it. onUpdated records each result, and on a non-zero result it
 * tears that module down and schedules the next. Once the list is empty, the collected results go
 * to an action link and the activity finishes.
 */
package com.samsung.android.voc.diagnosis.hardware.auto;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.base.BaseFragment;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.module.DiagnosisModuleBase;
import com.samsung.android.voc.diagnosis.hardware.module.SensorModule;
import com.samsung.android.voc.diagnosis.hardware.view.IDiagnosisView;
import com.samsung.android.voc.link.ActionLink;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AutoDiagnosisFragment extends BaseFragment implements IDiagnosisView {

    private static final String TAG =
            AutoDiagnosisFragment.class.getSimpleName();
    private ViewGroup mRootView;
    private ViewGroup mDiagnosisListLayout;
    /**
     * Modules still waiting to run, in DiagnosisType.values() order; runTest removes them from the
     * front, so each module runs once.
     */
    private final List<DiagnosisModuleBase> mDiagnosisModuleList = new ArrayList<>();
    /**
     * Set by runTest; onStop and onDestroy forward stop and teardown to it.
     */
    private DiagnosisModuleBase mCurrentDiagnosisModule;
    /**
     * Keyed by diagnosis type. SENSORS holds a nested map from sensor name to its latest result;
     * other types hold the module's last result data.
     */
    private HashMap<DiagnosisType, HashMap<String, Object>> mResultMap = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = (ViewGroup) inflater.inflate(2130968825, container, false);
        mDiagnosisListLayout = (ViewGroup) mRootView.findViewById(R.id.diagnosis_list_layout);
        _title = getString(2131362336);
        updateActionBar();

        // Modules and rows are built before the view is returned, so the runTest posted from
        // onViewCreated finds the list already filled.
        initializeModules();

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        runTest();
    }

    private void initializeModules() {
        for (DiagnosisType diagnosisType : DiagnosisType.values()) {
            if (diagnosisType.isAutoSupported) {
                Class<? extends DiagnosisModuleBase> moduleClass = diagnosisType.moduleClass;
                try {
                    // Each module class needs a public (Context, IDiagnosisView) constructor;
                    // otherwise getConstructor throws, and the catch below logs the error and
                    // skips that type.
                    Constructor<? extends DiagnosisModuleBase> moduleConstructor = moduleClass.getConstructor(Context.class, IDiagnosisView.class);
                    // This fragment is passed as the view, so it receives the module's onUpdated
                    // results.
                    DiagnosisModuleBase moduleInstance = moduleConstructor.newInstance(getActivity().getApplicationContext(), this);
                    // Unsupported modules get no row and are never run.
                    if (moduleInstance != null && moduleInstance.isSupported()) {
                        mDiagnosisModuleList.add(moduleInstance);

                        // A sensor module gets one row per supported sensor, tagged with the
                        // sensor enum name, because its results are matched by sensorType; a null
                        // or empty list still queues the module but adds no rows.
                        if (moduleInstance instanceof SensorModule) {
                            List<SensorModule.SensorType> sensorTypeList = ((SensorModule) moduleInstance).getSupportedSensorTypeList();
                            if (sensorTypeList != null && !sensorTypeList.isEmpty()) {
                                for (SensorModule.SensorType sensorType : sensorTypeList) {
                                    addDiagnosisItem(sensorType.name(), sensorType.getTitleRes(), mDiagnosisListLayout);
                                }
                            }
                        } else {
                            // Other rows are tagged with the module's simple class name, which is
                            // the name onUpdated passes to updateView.
                            addDiagnosisItem(moduleInstance.getClass().getSimpleName(), diagnosisType.titleRes, mDiagnosisListLayout);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        }
    }

    private void addDiagnosisItem(@NonNull String tag, @StringRes int titleRes, @NonNull ViewGroup rootView) {
        // Rows are not added once the activity is gone or finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ViewGroup buttonLayout = (ViewGroup) getActivity().getLayoutInflater().inflate(2130968885, rootView, false);
            ((TextView) buttonLayout.findViewById(R.id.title_view)).setText(titleRes);
            // The tag is the only key updateView uses to find this row.
            buttonLayout.setTag(tag);

            mDiagnosisListLayout.addView(buttonLayout);
        }
    }

    public void onBackPressed() {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void start() {

    }

    @Override
    public void createView() {

    }

    /**
     * Scans every row and switches the one with a matching tag from the progress bar to the result
     * view. Sensor rows match the name of the sensorType entry and flip on any update; other rows
     * flip only once diagnosisResult is non-zero.
     */
    private void updateView(@NonNull String moduleName, @NonNull Map<String, Object> resultData) {
        for (int index = 0; index < mDiagnosisListLayout.getChildCount(); index++) {
            ViewGroup child = (ViewGroup) mDiagnosisListLayout.getChildAt(index);
            if (child != null) {
                if (TextUtils.equals(moduleName, SensorModule.class.getSimpleName())) {
                    SensorModule.SensorType sensorType = (SensorModule.SensorType) resultData.get("sensorType");
                    if (TextUtils.equals((String) child.getTag(), sensorType.name())) {
                        child.findViewById(R.id.progressBar).setVisibility(View.GONE);
                        child.findViewById(R.id.result_view).setVisibility(View.VISIBLE);
                    }
                } else {
                    int value = (int) resultData.get("diagnosisResult");
                    // 0 means the test is still running
                    if (value != 0) {
                        if (TextUtils.equals((String) child.getTag(), moduleName)) {
                            child.findViewById(R.id.progressBar).setVisibility(View.GONE);
                            child.findViewById(R.id.result_view).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onUpdated(@NonNull Map<String, Object> resultData) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (mCurrentDiagnosisModule != null) {
                // Only maps that carry diagnosisResult are handled, and they are stored even while
                // the value is 0, so the result map keeps the latest state.
                if (resultData.containsKey("diagnosisResult")) {
                    int value = (int) resultData.get("diagnosisResult");
                    updateView(mCurrentDiagnosisModule.getClass().getSimpleName(), resultData);
                    // The module's simple class name is mapped back to its DiagnosisType, and
                    // updateResultMap ignores a null type; the cast requires modules to deliver a
                    // HashMap.
                    updateResultMap(DiagnosisType.getTypeByModule(mCurrentDiagnosisModule.getClass().getSimpleName()), (HashMap<String, Object>) resultData);

                    // A non-zero value ends the current module. For example, a sensor update with
                    // diagnosisResult 0 only flips that sensor's row, and a later non-zero update
                    // cancels and destroys the module, then queues the next one.
                    if (value != 0) {
                        mCurrentDiagnosisModule.onCancelled();
                        mCurrentDiagnosisModule.onDestroyed();
                        runTest();
                    }
                }
            }
        }
    }

    @Override
    public void onStopped() {

    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onDestroyed() {
    }

    @Override
    public void onStop() {
        super.onStop();
        // A running module is told to stop when the fragment stops.
        if (mCurrentDiagnosisModule != null) {
            mCurrentDiagnosisModule.onStopped();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // A module still running when the fragment is destroyed is cancelled and destroyed, so it
        // doesn't keep reporting.
        if (mCurrentDiagnosisModule != null) {
            mCurrentDiagnosisModule.onCancelled();
            mCurrentDiagnosisModule.onDestroyed();
        }
    }

    private void runTest() {
        // The one-second delay spaces the checks apart, and the guard inside drops the step if the
        // activity went away in the meantime.
        _handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (!mDiagnosisModuleList.isEmpty()) {
                    mCurrentDiagnosisModule = mDiagnosisModuleList.remove(0);
                    mCurrentDiagnosisModule.onCreate();
                    mCurrentDiagnosisModule.start();
                } else {
                    Bundle args = new Bundle();
                    // The whole map is passed as a Serializable, which works because HashMap is
                    // serializable.
                    args.putSerializable("autoTestResultMap", mResultMap);
                    performActionLink(ActionLink.AUTO_DIAGNOSIS_ACTIVITY_RESULT.toString(), args);
                    getActivity().finish();
                }
            }
        }, 1000);
    }

    private void updateResultMap(@Nullable DiagnosisType diagnosisType, @NonNull HashMap<String, Object> resultData) {
        if (diagnosisType != null) {
            // Sensor results build up in one nested map keyed by sensorType's string form and
            // holding currentSensorResult, so two updates for the same sensor leave a single entry
            // with the second value.
            if (diagnosisType == DiagnosisType.SENSORS) {
                HashMap<String, Object> sensorHashMap = mResultMap.get(diagnosisType);
                if (sensorHashMap == null) {
                    sensorHashMap = new HashMap<String, Object>();
                }
                sensorHashMap.put(resultData.get("sensorType").toString(), resultData.get("currentSensorResult"));
                mResultMap.put(diagnosisType, sensorHashMap);
            } else {
                // Every other type replaces its entry with the full result map on each update.
                mResultMap.put(diagnosisType, resultData);
            }
        }
    }
}
