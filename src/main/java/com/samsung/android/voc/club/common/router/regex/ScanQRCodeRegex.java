/*
 * Routes the QR scan address to ScanQRCodeActivity, but only when the camera permission is already
 * granted.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.main.menu.ScanQRCodeActivity;
import com.samsung.android.voc.club.utils.PermissionUtil;
import com.samsung.android.voc.club.utils.ToastUtil;
import com.samsung.android.voc.common.util.Log;

public class ScanQRCodeRegex extends BaseRegex {
    public ScanQRCodeRegex(Context context, String address) {
        super(context, address);
    }

    @Override
    public String getRegexString() {
        return "/scanqrcode";
    }

    @Override
    public Intent route() {
        Intent intent = null;
        // A match without camera permission shows a toast asking the user to enable it in settings
        // and returns null. Because RouterCenter stops at the first match, no web view fallback
        // follows.
        if (isMatch()) {
            Log.error("ScanQRCodeRegex------------------------->");
            boolean permission = PermissionUtil.hasCAMERA();
            if (permission) {
                intent = new Intent(getContext(), ScanQRCodeActivity.class);
            }else {
                String tip = "请在设置里面开启相机权限，若无相应权限会影响使用";
                ToastUtil.toastS(getContext(), tip);
            }
        }
        return intent;
    }
}
