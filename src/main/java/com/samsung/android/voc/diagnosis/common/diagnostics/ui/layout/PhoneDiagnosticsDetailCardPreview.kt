/*
 * Shows PhoneDiagnosticsDetailCard in the IDE preview with 24dp horizontal padding taken from
 * dimension resources.
 */
package com.samsung.android.voc.diagnosis.common.diagnostics.ui.layout

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview

import com.samsung.android.voc.R

@Composable
@Preview(showBackground = true, name = "PhoneDiagnosticsDetailCard preview")
fun PhoneDiagnosticsDetailCardPreview() {
    // Passing null for both text and pair takes the early-return paths, so only the two spacers
    // render.
    PhoneDiagnosticsDetailCard(
        modifier = Modifier.padding(
            start = dimensionResource(id = R.dimen.Padding24),
            end = dimensionResource(id = R.dimen.Padding24)
        ),
        supportText = null,
        pair = null
    )
}
