/*
 * Shows a drop-down popup of preset color radio buttons plus, on Android N and later, a button
 * that opens a full color picker dialog seeded with recently chosen colors. The color given to
 * setCurrentColor, or the last one picked, is kept in selectedColor and used to pre-check the
 * matching preset when the popup opens. Every choice is reported through onColorChanged, and
 * finish(0) is sent whenever the popup is dismissed. Recent dialog colors are stored in
 * SharedPreferences as a comma-separated string, newest first.
 */
package com.samsung.android.voc.community.ui.posting

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.picker3.app.SeslColorPickerDialog
import com.samsung.android.voc.R
import com.samsung.android.voc.common.usabilitylog.UserEventLog
import com.samsung.android.voc.common.util.Utility
import com.samsung.android.voc.databinding.CommunityColorPickerBinding

class ColorPickerPopup2(
    private val preferences: SharedPreferences
) : IColorPickerPopup {
    /**
     * Set only while a popup is showing and cleared on dismiss, so later dismiss or update calls
     * do nothing.
     */
    private var popupWindow: PopupWindow? = null
    private var listener: ColorPickerListener? = null
    /**
     * A resolved color int, not a resource id, compared against each preset's resolved color to
     * find the button to check.
     */
    private var selectedColor: Int = 0

    override fun setOnColorPickerListener(listener: ColorPickerListener?) {
        this.listener = listener
    }

    override fun setCurrentColor(color: Int) {
        selectedColor = color
    }

    override fun show(anchorView: View?) {
        anchorView ?: return
        val context = anchorView.context
        val popupBinding = CommunityColorPickerBinding.inflate(LayoutInflater.from(context), null, false)
        val popupWindow = PopupWindow(popupBinding.root, Utility.dp2px(context, 300), Utility.dp2px(context, 144))
        popupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
        popupWindow.isOutsideTouchable = true
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            popupWindow.setBackgroundDrawable(AppCompatResources.getDrawable(context, R.drawable.round_background_light))
        }
        popupWindow.elevation = 12f
        // Runs for every dismissal, whether from the close button, an outside touch or a dialog
        // pick, so finish is reported once per shown popup.
        popupWindow.setOnDismissListener {
            listener?.finish(0)
            this.popupWindow = null
        }
        if (Build.VERSION.SDK_INT >= 29) {
            popupWindow.setTouchModal(true)
        }
        popupWindow.isFocusable = true
        popupWindow.showAsDropDown(anchorView)
        this.popupWindow = popupWindow
        val colors = popupBinding.colors
        setupColors(context, colors)
        popupBinding.close.setOnClickListener { this.popupWindow?.dismiss() }
        // Example: a stored "5,3,,7" yields [5, 3, 7]; only the first 10 are read, so older
        // entries beyond ten drop off the next time a pick is saved.
        val recentColors = preferences.getString("recent_colors", "")
            ?.split(",")?.filter { it.isNotBlank() }?.take(10)?.map { it.toInt() }?.toMutableList()
            ?: mutableListOf()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            popupBinding.picker.setOnClickListener {
                val dialog = SeslColorPickerDialog(
                    anchorView.context,
                    object : SeslColorPickerDialog.OnColorSetListener {
                        override fun onColorSet(color: Int) {
                            val editor = preferences.edit()
                            // Only the newest entry is compared, so picking the most recent color
                            // again leaves the stored order unchanged.
                            if (recentColors.firstOrNull() != color) {
                                // add to the front
                                recentColors.add(0, color)
                            }
                            editor.putString("recent_colors", recentColors.joinToString(","))
                            editor.apply()
                            selectedColor = color
                            listener?.onColorChanged(color)
                            this@ColorPickerPopup2.popupWindow?.dismiss()
                        }
                    },
                    selectedColor, recentColors.toIntArray(), false
                )
                dialog.show()
            }
        } else {
            popupBinding.picker.visibility = View.GONE
        }

        val colorButton = getSelectedColorButton(context)
        // Checking a button fires the listener from setupColors, so a preset match reports that
        // color again and logs a pick; when no preset matches, the picker entry's id is used,
        // which that listener ignores.
        popupBinding.colors.findViewById<RadioButton>(colorButton.id)?.isChecked = true
    }

    private fun setupColors(context: Context, colors: RadioGroup) {
        colors.setOnCheckedChangeListener { _, checkedId ->
            val colorButton = colorPickerButtons.dropLast(1).firstOrNull() { it.id == checkedId } ?: return@setOnCheckedChangeListener
            selectedColor = ContextCompat.getColor(context, colorButton.colorResId)
            listener?.onColorChanged(selectedColor)
            UserEventLog.getInstance().addUserEventLog(
                UserEventLog.ScreenID.COMMUNITY_POSTING,
                UserEventLog.InteractionObjectID.COMMUNITY_POSTING_COLORPICKER_PICK,
                (colorPickerButtons.indexOfFirst { it.id == checkedId }).toString()
            )
        }
    }

    private fun getSelectedColorButton(context: Context): ColorButton {
        // Compares each preset's resolved color with selectedColor; any custom color falls back to
        // the picker entry.
        return colorPickerButtons.dropLast(1).firstOrNull { ContextCompat.getColor(context, it.colorResId) == selectedColor } ?: colorPickerButtons.last()
    }

    override fun updatePosition() {
        // Re-applies the popup's layout, for example after the anchor view moves, and does nothing
        // when no popup is showing.
        popupWindow?.update()
    }

    companion object {
        /**
         * The last entry is the picker button, and its 0 is not a valid color resource, which is
         * why every lookup drops it before resolving colors.
         */
        private val colorPickerButtons = listOf(
            ColorButton(R.id.red, R.color.color_picker_red, R.string.color_picker_red),
            ColorButton(R.id.orange, R.color.color_picker_orange, R.string.color_picker_orange),
            ColorButton(R.id.yellow, R.color.color_picker_yellow, R.string.color_picker_yellow),
            ColorButton(R.id.green, R.color.color_picker_green, R.string.color_picker_green),
            ColorButton(R.id.skyblue, R.color.color_picker_skyblue, R.string.color_picker_norse_blue),
            ColorButton(R.id.blue, R.color.color_picker_blue, R.string.color_picker_royal_blue),
            ColorButton(R.id.violet, R.color.color_picker_violet, R.string.color_picker_ultra_violet),
            ColorButton(R.id.black, R.color.color_picker_black, R.string.color_picker_black),
            ColorButton(R.id.picker, 0, R.string.color_picker),
        )

        @JvmStatic
        fun getColorName(context: Context, color: Int): Int {
            // Returns a string resource id: the matching preset's name, or the custom color string
            // for any other color.
            return colorPickerButtons.dropLast(1).firstOrNull { ContextCompat.getColor(context, it.colorResId) == color }?.colorStringId ?: R.string.custom_color
        }
    }
}
