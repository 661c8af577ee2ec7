package com.samsung.android.voc.diagnostic.hardware;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.diagnostic.hardware.view.DiagnosisBase;
import com.samsung.android.voc.diagnostic.hardware.view.DiagnosisType;
import com.samsung.android.voc.diagnostic.hardware.view.DiagnosisViewDataStore;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Manager of results of all diagnosis view.
 * We have to guarantee to call initialize() before use it.
 */
public class DiagnosisDataManager {
    private static final String TAG = DiagnosisDataManager.class.getSimpleName();

    private static final String SHARED_PREF_USER_MANUAL_DIAGNOSIS = "diagnosis_manual";
    private static final String KEY_MANUAL_TEST_TIME = "manual_time";
    private static final String KEY_MANUAL_TEST_RESULT = "manual_result";
    private static final String KEY_MANUAL_TEST_RESULT_REMAIN = "manual_remained";
    private static final String KEY_MANUAL_TEST_RESULT_TOTAL = "manual_total";

    private static final String SHARED_PREF_HW_AUTO = "diagnosis_auto";
    private static final String KEY_AUTO_TEST_RESULT = "AutoCheckResult";
    private static final String KEY_AUTO_TEST_TIME = "AutoCheckTime";
    private static final String KEY_AUTO_TEST_BATTERY_RESULT = "batteryAutoLife";
    private static final String KEY_AUTO_TEST_SOFTWARE_STATUS_RESULT = "softwareStatusAutoResult";

    /**
     * Holds the manual results, their time and counts in one preference file; item results are
     * keyed by the DiagnosisType constant name, so renaming a constant drops its saved value.
     */
    private static class ResultRepository {

        /**
         * 30 days is 2,592,000,000 ms, beyond int range, hence long.
         */
        static final long REFRESH_TIME_MILLI = TimeUnit.DAYS.toMillis(30L);

        private static SharedPreferences getSharedPref(Context context) {
            return context.getSharedPreferences(SHARED_PREF_USER_MANUAL_DIAGNOSIS, Context.MODE_PRIVATE);
        }

        private static void clearData(Context context) {
            getSharedPref(context).edit()
                    .clear()
                    .apply();
        }

        /**
         * Get the saved time of manual diagnosis result
         * @param context The context to reach preference.
         * @return the saved time. If there is no result or over +30 days the old result,
         * the value will be 0.
         */
        static long loadManualTime(Context context) {
            // With nothing saved the time is 0, the age check fails and the already empty file is
            // cleared.
            long lastRunTime = getSharedPref(context).getLong(KEY_MANUAL_TEST_TIME, 0);
            if (System.currentTimeMillis() - lastRunTime < REFRESH_TIME_MILLI) {
                return lastRunTime;
            }
            // A stale time clears every manual key, item results included, so all other loads also
            // return empty or 0.
            clearData(context);
            return 0;
        }

        /**
         * Load the item result of manual diagnosis.
         * @param context the context to reach preference
         * @return If manual result is not invalid, result is submitted to on
         *         EnumMap format. Otherwise, will return emptyMap.
         */
        static Map<DiagnosisType, Integer> loadItemResult(Context context) {
            if (loadManualTime(context) == 0) {
                return Collections.emptyMap();
            }
            SharedPreferences sharedPrefs = context.getSharedPreferences(SHARED_PREF_USER_MANUAL_DIAGNOSIS,
                    Context.MODE_PRIVATE);
            EnumMap<DiagnosisType, Integer> enumMap = new EnumMap<>(DiagnosisType.class);
            for (DiagnosisType type : DiagnosisType.values()) {
                String name = type.name();
                if (sharedPrefs.contains(name)) {
                    enumMap.put(type, sharedPrefs.getInt(name, 0));
                }
            }
            return enumMap;
        }

        /**
         * Get the saved result of manual diagnosis.
         * @param context the context to reach preference
         * @return If manual result isn't invalid, the result is returned.
         *          Otherwise, will return 0.
         */
        static int loadManualResult(Context context) {
            if (loadManualTime(context) == 0) {
                return 0;
            }
            return getSharedPref(context).getInt(KEY_MANUAL_TEST_RESULT, 0);
        }

