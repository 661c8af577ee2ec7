/* Stand-in for the cling UPnP library (org.fourthline.cling, served by no registry here): the members the
 * my products Wi-Fi scan calls. A device on the network is a device: the host has none, so a search finds none. */
package org.fourthline.cling.model.meta;

public class Device {
    private final DeviceDetails details;

    public Device(DeviceDetails details) {
        this.details = details;
    }

    public DeviceDetails getDetails() {
        return details;
    }
}
