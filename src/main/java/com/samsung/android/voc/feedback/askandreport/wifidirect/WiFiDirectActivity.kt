/*
 * Drives a Wi-Fi Direct screen: it obtains the WifiP2pManager and a channel, looks for peers
 * offering the "_samsungmembers._tcp" DNS-SD service, connects to the peer picked in the list and
 * closes itself one second after scheduleFinish is called. The receiver is registered in onResume
 * and removed in onPause, and the service request is removed on pause and added again on resume.
 * Every connect attempt carries a generation number, and every discovery round carries
 * discoveryGeneration. Both are handed to the listeners, so results from superseded rounds stay
 * tied to an older number. Search and peer state go into the saved instance state so a recreated
 * activity can rebuild its panels.
 */
package com.samsung.android.voc.feedback.askandreport.wifidirect

import android.Manifest
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pDevice
import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.net.wifi.p2p.nsd.WifiP2pDnsSdServiceRequest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.voc.R
import com.samsung.android.voc.common.ui.BaseActivity
import com.samsung.android.voc.common.util.permission.PermissionUtils
import unnamed.ActivityCallback
import unnamed.ActivityRunnable
import unnamed.AddServiceRequestListener
import unnamed.AppBarView
import unnamed.BackCallback
import unnamed.ChannelOwner
import unnamed.ClickAction
import unnamed.ConnectAttemptInfoListener
import unnamed.ConnectPeerListListener
import unnamed.ConnectRetryTask
import unnamed.ConnectionInfoVerifier
import unnamed.ContentInsetsHelper
import unnamed.DeferredViewTask
import unnamed.DiscoverServicesListener
import unnamed.P2pStateListener
import unnamed.P2pStateReceiver
import unnamed.PeerConnectionState
import unnamed.PeerListCallback
import unnamed.ServiceResponseListener
import unnamed.TransferPhase
import unnamed.TransferState
import unnamed.TxtRecordListener
import unnamed.ValueSupplier
import unnamed.ViewPostRunnable

/**
 * Wi-Fi Direct screen: discovers Samsung Members peers over DNS-SD, connects to the
 * selected peer and closes shortly after the received log has been saved.
 */
class WiFiDirectActivity : BaseActivity(), ChannelOwner, WifiP2pManager.ChannelListener {

    companion object {
        /**
         * Sentinel for pendingFailure; any other value is a string resource id that failConnection
         * later shows.
         */
        const val NO_ERROR = 0
        private const val TAG = "WiFiDirectActivity"
    }

    /**
     * Cleared when a search starts and whenever discovery stops.
     */
    @JvmField
    var peerFound = false

    @JvmField
    var p2pManager: WifiP2pManager? = null

    @JvmField
    var channel: WifiP2pManager.Channel? = null

    /**
     * Created and registered in each onResume, then unregistered and nulled in onPause;
     * logDiscoveryState reports non-null as registered.
     */
    @JvmField
    var p2pStateReceiver: P2pStateReceiver? = null

    /**
     * Written by setP2pEnabled, which compares it with the new value to detect an on-to-off
     * change.
     */
    @JvmField
    var p2pEnabled = false

    /**
     * Lets onChannelDisconnected rebuild the channel once; a second loss is only logged.
     */
    @JvmField
    var channelRecreated = false

    /**
     * Gates discovery, peer requests and connecting, controls the available_section view, and is
     * saved across recreation.
     */
    @JvmField
    var searchVisible = false

    /**
     * Set while the permission request is outstanding; onResume and onRequestPermissionsResult
     * clear it and either start the search or drop back.
     */
    @JvmField
    var awaitingPermission = false

    /**
     * Filled with the five P2P broadcast actions in onCreate and used for each registration in
     * onResume.
     */
    @JvmField
    val intentFilter = IntentFilter()

    /**
     * The selected peer starts with an empty address and name in the IDLE phase.
     */
    @JvmField
    val peerState = PeerConnectionState().apply {
        peerAddress = ""
        peerName = ""
        phase = `PeerConnectionState$Phase`.IDLE
    }

    // Handler for connection timeouts and retries.
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    // Saved across recreation so the selected-peer panel stays visible.
    @JvmField
    var peerPanelVisible = false

    /**
     * While true, canContinueConnect refuses further connect steps; every reset path sets it back
     * to false.
     */
    @JvmField
    var peerPending = false

    /**
     * Keeps onPeerDisconnect from posting a second one-second retry; cleared whenever
     * mainHandler's callbacks are dropped.
     */
    @JvmField
    var retryScheduled = false

    /**
     * Holds a failure to report once the disconnect callback arrives; onPeerDisconnect turns it
     * into failConnection.
     */
    @JvmField
    var pendingFailure = NO_ERROR

    /**
     * When true, leave removes the P2P group even if no attempt is connecting or connected.
     */
    @JvmField
    var connectFlag = false

