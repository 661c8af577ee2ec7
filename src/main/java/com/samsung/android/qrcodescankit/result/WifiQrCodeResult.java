/*
 * Turns a Wi-Fi QR result into a Wi-Fi settings intent that carries the SSID, password, hidden
 * flag and an integer auth type taken from the encryption string.
 */
package com.samsung.android.qrcodescankit.result;

import android.content.Intent;

import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.WifiParsedResult;

public class WifiQrCodeResult extends QrCodeResultBase {
    @Override
    public final Intent createIntent(ParsedResult parsedResult) {
        // The cast requires a WifiParsedResult. getNetworkEncryption must not return null, because
        // toUpperCase is called on it before any check.
        WifiParsedResult wifiParsedResult = (WifiParsedResult) parsedResult;
        String ssid = wifiParsedResult.getSsid();
        String password = wifiParsedResult.getPassword();
        String networkEncryption = wifiParsedResult.getNetworkEncryption();
        boolean isHidden = wifiParsedResult.isHidden();
        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
        String upperCase = networkEncryption.toUpperCase();
        int authType = 0;
        if (upperCase != null) {
            String upperCase2 = upperCase.toUpperCase();
            // Matching ignores case because the text is uppercased: "wpa2" gives 2, the same as
            // "WPA". Any value not listed, such as "nopass", leaves authType at 0.
            switch (upperCase2) {
                case "EAP":
                    authType = 3;
                    break;
                case "SAE":
                    authType = 4;
                    break;
                case "WEP":
                    authType = 1;
                    break;
                case "WPA":
                case "WPA2":
                    authType = 2;
                    break;
                case "WAPI_PSK":
                    authType = 5;
                    break;
                default:
                    break;
            }
        }
        intent.putExtra("AUTH_TYPE", authType);
        intent.putExtra("SSID", ssid);
        intent.putExtra("PASSWORD", password);
        intent.putExtra("HIDDEN", isHidden);
        intent.addCategory("android.intent.category.DEFAULT");
        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with FLAG_ACTIVITY_NEW_TASK, so the
        // settings screen starts in a cleared task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }
}
