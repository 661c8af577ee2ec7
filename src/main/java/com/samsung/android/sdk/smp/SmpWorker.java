/*
 * Runs a task that SmpWorkManager scheduled by turning the work input back into a Bundle,
 * rebuilding the STask and passing it to STaskHandler. The worker returns Failure once the attempt
 * count reaches 5 or when the input is empty, and Success after handling. Any exception yields
 * Retry.
 */
package com.samsung.android.sdk.smp;

import android.content.Context;
import android.os.Bundle;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.samsung.android.sdk.smp.common.util.SmpLog;
import com.samsung.android.sdk.smp.task.BundleDataConverter;
import com.samsung.android.sdk.smp.task.STask;
import com.samsung.android.sdk.smp.taskhandler.STaskHandler;

import unnamed.Failure;
import unnamed.Result;
import unnamed.Retry;
import unnamed.Success;

public class SmpWorker extends Worker {

    private static final String TAG = "SmpWorker";

    public SmpWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        try {
            // The count is 0 on the first run, so five runs (counts 0 to 4) can handle the task
            // before the worker gives up.
            if (getRunAttemptCount() >= 5) {
                SmpLog.he(TAG, "fail to retry work task. over retry count");
                return new Failure();
            }

            SmpLog.i(TAG, "doWork");

            // Check if input data is empty and handle it
            Bundle bundle = BundleDataConverter.dataToBundle(getInputData(), getApplicationContext());

            // Empty input cannot rebuild a task, so the worker fails rather than retrying.
            if (bundle.isEmpty()) {
                SmpLog.i(TAG, "Input data is empty after conversion. Failing work.");
                return new Failure();
            }

            STask task = STask.fromBundle(bundle);
            STaskHandler.handle(getApplicationContext(), task);
            return new Success();

        } catch (Exception e) {
            SmpLog.he(TAG, "Error while handling work: " + e.getMessage());
            // The attempt check above bounds how many retries this causes.
            return new Retry();
        }
    }
}
