/*
 * Lays out quick-help buttons in a GridLayout: addButtons picks a column count from the device
 * form, then inflates one bound item per ContactUsButton, wires each to the shared click listener
 * and appends it with equal-weight cell params.
 */
package com.samsung.android.voc.app.contactus.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import com.samsung.android.view.SemWindowManager
import com.samsung.android.voc.app.contactus.data.ContactUsButton
import com.samsung.android.voc.app.databinding.ContactUsQuickHelpButtonItemBinding
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.common.util.textview.TextUtility
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper
import java.util.ArrayList
import unnamed.ConfigurationUtils

internal class ContactUsQuickHelpButtonLayoutHelper(val context: Context, private val parentLayout: GridLayout, private val buttonClickListener: View.OnClickListener) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    fun addButtons(buttons: ArrayList<ContactUsButton>) {
        // Tablets and large screens get 5 columns, and fold devices get 3 when folded and 5 when
        // open. Other phones get 4 only for exactly four buttons and 3 otherwise, so five buttons
        // on a phone fill a row of 3 and a row of 2.
        parentLayout.columnCount = if (Utility.isTablet(context) || ConfigurationUtils.isLargeScreen(context.resources.configuration)) {
            5
        } else if (SecUtilityWrapper.isFoldDevice()) {
            if (SemWindowManager.getInstance().isFolded) 3 else 5
        } else if (buttons.size == 4) {
            4
        } else {
            3
        }
        // Existing children are not removed, so each call appends another set.
        for (button in buttons) {
            val binding = ContactUsQuickHelpButtonItemBinding.inflate(inflater, null, false)
            binding.setButtonType(button)
            binding.button.setOnClickListener(buttonClickListener)
            TextUtility.setFontScaleLarge(binding.title)
            val view: View = binding.root
            // UNDEFINED places the view in the next free cell, and weight 1 with width 0 gives
            // every column an equal share of the grid width.
            view.layoutParams = GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f),
                GridLayout.spec(GridLayout.UNDEFINED, GridLayout.FILL, 1f)
            ).apply {
                width = 0
            }
            parentLayout.addView(view)
        }
    }
}
