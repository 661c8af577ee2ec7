/*
 * Stand-in for BluetoothHeadset.semGetHighPriorityDevice, a member the maker's framework adds to
 * android.bluetooth.BluetoothHeadset (a platform class can't take new members, so callers hand the
 * proxy here). Answers the platform's active headset device.
 */
package stubs.platform;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;

public final class SemBluetoothHeadset {
    private SemBluetoothHeadset() {
    }

    public static BluetoothDevice semGetHighPriorityDevice(BluetoothHeadset headset) {
        return headset.getActiveDevice();
    }
}
