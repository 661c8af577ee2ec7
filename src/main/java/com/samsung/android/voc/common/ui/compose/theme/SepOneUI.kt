/*
 * Names the app palette choices; Light is the only case.
 */
package com.samsung.android.voc.common.ui.compose.theme

sealed interface SepOneUI {
    object Light : SepOneUI
}
