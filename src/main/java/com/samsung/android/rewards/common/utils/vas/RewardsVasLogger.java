/*
 * Wraps one VasLog as a process-wide logger for JSON usage events. getInstance builds it from the
 * application context, using the account user id, the current country and a sid derived from the
 * user id and registration time. It hands the logger out only when construction reached READY, and
 * returns null otherwise. saveLog queues entries and sendSavedAll flushes them; both are
 * synchronized, and when not READY they only log an error.
 */
package com.samsung.android.rewards.common.utils.vas;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.utils.RewardsCountryUtilsKt;
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil;
import com.samsung.android.rewards.common.utils.property.PropertyUtil;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.vas.Svas;
import com.samsung.android.sdk.vas.VasException;
import com.samsung.android.sdk.vas.VasLog;
import com.samsung.android.sdk.vas.VasLogListener;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class RewardsVasLogger implements VasLogListener {

    private static final String TAG = "RewardsVasLogger";

    private static RewardsVasLogger sInstance;
    private VasLog mVasLog;

    /**
     * -1 means there was no account user id. NOT_INITIATED_SVAS means an SsdkUnsupportedException
     * was caught. NOT_INITIATED_VAS covers a VasException and a sid that could not be encoded.
     */
    private int mState = -1;
    private static final int READY = 0;
    private static final int NOT_INITIATED_SVAS = -2;
    private static final int NOT_INITIATED_VAS = -3;

    private RewardsVasLogger(Context context) {
        String rewardUserId = PropertyUtil.getInstance().getSamsungAccountUserId(context);
        if (TextUtils.isEmpty(rewardUserId)) {
            LogUtil.e(TAG, "Samsung account GUID is null");
            mState = -1;
        } else {
            Svas svas = new Svas();
            try {
                svas.initialize(context);
                String countryIso = RewardsCountryUtilsKt.getCurrentCountry(context);
                String sid = null;
                try {
                    sid = createSid(PropertyUtil.getInstance(context).getUserId(context), PropertyPlainUtil.getInstance(context).getRegisterTimeStamp());
                } catch (UnsupportedEncodingException e) {
                    mState = NOT_INITIATED_VAS;
                    return;
                }
                LogUtil.v(TAG, "sid : " + sid);
                // With a known country the sid goes into the constructor; otherwise the shorter
                // constructor is used and the sid is attached afterwards with setSid.
                if (!TextUtils.isEmpty(countryIso)) {
                    mVasLog = new VasLog(context, "srwd", rewardUserId, countryIso, sid);
                } else {
                    mVasLog = new VasLog(context, "srwd", rewardUserId);
                    if (!TextUtils.isEmpty(sid)) {
                        mVasLog.setSid(context, sid);
                    }

                }
                mVasLog.setListener(this);
                // READY is set only after the listener is attached, so a VasException from any
                // VasLog call above ends in NOT_INITIATED_VAS instead.
                mState = READY;
            } catch (SsdkUnsupportedException e) {
                LogUtil.e(TAG, "SVAS is not initiated");
                mState = NOT_INITIATED_SVAS;
            } catch (VasException e) {
                LogUtil.e(TAG, "VAS logger is not initiated");
                mState = NOT_INITIATED_VAS;
            }

        }

    }


    public static synchronized RewardsVasLogger getInstance(Context context) {
        if (null == sInstance) {
            sInstance = new RewardsVasLogger(context.getApplicationContext());
        }
        if (READY == sInstance.mState) {
            return sInstance;
        }
        // A failed instance is discarded, so each later call runs the constructor again, including
        // Svas initialization.
        sInstance = null;
        return sInstance;
    }

    public synchronized void sendSavedAll() {
        if (mState == READY) {
            mVasLog.sendAll();
        } else {
            LogUtil.e(TAG, "not ready");
        }

    }


    public synchronized void saveLog(String type, String rawJson) {
        LogUtil.v(TAG, "type :: " + type + " rawJson :: " + rawJson);
        if (mState == READY) {
            LogUtil.v(TAG, "[logvelvet.CUSTOM] (Vas " + type + ") Vas Logging, type : " + type + " rawJson : " + rawJson);
            mVasLog.save(type, rawJson);
        } else {
            LogUtil.e(TAG, "not ready");
        }
    }

    /**
     * Hashes the UTF-8 bytes of the user id followed by the timestamp text into a name-based UUID,
     * then drops the hyphens to give 32 hex characters. For example, "abc" and 1000 hash the
     * string "abc1000", and a null value adds the text "null".
     */
    public static String createSid(String rewardUserID, Long jts) throws UnsupportedEncodingException {
        return UUID.nameUUIDFromBytes((rewardUserID + jts).getBytes("UTF-8")).toString().replaceAll("-", "");
    }

    // VasLogListener callbacks
    @Override
    public void onSuccess() {
        LogUtil.e(TAG, "v onSuccess");
    }

    @Override
    public void onFailed(VasException e) {
        LogUtil.e(TAG, "v onFail" + e.getType());
    }
}
