package br.org.elmetec.butler.communication.model.response.content;

import br.org.elmetec.butler.communication.model.enums.BusinessUnitType;
import br.org.elmetec.butler.communication.model.response.registration.ContactCenterInfo;

import java.util.ArrayList;

/**
 * Information related to the content to be provided by Butler, separated by Business Units.
 */

public class BusinessUnitContentInfo {

    // Store all content related info.
    private BusinessUnitType businessUnit;
    private ContactCenterInfo contactCenterInfo;
    private ArrayList<WebViewPage> webViewPages;

    /**
     * Nothing in this class assigns these fields, so a fresh instance returns null from every
     * getter.
     */
    public BusinessUnitType getBusinessUnit() {
        return businessUnit;
    }

    public ContactCenterInfo getContactCenterInfo() {
        return contactCenterInfo;
    }

    /**
     * Returns the stored list itself, so caller changes show up here.
     */
    public ArrayList<WebViewPage> getWebViewPages() {
        return webViewPages;
    }

}
