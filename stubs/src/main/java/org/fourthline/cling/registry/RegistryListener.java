/* Stand-in for the cling UPnP library (org.fourthline.cling, served by no registry here): the members the
 * my products Wi-Fi scan calls. A device on the network is a device: the host has none, so a search finds none. */
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

public interface RegistryListener {
    void deviceAdded(Registry registry, Device device);

    void deviceRemoved(Registry registry, Device device);
}
