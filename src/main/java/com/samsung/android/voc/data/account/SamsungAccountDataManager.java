/*
 * Keeps one process-wide instance whose only job is to read account auth data from
 * GlobalDataManager. When no data is stored, it returns an empty, default-built AccountData.
 */
package com.samsung.android.voc.data.account;

import android.content.Context;
import android.util.Log;

import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;

@Deprecated
public class SamsungAccountDataManager {

    private static SamsungAccountDataManager mInstance = null;
    private static final String TAG = SamsungAccountDataManager.class.getSimpleName();

    /**
     * @purpose Initailize instance of SamsungAccountdata
     * @parameter (Context) Application context
     * @parameter (String) UUID
     */
    public static void Initialize(Context context, String UUID) {
        // Later Initialize calls are ignored, and getInstance returns null until the first one
        // runs.
        if (mInstance == null) {
            Log.d(TAG, "Initialize");
            mInstance = new SamsungAccountDataManager(context, UUID);
        }
    }

    public static SamsungAccountDataManager getInstance() {
        return mInstance;
    }

    private SamsungAccountDataManager(Context context, String UUID) {

    }


    public AccountData getInfo() {
        AccountData d = (AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
        // Callers never get null: a missing value is replaced with a default-built AccountData.
        if (d == null) {
            d = new AccountData.Builder().build();
        }
        return d;
    }

}
