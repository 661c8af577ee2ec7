/*
 * Shows a bottom-anchored alert naming a country or region. It offers to open the country and
 * region settings screen or to cancel, and logs an analytics event for either choice. The name
 * travels through fragment arguments, so without newInstance it stays empty; onCreate reads it
 * before onCreateDialog builds the title and message.
 */
package com.samsung.android.rewards.ui.home

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import com.samsung.android.rewards.R
import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.rewards.setting.country.RewardsCountryAndRegionActivity

class RewardsChangeCountryDialogFragment : DialogFragment() {
    private var name: String = ""

    companion object {
        fun newInstance(name: String): RewardsChangeCountryDialogFragment {
            val args = bundleOf("name" to name)
            val fragment = RewardsChangeCountryDialogFragment()
            fragment.arguments = args
            return fragment
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to an empty string when the arguments or the key are missing.
        name = arguments?.getString("name", "") ?: ""
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        activity?.let {
            return AlertDialog.Builder(it).apply {
                setTitle(it.getString(R.string.srs_change_country_dialog_title, name))
                setMessage(it.getString(R.string.srs_change_country_dialog_message, name))
                setPositiveButton(R.string.rewards_settings) { _, _ ->
                    it.startActivity(
                        Intent(context, RewardsCountryAndRegionActivity::class.java)
                    )
                    sendAnalyticsEventLog(
                        "RW008",
                        "RW0145"
                    )

                }
                setNegativeButton(R.string.cancel) { _, _ ->
                    sendAnalyticsEventLog(
                        "RW008",
                        "RW0144"
                    )
                }
            }.create().apply {
                // Gravity is set on the created dialog's window, placing it at the bottom of the
                // screen instead of the centre.
                window?.let { window ->
                    window.setGravity(Gravity.BOTTOM)
                }
            }
        }
        // Reached only when the fragment has no activity; the base class then supplies a plain
        // dialog.
        return super.onCreateDialog(savedInstanceState)
    }
}
