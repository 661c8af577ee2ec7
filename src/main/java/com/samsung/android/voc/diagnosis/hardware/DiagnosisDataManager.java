/*
 * Keeps, in one process-wide instance, the result code of each hardware check supported on this
 * device, and publishes copies of it to subscribers. initialize must run first: it registers the
 * supported checks at 0, merges saved results and emits the first snapshot; updateResult changes
 * only registered checks and emits again. Every snapshot reaches a subscriber on the io scheduler,
 * which scores it, writes it to SharedPreferences through ResultRepository and posts a
 * DiagnosticsStatus to LiveData. The class also holds detail result strings, plus static helpers
 * that read and write the auto checkup's values in a separate preferences file.
 */
package com.samsung.android.voc.diagnosis.hardware;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.diagnosis.common.DiagnosisDetailResultType;
import com.samsung.android.voc.diagnosis.common.DiagnosisDeviceType;
import com.samsung.android.voc.diagnosis.common.DiagnosticsStatus;
import com.samsung.android.voc.diagnosis.common.configmode.DiagnosticsConfig;
import com.samsung.android.voc.diagnosis.hardware.util.DiagnosisUtils;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisViewDataStore;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DiagnosisDataManager {
    private static final String TAG = "DiagnosisDataManager";
    private static volatile DiagnosisDataManager sDiagnosisDataManager;

    /**
     * Detail strings per result type, filled from saved preferences by initialize and by
     * updateDetailResult, and written back only when updateResult runs.
     */
    private final HashMap<DiagnosisDetailResultType, String> detailResultMap = new HashMap<>(32);
    /**
     * Keys are only the checks registered by initialize; values are result codes 0, 1 or 2.
     */
    private final EnumMap<DiagnosisType, Integer> resultMap = new EnumMap<>(DiagnosisType.class);
    /**
     * Replays the latest snapshot to each new subscriber; it only ever receives copies, so later
     * changes to resultMap don't alter a snapshot already queued on the io thread.
     */
    private final BehaviorSubject<Map<DiagnosisType, Integer>> resultSubject = BehaviorSubject.create();
    private final MutableLiveData<DiagnosticsStatus> diagnosticsStatus;

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to threads
     * that skip the lock.
     */
    public static DiagnosisDataManager getInstance() {
        if (sDiagnosisDataManager == null) {
            synchronized (DiagnosisDataManager.class) {
                if (sDiagnosisDataManager == null) {
                    sDiagnosisDataManager = new DiagnosisDataManager();
                }
            }
        }
        return sDiagnosisDataManager;
    }

    @SuppressLint("CheckResult")
    private DiagnosisDataManager() {
        diagnosticsStatus = new MutableLiveData<>(DiagnosticsStatus.INIT);

        // Subscribed once for the life of the instance, on the io scheduler, since each snapshot
        // is written to SharedPreferences.
        resultSubject.observeOn(Schedulers.io())
                .subscribe(resultMap -> {
                    int checkedStatusScore = getCheckedStatusScoreImp(resultMap);
                    int checkStatus = getCheckedStatus(checkedStatusScore);
                    int remainedItem = getRemainedItem(resultMap);

                    // Stamps manual_time with the current time on every snapshot, and runs before
                    // the status is picked below.
                    ResultRepository.saveResult(CommonData.getInstance().getAppContext(), resultMap, checkStatus, remainedItem);

                    SCareLog.d(TAG, "result : " + checkStatus + " remain : " + remainedItem + " total : " + resultMap.size());

                    // An empty snapshot has 0 remaining and size 0, so it takes this branch, not
                    // RESULT. Example: 5 checks with 2 untested post PROCESS, and with none
                    // untested they post RESULT.
                    if (remainedItem == resultMap.size()) {
                        if (ResultRepository.isExist(CommonData.getInstance().getAppContext())) {
                            diagnosticsStatus.postValue(DiagnosticsStatus.RESET);
                        } else {
                            diagnosticsStatus.postValue(DiagnosticsStatus.INIT);
                        }
                    } else if (remainedItem == 0) {
                        diagnosticsStatus.postValue(DiagnosticsStatus.RESULT);
                    } else if (remainedItem > 0) {
                        diagnosticsStatus.postValue(DiagnosticsStatus.PROCESS);
                    }
                });
    }

    /**
     * Returns the percentage of items with a problem, or -1 while any item is still untested.
     */
    public int getCheckedStatusScore() {
        return getCheckedStatusScoreImp(resultMap);
    }

    /**
     * Returns -1 at the first untested value; otherwise truncates problems over total to a whole
     * percent, so 2 problems in 5 checks give 40 and 1 in 3 gives 33. Unknown codes count in the
     * total but not as problems. An empty map divides 0.0 by 0, giving NaN, which casts to 0.
     */
    private static int getCheckedStatusScoreImp(@NonNull Map<DiagnosisType, Integer> map) {
        int problemCount = 0;
        int total = map.size();

        for (int value : map.values()) {
            switch (value) {
                case 0: // not tested
                    return -1;
                case 1: // no problem
                    break;
                case 2: // problem found
                    problemCount++;
                    break;
                default:
                    SCareLog.i(TAG, "unknown branch " + value);
                    break;
            }
        }

        return (int) (((double) problemCount / total) * 100);
    }

    /**
     * Counts the values equal to 0, the checks not tested yet.
     */
    private static int getRemainedItem(@NonNull Map<DiagnosisType, Integer> map) {
        int remainedCount = 0;

        for (int value : map.values()) {
            remainedCount += (value == 0) ? 1 : 0;
        }

        return remainedCount;
    }

    public void initialize(Context context) {
        // Clears registrations before re-registering, then drops all saved data when
        // ResultRepository.needToReset is true, so the load below finds nothing stale.
        reset();
        checkResetStatus(context);

        for (DiagnosisType type : DiagnosisType.values()) {
            try {
                // Each check's view class needs a public constructor taking a Context; otherwise
                // the exception is logged and that check stays unregistered.
                Constructor<?> constructor = type.viewClass.getConstructor(Context.class);

                DiagnosisBase view = (DiagnosisBase) constructor.newInstance(context);
                // Registers, at 0, only the checks whose view reports support and whose device
                // type is PHONE_TABLET.
                if (view.isSupported() && type.diagnosisDeviceType == DiagnosisDeviceType.PHONE_TABLET) {
                    SCareLog.d(TAG, "type.diagnosisDeviceType: " + type.diagnosisDeviceType);
                    resultMap.put(type, 0);
                    // Runs after the put, so if DiagnosticsConfig has no constant with this name
                    // the check stays registered and only the config flag is skipped.
                    DiagnosticsConfig.valueOf(type.name()).setSupported(true);
                }
            } catch (Exception e) {
                SCareLog.d(TAG, "on intialize : ", e);
            }
        }

        // Looks up only registered checks; an empty result leaves every check at 0.
        Map<DiagnosisType, Integer> savedResult = ResultRepository.loadItemResult(context, resultMap);
        resultMap.putAll(savedResult);
        // Through the subscriber, this first emission also writes manual_time and a status.
        resultSubject.onNext(new EnumMap<>(resultMap));

        HashMap<DiagnosisDetailResultType, String> detailSavedResult = ResultRepository.loadDetailResult(context);
        // Merged without clearing, so entries from an earlier call stay unless clearAllResultData
        // removed them.
        this.detailResultMap.putAll(detailSavedResult);
    }

    /**
     * True before initialize, after reset or clearAllResultData, and when no check was registered.
     */
    public boolean needToInitialize() {
        return resultMap.isEmpty();
    }

    public void reset() {
        resultMap.clear();
    }

    public Observable<Map<DiagnosisType, Integer>> getResultObservable() {
        return resultSubject.hide();
    }

    /**
     * Unregistered checks are only logged. A registered one emits a new snapshot, refreshes
     * manual_time and persists the whole detail map.
     */
    public void updateResult(DiagnosisType type, int result) {
        if (resultMap.containsKey(type)) {
            resultMap.put(type, result);
            resultSubject.onNext(new EnumMap<>(resultMap));

            ResultRepository.updateManualTime(CommonData.getInstance().getAppContext());
            ResultRepository.saveDetailResult(CommonData.getInstance().getAppContext(), detailResultMap);
        } else {
            SCareLog.d(TAG, "Not registered : " + type.name());
        }
    }

    /**
     * A check's result as the older auto checkup's modules set it: 0 none yet, 1 pass, 2 fail.
     */
    @IntDef({0, 1, 2})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResultType {
    }

    /**
     * Keeps a module's result (hardware.module) as its check's extra; a name no check has is
     * ignored.
     */
    public void updateDiagnosisResultMap(String typeName, Map<String, Object> result) {
        for (DiagnosisType type : DiagnosisType.values()) {
            if (type.name().equals(typeName)) {
                // Receives a copy of the caller's map; enum names are unique, so at most one check
                // matches.
                DiagnosisViewDataStore.getInstance().updateExtra(type, new HashMap<>(result));
            }
        }
    }

    public Map<DiagnosisType, Map<String, Object>> getExtraMap() {
        return DiagnosisViewDataStore.getInstance().getExtraMap();
    }

    /**
     * Merges into memory only, and the merge is persisted on the next updateResult; null is
     * ignored.
     */
    public void updateDetailResult(HashMap<DiagnosisDetailResultType, String> resultMap) {
        if (resultMap != null) {
            this.detailResultMap.putAll(resultMap);
        }
    }

    public HashMap<DiagnosisDetailResultType, String> getDetailResult() {
        return new HashMap<>(this.detailResultMap);
    }

    /**
     * Empties memory and preferences without emitting, so subscribers and the status LiveData keep
     * the last snapshot until the next emission.
     */
    public void clearAllResultData(Context context) {
        resultMap.clear();
        detailResultMap.clear();
        ResultRepository.clearAllResultData(context);
    }

    public EnumMap<DiagnosisType, Integer> getResultMap() {
        return new EnumMap<>(resultMap);
    }

    @NonNull
    public final LiveData<DiagnosticsStatus> getDiagnosticsStatus() {
        return diagnosticsStatus;
    }

    /**
     * With usePolicy false this returns the stored time as is; with true it returns 0 when
     * needToReset holds.
     */
    public final long getManualTime(boolean usePolicy) {
        final Context context = CommonData.getInstance().getAppContext();
        final long manualTime = ResultRepository.loadManualTime(context);

        return !usePolicy || !ResultRepository.needToReset(context) ? manualTime : 0;
    }

    /**
     * Gives the same result as getManualTime(true).
     */
    public long getDiagnosedTimeForDeviceCare() {
        long manualTime = ResultRepository.loadManualTime(CommonData.getInstance().getAppContext());
        return (!ResultRepository.needToReset(CommonData.getInstance().getAppContext()) ? manualTime : 0L);
    }

    private void checkResetStatus(Context context) {
        SCareLog.d(TAG, "checkResetStatus clear");
        if (ResultRepository.needToReset(context)) {
            clearAllResultData(context);
        }
    }

    /**
     * Maps a score to a status: below 0 (untested) gives 0, 0 to 20 gives 1, 21 to 79 gives 2, and
     * 80 and up gives 3. For example, 40 gives 2.
     */
    public static int getCheckedStatus(int checkedStatusScore) {
        if (checkedStatusScore < 0) {
            return 0;
        } else if (checkedStatusScore <= 20) {
            return 1;
        } else if (checkedStatusScore <= 79) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Writes results to a main preferences file, also reads a fallback file, and keeps detail
     * strings in a third file; every write uses apply.
     */
    private static class ResultRepository {

        /**
         * Seven days, 604,800,000 ms.
         */
        static final long REFRESH_TIME_WEEK_MILLI = TimeUnit.DAYS.toMillis(7);

        private static SharedPreferences getSharedPref(Context context) {
            return context.getSharedPreferences("diagnosis_main_result", Context.MODE_PRIVATE);
        }

        private static SharedPreferences getFallbackSharedPref(Context context) {
            return context.getSharedPreferences("diagnosis_manual", Context.MODE_PRIVATE);
        }

        /**
         * Uses the main file's value when it has the key, else the fallback file's value, else
         * defValue.
         */
        private static long getSharedPrefLongValue(Context context, String key, long defValue) {
            return getSharedPref(context).getLong(key,
                    getFallbackSharedPref(context).getLong(key, defValue));
        }

        private static void clearData(Context context) {
            getSharedPref(context).edit().clear().apply();
            getFallbackSharedPref(context).edit().clear().apply();
        }

        /**
         * Decided by DiagnosisUtils from the stored manual time and the seven-day period.
         */
        static boolean needToReset(Context context) {
            return DiagnosisUtils.isDiagnosisTimeInvalid(loadManualTime(context),
                    REFRESH_TIME_WEEK_MILLI);
        }

        static long loadManualTime(Context context) {
            return getSharedPrefLongValue(context, "manual_time", 0);
        }

        static Map<DiagnosisType, Integer> loadItemResult(Context context, final EnumMap<DiagnosisType, Integer> resultMap) {
            // With no stored time in either file, nothing is loaded and the caller keeps its
            // zeros.
            if (loadManualTime(context) != 0) {
                final SharedPreferences sharedPref = getSharedPref(context);
                final SharedPreferences fallbackSharedPref = getFallbackSharedPref(context);
                final EnumMap<DiagnosisType, Integer> map = new EnumMap<>(DiagnosisType.class);

                for (DiagnosisType type : resultMap.keySet()) {
                    if (sharedPref.contains(type.name())) {
                        int result = sharedPref.getInt(type.name(), 0);
                        // A stored 0 in the main file counts as missing, so the fallback file's
                        // value is used instead.
                        if (result == 0) {
                            result = fallbackSharedPref.getInt(type.name(), 0);
                        }
                        map.put(type, result);
                    } else {
                        map.put(type, fallbackSharedPref.getInt(type.name(), 0));
                    }
                }
                return map;
            } else {
                return Collections.emptyMap();
            }
        }

        /**
         * Writes only to the main file; manual_total is the number of registered checks in the
         * snapshot.
         */
        static void saveResult(Context context, Map<DiagnosisType, Integer> map, int checkStatus, int remainedItem) {
            SharedPreferences.Editor editor = getSharedPref(context).edit();
            editor.putLong("manual_time", System.currentTimeMillis());
            editor.putInt("manual_remained", remainedItem);
            editor.putInt("manual_result", checkStatus);
            editor.putInt("manual_total", map.size());

            for (Map.Entry<DiagnosisType, Integer>entry: map.entrySet()) {
                editor.putInt(entry.getKey().name(), entry.getValue());
            }

            editor.apply();
        }

        static void updateManualTime(Context context) {
            SharedPreferences.Editor editor = getSharedPref(context).edit();
            editor.putLong("manual_time", System.currentTimeMillis());
            editor.apply();
        }

        static HashMap<DiagnosisDetailResultType, String> loadDetailResult(Context context) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("diagnosis_detail_result", Context.MODE_PRIVATE);
            HashMap<DiagnosisDetailResultType, String> map = new HashMap<>(16);
            for (DiagnosisDetailResultType type: DiagnosisDetailResultType.values()) {
                if (sharedPreferences.contains(type.name())) {
                    map.put(type, sharedPreferences.getString(type.name(), ""));
                }
            }
            return map;
        }

        static void saveDetailResult(Context context, HashMap<DiagnosisDetailResultType, String> map) {
            SharedPreferences.Editor editor = context.getSharedPreferences("diagnosis_detail_result", Context.MODE_PRIVATE).edit();
            for (Map.Entry<DiagnosisDetailResultType, String> entry: map.entrySet()) {
                editor.putString(entry.getKey().name(), entry.getValue());
            }
            editor.apply();
        }

        /**
         * Clears both result files and the detail file.
         */
        static void clearAllResultData(Context context) {
            clearData(context);
            context.getSharedPreferences("diagnosis_detail_result", Context.MODE_PRIVATE).edit().clear().apply();
        }

        /**
         * True when either result file holds a manual_time.
         */
        static boolean isExist(Context context) {
            if (getSharedPref(context).contains("manual_time")) {
                return true;
            } else {
                return getFallbackSharedPref(context).contains("manual_time");
            }
        }
    }

    private static final String SHARED_PREF_HW_AUTO = "diagnosis_auto";
    private static final String KEY_AUTO_TEST_RESULT = "AutoCheckResult";
    private static final String KEY_AUTO_TEST_TIME = "AutoCheckTime";
    private static final String KEY_AUTO_TEST_BATTERY_RESULT = "batteryAutoLife";
    private static final String KEY_AUTO_TEST_SOFTWARE_STATUS_RESULT = "softwareStatusAutoResult";

    /**
     * Saves the last auto checkup's result: "AutoCheckResult" and "AutoCheckTime", both needed.
     */
    public static void setAutoCheckResult(HashMap<String, Long> resultMap) {
        SharedPreferences.Editor editor = getAutoPref().edit();
        // Both values are unboxed here, so each key must be present with a non-null value.
        editor.putLong(KEY_AUTO_TEST_RESULT, resultMap.get(KEY_AUTO_TEST_RESULT));
        editor.putLong(KEY_AUTO_TEST_TIME, resultMap.get(KEY_AUTO_TEST_TIME));
        editor.apply();
    }

    /**
     * The last auto checkup's "AutoCheckResult" and "AutoCheckTime"; past 30 days both read as 0.
     */
    public static HashMap<String, Long> getAutoCheckResult() {
        // A missing time reads as 0, which is more than 30 days ago, so the pair comes back as 0
        // and 0.
        long result = getAutoPref().getLong(KEY_AUTO_TEST_RESULT, 0);
        long time = getAutoPref().getLong(KEY_AUTO_TEST_TIME, 0);
        if (System.currentTimeMillis() - time > TimeUnit.DAYS.toMillis(30L)) {
            time = 0;
            result = 0;
        }
        HashMap<String, Long> resultMap = new HashMap<>();
        resultMap.put(KEY_AUTO_TEST_RESULT, result);
        resultMap.put(KEY_AUTO_TEST_TIME, time);
        return resultMap;
    }

    public static void saveAutoBatteryResult(String resultMsg) {
        getAutoPref().edit().putString(KEY_AUTO_TEST_BATTERY_RESULT, resultMsg).apply();
    }

    public static HashMap<String, String> getAutoBatteryResult() {
        HashMap<String, String> resultMap = new HashMap<>();
        // Reads as "Good" until a battery result has been saved.
        resultMap.put(KEY_AUTO_TEST_BATTERY_RESULT, getAutoPref().getString(KEY_AUTO_TEST_BATTERY_RESULT, "Good"));
        return resultMap;
    }

    public static void saveAutoSoftwareStatusFailReason(String resultMsg) {
        getAutoPref().edit().putString(KEY_AUTO_TEST_SOFTWARE_STATUS_RESULT, resultMsg).apply();
    }

    /**
     * Empty when no fail reason has been saved.
     */
    public static String getAutoSoftwareStatusFailReason() {
        return getAutoPref().getString(KEY_AUTO_TEST_SOFTWARE_STATUS_RESULT, "");
    }

    /**
     * Auto checkup values live in their own file, apart from the manual results kept by
     * ResultRepository.
     */
    private static SharedPreferences getAutoPref() {
        return CommonData.getInstance().getAppContext().getSharedPreferences(SHARED_PREF_HW_AUTO, Context.MODE_PRIVATE);
    }
}
