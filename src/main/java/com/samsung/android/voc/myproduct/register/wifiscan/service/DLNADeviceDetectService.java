/*
 * Runs UPnP discovery through Cling's Android service and feeds each found or lost device into the
 * shared NetworkDeviceProvider. A REFRESH intent binds to AndroidUpnpServiceImpl, or, when already
 * bound, clears the registry and searches again. Once connected, the registry listener calls back
 * into this class, which converts Cling device details into NetworkDevice records. A STOP intent
 * detaches the listener, unbinds and interrupts Cling threads. connectionStatus moves to
 * CONNECTING on bind, to CONNECTED on connection, and back to NOT_CONNECTED on STOP, on disconnect
 * or on a failed bind.
 */
package com.samsung.android.voc.myproduct.register.wifiscan.service;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.myproduct.common.ProductDataManager;
import com.samsung.android.voc.myproduct.register.wifiscan.model.NetworkDevice;
import com.samsung.android.voc.myproduct.register.wifiscan.provider.NetworkDeviceProvider;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.ManufacturerDetails;
import org.fourthline.cling.model.meta.ModelDetails;

public class DLNADeviceDetectService extends DeviceDetectService implements BrowseRegistryListener.RegistryObserver {
    private static final String TAG = "DLNAService";
    private ServiceConnection serviceConnection;
    private BrowseRegistryListener registryListener;
    private AndroidUpnpService upnpService;

