/*
 * Holds a content response: a list of web view entries plus contact-center info, readable only
 * through getters.
 */
package br.org.elmetec.butler.communication.model.response.registration;

import java.util.List;

public class ContentDescriptor {

    private List<WebView> webViews;

    private ContactCenterInfo ccInfo;

    public List<WebView> getWebViews() {
        return webViews;
    }

    public ContactCenterInfo getCcInfo() {
        return ccInfo;
    }
}
