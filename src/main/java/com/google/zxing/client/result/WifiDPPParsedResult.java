/*
 * Carries six strings from a Wi-Fi DPP code: channel, MAC, information, public key, version and
 * host. The constructor passes the parent only the raw code text and the DPP prefix, leaving the
 * other parent slots null or false. The display text is built from these six fields rather than
 * from any parent network fields.
 */
package com.google.zxing.client.result;

public final class WifiDPPParsedResult extends WifiParsedResult {
    private final String channel;
    private final String mac;
    private final String information;
    private final String publicKey;
    private final String version;
    private final String host;

    public WifiDPPParsedResult(String channel, String mac,
            String information, String publicKey, String version, String host, String qrString) {
        super(null, null, null, false, null, null, null, null, qrString, WifiPrefixType.DPP);
        this.channel = channel;
        this.mac = mac;
        this.information = information;
        this.publicKey = publicKey;
        this.version = version;
        this.host = host;
    }

    public String getChannel() {
        return channel;
    }

    public String getHost() {
        return host;
    }

    public String getInformation() {
        return information;
    }

    public String getMac() {
        return mac;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String getDisplayResult() {
        // Fields go through the inherited maybeAppend in a fixed order, channel first and host
        // last; 80 is only a starting capacity.
        StringBuilder result = new StringBuilder(80);
        maybeAppend(channel, result);
        maybeAppend(mac, result);
        maybeAppend(information, result);
        maybeAppend(publicKey, result);
        maybeAppend(version, result);
        maybeAppend(host, result);
        return result.toString();
    }
}
