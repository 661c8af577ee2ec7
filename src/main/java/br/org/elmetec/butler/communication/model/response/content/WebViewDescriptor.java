/*
 * Carries the content shown in a WebView: a page title, a list of topics, lists of stores and
 * service centers each with its own section title, and footer notes. It offers only getters, and
 * no method here sets a field, so the values it holds come from however the object was built.
 */
package br.org.elmetec.butler.communication.model.response.content;

import java.util.List;

/**
 * General structure for storing and transporting content to be displayed in WebView.
 */
public class WebViewDescriptor {

    private String title;
    private String storesTitle;
    private String serviceCentersTitle;
    private List<WebViewTopics> webViewTopics;
    private List<Store> stores;
    private List<ServiceCenter> serviceCenters;
    private List<FooterNotes> footerNotes;

    public String getTitle() {
        return title;
    }

    public String getStoresTitle() {
        return storesTitle;
    }

    public String getServiceCentersTitle() {
        return serviceCentersTitle;
    }

    public List<WebViewTopics> getWebViewTopics() {
        return webViewTopics;
    }

    public List<Store> getStores() {
        return stores;
    }

    public List<ServiceCenter> getServiceCenters() {
        return serviceCenters;
    }

    public List<FooterNotes> getFooterNotes() {
        return footerNotes;
    }
}
