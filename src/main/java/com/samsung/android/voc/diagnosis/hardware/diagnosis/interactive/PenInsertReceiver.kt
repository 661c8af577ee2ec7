/*
 * Completes the Single with true once two consecutive pen-insert broadcasts go from not inserted
 * to inserted, then unregisters itself from the application context. The history list is passed
 * in, so whatever it already holds counts toward that first transition.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.samsung.android.voc.common.context.ContextProvider
import com.samsung.android.voc.common.log.SCareLog
import io.reactivex.SingleEmitter

class PenInsertReceiver(
    private val emitter: SingleEmitter<Boolean>,
    private val penInsertHistory: ArrayList<Boolean>
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.apply {
            val penInsert = getBooleanExtra("penInsert", false)
            SCareLog.c("pen insert broadcast received. $penInsert")

            // Keep only the last two states; a false -> true transition means the pen was inserted.
            if (penInsertHistory.size == 2) penInsertHistory.removeAt(0)
            penInsertHistory.add(penInsert)

            // Example: history [false] plus a true broadcast gives [false, true] and succeeds,
            // while [true, true] does not; a missing extra counts as false.
            if (penInsertHistory.size == 2 && !penInsertHistory[0] && penInsertHistory[1]) {
                try {
                    ContextProvider.appContext.unregisterReceiver(this@PenInsertReceiver)
                    SCareLog.c("pen insert observable has been cancelled.")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Runs even when unregistering threw.
                emitter.onSuccess(true)
            }
        }
    }
}
