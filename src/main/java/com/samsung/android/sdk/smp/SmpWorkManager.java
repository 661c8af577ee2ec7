/*
 * Schedules an STask as a one-time background work request that SmpWorker later runs. enqueueTask
 * first makes sure a WorkManagerImpl instance exists, creating a default one under the shared
 * sLock when neither the delegated nor the default instance is set. It then turns the task's
 * bundle into work input through getWorkData and builds the request. The request is enqueued as
 * unique work named after the task id. Any exception during scheduling is logged as a warning and
 * swallowed, so callers never see a scheduling failure.
 */
package com.samsung.android.sdk.smp;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.sdk.smp.common.util.SmpLog;
import com.samsung.android.sdk.smp.task.BundleDataConverter;
import com.samsung.android.sdk.smp.task.SMarketingTask;
import com.samsung.android.sdk.smp.task.STask;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.CollectionsIndexKt;
import unnamed.Configuration;
import unnamed.ConfigurationBuilder;
import unnamed.Data;
import unnamed.DataBuilder;
import unnamed.OneTimeWorkRequestBuilder;
import unnamed.WorkContinuationImpl;
import unnamed.WorkManagerFactory;
import unnamed.WorkManagerImpl;
import unnamed.WorkRequest;
import unnamed.WorkSpec;

public class SmpWorkManager {
    private static final String TAG = "SmpWorkManager";
    private static SmpWorkManager mInstance = null;

    private SmpWorkManager() {
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized SmpWorkManager getInstance() {
        if (mInstance == null)
            mInstance = new SmpWorkManager();
        return mInstance;
    }

    /**
     * Builds the worker input from the task bundle, plus the task id and, for marketing tasks, the
     * mid.
     */
    private Data getWorkData(final Context context, final STask task) {
        DataBuilder data;

        Bundle bundle = task.getData();
        int taskId = task.getTaskId(context);
        // A null bundle skips the removal and is passed to the converter as is.
        if (bundle != null) {
            // The "userdata" entry is dropped before conversion, so it never reaches the worker's
            // input.
            bundle.remove("userdata");
        }
        data = BundleDataConverter.bundleToData(bundle);
        Map values = data.values;
        // These puts replace any bundle entry that already uses the same key.
        values.put("EXTRA_TASKID", taskId);
        if (task instanceof SMarketingTask) {
            values.put("EXTRA_MID", ((SMarketingTask) task).getMid());
        }
        return data.build();
    }

    public void enqueueTask(final Context context, final STask task) {
        try {
            // Initialize WorkManager with a default configuration when no instance exists yet
            Object lock = WorkManagerImpl.sLock;
            WorkManagerImpl instance;
            // The delegated instance is preferred, and the default one is only a fallback.
            synchronized (lock) {
                instance = WorkManagerImpl.sDelegatedInstance;
                if (instance == null) {
                    instance = WorkManagerImpl.sDefaultInstance;
                }
            }
            if (instance == null) {
                // The configuration is built outside the lock, and the second locked block
                // re-checks the instances before creating one.
                Context applicationContext = context.getApplicationContext();
                ConfigurationBuilder configurationBuilder = new ConfigurationBuilder(21);
                Configuration configuration = new Configuration(configurationBuilder);
                synchronized (lock) {
                    WorkManagerImpl delegatedInstance = WorkManagerImpl.sDelegatedInstance;
                    // If another caller sets both instances between the two locked blocks, the
                    // existing instance is used. This throws only when the two instances differ.
                    if (delegatedInstance != null && WorkManagerImpl.sDefaultInstance != null
                            && delegatedInstance != WorkManagerImpl.sDefaultInstance) {
                        throw new IllegalStateException("WorkManager is already initialized.  Did you try to initialize it manually without disabling WorkManagerInitializer? See WorkManager#initialize(Context, Configuration) or the class level Javadoc for more information.");
                    }
                    // Creates the default instance only if it is missing, then points the
                    // delegated field at it, so both fields end up holding the same instance.
                    if (delegatedInstance == null) {
                        Context appContext = applicationContext.getApplicationContext();
                        if (WorkManagerImpl.sDefaultInstance == null) {
                            WorkManagerImpl.sDefaultInstance = WorkManagerFactory.createWorkManager(appContext, configuration);
                        }
                        WorkManagerImpl.sDelegatedInstance = WorkManagerImpl.sDefaultInstance;
                    }
                }
            }
            Data data = getWorkData(context, task);
            OneTimeWorkRequestBuilder workRequestBuilder = new OneTimeWorkRequestBuilder(SmpWorker.class);
            ((WorkSpec) workRequestBuilder.workSpec).input = data;
            if (task instanceof SMarketingTask) {
                TimeUnit unit = TimeUnit.MILLISECONDS;
                workRequestBuilder.setInitialDelay();
            }
            // The task id becomes the unique work name, e.g. id 42 gives "42", so tasks with equal
            // ids share one unique work entry.
            int taskId = task.getTaskId(context);
            WorkRequest workRequest = workRequestBuilder.build();
            WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
            String uniqueName = String.valueOf(taskId);
            List workRequests = CollectionsIndexKt.listOf(workRequest);
            // The int argument is the existing work policy for the unique work name
            new WorkContinuationImpl(workManager, uniqueName, 1, workRequests).enqueue();
        } catch (Exception e) {
            // Scheduling errors are only logged, and the task is then not enqueued.
            SmpLog.w(TAG, "Error while schedule task: " + e.toString());
        }
    }
}
