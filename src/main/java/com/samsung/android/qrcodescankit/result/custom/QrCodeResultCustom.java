/*
 * Routes a scanned string to an app launch, a dialog or nothing by matching it against prefix and
 * keyword tables from QrCodeCheckUtil in a fixed order, where the first match wins. In the launch
 * mode "qr_code_scan_spay_launch", handleResult passes matches to launchWithKeyguard, which waits
 * for a locked device to be unlocked. In any other mode it calls LaunchAppUtil directly. Most
 * branches first ask EventUtil.handleResultFlag, passing one entry of the caller's flags array,
 * and skip the action when it returns false. Several branches also set the static
 * QrCodeScannerAPI.enabled.
 */
package com.samsung.android.qrcodescankit.result.custom;

import android.app.KeyguardManager;
import android.content.Context;
import android.util.Log;

import com.google.zxing.client.result.ParsedResult;
import com.samsung.android.qrcodescankit.QrCodeActivity;
import com.samsung.android.qrcodescankit.QrCodeScannerAPI;
import com.samsung.android.qrcodescankit.interfaces.QrCodeActivityContext;
import com.samsung.android.qrcodescankit.utils.EventUtil;
import com.samsung.android.qrcodescankit.utils.LaunchAppUtil;
import com.samsung.android.qrcodescankit.utils.QrCodeCheckUtil;
import com.samsung.android.qrcodescankit.utils.Util;

public abstract class QrCodeResultCustom {
    /* Launches directly, or after the keyguard has been dismissed when the device is locked. */
    public static void launchWithKeyguard(LaunchInterface launchInterface, QrCodeActivityContext qrCodeActivityContext, String url) {
        // The cast requires the context to be a QrCodeActivity; any other QrCodeActivityContext
        // implementation throws ClassCastException here.
        QrCodeActivity activity = (QrCodeActivity) qrCodeActivityContext;
        KeyguardManager keyguardManager = (KeyguardManager) activity.getSystemService("keyguard");
        // On a locked device, both the launch and the message wait for onDismissSucceeded. If the
        // dismissal fails or is cancelled, neither runs.
        if (keyguardManager.isDeviceLocked()) {
            keyguardManager.requestDismissKeyguard(activity, new KeyguardManager.KeyguardDismissCallback() {
                @Override
                public final void onDismissSucceeded() {
                    super.onDismissSucceeded();
                    launchInterface.launch(activity, url);
                    qrCodeActivityContext.getMainHandler().sendEmptyMessage(100);
                }
            });
            return;
        }
        launchInterface.launch(activity, url);
        // Message 100 follows every launch on both paths, so the main handler sees the same
        // sequence whether or not the device was locked.
        qrCodeActivityContext.getMainHandler().sendEmptyMessage(100);
    }

