/*
 * Base service for device discovery. It defines the REFRESH and STOP intent actions and the
 * connection states, and its hooks pass found and removed devices to a NetworkDeviceProvider.
 */
package com.samsung.android.voc.myproduct.register.wifiscan.service;

import android.app.Service;

import com.samsung.android.voc.myproduct.register.wifiscan.model.NetworkDevice;
import com.samsung.android.voc.myproduct.register.wifiscan.provider.NetworkDeviceProvider;

public abstract class DeviceDetectService extends Service {

    /**
     * Both action strings are prefixed with this class's fully qualified name, and subclasses
     * receive these same actions.
     */
    public static final String ACTION_REFRESH = DeviceDetectService.class.getName() + ".refresh";
    public static final String ACTION_STOP = DeviceDetectService.class.getName() + ".stop";

    protected static final int STATE_NOT_CONNECTED = 0;
    protected static final int STATE_CONNECTING = 1;
    protected static final int STATE_CONNECTED = 2;

    protected int connectionStatus = 0;

    /**
     * Both hooks dereference this field, so a subclass must assign it before discovery starts;
     * DLNADeviceDetectService does so in its constructor.
     */
    public NetworkDeviceProvider networkDeviceProvider;

    protected void onDeviceFound(NetworkDevice networkDevice) {
        networkDeviceProvider.addDevice(networkDevice);
    }

    protected void onDeviceRemoved(NetworkDevice device) {
        networkDeviceProvider.deleteDevice(device);
    }

}
