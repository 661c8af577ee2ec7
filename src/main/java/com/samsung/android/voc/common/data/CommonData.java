/*
 * Holds app-wide settings in a lazily created singleton. On construction, and again each time an
 * observed Observable reports a change, it reloads an optional JSON key/value file from external
 * storage, then notifies its own observers. When that file is missing or unreadable, a marker file
 * can supply a fixed set of values instead. getDemoData serves these values and getDeviceSerialNo
 * reads them. Most other methods forward to ConfigUtils with the application context.
 * getDeviceSerialNo can build a substitute serial from the account user id and the device id when
 * a config entry asks for it.
 */
package com.samsung.android.voc.common.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.account.auth.SamsungAccountAuthDataManager;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.common.util.device.Config;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class CommonData extends Observable implements Observer {
    private static final String TAG = CommonData.class.getSimpleName();
    /**
     * Volatile so the double-checked locking in getInstance never publishes a partly built
     * instance to another thread.
     */
    private static volatile CommonData instance;
    private boolean mIsInitialized = false;

    /**
     * Null when neither the config file nor the marker file was found; replaced by a new object on
     * each reload rather than cleared in place.
     */
    private DemoData mDemoData = null;

    /**
     * Static, so it is shared by every instance; the isNeedToDismiss() getter below reads this
     * same field.
     */
    public static boolean isNeedToDismiss = false;
    /**
     * Kept only in memory: it starts true and changes only through setTerms.
     */
    private boolean isTerms = true;

    public CommonData() {
        initDemoFile();
    }

    @Deprecated
    public boolean isSupportGetHelp() {
        return ConfigUtils.isSupportGetHelp();
    }

    /**
     * setChanged must come before notifyObservers, because Observable sends nothing unless the
     * changed flag is set.
     */
    @Override
    public void update(Observable observable, Object o) {
        SCareLog.d(TAG, "GlobalData is updated.");
        initDemoFile();
        setChanged();
        notifyObservers();
    }

    /**
     * Synchronized so that a construction-time load and an update-driven reload cannot write
     * mDemoData at the same time; checkEnableAct runs whether or not a file was read.
     */
    synchronized void initDemoFile() {
        boolean successToReadConfig = loadConfigFile();

        if (!successToReadConfig) {
            SCareLog.d(TAG, "fail to load config file.");
            checkForDemoFile();
        }

        ConfigUtils.checkEnableAct();
    }

    /**
     * Returns true only if the file exists and Gson parses it without throwing. An empty file
     * makes Gson return null, so values can end up null while this still returns true, which
     * getDemoData tolerates.
     */
    private boolean loadConfigFile() {
        File root = Environment.getExternalStorageDirectory();
        File configFile = new File(root, "SamsungMembersConfig.cfg");
        if (configFile.exists()) {
            try (
                    BufferedReader bufferedReader = new BufferedReader(new FileReader(configFile))
            ) {
                mDemoData = new DemoData();

                mDemoData.values = new Gson().fromJson(bufferedReader, new TypeToken<Map<String, String>>() {
                }.getType());

                SCareLog.d(TAG, "Demo Data Load Finished :" + (mDemoData.values != null ? mDemoData.values.toString() : "empty"));

                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached on a missing file or on any read or parse error, which also discards values from
        // an earlier successful load.
        mDemoData = null;
        return false;
    }

    public String getDemoData(String key) {
        // Reads the field once into a local so a concurrent reload cannot swap it between the null
        // check and the lookup; missing keys and empty strings both come back as null.
        DemoData demoData = mDemoData;
        if (demoData == null || demoData.values == null) {
            return null;
        }

        String value = demoData.values.get(key);
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        return value;
    }

    /**
     * Only consulted after the config file failed to load; with no marker file, mDemoData stays
     * null as loadConfigFile left it.
     */
    private void checkForDemoFile() {
        File root = Environment.getExternalStorageDirectory();
        File demoFile = new File(root, "SamsungMembersDemoMode");
        if (demoFile.exists()) {
            mDemoData = new DemoData();
            // The map in a new DemoData starts empty, so these four fixed keys are its only
            // entries.
            mDemoData.values.put("CSC","DM1");
            mDemoData.values.put("MCC","777");
            mDemoData.values.put("ModelName","SM-DEMO");
            mDemoData.values.put("MNC","DemoMode");
        }
    }

    static class DemoData {
        Map<String, String> values = new HashMap<>();
    }

    /**
     * Double-checked locking: the unsynchronized first check keeps later calls cheap, and the
     * second check inside the lock stops two threads from each creating an instance.
     */
    public static CommonData getInstance() {
        if (instance == null) {
            synchronized (CommonData.class) {
                if (instance == null) {
                    instance = new CommonData();
                }
            }
        }
        return instance;
    }

    /**
     * Only sets the flag; file loading already happened in the constructor.
     */
    public void init() {
        SCareLog.d(TAG, "init()");
        mIsInitialized = true;
    }

    public boolean isInitialized() {
        return mIsInitialized;
    }

    public boolean isNeedToDismiss() {
        return isNeedToDismiss;
    }

    public Context getAppContext() {
        return ContextProvider.getApplicationContext();
    }

    /**
     * Falls back to the application object when ContextProvider has no context yet.
     */
    public static Context getGlobalContext() {
        Context context = CommonData.getInstance().getAppContext();
        if (context != null) {
            return context;
        }

        return BaseApplication.Companion.getInstance();
    }
    public static int getVersionCode() {
        return ConfigUtils.getAppVersionCode(CommonData.getInstance().getAppContext());
    }

    /**
     * A serial from DeviceInfo config wins. Otherwise the real device serial is used unless
     * EnableFakeSerial parses as true, and Boolean.valueOf ignores case, so "TRUE" also enables
     * it.
     */
    public String getDeviceSerialNo() {
        String serialNo = DeviceInfo.getConfig(Config.Serial);
        if (serialNo != null) {
            return serialNo;
        }

        String flag = getDemoData("EnableFakeSerial");
        if(TextUtils.isEmpty(flag) || Boolean.valueOf(flag) == false) {
            SCareLog.d(TAG, "[getTestDeviceSerialNo] normal serial number");
            return SecUtilityWrapper.getDeviceSerialNo();
        }

        // A substitute serial needs both the account user id and the device id; if either is empty
        // the result is null, not a partial value.
        AccountData accountData = SamsungAccountAuthDataManager.getInstance().getData();
        if(accountData == null || TextUtils.isEmpty(accountData.mUserId)) {
            SCareLog.d(TAG, "[getTestDeviceSerialNo] account guid is empty");
            return null;
        }
        String guid = accountData.mUserId;

        String imei = DeviceInfo.getDeviceId(ContextProvider.getApplicationContext());
        if(TextUtils.isEmpty(imei)) {
            SCareLog.d(TAG, "[getTestDeviceSerialNo] imei is empty");
            SCareLog.d(TAG, "[getTestDeviceSerialNo] account guid is empty");
            return null;
        }

        // Example: user id "abcdef12" and device id "123456789" give "abcde12345". A user id under
        // five characters contributes "", and a device id of exactly five characters adds nothing.
        serialNo = guid.length() >= 5 ? guid.substring(0, 5) : "";
        if (imei.length() > 5) {
            serialNo = serialNo + imei.substring(0, 5);
        }

        SCareLog.d(TAG, "[getTestDeviceSerialNo] fake serial number");
        return serialNo;
    }

    public String getPolicyPreferenceKey() {
        return ConfigUtils.getPolicyPreferenceKey();
    }

    public boolean isIntroChecked() {
        return ConfigUtils.isIntroChecked(ContextProvider.getApplicationContext());
    }

    public void clearEulaAgreeState() {
        ConfigUtils.clearEulaAgreeState(ContextProvider.getApplicationContext());
    }

    public boolean isSecondaryIntroChecked() {
        return ConfigUtils.isSecondaryIntroChecked(ContextProvider.getApplicationContext());
    }

    public long getAgreementTime() {
        return ConfigUtils.getAgreementTime(ContextProvider.getApplicationContext());
    }

    public void setIntroChecked() {
        ConfigUtils.setIntroChecked(ContextProvider.getApplicationContext());
    }

    public void setSecondaryIntroChecked(boolean isChecked) {
        ConfigUtils.setSecondaryIntroChecked(ContextProvider.getApplicationContext(), isChecked);
    }

    /**
     * Plain substring match on the intent's data string, so any URI containing contactUs or
     * appShortcut anywhere qualifies.
     */
    public boolean isGetHelpDeepLink(Intent tempIntent) {
        if (tempIntent == null) {
            return false;
        }
        String deepLink = tempIntent.getDataString();
        if (TextUtils.isEmpty(deepLink)) {
            return false;
        } else {
            return deepLink.contains("contactUs") || deepLink.contains("appShortcut");
        }
    }

    public static void setGeneralCsc(String csc) {
        ConfigUtils.setGeneralCsc(ContextProvider.getApplicationContext(), csc);
    }

    public void restartApplication(Activity activity) {
        ConfigUtils.restartApplication(activity);
    }

    public boolean isTerms() {
        return isTerms;
    }

    public void setTerms(boolean terms) {
        isTerms = terms;
    }
}
