package com.samsung.android.sdk.smp.data;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.constants.Constants;
import com.samsung.android.sdk.smp.common.constants.FeedbackEvent;
import com.samsung.android.sdk.smp.common.database.DBHandler;
import com.samsung.android.sdk.smp.common.preference.PrefManager;
import com.samsung.android.sdk.smp.common.util.DeviceInfoUtil;
import com.samsung.android.sdk.smp.marketing.FeedbackManager;

/**
 * Builds the pipe-delimited detail strings for debug feedback events and records, per alarm ID,
 * the highest debug action already reported.
 */
public class DebugDataManager {
    private static final String DEBUG_DETAIL_DELIMITER = "|";

    /* 이슈 트래킹용 추가 피처백 데이터를 위한 define */
    public static final String DEBUG_JOB_ACTION_RESOURCE_DOWNLOAD = "002";
    public static final String DEBUG_JOB_ACTION_GET_MARKETING_STATUS = "004";
    public static final String DEBUG_JOB_ACTION_DISPLAY = "006";

    public static final String DEBUG_ALARM_ACTION_RESOURCE_DOWNLOAD = "001";
    public static final String DEBUG_ALARM_ACTION_GET_MARKETING_STATUS = "003";
    public static final String DEBUG_ALARM_ACTION_DISPLAY = "005";

    private static final String STRING_BOOLEAN_DATA_TRUE = "1";
    private static final String STRING_BOOLEAN_DATA_FALSE = "0";

    private static final String STRING_STANDBY_BUCKET_UNKNOWN = "-1";
    /**
     * The leading zero keeps this the same two-character width as the other known bucket values.
     */
    private static final String STRING_STANDBY_BUCKET_EXEMPTED = "05";

    /**
     * Caps the delay so that the "%04d" format never produces more than four digits.
     */
    private static final long MAX_DELAY_MIN = 9999l;

    // DELIVER 피쳐백 detail : 전달받은 정수 값 + 공통 디버깅 데이터
    public static String generateDeliverFeedbackDetail(Context context, int msgCount) {
        StringBuilder detailBuilder = new StringBuilder();
        String debugData = getCommonDebugDataForFeedbackDetail(context);

        detailBuilder.append(msgCount).append(DEBUG_DETAIL_DELIMITER).append(debugData);

        return detailBuilder.toString();
    }

    /**
     * 공통으로 사용되는 디버깅용 데이터를 구분자로 연결한 String으로 반환함.
     * - Android Standby Bucket 상태, 충전상태, 절전모드 상태, 백그라운드 제한 상태, 앱 포그라운드 상태를 반환함.
     */
    private static String getCommonDebugDataForFeedbackDetail(Context context) {
        StringBuilder detailBuilder = new StringBuilder();

        boolean chargingStatus = DeviceInfoUtil.isBatteryCharging(context);
        boolean slideModeStatus = DeviceInfoUtil.isPowerSaveMode(context);
        boolean bgRestrictStatus = DeviceInfoUtil.isBackgroundRestricted(context);
        boolean appForegroundStatus = DeviceInfoUtil.isAppForeground(context);

        // No field names are written, so each field is identified only by its position. Reordering
        // these appends changes what every position means.
        detailBuilder.append(getStandByBucketData(context)).append(DEBUG_DETAIL_DELIMITER)
                .append(convertBooleanDataToString(chargingStatus)).append(DEBUG_DETAIL_DELIMITER) // 디버깅용
                .append(convertBooleanDataToString(slideModeStatus)).append(DEBUG_DETAIL_DELIMITER)
                .append(convertBooleanDataToString(bgRestrictStatus)).append(DEBUG_DETAIL_DELIMITER)
                .append(convertBooleanDataToString(appForegroundStatus));

        return detailBuilder.toString();
    }

    /* boolean to String */
    private static String convertBooleanDataToString(boolean boolData) {
        return boolData ? STRING_BOOLEAN_DATA_TRUE : STRING_BOOLEAN_DATA_FALSE;
    }

    /**
     * debug action, 공통 디버깅 데이터, 4자리로 포맷된 지연 값(분)을 구분자로 연결하여 반환한다.
     * ex) 지연값이 25분인 경우 : debugAction|디버깅data1|디버깅data2|...|0025
     */
    public static String generateClientDebugFeedbackDetail(Context context, String debugAction, long delayMin) {
        StringBuilder detailBuilder = new StringBuilder();
        String debugData = getCommonDebugDataForFeedbackDetail(context);
        // Callers only pass values from 0 to 9999, so this always yields four digits, e.g. 200
        // becomes "0200".
        String delay = String.format("%04d", delayMin);

        detailBuilder.append(debugAction).append(DEBUG_DETAIL_DELIMITER)
                .append(debugData).append(DEBUG_DETAIL_DELIMITER)
                .append(delay);

        return detailBuilder.toString();
    }

    /**
     * phone API를 통해 현재의 android standby bucket 상태를 확인하고, 그 값을 문자열로 반환한다.
     */
    private static String getStandByBucketData(Context context) {
        int standbyBucketData = DeviceInfoUtil.getStandByBucket(context);
        // standby bucket 값 : 5(exempted), 10(active), 20(working set), 30(frequent), 40(rare), 45(restricted), 50(never)
        if (standbyBucketData == 5) {
            return STRING_STANDBY_BUCKET_EXEMPTED;
        } else if (standbyBucketData == 10 ||
                standbyBucketData == 20 ||
                standbyBucketData == 30 ||
                standbyBucketData == 40 ||
                standbyBucketData == 45 ||
                standbyBucketData == 50) {
            return Integer.toString(standbyBucketData);
        }
        return STRING_STANDBY_BUCKET_UNKNOWN;
    }

