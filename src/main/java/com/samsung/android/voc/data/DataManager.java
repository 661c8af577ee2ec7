package com.samsung.android.voc.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.samsung.android.voc.data.device.DeviceInfo;

import java.io.IOException;

/**
 * A facade class for various data types
 * mContext must be ApplicationContext to avoid memory leak (For services and broadcast receiver use app context)
 */

public class DataManager {
    private Context mContext = null;
    private static DataManager mInstance = null;
    private static boolean INITIALIZED = false;
    private final String TAG = getClass().getSimpleName();

    private IDataProvider mMemoryProvider;
    private IDataProvider mSharedProvider;
    private IDataProvider mSerialProvider;

    private DataManager(Context context) {
        mContext = context;
        mMemoryProvider = new VolatileDataProvider();
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        mSharedProvider = new SharedPreferenceProvider(sharedPrefs);
        mSerialProvider = new SerializableProvider(context.getFilesDir());
    }

    /**
     * @purpose Create instance of DataManager.
     * @parameter (Context) Application context will be held by DataManager instance.
     */
    public static void Initialize(Context context) {
        if (INITIALIZED) {
            throw new IllegalStateException("Try to multiple Initialize");
        }
        mInstance = new DataManager(context);
        INITIALIZED = true;
    }

    /**
     * @purpose Always Call Initialize method before call getInstance.
     * @return (DataManager)Singleton instance of DataManager
     */
    public static DataManager getInstance() {
        checkInitialize();
        return mInstance;
    }

    private static void checkInitialize() {
        if (!INITIALIZED) {
            throw new IllegalStateException("Try to call method before Initialize");
        }
    }

    /**
     * @purpose Get internal storage path to read/write data for the default language.
     * @return (String) Data path for the default language code.
     */
    public String getDataPath() {
        return getDataPath(DeviceInfo.getDefaultLanguageCode());
    }

    public String getDataPath(String languageCode) {
        return getBaseDataPath() + languageCode;
    }

    public String getBaseDataPath() {
        if (mContext.getFilesDir() != null) {
            try {
                return mContext.getFilesDir().getCanonicalPath() + "/data/";
            } catch (IOException e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        return null;
    }

    public interface IDataProvider {
    }
}
