/*
 * Shows a non-cancelable alert telling a community user they are banned, built from a JSON
 * response body passed in the fragment arguments. The static show method adds at most one instance
 * per fragment manager under a fixed tag. onCreateDialog parses the first entry of data.bans and
 * turns it into a message. On OK it clears the reserved ban through the helper, then either
 * restarts the app or finishes the host activity depending on the shouldFinish argument, and any
 * dismissal also finishes the activity.
 */
package com.samsung.android.voc.userblock

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.data.common.di.extension.getCommunityBanUserHelper
import com.samsung.android.voc.data.device.DeviceInfo
import com.samsung.android.voc.data.userblock.CommunityBanUserHelper
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.extension.currentLocale

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class CommunityBanUserDialogFragment : DialogFragment() {
    private val logger = Logger()

    init {
        logger.setTag("CommunityBanUser")
    }

    private val banUserHelper: CommunityBanUserHelper = getCommunityBanUserHelper()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = arguments
        if (arguments != null) {
            // A missing, malformed or ban-less body yields null, which getMessage turns into the
            // default permanent-suspension text.
            val data = parse(arguments.getString("responseBody"))
            val message = getMessage(data)
            val activity = requireActivity()
            return AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setCancelable(false)
                    .setOnDismissListener { activity.finish() }
                    .setPositiveButton(R.string.dialog_ok_button) { dialog: DialogInterface, _: Int ->
                        banUserHelper.clearReserveBan()
                        // Dismissing fires the dismiss listener set above, so the host activity is
                        // finished on both branches below, the else branch calling finish once
                        // more.
                        dialog.dismiss()
                        if (arguments.getBoolean("shouldFinish")) {
                            ActionUri.restartApp(activity)
                            if (Logger.ENABLED) {
                                Log.d(logger.tagInfo, logger.preLog + "Restart members app")
                            }
                        } else {
                            activity.finish()
                        }
                    }
                    .create()
        }
        // Without arguments a default dialog is returned, with none of the ban message or buttons.
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * Only the first ban object is returned; a JSONException from a missing data or bans key, or
     * from an unparsable body, yields null, as does an empty bans array.
     */
    fun parse(body: String?): JSONObject? {
        if (body.isNullOrEmpty()) {
            return null
        }
        try {
            val json = JSONObject(body)

            val data = json.getJSONObject("data")
            val array = data.getJSONArray("bans")
            if (array.length() > 0) {
                return array[0] as JSONObject
            }
        } catch (e: JSONException) {
        }

        return null
    }

    /**
     * Each field is read on its own, so a missing key keeps its default: permanent ban, end time
     * -1, no extra text. Example: isPermanentBan false with banEndTime as epoch milliseconds gives
     * the periodic text with that time formatted as yyyy-MM-dd HH:mm, and a non-empty
     * responseMessage is appended after a blank line.
     */
    fun getMessage(banData: JSONObject?): String {
        var message = if (DeviceInfo.isJapanDevice()) getString(R.string.community_permanent_suspension_banned_message_jpn)
        else getString(R.string.community_permanent_suspension_banned_message)

        if (banData == null) {
            return message
        }
        var isPermanentBan = true
        try {
            isPermanentBan = banData.getBoolean("isPermanentBan")
        } catch (e: JSONException) {
        }
        var endDate: Long = -1
        try {
            endDate = banData.getLong("banEndTime")
        } catch (e: JSONException) {
        }
        var responseMessage = ""
        try {
            responseMessage = banData.getString("responseMessage")
        } catch (e: JSONException) {
        }
        if (!isPermanentBan) {
            // When the fragment has no context, the JVM default locale is used instead.
            val locale = context?.currentLocale() ?: Locale.getDefault()
            val format = "yyyy-MM-dd HH:mm "
            @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat(format, locale)
            message = getString(if (DeviceInfo.isJapanDevice()) R.string.community_periodic_suspension_banned_message_jpn else R.string.community_periodic_suspension_banned_message, sdf.format(Date(endDate)))
        }
        if (responseMessage.isNotEmpty()) {
            message += "\n\n$responseMessage"
        }
        return message
    }

    companion object {
        private const val TAG = "CommunityBanUserDialogFragment"

        @JvmStatic
        fun show(activity: AppCompatActivity, args: Bundle) {
            val fm = activity.supportFragmentManager
            // Returns early when a dialog with this tag is already present, so repeated ban
            // responses do not stack dialogs.
            if (fm.findFragmentByTag(TAG) != null) {
                return
            }
            val fragment = CommunityBanUserDialogFragment()
            fragment.arguments = args
            // Set on the fragment as well as the builder, so neither back press nor an outside
            // touch dismisses it.
            fragment.isCancelable = false
            fragment.show(fm, TAG)
        }
    }
}