    /**
     * bundle에 기록된 시각과 현재 시각의 차를 계산하여 분 단위 정수 값을 반환한다.
     * 기록된 시각이 없으면 -1, 차가 음수이면 0을 반환하며, 최대 9999분까지만 반환한다.
     */
    private static long getDelayMin(Bundle bundle, boolean isJob) {
        long execTime = isJob ? bundle.getLong("job_execute_time", 0l) : bundle.getLong("alarm_setting_time", 0l);
        // A missing key reads as 0 and is treated as having no recorded time.
        if (execTime <= 0l) {
            return -1l;
        }

        long executeDelay = System.currentTimeMillis() - execTime;

        // A recorded time in the future, for example after a clock change, counts as no delay
        // rather than a negative one.
        if (executeDelay < 0l) {
            executeDelay = 0l;
        } else {
            // Integer division truncates, so a delay just under one minute reports 0.
            executeDelay = Math.min(executeDelay / Constants.MINMILLIS, MAX_DELAY_MIN);
        }

        return executeDelay;
    }

    /**
     * debug 정책이 켜져 있는 경우,
     * 추가할 debug action를 결정하고, 이 때 현재 발송되어 올라온 메시지의 동작이 있었는지와
     * job으로 동작했는지 등을 확인해서 동작상황을 모니터링하기 위한 피쳐백을 추가한다.
     */
    public static void addFeedback(Context context, Bundle bundle, String alarmId, boolean isJob) {
        if (!isDebugPolicyOn(context, isJob) || bundle == null || TextUtils.isEmpty(alarmId)) {
            return;
        }

        String marketingSubAction = bundle.getString("marketing_sub_action");
        // Sub-actions other than the three known ones map to "" and produce no feedback.
        String debugAction = isJob ? convertToDebugJobAction(marketingSubAction) : convertToDebugAlarmAction(marketingSubAction);

        if (TextUtils.isEmpty(debugAction)) {
            return;
        }

        DBHandler db = DBHandler.open(context);
        if (db != null) {
            // 이전 debug action보다 큰 값인 경우에만 피쳐백을 추가한다.
            if (canAddDebugFeedback(debugAction, db.getDebugAction(alarmId))) {
                long delayMin = getDelayMin(bundle, isJob);
                // With no recorded time, nothing is sent and the stored action stays unchanged, so
                // a later call for the same alarm can still report.
                if (delayMin >= 0l) {
                    FeedbackManager.addFeedback(context, alarmId, FeedbackEvent.CLIENT_DEBUG,
                            DebugDataManager.generateClientDebugFeedbackDetail(context, debugAction, delayMin));
                    db.updateDebugAction(alarmId, debugAction);
                }
            }
            db.close();
        }
    }

    /**
     * 이전 debug action과 비교해서, 새로 추가할 debug action 값이 더 큰 값을 가진 경우에만 추가한다.
     */
    private static boolean canAddDebugFeedback(String newDebugAction, String oldDebugAction) {
        // Feedback for one alarm only moves forward. After "003" is stored, "002" and "003" are
        // ignored but "004" is accepted.
        return TextUtils.isEmpty(oldDebugAction) || newDebugAction.compareTo(oldDebugAction) > 0;
    }

    /* 현재 debug policy 설정이 켜져있는지 확인 */
    private static boolean isDebugPolicyOn(Context context, boolean isJob) {
        boolean isDebugPolicyOn = false;
        PrefManager prefManager = PrefManager.getInstance(context);
        if (isJob) {
            isDebugPolicyOn = prefManager.isDebugJobOn();
        } else {
            isDebugPolicyOn = prefManager.isDebugAlarmOn();
        }
        return isDebugPolicyOn;
    }

    /* 작업을 수행한 시간을 기록함 - 수신된 메시지의 동작시간정보와 실제 동작시간과의 차이를 계산하기 위해 사용됨 */
    public static void putTimeDataForDelay(Bundle bundle, long execTime, boolean isJob) {
        if (bundle == null) {
            return;
        }

        if (isJob) {
            // job에서 동작한 경우
            bundle.putLong("job_execute_time", execTime);
        } else {
            // alarm에서 set 한 경우
            bundle.putLong("alarm_setting_time", execTime);
        }
    }

    private static String convertToDebugJobAction(String marketingSubAction) {
        String result = "";
        switch (marketingSubAction) {
            case "deliver":
                result = DEBUG_JOB_ACTION_RESOURCE_DOWNLOAD;
                break;
            case "get_marketing_status":
                result = DEBUG_JOB_ACTION_GET_MARKETING_STATUS;
                break;
            case "display":
                result = DEBUG_JOB_ACTION_DISPLAY;
                break;
        }
        return result;
    }

    private static String convertToDebugAlarmAction(String marketingSubAction) {
        String result = "";
        switch (marketingSubAction) {
            case "deliver":
                result = DEBUG_ALARM_ACTION_RESOURCE_DOWNLOAD;
                break;
            case "get_marketing_status":
                result = DEBUG_ALARM_ACTION_GET_MARKETING_STATUS;
                break;
            case "display":
                result = DEBUG_ALARM_ACTION_DISPLAY;
                break;
        }
        return result;
    }
}
