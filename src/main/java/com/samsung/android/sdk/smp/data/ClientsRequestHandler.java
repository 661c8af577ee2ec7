/*
 * Builds a client upload request from stored preferences, device information and database rows,
 * sends it, and records what was sent. request() runs a fixed sequence: the subclass's
 * beforeRequest gate, buildRequest, the isRequestAvailableNow throttle, an SPS notification step
 * on devices where isSamsungPushService is true, the network call, and then either the subclass's
 * afterSuccess or the shared afterError. Any failure while building or notifying goes through
 * afterBuildRequestError, which records an upload failure with UsageManager. After a successful
 * reply, subclasses can call handleConfigResponse to store server settings and
 * adjustDataAfterUploadDone to reset counters, delete the sent feedback and keep copies of the
 * sent data in preferences.
 */
package com.samsung.android.sdk.smp.data;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.constants.Constants;
import com.samsung.android.sdk.smp.common.database.DBHandler;
import com.samsung.android.sdk.smp.common.exception.InternalException;
import com.samsung.android.sdk.smp.common.network.NetworkManager;
import com.samsung.android.sdk.smp.common.network.NetworkResult;
import com.samsung.android.sdk.smp.common.preference.InitOptionsHolder;
import com.samsung.android.sdk.smp.common.preference.PrefManager;
import com.samsung.android.sdk.smp.common.util.BroadcastUtil;
import com.samsung.android.sdk.smp.common.util.DeviceInfoUtil;
import com.samsung.android.sdk.smp.common.util.JSONUtil;
import com.samsung.android.sdk.smp.common.util.SmpLog;
import com.samsung.android.sdk.smp.marketing.FeedbackManager;
import com.samsung.android.sdk.smp.spsclient.SpsUtil;
import com.samsung.android.sdk.smp.testmode.TestModeChecker;

import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

abstract class ClientsRequestHandler {
    static final String TAG = ClientsRequestHandler.class.getSimpleName();
    /**
     * Keys read from the server's JSON reply by handleConfigResponse: session, uploadperiod,
     * activeperiod, version and ackperiod are looked up inside the nested config object, while
     * spspolicy is read from the top level.
     */
    private static final String RESPONSE_CONFIG = "config";
    private static final String RESPONSE_SESSION = "session";
    private static final String RESPONSE_UPLOAD_PERIOD = "uploadperiod";
    private static final String RESPONSE_ACTIVE_PERIOD = "activeperiod";
    private static final String RESPONSE_CONFIG_VERSION = "version";
    private static final String RESPONSE_ACK_PERIOD = "ackperiod";
    private static final String RESPONSE_SPS_POLICY = "spspolicy";
    protected static final String RESPONSE_INIT_STS = "initsts";
    protected static final String RESPONSE_WEBID = "webid";
    /**
     * Appended to the device model name when DeviceInfoUtil.isShipBuild is false.
     */
    private static final String POSTFIX_NOT_SHIPBUILD = "_eng";
    private final Context mContext;
    private final PrefManager mPrefManager;
    /**
     * Not final because updateSmpId can replace it; it starts as the value stored in preferences
     * when the handler is constructed.
     */
    private String mSmpid;
    private final String mAppid;

    /**
     * The app id and SMP id are read once here, so preference changes made later are not seen
     * unless updateSmpId is called.
     */
    protected ClientsRequestHandler(Context context) {
        mContext = context;
        mPrefManager = PrefManager.getInstance(context);
        mAppid = InitOptionsHolder.getInstance().getAppId(context);
        mSmpid = mPrefManager.getSmpID();
    }

    protected void request() {
        // A false result from the subclass stops the run before any database or network work.
        if (!beforeRequest()) {
            return;
        }

        // build clients
        final ClientsRequest clientsRequest = buildRequest();
        // buildRequest has already reported the cause through afterBuildRequestError, so this
        // branch only logs and stops.
        if (clientsRequest == null) {
            SmpLog.e(TAG, "request fail. fail to build request");
            return;
        }

        // check data changed or not
        if (!isRequestAvailableNow(clientsRequest)) {
            // When no upload is due, the run ends quietly without counting a failure.
            return;
        }

        // notify SPS
        if (DeviceInfoUtil.isSamsungPushService(getContext())) {
            // The notification must run before the network call because it also replaces the app
            // filter data in the request that was already built.
            if (!notifyInitAndUpdateAppFilterForSps(clientsRequest)) {
                return;
            }
        }

        // requests
        final NetworkResult result = NetworkManager.request(getContext(), clientsRequest, 30);
        // Only one of the two callbacks runs, depending on whether the network result reports
        // success.
        if (result.isSuccess()) {
            afterSuccess(clientsRequest, result.getResponseMsg());
        } else {
            afterError(result.getResponseCode(), result.getResponseMsg());
        }
    }