        /**
         * Get the remained status of manual diagnosis.
         * @param context the context to reach preference
         * @return If manual result isn't invalid, the result of remain status is returned.
         *          Otherwise, will return 0.
         */
        static int loadManualRemained(Context context) {
            if (loadManualTime(context) == 0) {
                return 0;
            }
            return  getSharedPref(context).getInt(KEY_MANUAL_TEST_RESULT_REMAIN, 0);
        }

        static int loadManualTotal(Context context) {
            if (loadManualTime(context) == 0) {
                return 0;
            }
            return  getSharedPref(context).getInt(KEY_MANUAL_TEST_RESULT_TOTAL, 0);
        }

        /**
         * Save the last result of manual diagnosis including time and item checked status.
         * @param context the context to reach preference
         * @param itemResult the map of results
         * @param checkedStatus checked status. Result of {@link DiagnosisDataManager#getCheckedStatus(int)}.
         * @param remained the number of items not checked yet
         */
        static void saveResult(Context context, Map<DiagnosisType, Integer> itemResult, int checkedStatus, int remained) {
            SharedPreferences.Editor editor = context.getSharedPreferences(SHARED_PREF_USER_MANUAL_DIAGNOSIS,
                    Context.MODE_PRIVATE).edit();
            editor.putLong(KEY_MANUAL_TEST_TIME, System.currentTimeMillis());
            editor.putInt(KEY_MANUAL_TEST_RESULT_REMAIN, remained);
            editor.putInt(KEY_MANUAL_TEST_RESULT, checkedStatus);
            // Total is the number of entries in the map, whatever their values.
            editor.putInt(KEY_MANUAL_TEST_RESULT_TOTAL, itemResult.size());
            for(Map.Entry<DiagnosisType, Integer> entry : itemResult.entrySet()) {
                editor.putInt(entry.getKey().name(), entry.getValue());
            }
            editor.apply();
        }


    }


    /**
     * volatile makes other threads see a fully built instance under the double-checked lock.
     */
    private static volatile DiagnosisDataManager mDiagnosisDataManager = null;
    public static DiagnosisDataManager getInstance() {
        if (mDiagnosisDataManager == null) {
            synchronized (DiagnosisDataManager.class) {
                if (mDiagnosisDataManager == null) {
                    mDiagnosisDataManager = new DiagnosisDataManager();
                }
            }
        }
        return mDiagnosisDataManager;
    }

    private final BehaviorSubject<Map<DiagnosisType, Integer>> resultSubject;
    private final EnumMap<DiagnosisType, Integer> resultMap = new EnumMap<>(DiagnosisType.class);

    private DiagnosisDataManager() {
        // BehaviorSubject replays the latest map to each new subscriber.
        resultSubject = BehaviorSubject.create();

        // The result is saved on an io thread, not on the main thread.
        resultSubject.observeOn(Schedulers.io())
                .subscribe( map -> {
                    // Every published map is saved, including the one from initialize, so the
                    // stored time is reset to now and the 30-day window restarts.
                    int checkedStatus = getCheckedStatus(getCheckedStatusScoreImp(map));
                    int remainedItem = getRemainedItem(map);
                    ResultRepository.saveResult(CommonData.getInstance().getAppContext(), map, checkedStatus, remainedItem);

                    SCareLog.d(TAG, "result : " + checkedStatus
                            + " remain : " + remainedItem
                            + " total : " + map.size());
                });
    }

    /**
     * @return score of checked status. It means how many percentage user checked.
     * 0 ~ 100 (%).  if not-checked existed, return -1;
     */
    public int getCheckedStatusScore() {
        return getCheckedStatusScoreImp(resultMap);
    }

    /**
     * Counts the items whose result is 2 or 3, as a percentage of all supported items.
     * If there's at least one not-checked item (0), -1 is returned.
     * @return Same with {@link DiagnosisDataManager#getCheckedStatusScore()}
     */
    private static int getCheckedStatusScoreImp(Map<DiagnosisType, Integer> map) {
        int count = 0;
        // Results of 1 count toward size but not toward count.
        int size = map.size();
        for (int value : map.values()) {
            if (value == 0) {
                // A single 0 ends the loop, so the score is -1 whatever else the map holds.
                return -1;
            } else if (value == 2 || value == 3) {
                count++;
            }
        }
        // Example: 10 items, 3 of them 2 or 3, gives 30. An empty map gives 0/0 = NaN, which casts
        // to 0.
        return (int) ((((double) count)  / size) * 100);
    }

