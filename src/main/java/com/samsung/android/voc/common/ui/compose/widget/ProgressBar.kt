/*
 * Shows a modal dialog holding a centered native progress spinner while showDialog is true, and
 * passes dismiss requests from a back press or an outside tap to onDismiss.
 */
package com.samsung.android.voc.common.ui.compose.widget

import androidx.appcompat.widget.SeslProgressBar
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun DialogBoxLoading(
    modifier: Modifier,
    showDialog: Boolean?,
    dismissOnBackPress: Boolean = true,
    dismissOnClickOutside: Boolean = false,
    onDismiss: () -> Unit
) {
    // A null showDialog counts as hidden, the same as false.
    if (showDialog == true) {
        // Outside taps do not dismiss by default, and the dialog stays up until the caller clears
        // showDialog in onDismiss.
        Dialog(
            onDismissRequest = { onDismiss() },
            properties = DialogProperties(
                dismissOnBackPress = dismissOnBackPress,
                dismissOnClickOutside = dismissOnClickOutside
            )
        ) {
            Box(modifier = modifier, contentAlignment = Alignment.Center) {
                AndroidView(
                    factory = { context ->
                        SeslProgressBar(context)
                    }
                )
            }
        }
    }
}
