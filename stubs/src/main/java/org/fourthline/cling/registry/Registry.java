/* Stand-in for the cling UPnP library (org.fourthline.cling, served by no registry here): the members the
 * my products Wi-Fi scan calls. A device on the network is a device: the host has none, so a search finds none. */
package org.fourthline.cling.registry;

import org.fourthline.cling.model.meta.Device;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Registry {
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Device> devices = new CopyOnWriteArrayList<>();

    public void addListener(RegistryListener listener) {
        listeners.add(listener);
    }

    public void removeListener(RegistryListener listener) {
        listeners.remove(listener);
    }

    /** A device found on the network: kept and told to each listener. */
    public void addDevice(Device device) {
        devices.add(device);
        for (RegistryListener listener : listeners) {
            listener.deviceAdded(this, device);
        }
    }

    public void removeAllLocalDevices() {
    }

    public void removeAllRemoteDevices() {
        for (Device device : new ArrayList<>(devices)) {
            devices.remove(device);
            for (RegistryListener listener : listeners) {
                listener.deviceRemoved(this, device);
            }
        }
    }
}
