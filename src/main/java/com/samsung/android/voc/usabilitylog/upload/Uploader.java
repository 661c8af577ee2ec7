/*
 * Turns usability log records into request maps and sends them all in one USABILITY_LOG_NO_EULA
 * request, reporting the outcome as a Single<Boolean>. The checks and the request run only when
 * the Single is subscribed, since they sit inside Single.create. It emits false when the network
 * is unavailable, when the list is null or empty, or when the engine reports an exception. It
 * emits true for any server response.
 */
package com.samsung.android.voc.usabilitylog.upload;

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
    private static final String TAG = UsabilityLogManager.TAG;

    @Override
    public Single<Boolean> upload(String transactionID, List<LoggingData> loggingDataList) {
        // Logged when upload is called, even if the Single is never subscribed.
        Log.d(TAG, "request upload");

        return Single.create(emitter -> {

            // Checked at subscription time, not when upload is called.
            boolean isNetworkavailable = NetworkUtil.isNetworkAvailable();
            if (!isNetworkavailable) {
                Log.e(TAG, "network is not available. return");
                emitter.onSuccess(false);
                return;
            }

            if (loggingDataList == null || loggingDataList.isEmpty()) {
                Log.d(TAG, "loggingDataList is empty. return");
                emitter.onSuccess(false);
                return;
            }

            List<Map<String, Object>> requestMapList = new ArrayList<>();
            for (LoggingData data : loggingDataList) {
                Map<String, Object> map = new HashMap<>();

                // type 1 is a page view
                if(data.getType() == 1) {
                    map.put("type", "pageView");
                } else {
                    map.put("type", "event");
                }

                // Null or empty optional fields are left out of the map rather than sent empty.
                if(!TextUtils.isEmpty(data.getPageId())) {
                    map.put("pageId", data.getPageId());
                }

                if(!TextUtils.isEmpty(data.getEventId())) {
                    map.put("eventTargetId", data.getEventId());
                }

                if(!TextUtils.isEmpty(data.getEventAction())) {
                    map.put("eventAction", data.getEventAction());
                }

                // The timestamp is included for every record.
                map.put("timestamp", data.getTimeStamp());

                if(!TextUtils.isEmpty(data.getExtraData())) {
                    map.put("extraInfo", data.getExtraData());
                }

                // When non-empty, the transaction id is set on each record and again on the outer
                // request map.
                if (!TextUtils.isEmpty(transactionID)) {
                    map.put("transactionId", transactionID);
                }
                requestMapList.add(map);
            }

            Map<String, Object> requestMap = new HashMap<>();
            requestMap.put("requestMapList", requestMapList);
            if (!TextUtils.isEmpty(transactionID)) {
                requestMap.put("transactionId", transactionID);
            }

            ApiManager.getInstance().request(new VocEngine.IListener() {
                @Override
                public void onUploadProgress(int requestId, long bytesWritten, long contentLength) {}

                @Override
                public void onDownloadProgress(int requestId, long bytesRead, long contentLength) {}

                @Override
                public void onServerResponse(int requestId, VocEngine.RequestType requestType, int result, List<Map<String, Object>> response) {
                    // The result code is not inspected, so any response counts as success.
                    emitter.onSuccess(true);
                }

                @Override
                public void onException(int requestId, VocEngine.RequestType requestType, int result, int errorCode, String errorMsg) {
                    // Failures are emitted as false, never as an error, so subscribers do not get
                    // onError from the request.
                    emitter.onSuccess(false);
                }
            }, VocEngine.RequestType.USABILITY_LOG_NO_EULA, requestMap);
        });
    }
}
