/*
 * Hosts the automatic checkup screen: it shows a ProgressFragment, receives the finished items
 * through setResultList, and builds a usability report from them when the user leaves. onCreate
 * adds the fragment only on first creation and logs a launch event, and onResume logs a page view
 * each time the screen returns. The system back key and the toolbar home button both end in
 * onBackPressed. That method turns the stored results, plus the overall result from
 * DiagnosisDataManager, into JSON and logs it before finishing.
 */
package com.samsung.android.voc.diagnostic.auto;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.diagnostic.JsonUtil;
import com.samsung.android.voc.diagnostic.R;
import com.samsung.android.voc.diagnostic.auto.item.AutoCheckup;
import com.samsung.android.voc.diagnostic.auto.progress.ProgressFragment;
import com.samsung.android.voc.diagnostic.auto.result.ResultResponse;
import com.samsung.android.voc.diagnostic.auto.unit.ProgressItem;
import com.samsung.android.voc.diagnostic.auto.unit.ProgressStatus;
import com.samsung.android.voc.diagnosis.hardware.common.DiagnosisBaseActivity;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AutoCheckupActivity extends DiagnosisBaseActivity implements ResultResponse {
    /**
     * Holds a copy of the last non-empty result list and stays null until results arrive, in which
     * case onBackPressed logs without a report.
     */
    private List<ProgressItem> resultList;

    /**
     * Each call returns a new BaseActivityManager bound to this activity.
     */
    public BaseActivityManager getBaseActivityManager() {
        return new BaseActivityManager(this);
    }

    @Override
    public void setResultList(List<ProgressItem> resultList) {
        // Null or empty lists are ignored, so earlier results are kept; the copy keeps later
        // additions or removals in the caller's list out of the report.
        if (resultList == null || resultList.isEmpty()) {
            return;
        }

        this.resultList = new ArrayList<>(resultList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class rejects the activity state, setup stops right after super.onCreate.
        if (!checkActivityStatus()) {
            return;
        }
        getSupportActionBar().setTitle(R.string.diagnostic_quick_checks);
        // On recreation the fragment manager restores the progress fragment by itself, so adding
        // it again would stack a second one; launch logging is likewise limited to the first
        // creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, new ProgressFragment(), "AutoCheckup:Progress")
                    .commit();
            Bundle bundle = this.getIntent().getExtras();
            // getInt returns 0 for a missing key, so extras without launchType are also treated as
            // launch type 0.
            if (bundle != null && bundle.getInt("launchType") == 0) {
                UsabilityLogger.eventLog("SPC5", "EPC62");
                HashMap<String, Object> eventData = new HashMap<>();
                eventData.put("app.name", "SLICE自动检查");
                AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:启动:SLICE", eventData);
            }

        }
    }

    @Override
    public void onBackPressed() {
        Map<String, Object> reportMap = new HashMap<>();
        String reportpageView = null;
        if (resultList != null && !resultList.isEmpty()) {
            // Whenever results exist, the auto-check result map must hold AutoCheckResult as a
            // Long for this unboxing to succeed.
            long tmp = (Long) DiagnosisDataManager.getAutoCheckResult().get("AutoCheckResult");
            String autoResult = "Normal";
            // Codes 0, 1 and 2 map to Good, Normal and Bad, and any other code keeps the Normal
            // default.
            if (tmp == 0L) {
                autoResult = "Good";
            } else if (tmp == 1L) {
                autoResult = "Normal";
            } else if (tmp == 2L) {
                autoResult = "Bad";
            }
            reportMap.put("diagnosisTime", DiagnosisDataManager.getAutoCheckResult().get("AutoCheckTime"));
            reportMap.put("diagnosisResult", autoResult);
            // Each item is stored under its type name, so when two items share a type only the
            // later one remains.
            for (ProgressItem item : resultList) {
                Map<String, Object> itemMap = new HashMap<>();
                // Battery entries carry the battery life value instead of a pass/fail flag; other
                // items report true only when their status is DONE.
                if (item.itemType == AutoCheckup.ItemType.BATTERY) {
                    itemMap.put("life", DiagnosisDataManager.getAutoBatteryResult().get("batteryAutoLife"));
                    itemMap.put("diagnosisType", item.itemType.name());
                    itemMap.put("diagnosisTime", System.currentTimeMillis());
                } else {
                    itemMap.put("diagnosisType", item.itemType.name());
                    itemMap.put("diagnosisTime", System.currentTimeMillis());
                    itemMap.put("diagnosisResult", (item.status == ProgressStatus.DONE) ? true : false);
                }
                reportMap.put(item.itemType.name(), itemMap);
            }

            // If the conversion yields an empty string, the event is logged without a payload.
            reportpageView = JsonUtil.Companion.convertMapToJson(reportMap);

            if (!TextUtils.isEmpty(reportpageView)) {
                UsabilityLogger.eventLog("SPC6", "EPC71", reportpageView);
            } else
                UsabilityLogger.eventLog("SPC6", "EPC71");
        } else
            UsabilityLogger.eventLog("SPC6", "EPC71");
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Routing home through onBackPressed makes the toolbar button log the same report as
            // the back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so returning from another screen logs another page view.
        UsabilityLogger.pageLog("SPC6");
        AdobeAnalyticUtils.addPageLogAdobe("盖乐世社区:APP:售后:诊断:自动检查");
    }
}
