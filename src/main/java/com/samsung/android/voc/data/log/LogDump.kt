package com.samsung.android.voc.data.log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object LogDump {

    @JvmStatic
    fun errorLog(tag : String, message : String) {
        // Fire-and-forget: each call starts its own IO coroutine, so the caller never waits and
        // nothing cancels the insert.
        CoroutineScope(Dispatchers.IO).launch {
            LogDumpDatabase.database.errorLogDao().insert(ErrorLog(tag = tag, message = message))
        }
    }
}
