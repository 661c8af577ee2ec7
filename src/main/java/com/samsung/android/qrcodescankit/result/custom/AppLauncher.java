package com.samsung.android.qrcodescankit.result.custom;

import android.content.Context;

import com.samsung.android.qrcodescankit.utils.LaunchAppUtil;

/**
 * The launches of the pay mode once the keyguard allows them: 0 WeChat, 1 Alipay, 2 Meituan,
 * 3 the members app, 4 the browser, 5 the code's own URI.
 */
class AppLauncher implements LaunchInterface {
    public final int target;

    AppLauncher(int target) {
        this.target = target;
    }

    @Override
    public void launch(Context context, String text) {
        switch (target) {
            case 0:
                LaunchAppUtil.launchWechat(context);
                break;
            case 1:
                LaunchAppUtil.launchAlipay(context, text);
                break;
            case 2:
                LaunchAppUtil.launchMeituan(context);
                break;
            case 3:
                LaunchAppUtil.launchSamsungMember(context, text);
                break;
            case 4:
                LaunchAppUtil.launchBrowser(context, text);
                break;
            default:
                LaunchAppUtil.launchUri(context, text);
                break;
        }
    }
}
