/*
 * Builds android.os.Message requests for the wearable diagnosis service, with one builder per
 * WearableApiType and getMessage choosing among them by type. Every builder obtains a message
 * whose what is a fixed type code (3090 for client registration, 3001 for the rest) and attaches a
 * fresh Bundle. It then puts a JSON string under the "json" key and sets replyTo to the caller's
 * Messenger so the receiver can answer through it. Registration sends the type's requestData as
 * the whole string. The other builders wrap it as "msgId" beside "msgType", and the test, stop and
 * device-info builders also copy selected fields out of the caller's jsonValue, such as the
 * strings WearableDiagnosisUtil builds.
 */
package com.samsung.android.voc.diagnosis.wearable.command;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;

import com.google.gson.JsonObject;
import com.samsung.android.voc.common.log.SCareLog;

import org.json.JSONException;
import org.json.JSONObject;

public class WearableMessageFactory {

    /**
     * Dispatches on the API type. A type with no case here falls to default and yields null, so
     * callers must check the result before sending it. Only REQUEST_TEST, DEVICE_INFO and
     * STOP_TEST read jsonValue; the other builders ignore it.
     */
    public static Message getMessage(WearableApiType wearableApiKeyType, String jsonValue, Messenger client) {
        Message message = null;
        switch (wearableApiKeyType) {
            case REGISTER_CLIENT:
                message = createMsgRegisterClient(client);
                break;
            case REQUEST_TEST:
                message = createMsgRequestTest(jsonValue, client);
                break;
            case DEVICE_INFO:
                message = createMsgDeviceInfo(jsonValue, client);
                break;
            case API_VERSION:
                message = createMsgApiVersion(client);
                break;
            case TEST_CAPABILITY:
                message = createMsgTestCapability(client);
                break;
            case STOP_TEST:
                message = createMsgStopTest(jsonValue, client);
                break;
            case WATCH_DIAGNOSTICS_APP_INSTALL:
                message = createMsgWatchDiagnosticsAppInstall(client);
                break;
            case WATCH_FOTA_UPDATE:
                message = createMsgWatchFotaUpdate(client);
                break;
            case BUDS_FOTA_UPDATE:
                message = createMsgBudsFotaUpdate(client);
                break;
            case NOTIFICATION_MAIN_PAGE_OPEN:
                message = createMsgNotificationMainPageOpen(client);
                break;
            default:
                break;
        }
        return message;
    }

    /**
     * Unlike the other builders, the bundle's "json" value is the type's requestData string itself
     * rather than a JSON object wrapping it, and the type code is 3090 instead of 3001.
     */
    static Message createMsgRegisterClient(Messenger client) {
        int msgType = 3090;

        Message message = Message.obtain(null, msgType, 0, 0);
        message.what = msgType;
        message.setData(new Bundle());

        message.getData().putString("json", WearableApiType.REGISTER_CLIENT.requestData);
        message.replyTo = client;

        return message;
    }

    /**
     * Copies "testItem" and "testContent" from the caller's JSON into a new request beside msgId
     * and msgType, where msgType is the code as a string, e.g. 3001 becomes "3001". The exception
     * is logged if jsonValue cannot be parsed or if testContent is not a JSON object, because the
     * cast throws. The bundle then keeps no "json" entry, but the message is still returned with
     * replyTo set.
     */
    static Message createMsgRequestTest(String jsonValue, Messenger client) {
        int msgType = 3001;

        Message msg = Message.obtain(null, msgType, 0, 0);
        msg.what = msgType;
        msg.setData(new Bundle());

        try {
            JSONObject jRequestTest = new JSONObject();
            jRequestTest.put("msgId", WearableApiType.REQUEST_TEST.requestData);
            jRequestTest.put("msgType", String.valueOf(msgType));

            JSONObject jsonRequest = new JSONObject(jsonValue);

            // Keys absent from the input are left out, so {"testItem":"a"} yields a request
            // holding only msgId, msgType and testItem.
            if (jsonRequest.has("testItem")) {
                jRequestTest.put("testItem", jsonRequest.get("testItem"));
            }

            if (jsonRequest.has("testContent")) {
                jRequestTest.put("testContent", (JSONObject) jsonRequest.get("testContent"));
            }

            msg.getData().putString("json", jRequestTest.toString());
        } catch (Exception e) {
            SCareLog.e("WearableMessageFactory", e.getMessage());
        }

        msg.replyTo = client;

        return msg;
    }

    /**
     * Takes no input, so it builds with Gson's JsonObject, whose addProperty declares no checked
     * JSONException, and needs no try block.
     */
    static Message createMsgTestCapability(Messenger client) {
        int msgType = 3001;

        Message msg = Message.obtain(null, msgType, 0, 0);
        msg.what = msgType;
        msg.setData(new Bundle());

        JsonObject jTestType = new JsonObject();
        jTestType.addProperty("msgId", WearableApiType.TEST_CAPABILITY.requestData);
        jTestType.addProperty("msgType", String.valueOf(msgType));

        msg.getData().putString("json", jTestType.toString());
        msg.replyTo = client;

        return msg;
    }

    /**
     * Same shape as the capability request; only the msgId differs.
     */
    static Message createMsgApiVersion(Messenger client) {
        int msgType = 3001;

        Message msg = Message.obtain(null, msgType, 0, 0);
        msg.what = msgType;
        msg.setData(new Bundle());

        JsonObject jApiVersion = new JsonObject();
        jApiVersion.addProperty("msgId", WearableApiType.API_VERSION.requestData);
        jApiVersion.addProperty("msgType", String.valueOf(msgType));

        msg.getData().putString("json", jApiVersion.toString());
        msg.replyTo = client;

        return msg;
    }