    private static int getRemainedItem(Map<DiagnosisType, Integer> map) {
        int count = 0;
        for (int value : map.values()) {
            // Counts items still at 0, not yet checked.
            count += (value == 0) ? 1 : 0;
        }
        return count;
    }
    /**
     * Get the results of auto diagnosis.
     * @return the result map for auto diagnosis.
     * The key and value is same with key and value parameter of 'setAutoCheckResult' function.
     */
    public static HashMap<String, Long> getAutoCheckResult() {
        Context context = CommonData.getInstance().getAppContext();
        SharedPreferences sharedPref = context.getSharedPreferences(
                SHARED_PREF_HW_AUTO, Context.MODE_PRIVATE);

        long result = sharedPref.getLong(KEY_AUTO_TEST_RESULT, 0);
        long time = sharedPref.getLong(KEY_AUTO_TEST_TIME, 0);
        // Past 30 days both values read as 0, but nothing is cleared from storage.
        if (System.currentTimeMillis() - time > ResultRepository.REFRESH_TIME_MILLI) {
            time = 0;
            result = 0;
        }

        HashMap< String, Long > resultMap = new HashMap<>();
        resultMap.put( KEY_AUTO_TEST_RESULT, result );
        resultMap.put( KEY_AUTO_TEST_TIME, time );
        return resultMap;
    }

