/*
 * Describes one gate button by its title resource and target action link. A click first logs an
 * event whose detail is a JSON object holding extraData and a fixed referer. It then opens the
 * action link tagged with a DISCOVER caller.
 */
package com.samsung.android.voc.home.model

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.samsung.android.voc.common.actionlink.ActionUri
import org.json.JSONException
import unnamed.ULogger
import unnamed.ULoggerProvider
import unnamed.Util

@Keep
data class DiscoverGateButtonModel(
    @StringRes val titleRes: Int,
    val actionUri: ActionUri,
    var hasContents: Boolean = true,
    var extraData: String? = null,
    private val uLogger: ULogger = ULoggerProvider.get()
) {
    companion object {
        const val EXTRA_ID = "id"
        const val EXTRA_REFERER = "referer"
    }

    fun click(context: Context) {
        Util.createJsonObject().apply {
            try {
                // A JSONException from put is only logged, and the event is still sent.
                mapOf(EXTRA_ID to extraData, EXTRA_REFERER to "SEP1/EEP46")
                        .forEach {
                            put(it.key, it.value)
                        }
            } catch (e: JSONException) {
                Log.e("Util", e.message, e)
            }
        }.let {
            uLogger.log("SEP1", "EEP46", detail = it.toString())
        }

        // Navigation runs after logging, whatever the value of hasContents.
        actionUri.perform(context, Bundle().apply {
            putString("action_link_caller", "DISCOVER")
        })
    }
}
