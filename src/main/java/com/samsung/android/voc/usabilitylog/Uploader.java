/*
 * Turns a batch of usability log entries into one server request and reports through a Single
 * whether the server answered. Nothing is checked or sent until the Single is subscribed, and each
 * subscription repeats the work. Each LoggingData becomes its own map. The list of maps goes under
 * "requestMapList", with an optional transaction id, and is sent through ApiManager as
 * USABILITY_LOG_NO_EULA. Any server response emits true. An exception emits false, and progress
 * callbacks are ignored.
 */
package com.samsung.android.voc.usabilitylog;

import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.voc.api.ApiManager;
import com.samsung.android.voc.common.usabilitylog.common.IUploader;
import com.samsung.android.voc.common.usabilitylog.common.LoggingData;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogManager;
import com.samsung.android.voc.common.util.NetworkUtil;
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Uploader implements IUploader {
    /**
     * Shares the manager's tag, so uploader logs can be filtered together with
     * UsabilityLogManager's.
     */
    private static final String TAG = UsabilityLogManager.TAG;

    @Override
    public Single<Boolean> upload(final String transID, final List<LoggingData> loggingDatas) {
        Log.d(TAG, "request upload");
        // Every path below ends in exactly one onSuccess call: false for the early exits, or
        // true/false from the listener.
        return Single.create(emitter -> {
            if (!NetworkUtil.isNetworkAvailable()) {
                Log.e(TAG, "network is not available. return");
                // Being offline is reported as false, not as an error, so subscribers must read
                // false as "nothing was sent".
                emitter.onSuccess(false);
                return;
            }
            // A null or empty batch also yields false without any request.
            if (loggingDatas == null || loggingDatas.isEmpty()) {
                Log.d(TAG, "loggingDataList is empty. return");
                emitter.onSuccess(false);
                return;
            }

            // One map per entry, in input order.
            List<Map<String, Object>> requestMapList = new ArrayList<>();
            for (LoggingData loggingData : loggingDatas) {
                Map<String, Object> requestMap = new HashMap<>();
                // type 1 is a page view, everything else is an event
                if (loggingData.getType() == 1) {
                    requestMap.put("type", "pageView");
                } else {
                    requestMap.put("type", "event");
                }
                // Optional string fields are added only when non-empty, so a null or "" pageId
                // leaves the key out instead of sending an empty value.
                if (!TextUtils.isEmpty(loggingData.getPageId()))
                    requestMap.put("pageId", loggingData.getPageId());
                if (!TextUtils.isEmpty(loggingData.getEventId()))
                    requestMap.put("eventTargetId", loggingData.getEventId());
                if (!TextUtils.isEmpty(loggingData.getEventAction()))
                    requestMap.put("eventAction", loggingData.getEventAction());
                // The timestamp is always present, even when every optional field is empty.
                requestMap.put("timestamp", loggingData.getTimeStamp());
                if (!TextUtils.isEmpty(loggingData.getExtraData()))
                    requestMap.put("extraInfo", loggingData.getExtraData());
                // The transaction id is repeated in each entry map and again at the top level, and
                // it is skipped in both places when empty.
                if (!TextUtils.isEmpty(transID))
                    requestMap.put("transactionId", transID);
                requestMapList.add(requestMap);
            }
            HashMap<String, Object> mandatoryParameterMap = new HashMap<>();
            mandatoryParameterMap.put("requestMapList", requestMapList);
            if (!TextUtils.isEmpty(transID))
                mandatoryParameterMap.put("transactionId", transID);

            ApiManager.getInstance().request(new VocEngine.IListener() {
                @Override
                public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> parameterMapList) {
                    // Any response counts as success; statusCode and the returned parameter list
                    // are not inspected.
                    emitter.onSuccess(true);
                }

                @Override
                public void onException(int transactionId, VocEngine.RequestType requestType, int statusCode, int errorCode, String errorMessage) {
                    // Failures are reported as false rather than through onError, so this Single
                    // never errors from the request.
                    emitter.onSuccess(false);
                }

                @Override
                public void onUploadProgress(int transactionId, long receivedSoFar, long totalSize) {

                }

                @Override
                public void onDownloadProgress(int transactionId, long receivedSoFar, long totalSize) {

                }
            }, VocEngine.RequestType.USABILITY_LOG_NO_EULA, mandatoryParameterMap);
        });
    }
}
