package com.samsung.android.voc.club.ui.hidden

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The toolbar's navigation slot: centres its icon in a 48dp touch-sized box.
 */
@Composable
fun ToolbarSearch(content: @Composable () -> Unit) {
    Box(modifier = Modifier.size(48.dp), contentAlignment = Alignment.Center) {
        content()
    }
}
