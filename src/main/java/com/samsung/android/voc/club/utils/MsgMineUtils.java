/*
 * Maps codes from My Messages help entries to display resources. A product category string becomes
 * a device icon, and a registration status string becomes a localized subtitle. Both methods
 * switch on the exact string, keep a fallback value, and log codes they don't recognise.
 */
package com.samsung.android.voc.club.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.common.util.Log;

/**
 * MyMsg模块的 utils包
 */
public class MsgMineUtils {
    /**
     * productCategory must be non-null, since switching on a null String throws
     * NullPointerException. Matching is exact and case-sensitive. Any unlisted value, such as
     * "phone" or "WATCH", keeps the phone icon loaded before the switch.
     */
    public static Drawable getGetHelpAvatar(Context context, String productCategory) {
        //本地默认图片
        Drawable drawable = context.getDrawable(R.drawable.inbox_ic_phone);

        switch (productCategory) {
            case "PHONE":
                drawable = context.getDrawable(R.drawable.inbox_ic_phone);
                break;
            case "TABLET":
                drawable = context.getDrawable(R.drawable.inbox_ic_tablet);
                break;
            case "TV":
                drawable = context.getDrawable(R.drawable.inbox_ic_tv);
                break;
            case "REFRIGERATOR":
                drawable = context.getDrawable(R.drawable.inbox_ic_refrigerator);
                break;
            case "PC":
                drawable = context.getDrawable(R.drawable.inbox_ic_pc);
                break;
            case "AIR_CONDITIONER":
                drawable = context.getDrawable(R.drawable.inbox_ic_airconditioner);
                break;
            case "WASHER":
                drawable = context.getDrawable(R.drawable.inbox_ic_washer);
                break;
            case "MONITOR":
                drawable = context.getDrawable(R.drawable.inbox_ic_monitor);
                break;
            // SMARTWATCH shares the generic wearable icon.
            case "SMARTWATCH":
                drawable = context.getDrawable(R.drawable.inbox_ic_wearable);
                break;
            case "OTHER":
                drawable = context.getDrawable(R.drawable.inbox_ic_others);
                break;
            default:
                Log.debug("MsgMineAdapter-productCategory=" + productCategory);
                break;
        }

        return drawable;
    }

    /**
     * registerStatus must be non-null for the same reason. Any unlisted status returns the empty
     * string set above.
     */
    public static String getGetHelpSubTitle(Context context, String registerStatus) {
        String subTitle = "";
        // 根据设备注册状态返回副标题
        switch (registerStatus) {
            // UNSUPPORT falls through to SUPPORT, so both show the success text.
            case "UNSUPPORT":
            case "SUPPORT":
                subTitle = context.getString(R.string.club_my_product_registration_successfully);
                break;
            case "DUPLICATED":
                subTitle = context.getString(R.string.club_my_product_registration_failure_duplicate);
                break;
            case "ERROR":
                subTitle = context.getString(R.string.club_my_product_registration_failure_error);
                break;
            default:
                Log.debug("MsgMineAdapter-status=" + registerStatus);
                break;
        }

        return subTitle;
    }
}