    /**
     * Bumped on failure, reset, verification and destroy; requestConnectionInfo hands the
     * incremented value to each verifier.
     */
    @JvmField
    var operationCounter = 0L

    @JvmField
    var resumed = false

    /**
     * Also set by leave before finish, so later calls into the activity return early.
     */
    @JvmField
    var destroyed = false

    // Closes the activity a moment after the log has been saved.
    @JvmField
    val closeHandler = Handler(Looper.getMainLooper())

    // Uptime at which the activity closes; 0 = no close scheduled.
    @JvmField
    var receiveFinishAt = 0L

    /**
     * Posted on closeHandler by onCreate and scheduleFinish.
     */
    @JvmField
    val closeRunnable = ActivityRunnable(0, this)

    /**
     * Incremented on pause, on stop and on each new search, and passed to every discovery listener
     * submitted during the round.
     */
    @JvmField
    var discoveryGeneration = 0

    /**
     * Non-null once a request has been submitted; startServiceDiscovery will not add a second one
     * until removeServiceRequest clears it.
     */
    @JvmField
    var serviceRequest: WifiP2pDnsSdServiceRequest? = null

    /**
     * Keeps insertion order; emptied at the start of every search.
     */
    @JvmField
    val seenAddresses = LinkedHashSet<String>()

    @JvmField
    var discoverButton: Button? = null

    /**
     * Reset to 0 for each search and included in the discoverServices log line.
     */
    @JvmField
    var retryCount = 0

    /**
     * Drives search_panel, search_progress and the discover button's text; saved across
     * recreation.
     */
    @JvmField
    var discovering = false

    /**
     * Its callbacks are dropped on pause, on stop and on destroy.
     */
    @JvmField
    val discoveryHandler = Handler(Looper.getMainLooper())

    @JvmField
    val discoveryRunnable = ActivityRunnable(1, this)

    /**
     * Evaluated at most once, on first access from permissionsNeeded or logDiscoveryState.
     */
    @JvmField
    val neverForLocation: Lazy<Boolean> = lazy(ValueSupplier(this, 11))

    /**
     * Null when the container holds no fragment or one of another type.
     */
    fun detailFragment(): DeviceDetailFragment? =
        supportFragmentManager.findFragmentById(R.id.frag_detail) as? DeviceDetailFragment

    fun listFragment(): DeviceListFragment? =
        supportFragmentManager.findFragmentById(R.id.frag_list) as? DeviceListFragment

    /**
     * Example: SDK 33 with target 33 and neverForLocation true gives only NEARBY_WIFI_DEVICES; SDK
     * 31 gives coarse and fine location; SDK 30 gives fine location only. The list is never empty,
     * because location is added whenever nearby is not.
     */
    val permissionsNeeded: Array<String>
        get() {
            val permissions = mutableListOf<String>()
            val sdk = Build.VERSION.SDK_INT
            val nearbyRuntime = sdk >= Build.VERSION_CODES.TIRAMISU &&
                applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU
            if (nearbyRuntime) permissions.add(Manifest.permission.NEARBY_WIFI_DEVICES)

            if (!nearbyRuntime || !neverForLocation.value) {
                if (sdk >= Build.VERSION_CODES.S) {
                    permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
                }
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            }
            return permissions.toTypedArray()
        }