    /**
     * Returns false when a dialog was shown or a launch was handed to launchWithKeyguard, and true
     * in every other case: direct launches, flag checks that blocked an action, and null input.
     * flags must hold at least 18 entries because index 17 is read.
     */
    public static boolean handleResult(QrCodeActivityContext qrCodeActivityContext, ParsedResult parsedResult, boolean[] flags) {
        String displayResult = parsedResult.getDisplayResult();
        Context context = qrCodeActivityContext.getContext();
        // A null string reports the launch error with an empty text and returns true before any
        // table is read.
        if (displayResult == null) {
            Log.e("QrCodeResultCustom", "String is null.");
            Util.showLaunchActivityError(context, "");
            return true;
        }
        // In this mode a match goes to launchWithKeyguard or a dialog and returns false. Only a
        // blocked flag check or a set skip flag returns true.
        if (qrCodeActivityContext.getLaunchMode().matches("qr_code_scan_spay_launch")) {
            String displayResult2 = parsedResult.getDisplayResult();
            // This mode widens the pay-code test with the first 3 wechatF2fUrls prefixes. A match
            // clears QrCodeScannerAPI.enabled and launches without any flag check.
            boolean isWeChatPay = QrCodeCheckUtil.isWeChatPayCode(displayResult2);
            if (!isWeChatPay) {
                String[] weChatPayPrefixes = QrCodeCheckUtil.wechatF2fUrls;
                for (int i = 0; i < 3; i++) {
                    if (displayResult2.startsWith(weChatPayPrefixes[i])) {
                        isWeChatPay = true;
                        break;
                    }
                }
            }
            if (isWeChatPay) {
                QrCodeScannerAPI.enabled = false;
                launchWithKeyguard(new AppLauncher(0), qrCodeActivityContext, displayResult2);
                return false;
            }
            String[] alipayPrefixes = QrCodeCheckUtil.alipayUrls;
            // Each loop reads a fixed count of entries, here 12, so the table must hold at least
            // that many. Like the branch above, this one skips the flag check.
            for (int i = 0; i < 12; i++) {
                if (displayResult2.startsWith(alipayPrefixes[i])) {
                    QrCodeScannerAPI.enabled = false;
                    launchWithKeyguard(new AppLauncher(1), qrCodeActivityContext, displayResult2);
                    return false;
                }
            }
            String[] ofoPrefixes = QrCodeCheckUtil.c3xUrls;
            for (int i = 0; i < 2; i++) {
                if (displayResult2.startsWith(ofoPrefixes[i])) {
                    // When handleResultFlag returns false, the method returns true with nothing
                    // launched, and no later table is tried for this string.
                    if (EventUtil.handleResultFlag(displayResult2, 27, 15, flags[15])) {
                        launchWithKeyguard(new AppLauncher(2), qrCodeActivityContext, displayResult2);
                        return false;
                    }
                    return true;
                }
            }
            String[] mobikePrefixes = QrCodeCheckUtil.mobikeUrls;
            for (int i = 0; i < 2; i++) {
                if (displayResult2.startsWith(mobikePrefixes[i])) {
                    if (EventUtil.handleResultFlag(displayResult2, 27, 15, flags[15])) {
                        launchWithKeyguard(new AppLauncher(1), qrCodeActivityContext, displayResult2);
                        return false;
                    }
                    return true;
                }
            }
            String[] didiPrefixes = QrCodeCheckUtil.didiUrls;
            for (int i = 0; i < 6; i++) {
                if (displayResult2.startsWith(didiPrefixes[i])) {
                    if (EventUtil.handleResultFlag(displayResult2, 27, 15, flags[15])) {
                        launchWithKeyguard(new AppLauncher(0), qrCodeActivityContext, displayResult2);
                        return false;
                    }
                    return true;
                }
            }
            String[] samsungMembersPrefixes = QrCodeCheckUtil.samsungMembersUrls;
            for (int i = 0; i < 15; i++) {
                if (displayResult2.startsWith(samsungMembersPrefixes[i])) {
                    if (EventUtil.handleResultFlag(displayResult2, 7, 3, flags[3])) {
                        launchWithKeyguard(new AppLauncher(3), qrCodeActivityContext, displayResult2);
                        return false;
                    }
                    return true;
                }
            }
            String[] samsungRewardsUrls = QrCodeCheckUtil.samsungRewardsUrls;
            for (int i = 0; i < 2; i++) {
                // Matched with contains, so the rewards text can sit anywhere in the string. A
                // string that also starts with one of the two keywords returns early only if
                // flags[13] is set; otherwise the break falls through to the flags[3] test.
                // Example: keyword prefix with flags[13] and flags[3] both false sets enabled to
                // false, defers the launch and returns false.
                if (displayResult2.contains(samsungRewardsUrls[i])) {
                    String[] samsungRewardsPayPrefixes = QrCodeCheckUtil.samsungKeywords;
                    for (int j = 0; j < 2; j++) {
                        if (displayResult2.startsWith(samsungRewardsPayPrefixes[j])) {
                            if (flags[13]) {
                                QrCodeScannerAPI.enabled = true;
                                return true;
                            }
                            break;
                        }
                    }
                    if (flags[3]) {
                        QrCodeScannerAPI.enabled = true;
                        return true;
                    }
                    QrCodeScannerAPI.enabled = false;
                    launchWithKeyguard(new AppLauncher(4), qrCodeActivityContext, displayResult2);
                    return false;
                }
            }
            if (!displayResult2.toLowerCase().startsWith("https://") && !displayResult2.toLowerCase().startsWith("http://")) {
                if (EventUtil.handleResultFlag(displayResult2, 28, 17, flags[17])) {
                    launchWithKeyguard(new AppLauncher(5), qrCodeActivityContext, displayResult2);
                    return false;
                }
                return true;
            } else if (EventUtil.handleResultFlag(displayResult2, 7, 3, flags[3])) {
                qrCodeActivityContext.showUrlDialog(displayResult2, flags[3]);
                return false;
            } else {
                return true;
            }
        }
        // Outside that mode, each match launches directly and returns true whether or not the flag
        // check allowed the launch. Table order therefore decides the action for a string that
        // matches two tables.
        String[] alipayPrefixes = QrCodeCheckUtil.alipayUrls;
        for (int i = 0; i < 12; i++) {
            if (displayResult.startsWith(alipayPrefixes[i])) {
                if (EventUtil.handleResultFlag(displayResult, 6, 11, flags[11])) {
                    LaunchAppUtil.launchAlipay(context, displayResult);
                }
                return true;
            }
        }
        String[] ofoPrefixes = QrCodeCheckUtil.c3xUrls;
        for (int i = 0; i < 2; i++) {
            if (displayResult.startsWith(ofoPrefixes[i])) {
                if (EventUtil.handleResultFlag(displayResult, 27, 15, flags[15])) {
                    LaunchAppUtil.launchMeituan(context);
                }
                return true;
            }
        }
        String[] mobikePrefixes = QrCodeCheckUtil.mobikeUrls;
        for (int i = 0; i < 2; i++) {
            if (displayResult.startsWith(mobikePrefixes[i])) {
                if (EventUtil.handleResultFlag(displayResult, 27, 15, flags[15])) {
                    LaunchAppUtil.launchAlipay(context, displayResult);
                }
                return true;
            }
        }
        String[] didiPrefixes = QrCodeCheckUtil.didiUrls;
        for (int i = 0; i < 6; i++) {
            if (displayResult.startsWith(didiPrefixes[i])) {
                if (EventUtil.handleResultFlag(displayResult, 27, 15, flags[15])) {
                    LaunchAppUtil.launchWechat(context);
                }
                return true;
            }
        }
        String[] samsungMembersPrefixes = QrCodeCheckUtil.samsungMembersUrls;
        for (int i = 0; i < 15; i++) {
            if (displayResult.startsWith(samsungMembersPrefixes[i])) {
                if (EventUtil.handleResultFlag(displayResult, 7, 3, flags[3])) {
                    LaunchAppUtil.launchSamsungMember(context, displayResult);
                }
                return true;
            }
        }
        String[] samsungRewardsUrls = QrCodeCheckUtil.samsungRewardsUrls;
        for (int i = 0; i < 2; i++) {
            // Same rewards logic as above, except the browser opens at once and the method returns
            // true in every outcome.
            if (displayResult.contains(samsungRewardsUrls[i])) {
                String[] samsungRewardsPayPrefixes = QrCodeCheckUtil.samsungKeywords;
                for (int j = 0; j < 2; j++) {
                    if (displayResult.startsWith(samsungRewardsPayPrefixes[j])) {
                        if (flags[13]) {
                            QrCodeScannerAPI.enabled = true;
                            return true;
                        }
                        break;
                    }
                }
                if (flags[3]) {
                    QrCodeScannerAPI.enabled = true;
                } else {
                    QrCodeScannerAPI.enabled = false;
                    LaunchAppUtil.launchBrowser(context, displayResult);
                }
                return true;
            }
        }
        // Here the pay-code test runs only after all prefix tables and uses isWeChatPayCode alone,
        // without the extra prefixes checked in the other mode.
        if (QrCodeCheckUtil.isWeChatPayCode(displayResult)) {
            if (EventUtil.handleResultFlag(displayResult, 4, 9, flags[9])) {
                LaunchAppUtil.launchWechat(context);
            }
            return true;
        }
        // Non-web strings go to launchUri; web links fall through to the payment test below.
        if (!displayResult.toLowerCase().startsWith("https://") && !displayResult.toLowerCase().startsWith("http://")) {
            if (EventUtil.handleResultFlag(displayResult, 28, 17, flags[17])) {
                LaunchAppUtil.launchUri(context, displayResult);
            }
            return true;
        }
        // A web link counts as payment if it starts with one of 3 paymentQrUrls prefixes or
        // contains one of 4 payKeywords. The keyword scan runs only when no prefix matched.
        boolean isPaymentQrCode = false;
        String[] paymentPrefixes = QrCodeCheckUtil.paymentQrUrls;
        for (int i = 0; i < 3; i++) {
            if (displayResult.startsWith(paymentPrefixes[i])) {
                isPaymentQrCode = true;
                break;
            }
        }
        if (!isPaymentQrCode) {
            String[] paymentKeywords = QrCodeCheckUtil.payKeywords;
            for (int i = 0; i < 4; i++) {
                if (displayResult.contains(paymentKeywords[i])) {
                    isPaymentQrCode = true;
                    break;
                }
            }
        }
        if (isPaymentQrCode) {
            if (EventUtil.handleResultFlag(displayResult, 26, 16, flags[16])) {
                qrCodeActivityContext.showPaymentDialog(displayResult);
                return false;
            }
            return true;
        } else if (EventUtil.handleResultFlag(displayResult, 7, 3, flags[3])) {
            qrCodeActivityContext.showUrlDialog(displayResult, flags[3]);
            return false;
        } else {
            return true;
        }
    }
}
