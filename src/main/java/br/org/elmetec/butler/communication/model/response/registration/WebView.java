/*
 * Carries one web view entry: a numeric id, banner and mobile page strings, and the page's
 * last-modified value kept as unparsed text.
 */
package br.org.elmetec.butler.communication.model.response.registration;

public class WebView {

    private int id;

    private String banner;

    private String mobilePage;

    private String mobilePageLastModified;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    @Override
    public String toString() {
        StringBuilder strObj = new StringBuilder();
        strObj.append("\n")
                .append("id - ").append(id).append("\n")
                .append("banner - ").append(banner).append("\n")
                .append("mobilePage - ").append(mobilePage).append("\n")
                .append("mobilePageLastModified ").append(mobilePageLastModified).append("\n");
        return strObj.toString();
    }
}
