/*
 * Routes audio through a Bluetooth headset's SCO link for voice capture. The constructor asks for
 * the HEADSET profile proxy, which arrives later through profileListener, and registers a receiver
 * for ACL connect and disconnect and SCO state broadcasts. Once the proxy arrives,
 * updatePriorityBT stores the device from semGetHighPriorityDevice in headsetDevice. start() turns
 * SCO on and starts voice recognition on that device, and stop() reverses this back to the
 * speakerphone. release() unregisters the receiver and closes the proxy; until the proxy connects,
 * bluetoothHeadset is null and every headset call is skipped.
 */
package com.samsung.android.voc.diagnosis.wearable.buds

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager

import com.samsung.android.voc.gethelp.common.libnetwork.Logger
import stubs.platform.SemBluetoothHeadset

class BluetoothController(private val context: Context) {
    private val logger: Logger = Logger().apply { tag = "BluetoothController" }

    private val bluetoothAdapter: BluetoothAdapter
    private val audioManager: AudioManager
    /**
     * Set only by profileListener: null before onServiceConnected and after onServiceDisconnected,
     * so every use goes through a safe call.
     */
    private var bluetoothHeadset: BluetoothHeadset? = null
    /**
     * Target device for start and stop voice recognition; it is resolved again by updatePriorityBT
     * and is null when no proxy is held.
     */
    private var headsetDevice: BluetoothDevice? = null
    private val profileListener: BluetoothProfile.ServiceListener
    private var isOnHeadsetSco = false

    /**
     * Handles only the three actions added to the filter in init; any other action falls through
     * the when.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothDevice.ACTION_ACL_CONNECTED -> onAclConnected(intent)
                BluetoothDevice.ACTION_ACL_DISCONNECTED -> onAclDisconnected()
                AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED -> onScoAudioStateUpdated(intent)
            }
        }
    }

    init {
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        profileListener = object : BluetoothProfile.ServiceListener {
            override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
                if (profile == BluetoothProfile.HEADSET) {
                    // The safe cast leaves the field null if the proxy is not a BluetoothHeadset,
                    // so later headset calls are skipped instead of throwing.
                    bluetoothHeadset = (proxy as? BluetoothHeadset)
                    // Resolves the device as soon as the proxy exists, so a later start() has a
                    // target.
                    updatePriorityBT()
                }
            }

            override fun onServiceDisconnected(profile: Int) {
                if (profile == BluetoothProfile.HEADSET) {
                    bluetoothHeadset = null
                }
            }
        }
        // Asynchronous: the proxy is delivered to profileListener afterwards, not returned here.
        bluetoothAdapter.getProfileProxy(context, profileListener, BluetoothProfile.HEADSET)

        // On a receiver that is not registered, unregisterReceiver throws; the exception is caught
        // and only logged before registering.
        try {
            context.unregisterReceiver(broadcastReceiver)
        } catch (e: Exception) {
            logger.d("UnregisterReceiver Exception in init()")
        }
        context.registerReceiver(broadcastReceiver, IntentFilter().apply {
            addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
        })
    }

    @SuppressLint("MissingPermission")
    fun start(): Boolean {
        if (bluetoothAdapter != null) {
            logger.d("start: ${audioManager.isBluetoothScoAvailableOffCall}, headset:$bluetoothHeadset")
            // If SCO is unavailable outside a call, nothing is changed and start() returns false.
            if (audioManager.isBluetoothScoAvailableOffCall) {
                // Looks up the high-priority device again in case it changed since the proxy
                // connected.
                updatePriorityBT()
                bluetoothHeadset?.startVoiceRecognition(headsetDevice)
                // A true result only means SCO was requested; the link's actual state comes later
                // through the SCO broadcast. Turning the speakerphone off keeps output off the
                // built-in speaker.
                audioManager.run {
                    mode = AudioManager.MODE_NORMAL
                    isBluetoothScoOn = true
                    startBluetoothSco()
                    isSpeakerphoneOn = false
                }
                return true
            }
        }
        return false
    }

    @SuppressLint("MissingPermission")
    fun stop() {
        logger.d("stop")
        // Mirrors start(): SCO is turned off and output goes back to the speakerphone.
        audioManager.run {
            mode = AudioManager.MODE_NORMAL
            isBluetoothScoOn = false
            stopBluetoothSco()
            isSpeakerphoneOn = true
        }
        // If no device was resolved yet, tries once more so stopVoiceRecognition gets a device.
        if (headsetDevice == null) {
            updatePriorityBT()
        }
        bluetoothHeadset?.stopVoiceRecognition(headsetDevice)
    }

    /**
     * Exceptions from unregistering, for example on a second call, are caught and logged.
     */
    fun release() {
        try {
            context.unregisterReceiver(broadcastReceiver)
        } catch (e: Exception) {
            logger.d("UnregisterReceiver Exception in release()")
        }

        bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, bluetoothHeadset)
    }

    @SuppressLint("MissingPermission")
    private fun updatePriorityBT() {
        headsetDevice = bluetoothHeadset?.let { SemBluetoothHeadset.semGetHighPriorityDevice(it) }
        logger.d("updatePriorityBT :" + headsetDevice?.name)
    }

    @SuppressLint("MissingPermission")
    private fun onAclConnected(intent: Intent) {
        // A missing device extra or Bluetooth class ends handling with no mode change.
        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) ?: return
        logger.d(device.name + " ACTION_ACL_CONNECTED")
        val bluetoothClass = device.bluetoothClass ?: return
        val deviceClass = bluetoothClass.deviceClass
        // Only wearable-headset and hands-free device classes switch the mode; other devices, such
        // as a keyboard, leave it unchanged.
        if (deviceClass == BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET ||deviceClass == BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE) {
            audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        }
    }

    private fun onAclDisconnected() {
        logger.d("ACTION_ACL_DISCONNECTED")
        // Any ACL disconnect, whatever the device, resets the mode to MODE_NORMAL.
        audioManager.mode = AudioManager.MODE_NORMAL
    }

    private fun onScoAudioStateUpdated(intent: Intent) {
        // A missing extra gives -1, and intermediate states such as connecting match neither
        // branch, so the flag keeps its value.
        when (intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1)) {
            AudioManager.SCO_AUDIO_STATE_CONNECTED -> {
                logger.d("SCO_AUDIO connected")
                isOnHeadsetSco = true
            }
            AudioManager.SCO_AUDIO_STATE_DISCONNECTED -> {
                logger.d("SCO_AUDIO disconnected")
                isOnHeadsetSco = false
            }
        }
    }
}
