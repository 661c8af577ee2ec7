/*
 * Drives and displays the receiving side of a Wi-Fi Direct transfer: the peer name, status text,
 * progress bar and retry or disconnect buttons, all rendered from one immutable ReceiveState held
 * in a volatile field. Connection callbacks replace the state directly and then call updateViews.
 * Background work reports through setPhase instead, which posts a PhaseUpdateRunnable to the main
 * looper. A connectionGeneration counter, guarded by lock, tags each ServerThread and each
 * accepted socket. disconnectAll raises that counter, so setPhase and handleAcceptedSocket reject
 * work from an earlier connection. Accepted sockets are kept in a concurrent set so teardown can
 * close them.
 */
package com.samsung.android.voc.feedback.askandreport.wifidirect

import android.content.Context
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.samsung.android.voc.R
import java.io.IOException
import java.net.Socket
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.RejectedExecutionException
import unnamed.ButtonClickListener
import unnamed.PhaseUpdateRunnable
import unnamed.ReceivePhase
import unnamed.ReceiveRunnable
import unnamed.ReceiveState
import unnamed.ServerThread
import unnamed.SettingsFragmentFactory
import unnamed.WifiDirectListener

class DeviceDetailFragment : SettingsFragmentFactory(), WifiP2pManager.ConnectionInfoListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; updateViews does nothing while it is null.
     */
    var rootView: View? = null
    /**
     * Started by onGroupFormed only when no thread is alive; disconnectAll stops it and sets this
     * back to null.
     */
    var serverThread: ServerThread? = null
    var listener: WifiDirectListener? = null
    /**
     * The application context, which outlives the activity, is handed to each ReceiveRunnable.
     * While it is null, handleAcceptedSocket closes incoming sockets.
     */
    var appContext: Context? = null
    var peerName: String = ""
    /**
     * True only after onGroupFormed. It hides the retry button and keeps the disconnect button
     * enabled.
     */
    var groupOwner = false
    /**
     * Guards every increment of connectionGeneration and the check-then-write in setPhase.
     */
    val lock = Any()
    /**
     * Always replaced as a whole and never mutated, so a reader that copies the field sees a
     * consistent phase and message.
     */
    @Volatile
    var state = ReceiveState(ReceivePhase.IDLE, "")

    /**
     * Each connection gets the next number. For example, onGroupFormed takes 1 and a later
     * disconnectAll raises it to 2, after which setPhase(1, ...) and sockets tagged 1 are dropped.
     */
    @Volatile
    var connectionGeneration = 0
    /**
     * Set once in onDestroy. After that, onGroupFormed, setPhase, onResume and
     * handleAcceptedSocket do nothing.
     */
    @Volatile
    var released = false
    @Volatile
    var requestId = -1

    /**
     * A transfer percentage, where -1 means unknown. Only values in 0..100 produce the percentage
     * status text.
     */
    var receiveProgress = -1
    /**
     * Runs one ReceiveRunnable per accepted socket. After shutdownNow in onDestroy, execute throws
     * RejectedExecutionException, which handleAcceptedSocket absorbs by closing the socket.
     */
    val executor = Executors.newCachedThreadPool()
    /**
     * Backed by ConcurrentHashMap keys, so sockets can be added from the accept side while
     * disconnectAll iterates.
     */
    val sockets: MutableSet<Socket> = Collections.newSetFromMap(ConcurrentHashMap())

    /**
     * Invalidates the current connection before tearing it down, so work already in flight fails
     * the generation check. It then clears the server loop flag and closes the server socket,
     * which unblocks a pending accept, and closes every tracked socket, ignoring close errors. It
     * leaves state untouched; callers set it afterwards.
     */
    fun disconnectAll() {
        synchronized(lock) { connectionGeneration++ }

        serverThread?.apply {
            running = false
            try {
                serverSocket?.close()
            } catch (_: IOException) {
            }
        }
        serverThread = null

        sockets.forEach { socket ->
            try {
                socket.close()
            } catch (_: IOException) {
            }
        }
        sockets.clear()
    }

    /**
     * Rebuilds every view from state, peerName, groupOwner and receiveProgress, so it can be
     * called any number of times. It returns early once the view is gone or the fragment is
     * detached.
     */
    fun updateViews() {
        val root = rootView ?: return
        if (!isAdded) return

        // The state is read once so that all views below use the same snapshot, even if a worker
        // replaces the field meanwhile.
        val s = state
        root.findViewById<TextView>(R.id.device_info).text = peerName

        val status = root.findViewById<TextView>(R.id.device_detail_status)
        // With RECEIVING and receiveProgress 42, the status reads receiving_percent with 42. With
        // -1, it falls through to plain receiving_status.
        when {
            s.phase == ReceivePhase.RECEIVING &&
                receiveProgress in 0..100 -> {
                status.text = getString(
                    R.string.receiving_percent,
                    receiveProgress
                )
            }

            else -> {
                val statusResId = when (s.phase) {
                    ReceivePhase.IDLE -> null
                    ReceivePhase.CONNECTING -> R.string.connecting
                    ReceivePhase.WAITING -> R.string.waiting_for_file
                    ReceivePhase.RECEIVING -> R.string.receiving_status
                    ReceivePhase.COMPLETE -> R.string.received_status
                    ReceivePhase.RECEIVE_FAILED -> R.string.receive_failed
                    ReceivePhase.CONNECTION_FAILED -> R.string.connect_failed
                    ReceivePhase.DISCONNECTED -> R.string.disconnected_watch
                }

                // IDLE maps to no string, so the status text is cleared.
                if (statusResId == null) {
                    status.text = ""
                } else {
                    status.setText(statusResId)
                }
            }
        }

        val transferStatus = root.findViewById<TextView>(R.id.transfer_status)
        // A message is shown only for the two failure phases and only when not blank. Messages
        // carried by any other phase stay hidden.
        val showMessage = s.message.isNotBlank() &&
            (s.phase == ReceivePhase.CONNECTION_FAILED || s.phase == ReceivePhase.DISCONNECTED)
        transferStatus.text = if (showMessage) s.message else ""
        transferStatus.visibility = if (showMessage) View.VISIBLE else View.GONE

        val progress = root.findViewById<ProgressBar>(R.id.receive_progress)
        if (s.phase == ReceivePhase.RECEIVING) {
            // Coercion keeps -1 from reaching the bar; it shows as 0.
            progress.progress = receiveProgress.coerceIn(0, 100)
            progress.visibility = View.VISIBLE
        } else {
            progress.visibility = View.GONE
        }

        // Retry appears only on the client side after a failure or disconnect. In that case
        // disconnect is hidden, so exactly one of the two buttons is visible.
        val needsSetup = !groupOwner &&
            (s.phase == ReceivePhase.CONNECTION_FAILED || s.phase == ReceivePhase.DISCONNECTED)
        root.findViewById<View>(R.id.btn_retry_connect).visibility =
            if (needsSetup) View.VISIBLE else View.GONE

        val btnDisconnect = root.findViewById<View>(R.id.btn_disconnect)
        // The group owner can always disconnect; a client can do so only while CONNECTING.
        btnDisconnect.isEnabled = groupOwner || s.phase == ReceivePhase.CONNECTING
        btnDisconnect.visibility = if (needsSetup) View.GONE else View.VISIBLE

        val buttonBar = root.findViewById<LinearLayout>(R.id.button_bar)
        val inlineSlot = root.findViewById<LinearLayout>(R.id.inline_button_slot)
        val blockSlot = root.findViewById<LinearLayout>(R.id.block_button_slot)
        val retryButton = root.findViewById<Button>(R.id.btn_retry_connect)
        val disconnectButton = root.findViewById<Button>(R.id.btn_disconnect)

        // Counts the trimmed characters of a visible button's label; a hidden button counts as 0.
        fun labelWidth(button: Button): Int {
            return if (button.visibility == View.VISIBLE) {
                maxOf(0, button.text.trim().length)
            } else {
                0
            }
        }

        val labelWidth = maxOf(
            labelWidth(retryButton),
            labelWidth(disconnectButton)
        )
        // The longest visible label chooses the slot. "Retry" (5) goes inline. "Disconnect" (10),
        // or no visible button (0), goes to the block slot.
        val useInlineLayout = labelWidth in 1..6
        val targetSlot = if (useInlineLayout) inlineSlot else blockSlot

        // The bar is moved only when its parent differs, and it is removed from the old parent
        // first, because addView throws for a view that already has a parent.
        if (buttonBar.parent !== targetSlot) {
            (buttonBar.parent as? ViewGroup)?.removeView(buttonBar)
            targetSlot.addView(buttonBar)
        }
        inlineSlot.visibility = if (useInlineLayout) View.VISIBLE else View.GONE
        blockSlot.visibility = if (useInlineLayout) View.GONE else View.VISIBLE
    }

    /**
     * Acts only for a formed group where this device is owner and the fragment is not released.
     */
    fun onGroupFormed(name: String, info: WifiP2pInfo) {
        if (!info.groupFormed || !info.isGroupOwner || released) return
        peerName = name
        groupOwner = true

        // Only early or failed phases move to WAITING. RECEIVING, COMPLETE and RECEIVE_FAILED
        // survive a repeated connection-info callback.
        if (state.phase == ReceivePhase.IDLE || state.phase == ReceivePhase.CONNECTING ||
            state.phase == ReceivePhase.DISCONNECTED || state.phase == ReceivePhase.CONNECTION_FAILED
        ) {
            state = ReceiveState(ReceivePhase.WAITING, "")
        }

        if (!released) {
            // A running server is reused. A new one is created only when none is alive, under a
            // freshly taken generation that its sockets and phase reports carry.
            if (serverThread?.isAlive != true) {
                val gen = synchronized(lock) { ++connectionGeneration }
                val thread = ServerThread(this, gen)
                thread.start()
                serverThread = thread
            }
        }
        updateViews()
    }

    /**
     * Client side only: it shows CONNECTING without touching the generation or any sockets.
     */
    fun startConnecting(name: String) {
        peerName = name
        groupOwner = false
        state = ReceiveState(ReceivePhase.CONNECTING, "")
        updateViews()
    }

    fun failConnection(name: String, message: String) {
        peerName = name
        groupOwner = false
        // Teardown comes before the state write. The generation bump stops late setPhase calls
        // from overwriting CONNECTION_FAILED.
        disconnectAll()
        state = ReceiveState(ReceivePhase.CONNECTION_FAILED, message)
        updateViews()
    }

    fun onPeerDisconnected(name: String) {
        peerName = name
        groupOwner = false
        disconnectAll()

        // A completed transfer keeps COMPLETE, so a peer leaving afterwards is not shown as a
        // disconnect.
        if (state.phase != ReceivePhase.COMPLETE) {
            state = ReceiveState(
                ReceivePhase.DISCONNECTED, getString(R.string.disconnected_watch_message, name)
            )
        }
        updateViews()
    }

    /**
     * Called from worker threads. The generation check and the write share the lock that
     * disconnectAll increments under, so a stale write cannot land after teardown. Views are
     * updated only through the post to the main looper.
     */
    fun setPhase(gen: Int, phase: ReceivePhase, message: String) {
        synchronized(lock) {
            if (released || gen != connectionGeneration) return
            state = ReceiveState(phase, message)
        }
        Handler(Looper.getMainLooper()).post(PhaseUpdateRunnable(this, phase, gen, 4))
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        appContext = context.applicationContext
        if (context is WifiDirectListener) listener = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Restoration runs only when the fragment is recreated.
        if (savedInstanceState == null) return

        peerName = savedInstanceState.getString("receive_peer_name", "")
        try {
            var phase = ReceivePhase.valueOf(
                savedInstanceState.getString("receive_phase", ReceivePhase.IDLE.name)
            )
            // Progress and sockets are not saved, so an interrupted RECEIVING comes back as
            // WAITING.
            if (phase == ReceivePhase.RECEIVING) {
                phase = ReceivePhase.WAITING
            }

            // The message is restored only for the phases in which updateViews displays it.
            val message =
                if (phase == ReceivePhase.CONNECTION_FAILED || phase == ReceivePhase.DISCONNECTED) {
                    savedInstanceState.getString("receive_message", "")
                } else {
                    ""
                }
            state = ReceiveState(phase, message)
        } catch (_: IllegalArgumentException) {
            state = ReceiveState(ReceivePhase.IDLE, "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.wifi_direct_device_detail, container, false)
        rootView = view

        val retryButton = view.findViewById<View>(R.id.btn_retry_connect)
        // Retry and disconnect share one listener class, told apart by the values 0 and 1.
        retryButton.setOnClickListener(ButtonClickListener(this, 0))

        val btnDisconnect = view.findViewById<View>(R.id.btn_disconnect)
        btnDisconnect.setOnClickListener(ButtonClickListener(this, 1))

        // Renders right away so that restored state shows on the first frame.
        updateViews()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rootView = null
    }

    override fun onDestroy() {
        // released is set first so concurrent accepts and phase reports are ignored. Teardown
        // follows, and shutdownNow then interrupts running receive tasks.
        released = true
        disconnectAll()
        executor.shutdownNow()
        super.onDestroy()
    }

    override fun onConnectionInfoAvailable(info: WifiP2pInfo) {
        // WifiP2pInfo carries no device name, so the last known peerName is reused.
        onGroupFormed(peerName, info)
    }

    override fun onResume() {
        super.onResume()
        if (released) return

        // The finish callback fires on every resume while COMPLETE, including after recreation.
        if (state.phase == ReceivePhase.COMPLETE) {
            listener?.onReceiveFinished()
        }
    }

    /**
     * Writes the three strings that onCreate reads back; receiveProgress is not saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val s = state
        outState.putString("receive_peer_name", peerName)
        outState.putString("receive_phase", s.phase.name)
        outState.putString("receive_message", s.message)
    }

    companion object {
        // Hands an accepted socket to the receive executor, or closes it when the connection is stale
        @JvmStatic
        fun handleAcceptedSocket(fragment: DeviceDetailFragment, socket: Socket, gen: Int) {
            // The socket is tracked before the staleness check, so a concurrent disconnectAll can
            // still close it.
            fragment.sockets.add(socket)
            if (!fragment.released && gen == fragment.connectionGeneration) {
                val context = fragment.appContext
                if (context != null) {
                    try {
                        fragment.executor.execute(ReceiveRunnable(socket, gen, fragment, context, 0))
                        return
                    } catch (_: RejectedExecutionException) {
                    }
                }
            }
            // Reached when the fragment is released, the generation has changed, no context is
            // available, or the executor rejects the task.
            fragment.sockets.remove(socket)
            try {
                socket.close()
            } catch (_: IOException) {
            }
        }
    }
}
