package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.executor.SMExecutor;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine.RequestInfo;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine.RequestType;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine.ResponseInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Starts AsyncTasks on SMExecutor for downloads, uploads and requests, and forwards their
 * callbacks to the listener. A null listener drops responses and exceptions.
 */
class Network implements TaskDelegate {
    protected final IListener _listener;
    /**
     * Set once in the constructor and shared by every upload and request task.
     */
    protected final Map<String, String> _headers = new HashMap<>();
    /**
     * Only download and upload tasks are registered here, so cancel returns false for plain
     * requests. Entries leave the map through onServerResponse, onException or onCancelled.
     */
    protected final Map<Integer, INetworkTask> mTransactionIdTaskMap = new ConcurrentHashMap<Integer, INetworkTask>();

    Network(final Context context, final IListener listener) {
        this._listener = listener;
        _headers.put("Cache-Control", "no-cache");
        _headers.put("x-mbrs-dvc", DeviceInfo.getHeaderDVC());
        _headers.put("x-mbrs-info", DeviceInfo.getHeaderINFO(context));
    }

    /**
     * Download
     *
     * @param transactionId transaction id
     * @param requestType   request type
     * @param remoteUrl     http or https
     * @param savePath      downloaded file path URI
     * @param resumable     if download is broken and partial download was done, continue to download until finished
     * @return transaction id
     */
    int download(final int transactionId, final RequestType requestType, final String remoteUrl, final String savePath, final boolean resumable) {
        SCareLog.d(Network.class.getSimpleName(), "Download transactionId=" + transactionId + ", savePath=" + savePath + ", url=" + remoteUrl);

        final RequestInfo request = new RequestInfo();
        request.mRequestType = requestType;

        DownloadTask downTask = new DownloadTask(this, transactionId, request, remoteUrl, savePath, resumable);
        // The task is put here before it is started, so a fast finish cannot leave a stale entry.
        mTransactionIdTaskMap.put(transactionId, downTask);
        downTask.executeOnExecutor(SMExecutor.realExecutor());
        return transactionId;
    }

    /**
     * Cancel
     *
     * @param transactionId transaction id
     * @return boolean Cancel Result
     */
    boolean cancel(final int transactionId) {
        SCareLog.d(Network.class.getSimpleName(), "Request " + transactionId + " is being cancelled");
        INetworkTask task = mTransactionIdTaskMap.get(transactionId);
        if (task != null) {
            task.cancel(true);
            return true;
        }
        return false;
    }

