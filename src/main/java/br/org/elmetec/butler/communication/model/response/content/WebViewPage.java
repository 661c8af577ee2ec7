/*
 * Plain holder for one content page: an int id and a tag that tell pages apart, several address
 * Strings, a modification stamp and a nested descriptor, each exposed through a getter and setter
 * with no checks.
 */
package br.org.elmetec.butler.communication.model.response.content;

/**
 * A content page of the concierge (terms, home card, ...) with its address and descriptor.
 */
public class WebViewPage {

    /**
     * id is a primitive int, so a page whose id was never set reads as 0, not null.
     */
    private int id;
    private String tag;
    private String url;
    private String mobilePage;
    private String pdfUrl;
    /**
     * lastModified is kept as an unparsed String, so comparing or ordering pages by it is left to
     * callers.
     */
    private String lastModified;
    private WebViewDescriptor webViewDescriptor;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMobilePage() {
        return mobilePage;
    }

    public void setMobilePage(String mobilePage) {
        this.mobilePage = mobilePage;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public WebViewDescriptor getWebViewDescriptor() {
        return webViewDescriptor;
    }

    public void setWebViewDescriptor(WebViewDescriptor webViewDescriptor) {
        this.webViewDescriptor = webViewDescriptor;
    }
}
