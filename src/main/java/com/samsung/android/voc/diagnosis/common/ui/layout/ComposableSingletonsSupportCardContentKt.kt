/*
 * Provides two shared composable lambdas. `lambda-1` draws nothing. `lambda-2` shows a
 * SupportCardHeader that fills the width at 300dp tall, labeled "Header", with its text inset 64dp
 * from the start.
 */
package com.samsung.android.voc.diagnosis.common.ui.layout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsSupportCardContentKt {
    internal val `lambda-1`: @Composable () -> Unit = {

    }

    val `lambda-2`: @Composable () -> Unit = {
        SupportCardHeader(
            modifier = Modifier
                .fillMaxWidth()
                .height(300.dp),
            text = "Header",
            textStart = 64.dp
        )
    }

}