    /**
     * Requires every permission from permissionsNeeded; recomputed on each call, so a grant made
     * in settings is seen at once.
     */
    fun hasPermissions(): Boolean = permissionsNeeded.all {
        ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Filter setup, channel creation, UI wiring and state restore run in this order; the deadline
     * check runs last so the close runnable is posted after the views exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wifi_direct)
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_DISCOVERY_CHANGED_ACTION)
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)

        val manager = getSystemService(WIFI_P2P_SERVICE) as? WifiP2pManager
        // Finishing here returns before any view or listener is set up.
        if (manager == null) {
            Log.w(TAG, "Wi-Fi Direct is unsupported")
            finish()
            return
        }
        p2pManager = manager
        // Passing this as the ChannelListener routes a lost channel to onChannelDisconnected.
        channel = manager.initialize(this, mainLooper, this)
        if (channel == null) {
            Log.e(TAG, "[DISCOVERY] Wi-Fi P2P channel initialization failed")
            finish()
            return
        }

        // On watches, flag Wi-Fi P2P usage in the global settings.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)) {
            // A SecurityException is only logged; the screen carries on without the flag.
            try {
                val result = Settings.Global.putInt(contentResolver, "wifiP2pUsage", 1024)
                Log.i(TAG, "wifiP2pUsage flag set -> $result (now=${Settings.Global.getInt(contentResolver, "wifiP2pUsage", -1)})")
            } catch (e: SecurityException) {
                Log.e(TAG, "Cannot set wifiP2pUsage; grant with: adb shell pm grant $packageName android.permission.WRITE_SECURE_SETTINGS", e)
            }
        }

        // A missing feature is only logged; the screen still continues.
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI_DIRECT) &&
            !packageManager.hasSystemFeature("sem.hardware.wifi.direct")
        ) {
            Log.w(TAG, "No Wi-Fi Direct feature (standard or vendor) on this device")
        } else {
            Log.i(TAG, "Wi-Fi Direct feature present")
        }

        setSupportActionBarTitle(-1)
        val root = findViewById<NestedScrollView>(R.id.phone_root)
        val floatingToolbarLayout = findViewById<FloatingToolbarLayout>(R.id.sesl_floating_toolbar_layout)
        floatingToolbarLayout.setNestedScrollView(root)
        root.seslSetFadingEdgeEnabled(true)
        val appBar = findViewById<AppBarView>(R.id.appbar)
        // Captured by updateTitle and written by the offset listener, so the title check always
        // sees the latest offset.
        var appBarOffset = 0

        // The title is only shown while the app bar is fully expanded and the content is at the top.
        fun updateTitle() {
            supportActionBar?.title =
                if (appBarOffset == 0 && root.scrollY == 0) getString(R.string.send_watch_error_title) else ""
        }

        appBar.addOffsetListener { _, verticalOffset ->
            appBarOffset = verticalOffset
            updateTitle()
        }
        root.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                updateTitle()
            }
        )
        updateTitle()
        // Example: a saved state with connecting=true and connected=false restores phase
        // CONNECTING and sets connected to true; with no saved address peerState keeps its initial
        // IDLE values.
        if (savedInstanceState != null) {
            searchVisible = savedInstanceState.getBoolean("phone_search_screen", false)
            discovering = savedInstanceState.getBoolean("phone_discovering", false)
            awaitingPermission = savedInstanceState.getBoolean("phone_search_permission", false)
            val address = savedInstanceState.getString("phone_peer_address", "")
            val name = savedInstanceState.getString("phone_peer_name", "")
            val connecting = savedInstanceState.getBoolean("phone_connecting", false)
            val connected = savedInstanceState.getBoolean("phone_connected", false)
            if (!address.isNullOrEmpty()) {
                peerState.select(address, name)
                peerState.phase = when {
                    connected -> `PeerConnectionState$Phase`.CONNECTED
                    connecting -> `PeerConnectionState$Phase`.CONNECTING
                    else -> `PeerConnectionState$Phase`.DISCONNECTED
                }
                peerState.connected = connected || connecting
            }
            peerPanelVisible = savedInstanceState.getBoolean("phone_peer_panel", false)
            receiveFinishAt = savedInstanceState.getLong("phone_receive_finish_at", 0L)
        }

        val button = findViewById<Button>(R.id.btn_discover)
        discoverButton = button
        if (button != null) {
            button.setOnClickListener(ClickAction(this, 2))
        }
        onBackPressedDispatcher.addCallback(this, BackCallback(this, 1))
        // Builds the visible panels from the restored flags before any pending close is rearmed.
        refreshUi()

        // The deadline is absolute, so a pending close survives recreation.
        if (receiveFinishAt != 0L) {
            // Removing first leaves at most one close pending. Example: a deadline 1000 ms after
            // saving, recreated 400 ms later, posts with 600 ms; a deadline already passed posts
            // with 0.
            closeHandler.removeCallbacks(closeRunnable)
            closeHandler.postDelayed(
                closeRunnable,
                (receiveFinishAt - SystemClock.uptimeMillis()).coerceIn(0L, 1000L)
            )
        }
    }

    override fun onStart() {
        super.onStart()
        val content = findViewById<View>(R.id.main_content)
        ContentInsetsHelper.apply(ActivityCallback(1, this), content, this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Sending Up through the back dispatcher makes it run the same callback as the system back
        // gesture.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returns right after setting resumed if onCreate never got a manager or channel, so no
     * receiver is registered.
     */
    override fun onResume() {
        super.onResume()
        resumed = true
        val manager = p2pManager ?: return
        val p2pChannel = channel ?: return
        val receiver = P2pStateReceiver(manager, this)
        p2pStateReceiver = receiver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 registerReceiver requires an exported or not-exported flag.
            registerReceiver(receiver, intentFilter, RECEIVER_EXPORTED)
        } else {
            registerReceiver(receiver, intentFilter)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // requestP2pState exists from API 29; on older releases only the state broadcast
            // reports it.
            manager.requestP2pState(p2pChannel, P2pStateListener(this))
        }
        // Returning from the permission dialog or settings.
        if (awaitingPermission) {
            awaitingPermission = false
            Log.i(TAG, "[DISCOVERY] permission/settings resume: granted=${hasPermissions()}")
            if (hasPermissions()) {
                startSearch()
                return
            }
            stopDiscoveryState()
            searchVisible = false
            refreshUi()
            return
        }
        // Resuming with an attempt in progress drops all mainHandler callbacks, including a
        // pending one-second retry, and restarts the 20-minute timeout (1,200,000 ms) for the
        // current generation.
        if (searchVisible && hasPermissions()) {
            requestPeers("resume")
            if (peerState.isConnecting()) {
                val generation = peerState.generation
                mainHandler.removeCallbacksAndMessages(null)
                retryScheduled = false
                mainHandler.postDelayed(ConnectRetryTask(this, generation, 1), 1200000L)
            }
            if (!destroyed && searchVisible && peerState.hasSelection()) {
                requestConnectionInfo(peerState.generation)
            }
            // onPause removed the service request, so discovery has to be submitted again.
            if (discovering) startServiceDiscovery()
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        // Listeners submitted before the pause keep the old number.
        discoveryGeneration++
        discoveryHandler.removeCallbacksAndMessages(null)
        // Clearing the request here lets startServiceDiscovery add a fresh one on resume.
        removeServiceRequest()
        p2pStateReceiver?.let {
            unregisterReceiver(it)
            p2pStateReceiver = null
        }
    }

    override fun onDestroy() {
        // Set first so that refreshUi and later callbacks return early during teardown.
        destroyed = true
        stopDiscoveryState()
        peerState.clear()
        operationCounter++
        discoveryHandler.removeCallbacksAndMessages(null)
        mainHandler.removeCallbacksAndMessages(null)
        closeHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 1001 is the request code passed to PermissionUtils in startSearch.
        if (requestCode == 1001 && !destroyed) {
            awaitingPermission = false
            Log.i(TAG, "[DISCOVERY] permission result: granted=${hasPermissions()}")
            if (hasPermissions()) {
                startSearch()
                return
            }
            stopDiscoveryState()
            searchVisible = false
            refreshUi()
        }
    }

    /**
     * Keys match the ones onCreate reads back; connecting and connected are stored separately and
     * recombined there.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("phone_search_screen", searchVisible)
        outState.putBoolean("phone_discovering", discovering)
        outState.putBoolean("phone_search_permission", awaitingPermission)
        outState.putBoolean("phone_connecting", peerState.isConnecting())
        outState.putBoolean("phone_connected", peerState.isConnected())
        outState.putString("phone_peer_address", peerState.peerAddress)
        outState.putString("phone_peer_name", peerState.peerName)
        outState.putBoolean("phone_peer_panel", peerPanelVisible)
        outState.putLong("phone_receive_finish_at", receiveFinishAt)
        super.onSaveInstanceState(outState)
    }

    /**
     * Ignored while an attempt is connecting or connected, or once the activity is destroyed, so
     * an active link is never wiped by a new search.
     */
    fun startSearch() {
        val manager = p2pManager
        val p2pChannel = channel
        logDiscoveryState("search requested")
        if (!destroyed && manager != null && p2pChannel != null &&
            !peerState.isConnecting() && !peerState.isConnected()
        ) {
            peerState.clear()
            peerState.peerAddress = ""
            peerState.peerName = ""
            peerState.phase = `PeerConnectionState$Phase`.IDLE
            peerPanelVisible = false
            connectFlag = false
            pendingFailure = NO_ERROR
            retryScheduled = false
            peerPending = false
            // Cancels the connect timeout and any pending retry left from the previous peer.
            mainHandler.removeCallbacksAndMessages(null)
            searchVisible = true
            val list = listFragment()
            if (list != null) {
                list.allDevices.clear()
                list.refreshList()
                list.view?.findViewById<TextView>(android.R.id.empty)?.setText(R.string.waiting_device_list)
                val listView = list.view
                if (listView != null) {
                    listView.post(ViewPostRunnable(27, list, listView))
                }
            }
            // Without permissions the search stops here and is resumed later by
            // onRequestPermissionsResult or onResume. The check after the request lets a grant
            // that is already in place carry on immediately.
            if (!hasPermissions()) {
                awaitingPermission = true
                stopDiscoveryState()
                refreshUi()
                val message = getString(R.string.permission_dialog_msg, getString(R.string.permission_wifi_direct))
                val permissions = permissionsNeeded
                val utilityResult = PermissionUtils.request(
                    this, null, message, 1001, null, true, null, false, *permissions
                )
                Log.i(TAG, "[DISCOVERY] permission request: utilityResult=$utilityResult, actualGranted=${hasPermissions()}")
                if (!hasPermissions()) {
                    return
                }
            }
            // From here the new round begins: the old request is removed, counters reset and the
            // generation bumped before service discovery is submitted.
            awaitingPermission = false
            removeServiceRequest()
            seenAddresses.clear()
            retryCount = 0
            peerFound = false
            discovering = true
            discoveryGeneration++
            discoveryHandler.removeCallbacksAndMessages(null)
            refreshUi()
            startServiceDiscovery()
            return
        }
        Log.w(
            TAG,
            "[DISCOVERY] search ignored: leaving=$destroyed, manager=${manager != null}, " +
                "channel=${p2pChannel != null}, connecting=${peerState.isConnecting()}, " +
                "connected=${peerState.isConnected()}"
        )
    }

    /**
     * Diagnostic only; it changes no state.
     */
    fun logDiscoveryState(reason: String) {
        val locationManager = getSystemService(LOCATION_SERVICE) as? LocationManager
        val locationEnabled: Boolean? = if (locationManager != null) {
            // Any throwable from the platform call yields null, the same as having no
            // LocationManager.
            runCatching { locationManager.isLocationEnabled }.getOrNull()
        } else {
            null
        }
        val permissions = permissionsNeeded.joinToString(transform = ActivityCallback(0, this))
        Log.i(
            TAG,
            "[DISCOVERY] $reason: sdk=${Build.VERSION.SDK_INT}, target=${applicationInfo.targetSdkVersion}, " +
                "neverForLocation=${neverForLocation.value}, locationEnabled=$locationEnabled, " +
                "p2pEnabled=$p2pEnabled, resumed=$resumed, receiverRegistered=${p2pStateReceiver != null}, " +
                "permissions=[$permissions]"
        )
    }

    /**
     * Submits only while discovering, resumed and visible; otherwise it logs the three flags and
     * does nothing.
     */
    fun discoverServices() {
        val keep = discovering
        if (keep && resumed && searchVisible) {
            val manager = p2pManager ?: return
            val p2pChannel = channel ?: return
            val generation = discoveryGeneration
            Log.i(TAG, "[DISCOVERY] submit discoverServices: generation=$generation, retry=$retryCount")
            try {
                manager.discoverServices(p2pChannel, DiscoverServicesListener(generation, this))
            } catch (e: SecurityException) {
                Log.e(TAG, "discoverServices missing permission", e)
                stopDiscoveryState()
                refreshUi()
            }
            return
        }
        Log.d(TAG, "[DISCOVERY] deferred: keep=$keep, resumed=$resumed, visible=$searchVisible")
    }

    fun startServiceDiscovery() {
        // The serviceRequest check keeps a repeated call from stacking a second request while one
        // is already in flight.
        if (!discovering || !resumed || !searchVisible || serviceRequest != null) return
        val manager = p2pManager ?: return
        val p2pChannel = channel ?: return
        val generation = discoveryGeneration
        val request = WifiP2pDnsSdServiceRequest.newInstance("_samsungmembers._tcp")
        // Stored before the platform calls so that the catch path's stopDiscoveryState can remove
        // it again.
        serviceRequest = request
        try {
            // Response listeners are set before the request is added; the TXT listener gets no
            // generation.
            manager.setDnsSdResponseListeners(p2pChannel, ServiceResponseListener(generation, this), TxtRecordListener())
            manager.addServiceRequest(
                p2pChannel,
                request,
                AddServiceRequestListener(generation, this, request, manager, p2pChannel)
            )
        } catch (e: SecurityException) {
            Log.e(TAG, "[DISCOVERY] service request rejected", e)
            stopDiscoveryState()
            refreshUi()
        }
    }

    /**
     * Leaves the views alone; each caller refreshes the UI itself when it needs to.
     */
    fun stopDiscoveryState() {
        discovering = false
        peerFound = false
        discoveryGeneration++
        discoveryHandler.removeCallbacksAndMessages(null)
        removeServiceRequest()
    }

    fun removeServiceRequest() {
        val request = serviceRequest ?: return
        // Cleared before the manager and channel checks, so the field is reset even when the
        // platform call is skipped, and a second call returns at once.
        serviceRequest = null
        val manager = p2pManager ?: return
        val p2pChannel = channel ?: return
        try {
            // A null listener means the result of the removal is never observed.
            manager.removeServiceRequest(p2pChannel, request, null)
        } catch (e: RuntimeException) {
            Log.w(TAG, "Cannot fully tear down Wi-Fi Direct while leaving", e)
        }
    }

    fun requestPeers(source: String) {
        // Skipped when paused, hidden, destroyed or lacking permissions; the source string only
        // labels the callback and the log.
        if (destroyed || !resumed || !searchVisible || !hasPermissions()) return
        val manager = p2pManager ?: return
        val p2pChannel = channel ?: return
        val generation = discoveryGeneration
        try {
            manager.requestPeers(p2pChannel, PeerListCallback(generation, this, source))
        } catch (e: SecurityException) {
            Log.e(TAG, "[DISCOVERY] requestPeers rejected: source=$source", e)
            logDiscoveryState("requestPeers rejected")
        }
    }

    // A connect step may continue only for the current, not yet verified attempt.
    fun canContinueConnect(generation: Long): Boolean =
        !destroyed && peerState.matches(generation) && !peerState.connected && !peerPending

    /**
     * Example: with peerState.generation at 3 the attempt becomes 4; the timeout task and the
     * first query both carry 4, so a later attempt numbered 5 does not share their number.
     */
    fun connect(config: WifiP2pConfig) {
        if (destroyed || !searchVisible) return
        if (peerState.isConnecting() || peerState.isConnected()) return
        if (hasPermissions()) {
            // A different address replaces the selection with a placeholder name until the real
            // device name is known.
            if (!peerState.hasSelection() || peerState.peerAddress != config.deviceAddress) {
                peerState.select(config.deviceAddress, getString(R.string.unnamed_device))
            }
            // These checks throw IllegalStateException if the selection or phase is not what the
            // earlier guards ensured.
            check(peerState.hasSelection()) { "No selected peer" }
            check(!peerState.isConnecting() && !peerState.isConnected()) { "Peer connection already active" }
            val generation = peerState.generation + 1L
            peerState.generation = generation
            peerState.phase = `PeerConnectionState$Phase`.CONNECTING
            peerState.connected = false
            peerState.retries = 0
            pendingFailure = NO_ERROR
            peerPending = false
            peerPanelVisible = true
            // Discovery is stopped before connecting, and the UI is refreshed so the list and
            // button become disabled.
            stopDiscoveryState()
            refreshUi()
            detailFragment()?.onConnecting(peerState.peerName)
            showConnectedSection()
            mainHandler.removeCallbacksAndMessages(null)
            retryScheduled = false
            mainHandler.postDelayed(ConnectRetryTask(this, generation, 1), 1200000L)
            queryConnectionForConnect(generation, config)
            return
        }
        Log.w(TAG, "[CONNECT] Blocked: required Wi-Fi Direct permissions are not granted")
        detailFragment()?.onConnectionFailed(peerState.peerName, getString(R.string.permission_required))
    }

    /**
     * First step of an attempt: connection info is queried before anything else, and the listener
     * receives the manager and channel for the next steps.
     */
    fun queryConnectionForConnect(generation: Long, config: WifiP2pConfig) {
        if (!canContinueConnect(generation)) return
        val manager = p2pManager ?: return
        val p2pChannel = channel ?: return
        try {
            manager.requestConnectionInfo(
                p2pChannel,
                ConnectAttemptInfoListener(this, generation, config, manager, p2pChannel)
            )
        } catch (e: SecurityException) {
            failConnection(R.string.permission_required, generation)
        }
    }

    /**
     * Same guard as the info query; a SecurityException fails only the matching attempt.
     */
    fun requestPeersForConnect(generation: Long, config: WifiP2pConfig) {
        if (!canContinueConnect(generation)) return
        val manager = p2pManager ?: return
        val p2pChannel = channel ?: return
        try {
            manager.requestPeers(p2pChannel, ConnectPeerListListener(this, generation, config))
        } catch (e: SecurityException) {
            failConnection(R.string.permission_required, generation)
        }
    }

    fun requestConnectionInfo(generation: Long) {
        if (destroyed || !peerState.connectedFor(generation)) return
        val manager = p2pManager ?: return
        val p2pChannel = channel ?: return
        // Pre-increment: with the counter at 7 the verifier receives 8, and the counter stays at
        // 8.
        val operation = ++operationCounter
        try {
            manager.requestConnectionInfo(
                p2pChannel,
                ConnectionInfoVerifier(this, generation, operation, manager, p2pChannel)
            )
        } catch (e: SecurityException) {
            Log.e(TAG, "[CONNECT] cannot query connection", e)
            failConnection(R.string.permission_required, generation)
        }
    }

    // Looks up the selected peer in the group: among the clients when this phone owns the group.
    fun findSelectedPeer(group: WifiP2pGroup?, phoneIsOwner: Boolean): WifiP2pDevice? {
        // When the phone is a client only the owner is checked; when it owns the group every
        // client is scanned. A null group or no address match gives null.
        if (group != null) {
            if (!phoneIsOwner) {
                val owner = group.owner
                if (owner != null && peerState.peerAddress == owner.deviceAddress) {
                    return owner
                }
            } else {
                for (device in group.clientList) {
                    if (peerState.peerAddress == device.deviceAddress) {
                        return device
                    }
                }
            }
        }
        return null
    }

    fun failConnection(messageRes: Int, generation: Long) {
        // A failure reported for an older generation is dropped and leaves the current attempt
        // untouched.
        if (!peerState.matches(generation)) return
        peerState.phase = `PeerConnectionState$Phase`.FAILED
        peerState.connected = false
        // Clearing the handler cancels both the 20-minute timeout and any queued retry for this
        // attempt.
        mainHandler.removeCallbacksAndMessages(null)
        operationCounter++
        retryScheduled = false
        peerPending = false
        pendingFailure = NO_ERROR
        Log.w(TAG, "[CONNECT] failed peer=${peerState.peerName}, message=${getString(messageRes)}")
        detailFragment()?.onConnectionFailed(peerState.peerName, getString(messageRes))
        // The peer panel stays visible so the failure message shown by the detail fragment can be
        // read.
        peerPanelVisible = true
        refreshUi()
        showConnectedSection()
        Log.w(TAG, "Connection failed: ${getString(messageRes)}")
    }

    /**
     * Ends discovery, empties the device list, and then either shows the peer as disconnected or
     * resets the detail fragment completely.
     */
    fun resetSearch() {
        if (destroyed) return
        peerState.clear()
        operationCounter++
        connectFlag = false
        pendingFailure = NO_ERROR
        mainHandler.removeCallbacksAndMessages(null)
        retryScheduled = false
        peerPending = false
        stopDiscoveryState()
        listFragment()?.let { list ->
            list.allDevices.clear()
            list.refreshList()
        }
        val detail = detailFragment()
        if (peerState.hasSelection()) {
            detail?.onPeerDisconnected(peerState.peerName)
            peerPanelVisible = true
        } else {
            if (detail != null) {
                detail.disconnectAll()
                detail.groupFormed = false
                detail.peerName = ""
                detail.lastProgress = -1
                // pendingProgress is written under the fragment's progressLock.
                synchronized(detail.progressLock) {
                    detail.pendingProgress = -1
                }
                detail.transferState = TransferState(TransferPhase.IDLE, "")
                detail.updateViews()
            }
            peerPanelVisible = false
        }
        refreshUi()
    }

    /**
     * Order matters: the peer is marked disconnected first, then a deferred failure is reported if
     * one is waiting, and only otherwise a single retry is queued one second later.
     */
    fun onPeerDisconnect(generation: Long) {
        connectFlag = false
        if (peerState.connectedFor(generation) && peerState.isConnected()) {
            peerState.phase = `PeerConnectionState$Phase`.DISCONNECTED
            peerState.connected = false
            Log.i(TAG, "[CONNECT] selected peer disconnected: ${peerState.peerName}")
            detailFragment()?.onPeerDisconnected(peerState.peerName)
            refreshUi()
        }
        if (pendingFailure != NO_ERROR && peerState.matches(generation)) {
            val failure = pendingFailure
            pendingFailure = NO_ERROR
            failConnection(failure, generation)
            return
        }
        // retryScheduled keeps repeated disconnect callbacks from queueing more than one retry.
        if (peerState.matches(generation) && !retryScheduled && !destroyed) {
            retryScheduled = true
            mainHandler.postDelayed(ConnectRetryTask(this, generation, 0), 1000L)
        }
    }

    /**
     * Accepts only information for the current attempt whose device address equals the selected
     * one; anything else is ignored without changing state.
     */
    fun onConnectionInfoAvailable(
        generation: Long,
        device: WifiP2pDevice,
        info: WifiP2pInfo
    ) {
        val wasAlreadyConnected = peerState.isConnected()
        val deviceAddress = device.deviceAddress
        val deviceName = device.deviceName
        val accepted = peerState.connectedFor(generation) &&
            deviceAddress != null &&
            peerState.peerAddress == deviceAddress
        if (!accepted) return

        // A name already chosen for the peer is kept; the device name only fills in an empty one.
        if (peerState.peerName.isEmpty() && deviceName != null) {
            peerState.peerName = deviceName
        }
        peerState.phase = `PeerConnectionState$Phase`.CONNECTED
        peerState.connected = true
        operationCounter++
        Log.i(
            TAG,
            "[CONNECT] VERIFIED selected peer=${peerState.peerName}, address=${peerState.peerAddress}, " +
                "phoneIsOwner=${info.isGroupOwner}"
        )
        // Verification cancels the timeout and retries and clears any deferred failure, so none of
        // them can later fail this connection.
        mainHandler.removeCallbacksAndMessages(null)
        pendingFailure = NO_ERROR
        retryScheduled = false
        peerPending = false
        stopDiscoveryState()
        peerPanelVisible = true
        detailFragment()?.onGroupFormed(peerState.peerName, info)
        refreshUi()
        // Only the first verification posts the section task; repeated confirmations only refresh
        // the views.
        if (!wasAlreadyConnected) {
            showConnectedSection()
        }
    }

    fun scheduleFinish() {
        // A nonzero receiveFinishAt makes repeated calls no-ops, so the first deadline stands.
        if (destroyed || isFinishing || isDestroyed || receiveFinishAt != 0L) return
        // Stored as an absolute uptime so that onCreate can rearm the close with the remaining
        // time after recreation.
        receiveFinishAt = SystemClock.uptimeMillis() + 1000L
        Log.i(TAG, "[RECV] Log saved; closing activity in 1000ms")
        closeHandler.removeCallbacks(closeRunnable)
        closeHandler.postDelayed(
            closeRunnable,
            (receiveFinishAt - SystemClock.uptimeMillis()).coerceIn(0L, 1000L)
        )
    }

    fun refreshUi() {
        if (destroyed) return
        // The connected section shows only when the panel flag is set and a peer is selected.
        val showPeer = peerPanelVisible && peerState.hasSelection()
        findViewById<View>(R.id.watch_instructions).visibility = View.VISIBLE
        findViewById<View>(R.id.search_intro_hint).visibility = View.VISIBLE
        findViewById<View>(R.id.search_panel).visibility = if (discovering) View.VISIBLE else View.GONE
        findViewById<View>(R.id.available_section).visibility = if (searchVisible) View.VISIBLE else View.GONE
        findViewById<View>(R.id.connected_section).visibility = if (showPeer) View.VISIBLE else View.GONE
        val detail = detailFragment()
        if (showPeer && detail != null) {
            detail.peerName = peerState.peerName
            detail.updateViews()
        }
        discoverButton?.let { button ->
            button.visibility = View.VISIBLE
            button.setText(if (discovering) R.string.stop_discovery else R.string.menu_discover)
            button.isActivated = discovering
            // The button is disabled during an attempt or link and when the manager or channel is
            // missing; alpha 0.4 marks the disabled state.
            button.isEnabled = !peerState.isConnecting() &&
                !peerState.isConnected() && p2pManager != null &&
                channel != null
            button.alpha = if (button.isEnabled) 1.0f else 0.4f
        }
        findViewById<View>(R.id.search_progress).visibility = if (discovering) View.VISIBLE else View.GONE
        listFragment()?.let { list ->
            val listEnabled = !peerState.isConnecting() && !peerState.isConnected()
            list.view?.findViewById<View>(android.R.id.list)?.isEnabled = listEnabled
            val selected = if (showPeer) peerState.peerAddress else null
            // The list is redrawn only when its highlighted address actually changes.
            if (list.ownAddress != selected) {
                list.ownAddress = selected
                list.refreshList()
            }
        }
    }

    /**
     * Forces the section visible regardless of peerPanelVisible, then posts DeferredViewTask to
     * run after layout.
     */
    fun showConnectedSection() {
        val section = findViewById<View>(R.id.connected_section)
        section.visibility = View.VISIBLE
        section.post(DeferredViewTask(22, this, section))
    }

    fun leave() {
        if (destroyed) return
        closeHandler.removeCallbacksAndMessages(null)
        // Both flags are read before stopDiscoveryState and peerState.clear change the state.
        val shouldRemoveGroup = peerState.isConnecting() || peerState.isConnected() || connectFlag
        val cancelAttempt = peerState.isConnecting()
        // Set early so callbacks arriving during teardown return at their destroyed checks.
        destroyed = true
        awaitingPermission = false
        searchVisible = false
        stopDiscoveryState()
        detailFragment()?.let { detail ->
            try {
                detail.released = true
                detail.disconnectAll()
                detail.executor.shutdownNow()
            } catch (e: RuntimeException) {
                Log.w(TAG, "Cannot fully stop log receiving while leaving", e)
            }
        }
        val manager = p2pManager
        val p2pChannel = channel
        if (manager != null && p2pChannel != null) {
            // Each teardown call has its own try, so one failure does not skip the calls after it.
            try {
                manager.stopPeerDiscovery(p2pChannel, null)
            } catch (e: RuntimeException) {
                Log.w(TAG, "Cannot fully tear down Wi-Fi Direct while leaving", e)
            }
            if (cancelAttempt) {
                try {
                    manager.cancelConnect(p2pChannel, null)
                } catch (e: RuntimeException) {
                    Log.w(TAG, "Cannot fully tear down Wi-Fi Direct while leaving", e)
                }
            }
            if (shouldRemoveGroup) {
                try {
                    manager.removeGroup(p2pChannel, null)
                } catch (e: RuntimeException) {
                    Log.w(TAG, "Cannot fully tear down Wi-Fi Direct while leaving", e)
                }
            }
        }
        mainHandler.removeCallbacksAndMessages(null)
        peerState.clear()
        finish()
    }

    /**
     * The warning text is set only when the list has no visible devices; only an on-to-off change
     * resets the search.
     */
    fun setP2pEnabled(enabled: Boolean) {
        if (destroyed) return
        val wasEnabled = p2pEnabled
        p2pEnabled = enabled
        listFragment()?.let { list ->
            val view = list.view
            if (!enabled && view != null && list.visibleDevices.isEmpty()) {
                view.findViewById<TextView>(android.R.id.empty).setText(R.string.p2p_off_warning)
            }
        }
        if (!enabled && wasEnabled) {
            Log.i(TAG, "Wi-Fi P2P disabled — clearing stale peers")
            stopDiscoveryState()
            resetSearch()
        }
    }

    /**
     * Rebuilds the channel once after resetting the search; a loss after that only logs an error
     * and leaves the channel as it is.
     */
    override fun onChannelDisconnected() {
        val manager = p2pManager
        if (manager != null && !channelRecreated) {
            Log.w(TAG, "Channel lost; trying again")
            resetSearch()
            channelRecreated = true
            channel = manager.initialize(this, mainLooper, this)
            return
        }
        Log.e(TAG, "Wi-Fi Direct channel lost permanently")
    }

}
