/*
 * Test mode is on whenever a file or directory named SamsungMembersDemoMode exists at the root of
 * external storage. It is checked on every call, with no caching.
 */
package com.samsung.android.loyalty.ui.myproduct.common;

import android.os.Environment;

import java.io.File;

public class ProductTestMode {
    public static boolean isOn() {
        boolean isOn = false;
        File sdCard = Environment.getExternalStorageDirectory();
        if (null != sdCard) {
            String path = "SamsungMembersDemoMode";
            File file = new File(sdCard, path);
            if (null != file && file.exists()) {
                isOn = true;
            }
        }
        return isOn;
    }
}
