/*
 * Runs one usage-data request. It builds a provider URI with a start and end time at most one day
 * apart, queries a fixed projection and maps the rows into UsageData records. As in DQATask, the
 * first row holds a status code and records follow only for code 0. Code 0 goes to onSuccess and
 * other codes go to onFail.
 */
package com.samsung.android.devicedata.tasks;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.android.devicedata.DataRequestBuilder;
import com.samsung.android.devicedata.data.BigData;
import com.samsung.android.devicedata.data.UsageData;
import com.samsung.android.devicedata.result.Result;
import com.samsung.android.devicedata.util.executor.Task;
import com.samsung.android.devicedata.util.logger.AppLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads Samsung Analytics usage data from the DiagMonAgent content provider.
 */
public class SATask implements Task {
    private static final String TAG = SATask.class.getSimpleName();
    /**
     * Base provider URI; the time window is appended to it as query parameters for each request.
     */
    private static final Uri SAUri = Uri.parse("content://com.sec.android.log.diagmonagent.sa/data");

    private final Context mContext;
    private final DataRequestBuilder.DataRequest mDataRequest;

    public SATask(Context context, DataRequestBuilder.DataRequest dataRequest) {
        mContext = context;
        mDataRequest = dataRequest;
    }

    @Override
    public void run() {
        Result result = null; // result is null if the query returns no cursor

        Uri SAUriAddedTimeCondition = getSAUriAddedTimeCondition(mDataRequest);
        // Names every column cursorToUsageData reads; if one is dropped, getColumnIndexOrThrow
        // throws.
        String[] projection = {"_id", "timestamp", "tid", "type", "pkg_name", "event_name",
                "event_value", "page_name", "custom_dimension", "setting_info", "body"};

        // try-with-resources closes the cursor, and it skips the close when the query returns
        // null.
        try (Cursor cursor = mContext.getContentResolver().query(
                     SAUriAddedTimeCondition,
                     projection,
                     null,
                     null,
                     null
             )) {

            result = cursorToUsageData(cursor);

        }

        if (result != null) {
            handleResult(result);
        } else {
            AppLog.e(TAG, "Result is null");
        }
    }

    /**
     * Fills in missing times and caps the window at one day (86,400,000 ms). With both times 0 and
     * now at 1,000,000,000, the window is 913,600,000 to 1,000,000,000. A start of 5,000,000,000
     * with no end gives an end of 5,086,400,000.
     */
    private Uri getSAUriAddedTimeCondition(DataRequestBuilder.DataRequest dataRequest) {
        long startTime = dataRequest.getStartTime();
        long endTime = dataRequest.getEndTime();
        long dayMillis = (long) 24 * 60 * 60 * 1000;

        if (startTime == 0) { // No start time: the day before end time (or now)
            if (endTime == 0) {
                endTime = System.currentTimeMillis();
            }

            startTime = endTime - dayMillis;
        } else if (endTime == 0) { // No end time: the day after start time
            endTime = startTime + dayMillis;
        } else if ((endTime - startTime) > dayMillis) { // Case for (start_time ~ end_time) > 1 day
            startTime = endTime - dayMillis;
        }

        return SAUri.buildUpon()
                .appendQueryParameter("start_time", String.valueOf(startTime))
                .appendQueryParameter("end_time", String.valueOf(endTime))
                .build();
    }

    /**
     * As in DQATask, the first row carries the status code, here as text in the "body" column.
     * Data rows follow and are read only when the code is 0. A missing row or null code gives
     * code 4 (query fail); a non-numeric code throws NumberFormatException.
     */
    private Result cursorToUsageData(Cursor cursor) {
        if (cursor != null) {
            // Get Result data
            if (!cursor.moveToNext() || cursor.isNull(cursor.getColumnIndexOrThrow("body"))) {
                return new Result(4, new ArrayList<>());
            }
            int resultCode = Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("body")));
            List<BigData> list = new ArrayList<>();

            if (resultCode == 0) {
                // Data rows store their own payload in body, the same column that held the status
                // in the first row.
                while (cursor.moveToNext()) {
                    // Custom dimension and setting info are passed as raw JSON text, and UsageData
                    // parses them into maps.
                    UsageData usageData = new UsageData(
                            cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("timestamp")),
                            cursor.getString(cursor.getColumnIndexOrThrow("tid")),
                            cursor.getString(cursor.getColumnIndexOrThrow("type")),
                            cursor.getString(cursor.getColumnIndexOrThrow("pkg_name")),
                            cursor.getString(cursor.getColumnIndexOrThrow("event_name")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("event_value")),
                            cursor.getString(cursor.getColumnIndexOrThrow("page_name")),
                            cursor.getString(cursor.getColumnIndexOrThrow("custom_dimension")),
                            cursor.getString(cursor.getColumnIndexOrThrow("setting_info")),
                            cursor.getString(cursor.getColumnIndexOrThrow("body"))
                    );

                    list.add(usageData);
                }
            }

            return new Result(resultCode, list);
        }

        return null;
    }

    /**
     * Requires a non-null handler; DeviceData only schedules the task when one is set.
     */
    private void handleResult(Result result) {
        if (result.getResultCode() == 0) {
            mDataRequest.getResultHandler().onSuccess(result);
        } else { // for failure cases
            mDataRequest.getResultHandler().onFail(result);
        }
    }
}
