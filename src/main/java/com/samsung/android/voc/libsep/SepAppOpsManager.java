/*
 * Obtains the system AppOpsManager from the given context at construction and keeps it in a
 * private field.
 */
package com.samsung.android.voc.libsep;

import android.app.AppOpsManager;
import android.content.Context;

public class SepAppOpsManager {
    private AppOpsManager mAppOpsManager;

    public SepAppOpsManager(Context context) {
        mAppOpsManager = (AppOpsManager)context.getSystemService(Context.APP_OPS_SERVICE);
    }
}
