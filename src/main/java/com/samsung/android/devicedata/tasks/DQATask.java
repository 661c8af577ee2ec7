/*
 * Runs one DQA request. For mode 2 it first checks a copy-result provider, then queries a provider
 * URI chosen by mode, turns the cursor into DeviceQualityData records and passes the Result to the
 * request's handler. The first cursor row carries the status code, and records follow only when
 * that code is 0. Code 0 goes to onSuccess and every other code to onFail, while a null cursor
 * produces no callback at all.
 */
package com.samsung.android.devicedata.tasks;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.samsung.android.devicedata.DataRequestBuilder;
import com.samsung.android.devicedata.data.BigData;
import com.samsung.android.devicedata.data.DeviceQualityData;
import com.samsung.android.devicedata.result.Result;
import com.samsung.android.devicedata.util.executor.Task;
import com.samsung.android.devicedata.util.logger.AppLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads Device Quality data from the DQA agent's content provider.
 **/
public class DQATask implements Task {
    private static final String TAG = "DQATask";

    private final Context mContext;
    private final DataRequestBuilder.DataRequest mDataRequest;

    public DQATask(Context context, DataRequestBuilder.DataRequest dataRequest) {
        this.mContext = context;
        this.mDataRequest = dataRequest;
    }

    @Override
    public void run() {
        // This value is kept only when the copy precheck fails, so the handler then gets code 6
        // with null data.
        Result result = new Result(6, null);

        if (precheckForDataCopy()) { // For mode 2, check the copy result first
            Uri uri = getDQAUri(mDataRequest);
            Cursor cursor = null;

            try {
                // Column errors or a non-numeric status code throw out of run; the finally block
                // still closes the cursor.
                cursor = mContext.getContentResolver().query(uri, null, null, null, null);

                result = cursorToDeviceQualityData(cursor);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        // Null here means the query returned no cursor, and the handler is then never called.
        if (result != null) {
            handleResult(result);
        } else {
            AppLog.e(TAG, "Result is null");
        }
    }

    /**
     * Mode 1 and mode 2 each pick their own provider, and every other mode falls back to a third;
     * all three get the same Auth query parameter.
     */
    private Uri getDQAUri(DataRequestBuilder.DataRequest dataRequest) {
        Uri.Builder builder;
        Uri uri;

        if (1 == dataRequest.getMode()) {
            builder = Uri.parse("content://0@com.samsung.android.dqagent.csprovider/getdata").buildUpon();
            uri = builder.appendQueryParameter("Auth", "DDF")
                    .build();
        } else if (2 == dataRequest.getMode()) {
            builder = Uri.parse("content://0@com.samsung.android.dqagent.decsprovider/getdata").buildUpon();
            uri = builder.appendQueryParameter("Auth", "DDF")
                    .build();
        } else {
            builder = Uri.parse("content://com.samsung.android.dqagent.csprovider/getdata").buildUpon();
            uri = builder.appendQueryParameter("Auth", "DDF")
                    .build();
        }

        return uri;
    }

    /**
     * The first row holds the status code as text in the "data" column. Records follow from the
     * second row and are read only when the code is 0. A missing row or null code gives code 4
     * (query fail); a non-numeric code throws NumberFormatException.
     */
    private Result cursorToDeviceQualityData(Cursor cursor) {
        if (cursor != null) {
            // Get Result data
            if (!cursor.moveToNext() || cursor.isNull(cursor.getColumnIndexOrThrow("data"))) {
                return new Result(4, new ArrayList<>());
            }
            int resultCode = Integer.parseInt(cursor.getString(cursor.getColumnIndexOrThrow("data")));
            // Records are added only for code 0, so any other code yields an empty list.
            List<BigData> list = new ArrayList<>();

            if (resultCode == 0) {
                // Each remaining row is a record whose data column now holds its payload rather
                // than a status code.
                while (cursor.moveToNext()) {
                    DeviceQualityData deviceQualityData = new DeviceQualityData(
                            cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("timestamp")),
                            cursor.getString(cursor.getColumnIndexOrThrow("component")),
                            cursor.getString(cursor.getColumnIndexOrThrow("feature")),
                            cursor.getString(cursor.getColumnIndexOrThrow("data"))
                    );

                    list.add(deviceQualityData);
                }
            }

            return new Result(resultCode, list);
        }

        return null;
    }

    /**
     * Returns true at once for any mode but 2. For mode 2 it is true only when the first row's
     * result column equals 1; a null or empty cursor gives false, and run then reports code 6.
     */
    private boolean precheckForDataCopy() {
        if (mDataRequest.getMode() == 2) { // For mode 2, check the copy result
            Uri uri = Uri.parse("content://0@com.samsung.android.dqagent.decsprovider/copyresult");

            try (Cursor cursor = mContext.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.getCount() != 0) {
                    cursor.moveToNext();
                    int result = cursor.getInt(cursor.getColumnIndexOrThrow("result"));

                    return result == 1;
                }
            }

            return false;
        }

        return true;
    }

    /**
     * Assumes a non-null handler, which DeviceData checks before scheduling the task.
     */
    private void handleResult(Result result) {
        if (result.getResultCode() == 0) {
            mDataRequest.getResultHandler().onSuccess(result);
        } else { // Fail
            mDataRequest.getResultHandler().onFail(result);
        }
    }
}
