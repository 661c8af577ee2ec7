/*
 * Entry point that holds one process-wide instance and dispatches data requests to a task chosen
 * by module name. Each request is wrapped in a DQATask or SATask and handed to the shared
 * SingleThreadExecutor. The task itself queries a content provider and calls the request's
 * ResultHandler.
 */
package com.samsung.android.devicedata;

import android.content.Context;

import com.samsung.android.devicedata.tasks.DQATask;
import com.samsung.android.devicedata.tasks.SATask;
import com.samsung.android.devicedata.util.ContextStore;
import com.samsung.android.devicedata.util.executor.SingleThreadExecutor;
import com.samsung.android.devicedata.util.logger.AppLog;

public class DeviceData {
    private static final String TAG = DeviceData.class.getSimpleName();

    // Singleton
    private static volatile DeviceData INSTANCE;
    private final Context mContext;

    private DeviceData(Context context) {
        mContext = context;
        ContextStore.setContext(context);
    }

    /**
     * Double-checked locking on the volatile field creates the instance once; the context from the
     * first call is kept and later contexts are ignored.
     */
    public static DeviceData getDeviceData(Context context){
        if(INSTANCE == null) {
            synchronized (DeviceData.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DeviceData(context);
                }
            }
        }

        return INSTANCE;
    }

    /**
     * Requests data from the module named in the request; the result is delivered to its ResultHandler.
     *
     * @param dataRequest The Criteria for requesting data
     */
    public void requestData(DataRequestBuilder.DataRequest dataRequest) {
        // Without a handler the request is dropped after logging, since the tasks call the handler
        // without a null check.
        if (dataRequest.getResultHandler() == null) {
            AppLog.e(TAG, "There is no ResultHandler(Callback)");

            return;
        }

        String module = dataRequest.getModule();

        // A null module is dropped without a log, and any name other than the two cases logs an
        // error and runs nothing.
        if (module != null) {
            switch (module) {
                case "DQA":
                    SingleThreadExecutor.getInstance().execute(new DQATask(mContext, dataRequest));
                    break;
                case "SamsungAnalytics":
                    SingleThreadExecutor.getInstance().execute(new SATask(mContext, dataRequest));
                    break;
                default:
                    AppLog.e(TAG, "Module is mandatory");
                    break;
            }
        }
    }
}
