/*
 * Turns an ErrorCode into a toast. UNKNOWN_ERROR shows the network error message; every other
 * value, null included, goes through the common utility's debug call with the server error
 * message.
 */
package com.samsung.android.community.util;

import android.app.Activity;
import android.widget.Toast;

import com.samsung.android.community.R;
import com.samsung.android.voc.common.network.http.ErrorCode;

public class ToastUtil {
    public static void show(ErrorCode aErrorCode, Activity aActivity) {
        ErrorCode code = ErrorCode.CLIENT_ERROR;
        // Enum values are compared by identity, so a null code fails this test and falls to the
        // server error branch.
        if (aErrorCode == ErrorCode.UNKNOWN_ERROR) {
            com.samsung.android.voc.common.util.ToastUtil.show(aActivity, R.string.community_network_error_detail, Toast.LENGTH_SHORT);
        } else {
            com.samsung.android.voc.common.util.ToastUtil.debug(aActivity, R.string.community_server_error_occurred, Toast.LENGTH_SHORT);
        }
    }
}
