/*
 * Wraps an Svas VasLog in a process-wide singleton that saves typed JSON log entries and sends
 * them in bulk. The constructor does all setup: it needs a Samsung account GUID, initializes Svas,
 * derives a session id from the user ID and the registration timestamp, and builds the VasLog with
 * or without the current country. It records the outcome in mState. getInstance hands out the
 * instance only when mState is STATE_SUCCESS and otherwise discards it, so a later call repeats
 * the setup. saveLog and sendSavedAll are synchronized and only log "not ready" when setup failed.
 */
package com.samsung.android.rewards.common.util.vas;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.util.CountryUtilsKt;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;
import com.samsung.android.rewards.common.util.PropertyUtil;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.vas.Svas;
import com.samsung.android.sdk.vas.VasException;
import com.samsung.android.sdk.vas.VasLog;
import com.samsung.android.sdk.vas.VasLogListener;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class RewardsVasLogger implements VasLogListener {

    private static final String TAG = RewardsVasLogger.class.getSimpleName();

    private static final String VAS_SERVICE_ID = "srwd";

    private static final int STATE_SUCCESS = 0;
    private static final int STATE_FAIL_ACCOUNT = -1;
    private static final int STATE_FAIL_SVAS = -2;
    private static final int STATE_FAIL_API = -3;

    private static RewardsVasLogger sInstance = null;

    /**
     * mState starts as a failure code, so any early return in the constructor leaves the logger
     * not ready.
     */
    private int mState = STATE_FAIL_ACCOUNT;
    private VasLog mVasLog;

    public static synchronized RewardsVasLogger getInstance(Context appContext) {
        if (sInstance == null) {
            sInstance = new RewardsVasLogger(appContext.getApplicationContext());
        }

        if (sInstance.mState == STATE_SUCCESS) {
            return sInstance;
        }

        // Dropping the failed instance makes the next call build a new one, so setup is tried
        // again on each call until it succeeds. Callers must handle null.
        sInstance = null;
        return null;
    }

    /**
     * Only the path that reaches the end of the try block sets STATE_SUCCESS. Every other exit
     * leaves a failure code, and mVasLog may still be null.
     */
    private RewardsVasLogger(Context context) {
        String guid = PropertyUtil.getInstance().getSamsungAccountUserId(context);
        if (TextUtils.isEmpty(guid)) {
            LogUtil.e(TAG, "Samsung account GUID is null");
            mState = STATE_FAIL_ACCOUNT;
            return;
        }

        Svas svas = new Svas();
        try {
            svas.initialize(context);

            String currentCountry = CountryUtilsKt.getCurrentCountry(context);
            String sid = null;

            try {

                sid = createSid(PropertyUtil.getInstance(context).getUserId(context),
                    PropertyPlainUtil.getInstance(context).getRegisterTimeStamp());
            } catch (UnsupportedEncodingException e) {
                mState = STATE_FAIL_API;
                return;
            }

            LogUtil.v(TAG, "sid : " + sid);

            // With a country, both the country and the sid go to the constructor. Without one, the
            // plain constructor is used, and the sid is set afterwards only if it is non-empty.
            if (!TextUtils.isEmpty(currentCountry)) {
                // by country
                mVasLog = new VasLog(context, VAS_SERVICE_ID, guid, currentCountry, sid);
            } else {
                // normal
                mVasLog = new VasLog(context, VAS_SERVICE_ID, guid);
                if (!TextUtils.isEmpty(sid)) {
                    mVasLog.setSid(context, sid);
                }
            }

            mVasLog.setListener(this);
            // The listener and the success state are set only after mVasLog exists, so the success
            // checks in saveLog and sendSavedAll never meet a null mVasLog.
            mState = STATE_SUCCESS;

        } catch (SsdkUnsupportedException e) {
            // Handle an unsupported error
            LogUtil.e(TAG, "SVAS is not initiated");
            mState = STATE_FAIL_SVAS;
        } catch (VasException e) {
            LogUtil.e(TAG, "VAS logger is not initiated");
            mState = STATE_FAIL_API;
        }
    }

    public synchronized void sendSavedAll() {
        if (mState == STATE_SUCCESS) {
            mVasLog.sendAll();
        } else {
            LogUtil.e(TAG, "not ready");
        }
    }

    public synchronized void saveLog(String type, String rawJson) {
        LogUtil.v(TAG, "type :: " + type + " rawJson :: " + rawJson);
        if (mState == STATE_SUCCESS) {
            LogUtil.v(TAG, "[logvelvet.CUSTOM] (Vas " + type + ") Vas Logging, type : " + type + " rawJson : " + rawJson);
            mVasLog.save(type, rawJson);
        } else {
            LogUtil.e(TAG, "not ready");
        }
    }

    /**
     * Joins the GUID and the timestamp as text, builds a name-based (MD5, version 3) UUID from its
     * UTF-8 bytes and removes the hyphens, giving 32 hex characters. The same GUID and timestamp
     * always give the same sid.
     */
    public static String createSid(String userGUID, Long timeStamp) throws UnsupportedEncodingException {
        return UUID.nameUUIDFromBytes((userGUID + timeStamp).getBytes("UTF-8")).toString().replaceAll("-", "");
    }

    @Override
    public void onSuccess() {
        LogUtil.e(TAG, "v onSuccess");
    }

    @Override
    public void onFailed(VasException e) {
        LogUtil.e(TAG, "v onFail" + e.getType());
    }
}
