/*
 * Lays out contact-us buttons in the rows of a TableLayout, choosing how many buttons go in each
 * row from the orientation and the button count. drawButtons picks that width. drawButtonsLayout
 * then inflates one bound item per button and fills a TableRow until it holds that many, attaches
 * it and starts a new row; a last, partly filled row is attached after the loop.
 */
package com.samsung.android.voc.contactus.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TableLayout
import android.widget.TableRow
import com.samsung.android.voc.common.util.textview.TextUtility
import com.samsung.android.voc.contactus.data.ContactUsButton
import com.samsung.android.voc.databinding.ContactUsButtonItemBinding

class ContactUsButtonLayoutHelper(
  private val context: Context,
  private val buttonList: List<ContactUsButton>,
  private val parentLayout: TableLayout,
  private val buttonClickListener: View.OnClickListener
) {

  private val inflater: LayoutInflater = LayoutInflater.from(context)

  fun drawButtons() {
    val isLandscape = context.resources.configuration.orientation == 2
    // Portrait puts 2 per row only for exactly 4 buttons and 3 otherwise; landscape puts 4 per row
    // above 6 buttons and 6 otherwise, so 5 landscape buttons share one row.
    when {
      !isLandscape && buttonList.size == 4 -> {
        drawButtonsLayout(2)
      }
      !isLandscape && buttonList.size != 4 -> {
        drawButtonsLayout(3)
      }
      isLandscape && buttonList.size > 6 -> {
        drawButtonsLayout(4)
      }
      isLandscape && buttonList.size <= 6 -> {
        drawButtonsLayout(6)
      }
    }
  }

  private fun drawButtonsLayout(drawRow: Int) {
    var row: TableRow? = null
    for (i in buttonList.indices) {
      // With drawRow 3 and 7 buttons, indices 0, 3 and 6 open rows, indices 2 and 5 close them,
      // and index 6 waits for the trailing add.
      val count = i % drawRow
      if (count == 0) {
        row = TableRow(context)
      }
      if (row != null) {
        ContactUsButtonItemBinding.inflate(inflater, null, false).run {
          buttonType = buttonList[i]
          button.setOnClickListener(buttonClickListener)
          TextUtility.setFontScaleLarge(title)
          row.addView(root)
        }
      }

      if (count == drawRow - 1) {
        parentLayout.addView(row)
        row = null
      }
    }

    if (row != null) {
      parentLayout.addView(row)
    }
  }
}
