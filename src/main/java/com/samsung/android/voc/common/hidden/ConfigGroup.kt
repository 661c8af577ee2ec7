/*
 * A named list of HiddenMenuItem; the private key still counts in equality.
 */
package com.samsung.android.voc.common.hidden

data class ConfigGroup(
    val name: String = "",
    private val key: String = "",
    val list: List<HiddenMenuItem> = emptyList(),
)
