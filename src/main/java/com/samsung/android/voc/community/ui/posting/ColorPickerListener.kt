/*
 * Receives each color chosen in the picker, and a final call when it closes.
 */
package com.samsung.android.voc.community.ui.posting

interface ColorPickerListener {
    fun finish(selectedIndex: Int)
    fun onColorChanged(color: Int)
}
