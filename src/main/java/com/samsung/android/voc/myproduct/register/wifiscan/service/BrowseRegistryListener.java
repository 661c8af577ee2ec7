/*
 * Forwards Cling registry device add and remove events to a RegistryObserver after the default
 * listener handling has run.
 */
package com.samsung.android.voc.myproduct.register.wifiscan.service;

import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.registry.DefaultRegistryListener;
import org.fourthline.cling.registry.Registry;

public class BrowseRegistryListener extends DefaultRegistryListener {
    /**
     * May be null; events are then handled only by the superclass.
     */
    protected RegistryObserver mRegistryObserver;

    public BrowseRegistryListener(RegistryObserver observer) {
        mRegistryObserver = observer;
    }

    @Override
    public void deviceAdded(Registry registry, Device device) {
        // DefaultRegistryListener routes both remote and local device events to deviceAdded and
        // deviceRemoved, so both kinds reach the observer.
        super.deviceAdded(registry, device);
        if (mRegistryObserver != null) {
            mRegistryObserver.onDeviceAdded(device);
        }
    }

    @Override
    public void deviceRemoved(Registry registry, Device device) {
        super.deviceRemoved(registry, device);
        if (mRegistryObserver != null) {
            mRegistryObserver.onDeviceRemoved(device);
        }
    }

    public interface RegistryObserver {
        void onDeviceAdded(Device device);

        void onDeviceRemoved(Device device);
    }
}