    public DLNADeviceDetectService() {

        //Needs to be initialized here; as DLNADeviceDetectService acts as the RegistryObserver
        this.registryListener = new BrowseRegistryListener(this);

        serviceConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {

                // The binder from AndroidUpnpServiceImpl implements AndroidUpnpService. The search
                // starts only after the listener is registered, so devices it finds are reported
                // here.
                upnpService = (AndroidUpnpService) service;

                //Add ourselves as the listener to discovered devices in the upnp registry
                upnpService.getRegistry().addListener(registryListener);
                upnpService.getControlPoint().search();

                connectionStatus = STATE_CONNECTED;

                SCareLog.d(TAG, "Connected");
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                // Clearing the reference makes the next REFRESH bind again instead of searching on
                // a service that is gone.
                upnpService = null;
                connectionStatus = STATE_NOT_CONNECTED;
                SCareLog.d(TAG, "Disconnected");
            }
        };
        networkDeviceProvider = NetworkDeviceProvider.getInstance();
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Only REFRESH and STOP are handled. An intent with no action, or with any other action,
        // changes nothing.
        String action = intent.getAction();
        if (action != null) {
            if (action.equals(ACTION_REFRESH)) {
                SCareLog.e(TAG, "Action_refresh");

                // The status stays CONNECTING until onServiceConnected runs. If bindService
                // returns false, no connection will follow, so the status goes back to
                // NOT_CONNECTED.
                if (upnpService == null) {
                    //Bind to Upnp Service
                    if (bindService(new Intent(this, AndroidUpnpServiceImpl.class), serviceConnection, BIND_AUTO_CREATE))
                        connectionStatus = STATE_CONNECTING;
                    else
                        connectionStatus = STATE_NOT_CONNECTED;
                } else {
                    // When already bound, the registry is emptied of local and remote devices
                    // before the new search, so devices still on the network are found and
                    // reported again.
                    upnpService.getRegistry().removeAllLocalDevices();
                    upnpService.getRegistry().removeAllRemoteDevices();
                    upnpService.getControlPoint().search();
                }
            } else if (action.equals(ACTION_STOP)) {
                // A STOP that arrives while the bind is still pending does nothing, and that
                // binding later completes with the listener attached.
                if (connectionStatus == STATE_CONNECTED && upnpService != null) {
                    SCareLog.e(TAG, "Action_Stop");
                    connectionStatus = STATE_NOT_CONNECTED;
                    // Detaching the listener first stops any further add and remove callbacks into
                    // the provider while the service winds down.
                    upnpService.getRegistry().removeListener(registryListener);

                    // Interrupting the threads happens off this thread, so onStartCommand returns
                    // without waiting. Every thread whose name starts with "cling" is interrupted.
                    // Unbinding happens here, before any later REFRESH can bind again.
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            // getAllStackTraces covers every live thread in the process, so
                            // threads are picked by their name alone.
                            for (Thread th : Thread.getAllStackTraces().keySet()) {
                                if (th.getName().startsWith("cling")) {
                                    SCareLog.d(TAG, "Killing thread #" + th.getId() + " " + th.getName());
                                    th.interrupt();
                                }
                            }
                        }
                    };

                    try {
                        unbindService(serviceConnection);
                    } catch (IllegalArgumentException ex) {
                        //Don't worry;  its already disconnected.. no cleanup would done
                    }

                    thread.start();
                    SCareLog.d(TAG, "DLNA Service Stopped");
                    // Cleared at once, so a REFRESH right after STOP binds again even while the
                    // background thread is still running.
                    upnpService = null;
                }
            }
        }

        // START_NOT_STICKY means the system does not restart this service after its process is
        // killed unless another intent is sent.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SCareLog.d(TAG, "Destoryed");

        // Unbinds while a service reference is held or a bind is still pending. After STOP the
        // unbind has already been done.
        if (upnpService != null || connectionStatus == STATE_CONNECTING) {
            try {
                unbindService(serviceConnection);
            } catch (IllegalArgumentException ex) {
                //Don't worry;  its already disconnected.. no cleanup would done
            }
        }
    }

    @Override
    public void onDeviceAdded(Device device) {
        // Copies the friendly name, serial, manufacturer and model fields into a NetworkDevice
        // tagged "DLNA". It marks the device as already registered when ProductDataManager knows
        // the serial, then passes it to onDeviceFound, where the provider applies its filter.
        NetworkDevice networkDevice = new NetworkDevice();

        DeviceDetails deviceDetails = device.getDetails();
        ManufacturerDetails manufacturerDetails = deviceDetails.getManufacturerDetails();
        ModelDetails modelDetails = deviceDetails.getModelDetails();

        networkDevice.setName(deviceDetails.getFriendlyName());
        networkDevice.setSerialNumber(deviceDetails.getSerialNumber());
        networkDevice.setManufacturer(manufacturerDetails.getManufacturer());
        networkDevice.setDescription(modelDetails.getModelDescription());
        networkDevice.setModelName(modelDetails.getModelName());
        networkDevice.setModelNumber(modelDetails.getModelNumber());
        networkDevice.setDeviceType("DLNA");

        if (ProductDataManager.getInstance().isRegisteredProduct(deviceDetails.getSerialNumber())) {
            networkDevice.setAlreadyRegistered(true);
        }

        onDeviceFound(networkDevice);
    }

    @Override
    public void onDeviceRemoved(Device device) {
        // The same fields are copied, but no registered flag is set, because deleteDevice looks
        // only at the manufacturer and the serial.
        NetworkDevice networkDevice = new NetworkDevice();

        DeviceDetails deviceDetails = device.getDetails();
        ManufacturerDetails manufacturerDetails = deviceDetails.getManufacturerDetails();
        ModelDetails modelDetails = deviceDetails.getModelDetails();

        networkDevice.setName(deviceDetails.getFriendlyName());
        networkDevice.setSerialNumber(deviceDetails.getSerialNumber());
        networkDevice.setManufacturer(manufacturerDetails.getManufacturer());
        networkDevice.setDescription(modelDetails.getModelDescription());
        networkDevice.setModelName(modelDetails.getModelName());
        networkDevice.setModelNumber(modelDetails.getModelNumber());
        networkDevice.setDeviceType("DLNA");

        // This resolves to the superclass onDeviceRemoved(NetworkDevice), not to this method,
        // because the argument is a NetworkDevice rather than a Cling Device.
        onDeviceRemoved(networkDevice);
    }
}
