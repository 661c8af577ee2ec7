/*
 * Sets up click-stream analytics once per process. It starts the SDK with the application, stores
 * an app key and loads a JSON config into a shared map. The config comes from one of two raw
 * resources, chosen by a stored environment type. If a stored job is overdue and records are
 * waiting, it schedules an upload, and finally it sets a send mode. The initialized flag is set
 * only at the end, so a call that throws part way leaves it false and the next call repeats every
 * step.
 */
package com.samsung.android.voc.club.utils;

import android.app.Application;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.sdk.clickstreamanalytics.ClickStreamAnalytics;
import com.samsung.sdk.clickstreamanalytics.Firehose.FirehoseManager;
import com.samsung.sdk.clickstreamanalytics.Firehose.FirehoseUtils;
import com.samsung.sdk.clickstreamanalytics.internal.scheduler.CSAAlarmJob;
import com.samsung.sdk.clickstreamanalytics.internal.scheduler.CSAJobScheduler;
import com.samsung.sdk.clickstreamanalytics.internal.scheduler.CSAJobSchedulerDB;
import com.samsung.sdk.clickstreamanalytics.internal.send.CSASendModeAgent;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class ClickStreamManager {
    public static boolean initialized = false;

    public static void init() {
        if (initialized) return;
        Application app = ContextProvider.getApplication();
        // 1-1 初始化
        ClickStreamAnalytics.b(app);

        // 1-2 设置app_key
        FirehoseUtils.b(app).putString("app_key", "SamsungMembers_CN").apply();

        // 1-3 根据环境读取配置文件并写入缓存
        boolean isDevEnvironment = FirehoseUtils.a(app).contains("EnvironmentType")
                && app.getSharedPreferences("ClickStreamAnalyticsRecords", 0).getString("EnvironmentType", null)
                .equals("DEV");
        // The DEV resource is chosen only when a stored "EnvironmentType" equals "DEV"; otherwise
        // the other resource is read.
        JsonParser parser = new JsonParser();
        InputStream inputStream = app.getResources().openRawResource(isDevEnvironment ? 2131886085 : 2131886084);
        JsonObject jsonObject;
        // try-with-resources closes the reader and the stream. An IOException is rethrown
        // unchecked, which aborts init before the flag is set. The top-level JSON must be an
        // object or the cast fails.
        try (InputStreamReader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8)) {
            jsonObject = (JsonObject) parser.parse(reader);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // The map is filled while its own monitor is held. Each value is read with getAsString, so
        // config values must be JSON primitives, and equal keys overwrite earlier entries.
        synchronized (CSASendModeAgent.a) {
            for (Map.Entry<String, JsonElement> mapObject : jsonObject.entrySet()) {
                CSASendModeAgent.a.put(mapObject.getKey(), mapObject.getValue().getAsString());
            }
        }

        // 1-4 存在已过期的任务时重新安排上传
        CSAJobSchedulerDB dbInstance = CSAJobSchedulerDB.getInstance(app);
        boolean nextRunUpdateNeeded = false;
        if (dbInstance.hasJobs()) {
            for (Object job : dbInstance.getAllJobs()) {
                // One overdue job is enough, so the loop stops at the first trigger time earlier
                // than now.
                if (((CSAAlarmJob) job).triggerAtMillis < System.currentTimeMillis()) {
                    nextRunUpdateNeeded = true;
                    break;
                }
            }
            if (nextRunUpdateNeeded) {
                // 有未上传的记录时才安排上传任务
                if (FirehoseUtils.a(app).getStringSet("firehoseRecords", null) != null
                        || app.getSharedPreferences("ClickStreamAnalyticsRecords", 0).getStringSet("firehoseCustomRecords", null) != null) {
                    CSAJobScheduler.getInstance(app).addSchedule(FirehoseManager.class, "push_clickstream_on_schedule", 0L, 0L, 0);
                }
            }
        }

        Application application = ContextProvider.getApplication();
        // Written on every call that gets this far, after the config and scheduling steps.
        FirehoseUtils.b(application).putString("sendMode", "Random_12").apply();
        if (!initialized) {
            initialized = true;
        }
    }


}
