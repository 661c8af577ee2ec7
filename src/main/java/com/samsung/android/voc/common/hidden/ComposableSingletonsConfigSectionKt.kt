/*
 * Holds composable row-scope lambdas for button content: one shows a fixed COPY label and the
 * other renders nothing.
 */
package com.samsung.android.voc.common.hidden

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsConfigSectionKt {
    internal var lambda_1: @Composable RowScope.() -> Unit = {
        Text(text = "COPY")
    }
    internal var lambda_2: @Composable RowScope.() -> Unit = {}
}
