/*
 * Shared lifecycle for hardware diagnosis modules: each lifecycle call logs and forwards to the
 * attached view if there is one, and subclasses extend it through super. A subclass records its
 * outcome with setResult. onCancelled then, only for a non-zero result, fills the shared result
 * map with common fields and subclass detail and hands it to DiagnosisDataManager. onDestroyed
 * resets both so the instance can be reused.
 */
package com.samsung.android.voc.diagnosis.hardware.module;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisType;
import com.samsung.android.voc.diagnosis.hardware.view.IDiagnosisView;

import java.util.HashMap;
import java.util.Map;

public abstract class DiagnosisModuleBase {

    private static final String TAG = DiagnosisModuleBase.class.getSimpleName();

    private IDiagnosisView mDiagnosisView;
    private Context mContext;
    @DiagnosisDataManager.ResultType
    private int mResultType;

    private Map<String, Object> mDiagnosisResultMap = new HashMap<>();

    @CallSuper
    public void start() {
        Log.d(TAG, "start");
        if (mDiagnosisView != null) {
            mDiagnosisView.start();
        }
    }

    @CallSuper
    public void onCreate() {
        Log.d(TAG, "onCreate");
        if (mDiagnosisView != null) {
            mDiagnosisView.createView();
        }
    }

    @CallSuper
    public void onStopped() {
        Log.d(TAG, "onStopped");
        if (mDiagnosisView != null) {
            mDiagnosisView.onStopped();
        }
    }

    @CallSuper
    public void onCancelled() {
        Log.d(TAG, "onCancelled");
        if (mDiagnosisView != null) {
            mDiagnosisView.onCancelled();
        }

        // save result if a result type was set
        if (mResultType != 0) {
            saveDiagnosisResultCommon();
            saveDiagnosisResultDetail();
            DiagnosisDataManager.getInstance().updateDiagnosisResultMap(DiagnosisType.getTypeNameByModule(getClass().getSimpleName()), mDiagnosisResultMap);
        }
    }

    @CallSuper
    public void onDestroyed() {
        Log.d(TAG, "onDestroyed");
        if (mDiagnosisView != null) {
            mDiagnosisView.onDestroyed();
        }

        // clear values when module is destroyed
        mResultType = 0;
        mDiagnosisResultMap.clear(); // clear map for reuse
    }


    private void saveDiagnosisResultCommon() {
        mDiagnosisResultMap.put("diagnosisType", DiagnosisType.getTypeNameByModule(getClass().getSimpleName()));
        // Stored as a boolean: result 1 becomes true and any other non-zero value, such as 2,
        // becomes false.
        mDiagnosisResultMap.put("diagnosisResult", (mResultType == 1));
        mDiagnosisResultMap.put("diagnosisTime", System.currentTimeMillis());
    }

    @NonNull
    public Map<String, Object> getDiagnosisResultMap() {
        return mDiagnosisResultMap;
    }

    @NonNull
    public Context getContext() { return mContext; }

    @Nullable
    public IDiagnosisView getDiagnosisView() { return mDiagnosisView; }

    public void setResult(@DiagnosisDataManager.ResultType int resultType) { mResultType = resultType; }

    public abstract void saveDiagnosisResultDetail();
    public abstract boolean isSupported();
}
