/*
 * Turns error-report extras into a feedback post request and sends it on a background executor.
 * upload validates the bundle, renames comm_id and project_id, copies the remaining extras, folds
 * contents into question.body, adds device details and submits a VocListener. The listener sends
 * the request through ApiManagerImpl and waits on a latch until the server answers or fails. On
 * success it may post log dumps through DumpUploader, and both outcomes release the service hold.
 */
package com.samsung.android.voc.report.api;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.voc.common.executor.SMExecutor;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.report.log.DumpUploader;
import com.samsung.android.voc.report.log.LogType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public class VocUploader {
    private static final String TAG = "VocUploader";
    private Bundle mBundle;
    private Context mContext;

    /**
     * Acts as both the VocEngine callback and the Callable that SMExecutor runs, so call, which
     * sends and then waits, runs on the executor rather than on upload's thread.
     */
    private static class VocListener implements VocEngine.IListener, Callable<String> {
        private boolean mIsBeta;
        private boolean mLogAttach = false;
        private List<Integer> mLogTypeList;
        private String mReportId = "";
        /**
         * Count of one: whichever callback arrives first releases the wait in call.
         */
        private CountDownLatch mLatch = new CountDownLatch(1);
        private HashMap<String, Object> mParamMap;
        private VocEngine.RequestType mRequestType;
        private Context mContext;

        public void onUploadProgress(int transactionId, long receivedSoFar, long totalSize) {
        }

        /**
         * Takes logAttach and logTypeList out of the map so they stay local and are not sent with
         * the request. The given map is changed, and upload supplies a fresh copy. If logAttach is
         * absent, mLogAttach stays false; if logTypeList is absent, the list is null.
         */
        VocListener(Context context, VocEngine.RequestType requestType, HashMap<String, Object> paramMap, boolean isBeta) {
            this.mRequestType = requestType;
            this.mParamMap = paramMap;
            this.mContext = context;
            this.mIsBeta = isBeta;
            if (paramMap.containsKey("logAttach")) {
                this.mLogAttach = ((Boolean) this.mParamMap.remove("logAttach")).booleanValue();
            }
            this.mLogTypeList = (List) this.mParamMap.remove("logTypeList");
        }

        public void onServerResponse(int transactionId, VocEngine.RequestType requestType, int statusCode, List<Map<String, Object>> parameterMapList) {
            this.mReportId = (String) ((Map) parameterMapList.get(0)).get("feedbackHashId");
            // Log dumps are posted under the returned report id only when logAttach was true and
            // at least one log type was listed; either way the hold is released and the latch
            // opened.
            if (this.mLogTypeList == null || this.mLogTypeList.isEmpty() || !this.mLogAttach) {
                SCareLog.d(VocUploader.TAG, "feedbackId not exist or not exist logType or logAttach" + this.mParamMap.containsKey("logTypeList") + this.mLogAttach);
            } else {
                DumpUploader.postVoc(this.mContext, this.mReportId, LogType.intToType(this.mLogTypeList), null, this.mIsBeta, "ACTION_COMMUNITY_ERROR", null);
            }
            DumpUploader.serviceHold(this.mContext, false);
            this.mLatch.countDown();
        }

        public void onException(int transactionId, VocEngine.RequestType requestType, int statusCode, int errorCode, String errorMessage) {
            SCareLog.d(VocUploader.TAG, "onException : " + requestType + statusCode + errorCode);
            if (DumpUploader.isAlive(this.mContext)) {
                DumpUploader.serviceHold(this.mContext, false);
            }
            this.mLatch.countDown();
        }

        /**
         * Sends the request, then blocks until a callback opens the latch. If the thread is
         * interrupted first, the current id is returned, for example "" when no response has
         * arrived.
         */
        public String call() throws Exception {
            ApiManagerImpl.getInstance().request(this, this.mRequestType, this.mParamMap);
            try {
                this.mLatch.await();
            } catch (InterruptedException e) {
            } catch (Throwable e) {
                return this.mReportId;
            }
            return this.mReportId;
        }
    }

    public VocUploader(Context context, Bundle bundle) {
        this.mBundle = bundle;
        this.mContext = context;
    }

    /**
     * Does nothing when checkValidBundle fails. Example: comm_id=7, project_id=3, contents="crash"
     * and the type and application maps give communityId=7, betaProjectId=3, type, application,
     * question={body=crash} and device, with isBeta true. Because comm_id is removed, a second
     * call on the same instance fails validation.
     */
    void upload() {
        if (checkValidBundle(this.mBundle)) {
            boolean isBeta = false;
            VocEngine.RequestType requestType = VocEngine.RequestType.FEEDBACK_POST;
            HashMap params = new HashMap();
            params.put("communityId", Integer.valueOf(this.mBundle.getInt("comm_id", 0)));
            this.mBundle.remove("comm_id");
            if (this.mBundle.containsKey("project_id")) {
                params.put("betaProjectId", Integer.valueOf(this.mBundle.getInt("project_id", 0)));
                this.mBundle.remove("project_id");
                isBeta = true;
            }
            // Runs after comm_id and project_id are removed, so they are sent only under their new
            // keys. contents is also copied here and is removed again once it becomes
            // question.body.
            for (String key : this.mBundle.keySet()) {
                params.put(key, this.mBundle.get(key));
            }
            // A question map already present in the extras is reused and its body overwritten; a
            // non-map value under that key fails the cast.
            Map questionMap = (Map) params.remove("question");
            if (questionMap == null) {
                questionMap = new HashMap();
            }
            questionMap.put("body", this.mBundle.getString("contents", ""));
            params.put("question", questionMap);
            putDeviceDetailInfo(params);
            params.remove("contents");
            SMExecutor.submit(new VocListener(this.mContext, requestType, new HashMap(params), isBeta));
        }
    }

    /**
     * Checks stop at the first failure, which is logged. comm_id must be present and not -1, and
     * the -1 fallback of getInt also rejects a non-int value. contents, mainType, subType,
     * applicationId and applicationPackage must all be non-empty.
     */
    private static boolean checkValidBundle(Bundle bundle) {
        if (bundle.containsKey("comm_id") && bundle.getInt("comm_id", -1) != -1) {
            if (bundle.getString("contents", "").isEmpty()) {
                SCareLog.d(TAG, "contentsis empty");
                return false;
            }
            Map typeMap = (Map) bundle.getSerializable("type");
            Map appMap = (Map) bundle.getSerializable("application");
            if (typeMap == null || typeMap.isEmpty()) {
                SCareLog.d(TAG, "typeInfoMap is empty");
                return false;
            } else if (TextUtils.isEmpty((String) typeMap.get("mainType"))) {
                SCareLog.d(TAG, "MainType is empty");
                return false;
            } else if (TextUtils.isEmpty((String) typeMap.get("subType"))) {
                SCareLog.d(TAG, "SubType is empty");
                return false;
            } else if (appMap == null || appMap.isEmpty()) {
                SCareLog.d(TAG, "appInfoMap is empty");
                return false;
            } else if (TextUtils.isEmpty((String) appMap.get("applicationId"))) {
                SCareLog.d(TAG, "appId is empty");
                return false;
            } else if (!TextUtils.isEmpty((String) appMap.get("applicationPackage"))) {
                return true;
            } else {
                SCareLog.d(TAG, "app packageName is empty");
                return false;
            }
        }
        SCareLog.d(TAG, "comm_id is empty");
        return false;
    }

    /**
     * Replaces any "device" entry copied from the bundle extras.
     */
    private static void putDeviceDetailInfo(Map<String, Object> map) {
        Map deviceMap = new HashMap();
        deviceMap.put("modelName", DeviceInfo.getModelName());
        deviceMap.put("osVersion", DeviceInfo.getAndroidVersion());
        deviceMap.put("buildNumber", DeviceInfo.getBuildNumber());
        deviceMap.put("network", DeviceInfo.getFingerprintInfo());
        map.put("device", deviceMap);
    }
}
