/*
 * Keeps one process-wide map of discovered network devices keyed by serial number.
 * DeviceDetectService fills it through addDevice and deleteDevice, and callers read it back as a
 * list. addDevice admits only devices whose manufacturer and model number contain fixed tokens and
 * whose serial is 15 characters long, and it keeps the first record seen for each serial. All
 * callers share the instance from getInstance, so clear empties the list for every one of them.
 */
package com.samsung.android.voc.myproduct.register.wifiscan.provider;

import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.myproduct.register.wifiscan.model.NetworkDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class NetworkDeviceProvider {

    private static final String MODEL_NAME_TOKEN = "allshare";
    private static final String MANUFACTURER_TOKEN = "samsung";
    private static final String TAG = "NetworkDeviceProvider";
    private static NetworkDeviceProvider networkDeviceProvider;
    /**
     * One entry per serial number. ConcurrentHashMap allows reads and writes without external
     * locking.
     */
    private ConcurrentHashMap<String ,NetworkDevice > deviceList;

    public static NetworkDeviceProvider getInstance(){
        if ( networkDeviceProvider == null){
            networkDeviceProvider = new NetworkDeviceProvider();
        }
        return networkDeviceProvider;
    }

    private NetworkDeviceProvider(){
        deviceList = new ConcurrentHashMap<String, NetworkDevice>();
    }

    public int count(){
        return deviceList.size();
    }

    public void addDevice(NetworkDevice device){
        SCareLog.d(TAG,"Registration"+"---------Found-----------"  );
        SCareLog.d(TAG,"Registration"+ " Name: " + device.getName()
                + " model#: " + device.getModelNumber()
                + " Manufacturer: " + device.getManufacturer() );
        // Both tests are case-insensitive substring checks. For example, a manufacturer "Samsung
        // Electronics" with model number "AllShare1.0" and a 15-character serial is stored. A
        // 14-character serial, or a null manufacturer, model number or serial, is skipped.
        if(device.getManufacturer() != null && device.getManufacturer().toLowerCase().contains(MANUFACTURER_TOKEN))
        {
            if(device.getModelNumber() != null && device.getModelNumber().toLowerCase().contains(MODEL_NAME_TOKEN)
                      && device.getSerialNumber() != null && device.getSerialNumber().length() == 15) // add if conditions for allowed model number
            {

                // A serial already present keeps its first record. Later reports of the same
                // serial are ignored, including one with a changed already-registered flag.
                if(!deviceList.containsKey(device.getSerialNumber()))
                {
                    SCareLog.d(TAG,"Registration"+ " ---------ADDED PENDING-----------"  );
                    SCareLog.d(TAG, "Model#: " + device.getModelNumber()  );
                    SCareLog.d(TAG, "Model Name: " + device.getModelName()  );
                    SCareLog.d(TAG, "Description: " + device.getDescription()  );

                    deviceList.put(device.getSerialNumber() , device);
                }

            }

        }
    }

    /**
     * Removal checks only the manufacturer token, not the model number or serial length. It does
     * nothing for a null serial, because the map is keyed by serial.
     */
    public void deleteDevice(NetworkDevice device){
        if(device.getManufacturer() != null && device.getManufacturer().toLowerCase().contains(MANUFACTURER_TOKEN))
        {
            SCareLog.d(TAG, "---------REMOVED-----------"  );
            SCareLog.d(TAG, "Serial#: " + device.getSerialNumber());
            SCareLog.d(TAG, "Model#: " + device.getModelNumber()  );
            SCareLog.d(TAG, "Model Name: " + device.getModelName()  );

            if(device.getSerialNumber() != null) {
                deviceList.remove(device.getSerialNumber());
            }
        }
    }

    /**
     * Returns a new list copied from the map's values, so adding or removing items in it does not
     * change the map. The order of the list is not defined.
     */
    public List<NetworkDevice> getDeviceList(){
        List<NetworkDevice>  networkDeviceList = new ArrayList<>();
        networkDeviceList.addAll(deviceList.values());
        return networkDeviceList;
    }

    public void clear(){
        deviceList.clear();
    }
}
