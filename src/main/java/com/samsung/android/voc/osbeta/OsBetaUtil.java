/*
 * Picks the language for the terms page. The device language is used when the supported list
 * contains it, or when the list is empty. Otherwise the first supported entry is used, so device
 * "ko" with list ["en","de"] gives "en".
 */
package com.samsung.android.voc.osbeta;

import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.zdata.GlobalData;

import java.util.ArrayList;

public class OsBetaUtil {
    public static String getUserLanguage() {
        String userLanguage = DeviceInfo.getLang();
        ArrayList<String> supportLanguage = GlobalData.getInstance().getSupportLanguage();

        if (!supportLanguage.contains(userLanguage) && supportLanguage.size() > 0) {
            return supportLanguage.get(0);
        }

        return userLanguage;
    }
}