    /**
     * Passes through only the "deviceInfo" value of the caller's JSON, whatever its JSON type. On
     * a parse failure the message goes out without a "json" entry.
     */
    static Message createMsgDeviceInfo(String jsonValue, Messenger client) {
        int msgType = 3001;

        Message msg = Message.obtain(null, msgType, 0, 0);
        msg.what = msgType;
        msg.setData(new Bundle());

        try {
            JSONObject jDeviceInfo = new JSONObject();
            jDeviceInfo.put("msgId", WearableApiType.DEVICE_INFO.requestData);
            jDeviceInfo.put("msgType", String.valueOf(msgType));

            JSONObject jsonRequest = new JSONObject(jsonValue);

            if (jsonRequest.has("deviceInfo")) {
                jDeviceInfo.put("deviceInfo", jsonRequest.get("deviceInfo"));
            }
            msg.getData().putString("json", jDeviceInfo.toString());
        } catch (Exception e) {
            SCareLog.e("WearableMessageFactory", e.getMessage());
        }
        msg.replyTo = client;

        return msg;
    }

    /**
     * The caller's JSON names the item under "stopTest", as makeJsonStopTest writes it, but the
     * outgoing request carries it under "testItem", the same key a test request uses.
     */
    static Message createMsgStopTest(String jsonValue, Messenger client) {
        int msgType = 3001;

        Message msg = Message.obtain(null, msgType, 0, 0);
        msg.what = msgType;
        msg.setData(new Bundle());

        try {
            JSONObject jStopTest = new JSONObject();
            jStopTest.put("msgId", WearableApiType.STOP_TEST.requestData);
            jStopTest.put("msgType", String.valueOf(msgType));

            JSONObject jsonRequest = new JSONObject(jsonValue);

            if (jsonRequest.has("stopTest")) {
                jStopTest.put("testItem", jsonRequest.get("stopTest"));
            }
            msg.getData().putString("json", jStopTest.toString());
        } catch (Exception e) {
            SCareLog.e("WearableMessageFactory", e.getMessage());
        }

        msg.replyTo = client;

        return msg;
    }

    /**
     * This builder and the next three send only msgId and msgType. The try block covers the
     * checked JSONException that JSONObject.put declares.
     */
    static Message createMsgWatchDiagnosticsAppInstall(Messenger client) {
        int msgType = 3001;

        Message msg = Message.obtain(null, msgType, 0, 0);
        msg.what = msgType;
        msg.setData(new Bundle());

        try {
            JSONObject jWDiagAppInstall = new JSONObject();
            jWDiagAppInstall.put("msgId", WearableApiType.WATCH_DIAGNOSTICS_APP_INSTALL.requestData);
            jWDiagAppInstall.put("msgType", String.valueOf(msgType));

            msg.getData().putString("json", jWDiagAppInstall.toString());
        } catch (Exception e) {
            SCareLog.e("WearableMessageFactory", e.getMessage());
        }

        msg.replyTo = client;

        return msg;
    }

    static Message createMsgWatchFotaUpdate(Messenger client) {
        int msgType = 3001;

        Message msg = Message.obtain(null, msgType, 0, 0);
        msg.what = msgType;
        msg.setData(new Bundle());

        try {
            JSONObject jWatchFotaUpdate = new JSONObject();
            jWatchFotaUpdate.put("msgId", WearableApiType.WATCH_FOTA_UPDATE.requestData);
            jWatchFotaUpdate.put("msgType", String.valueOf(msgType));

            msg.getData().putString("json", jWatchFotaUpdate.toString());
        } catch (Exception e) {
            SCareLog.e("WearableMessageFactory", e.getMessage());
        }

        msg.replyTo = client;

        return msg;
    }

    static Message createMsgBudsFotaUpdate(Messenger client) {
        int msgType = 3001;

        Message msg = Message.obtain(null, msgType, 0, 0);
        msg.what = msgType;
        msg.setData(new Bundle());

        try {
            JSONObject jBudsFotaUpdate = new JSONObject();
            jBudsFotaUpdate.put("msgId", WearableApiType.BUDS_FOTA_UPDATE.requestData);
            jBudsFotaUpdate.put("msgType", String.valueOf(msgType));

            msg.getData().putString("json", jBudsFotaUpdate.toString());
        } catch (Exception e) {
            SCareLog.e("WearableMessageFactory", e.getMessage());
        }

        msg.replyTo = client;

        return msg;
    }

    static Message createMsgNotificationMainPageOpen(Messenger client) {
        int msgType = 3001;

        Message msg = Message.obtain(null, msgType, 0, 0);
        msg.what = msgType;
        msg.setData(new Bundle());

        try {
            JSONObject jReportDeliverySuggestion = new JSONObject();
            jReportDeliverySuggestion.put("msgId", WearableApiType.NOTIFICATION_MAIN_PAGE_OPEN.requestData);
            jReportDeliverySuggestion.put("msgType", String.valueOf(msgType));

            msg.getData().putString("json", jReportDeliverySuggestion.toString());
        } catch (JSONException e) {
            SCareLog.e("WearableMessageFactory", e.getMessage());
        }

        msg.replyTo = client;

        return msg;
    }
}