    protected abstract boolean beforeRequest();

    /**
     * Called only after a successful network result, with the built request and the raw response
     * body.
     */
    protected abstract void afterSuccess(ClientsRequest request, String response);

    private boolean notifyInitAndUpdateAppFilterForSps(ClientsRequest clientsRequest) {
        // Any return value from notifyAppClientInit other than 1 is treated as a failure and is
        // reported with the generic SMP_0401 code.
        if (SpsUtil.notifyAppClientInit(getContext()) != 1) {
            SmpLog.he(TAG, "notifyInitAndUpdateAppFilterForSps. notify fail");
            afterBuildRequestError("SMP_0401", "Internal error");
            return false;
        }

        final DBHandler dbHandler = DBHandler.open(getContext());
        if (dbHandler == null) {
            SmpLog.he(TAG, "notifyInitAndUpdateAppFilterForSps fail. db null");
            afterBuildRequestError("SMP_0401", "Internal error");
            return false;
        }

        try {
            // Opens a new database handle to rebuild the app filter after the notification, then
            // swaps the result into the existing request.
            clientsRequest.updateAppFilterData(buildAppFilterData(dbHandler));
        } catch (JSONException e) {
            SmpLog.he(TAG, "notifyInitAndUpdateAppFilterForSps JSON error. " + e.toString());
            afterBuildRequestError("SMP_0401", "Internal error");
            return false;
        } catch (InternalException.BuildClientsException e) {
            SmpLog.he(TAG, "notifyInitAndUpdateAppFilterForSps fail. update app filters error");
            afterBuildRequestError(e.getErrorCode(), e.getErrorMessage());
            return false;
        } finally {
            // The handle is closed on every path, including the early returns inside the catch
            // blocks.
            dbHandler.close();
        }

        return true;
    }

    /**
     * Returns null after reporting the error through afterBuildRequestError. A JSON error maps to
     * SMP_0401, and a BuildClientsException passes on its own code and message.
     */
    private ClientsRequest buildRequest() {
        DBHandler dbHandler = DBHandler.open(getContext());
        if (dbHandler == null) {
            SmpLog.he(TAG, "build request fail. dbHandler null");
            afterBuildRequestError("SMP_0401", "Internal error");
            return null;
        }

        final ClientsRequest request;
        try {
            request = new ClientsRequest.Builder(getContext(), getAppId(), getSmpId(), buildBasicData())
                    .setAppFilterData(buildAppFilterData(dbHandler))
                    .setAppReferrerKeyData(dbHandler.getAppReferrerKeyData())
                    .setAppStartData(dbHandler.getAppStartData())
                    .setSessionData(dbHandler.getSessionData())
                    .setMarketingData(buildMarketingData(dbHandler))
                    .setTestData(buildTestData())
                    .build();

            // The tracking flag comes from the preference that handleConfigResponse sets from the
            // server's session value.
            request.setTrackingEnabled(getPrefManager().getActivityTrackingEnabled());
        } catch (JSONException e) {
            SmpLog.he(TAG, "build request fail. JSONError : " + e.toString());
            afterBuildRequestError("SMP_0401", "Internal error");
            return null;
        } catch (InternalException.BuildClientsException e) {
            SmpLog.he(TAG, "build request fail. " + e.getErrorCode());
            afterBuildRequestError(e.getErrorCode(), e.getErrorMessage());
            return null;
        } finally {
            // The database is closed whether the build succeeds or fails.
            dbHandler.close();
        }
        return request;
    }

