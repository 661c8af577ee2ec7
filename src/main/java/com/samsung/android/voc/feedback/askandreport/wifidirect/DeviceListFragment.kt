/*
 * Lists Wi-Fi Direct peers whose addresses are in WiFiDirectActivity.knownAddresses, hides this
 * device's own address, and starts a connection when a row is tapped. onPeersAvailable rebuilds
 * allDevices. refreshList derives visibleDevices, which the DeviceAdapter holds by reference, and
 * then updates the empty-view text. A tap begins a session on the activity, puts the detail
 * fragment into CONNECTING, and passes a WifiP2pConfig to the activity's connectTo.
 */
package com.samsung.android.voc.feedback.askandreport.wifidirect

import android.content.Context
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pDeviceList
import android.net.wifi.p2p.WifiP2pManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.samsung.android.voc.R
import unnamed.DeviceAdapter
import unnamed.RefreshRunnable
import unnamed.WifiDirectListener
import unnamed.containsValue
import unnamed.formatPeerLog
import unnamed.isSameAddress
import unnamed.wx5

class DeviceListFragment : wx5(), WifiP2pManager.PeerListListener {

    var listener: WifiDirectListener? = null
    var ownAddress: String? = null
    /**
     * Known peers from the latest discovery, including this device's own address if reported.
     */
    val allDevices = ArrayList<WifiP2pDevice>()
    /**
     * The same list minus this device. The adapter shares this instance, so it is cleared and
     * refilled in place and never reassigned.
     */
    val visibleDevices = ArrayList<WifiP2pDevice>()

    override fun d0(context: Context) {
        super.d0(context)
        // The context becomes the listener only when it implements WifiDirectListener.
        if (context is WifiDirectListener) listener = context
    }

    override fun i0(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.wifi_direct_device_list, container, false
        )
    }

    override fun w0(view: View, savedInstanceState: Bundle?) {
        O0()
        // The adapter wraps visibleDevices, and refreshList fills it from whatever allDevices
        // already holds.
        Q0(DeviceAdapter(this, D0(), visibleDevices))
        refreshList()
    }

    override fun onPeersAvailable(peerList: WifiP2pDeviceList) {
        val activity: FragmentActivity? = K()
        val wf: WiFiDirectActivity? = if (activity is WiFiDirectActivity) activity else null
        // Results arriving while the activity is inactive or busy are dropped, and the previous
        // list stays.
        if (wf != null && (!wf.isActive || wf.isBusy)) return

        allDevices.clear()
        val rawDevices = peerList.deviceList
        val filtered = ArrayList<WifiP2pDevice>()
        // Only devices whose lowercased address is known to the activity pass. Without a
        // WiFiDirectActivity nothing passes, and the list empties.
        for (device in rawDevices) {
            val address = device.deviceAddress
            val wifiActivity: WiFiDirectActivity? =
                if (wf != null) wf else null
            if (wifiActivity != null && containsValue(
                    wifiActivity.knownAddresses,
                    address?.lowercase()
                )
            ) {
                filtered.add(device)
            }
        }
        allDevices.addAll(filtered)

        refreshList()
        val count = visibleDevices.size
        formatPeerLog("[DISCOVERY] peers rendered: count=", ", viewReady=", ", adapterReady=", (S != null), count).append(
            p0 != null
        ).let { Log.i("WiFiDirectActivity", it.toString()) }
    }

    fun refreshList() {
        visibleDevices.clear()
        val own = ownAddress
        for (device in allDevices) {
            // When ownAddress is null, no device is excluded.
            if (own != null && isSameAddress(device.deviceAddress, own)) continue
            visibleDevices.add(device)
        }
        val a = p0
        (a as? DeviceAdapter)?.notifyDataSetChanged()
        // The empty view reads no_peers when the list is empty and tap_device_to_connect
        // otherwise.
        S?.findViewById<TextView>(android.R.id.empty)?.setText(
            if (visibleDevices.isEmpty()) R.string.no_peers
            else R.string.tap_device_to_connect
        )

        S?.let { v ->
            (v as View).post(RefreshRunnable(27, this, v))
        }
    }

    override fun P0(l: ListView, v: View, position: Int) {
        // Positions outside the current list are ignored, since the list may have been rebuilt
        // since the row was drawn.
        if (position < 0 || position >= visibleDevices.size) return
        val device = visibleDevices[position]
        if (isSameAddress(device.deviceAddress, ownAddress)) return
        if (device.status == WifiP2pDevice.UNAVAILABLE) {
            Log.w("WiFiDirectActivity", "Selected peer is unavailable")
            return
        }

        val wf = listener as WiFiDirectActivity?
        if (wf != null) {
            val session = wf.session
            // A session starts only when the activity is active, not busy, and has no active or
            // pending session. A blank or missing device name becomes unnamed_device.
            if (!wf.isBusy && wf.isActive && !session.isActive && !session.isPending) {
                val address = device.deviceAddress
                if (address != null && address.isNotEmpty()) {
                    session.begin(
                        address, when (device.deviceName?.isNotEmpty() ?: false) {
                            true -> device.deviceName
                            else -> wf.getString(R.string.unnamed_device)
                        }
                    )

                    wf.isConnecting = true
                    wf.findDetailFragment()?.startConnecting(session.address)
                    wf.updateUi()
                }
            }
        }

        val config = WifiP2pConfig()
        config.deviceAddress = device.deviceAddress
        // Setup 0 is WpsInfo.PBC (push button). A groupOwnerIntent of 15 is the highest value,
        // asking for this device to become group owner.
        config.wps.setup = 0
        config.groupOwnerIntent = 15

        // Runs whenever the listener is a WiFiDirectActivity, whether or not a session began
        // above.
        wf?.connectTo(config)
    }

}
