/*
 * Runs background data work in order on one background HandlerThread that is created on first use.
 * execute checks its arguments, starts the thread and handler if needed, gives each message a
 * start id one higher than the last, and posts the action name with the caller's Bundle.
 * MessageHandler matches that name to a private routine, which stores data through DataManager and
 * then calls DataActionTrigger or the Job scheduler to send it. After each message the handler
 * calls stopSelf with that message's id. The thread stops only when that id is still the latest
 * one, so a burst of requests keeps one thread alive until the last request is handled.
 */
package com.samsung.android.sdk.ppmt.processor;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.samsung.android.sdk.ppmt.common.PpmtID;
import com.samsung.android.sdk.ppmt.common.Slog;
import com.samsung.android.sdk.ppmt.content.CardManager;
import com.samsung.android.sdk.ppmt.data.DataActionTrigger;
import com.samsung.android.sdk.ppmt.data.DataManager;
import com.samsung.android.sdk.ppmt.schedule.Job;
import com.samsung.android.sdk.ppmt.storage.DBHandler;
import com.samsung.android.sdk.ppmt.storage.PrefManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class MessageController {
    private static final String TAG = MessageController.class.getSimpleName();
    /**
     * The thread and handler are created together in execute and cleared together in stopSelf, so
     * both are null while no work is pending.
     */
    private static HandlerThread mHandlerThread = null;
    private static MessageHandler mHandler = null;
    /**
     * Id of the most recently posted message; it is reset to 0 when the thread stops, so ids start
     * again at 1.
     */
    private static int mStartId = 0;

    /**
     * Bundle keys shared with callers; what VALUE, ARG1 and ARG2 hold depends on the action, e.g.
     * ARG1 is a time for marketing agreement but a flag for app usage.
     */
    public static final String KEY_DATA_TYPE = "data_type";
    public static final String KEY_DATA_VALUE = "data_value";
    public static final String KEY_DATA_ARG1 = "data_arg1";
    public static final String KEY_DATA_ARG2 = "data_arg2";

    /**
     * Actions are sent as their name() string in Message.obj, and handleMessage compares that text
     * against these names.
     */
    public enum Action {
        DELETE_DB_DATA,
        SAVE_N_SEND_TRACKING_DATA,
        SEND_TRACKING_DATA_IF_EXIST,
        SAVE_N_SEND_APPUSAGE,
        SAVE_N_SEND_CUSTOM_DATA,
        SAVE_N_SEND_DAU,
        SAVE_N_SEND_MARKETING_AGREE,
        UPDATE_N_SEND_REG_DATA_FOR_INIT,
        UPDATE_N_SEND_IMM_REG_DATA,
        INITIALIZE
    }

    /**
     * A null argument drops the request with only a log line. The class lock, shared with
     * stopSelf, keeps the increment, the post and the latest-id check consistent, so execute never
     * posts to a thread that stopSelf has already cleared.
     */
    public static synchronized void execute(Context context, Action action, Bundle bundle) {
        if(context == null ||
           action == null ||
           bundle == null) {
            Slog.e(TAG, "cannot execute task. invalid params");
            return;
        }

        if(mHandlerThread == null) {
            mHandlerThread = new HandlerThread("PpmtMsgCtrThread", Process.THREAD_PRIORITY_BACKGROUND);
            mHandlerThread.start();
            Slog.d(TAG, "onStart");

            // The handler is given the application context rather than the caller's context.
            mHandler = new MessageHandler(mHandlerThread.getLooper(), context.getApplicationContext());
        }

        // Example: three quick calls give ids 1, 2 and 3; only the handling of message 3 matches
        // in stopSelf and ends the thread.
        mStartId++;

        Message msg = mHandler.obtainMessage();
        msg.obj = action.name();
        msg.arg1 = mStartId;
        msg.setData(bundle);

        mHandler.sendMessage(msg);
    }

    /**
     * Ids older than the latest one are ignored, so earlier messages that finish while newer ones
     * are queued leave the thread running.
     */
    private static synchronized void stopSelf(int startId) {
        if(startId == mStartId) {
            mHandlerThread.quit();
            mHandlerThread = null;
            mHandler = null;
            mStartId = 0;
            Slog.d(TAG, "onStop");
        }
    }

    private static class MessageHandler extends Handler {
        /**
         * Held weakly; if the context has been collected, the message does no work, but stopSelf
         * is still called.
         */
        private WeakReference<Context> mContext;
        MessageHandler(Looper looper, Context context) {
            super(looper);
            mContext = new WeakReference<>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            Context context = mContext.get();
            if((null != context) &&
               (null != msg.getData())){
                // If the database cannot be opened, this message is dropped, but stopSelf still
                // runs so the thread can end; otherwise the handle stays open during the dispatch
                // and is closed afterward.
                DBHandler dbHandler = DBHandler.open(context);
                if(dbHandler == null) {
                    Slog.e(MessageController.TAG, "fail to handle message:" + msg.arg1 + ". db null");
                    stopSelf(msg.arg1);
                    return;
                }
                // A non-String obj becomes an empty name that matches no action, so the message
                // only counts toward shutdown.
                String action = msg.obj instanceof String ? (String) msg.obj : "";
                Slog.d(MessageController.TAG, action);
                if(Action.DELETE_DB_DATA.name().equals(action)){
                    DataManager.deleteAll(context);
                }
                else if(Action.SAVE_N_SEND_TRACKING_DATA.name().equals(action)) {
                    saveNSendTrackingData(context, msg.getData());
                }
                else if(Action.SEND_TRACKING_DATA_IF_EXIST.name().equals(action)) {
                    sendTrackingDataIfExist(context);
                }
                else if(Action.SAVE_N_SEND_APPUSAGE.name().equals(action)) {
                    saveNSendAppUsage(context, msg.getData());
                }
                else if(Action.SAVE_N_SEND_CUSTOM_DATA.name().equals(action)) {
                    saveNSendCustomData(context, msg.getData());
                }
                else if(Action.SAVE_N_SEND_DAU.name().equals(action)) {
                    saveNSendDAU(context, msg.getData());
                }
                else if(Action.SAVE_N_SEND_MARKETING_AGREE.name().equals(action)) {
                    saveNSendMktAgree(context, msg.getData());
                }
                else if(Action.UPDATE_N_SEND_REG_DATA_FOR_INIT.name().equals(action)) {
                    updateNSendRegDataForInit(context);
                }
                else if(Action.UPDATE_N_SEND_IMM_REG_DATA.name().equals(action)) {
                    updateNSendImmRegData(context);
                }
                else if(Action.INITIALIZE.name().equals(action)) {
                    initialize(context, msg.getData());
                }

                dbHandler.close();
            }
            // Runs on every path except the db-null return, which calls stopSelf itself, so each
            // posted id is accounted for once.
            stopSelf(msg.arg1);
        }

        private void saveNSendTrackingData(Context context, Bundle bundle) {
            String type = bundle.getString(KEY_DATA_TYPE);
            String value = bundle.getString(KEY_DATA_VALUE);
            // A send is requested only when addTrackingData reports success.
            if(DataManager.addTrackingData(context, type, value)) {
               DataActionTrigger.sendTrackingData(context);
            }
        }

        private void sendTrackingDataIfExist(Context context) {
            if(DataManager.hasTrackingDataToSend(context)) {
                DataActionTrigger.sendImmTrackingData(context);
            }
        }

        /**
         * Only stores the usage record; this routine makes no send call.
         */
        private void saveNSendAppUsage(Context context, Bundle bundle) {
            String content = bundle.getString(KEY_DATA_VALUE);
            boolean isRegistered = bundle.getBoolean(KEY_DATA_ARG1);
            boolean isTemporary = bundle.getBoolean(KEY_DATA_ARG2);
            DataManager.addAppUsage(context, content, isRegistered, isTemporary);
        }

        /**
         * A missing boolean reads as false and a missing time as 0, which becomes the current
         * time. Nothing is written or sent when the stored agreement already matches; the
         * agreement time is saved, and an immediate registration send requested, only after the
         * upsert succeeds.
         */
        private void saveNSendMktAgree(Context context, Bundle bundle) {
            boolean agree = bundle.getBoolean(KEY_DATA_VALUE);
            long time = bundle.getLong(KEY_DATA_ARG1);
            time = 0 != time ? time : System.currentTimeMillis(); //just in case

            DBHandler dbHandler = DBHandler.open(context);
            if (dbHandler != null) {
                if (dbHandler.getMarketingAgree() != agree) {
                    HashMap<String, String> customData = new HashMap<>();
                    customData.put("bAgreement", String.valueOf(agree));

                    if (DataManager.upsertCustomData(context, customData)) {
                        PrefManager.getInstance(context).setPushAgreementTime(time);
                        DataActionTrigger.sendImmRegData(context);
                    }
                }
                dbHandler.close();
            }
        }

        /**
         * The Serializable is cast without a check; any exception, including a wrong value type,
         * is logged and swallowed so the message still finishes normally.
         */
        private void saveNSendCustomData(Context context, Bundle bundle) {
            try {
                @SuppressWarnings("unchecked")
                HashMap<String, String> customData =
                        (HashMap<String, String>) bundle.getSerializable(KEY_DATA_VALUE);

                if(DataManager.upsertCustomData(context, customData)) {
                    DataActionTrigger.sendRegData(context);
                }
            }catch (Exception e) {
                Slog.e(TAG, "fail to save custom data. " + e.toString());
            }
        }

        private void saveNSendDAU(Context context, Bundle bundle) {
            long time = bundle.getLong(KEY_DATA_VALUE);
            // A time of 0, meaning the key was absent, is replaced with the current time before
            // the upsert.
            time = 0 != time ? time : System.currentTimeMillis(); //just in case
            if(DataManager.upsertDAU(context, time)) {
                DataActionTrigger.sendRegData(context);
            }
        }

        /**
         * Refreshes basic data, then either schedules a forced full registration job or, when the
         * last forced one is recent, sends pending registration data at once. Example: if
         * getLastForceReg returns 0, 0 + 604800000 is below any current epoch time, so the forced
         * path is taken.
         */
        private void updateNSendRegDataForInit(Context context) {
            DataManager.updateBasicData(context);

            PrefManager prefMgr = PrefManager.getInstance(context);
            // force a full registration when the last one is older than seven days
            if(prefMgr.getLastForceReg() + 604800000L < System.currentTimeMillis()) {
                Job job = new Job.Builder()
                        .setEvent(Job.CommonEvent.SEND_FORCE_REG_DATA)
                        .build();
                Job.getScheduler().instantSchedule(context, job);
            } else if(DataManager.hasRegDataToSend(context)) {
                DataActionTrigger.sendImmRegData(context);
            }
        }

        /**
         * Unlike the init path, this skips both the pending-data check and the seven-day check,
         * and always requests an immediate send.
         */
        private void updateNSendImmRegData(Context context) {
            DataManager.updateBasicData(context);
            DataActionTrigger.sendImmRegData(context);
        }

        /**
         * A job is scheduled only when incomplete events exist; its boot_comp extra is set to
         * false.
         */
        private void handleIncompletePushEventsIfExist(Context context) {
            if (CardManager.isExistIncompleteEvents(context)) {
                Job job = new Job.Builder()
                        .setEvent(Job.CommonEvent.HANDLE_INCOMPLETE_PUSH_EVENTS)
                        .putExtra("boot_comp", false)
                        .build();
                Job.getScheduler().instantSchedule(context, job);
            }
        }

        /**
         * Incomplete push events are handled before any check, so that work happens even when
         * initialization stops early. The remaining steps need a non-empty id, accepted terms, and
         * both PID and PType; each missing piece stops the method with at most a log line. On the
         * first init the immediate registration path is chosen; otherwise the init path is used.
         */
        private void initialize(Context context, Bundle bundle) {
            String appId = bundle.getString(KEY_DATA_VALUE);

            handleIncompletePushEventsIfExist(context);

            PrefManager prefMgr = PrefManager.getInstance(context);

            if(TextUtils.isEmpty(PpmtID.getPpmtID(context, appId))) {
                Slog.d(TAG, "ppmtid : null");
            }
            else if(!prefMgr.isTncAgreed()) {
                return;
            }
            else if(TextUtils.isEmpty(prefMgr.getPID()) ||
                    TextUtils.isEmpty(prefMgr.getPType())) {
                Slog.d(TAG, "pid/ptype : null");
            }
            else {
                if(prefMgr.isFirstInit()) {
                    DataActionTrigger.updateNSendImmRegData(context);
                } else {
                    DataActionTrigger.updateNSendRegDataForInit(context);
                }

                DataActionTrigger.sendTrackingDataIfExist(context);
            }
        }

    }
}
