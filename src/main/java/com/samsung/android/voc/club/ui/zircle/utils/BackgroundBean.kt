/*
 * Pairs a placeholder bitmap with the item width and height it was sized for.
 */
package com.samsung.android.voc.club.ui.zircle.utils

import android.graphics.Bitmap

data class BackgroundBean(val bitmap: Bitmap, val itemWidth: Int, val itemHeight: Int)
