package br.org.elmetec.butler.communication.model.enums;

import java.util.Map;

/**
 * enum that represent a web view tag
 */
public enum WebViewTag {

    TOU_CONCIERGE("TOU_CONCIERGE"),
    TOU_SAMSUNG("TOU_SAMSUNG"),
    FAQ("FAQ"),
    WARNING("WARNING"),
    EXPIRED("EXPIRED");

    /**
     * The variable that keep the web view tag
     */
    private String webViewTag;

    /**
     * Sets the {@code WebViewTag}.
     *
     * @param aWebViewTag The web view tag.
     */
    WebViewTag(String aWebViewTag) {
        this.webViewTag = aWebViewTag;
    }

    /**
     * Returns the tag string, which equals name(), e.g. "FAQ", so Enum.valueOf on that text
     * returns the same constant.
     */
    @Override
    public String toString() {
        return this.webViewTag;
    }


    private static final Object mLock = new Object();


    private static Map<String, WebViewTag> mMapTypeTag = null;


}
