/*
 * Links a radio button id to its color and name resources.
 */
package com.samsung.android.voc.community.ui.posting

data class ColorButton(val id: Int, val colorResId: Int, val colorStringId: Int)
