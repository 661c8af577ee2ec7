/*
 * Lets a host activity receive a FAB visibility value as an Int.
 */
package com.samsung.android.voc.club.fab

interface FabVisible {
    fun setFabVisibility(show: Int)
}
