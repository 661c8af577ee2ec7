// Stand-in for the app's zxing fork of WifiParsedResult: every public member of the served zxing
// core's class (its parsers build it), not final, plus the fork's constructor with the raw code
// and its prefix type (WifiDPPParsedResult extends it). Compiled before the served jar.
package com.google.zxing.client.result;

/**
 * Holds a scanned Wi-Fi network's fields, set once by the constructors, each shorter one filling
 * the rest with false, null and WifiPrefixType.WIFI; the display result joins SSID, encryption,
 * password and the hidden flag, as zxing's does.
 */
public class WifiParsedResult extends ParsedResult {
    private final String ssid;
    private final String networkEncryption;
    private final String password;
    private final boolean hidden;
    private final String identity;
    private final String anonymousIdentity;
    private final String eapMethod;
    private final String phase2Method;
    private final String qrString;
    private final WifiPrefixType prefixType;

    public WifiParsedResult(String networkEncryption, String ssid, String password) {
        this(networkEncryption, ssid, password, false);
    }

    public WifiParsedResult(String networkEncryption, String ssid, String password, boolean hidden) {
        this(networkEncryption, ssid, password, hidden, null, null, null, null);
    }

    public WifiParsedResult(String networkEncryption, String ssid, String password, boolean hidden,
            String identity, String anonymousIdentity, String eapMethod, String phase2Method) {
        this(networkEncryption, ssid, password, hidden, identity, anonymousIdentity, eapMethod, phase2Method,
                null, WifiPrefixType.WIFI);
    }

    public WifiParsedResult(String networkEncryption, String ssid, String password, boolean hidden,
            String identity, String anonymousIdentity, String eapMethod, String phase2Method,
            String qrString, WifiPrefixType prefixType) {
        super(ParsedResultType.WIFI);
        this.ssid = ssid;
        this.networkEncryption = networkEncryption;
        this.password = password;
        this.hidden = hidden;
        this.identity = identity;
        this.anonymousIdentity = anonymousIdentity;
        this.eapMethod = eapMethod;
        this.phase2Method = phase2Method;
        this.qrString = qrString;
        this.prefixType = prefixType;
    }

    public String getSsid() {
        return ssid;
    }

    public String getNetworkEncryption() {
        return networkEncryption;
    }

    public String getPassword() {
        return password;
    }

    public boolean isHidden() {
        return hidden;
    }

    public String getIdentity() {
        return identity;
    }

    public String getAnonymousIdentity() {
        return anonymousIdentity;
    }

    public String getEapMethod() {
        return eapMethod;
    }

    public String getPhase2Method() {
        return phase2Method;
    }

    @Override
    public String getDisplayResult() {
        StringBuilder result = new StringBuilder(80);
        maybeAppend(ssid, result);
        maybeAppend(networkEncryption, result);
        maybeAppend(password, result);
        maybeAppend(Boolean.toString(hidden), result);
        return result.toString();
    }
}
