/*
 * Enumerates two content kinds, CARD and NON_CARD, with no properties or behavior.
 */
package com.samsung.android.voc.home.ui.layout

enum class TypeOfContent {
    CARD,
    NON_CARD
}
