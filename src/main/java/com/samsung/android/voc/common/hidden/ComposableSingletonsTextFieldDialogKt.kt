/*
 * Holds one composable row-scope lambda that renders a single fixed text label.
 */
package com.samsung.android.voc.common.hidden

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsTextFieldDialogKt {

    internal var lambda_1: @Composable RowScope.() -> Unit = {
        Text(text = "确定")
    }

}
