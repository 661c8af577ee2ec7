/*
 * Abstracts a color picker popup shown at an anchor view, preset with a color and reporting picks
 * to an optional listener.
 */
package com.samsung.android.voc.community.ui.posting

import android.view.View

interface IColorPickerPopup {
    fun setCurrentColor(color: Int)

    fun setOnColorPickerListener(listener: ColorPickerListener?)

    fun show(anchorView: View?)

    fun updatePosition()
}