    /**
     * Save the last result of auto diagnosis
     * @param resultMap result map has following keys
     *                  "AutoCheckResult" -> result
     *                  "AutoCheckTime"   -> time
     */
    public static void setAutoCheckResult(HashMap< String, Long > resultMap) {
        Context context = CommonData.getInstance().getAppContext();
        SharedPreferences sharedPref = context.getSharedPreferences(
                SHARED_PREF_HW_AUTO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();

        // Both keys must be present; a missing one unboxes null and throws NullPointerException.
        editor.putLong( KEY_AUTO_TEST_RESULT, resultMap.get( KEY_AUTO_TEST_RESULT ) );
        editor.putLong( KEY_AUTO_TEST_TIME, resultMap.get( KEY_AUTO_TEST_TIME ) );
        editor.apply();
    }

    /**
     * Get the results of interactive diagnosis.
     * @return the saved result map.
     */
    public static HashMap< String, Long > getInteractiveResult() {
        Context context = CommonData.getInstance().getAppContext();
        HashMap< String, Long > resultMap = new HashMap<>();

        // Each load rechecks the 30-day age, and a stale result makes all four values 0.
        resultMap.put("InteractiveResult", (long)ResultRepository.loadManualResult(context));
        resultMap.put( "InteractiveTime", ResultRepository.loadManualTime(context) );
        resultMap.put("InteractiveRemain", (long)ResultRepository.loadManualRemained(context));
        resultMap.put("InteractiveTotal", (long)ResultRepository.loadManualTotal(context));

        return resultMap;
    }

    public static void saveAutoBatteryResult(String resultMsg) {
        Context context = CommonData.getInstance().getAppContext();
        SharedPreferences prefs =
                context.getSharedPreferences(SHARED_PREF_HW_AUTO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_AUTO_TEST_BATTERY_RESULT, resultMsg);
        editor.apply();
    }

    public static HashMap< String, String > getAutoBatteryResult() {
        Context context = CommonData.getInstance().getAppContext();
        SharedPreferences sharedPref = context.getSharedPreferences(
                SHARED_PREF_HW_AUTO, Context.MODE_PRIVATE);

        HashMap< String, String > resultMap = new HashMap<>();
        resultMap.put(KEY_AUTO_TEST_BATTERY_RESULT,
                sharedPref.getString(KEY_AUTO_TEST_BATTERY_RESULT, "Good"));

        return resultMap;
    }

    public static void saveAutoSoftwareStatusFailReason(String resultMsg) {
        Context context = CommonData.getInstance().getAppContext();
        SharedPreferences prefs =
                context.getSharedPreferences(SHARED_PREF_HW_AUTO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_AUTO_TEST_SOFTWARE_STATUS_RESULT, resultMsg);
        editor.apply();
    }

    public static String getAutoSoftwareStatusFailReason() {
        Context context = CommonData.getInstance().getAppContext();
        SharedPreferences sharedPref = context.getSharedPreferences(
                SHARED_PREF_HW_AUTO, Context.MODE_PRIVATE);
        // An empty string is returned when no fail reason has been saved.
        return sharedPref.getString(KEY_AUTO_TEST_SOFTWARE_STATUS_RESULT, "");
    }


    /**
     * Initialize result map based on each diagnosis type.
     * Support or not of each diagnosis type will be checked by function of each view.
     * The saved user results from ResultRepository are then applied on top.
     * @param context the context to reach resources
     */
    public void initialize(Context context) {

        // Clearing first lets unsupported or removed types drop out before the map is rebuilt.
        reset();

        for (DiagnosisType type : DiagnosisType.values()) {
            try {
                // Each viewClass needs a public constructor taking a Context; a failure is logged
                // and that type is left out, so later updateResult calls for it are ignored.
                Constructor<?> constructor = type.viewClass.getConstructor(Context.class);
                DiagnosisBase baseView = (DiagnosisBase) constructor.newInstance(context);
                if (baseView.isSupported()) {
                    // 0 marks a supported type not checked yet.
                    resultMap.put(type, 0);
                }
            } catch (Exception e) {
                SCareLog.d(TAG, "on intialize : ", e);
            }
        }

        Map<DiagnosisType, Integer> itemResult = ResultRepository.loadItemResult(context);

        // Saved results override the zeros; putAll also adds saved types that failed the support
        // check.
        resultMap.putAll(itemResult);

        // A copy is published so the io-thread save never reads the map while it is being changed.
        resultSubject.onNext(new EnumMap<>(resultMap));
    }

    public boolean needToInitialize() {
        // Also true after initialize if no type is supported and nothing was saved.
        return resultMap.isEmpty();
    }

    public void reset() {
        resultMap.clear();
        DiagnosisViewDataStore.getInstance().clear();
    }

    /**
     * Return the instance of subject.
     * Each event carries a copy of the result map.
     * @return the map of all type result
     */
    public Observable<Map<DiagnosisType, Integer>> getResultObservable() {
        return resultSubject.hide();
    }

    /**
     * Update the result. If the diagnosis type DOESN'T exist, the result will ignore.
     * Otherwise, the event is published.
     * @param type diagnosis type to update result.
     * @param result result value to update.
     */
    public void updateResult(DiagnosisType type, int result) {
        if (resultMap.containsKey(type)) {
            resultMap.put(type, result);
            // Publishing a copy also triggers the save, rewriting all stored results and the time.
            resultSubject.onNext(new EnumMap<>(resultMap));
        } else {
            SCareLog.d(TAG, "Not registered : " + type.name());
        }
    }

    public void updateExtra(DiagnosisType type, Map<String, Object> extra) {
        DiagnosisViewDataStore.getInstance().updateExtra(type, extra);
    }

    public Map<DiagnosisType, Map<String, Object>> getExtraMap() {
        return DiagnosisViewDataStore.getInstance().getExtraMap();
    }

    /**
     * Return the 'copied' map of current result value of diagnosis type.
     * @return the map of all type result
     */
    public Map<DiagnosisType, Integer> getResultMap() {
        return new EnumMap<>(resultMap);
    }

    // 0 : UNKNOWN, 1 : NORMAL, 2 : CHECK_YOUR_PHONE, 3 : PROBLEM_FOUND;
    public static int getCheckedStatus(int score) {
        // a negative score is invalid
        if(score < 0) {
            return 0;
        } else if (score <= 20) {
            return 1;
        } else if (score <= 79) {
            return 2;
        } else {
            // 80 or greater
            return 3;
        }
    }
}
