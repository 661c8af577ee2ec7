/* Stand-in for the cling UPnP library (org.fourthline.cling, served by no registry here): the members the
 * my products Wi-Fi scan calls. A device on the network is a device: the host has none, so a search finds none. */
package org.fourthline.cling.model.meta;

public class ModelDetails {
    private final String modelName;
    private final String modelDescription;
    private final String modelNumber;

    public ModelDetails(String modelName, String modelDescription, String modelNumber) {
        this.modelName = modelName;
        this.modelDescription = modelDescription;
        this.modelNumber = modelNumber;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelDescription() {
        return modelDescription;
    }

    public String getModelNumber() {
        return modelNumber;
    }
}
