/*
 * Holds one static method that takes a Context and returns nothing.
 */
package com.samsung.android.voc.libwrapper;

import android.content.Context;

public class AppOpsManagerWrapper {
    public static void obtainSystemAlertWindowPermission(Context context) {
    }
}
