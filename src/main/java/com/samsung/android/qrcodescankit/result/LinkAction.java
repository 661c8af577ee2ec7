/*
 * Dispatches a scanned code's text to the matching launch action. doLinkAction splits the raw text
 * into a barcode-format name and content, tries the payment parser and then the generic ZXing
 * parser, and switches on the result type. Most types are handed to a QrCodeResultBase subclass's
 * doAction with a flag from the caller's array and an event code. URI, TEXT and IOT results are
 * routed inline by prefix checks, app-installed checks and fallbacks. Each activity launch goes
 * through Util.startActivityAfterUnlock or a LaunchAppUtil helper.
 */
package com.samsung.android.qrcodescankit.result;

import shared.LogUtil;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.client.result.iot.IoTParsedResult;
import com.google.zxing.client.result.iot.IoTResultType;
import com.samsung.android.qrcodescankit.interfaces.QrCodeActivityContext;
import com.samsung.android.qrcodescankit.result.custom.PaymentQrCodeResult;
import com.samsung.android.qrcodescankit.result.custom.QrCodeResultCustom;
import com.samsung.android.qrcodescankit.result.custom.TextQrCodeResult;
import com.samsung.android.qrcodescankit.result.custom.UrlQrCodeResult;
import com.samsung.android.qrcodescankit.result.payment.PayParsedResult;
import com.samsung.android.qrcodescankit.result.payment.PayResultParser;
import com.samsung.android.qrcodescankit.utils.AppStoreUtil;
import com.samsung.android.qrcodescankit.utils.EventUtil;
import com.samsung.android.qrcodescankit.utils.LaunchAppUtil;
import com.samsung.android.qrcodescankit.utils.QrCodeCheckUtil;
import com.samsung.android.qrcodescankit.utils.Util;

import java.util.HashMap;
import java.util.Map;

