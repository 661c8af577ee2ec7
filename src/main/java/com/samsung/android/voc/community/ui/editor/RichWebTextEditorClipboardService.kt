/*
 * Sends HTML to a system clipboard component. On Android Q and later it goes through a bound
 * service reached by a Messenger, and on older releases it goes out as a broadcast. On Q and
 * later, bindService has to run before copyToClipboard, and the Messenger only becomes usable
 * after onServiceConnected fires; until then copies are logged and dropped. unbindService clears
 * both the flag and the Messenger, so a later bindService can start over with the same connection
 * object.
 */
package com.samsung.android.voc.community.ui.editor

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Message
import android.os.Messenger

import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.data.config.CommonData

class RichWebTextEditorClipboardService(private val context: Context) {
    /**
     * Set on connect and cleared on disconnect or unbind; while it is null, copyToClipboard on Q
     * and later only logs.
     */
    private var mMessenger: Messenger? = null
    /**
     * Set whenever the bind call returns without throwing, whatever its boolean result.
     */
    private var mBound = false
    private val mClipboardServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(className: ComponentName) {
            MLog.debug("onServiceDisconnected")
            // The binding itself stays registered and mBound stays true, so the system may
            // reconnect and set the Messenger again.
            mMessenger = null
        }

        override fun onServiceConnected(className: ComponentName, iBinder: IBinder) {
            mMessenger = Messenger(iBinder)
            MLog.debug("onServiceConnected")
        }
    }

    fun bindService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val bindIntent = Intent("com.sec.android.clipboard.REQUEST_REMOTE_CONTROL")
            bindIntent.setPackage("com.samsung.clipboardsaveservice")
            try {
                MLog.info("bind clipboardservice")
                context.bindService(bindIntent, mClipboardServiceConnection, Context.BIND_AUTO_CREATE)
                mBound = true
            } catch (e: java.lang.Exception) {
                MLog.error("error: $e")
            }
        }
    }

    fun unbindService() {
        // mBound records that bindService was called, whether or not the service has connected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && mBound) {
            try {
                MLog.info("unbind clipboardservice")
                context.unbindService(mClipboardServiceConnection)
            } catch (e: Exception) {
                MLog.error("unbind fail")
            }
            // Cleared even if unbindService threw, so a repeated unbind does nothing.
            mBound = false
            mMessenger = null
        }
    }

    fun copyToClipboard(html: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (mMessenger != null) {
                // The fixed what code and the bundle keys form the request. FORMAT_HTML_ID marks
                // the content type, and the raw markup travels under the path key.
                val msg = Message.obtain(null, 4096)
                val bundle = Bundle()
                bundle.putInt("type", FORMAT_HTML_ID)
                bundle.putString("path", html)
                bundle.putBoolean("darkTheme", false)
                // Outside an incoming binder call, getCallingUid returns this process's own uid.
                bundle.putInt(Intent.EXTRA_UID, Binder.getCallingUid())
                msg.data = bundle
                try {
                    mMessenger?.send(msg)
                } catch (e: java.lang.Exception) {
                    MLog.error("error: $e")
                }
            } else {
                MLog.error("mMessenger is null")
            }
        } else {
            // Before Q, the same fields are sent as intent extras. FLAG_INCLUDE_STOPPED_PACKAGES
            // lets the broadcast reach receivers in apps that are in the stopped state.
            val intent = Intent("com.samsung.android.content.clipboard.action.ADD_CLIP")
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
            intent.putExtra("type", FORMAT_HTML_ID)
            intent.putExtra("path", html)
            intent.putExtra("darkTheme", false)
            intent.putExtra(Intent.EXTRA_UID, Binder.getCallingUid())
            CommonData.getInstance().appContext.sendBroadcast(intent)
        }
    }

    companion object {
        private const val FORMAT_HTML_ID = 4
    }
}