    /**
     * Throws SMP_0401 when the stored push type or push token is empty. Throws SMP_0103 only when
     * both the device country code and the SIM MCC are empty; if just one is present, the missing
     * one is sent as an empty string.
     */
    private JSONObject buildBasicData() throws InternalException.BuildClientsException, JSONException {
        final Context context = getContext();
        final BasicData basicData = new BasicData();

        basicData.setInitsts(getPrefManager().getSmpFirstUploadTime());
        basicData.setLc(DeviceInfoUtil.getLocale());
        basicData.setOs(DeviceInfoUtil.getPlatform(context));
        basicData.setOsv(DeviceInfoUtil.getPlatformVersionCode());
        final String pushType = getPrefManager().getPushType();
        if (TextUtils.isEmpty(pushType)) {
            SmpLog.he(TAG, "buildBasicData error. push type null");
            throw new InternalException.BuildClientsException("SMP_0401", "Internal error");
        } else {
            basicData.setPtype(pushType);
        }
        final String pushToken = getPrefManager().getPushToken();
        if (TextUtils.isEmpty(pushToken)) {
            SmpLog.he(TAG, "buildBasicData error. push token null");
            throw new InternalException.BuildClientsException("SMP_0401", "Internal error");
        } else {
            basicData.setPid(pushToken);
        }
        final String dcc = convertNullToEmpty(DeviceInfoUtil.getCountryIsoCode());
        final String smcc = convertNullToEmpty(DeviceInfoUtil.getSimMcc(context));
        if (TextUtils.isEmpty(dcc) && TextUtils.isEmpty(smcc)) {
            SmpLog.hi(TAG, "buildBasicData error. country code and sim mcc null");
            throw new InternalException.BuildClientsException("SMP_0103",
                    "Fail to init. device and sim country code are empty");
        }
        basicData.setDcc(dcc);
        basicData.setSmcc(smcc);
        basicData.setNmcc(convertNullToEmpty(DeviceInfoUtil.getNetMcc(context)));
        basicData.setSmnc(convertNullToEmpty(DeviceInfoUtil.getSimMnc(context)));
        basicData.setNmnc(convertNullToEmpty(DeviceInfoUtil.getNetMnc(context)));
        // For example, a model name "X" is sent as "X_eng" when the build is not a ship build.
        final StringBuilder modelName = new StringBuilder(DeviceInfoUtil.getModelName());
        if (!DeviceInfoUtil.isShipBuild()) {
            modelName.append(POSTFIX_NOT_SHIPBUILD);
        }
        basicData.setModel(modelName.toString());
        basicData.setCsc(DeviceInfoUtil.getCscCode());
        basicData.setSdkv(DeviceInfoUtil.getSmpSdkVersion(context));
        basicData.setAppv(DeviceInfoUtil.getAppVersion(context));
        basicData.setTargetSdkLevel(DeviceInfoUtil.getTargetSdkVersion(context));
        basicData.setChannel(getChannel());
        // The spspolicy value is set only on devices where isSamsungPushService is true.
        if (DeviceInfoUtil.isSamsungPushService(context)) {
            basicData.setSpspolicy(SpsUtil.getSpsPolicy(context));
        }
        basicData.setConfv(getPrefManager().getConfigVersion());
        basicData.setUid(getPrefManager().getUID());
        basicData.setOptin(getPrefManager().getOptIn());
        basicData.setOptintime(getPrefManager().getOptInTime());
        basicData.setDatasaver(DeviceInfoUtil.isDataSaverMode(context));
        basicData.setPowersaver(DeviceInfoUtil.isPowerSaveMode(context));
        basicData.setTimezone(TimeZone.getDefault().getID());
        basicData.setConnectedOs(DeviceInfoUtil.getConnectedOS(context));
        basicData.setStandByBucket(DeviceInfoUtil.getStandByBucket(context));

        return basicData.toJSONObject();
    }

    /**
     * Produces an object such as {"notice":true,"marketing":false}, with channel type 1 used for
     * notice and 2 for marketing.
     */
    private JSONObject getChannel() throws JSONException {
        // channel type 1: notice, 2: marketing
        final boolean noticeEnabled = isChannelEnabled(getContext(), 1);
        final boolean marketingEnabled = isChannelEnabled(getContext(), 2);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("notice", noticeEnabled);
        jsonObject.put("marketing", marketingEnabled);
        return jsonObject;
    }

    /**
     * Treats a channel as enabled unless its notification setting is disabled. An
     * IllegalPushChannelException for the stored channel id counts as disabled.
     */
    private boolean isChannelEnabled(Context context, int channelType) {
        final String channelId = getPrefManager().getNotiChannelId(channelType);
        boolean enabled;
        try {
            enabled = !DeviceInfoUtil.isNotiSettingOptionDisabled(context, channelId);
        } catch (InternalException.IllegalPushChannelException e) {
            enabled = false;
        }
        return enabled;
    }