public class LinkAction {
    /**
     * flags is indexed by result kind (0 contacts, 1 email, 2 product, 5 tel, and so on, as used
     * below), so it must hold at least 15 entries for the TEXT paths. The return is true except
     * where launchPayment or QrCodeResultCustom.handleResult decides.
     */
    public static boolean doLinkAction(QrCodeActivityContext qrCodeActivityContext, String rawText, boolean[] flags, boolean extended) {
        Context applicationContext = qrCodeActivityContext.getApplicationContext();
        String[] prefixes = QrCodeCheckUtil.wechatPayUrlPrefixes;
        ParsedResult parseTextResult = null;
        if (rawText == null) {
            Log.e("QrCodeCheckUtil", "Raw text is null");
        } else {
            // The part before the first ':' names the barcode format, the rest is the content
            int indexOf = rawText.indexOf(":");
            String formatName = rawText.split(":")[0];
            // Example: "QR_CODE:tel:123" gives format name "QR_CODE" and content "tel:123". Only
            // the first ':' splits. Without any ':', indexOf is -1 and the whole text serves as
            // both format name and content.
            String substring = rawText.substring(indexOf + 1);
            Map<String, BarcodeFormat> barcodeFormatMap = QrCodeCheckUtil.barcodeFormatMap;
            // An unknown format name falls back to QR_CODE instead of failing.
            BarcodeFormat format = (BarcodeFormat) ((HashMap) barcodeFormatMap).getOrDefault(formatName, BarcodeFormat.QR_CODE);
            Result result = new Result(substring, null, null, format);
            // The payment parser gets first refusal. Only when it returns null does ZXing's
            // generic ResultParser classify the content.
            parseTextResult = new PayResultParser().parse(result);
            if (parseTextResult == null) {
                parseTextResult = ResultParser.parseResult(result);
            }
        }
        // A null raw text lands here too, so the rawText uses below never see null.
        if (parseTextResult == null) {
            return true;
        }
        if (parseTextResult instanceof PayParsedResult) {
            return new PaymentQrCodeResult().launchPayment(qrCodeActivityContext, parseTextResult, flags, extended);
        }
        ParsedResultType type = parseTextResult.getType();
        Log.v("LinkAction", "Link action type : " + type.toString());
        // A URI result whose raw text starts with the first qrWwwPrefixes entry skips the switch.
        // The browser opens only when EventUtil.handleResultFlag, given flags[3], returns true.
        if (ParsedResultType.URI == type && rawText.startsWith(QrCodeCheckUtil.qrWwwPrefixes[0])) {
            String uri = ((URIParsedResult) parseTextResult).getURI();
            if (EventUtil.handleResultFlag(uri, 7, 3, flags[3])) {
                LaunchAppUtil.launchBrowser(applicationContext, uri);
            }
            return true;
        }
        switch (type) {
            case TEL:
                new TelQrCodeResult().doAction(applicationContext, parseTextResult, flags[5], 11, 5);
                return true;
            case EMAIL_ADDRESS:
                new EmailQrCodeResult().doAction(applicationContext, parseTextResult, flags[1], 10, 1);
                return true;
            case ADDRESSBOOK:
                new ContactsQrCodeResult().doAction(applicationContext, parseTextResult, flags[0], 9, 0);
                return true;
            case SMS:
                new MessageQrCodeResult().doAction(applicationContext, parseTextResult, flags[6], 12, 6);
                return true;
            case WIFI:
                new WifiQrCodeResult().doAction(applicationContext, parseTextResult, flags[8], 8, 8);
                return true;
            case CALENDAR:
                new CalendarQrCodeResult().doAction(applicationContext, parseTextResult, flags[7], 13, 7);
                return true;
            // GEO has no flag check. The map intent is started directly, and a missing handler
            // shows a launch error with the display text.
            case GEO: {
                MapQrCodeResult mapQrCodeResult = new MapQrCodeResult();
                try {
                    Util.startActivityAfterUnlock(applicationContext, mapQrCodeResult.createIntent(parseTextResult));
                    return true;
                } catch (ActivityNotFoundException e) {
                    Log.e("QrCodeResultBase", "doAction : Activity cannot found.");
                    Util.showLaunchActivityError(applicationContext, parseTextResult.getDisplayResult());
                    return true;
                }
            }
            case PRODUCT:
            case ISBN:
                new ProductQrCodeResult().doAction(applicationContext, parseTextResult, flags[2], 15, 2);
                return true;
            case IOT: {
                new IotQrCodeResult();
                IoTParsedResult ioTParsedResult = (IoTParsedResult) parseTextResult;
                String qrString = ioTParsedResult.getQRString();
                // The onboarding scheme wraps the whole QR string, so the handler receives it
                // unchanged.
                String onboardingUri = "scapp_qronboarding://" + qrString;
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(onboardingUri));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    Util.startActivityAfterUnlock(applicationContext, intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    Log.w("IotQrCodeResult", "connectSmartThings : Activity cannot found");
                    // Without an onboarding handler, a standard onboarding QR is opened in the
                    // browser as its own URL. Other IoT codes go to a fixed web page chosen by
                    // country.
                    if (ioTParsedResult.getIoTType() == IoTResultType.ON_BOARDING_STANDARD_QR) {
                        LaunchAppUtil.launchBrowser(applicationContext, qrString);
                        return true;
                    }
                    String[] checkPrefixes = QrCodeCheckUtil.wechatPayUrlPrefixes;
                    // Country from SIM, then network, then system locale
                    String countryIso = "";
                    TelephonyManager telephonyManager = (TelephonyManager) applicationContext.getSystemService("phone");
                    if (telephonyManager != null) {
                        countryIso = telephonyManager.getSimCountryIso();
                        if (countryIso == null || "".equals(countryIso)) {
                            countryIso = telephonyManager.getNetworkCountryIso();
                            if (countryIso == null || "".equals(countryIso)) {
                                countryIso = Resources.getSystem().getConfiguration().getLocales().get(0).getCountry();
                            }
                        }
                    }
                    LogUtil.logValue("isSmartThingsInChina : countryIso=", countryIso, "QrCodeCheckUtil");
                    // Any country ISO equal to "CN", ignoring case, selects the first page. An
                    // empty ISO, as when TelephonyManager is unavailable, selects the second.
                    LaunchAppUtil.launchBrowser(applicationContext,
                            (countryIso != null ? "CN".equals(countryIso.toUpperCase()) : false) ? "https://qr.iot-cn.example"
                            : "https://qr.iot.example");
                    return true;
                }
            }
            case URI: {
                new UrlQrCodeResult();
                Context appContext = qrCodeActivityContext.getApplicationContext();
                String uri = ((URIParsedResult) parseTextResult).getURI();
                // The listed URL prefixes and a "000201" payload go to the deep-link launcher only
                // when Util's installed check passes. Otherwise they continue to the checks below.
                boolean danaLink = uri.startsWith("https://qr.dana.id/") || uri.startsWith("https://m.dana.id/")
                        || uri.startsWith("000201");
                if (danaLink && Util.isRajaAmpatInstalled(appContext)) {
                    LaunchAppUtil.launchSpayDeepLink(appContext, uri);
                    break;
                }
                if (uri.startsWith("cmc://setting?")) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        Util.startActivityAfterUnlock(appContext, intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e("LaunchAppUtil", "CMC is not installed");
                        Util.showLaunchActivityError(appContext, uri);
                    }
                    break;
                }
                // An "LPA:" URI is passed as the qrdata of the launch scheme. If no handler
                // exists, an error is shown with empty text.
                if (uri.startsWith("LPA:")) {
                    String esimUri = "esimmanagerfromqr://launch?qrdata=".concat(uri);
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(esimUri));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        Util.startActivityAfterUnlock(appContext, intent);
                    } catch (ActivityNotFoundException e) {
                        Log.d("LaunchAppUtil", "Sim Card Manager is not installed");
                        Util.showLaunchActivityError(appContext, "");
                    }
                    break;
                }
                // URIs that match none of the prefixes above defer to the shared custom handler,
                // whose result is returned.
                return QrCodeResultCustom.handleResult(qrCodeActivityContext, parseTextResult, flags);
            }
            // TEXT checks run in a fixed order: deep-link prefixes, "WECHAT_MP", "ALIPAY", then
            // either the extended checks or the default postview. The first match wins and breaks
            // out.
            case TEXT: {
                new TextQrCodeResult();
                Context activityContext = qrCodeActivityContext.getContext();
                Log.d("TextQrCodeResult", "Get DisplayResult");
                String displayResult = parseTextResult.getDisplayResult();
                boolean danaLink = displayResult.startsWith("https://qr.dana.id/")
                        || displayResult.startsWith("https://m.dana.id/") || displayResult.startsWith("000201");
                if (danaLink && Util.isRajaAmpatInstalled(activityContext)) {
                    if (EventUtil.handleParsedResult(parseTextResult, flags[12], 16, 12)) {
                        LaunchAppUtil.launchSpayDeepLink(activityContext, parseTextResult.getDisplayResult());
                    }
                    break;
                }
                if (parseTextResult.getDisplayResult().startsWith("WECHAT_MP")) {
                    if (EventUtil.handleParsedResult(parseTextResult, flags[10], 5, 10)) {
                        LaunchAppUtil.launchWechat(activityContext);
                    }
                    break;
                }
                if (parseTextResult.getDisplayResult().startsWith("ALIPAY")) {
                    if (EventUtil.handleParsedResult(parseTextResult, flags[6], 6, 6)) {
                        // If the package is missing, the app store page opens instead, and only if
                        // a store is available.
                        if (LaunchAppUtil.isPackageInstalled(activityContext, "com.eg.android.AlipayGphone")) {
                            try {
                                Uri alipayUri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007");
                                Intent intent = new Intent("android.intent.action.VIEW", alipayUri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activityContext.startActivity(intent);
                            } catch (Exception e) {
                                Log.e("LaunchAppUtil", e.getMessage());
                            }
                            break;
                        }
                        Log.d("LaunchAppUtil", "goto appstore to install alipay");
                        if (AppStoreUtil.isAppStoreAvailable(activityContext)) {
                            AppStoreUtil.gotoAppStore(activityContext, "com.eg.android.AlipayGphone");
                        }
                    }
                    break;
                }
                if (extended) {
                    // A code of exactly 144 digits
                    String digitsText = parseTextResult.getDisplayResult();
                    // Exactly 144 characters, all '0'–'9'. A 143-digit string or one containing a
                    // space fails and falls through to the scheme check.
                    boolean allDigits = digitsText.length() == 144;
                    for (int i = 0; allDigits && i < 144; i++) {
                        char ch = digitsText.charAt(i);
                        if (ch < '0' || ch > '9') {
                            allDigits = false;
                        }
                    }
                    if (allDigits) {
                        if (EventUtil.handleParsedResult(parseTextResult, flags[14], 25, 14)) {
                            LaunchAppUtil.launchWechat(activityContext);
                        }
                        break;
                    }
                    // Short scheme followed by "//" is handled like a link
                    String schemeText = parseTextResult.getDisplayResult();
                    int indexOf = schemeText.indexOf(":");
                    if (indexOf > 0) {
                        String scheme = schemeText.split(":")[0];
                        if (schemeText.substring(indexOf + 1).startsWith("//") && scheme.length() <= 8) {
                            return QrCodeResultCustom.handleResult(qrCodeActivityContext, parseTextResult, flags);
                        }
                    }
                    qrCodeActivityContext.getLaunchMode().matches("qr_code_scan_spay_launch");
                    // Plain text in extended mode is shown in postview under flags[4]. Outside
                    // extended mode the default below uses flags[13] with a different event code.
                    if (EventUtil.handleParsedResult(parseTextResult, flags[4], 14, 4)) {
                        LaunchAppUtil.launchPostview(activityContext, parseTextResult.getDisplayResult(), false);
                    }
                    break;
                }
                if (EventUtil.handleParsedResult(parseTextResult, flags[13], 24, 13)) {
                    LaunchAppUtil.launchPostview(activityContext, parseTextResult.getDisplayResult(), false);
                }
                break;
            }
            default:
                Log.e("LinkAction", "Not supported QR type");
                return true;
        }
        // Every break from the TEXT and URI branches reports true.
        return true;
    }
}
