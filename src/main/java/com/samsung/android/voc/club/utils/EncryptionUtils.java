/*
 * Builds an encrypted token from device and app details. It joins model, MCC, current time, time
 * zone, uid, model name, app version code, a Samsung flag, a flavor code and the Android release
 * with underscores. It then removes every character that is not an ASCII letter, digit or
 * underscore and passes the UTF-8 bytes to RSAUtil.encrypt with RSAUtil's public key. Because the
 * time is included, each call gives different input.
 */
package com.samsung.android.voc.club.utils;

import android.os.Build;

import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.common.util.FlavorUtils;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.libwrapper.util.PlatformUtils;

import java.nio.charset.StandardCharsets;

public class EncryptionUtils {

    /**
     * 拼接设备信息并用RSA加密，生成encryptToken
     */
    public static String generateEncryptToken() {

        String val0 = SystemUtil.getDeviceModel();
        String val1 = DeviceInfo.getMCC(ContextProvider.context);
        long timeMillis = System.currentTimeMillis(); // 时间戳
        String val3 = SystemUtil.getTimeZone();
        // Falls back to 0 when the user is not logged in or the user bean or user info is missing.
        int val4 = LoginUtils.isLogin() && LoginUtils.getmUserBean() != null && LoginUtils.getmUserBean().getUserinfo() != null ? LoginUtils.getmUserBean().getUserinfo().getUId() : 0; // uid
        String val5 = DeviceInfo.getModelName();
        String val6 = String.valueOf(ConfigUtils.getAppVersionCode(ContextProvider.context)); // 版本号
        String val7 = PlatformUtils.isSamsungDevice() ? "samsung" : "other"; // 是否为samsung
        // Maps the four known flavor names to short codes; any other flavor leaves an empty field,
        // giving two underscores in a row.
        String shellStr = (String) FlavorUtils.flavorLazy.getValue();
        String shellType = "";
        if (shellStr.equals("nonShell")) {
            shellType = "nsl";
        } else if (shellStr.equals("shell")) {
            shellType = "sl";
        } else if (shellStr.equals("rizeNonShell")) {
            shellType = "rnsl";
        } else if (shellStr.equals("market")) {
            shellType = "market";
        }
        String val8 = shellType; // 壳包
        String val9 = Build.VERSION.RELEASE; // 安卓系统版本

        StringBuilder builder = new StringBuilder();
        builder.append(val0).append("_").append(val1).append("_").append(timeMillis)
                .append("_").append(val3).append("_").append(val4).append("_").append(val5)
                .append("_").append(val6).append("_").append(val7).append("_").append(val8)
                .append("_").append(val9);

        // Stripping runs after joining. For example, "Asia/Shanghai" becomes "AsiaShanghai" and
        // release "8.1.0" becomes "810". Underscores inside any value survive and cannot be told
        // apart from the separators.
        String encryptToken = RSAUtil.encrypt(builder.toString().replaceAll("[^a-zA-Z0-9_]", "").getBytes(StandardCharsets.UTF_8), RSAUtil.getPublicKey());
        return encryptToken;

    }

}
