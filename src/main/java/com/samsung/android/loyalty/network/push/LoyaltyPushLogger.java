/*
 * Reports a user's action on a loyalty push to the server. add builds a log entry stamped with the
 * stored SPP id and the current UTC time, then sends it through a new LoyaltyPushLogHttpClient
 * with the signed-in user's id. A failure with UNKNOWN_ERROR schedules the same entry to be sent
 * again two minutes later through the same path, so it can repeat each time that error comes back.
 * Other failures drop the entry.
 */
package com.samsung.android.loyalty.network.push;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.samsung.android.loyalty.network.http.push.LoyaltyPushLogHttpClient;
import com.samsung.android.voc.common.network.http.BaseListener;
import com.samsung.android.voc.common.network.http.ErrorCode;
import com.samsung.android.voc.common.network.model.BaseResponseVO;
import com.samsung.android.voc.common.util.DateUtil;
import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.CommonData;

import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class LoyaltyPushLogger {
    private static LoyaltyPushLogger mInstance;

    public static void add(String pushId, String actionCode) {
        getInstance().addLog(pushId, actionCode);
        MLog.debug("");
    }

    /**
     * Lazily creates the shared instance on first use, so every log goes through one instance and
     * its one scheduler.
     */
    private static LoyaltyPushLogger getInstance() {
        if (mInstance == null) {
            mInstance = new LoyaltyPushLogger();
        }
        return mInstance;
    }

    private void addLog(String pushId, String actionCode) {
        LoyaltyPushLogVo vo = new LoyaltyPushLogVo(actionCode);
        sendLog(pushId, vo);
    }

    private void sendLog(String pushId, LoyaltyPushLogVo vo) {
        MLog.debug("push id: " + pushId + "\n" + vo);
        // userId stays null when no account data is loaded; the request is still sent with it.
        String userId = null;
        AccountData accountData = (AccountData)GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
        if (accountData != null) {
            userId = accountData.mUserId;
        }

        new LoyaltyPushLogHttpClient().sendLog(pushId, userId, vo, new BaseListener<Void>() {
            @Override
            public void onSuccess(BaseResponseVO.Result result, Void value) {
                MLog.debug("");
            }

            @Override
            public void onFail(ErrorCode errorCode, String message) {
                MLog.debug("");
                // Only UNKNOWN_ERROR is retried; any other error code ends the attempt for this
                // entry.
                if (errorCode == ErrorCode.UNKNOWN_ERROR) {
                    retryLater(pushId, vo);
                }
            }
        });
    }

    /**
     * A single background thread runs the delayed retries, so they run one at a time, off the
     * thread that scheduled them.
     */
    ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    private void retryLater(final String pushId, final LoyaltyPushLogVo vo) {
        // The same entry object is resent, so a retry reports the action time and SPP id taken
        // when it was first created.
        scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                sendLog(pushId, vo);
            }
        }, 2, TimeUnit.MINUTES);
    }

    public static class LoyaltyPushLogVo {
        String sppId;
        String actionCode;
        String actionTime;

        public LoyaltyPushLogVo(String actionCode) {
            this.actionCode = actionCode;

            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext());
            // sppId is null when nothing is stored under this key.
            sppId = preferences.getString("sppIdOld", null);

            actionTime = DateUtil.getUtcTimeString("yyyy-MM-dd HH:mm:ss", new Date());
        }

        @Override
        public String toString() {
            return "LoyaltyPushLogVo{" +
                    "actionCode='" + actionCode + '\'' +
                    ", actionTime='" + actionTime + '\'' +
                    ", sppId='" + sppId + '\'' +
                    '}';
        }
    }
}
