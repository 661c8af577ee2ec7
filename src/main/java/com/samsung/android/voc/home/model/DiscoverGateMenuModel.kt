/*
 * Describes a menu entry by its title resource and action link. A click logs an analytics event
 * whose JSON detail holds the entry's extra data and a fixed referer. It then performs the action
 * link with a bundle naming the caller.
 */
package com.samsung.android.voc.home.model

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.samsung.android.voc.common.actionlink.ActionUri
import org.json.JSONException
import unnamed.JsonUtil
import unnamed.LoggerProvider
import unnamed.ULogger

@Keep
data class DiscoverGateMenuModel(
    @StringRes val titleRes: Int,
    val actionUri: ActionUri,
    var hasContents: Boolean = true,
    var extraData: String? = null,
    private val uLogger: ULogger = LoggerProvider.getULogger()
) {
    fun click(context: Context) {
        val data = mapOf(
            EXTRA_ID to extraData,
            EXTRA_REFERER to "SEP1/EEP46"
        )
        val json = JsonUtil.newJsonObject()
        // A JSONException is only logged, so the event is still sent with whichever keys were
        // added before the failure.
        try {
            for ((key, value) in data) {
                json.put(key, value)
            }
        } catch (e: JSONException) {
            Log.e("Util", e.message, e)
        }
        uLogger.logEvent("SEP1", "EEP46", detail = json.toString())
        val bundle = Bundle().apply {
            putString("action_link_caller", "DISCOVER")
        }
        actionUri.perform(context, bundle)
    }

    companion object {
        const val EXTRA_ID = "id"
        const val EXTRA_REFERER = "referer"
    }
}
