/*
 * Sends log entries to a feedback server through the shared Volley queue, encrypting identifiers
 * and the JSON body, and keeps failed non-app requests in a local database for retry.
 * setCommonLogData must run first, because checkParams needs the ISO code and encrypted device ID
 * that it fills; send and sendAll then start a RequestTask that builds LogRequestParams, checks
 * the daily quota and queues the request. Listeners remove sent entries, report to
 * VasListenerController and update the quota; a reported success starts a ResponseHandleTask that
 * loads stored failures and hands each to a RequestTask for retry.
 */
package com.samsung.android.sdk.vas.network;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.samsung.android.sdk.vas.VasException;
import com.samsung.android.sdk.vas.core.VasListenerController;
import com.samsung.android.sdk.vas.storage.LogData;
import com.samsung.android.sdk.vas.storage.LogDbRequestHandler;
import com.samsung.android.sdk.vas.storage.LogFbData;
import com.samsung.android.sdk.vas.storage.VasDatabaseHelper;
import com.samsung.android.sdk.vas.storage.VasPrefManager;
import com.samsung.android.sdk.vas.util.DeviceInfo;
import com.samsung.android.sdk.vas.util.SecurityUtil;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LogNetworkHandler {

    private static final String TAG = "VasNetwork";

    /**
     * Action codes passed as the first AsyncTask argument: RequestTask switches on LOG_REQ,
     * LOG_REQ_ALL and RETRY, and ResponseHandleTask switches on the two RESP_TYPE codes.
     */
    private static final int LOG_REQ = 0;
    private static final int LOG_REQ_ALL = 1;
    private static final int RETRY = 2;
    private static final int RESP_TYPE_SUCCEED = 10;
    private static final int RESP_TYPE_ERROR = 11;

    private Context mContext;

    /**
     * When true, getRequestAddress sends every request to the plain-HTTP test host instead of the
     * production hosts.
     */
    private boolean mIsTestMode = false;

    private String mServiceName = null;
    private String mUniqueID = null;
    private String mEncUniqueID = null;
    private String mEncDeviceIMEI = null;

    /**
     * genServiceName is the service name padded by generateKey and is the encryption key for the
     * device ID, the unique ID and the URL segment; genSid is rewritten by setSId on every request
     * and read right after it as the body key in the V2 path.
     */
    private String genServiceName = null;
    private String genSid = null;

    private String mIso = null;

    public LogNetworkHandler(Context context, boolean isTest) {
        mContext = context;
        mIsTestMode = isTest;
    }

    /**
     * Reads stored failed requests in the background; onPostExecute then queues one RETRY task per
     * entry.
     */
    public void restorePreviousRequests() {
        new ResponseHandleTask().execute(RESP_TYPE_SUCCEED);
    }

    /**
     * type and body reach the task as positional arguments 1 and 2; if setCommonLogData has not
     * filled the ISO code and device ID, nothing is sent and the listener gets a failure.
     */
    public void send(String type, String body) {
        if (!checkParams()) {
            return;
        }
        new RequestTask().execute(LOG_REQ, type, body);
    }

    /**
     * Resends every LogData held in the database; only the last one is flagged to report a result.
     */
    public void sendAll() {
        if (!checkParams()) {
            return;
        }
        new RequestTask().execute(LOG_REQ_ALL);
    }

    /**
     * Must run before send or sendAll. The padded service name is the key for both encryptions; if
     * encoding the unique ID fails, getEncodeStr leaves it as an empty string.
     */
    public void setCommonLogData(String serviceName, String uniqueId) {
        mServiceName = serviceName;
        mUniqueID = uniqueId;

        genServiceName = generateKey(serviceName);
        mEncDeviceIMEI = DeviceInfo.getDeviceIMEI(mContext, genServiceName);
        mEncUniqueID = getEncodeStr(uniqueId, genServiceName);
        mIso = DeviceInfo.getSystemISO();
    }

    /**
     * Same as the two-argument form, except that a non-empty iso overrides the system country
     * code; a null or empty iso falls back to DeviceInfo.getSystemISO().
     */
    public void setCommonLogData(String serviceName, String uniqueId, String iso) {
        mServiceName = serviceName;
        mUniqueID = uniqueId;

        genServiceName = generateKey(serviceName);
        mEncDeviceIMEI = DeviceInfo.getDeviceIMEI(mContext, genServiceName);
        Log.d(TAG, "mEncDeviceIMEI" + mEncDeviceIMEI);
        mEncUniqueID = getEncodeStr(uniqueId, genServiceName);
        mIso = iso;
        if (TextUtils.isEmpty(iso)) {
            mIso = DeviceInfo.getSystemISO();
        }
    }

    /**
     * Both failures use code 10004; the ISO check comes first, so when both values are missing
     * only the ISO failure is reported.
     */
    private boolean checkParams() {
        if (TextUtils.isEmpty(mIso)) {
            VasListenerController.getInstance().sendLogFail(new VasException("No Country ISO", 10004));
            return false;
        }
        if (TextUtils.isEmpty(mEncDeviceIMEI)) {
            VasListenerController.getInstance().sendLogFail(new VasException("NO Device ID", 10004));
            return false;
        }
        return true;
    }

    // Repeats the input until it is at least 16 characters long.
    private String generateKey(String key) {
        StringBuffer sb = new StringBuffer(key);

        // Example: key "abcde" (5 chars) grows to 10, 15 and then 20 chars, so the result is the
        // key repeated four times; a key of 16 or more chars is returned unchanged.
        while (sb.length() < 16) {
            sb.append(key);
        }

        return sb.toString();
    }

    /**
     * Any encoding failure is printed and turned into an empty string rather than thrown.
     */
    private String getEncodeStr(String str, String key) {
        try {
            return SecurityUtil.encode(str, key);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * data.getData() must hold JSON object text; otherwise the JSONException reaches the caller,
     * which reports REQUEST_PARSING_ERROR.
     */
    private JSONObject makeJsonFormat(LogData data) throws JSONException {
        JSONObject jObj = new JSONObject();

        jObj.put("svc", mServiceName);
        jObj.put("type", data.getType());
        jObj.put("data", new JSONObject(data.getData()));

        return jObj;
    }

    /**
     * Each instance runs one action in doInBackground; the HTTP exchange itself happens later on
     * the shared Volley queue.
     */
    public class RequestTask extends AsyncTask<Object, Void, Void> {

        private RequestTask() {
        }

        @Override
        public Void doInBackground(Object... params) {
            // params[0] is one of the action codes, and the remaining elements depend on it.
            int type = (int) params[0];

            switch (type) {
                case LOG_REQ: {
                    String logType = (String) params[1];
                    String data = (String) params[2];
                    doLogRequest(new LogData(logType, data));
                    break;
                }
                case LOG_REQ_ALL: {
                    // A null list means nothing is sent; an empty list sends nothing either.
                    List<LogData> logDatas = VasDatabaseHelper.getInstance(mContext).getLogDataList();
                    if (logDatas == null) {
                        return null;
                    }
                    for (int i = 0; i < logDatas.size(); i++) {
                        LogData data = logDatas.get(i);
                        // Only the final entry gets true, so a batch produces at most one success
                        // callback and one restore of stored failures.
                        if (i == logDatas.size() - 1) {
                            doLogRequest(data, true);
                        } else {
                            doLogRequest(data, false);
                        }
                    }
                    break;
                }
                case RETRY: {
                    doRetryLogRequest(params);
                    break;
                }
                default:
                    break;
            }

            return null;
        }

        /**
         * CONVERT_QUOTA_MB is 1048576 bytes, and CONVERT_QUOTA_KB works out to 1048576 * 1000 /
         * 1024 = 1024000, the factor used for quotas below 1. With no quota stored, the daily
         * limit is 1048576. CHANGE_PERCENT scales a body's character count before it is added to
         * the day's size.
         */
        private static final long CONVERT_QUOTA_MB = 1024 * 1024;
        private static final long CONVERT_QUOTA_KB = CONVERT_QUOTA_MB * 1000 / 1024;
        private static final double CHANGE_PERCENT = 0.6;
        private static final long DEFAULT_QUOTA = CONVERT_QUOTA_MB;

        private void doLogRequest(LogData data) {
            doLogRequest(data, true);
        }

        /**
         * Country "CN" selects the V2 layout and host; every other ISO code uses V1.
         */
        private void doLogRequest(LogData data, boolean result) {
            if (mIso.equalsIgnoreCase("CN")) {
                requestLogAsSpecV2(data, result);
            } else {
                requestLogAsSpecV1(data, result);
            }
        }

        /**
         * V2 puts the device ID, encrypted with the padded service name, in the URL and encrypts
         * the body with genSid; it also sends the encrypted unique ID in a guid header.
         */
        private void requestLogAsSpecV2(LogData data, final boolean isLastRequest) {
            try {
                JSONObject jObj = makeJsonFormat(data);

                String did = DeviceInfo.getDeviceIDbySelf(mContext);

                // Must come before the builder chain, which reads the genSid this call sets.
                setSId(jObj, did);
                jObj.put("iso", mIso);
                LogRequestParams params = new LogRequestParams.Builder()
                        .setParam(did, genServiceName)
                        .setGenSid(genSid)
                        .setHeader(new CommonHeader.Builder()
                                .putCustomString("Accept-Encoding", "gzip")
                                .putCustomString("did", mEncDeviceIMEI)
                                .putCustomString("guid", mEncUniqueID)
                                .build())
                        .setBody(jObj)
                        .build();
                requestLog(data, params, isLastRequest);
            } catch (JSONException e) {
                VasListenerController.getInstance().sendLogFail(new VasException("REQUEST_PARSING_ERROR", 10004));
            }
        }

        /**
         * V1 puts the unique ID, encrypted with the padded service name, in the URL as the device
         * token; no genSid is passed, so LogRequestParams encrypts the body with that device
         * token.
         */
        private void requestLogAsSpecV1(LogData data, final boolean isLastRequest) {
            try {
                JSONObject jObj = makeJsonFormat(data);

                String did = DeviceInfo.getDeviceIDbySelf(mContext);

                setSId(jObj, did);
                jObj.put("iso", mIso);

                LogRequestParams params = new LogRequestParams.Builder()
                        .setDeviceToken(mUniqueID, genServiceName)
                        .setHeader(new CommonHeader.Builder()
                                .putCustomString("Accept-Encoding", "gzip")
                                .putCustomString("did", mEncDeviceIMEI)
                                .build())
                        .setBody(jObj)
                        .build();
                requestLog(data, params, isLastRequest);
            } catch (JSONException e) {
                VasListenerController.getInstance().sendLogFail(new VasException("REQUEST_PARSING_ERROR", 10004));
            }
        }

        /**
         * The body carries the plain device ID as sid, and genSid is that ID padded to at least 16
         * characters.
         */
        private void setSId(JSONObject jObj, String did) throws JSONException {
            genSid = generateKey(did);

            jObj.put("sid", did);
            jObj.put("sidopt", "s");
        }

        /**
         * needResult controls whether this request reports to VasListenerController. When over
         * quota, nothing is sent, success is still reported, and any stored copy of the entry
         * stays in the database.
         */
        private void requestLog(final LogData data, final LogRequestParams params, final boolean needResult) {
            if (!isOverTodayQuota(data.getType(), params.getBody())) {
                Response.Listener<String> listener = new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // An ID of -1 is skipped; any other ID names a stored row, which is
                        // removed once the server accepts it.
                        if (data.getId() != -1) {
                            new LogDbRequestHandler(mContext).deleteData(data);
                        }
                        if (needResult) {
                            VasListenerController.getInstance().sendLogSuccess();
                            restorePreviousRequests();
                        }
                        checkQuota(s);
                    }
                };

                LogErrResponse errResponseListener = new LogErrResponse(mContext, data.getType(), getRequestAddress(params), params) {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Stays 0 when Volley got no HTTP response, and is then reported as
                        // NETWORK_ERROR with code 404.
                        int httpError = 0;
                        if (error.networkResponse != null) {
                            httpError = error.networkResponse.statusCode;
                        }

                        // The database row is removed on any error; a retry copy, if one is made,
                        // is stored separately through ResponseHandleTask.
                        if (data.getId() != -1) {
                            new LogDbRequestHandler(mContext).deleteData(data);
                        }

                        // A 4xx status is not kept for retry; for example, a 403 reports SDK or
                        // CLIENT ERROR with code 403 when needResult is set.
                        if (httpError >= 400 && httpError < 500) {
                            if (!needResult) return;
                            VasListenerController.getInstance().sendLogFail(new VasException("SDK or CLIENT ERROR", httpError));
                        } else {
                            // App logs are not kept for a later retry
                            if (!(this.getLogType() != null && ("appln".equals(this.getLogType()) || "appex".equals(this.getLogType())))) {
                                new ResponseHandleTask().execute(RESP_TYPE_ERROR, this.getParam(), this.getAddress(), this.getKey());
                            }
                            if (!needResult) return;

                            if (httpError == 0) {
                                VasListenerController.getInstance().sendLogFail(new VasException("NETWORK_ERROR", 404));
                            } else {
                                VasListenerController.getInstance().sendLogFail(new VasException("SERVER_ERROR", httpError));
                            }
                        }
                    }
                };

                // The body is the encrypted string from LogRequestParams, not the JSON; caching is
                // off, so every log goes to the server.
                StringGzipUtf8Request request = new StringGzipUtf8Request(params.getType(),
                        getRequestAddress(params), listener, errResponseListener);

                request.setHeader(params.getHeader());
                request.setBody(params.getBody());
                request.setShouldCache(false);
                Log.d(TAG, params.toString());

                HttpQueueManager.getInstance(mContext).addToRequeustQueue(request);
            } else {
                VasListenerController.getInstance().sendLogSuccess();
            }
        }

        /**
         * The ISO code picks the host and path version, test mode swaps in the test host while
         * keeping that path, and the encrypted device token (V1) or encrypted device ID (V2) is
         * appended as the last segment.
         */
        private String getRequestAddress(LogRequestParams params) {
            String url = "https://service.example:443" + "/feedback/pay/v1.0/";
            if (mIso.equalsIgnoreCase("CN")) {
                url = "https://log.service-cn.example:443" + "/feedback/pay/v2.0/";
            }

            if (mIsTestMode) {
                url = "http://test-lb.service.example:80" +
                        (mIso.equalsIgnoreCase("CN")?"/feedback/pay/v2.0/":"/feedback/pay/v1.0/");
            }
            return url+(params.getDeviceToken() != null ? params.getDeviceToken() : params.getParam());
        }

        // The server answers with the daily quota in "msg": below 1 it is read as KB, otherwise as MB.
        private void checkQuota(String s) {
            // Example: msg "0.5" stores 0.5 * 1024000 = 512000, and msg "2" stores 2 * 1048576 =
            // 2097152. A missing msg gives an empty string, whose parse failure is caught, so the
            // stored quota stays as it was.
            try {
                if (s == null || s.length() == 0) {
                    return;
                }
                JSONObject jObj = new JSONObject(s);
                String str_quota = jObj.optString("msg");
                if (str_quota != null) {
                    Double double_quota = Double.parseDouble(str_quota);
                    Long ll_quota;
                    if (double_quota < 1) {
                        ll_quota = (long) (double_quota * CONVERT_QUOTA_KB);
                    } else {
                        ll_quota = (long) (double_quota * CONVERT_QUOTA_MB);
                    }
                    VasPrefManager.getInstance(mContext).putLong("quota", ll_quota);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        private void doRetryLogRequest(Object[] params) {
            // params[1] is a stored LogFbData, and its time is the key under which the entry was
            // saved and is later removed.
            final LogFbData data = (LogFbData) params[1];
            final long dbKey = data.getTime();
            // A null log type means the body is never counted against the quota, though the daily
            // reset still runs.
            if (!isOverTodayQuota(null, data.getBody())) {
                StringGzipUtf8Request request = new StringGzipUtf8Request(data.getMethod(),
                        data.getAddress(),
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String s) {
                                VasDatabaseHelper.getInstance(mContext).removeLogFbData(dbKey);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {

                            }
                        });
                request.setHeader(data.getHeader());
                request.setBody(data.getBody());
                request.setShouldCache(false);
                HttpQueueManager.getInstance(mContext).addToRequeustQueue(request);
            } else {
                VasDatabaseHelper.getInstance(mContext).removeLogFbData(dbKey);
            }
        }

        // Only app logs are counted against the daily quota.
        private boolean isOverTodayQuota(String logType, String data) {
            // Size and date persist in VasPrefManager; the date is the default-locale date string,
            // so a new string resets the day's size to 0 before this request is counted.
            VasPrefManager prefManager = VasPrefManager.getInstance(mContext);
            long quota = prefManager.getLong("quota", DEFAULT_QUOTA);
            long size = prefManager.getLong("size", 0l);
            String prevDate = prefManager.getString("date", null);
            String currentDate = DateFormat.getDateInstance().format(new Date(System.currentTimeMillis()));
            if (prevDate != null) {
                if (!prevDate.equalsIgnoreCase(currentDate)) {
                    prefManager.putLong("size", 0l);
                    prefManager.putString("date", currentDate);
                    size = 0;
                }
            } else {
                prefManager.putString("date", currentDate);
            }
            if (logType != null && ("appex".equals(logType) || "appln".equals(logType))) {
                if (data != null) {
                    // The compound assignment truncates to long; for example, a 1000-char body
                    // adds 600. The new size is stored even when it exceeds the quota, and an app
                    // log with a null body counts as over quota.
                    size += data.length() * CHANGE_PERCENT;
                    prefManager.putLong("size", size);
                    if (size <= quota) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    }


    /**
     * Runs database work for responses off the main thread, either storing a failed request or
     * loading stored ones for retry.
     */
    public class ResponseHandleTask extends AsyncTask<Object, Void, Object> {

        private ResponseHandleTask() {
        }

        @Override
        public Object doInBackground(Object... params) {
            int type = (int) params[0];
            switch (type) {
                case RESP_TYPE_ERROR:
                    // params[1] to params[3] are the failed LogRequestParams, its URL and the
                    // LogErrResponse creation time used as the database key.
                    LogRequestParams logRequestParams = (LogRequestParams) params[1];
                    String address = (String) params[2];
                    long httpKey = (long) params[3];
                    String fbKey = null;
                    // V2 requests carry the encrypted device ID as param and V1 requests carry the
                    // encrypted device token; whichever exists is stored as the key for the URL
                    // segment.
                    if (logRequestParams.getParam() != null) {
                        fbKey = logRequestParams.getParam();
                    } else {
                        fbKey = logRequestParams.getDeviceToken();
                    }
                    VasDatabaseHelper.getInstance(mContext).putLogData(logRequestParams.getType(),
                            address, logRequestParams.getHeader(),
                            fbKey, logRequestParams.getBody(), httpKey);
                    break;
                case RESP_TYPE_SUCCEED:
                    return VasDatabaseHelper.getInstance(mContext).getLogFbDataList();
                default:
                    break;
            }
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            // For RESP_TYPE_ERROR the result is null, so only RESP_TYPE_SUCCEED leads to retries,
            // and each stored entry gets its own RequestTask.
            List<LogFbData> datas = (List<LogFbData>) o;
            if (datas != null && datas.size() > 0) {
                Log.d(TAG, "Retry [" + datas.size()+"] : "+datas.get(0).getTime());
                for (LogFbData data : datas) {
                    new RequestTask().execute(RETRY, data);
                }
            }
        }
    }

}
