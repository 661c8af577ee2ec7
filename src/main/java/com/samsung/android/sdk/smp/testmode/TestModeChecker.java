package com.samsung.android.sdk.smp.testmode;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.samsung.android.sdk.smp.common.preference.InitOptionsHolder;
import com.samsung.android.sdk.smp.common.util.DeviceInfoUtil;
import com.samsung.android.sdk.smp.common.util.SmpLog;
import com.samsung.android.sdk.smp.spsclient.SpsUtil;

import java.security.MessageDigest;
import java.util.Arrays;

/**
 * The helper class to check app test mode and enable SMP log
 * <li>The app should have registered SMP device registration app </li>
 * <li>The app id in the app should be matched with the SMP device registration app</li>
 */
public class TestModeChecker {
    private static final String TAG = TestModeChecker.class.getSimpleName();
    private static final int NOT_TEST_MODE = 0;
    private static final int TEST_MODE_BUT_NOT_WRITABLE = 1;
    private static final int TEST_MODE = 2;

    private static final String SMP_TEST_REGISTER_PACKAGE = "com.samsung.android.smp.register";
    private static final String DIGEST_ALGORITHM = "SHA";
    private static final String APP_ID = "aid";

    private static final byte[] SIGNATURE_APPLICATION = new byte[]{
            57, 119, 77, -40, -30, -26, -36, -78, 112, -13, 118, 121, 21, 76, 5, -28, -67, 62, -82, 83};

    private static boolean mTestModeChecked = false;
    private static String mNickname = "";

    /**
     * Get device nick name
     *
     * @return device nick name
     */
    public static String getDeviceNickname() {
        return mNickname;
    }

    /**
     * Check if the device is test mode or not
     *
     * @return if the device is test mode or not
     */
    public static boolean isTestMode() {
        // Test mode is inferred only from a non-empty nickname. Each check clears mNickname
        // before it may be assigned again.
        return !TextUtils.isEmpty(mNickname);
    }

    /**
     * Ask SPS if the device is test mode or not
     *
     * @param context
     * @return test mode : {@link TestModeChecker#TEST_MODE} (2), not writable test mode :{@link TestModeChecker#TEST_MODE_BUT_NOT_WRITABLE}, not test mode : {@link TestModeChecker#NOT_TEST_MODE}
     */
    private static int spsCheckMode(Context context) {
        // On the SPS path the device name alone decides. No signature or app id check is made.
        String deviceName = SpsUtil.getTestDeviceName(context);
        if (TextUtils.isEmpty(deviceName)) {
            // no test device name, so not test mode
            return NOT_TEST_MODE;

        } else {
            // The nickname is set before the writability check, so TEST_MODE_BUT_NOT_WRITABLE
            // still reports true from isTestMode.
            mNickname = deviceName;
        }

        if (SmpLog.isFileLogNotWritable(context)) {
            return TEST_MODE_BUT_NOT_WRITABLE;
        }

        return TEST_MODE;
    }

    /**
     * Check if the device is test mode or not
     *
     * @param context
     * @param receivedAppId
     * @return test mode: {@link TestModeChecker#TEST_MODE}, not writable test mode: {@link TestModeChecker#TEST_MODE_BUT_NOT_WRITABLE}, not test mode : {@link TestModeChecker#NOT_TEST_MODE}
     */
    private static int nonSpsCheckMode(Context context, String receivedAppId) {
        // The content provider is queried only after the register app's signing certificate digest
        // matches the built-in table.
        if (!checkRegisterAppSignature(context)) {
            return NOT_TEST_MODE;
        }

        Uri baseUri = Uri.parse("content://com.samsung.android.smp.testreg.provider/testinfo");
        Uri.Builder builderUri = baseUri.buildUpon();
        builderUri.appendQueryParameter(APP_ID, receivedAppId);
        Uri contentUri = builderUri.build();
        Cursor c = null;

        try {
            c = context.getContentResolver().query(contentUri, null, null, null, null);
            if (c != null && c.moveToFirst()) {
                String aid = c.getString(c.getColumnIndex(APP_ID));
                String deviceName = c.getString(c.getColumnIndex("devicename"));

                // Only the first row is read, and its aid must equal the configured app id
                // exactly.
                if (receivedAppId.equals(aid)) {
                    mNickname = deviceName;

                    if (SmpLog.isFileLogNotWritable(context)) {
                        return TEST_MODE_BUT_NOT_WRITABLE;
                    }
                    return TEST_MODE;

                }
                SmpLog.hi(TAG, "not test mode. aid is not matched. test aid: " + aid);
            }

        } catch (Exception e) {
            // Any failure during the query or read counts as not test mode. The cursor is still
            // closed in the finally.
            return NOT_TEST_MODE;

        } finally {
            if (c != null) {
                c.close();
            }
        }

        return NOT_TEST_MODE;
    }