    /**
     * Request
     *
     * @param transactionId transaction id
     * @param url           Resource's URL
     * @param method        Request method, possible value is return value of RequestConfig.getMethod();
     * @param postParamList POST request parameters
     * @param parameters    Parameters
     * @param isStateful
     * @return transaction id
     */
    int request(final int transactionId, final String url, final @Nullable RequestMethod method, final @Nullable RequestInfo postParamList,
                final @Nullable Map<String, String> parameters, boolean isStateful) {
        if (method != null) {
            SCareLog.i(Network.class.getSimpleName(), "Request transactionId=" + transactionId + ", method=" + method.name() + ", url=" + url);
        } else {
            SCareLog.i(Network.class.getSimpleName(), "Request transactionId=" + transactionId + ", method=null , url=" + url);
        }

        // The cached response for the request type is read off the main thread. If it is not
        // empty, it is posted to the main thread with status 14 and isModified true. The live
        // request below still starts, so one transaction id can get two responses. postParamList
        // must be non-null when isStateful is true.
        if (isStateful) {
            SMExecutor.execute(() -> {
                try {
                    Cache cache = new Cache(ContextProvider.getApplicationContext());
                    String readString = cache.read(postParamList.mRequestType);
                    if (!readString.isEmpty()) {
                        Handler mHandler = new Handler(Looper.getMainLooper());
                        mHandler.post(() -> {
                            onServerResponse(transactionId, postParamList.mRequestType, 14, readString, true);
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            });
        }
        // An upload is chosen only when the RequestInfo reports files. The method and parameters
        // are not passed to UploadTask.
        if (postParamList != null && postParamList.isFile()) {
            UploadTask uploadTask = new UploadTask(this, transactionId, postParamList, url, true, _headers);
            mTransactionIdTaskMap.put(transactionId, uploadTask);
            uploadTask.executeOnExecutor(SMExecutor.realExecutor());
        } else {
            new RequestTask(this, transactionId, method, url, postParamList, parameters, _headers, isStateful).executeOnExecutor(SMExecutor.realExecutor());
        }
        return transactionId;
    }

    @Override
    public void onServerResponse(final int transactionId, final RequestType requestType, final int statusCode, final String request, boolean isModified) {
        SCareLog.d(Network.class.getSimpleName(), "onServerResponse transactionId=" + transactionId + ", statusCode=" + statusCode);
        mTransactionIdTaskMap.remove(transactionId);

        if (_listener == null) {
            return;
        }

        ResponseInfo response = null;

        if (request != null && request.length() > 0) {
            try {
                response = new ResponseInfo(request);
            } catch (IOException e) {
                SCareLog.e(Network.class.getSimpleName(), e.getMessage(), e);
            }
        }
        _listener.onServerResponse(transactionId, requestType, statusCode, response, request, isModified);
    }

    @Override
    public void onException(final int transactionId, final RequestType requestType, final int statusCode, final String errorMsg) {
        SCareLog.e(Network.class.getSimpleName(), "onException transactionId=" + transactionId + ", statusCode=" + statusCode);
        mTransactionIdTaskMap.remove(transactionId);

        if (_listener == null) {
            return;
        }

        String errorMessage = null;
        int errorCode = 0;
        if (errorMsg != null && errorMsg.length() > 0) {
            ResponseInfo responseInfo;
            try {
                responseInfo = new VocEngine.ResponseInfo(errorMsg);
            } catch (IOException e) {
                SCareLog.e(Network.class.getSimpleName(), e.getMessage(), e);
                _listener.onException(transactionId, requestType, statusCode, -1, "Server response IO exception");
                return;
            }

            List<Map<String, Object>> paramList = responseInfo.getParameterMapList();
            if (paramList != null && paramList.size() > 0) {
                Map<String, Object> paramMap = paramList.get(0);
                if (paramMap.containsKey("errorCode")) {
                    // errorCode must be a numeric String. Any other value throws here, and the
                    // listener is not called.
                    errorCode = Integer.parseInt((String) paramMap.get("errorCode"));
                }
                errorMessage = (String) paramMap.get("errorMessage");
            }
        }
        _listener.onException(transactionId, requestType, statusCode, errorCode, errorMessage);
    }

    @Override
    public void onCancelled(final int transactionId, final RequestType type, final String errorMsg) {
        // Removes the task entry so the transaction id no longer resolves to it.
        mTransactionIdTaskMap.remove(transactionId);
    }

    @Override
    public void onUploadProgress(final int transactionId, final long current, final long maximum) {
        // Unlike the other callbacks, this one needs a non-null listener.
        this._listener.onUploadProgress(transactionId, current, maximum);
    }

    interface IListener {
        /**
         * Server Response
         *
         * @param transactionId transaction id
         * @param requestType   request type
         * @param statusCode    http status code
         * @param response      server response
         * @param request       raw response string
         */
        void onServerResponse(int transactionId, RequestType requestType, int statusCode, ResponseInfo response, String request, boolean isModified);

        /**
         * Handle exception
         *
         * @param transactionId            transaction id
         * @param requestType              request type
         * @param statusCode               http status code
         * @param organizationErrorCode    organization error code
         * @param organizationErrorMessage error message
         */
        void onException(final int transactionId, final RequestType requestType, final int statusCode, final int organizationErrorCode,
                         @Nullable final String organizationErrorMessage);

        /**
         * Upload Progress
         *
         * @param transactionId transaction id
         * @param current       current index
         * @param maximum       max index
         */
        void onUploadProgress(final int transactionId, final long current, final long maximum);
    }
}
