/*
 * Records in ConfigUtils that this build supports the get-help flavor, together with a fixed
 * policy level line value.
 */
package com.samsung.android.voc.app.util;

import com.samsung.android.voc.common.util.ConfigUtils;

public class FlavorUtils {

    public static void saveProductFlavor() {
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        ConfigUtils.setLastPolicyLevelLine(getLastPolicyLevelLine());
    }

    private static int getLastPolicyLevelLine() {
        return 237019000;
    }
}
