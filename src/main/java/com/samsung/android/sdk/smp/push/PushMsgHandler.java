/*
 * Receives incoming FCM and SPP push payloads, sorts each into an SMP message or a general
 * message, dispatches it, and records an acknowledgement for the server. Both entry points extract
 * a raw message and a normalized request id. SMP payloads go through handleSmpMessage, while
 * general messages reach the app only if the stored push type matches the channel they arrived on.
 * handleSmpMessage parses the JSON "type" field, then routes GDPR messages to GDPRManager and
 * marketing, passive and test messages to MarketingManager and the app callbacks. Acks are stored
 * and dispatched through AckManager only when a request id exists and push registration is
 * complete.
 */
package com.samsung.android.sdk.smp.push;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.preference.PrefManager;
import com.samsung.android.sdk.smp.common.util.DeviceInfoUtil;
import com.samsung.android.sdk.smp.common.util.SmpLog;
import com.samsung.android.sdk.smp.gdpr.GDPRManager;
import com.samsung.android.sdk.smp.marketing.MarketingManager;
import com.samsung.android.sdk.smp.push.ack.AckManager;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class PushMsgHandler {
    private static final String TAG = PushMsgHandler.class.getSimpleName();

    static final String PUSH_TYPE_FCM = "fcm";
    static final String PUSH_TYPE_SPP = "spp";
    private static final String ERROR_CODE_INVALID_PUSHTYPE = "EACK001";
    // Keys for FCM
    private static final String SMP_MSG_KEY = "ppmt";
    private static final String FCM_REQUESTID = "smp-requestID";

    private interface MsgType {
        String MARKETING = "marketing";
        String PASSIVE = "passive";
        String TEST = "test";
        String SYSTEM_GDPR = "system_gdpr";
    }

    /**
     * Interface for throwing the message from push interface to app.
     */
    public interface ISmpPushInterface {
        /**
         * This will be called for a general (non-SMP) message.
         */
        void generalMessageReceivedImpl();

        /**
         * This will be called to check whether the marketing display is enabled.
         */
        boolean isMarketingDisplayEnabledImpl(String extra);

        /**
         * This will be called after a 'marketing', 'passive' or 'test' message is handled.
         */
        void marketingMessageReceivedImpl(String msgFromServer, String extra);
    }

    /**
     * Data keys of an FCM message:
     * {
     * "smp-requestID": "",
     * "ppmt": ""
     * }
     */
    public void handleFcmMessage(Context context, Map<String, String> data, ISmpPushInterface pushInterface) {
        // An unsupported country code drops the message before any ack is considered.
        if (!DeviceInfoUtil.isSupportCountryCode()) {
            SmpLog.he(TAG, "The current country code is not supported on this sdk. should check the sdk that you are importing.");
            return;
        }

        String rawMsg;
        String rawReqId;
        if (data == null) {
            rawMsg = null;
            rawReqId = getRequestId(PUSH_TYPE_FCM, null);
        } else {
            rawMsg = data.get(SMP_MSG_KEY);
            rawReqId = getRequestId(PUSH_TYPE_FCM, data.get(FCM_REQUESTID));
        }

        boolean shouldSendAck;
        String errorCode = null;
        // errorMsg starts as the channel name and survives only when the push type mismatches. A
        // general message arriving with "spp" stored is acked with errorCode EACK001 and errorMsg
        // "fcm". A matching general message, or an SMP message, is acked with both values null.
        String errorMsg = PUSH_TYPE_FCM;
        if (rawMsg != null) {
            SmpLog.hi(TAG, "message received : smp");
            // An SMP message is acked only when handleSmpMessage returns true, which happens only
            // for system_gdpr. A general message always reaches sendMessageAck, which applies its
            // own checks.
            shouldSendAck = handleSmpMessage(context, rawMsg, pushInterface);

            errorMsg = errorCode = null;
        } else {
            SmpLog.hi(TAG, "message received : general");

            PrefManager pref = PrefManager.getInstance(context);
            String pushTypeInCach = pref.getPushType();
            if (PUSH_TYPE_FCM.equals(pushTypeInCach)) {    // valid type. do actual operation
                pushInterface.generalMessageReceivedImpl();

                errorMsg = null;
            } else {
                SmpLog.hi(TAG, "message received but type mismatched. type : " + pushTypeInCach);

                errorCode = ERROR_CODE_INVALID_PUSHTYPE;
                SmpLog.e(TAG, "error : " + rawReqId + " will not be delivered");
            }
            shouldSendAck = true;
        }

        if (shouldSendAck) {
            sendMessageAck(context, PUSH_TYPE_FCM, rawReqId, errorCode, errorMsg);
        }
    }

    public void handleSPPMessage(Context context, Bundle bundle, ISmpPushInterface pushInterface) {
        if (!DeviceInfoUtil.isSupportCountryCode()) {
            SmpLog.he(TAG, "The current country code is not supported on this sdk. should check the sdk that you are importing.");
            return;
        }

        String type;
        String rawReqId;
        if (bundle == null) {
            type = null;
            rawReqId = getRequestId(PUSH_TYPE_SPP, null);
        } else {
            rawReqId = getRequestId(PUSH_TYPE_SPP, bundle.getString("notificationId"));
            type = bundle.getString("msg");
        }

        boolean shouldSendAck;
        String errorCode = null;
        String errorMsg = PUSH_TYPE_SPP;
        // SPP marks an SMP message with msg equal to "ppmt" and carries the JSON in appData. FCM,
        // by contrast, decides by whether the ppmt key is present. A null bundle leaves type null,
        // so the branch that reads from bundle is never entered with a null bundle.
        if (SMP_MSG_KEY.equals(type)) {
            SmpLog.hi(TAG, "message received : smp");

            String appData = bundle.getString("appData");
            shouldSendAck = handleSmpMessage(context, appData, pushInterface);

            errorMsg = errorCode = null;
        } else {
            SmpLog.hi(TAG, "message received : general");

            PrefManager pref = PrefManager.getInstance(context);
            String pushTypeInCach = pref.getPushType();
            if (PUSH_TYPE_SPP.equals(pushTypeInCach)) {    // valid type. do actual operation
                pushInterface.generalMessageReceivedImpl();

                errorMsg = null;
            } else {
                SmpLog.hi(TAG, "message received but type mismatched. type : " + pushTypeInCach);

                errorCode = ERROR_CODE_INVALID_PUSHTYPE;
                SmpLog.e(TAG, "error : " + rawReqId + " will not be delivered");
            }
            shouldSendAck = true;
        }

        if (shouldSendAck) {
            sendMessageAck(context, PUSH_TYPE_SPP, rawReqId, errorCode, errorMsg);
        }
    }

    /**
     * "marketing", "passive", "test", "system_gdpr"
     */
    private boolean handleSmpMessage(Context context, String rawMsg, ISmpPushInterface pushInterface) {
        // Each of the three guards (deactivated, registration incomplete, SPP force activation
        // feature) drops the message and returns false, so no ack is sent.
        boolean bDeactivated = PrefManager.getInstance(context).isSmpDeactivated();
        if (bDeactivated) {
            SmpLog.hi(TAG, "message received but deactivated");
            return false;
        }

        boolean bRegComplete = PushHelper.isPushRegComplete(context);
        if (!bRegComplete) {
            SmpLog.hi(TAG, "message received but push registration is not done");
            return false;
        }

        if (DeviceInfoUtil.hasSppForceActivationFeature()) {
            SmpLog.hi(TAG, "message received but not supported : spp force activation feature");
            return false;
        }

        SmpLog.i(TAG, rawMsg);
        try {
            JSONObject smpMsg = new JSONObject(rawMsg);
            String msgType = smpMsg.getString("type");
            // Test, passive and marketing messages share the marketing path. A system_gdpr message
            // is passed to GDPRManager, and this is the only path that returns true. An unknown
            // type returns false, and so does a missing "type" key, because getString throws and
            // the outer catch handles it.
            switch (msgType) {
                case MsgType.TEST:
                case MsgType.PASSIVE:
                case MsgType.MARKETING:
                    break;
                case MsgType.SYSTEM_GDPR:
                    GDPRManager.handleGDPRMessage(context, smpMsg);
                    return true;
                default:
                    SmpLog.e(TAG, "Invalid message. wrong type : " + msgType);
                    return false;
            }

            final String strTag = smpMsg.optString("extra", null);

            // Display stays enabled if the app callback throws. MarketingManager receives the
            // negation of the callback's result.
            boolean openEnable = true;
            try {
                openEnable = pushInterface.isMarketingDisplayEnabledImpl(strTag);
            } catch (Exception e) {
                SmpLog.he(TAG, "Error while handling isMarketingDisplayEnabledImpl. " + e.toString());
            }

            MarketingManager.handleMessage(context, rawMsg, !openEnable);

            // Exceptions from the app callback are caught separately, so a failing callback does
            // not turn into an "Invalid message" log. The method still returns false, so
            // marketing-path messages get no ack from the caller.
            try {
                pushInterface.marketingMessageReceivedImpl(rawMsg, strTag);
            } catch (Exception e) {
                SmpLog.e(TAG, "Error while handling marketingMessageReceivedImpl. " + e.toString());
            }
        } catch (Exception e) {
            SmpLog.e(TAG, "Invalid message. " + e.toString());
        }

        return false;
    }

    /**
     * request id must follow this rule
     * smp-projectId-msgTime
     */
    private String getRequestId(String type, String origReqId) {
        // A null or empty id becomes null, which makes sendMessageAck skip the ack.
        if (TextUtils.isEmpty(origReqId)) {
            return null;
        }

        // A leading "smp-<alphanumerics>-<digits>" prefix is kept and any trailing text is cut, so
        // "smp-abc12-1700-x" yields "smp-abc12-1700". Failing that, an SPP id containing '@' is
        // cut at the last '@', so "n42@host@x" yields "n42@host". Any other id is returned
        // unchanged.
        Pattern p = Pattern.compile("^(smp)-[a-zA-Z0-9]*-[0-9]*");
        Matcher matcher = p.matcher(origReqId);
        if (matcher.find()) {
            return origReqId.substring(0, matcher.end());
        } else if (PUSH_TYPE_SPP.equals(type) && origReqId.contains("@")) {
            return origReqId.substring(0, origReqId.lastIndexOf('@'));
        } else {
            return origReqId;
        }
    }

    private void sendMessageAck(Context context, String type, String reqId, String errorCode, String errorMsg) {
        if (TextUtils.isEmpty(reqId)) {
            SmpLog.hi(TAG, "reqId is empty. do not send ack");
            return;
        }

        SmpLog.i(TAG, "message received [reqId:" + reqId + "]");

        // Registration is checked again here because general messages never pass through
        // handleSmpMessage's guards. Without a stored push type, no ack is saved.
        boolean bRegComplete = PushHelper.isPushRegComplete(context);
        if (!bRegComplete) {
            SmpLog.hi(TAG, "message received but push registration is not done");
            return;
        }

        // The ack is saved with its channel and error values first, and only then is a send task
        // dispatched.
        AckManager.saveAck(context, reqId, type, errorCode, errorMsg);
        AckManager.dispatchSendAckTask(context);
    }
}
