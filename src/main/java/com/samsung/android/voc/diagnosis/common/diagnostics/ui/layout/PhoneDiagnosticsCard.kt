/*
 * Builds the clickable device-diagnostics entry card in Compose: a full-width rounded card whose
 * row holds a title-and-description column on the left and a fixed-width illustration on the
 * right. PhoneDiagnosticsInitCard chooses tablet or phone strings by default and passes them to
 * PhoneDiagnosticsInitContent, then places PhoneDiagnosticsInitImageContent after it. The whole
 * card reports a single click to the caller, and none of these functions keep state.
 */
package com.samsung.android.voc.diagnosis.common.diagnostics.ui.layout

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.samsung.android.voc.common.ui.compose.util.roundedCornerCardLarge
import com.samsung.android.voc.diagnosis.R
import com.samsung.android.voc.diagnosis.common.ui.layout.SupportCardHeader
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper

/**
 * The title and description defaults are resolved from resources during composition, choosing the
 * tablet strings when SecUtilityWrapper reports a tablet; callers may pass their own text, but
 * onClick has no default.
 */
@Composable
fun PhoneDiagnosticsInitCard(
    modifier: Modifier = Modifier,
    title: String = stringResource(
        id = if (SecUtilityWrapper.isTabletDevice()) R.string.diagnosis_tablet_diagnostics
        else R.string.diagnosis_phone_diagnostics
    ),
    description: String =
        stringResource(
            id = if (SecUtilityWrapper.isTabletDevice()) R.string.diagnosis_description_init_tablet
            else R.string.diagnosis_description_init
        ),
    onClick: () -> Unit
) {
    // The outer Column gets a fresh Modifier and the caller's modifier goes to the Card, so a
    // caller's size or padding shapes the card, not the 20.dp gap below it.
    Column(
        modifier = Modifier
    ) {
        // Clip comes before clickable so the press ripple stays inside the rounded corners, and
        // mergeDescendants lets accessibility read the title and description as one button.
        Card(
            modifier = modifier
                .fillMaxWidth()
                .clip(roundedCornerCardLarge)
                .semantics(mergeDescendants = true) {}
                .clickable(
                    enabled = true,
                    onClickLabel = null,
                    role = Role.Button,
                    onClick = onClick
                )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                ,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text column all width left after the 62.dp image and the
                // 4.dp and 30.dp spacers, so long text wraps instead of pushing the image out.
                PhoneDiagnosticsInitContent(
                    modifier = Modifier
                        .weight(1f),
                    title = title,
                    description = description
                )
                Spacer(
                    modifier = Modifier
                        .width(4.dp)
                )
                PhoneDiagnosticsInitImageContent()
                Spacer(
                    modifier = Modifier
                        .width(30.dp)
                )
            }
        }
        // This gap sits outside the Card, so it is not part of the clickable area.
        Spacer(
            modifier = Modifier
                .height(20.dp)
        )
    }
}

@Composable
private fun PhoneDiagnosticsInitContent(
    modifier: Modifier,
    title: String,
    description: String
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SupportCardHeader(
            title = title,
            bottomPadding = 8.dp,
        )

        // The description is indented by the same row-item dimension on both sides.
        Text(
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.diagnosis_support_card_row_item_padding),
                    end = dimensionResource(id = R.dimen.diagnosis_support_card_row_item_padding)
                ),
            text = description,
            style = DiagnosticsDescriptionStyle()
        )
        Spacer(
            modifier = Modifier
                .height(26.dp)
        )
    }
}

@Composable
private fun PhoneDiagnosticsInitImageContent(
    modifier: Modifier = Modifier
) {
    // Only on API level 28 is the no_night drawable used; a null contentDescription makes screen
    // readers skip the image.
    Image(
        modifier = modifier
            .width(62.dp),
        painter = painterResource(
            id = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) R.drawable.diagnosis_get_help_main_image_01_no_night
            else R.drawable.diagnosis_get_help_main_image_01),
        contentDescription = null
    )
}
