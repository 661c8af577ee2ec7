/*
 * Turns a batch of usability log records into a request body and sends it through the shared API
 * manager, reporting the outcome as a Single of Boolean. Nothing runs until the Single is
 * subscribed. The lambda then checks ACT mode, network availability and an empty batch, in that
 * order; each failed check emits false and stops. Otherwise each record becomes a key/value map,
 * the maps are wrapped together with the optional transaction id, and the request listener emits
 * true on a server response or false on an exception.
 */
package com.samsung.android.voc.gethelp.common.usabilitylog.upload;

import android.text.TextUtils;

import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.common.IUploader;
import com.samsung.android.voc.common.usabilitylog.common.LoggingData;
import com.samsung.android.voc.common.util.NetworkUtils;
import com.samsung.android.voc.common.util.device.DeviceInfoUtils;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Uploader implements IUploader
{
    private static final String TAG = "UsabilityLogManager";

    @Override
    public Single<Boolean> upload(String lastTransactionId, List<LoggingData> loggingDataList)
    {
        SCareLog.d(TAG, "request upload");

        // The work is deferred, so every subscription repeats the checks and sends its own
        // request; subscribing twice uploads twice.
        return Single.create(emitter -> {
            // no need to upload in ACT mode
            if (DeviceInfoUtils.isEnableAct())
            {
                SCareLog.d(TAG, "BuildConfig:DEBUG -> no need to upload if DEBUG/ACT mode");
                emitter.onSuccess(false);
                return;
            }

            if (!NetworkUtils.isNetworkAvailable(CommonData.getInstance().getAppContext()))
            {
                SCareLog.e(TAG, "network is not available. return");
                emitter.onSuccess(false);
                return;
            }

            // A null or empty batch means there is nothing to upload, and it is reported as false,
            // not as an error.
            if (loggingDataList == null || loggingDataList.isEmpty())
            {
                SCareLog.d(TAG, "loggingDataList is empty. return");
                emitter.onSuccess(false);
                return;
            }

            List<Map<String, Object>> requestMapList = new ArrayList<>();

            for (LoggingData loggingData : loggingDataList)
            {
                // Optional string fields go in only when non-empty, and TextUtils.isEmpty is true
                // for null as well, so the server sees absent keys rather than empty strings;
                // timestamp is always present. Example: a type 2 record with pageId "home" and
                // nothing else set yields {type=event, pageId=home, timestamp=...}.
                Map<String, Object> dataMap = new HashMap<>();

                // type 1 is a page view, anything else an event
                if (loggingData.getType() == 1)
                {
                    dataMap.put("type", "pageView");
                }
                else
                {
                    dataMap.put("type", "event");
                }

                if (!TextUtils.isEmpty(loggingData.getPageId()))
                {
                    dataMap.put("pageId", loggingData.getPageId());
                }

                if (!TextUtils.isEmpty(loggingData.getEventId()))
                {
                    dataMap.put("eventTargetId", loggingData.getEventId());
                }

                if (!TextUtils.isEmpty(loggingData.getEventAction()))
                {
                    dataMap.put("eventAction", loggingData.getEventAction());
                }

                dataMap.put("timestamp", loggingData.getTimeStamp());

                if (!TextUtils.isEmpty(loggingData.getExtraData()))
                {
                    dataMap.put("extraInfo", loggingData.getExtraData());
                }

                // The same transaction id is stamped on every entry here and again on the outer
                // map below.
                if (!TextUtils.isEmpty(lastTransactionId))
                {
                    dataMap.put("transactionId", lastTransactionId);
                }

                requestMapList.add(dataMap);
            }

            // The outer body holds the entry list under requestMapList, plus the top-level
            // transactionId when there is one.
            Map<String, Object> dataMap = new HashMap<>();
            dataMap.put("requestMapList", requestMapList);

            if (!TextUtils.isEmpty(lastTransactionId))
            {
                dataMap.put("transactionId", lastTransactionId);
            }

            // The emitter is completed from the listener callbacks, so the Single's value arrives
            // only when the request finishes.
            ApiManagerImpl.getInstance()
                    .request(new VocEngine.IListener()
                    {
                        @Override
                        public void onServerResponse(int id, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> responseMap)
                        {
                            // Any server response counts as success; statusCode and responseMap
                            // are not inspected.
                            emitter.onSuccess(true);
                        }

                        // Progress is ignored, so subscribers see only the final outcome.
                        @Override
                        public void onUploadProgress(int id, long uploadedBytes, long totalBytes)
                        {

                        }

                        @Override
                        public void onException(int id, VocEngine.RequestType requestType, int errorCode, int statusCode, String errorMessage)
                        {
                            // A failed request resolves to false rather than to an error signal.
                            emitter.onSuccess(false);
                        }
                    }, VocEngine.RequestType.USABILITY_LOG_NO_EULA, dataMap);
        });

    }
}
