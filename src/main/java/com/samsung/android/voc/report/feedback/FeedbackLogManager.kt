/*
 * Maps a feedback category code to the log types to collect. Each call builds a new list in a
 * fixed order. An unknown category yields an empty list.
 */
package com.samsung.android.voc.report.feedback

import com.samsung.android.voc.report.log.collector.LogType
import kotlin.jvm.JvmStatic

class FeedbackLogManager {
    companion object {
        @JvmStatic
        fun collectLogTypes(category : Int, isSecurityMenuShown : Boolean): ArrayList<LogType> {
            val logTypes = ArrayList<LogType>()
            when (category) {
                // `isSecurityMenuShown` matters only here. True gives [SEC, CAMERA, NETWORK] and
                // false gives [CAMERA, NETWORK].
                99 -> {
                    if (isSecurityMenuShown) {
                        logTypes.add(LogType.SEC)
                    }
                    logTypes.add(LogType.CAMERA)
                    logTypes.add(LogType.NETWORK)
                }

                // The widest set, thirteen types ending with SYSTEM.
                100 -> {
                    logTypes.add(LogType.FULLDUMP)
                    logTypes.add(LogType.KERNEL)
                    logTypes.add(LogType.FILE_SYSTEM)
                    logTypes.add(LogType.DROPBOX)
                    logTypes.add(LogType.MEDIA_PROVIDER)
                    logTypes.add(LogType.ABOX)
                    logTypes.add(LogType.BIXBY_SEARCH)
                    logTypes.add(LogType.SFS)
                    logTypes.add(LogType.TRACE)
                    logTypes.add(LogType.CP_MODEM)
                    logTypes.add(LogType.EWLOGD)
                    logTypes.add(LogType.QMS)
                    logTypes.add(LogType.SYSTEM)
                }

                // Five types, sharing FULLDUMP, CP_MODEM and SYSTEM with category 100.
                98 -> {
                    logTypes.add(LogType.FULLDUMP)
                    logTypes.add(LogType.SYLINCOM)
                    logTypes.add(LogType.GPS)
                    logTypes.add(LogType.CP_MODEM)
                    logTypes.add(LogType.SYSTEM)
                }

                // Collects SILENT only.
                6 -> logTypes.add(LogType.SILENT)
                else -> {
                    // do nothing
                }
            }

            return logTypes
        }
    }
}
