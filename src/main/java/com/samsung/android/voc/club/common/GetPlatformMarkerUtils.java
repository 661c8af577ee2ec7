/*
 * Joins the device brand and model with a plus sign, so brand A and model B give "A+B".
 */
package com.samsung.android.voc.club.common;

import com.samsung.android.voc.club.utils.SystemUtil;

public class GetPlatformMarkerUtils {

    // 获取平台信息
    public static String getPlatformMarker() {
        return SystemUtil.getDeviceBrand() + "+" + SystemUtil.getDeviceModel();
    }

}
