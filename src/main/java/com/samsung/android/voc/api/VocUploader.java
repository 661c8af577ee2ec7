/*
 * Turns a community-error intent's extras into a FEEDBACK_POST request. upload validates the
 * bundle and renames comm_id and project_id to communityId and betaProjectId. It copies the
 * remaining extras, moves contents into question.body, adds device details, and hands the map to
 * VocListener on a single-thread executor. VocListener sends the request and waits on a latch. On
 * success it may post logs through DumpUploader under the returned feedback id, and it releases
 * the DumpUploader hold and the latch on both outcomes.
 */
package com.samsung.android.voc.api;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine;
import com.samsung.android.voc.log.collector.LogType;
import com.samsung.android.voc.log.dumpuploader.DumpUploader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VocUploader {
    private static final String TAG = VocUploader.class.getSimpleName();
    /**
     * upload removes keys from this bundle, so it is changed after the call.
     */
    private Bundle mBundle;
    private Context mContext;

    public VocUploader(Context context, Bundle bundle) {
        mBundle = bundle;
        mContext = context;
    }

    /**
     * Returns without sending anything when the bundle fails validation.
     */
    void upload() {
        if (!checkValidBundle(mBundle)) {
            return;
        }

        final VocEngine.RequestType type = VocEngine.RequestType.FEEDBACK_POST;
        HashMap<String, Object> postMap = new HashMap<>();

        boolean isBeta = false;
        postMap.put("communityId", mBundle.getInt("comm_id", 0));
        // Removed so the copy loop below does not also send it under its original key.
        mBundle.remove("comm_id");

        // The presence of project_id marks a beta post; for example, project_id 7 becomes
        // betaProjectId 7 with isBeta true.
        if (mBundle.containsKey("project_id")) {
            postMap.put("betaProjectId", mBundle.getInt("project_id", 0));
            mBundle.remove("project_id");
            isBeta = true;
        }
        // Every remaining extra is copied as-is, including contents, type, application, logAttach
        // and logTypeList.
        for (String key : mBundle.keySet()) {
            postMap.put(key, mBundle.get(key));
        }
        // A question map supplied in the extras is reused and gets the body added; otherwise a new
        // map is created.
        Map question = (Map) postMap.remove("question");
        if (question == null) {
            question = new HashMap();
        }
        question.put("body", mBundle.getString("contents", ""));
        postMap.put("question", question);
        putDeviceDetailInfo(postMap);
        // contents is dropped because its text now lives in question.body.
        postMap.remove("contents");

        // A copy is passed because VocListener removes logAttach and logTypeList from its map.
        VocListener vocListener = new VocListener(mContext, type, new HashMap<>(postMap), isBeta);
        // The single-thread executor runs the blocking call; shutdown lets the submitted task
        // finish and then ends the thread, while upload returns at once.
        ExecutorService service = Executors.newSingleThreadExecutor();
        service.submit(vocListener);
        service.shutdown();
    }

    /**
     * Checks in order and logs the first failure: comm_id present and not -1, non-empty contents,
     * a type map with mainType and subType, and an application map with applicationId and
     * applicationPackage. Those maps must be Maps holding String values for the casts to succeed.
     */
    private static boolean checkValidBundle(Bundle bundle) {
        if (!bundle.containsKey("comm_id") || bundle.getInt("comm_id", -1) == -1 ) {
            Log.d(TAG, "comm_id is empty");
            return false;
        }
        if (bundle.getString("contents", "").isEmpty()) {
            Log.d(TAG, "contentsis empty");
            return false;
        }
        Map typeInfoMap = (Map) bundle.getSerializable("type");
        Map appInfoMap = (Map) bundle.getSerializable("application");

        if (typeInfoMap == null || typeInfoMap.isEmpty()) {
            Log.d(TAG, "typeInfoMap is empty");
            return false;
        }
        if (TextUtils.isEmpty((String) typeInfoMap.get("mainType"))) {
            Log.d(TAG, "MainType is empty");
            return false;
        }
        if (TextUtils.isEmpty((String) typeInfoMap.get("subType"))) {
            Log.d(TAG, "SubType is empty");
            return false;
        }

        if (appInfoMap == null || appInfoMap.isEmpty()) {
            Log.d(TAG, "appInfoMap is empty");
            return false;
        }
        if (TextUtils.isEmpty((String) appInfoMap.get("applicationId"))) {
            Log.d(TAG, "appId is empty");
            return false;
        }
        if (TextUtils.isEmpty((String) appInfoMap.get("applicationPackage"))) {
            Log.d(TAG, "app packageName is empty");
            return false;
        }
        return true;
    }

    private static void putDeviceDetailInfo(Map<String, Object> postMap) {
        HashMap<String, String> detail = new HashMap();
        detail.put("modelName", DeviceInfo.getModelName());
        detail.put("osVersion", DeviceInfo.getAndroidVersion());
        detail.put("buildNumber", DeviceInfo.getBuildNumber());
        detail.put("network", DeviceInfo.getFingerprintInfo());

        postMap.put("device", detail);
    }

    /**
     * Acts as both the engine listener and the executor task: call sends the request with itself
     * as listener and waits on a latch that either callback counts down.
     */
    private static class VocListener implements VocEngine.IListener, Callable<String> {
        private Context mContext;
        private CountDownLatch mLatch = new CountDownLatch(1);
        private VocEngine.RequestType mRequestType;
        private HashMap<String, Object> mParamMap;
        private String mReportId = "";
        private boolean mIsBeta;
        private boolean mLogAttach = false;
        private List<Integer> mLogTypeList;
        VocListener(Context context, VocEngine.RequestType type, HashMap<String, Object> map, boolean isBeta) {
            mRequestType = type;
            mParamMap = map;
            mContext = context;
            mIsBeta = isBeta;
            // logAttach is removed so it is not sent to the server; when it is absent, mLogAttach
            // stays false.
            if (map.containsKey("logAttach")) {
                mLogAttach = (boolean) mParamMap.remove("logAttach");
            }
            // Removed from the request map as well; this is null when the extras had no
            // logTypeList.
            mLogTypeList = (List) mParamMap.remove("logTypeList");
        }

        @Override
        public void onServerResponse(int id, VocEngine.RequestType type, int statusCode, List<Map<String, Object>> out) {
            // The report id is the feedbackHashId of the first entry in the response list.
            mReportId = (String) out.get(0).get("feedbackHashId");
            // Logs are posted only when logAttach is true and the list is non-empty; for example,
            // logAttach true with an empty list skips posting.
            if (mLogTypeList != null && !mLogTypeList.isEmpty() && mLogAttach) {
                DumpUploader.postVoc(mContext, mReportId, LogType.intToType(mLogTypeList), null, mIsBeta, "ACTION_COMMUNITY_ERROR", null);
            } else {
                Log.d(TAG, "feedbackId not exist or not exist logType or logAttach" + mParamMap.containsKey("logTypeList") + mLogAttach);
            }
            // Unlike onException, this releases the hold without first checking that the uploader
            // is running.
            DumpUploader.serviceHold(mContext, false);
            mLatch.countDown();
        }

        @Override
        public void onException(int id, VocEngine.RequestType type, int major, int minor, String msg) {
            Log.d(TAG, "onException : " + type + major + minor);
            if (DumpUploader.isAlive(mContext)) {
                DumpUploader.serviceHold(mContext, false);
            }
            mLatch.countDown();
        }
        @Override
        public void onUploadProgress(int id, long receivedSoFar, long totalSize) {

        }

        @Override
        public void onDownloadProgress(int id, long receivedSoFar, long totalSize) {

        }

        @Override
        public String call() throws Exception {
            ApiManager.getInstance().request(this, mRequestType, mParamMap);
            try {
                // Waits with no timeout; mReportId is set only on success, so a failed request
                // returns an empty string.
                mLatch.await();
            } catch (InterruptedException ignore) {
            } catch (Throwable throwable) {
                return mReportId;
            }
            return mReportId;
        }
    }
}
