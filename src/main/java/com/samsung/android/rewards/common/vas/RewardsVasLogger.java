/*
 * Sets up one process-wide VasLog client for the "srwd" service, then queues and flushes JSON log
 * records through it. The private constructor reads the Samsung account user id, initializes Svas,
 * derives a sid from the rewards user id and registration timestamp, builds the VasLog with or
 * without a country code, and records the outcome in mState. getInstance hands out the shared
 * object only when mState is 0, and saveLog and sendSavedAll check the same value, so they touch
 * mVasLog only after it was built. Results from VAS arrive through onSuccess and onFailed, which
 * only log.
 */
package com.samsung.android.rewards.common.vas;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.property.PropertyPlainUtil;
import com.samsung.android.rewards.common.utils.property.PropertyUtil;
import com.samsung.android.rewards.utils.RewardsCountryUtilsKt;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.vas.Svas;
import com.samsung.android.sdk.vas.VasException;
import com.samsung.android.sdk.vas.VasLog;
import com.samsung.android.sdk.vas.VasLogListener;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class RewardsVasLogger implements VasLogListener {
    private static RewardsVasLogger sInstance = null;
    private VasLog mVasLog = null;
    /**
     * Setup result: 0 ready, -1 no account user id, -2 Svas unsupported, -3 VasException or sid
     * encoding failure; it stays -1 until the constructor reaches the end.
     */
    private int mState = -1;

    private static final String TAG = RewardsVasLogger.class.getSimpleName();

    private RewardsVasLogger(Context context) {
        String userId = PropertyUtil.getInstance().getSamsungAccountUserId(context);
        // Without an account user id nothing is initialized and mVasLog stays null.
        if (TextUtils.isEmpty(userId)) {
            LogUtil.e(TAG, "Samsung account GUID is null");
            mState = -1;
            return;
        }

        Svas svas = new Svas();
        try {
            svas.initialize(context);

            String countryCode = RewardsCountryUtilsKt.getCurrentCountry(context);
            String sid = null;
            try {
                sid = createSid(PropertyUtil.getInstance(context).getUserId(context),
                        PropertyPlainUtil.getInstance(context).getRegisterTimeStamp());
            }catch (UnsupportedEncodingException e) {
                mState = -3;
                return;
            }

            LogUtil.v(TAG, "sid : "+sid);

            // With a country code the sid goes into the VasLog constructor; otherwise it is set
            // afterwards, and only when non-empty.
            if (!TextUtils.isEmpty(countryCode)) {
                mVasLog = new VasLog(context, "srwd", userId, countryCode, sid);
            } else {
                mVasLog = new VasLog(context, "srwd", userId);

                if (!TextUtils.isEmpty(sid)) {
                    mVasLog.setSid(context,sid);
                }
            }
            mVasLog.setListener(this);
            mState = 0;
        } catch (SsdkUnsupportedException e) {
            LogUtil.e(TAG, "SVAS is not initiated");
            mState = -2;
        } catch (VasException e) {
            LogUtil.e(TAG, "VAS logger is not initiated");
            mState = -3;
        }
    }

    public synchronized static RewardsVasLogger getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RewardsVasLogger(context.getApplicationContext());
        }

        // A failed instance is dropped rather than cached, so the next call builds a new one and
        // retries setup; callers must handle null.
        if (sInstance.mState == 0) {
            return sInstance;
        } else {
            sInstance = null;
            return null;
        }
    }

    /**
     * Appends jts to the id as text, hashes the UTF-8 bytes into a name-based UUID and strips the
     * hyphens, giving 32 hex digits; for example "abc" and 123L hash "abc123", and equal inputs
     * always give the same sid.
     */
    public static String createSid(String rewardUserID, Long jts) throws UnsupportedEncodingException {
        byte[] bytes = (rewardUserID + jts).getBytes(StandardCharsets.UTF_8);
        String sid = UUID.nameUUIDFromBytes(bytes).toString();
        sid = sid.replaceAll("-", "");
        return sid;
    }

    public synchronized void sendSavedAll() {
        if (mState == 0) {
            mVasLog.sendAll();
        } else {
            LogUtil.e(TAG, "not ready");
        }
    }

    public synchronized void saveLog(String type, String rawJson) {
        LogUtil.v(TAG, "type :: " + type + " rawJson :: " + rawJson);
        if (mState == 0) {
            LogUtil.v(TAG, "[logvelvet.CUSTOM] (Vas " + type + ") Vas Logging, type : " + type + " rawJson : " + rawJson);
            mVasLog.save(type, rawJson);
        } else {
            LogUtil.e(TAG, "not ready");
        }
    }

    @Override
    public void onSuccess() {
        LogUtil.e(TAG, "v onSuccess");
    }

    @Override
    public void onFailed(VasException ex) {
        LogUtil.e(TAG, "v onFail" + ex.getType());
    }
}
