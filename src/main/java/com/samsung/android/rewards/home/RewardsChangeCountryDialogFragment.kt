/*
 * Shows a bottom-anchored alert dialog whose title and message include a name passed in through
 * newInstance. The positive button opens the country and region settings screen. Each button also
 * sends its own analytics event.
 */
package com.samsung.android.rewards.home

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.samsung.android.rewards.R
import com.samsung.android.rewards.setting.country.RewardsCountryAndRegionActivity
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog

class RewardsChangeCountryDialogFragment : DialogFragment() {

    private var name: String = ""

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle and a missing key both end as an empty string, so the
        // formatted title and message never receive null.
        name = arguments?.getString(ARG_PARAM1, "") ?: ""
    }

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity: FragmentActivity? = activity
        // Without a host activity there is nothing to build the dialog from or start, so the base
        // class dialog is returned instead.
        if (activity == null) {
            return super.onCreateDialog(savedInstanceState)
        }

        val builder = AlertDialog.Builder(activity)
        builder.setTitle(activity.getString(R.string.srs_change_country_dialog_title, name))
        builder.setMessage(activity.getString(R.string.srs_change_country_dialog_message, name))
        builder.setPositiveButton(
            R.string.rewards_settings
        ) { _, _ ->
            val intent = Intent(builder.context, RewardsCountryAndRegionActivity::class.java)
            activity.startActivity(intent)
            sendAnalyticsEventLog("RW008", "RW0145")
        }
        builder.setNegativeButton(
            R.string.cancel
        ) { _, _ -> sendAnalyticsEventLog("RW008", "RW0144") }
        val dialog = builder.create()
        // Moves the dialog to the bottom of the screen. The safe call skips this step if there is
        // no window.
        dialog.window?.setGravity(Gravity.BOTTOM)
        return dialog
    }

    companion object {

        private const val ARG_PARAM1 = "name"

        /**
         * The name is kept in the arguments bundle so onCreate can read it again when the fragment
         * is recreated.
         */
        fun newInstance(name: String): RewardsChangeCountryDialogFragment {
            val bundle = Bundle().apply { putString(ARG_PARAM1, name) }
            return RewardsChangeCountryDialogFragment().apply { arguments = bundle }
        }
    }
}
