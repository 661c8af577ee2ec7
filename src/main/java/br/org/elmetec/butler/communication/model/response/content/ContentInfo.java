package br.org.elmetec.butler.communication.model.response.content;

import java.util.ArrayList;

/**
 * Organizes WebView content retrieved from the Background.
 */

public class ContentInfo {

    /**
     * Null on a fresh instance, because nothing here assigns it.
     */
    private ArrayList<BusinessUnitContentInfo> businessUnitContentInfos;

    /**
     * The getter name differs from the field name it returns.
     */
    public ArrayList<BusinessUnitContentInfo> getContents() {
        return businessUnitContentInfos;
    }

}