    private JSONObject buildAppFilterData(DBHandler dbHandler) throws JSONException, InternalException.BuildClientsException {
        final Map<String, String> appFilter = dbHandler.getAppFilter();

        // On SPS devices, the app filter has to contain the device id entry that SpsUtil checks
        // for, or the whole build fails with SMP_0401.
        if (DeviceInfoUtil.isSamsungPushService(getContext())
                && !SpsUtil.isDeviceIdAppFilterIncluded(appFilter)) {
            SmpLog.he(TAG, "buildAppFilter error. deviceid null");
            throw new InternalException.BuildClientsException("SMP_0401", "Internal error");
        }
        return JSONUtil.getJSONObjectFromMap(appFilter);
    }

    /**
     * Creates one {"mid": id, "feedback": array} item for each message id with pending feedback.
     * With no feedback it returns an empty array, not null.
     */
    private JSONArray buildMarketingData(DBHandler dbHandler) throws JSONException {
        final JSONArray arr = new JSONArray();
        Map<String, JSONArray> feedbacks = dbHandler.getAllFeedbacksToSend();
        if (feedbacks.size() > 0) {
            for (Map.Entry<String, JSONArray> entry : feedbacks.entrySet()) {
                JSONObject jsonObjectItem = new JSONObject();
                jsonObjectItem.put("mid", entry.getKey());
                jsonObjectItem.put("feedback", entry.getValue());
                arr.put(jsonObjectItem);
            }
        }
        return arr;
    }

    private JSONObject buildTestData() throws JSONException {
        // The test mode check runs before the nickname is read, and the nickname is read again
        // when it is put into the object.
        TestModeChecker.checkModeAndEnableLog(getContext());
        if (!TextUtils.isEmpty(TestModeChecker.getDeviceNickname())) {
            JSONObject jsonObjectItem = new JSONObject();
            jsonObjectItem.put("devicename", TestModeChecker.getDeviceNickname());
            return jsonObjectItem;
        }
        // Null means the request carries no test data, which affects the hasTestData check in
        // isRequestAvailableNow.
        return null;
    }

    /**
     * Allows the upload in this order: when request data has changed, when the active period has
     * elapsed since the last completed upload, or when test data is present. The active period is
     * in minutes and is converted with MINMILLIS.
     */
    private boolean isRequestAvailableNow(ClientsRequest clientsRequest) {
        // check data changed or not
        if (clientsRequest.hasDataChanged()) {
            SmpLog.i(TAG, "UPLOAD_CLIENTS available : data changed");
            return true;
        }

        final long lastUploadCompleteTime = getPrefManager().getLastUploadCompleteTime();
        final long activePeriod = getPrefManager().getActivePeriod();

        final long minMillis = Constants.MINMILLIS;
        final long currentTime = System.currentTimeMillis();
        // For example, if the last upload finished at T and the active period is 60, the next
        // upload is due after T plus 60 minutes. If nothing was ever stored, the time is due as
        // soon as the period has passed since the stored start value.
        final long nextRequestTime = lastUploadCompleteTime + activePeriod * minMillis;

        // check active period
        if (currentTime > (nextRequestTime)) {
            SmpLog.i(TAG, "UPLOAD_CLIENTS available : active period");
            return true;
        }

        // check test data
        if (clientsRequest.hasTestData()) {
            SmpLog.i(TAG, "UPLOAD_CLIENTS available : test device");
            return true;
        }

        // Reads the clock again and uses integer division, so the remaining minutes are rounded
        // down. Checked 30.5 minutes before the due time, the log shows 30.
        final long remain = (nextRequestTime - System.currentTimeMillis()) / minMillis;
        SmpLog.i(TAG, "data not changed. next active period will be after " + remain + " minutes");
        return false;
    }

    /**
     * Resets the failure count and stamps the completion time that isRequestAvailableNow uses for
     * the active period check. Sent feedback and usage are cleared before the sent data is saved.
     */
    protected void adjustDataAfterUploadDone(ClientsRequest request) {
        getPrefManager().setUploadFailCount(0);
        getPrefManager().setLastUploadCompleteTime(System.currentTimeMillis());

        clearSentData(request);
        saveSentData(request);
    }

