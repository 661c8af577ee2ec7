/*
 * Lays out contact-us buttons in a TableLayout as rows with a fixed column count, chosen from the
 * screen orientation and the number of buttons. drawButtons picks the column count, and
 * drawButtonsLayout builds the rows. Each cell is an inflated item binding tied to one
 * ContactUsButton, and all cells share one click listener. Views are only appended, so a second
 * call adds duplicate rows unless the parent is cleared first.
 */
package com.samsung.android.voc.app.contactus.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TableLayout
import android.widget.TableRow
import com.samsung.android.voc.app.contactus.data.ContactUsButton
import com.samsung.android.voc.app.databinding.ContactUsButtonItemBinding
import com.samsung.android.voc.common.util.textview.TextUtility

class ContactUsButtonLayoutHelper(
    private val context: Context,
    private val buttonList: List<ContactUsButton>,
    private val parentLayout: TableLayout,
    private val buttonClickListener: View.OnClickListener
) {
    private val inflater = LayoutInflater.from(context)

    fun drawButtons() {
        // Compares against 2, the platform's landscape orientation value.
        val isLandscape = context.resources.configuration.orientation == ORIENTATION_LANDSCAPE

        // Portrait uses a 2x2 grid for exactly four buttons and three columns otherwise. Landscape
        // uses six columns when all buttons fit in one row, and four beyond that, so 8 buttons
        // give two rows of 4.
        if (!isLandscape && buttonList.size == 4) {
            drawButtonsLayout(2)
        } else if (!isLandscape && buttonList.size != 4) {
            drawButtonsLayout(3)
        } else if (isLandscape && buttonList.size > LANDSCAPE_MAX_BUTTON_COUNT) {
            drawButtonsLayout(4)
        } else if (isLandscape && buttonList.size <= LANDSCAPE_MAX_BUTTON_COUNT) {
            drawButtonsLayout(6)
        }
    }

    private fun drawButtonsLayout(columns: Int) {
        var row: TableRow? = null
        for (i in buttonList.indices) {
            // Position within the current row. Position 0 starts a new row.
            val childPos = i % columns

            if (childPos == 0) {
                row = TableRow(context)
            }

            row?.apply {
                val binding = ContactUsButtonItemBinding.inflate(inflater, null, false)
                binding.buttonType = buttonList[i]
                binding.button.setOnClickListener(buttonClickListener)
                TextUtility.setFontScaleLarge(binding.title)
                addView(binding.root)
            }

            // Filling the last column adds the row and clears it, so the next button starts a
            // fresh row.
            if (childPos == columns - 1) {
                parentLayout.addView(row)
                row = null
            }
        }

        // Adds a leftover partial row, so 5 buttons in 3 columns give a second row of 2. An empty
        // list adds no rows.
        if (row != null) {
            parentLayout.addView(row)
        }
    }

    companion object {
        private const val ORIENTATION_LANDSCAPE = 2

        private const val LANDSCAPE_MAX_BUTTON_COUNT = 6
    }
}
