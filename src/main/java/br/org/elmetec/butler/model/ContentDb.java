/*
 * Mutable record for one piece of web content: a banner, a mobile page with its last-modified
 * text, a web view tag and descriptor, and a default flag. Values are kept exactly as given, with
 * no parsing or checks, and unset fields stay null or false.
 */
package br.org.elmetec.butler.model;

import br.org.elmetec.butler.communication.model.enums.WebViewTag;

public class ContentDb {

    private boolean isDefault;
    /**
     * Kept as plain text; this class never parses it as a date.
     */
    private String mobilePageLastModified;
    private String banner;
    private String mobilePage;
    /**
     * Exposed through getWebViewTag and setWebViewTag rather than under the field's own name.
     */
    private WebViewTag tag;
    private String webViewDescriptor;

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getMobilePage() {
        return mobilePage;
    }

    public void setMobilePage(String mobilePage) {
        this.mobilePage = mobilePage;
    }

    public String getMobilePageLastModified() {
        return mobilePageLastModified;
    }

    public void setMobilePageLastModified(String mobilePageLastModified) {
        this.mobilePageLastModified = mobilePageLastModified;
    }

    public WebViewTag getWebViewTag() {
        return tag;
    }

    public void setWebViewTag(WebViewTag tag) {
        this.tag = tag;
    }

    public String getWebViewDescriptor() {
        return webViewDescriptor;
    }

    public void setWebViewDescriptor(String webViewDescriptor) {
        this.webViewDescriptor = webViewDescriptor;
    }
}
