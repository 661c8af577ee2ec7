/*
 * Turns a batch of usability log records into one request map and sends it to the server as a
 * USABILITY_LOG_NO_EULA request, reporting the outcome through a Single<Boolean>. Nothing is
 * checked or sent until the Single is subscribed. Three guards run in order (ACT mode, no network,
 * null or empty batch), and each one ends with false. Otherwise every record becomes one entry of
 * requestMapList, the batch goes out through ApiManagerImpl, and the listener callbacks decide the
 * emitted value.
 */
package com.samsung.android.voc.common.usabilitylog.upload;

import android.text.TextUtils;

import com.samsung.android.voc.common.api.ApiManagerImpl;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.device.DeviceInfoUtils;
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogManager;
import com.samsung.android.voc.common.usabilitylog.common.IUploader;
import com.samsung.android.voc.common.usabilitylog.common.LoggingData;
import com.samsung.android.voc.common.util.NetworkUtils;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state, since the no-argument constructor sets nothing, so one instance can serve any
 * number of uploads.
 */
public class Uploader implements IUploader {

    private final static String TAG = UsabilityLogManager.TAG;

    public Uploader() {

    }

    @Override
    public Single<Boolean> upload(String transactionId, List<LoggingData> loggingDataList) {

        SCareLog.d(TAG,"request upload");

        // The guards and the request callbacks each end with onSuccess, so a skipped or failed
        // upload reaches the subscriber as false rather than as an error.
        return Single.create(emitter -> {

            boolean bEnableACT = DeviceInfoUtils.isEnableACT();
            if (bEnableACT) {
                SCareLog.d(TAG,"BuildConfig:DEBUG -> no need to upload if DEBUG/ACT mode");
                emitter.onSuccess(false);
                return;
            }

            if (!NetworkUtils.isNetworkAvailable(CommonData.getInstance().getAppContext())) {
                SCareLog.e(TAG,"network is not available. return");
                emitter.onSuccess(false);
                return;
            }

            if (loggingDataList == null || loggingDataList.isEmpty()) {
                SCareLog.d(TAG,"loggingDataList is empty. return");
                emitter.onSuccess(false);
                return;
            }

            List<Map<String, Object>> requestMapList = new ArrayList<>();
            for (LoggingData data : loggingDataList) {
                Map<String, Object> requestMap = new HashMap<>();
                // type 1 is a page view, everything else an event
                if (data.getType() == 1) {
                    requestMap.put("type", "pageView");

                } else {
                    requestMap.put("type", "event");
                }

                if (!TextUtils.isEmpty(data.getPageId()))
                    requestMap.put("pageId", data.getPageId());

                if (!TextUtils.isEmpty(data.getEventId()))
                    requestMap.put("eventTargetId", data.getEventId());

                if (!TextUtils.isEmpty(data.getEventAction()))
                    requestMap.put("eventAction", data.getEventAction());

                // The timestamp is the only field always written; the optional string fields above
                // and below are left out when null or empty rather than sent as blanks.
                requestMap.put("timestamp", data.getTimeStamp());

                if (!TextUtils.isEmpty(data.getExtraData()))
                    requestMap.put("extraInfo", data.getExtraData());

                // The transaction id is copied into every entry as well as into the outer map
                // built below.
                if (!TextUtils.isEmpty(transactionId))
                    requestMap.put("transactionId", transactionId);

                requestMapList.add(requestMap);
            }

            Map<String, Object> requestMap = new HashMap<>();
            requestMap.put("requestMapList", requestMapList);
            if (!TextUtils.isEmpty(transactionId))
                requestMap.put("transactionId", transactionId);

            // ApiManagerImpl reports back through this listener, and the Single stays pending
            // until one of its first two callbacks fires.
            ApiManagerImpl.getInstance().request(new VocEngine.IListener() {

                @Override
                public void onServerResponse(int requestId, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> parameterList) {
                    // Any server response counts as success; statusCode and parameterList are not
                    // inspected.
                    emitter.onSuccess(true);
                }

                @Override
                public void onException(int requestId, VocEngine.RequestType requestType, int httpStatusCode, int errorCode, String exceptionMessage) {
                    // Request failures emit false, the same value the guards above emit.
                    emitter.onSuccess(false);
                }

                // The progress callbacks do nothing and have no effect on the emitted value.
                @Override
                public void onDownloadProgress(int requestId, long bytesWritten, long totalSize) {
                }

                @Override
                public void onUploadProgress(int requestId, long bytesWritten, long totalSize) {
                }

            }, VocEngine.RequestType.USABILITY_LOG_NO_EULA,requestMap);
        });
    }
}
