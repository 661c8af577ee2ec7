/* Stand-in for the cling UPnP library (org.fourthline.cling, served by no registry here): the members the
 * my products Wi-Fi scan calls. A device on the network is a device: the host has none, so a search finds none. */
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.registry.Registry;

public class ControlPoint {
    private final Registry registry;

    public ControlPoint(Registry registry) {
        this.registry = registry;
    }

    /** Sends no multicast search: the host answers with no device, so the registry keeps what it has. */
    public void search() {
    }

    public Registry getRegistry() {
        return registry;
    }
}
