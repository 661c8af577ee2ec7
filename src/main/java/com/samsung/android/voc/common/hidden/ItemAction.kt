package com.samsung.android.voc.common.hidden

/**
 * Hidden menu item action
 */
data class ItemAction<T>(
    val name: String = "",
    val groupName: String = "",
    val prefKey: String = "",
    val data: T? = null
)
