/*
 * Immutable term entry: a URL, two integer fields, and a dynamic-title flag defaulting to false.
 */
package com.samsung.android.voc.gethelp.common.initialize.disclaimer

data class Term(val name: Int,
                val url: String,
                val urlDesc: Int,
                val displayDynamicTitle: Boolean = false)