    /**
     * The error code and message are not used here. Every build error counts as an upload failure
     * through UsageManager.
     */
    protected void afterBuildRequestError(String iErrorCode, String iErrorMsg) {
        UsageManager.handleUploadFail(getContext());
    }

    protected void afterError(int errorCode, String errorMsg) {
        // A network error code of 1002 does not count as an upload failure. Every other code does.
        if (errorCode != 1002) {
            UsageManager.handleUploadFail(getContext());
        }
    }

    /**
     * An empty or null response is ignored. Every key is optional. If parsing fails partway
     * through, settings already stored stay stored and later ones are skipped, because the catch
     * only logs.
     */
    protected void handleConfigResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return;
        }
        try {
            JSONObject responseObj = new JSONObject(response);
            // parse config
            if (responseObj.has(RESPONSE_CONFIG)) {
                JSONObject configObj = responseObj.getJSONObject(RESPONSE_CONFIG);
                if (configObj.has(RESPONSE_SESSION)) {
                    boolean trackingEnable = configObj.getBoolean(RESPONSE_SESSION);
                    getPrefManager().setActivityTrackingEnabled(trackingEnable);
                }
                if (configObj.has(RESPONSE_UPLOAD_PERIOD)) {
                    long period = configObj.getLong(RESPONSE_UPLOAD_PERIOD);
                    getPrefManager().setUploadPeriod(period);
                }
                if (configObj.has(RESPONSE_ACTIVE_PERIOD)) {
                    long period = configObj.getLong(RESPONSE_ACTIVE_PERIOD);
                    getPrefManager().setActivePeriod(period);
                }
                if (configObj.has(RESPONSE_CONFIG_VERSION)) {
                    int configVersion = configObj.getInt(RESPONSE_CONFIG_VERSION);
                    getPrefManager().setConfigVersion(configVersion);
                }
                if (configObj.has(RESPONSE_ACK_PERIOD)) {
                    long period = configObj.getLong(RESPONSE_ACK_PERIOD);
                    getPrefManager().setAckPeriod(period);
                }
            }
            // parse sps policy
            if (responseObj.has(RESPONSE_SPS_POLICY) && DeviceInfoUtil.isSamsungPushService(getContext())) {
                JSONObject spsObj = responseObj.getJSONObject(RESPONSE_SPS_POLICY);
                BroadcastUtil.broadcastSPSPolicy(getContext(), spsObj.toString());
            }
        } catch (JSONException e) {
            SmpLog.e(TAG, e.toString());
        }
    }

    /**
     * Deletes the feedback entries that were included in the sent marketing data and clears the
     * stored app usage. A null request does nothing.
     */
    private void clearSentData(ClientsRequest request) {
        if (request != null) {
            FeedbackManager.deleteFeedbacks(getContext(), request.getMarketingData());
            UsageManager.clearAppUsage(getContext());
        }
    }

    /**
     * Saves the string form of each sent part. A part that is null leaves its previously stored
     * value unchanged.
     */
    private void saveSentData(ClientsRequest clientsRequest) {
        if (clientsRequest.getBasicData() != null) {
            getPrefManager().setPrevBasicData(clientsRequest.getBasicData().toString());
        }
        if (clientsRequest.getAppFilterData() != null) {
            getPrefManager().setPrevAppFilterData(clientsRequest.getAppFilterData().toString());
        }
        if (clientsRequest.getAppReferrerKeyData() != null) {
            getPrefManager().setPrevAppReferrerKeyData(clientsRequest.getAppReferrerKeyData().toString());
        }
    }

    protected Context getContext() {
        return mContext;
    }

    protected PrefManager getPrefManager() {
        return mPrefManager;
    }

    protected String getSmpId() {
        return mSmpid;
    }

    protected String getAppId() {
        return mAppid;
    }

    /**
     * Changes only the in-memory id that later builds use through getSmpId. Nothing is written to
     * preferences here.
     */
    protected void updateSmpId(String smpId) {
        mSmpid = smpId;
    }

    /**
     * Lets optional device values such as MCC and MNC codes be sent as empty strings instead of
     * null.
     */
    private String convertNullToEmpty(String param) {
        return param == null ? "" : param;
    }
}