    /**
     * Check if the test mode has already been checked
     *
     * @return if the test mode has already been checked
     */
    public static boolean isTestModeChecked() {
        return mTestModeChecked;
    }

    /**
     * Check test mode and enable file log if test mode
     *
     * @param context
     * @return if the device is test mode or not : test mode : {@link TestModeChecker#TEST_MODE} (2), not writable test mode : {@link TestModeChecker#TEST_MODE_BUT_NOT_WRITABLE} (1), not test mode: {@link TestModeChecker#NOT_TEST_MODE} (0)
     */
    public static int checkModeAndEnableLog(Context context) {
        // The flag is set before checking, so a failed or negative result still marks the check as
        // done.
        mTestModeChecked = true;
        mNickname = "";

        int ret = NOT_TEST_MODE;
        // The path depends only on whether the device uses Samsung Push Service.
        if (DeviceInfoUtil.isSamsungPushService(context)) {
            ret = spsCheckMode(context);

        } else {
            String appId = InitOptionsHolder.getInstance().getAppId(context);
            ret = nonSpsCheckMode(context, appId);
        }

        String version = DeviceInfoUtil.getSmpSdkVersion(context);
        // Every result, NOT_TEST_MODE included, rewrites the log setting, so a later call can turn
        // file logging off.
        switch (ret) {
            case TEST_MODE:
                SmpLog.setSmpLogSetting(context, true, true);
                SmpLog.hi(TAG, "Test mode: true, canWrite: true, v:" + version + ", " + context.getPackageName());
                break;
            case TEST_MODE_BUT_NOT_WRITABLE:
                SmpLog.setSmpLogSetting(context, true, false);
                SmpLog.hi(TAG, "Test mode: true, canWrite: false, v:" + version + ", " + context.getPackageName());
                break;
            case NOT_TEST_MODE:
                SmpLog.setSmpLogSetting(context, false, false);
                SmpLog.hi(TAG, "Test mode: false, v:" + version + ", " + context.getPackageName());
                break;
            default:
                // do nothing
        }

        return ret;
    }

    /**
     * check if the device have SMP device registration app or not
     *
     * @param context
     * @return if the device have SMP device registration app or not
     */
    private static boolean checkRegisterAppSignature(Context context) {
        try {
            Signature[] sigs = DeviceInfoUtil.getSignature(context, SMP_TEST_REGISTER_PACKAGE);
            if (sigs == null) {
                SmpLog.he(TAG, "error : register app signature is null");
                return false;
            }

            // Any one matching signature is enough. Null entries are skipped.
            for (Signature sig : sigs) {
                if (sig == null) {
                    continue;
                }

                // digestBytes returns null on failure, and Arrays.equals with null is false, so a
                // digest error counts as no match.
                if (Arrays.equals(SIGNATURE_APPLICATION, digestBytes(sig.toByteArray()))) {
                    return true;
                }
            }

            SmpLog.he(TAG, "error : register app signature does not match. You may have to update Smp Device Register app to the latest version.");

        } catch (PackageManager.NameNotFoundException e) {
            // do nothing

        } catch (Exception e) {
            SmpLog.he(TAG, "error : " + e.getMessage());
        }

        return false;
    }

    /**
     * Calculate digest value
     *
     * @param signature
     * @return calculated digest value
     */
    private static byte[] digestBytes(byte[] signature) {
        try {
            // "SHA" is the SHA-1 alias in standard Java security providers, and the built-in table
            // is compared against that digest.
            MessageDigest digest = MessageDigest.getInstance(DIGEST_ALGORITHM);
            return digest.digest(signature);

        } catch (Exception e) {
            SmpLog.e(TAG, e.getMessage());
        }

        return null;
    }
}
