package com.samsung.android.voc.diagnosis.service

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import android.util.Log

class DiagnosticsTileService : TileService() {

    /**
     * Returns early when qsTile is null, and calls updateTile only when the state actually
     * changes.
     */
    fun refreshTileState() {
        val tile = qsTile ?: return
        if (tile.state != Tile.STATE_INACTIVE) {
            tile.state = Tile.STATE_INACTIVE
            tile.updateTile()
        }
    }

    override fun onClick() {
        super.onClick()
        Log.i(TAG, "Members diagnostics tile onClick")
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("voc://view/appShortcut/diagnosisGate?referer=QUICK_PANEL")
            )
            // Limits resolution of the deep link to this app's own package.
            intent.setPackage(packageName)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // On API 34 and above the Intent is wrapped in an immutable PendingIntent, and the
            // PendingIntent overload of startActivityAndCollapse is called; older versions pass
            // the Intent directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                val pendingIntent = PendingIntent.getActivity(
                    this,
                    0,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
                )
                startActivityAndCollapse(pendingIntent)
            } else {
                startActivityAndCollapse(intent)
            }
        } catch (e: PendingIntent.CanceledException) {
            Log.e(TAG, "Members diagnostics pendingIntent is canceled", e)
        } catch (e: UnsupportedOperationException) {
            Log.e(TAG, "Members diagnostics TileService is unsupported", e)
        }
        // Runs after success and after either caught failure, so the tile goes back to inactive
        // even when no activity started.
        refreshTileState()
    }

    override fun onStartListening() {
        super.onStartListening()
        refreshTileState()
    }

    override fun onTileAdded() {
        super.onTileAdded()
        Log.d(TAG, "Members diagnostics tile added")
        refreshTileState()
    }

    override fun onTileRemoved() {
        Log.d(TAG, "Members diagnostics tile removed")
    }

    companion object {
        private const val TAG = "DiagnosticsTileService"
    }
}
