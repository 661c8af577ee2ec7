/*
 * Watches the device's connection state through a shared Connectivity instance and reacts in the
 * UI of a lifecycle owner. On construction it registers itself with the owner's lifecycle, records
 * whether it is currently connected, and subscribes an observer bound to that owner. The observer
 * acts only when the connected flag differs from lastConnected. A connection type of -1 records a
 * disconnect and shows a dismissible alert, and any other type records a connect and runs the
 * optional callback. An error panel from the NetworkView can also be built once, attached to the
 * parent view and filled with text.
 */
package com.samsung.android.voc.ui

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.samsung.android.voc.R
import unnamed.Connectivity
import unnamed.DefaultNetworkView
import unnamed.Logger
import unnamed.NetworkView

class NetworkUiController(private val lifecycleOwner: LifecycleOwner, private val context: Context, private val parentView: ViewGroup, private val onNetworkConnection: (() -> Unit)?) : LifecycleObserver {
    private var errorView: View? = null
    /**
     * The NONE mode adds no locking, so this property should only be touched from one thread.
     */
    private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) { Logger().apply { setTag("NetworkUiController") } }
    private var networkView: NetworkView = DefaultNetworkView(parentView)
    /**
     * Passes the application context rather than the owner's context to the shared instance.
     */
    private val connectivity: Connectivity by lazy(LazyThreadSafetyMode.NONE) {
        var networkUiController = this
        var connectivity = Connectivity.getInstance(networkUiController.context.applicationContext)
        connectivity
    }
    /**
     * Overwritten in init before observing starts, then kept in step by the observer so repeated
     * events are filtered.
     */
    private var lastConnected = true

    // Reacts only when the connection state differs from the last known one.
    private val connectionObserver = object : Observer<Int> {
        override fun onChanged(connectionType: Int) {
            var networkUiController = this@NetworkUiController
            // For example, if lastConnected is true and the source still reports connected, the
            // event is dropped before logging or any dialog.
            if (!networkUiController.isConnectionChanged()) {
                return
            }
            var logger = logger
            if (Logger.isDebugEnabled) Log.d(logger.tag(), logger.prefix() + "refreshObserver connectionType[" + connectionType + "]")
            if (connectionType == -1) {
                networkUiController.lastConnected = false
                var builder = AlertDialog.Builder(networkUiController.context)
                builder.setMessage(builder.context.getString(R.string.no_network_connection_for_dialog_body))
                builder.setPositiveButton(R.string.ok, null)
                var dialog: Dialog = builder.create()
                dialog.setCanceledOnTouchOutside(true)
                dialog.show()
            } else {
                networkUiController.lastConnected = true
                // With no callback the reconnect is still recorded in lastConnected, but nothing
                // else runs.
                if (networkUiController.onNetworkConnection == null) return
                networkUiController.onNetworkConnection.invoke()
            }
        }
    }

    init {
        lifecycleOwner.lifecycle.addObserver(this)
        // This must come before observe so the observer's first check compares against the state
        // at subscription time.
        lastConnected = connectivity.connectionType().isConnected
        connectivity.connectionType().observe(this.lifecycleOwner, connectionObserver)
    }

    private fun hideNetworkView() {
        networkView.setVisibility(8)
    }

    private fun isConnectionChanged(): Boolean {
        return lastConnected != connectivity.connectionType().isConnected
    }

    private fun showError(title: String, message: String) {
        var logger = logger
        Log.i(logger.tag(), logger.prefix() + "show error.")
        // The view is created and added to parentView only on the first call, and later calls only
        // replace its text and visibility.
        if (errorView == null) {
            val view = networkView.createView()
            errorView = view
            parentView.addView(view)
        }
        networkView.setText(title, message)
        networkView.setVisibility(0)
    }
}
