/*
 * Controls the modem's silent logging through a bound ISilentLogService and tells an optional
 * listener whether it is supported. Creating an instance binds the service at once. Support is
 * reported immediately when binding fails, through onNullBinding, or after onServiceConnected
 * queries the service. startSilentService records the start time that stopSilentServiceAndSaveLog
 * later hands to SilentLogCollector, so a start must be subscribed before the stop-and-save chain.
 * The companion reads the current logging state from a system property and checks whether internal
 * storage has room for CP logging.
 */
package com.samsung.android.voc.report.log

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Environment
import android.os.IBinder
import android.os.StatFs
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper
import com.samsung.android.voc.report.log.collector.SilentLogCollector
import com.sec.modem.settings.cplogging.ISilentLogService
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException

class SilentLog(private val context: Context?, val listener: IListener?) {
    var silentLogService: ISilentLogService? = null
    var isSilentLogRunning = false
    private var startTime: Long = 0
    /**
     * This is declared before the init block so it is already assigned when init calls
     * bindSilentLogService; moving it below init would pass null to bindService.
     */
    private val mConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // If asInterface yields null or silentLogSupported throws, the listener is told false.
            silentLogService = ISilentLogService.Stub.asInterface(service)
            var supported = false
            if (silentLogService != null) {
                try {
                    supported = silentLogService!!.silentLogSupported()
                } catch (e: Exception) {
                    SCareLog.d(TAG, "get silent log support state fail")
                }
            }
            listener?.silentLogSupportState(supported)
        }

        override fun onServiceDisconnected(className: ComponentName) {
            // Losing the connection clears both the service and the running flag, so later start
            // and stop calls skip the remote call.
            silentLogService = null
            isSilentLogRunning = false
        }

        override fun onNullBinding(name: ComponentName) {
            super.onNullBinding(name)
            listener?.silentLogSupportState(false)
        }
    }

    init {
        // Only a failed bind is reported here; a successful bind waits for the connection
        // callbacks. A null context, a throwing bindService or a false return all report false.
        val bindingState = bindSilentLogService()
        if (!bindingState && listener != null) {
            listener.silentLogSupportState(bindingState)
        }
    }

    // start silent log and save current time
    fun startSilentService(): Single<Boolean> {
        // Single.create is lazy, so the start time is taken and the service called only when the
        // Single is subscribed, not when this method returns.
        return Single.create { emitter: SingleEmitter<Boolean> ->
            startTime = System.currentTimeMillis()
            if (silentLogService != null) {
                try {
                    silentLogService!!.startSilentLog()
                } catch (e: Exception) {
                    SCareLog.e(TAG, "start silent log fail")
                }
            }
            // The flag is set and true is emitted even when no service is bound or startSilentLog
            // throws; failures only reach the log.
            isSilentLogRunning = true
            emitter.onSuccess(true)
        }
    }

    // stop silent log
    private fun stopSilentService(): Single<Boolean> {
        return Single.create { emitter: SingleEmitter<Boolean> ->
            if (silentLogService != null) {
                try {
                    silentLogService!!.stopSilentLog()
                } catch (e: Exception) {
                    SCareLog.e(TAG, "stop silent log fail")
                }
            }
            isSilentLogRunning = false
            emitter.onSuccess(true)
        }
    }

    /**
     * Stops the silent log, saves the collected log and then removes it.
     *
     * @param destroyAction passed to the collector when saving and removing the log
     */
    fun stopSilentServiceAndSaveLog(destroyAction: Boolean): Single<Boolean> {
        // On subscription the steps run in order: stop, then save using startTime, then remove
        // using the save result. A startTime of 0 means no start was subscribed on this instance.
        return stopSilentService()
                .flatMap {
                    SilentLogCollector.saveLog(context, startTime, destroyAction)
                }
                .flatMap { logSaveResult -> SilentLogCollector.removeLog(logSaveResult, destroyAction) }
    }

    private fun bindSilentLogService(): Boolean {
        val i = Intent()
        // The explicit component targets the service in the modem settings package;
        // BIND_AUTO_CREATE creates the service if it is not running.
        i.component = ComponentName("com.sec.modem.settings", "com.sec.modem.settings.cplogging.SilentLogService")
        var result = false
        if (context != null) {
            try {
                result = context.bindService(i, mConnection, Context.BIND_AUTO_CREATE)
            } catch (e: Exception) {
                SCareLog.e(TAG, "bindService silent log service fail")
            }
        }
        return result
    }

    interface IListener {
        fun silentLogSupportState(support: Boolean)
    }

    companion object {
        private const val TAG = "SilentLog"

        fun isSilentLogStarted(): Boolean {
                val modemLog = SecUtilityWrapper.getSystemProperties(
                    "dev.silentlog.on", "off")
                // The property defaults to off when unset, so only a value equal to On, ignoring
                // case, counts as started.
                return modemLog.equals("On", ignoreCase = true)
            }

        /*
     * silentlog_size file holds two numbers, one per line:
     * silent log size
     * pre silent log size
     */
        private val silentlogNumbers: IntArray
            get() {
                val path = "/sdcard/log/cp/silentlog_size" /* Path to log file */
                var fRd: BufferedReader? = null
                // Both entries start at 0, which marks a missing or unreadable value that is
                // replaced with 10 below.
                val numbers = intArrayOf(0, 0)
                try {
                    fRd = BufferedReader(FileReader(path))
                    try {
                        // A missing line yields 0, and a non-numeric first line stops reading,
                        // which leaves the second entry at 0 as well.
                        numbers[0] = fRd.readLine()?.toInt() ?: 0
                        numbers[1] = fRd.readLine()?.toInt() ?: 0
                    } catch (e: IOException) {
                        SCareLog.e(TAG, "getSilentlogNumbers throw IOException when readLine : $e")
                    } catch (e: NumberFormatException) {
                        SCareLog.e(TAG, "getSilentlogNumbers throw NumberFormatException when parseInt : $e")
                    } finally {
                        // close runs even when parsing fails; an IOException from close is caught
                        // by the outer handler.
                        fRd.close()
                    }
                } catch (e: FileNotFoundException) {
                    SCareLog.e(TAG, "getSilentlogNumbers FileNotFoundException : $e")
                } catch (e: IOException) {
                    SCareLog.e(TAG, "getSilentlogNumbers throw IOException when close : $e")
                }

                // if there is no valid value
                if (numbers[0] == 0) {
                    numbers[0] = 10
                }
                if (numbers[1] == 0) {
                    numbers[1] = 10
                }
                return numbers
            }

        private val availableInternalMemorySize: Long
            get() {
                val path = Environment.getDataDirectory()
                val stat = StatFs(path.path)
                // Both counts are widened to Long before multiplying so the byte total can't
                // overflow Int. For example, 1,000,000 blocks of 4096 bytes gives 3906 whole
                // megabytes.
                val blockSize = stat.blockSize.toLong()
                val availableBlocks = stat.availableBlocks.toLong()
                return availableBlocks * blockSize / 1024 / 1024
            }

        /*
     * Checks whether there is sufficient internal memory for CP logging.
     *
     * @return
     * true : enough space
     * false : not sufficient space
     */
        fun checkAvailableCPLogging(): Boolean {

            // Check available size
            // check size of available Internal memory. CPINFO + 2 * Silent log.
            val numbers = silentlogNumbers
            // numbers[0] : log size of silentlog
            // numbers[1] : log size of pre_silentlog
            val logSize = numbers[0]
            // The reserved amount grows with the pre-silent-log size. With both sizes at the
            // default 10, it is 512 + 2400 = 2912 MB taken off the free space.
            val availableMB = availableInternalMemorySize - ((numbers[1] * 51.2).toInt() + 2400)
            SCareLog.i(TAG, " available CP Log Memory size = $availableMB")
            // The check requires 100 plus 400 twice per silent-log unit, as a Long product. With
            // size 10 that is 8100, so together with the 2912 reserved the device needs at least
            // 11012 MB free.
            if (availableMB < 100 + numbers[0] * 400 * 2L) {
                // Log size is * 2 (Silent log + pre silent log)
                SCareLog.i(TAG, "Not enough Internal memory! So Silent log is not statred : requested CP log size = "
                                + numbers[0] * 400 * 2L)
                return false
            }

            SCareLog.i(TAG, "Final CP log size = $logSize")
            return true
        }
    }
}
