package com.google.zxing.client.result;

/**
 * Tells a plain Wi-Fi code apart from a DPP one.
 */
public enum WifiPrefixType {
    WIFI,
    DPP
}
