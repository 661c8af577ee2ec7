/*
 * Builds a rounded, full-width support card whose body starts with a one-line title header
 * followed by caller-supplied content. SupportCardContent lays out the card and passes its
 * bottomPadding to SupportCardHeader, which draws the title; SupportBodyNormal supplies a matching
 * body text style.
 */
package com.samsung.android.voc.diagnosis.common.ui.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.samsung.android.voc.common.ui.compose.theme.appTypographies
import com.samsung.android.voc.common.ui.compose.theme.robotoRegular
import com.samsung.android.voc.common.ui.compose.util.roundedCornerCardLarge
import com.samsung.android.voc.common.ui.compose.util.toTextDp
import com.samsung.android.voc.diagnosis.R

/**
 * The style is wrapped in a composable lambda because colorResource can only be resolved during
 * composition, so callers must invoke it from composable code.
 */
val SupportBodyNormal = @Composable { TextStyle(color = colorResource(id = R.color.basic_text_title), fontSize = 17.dp.toTextDp(), fontFamily = robotoRegular) }

@Composable
fun SupportCardContent(modifier: Modifier, title: String, bottomPadding: Dp = 14.dp, content: @Composable() () -> Unit = {}) {
    Column {
        // The caller's modifier is applied before filling the width and clipping, so the card's
        // content is cut to the large rounded-corner shape.
        Card(modifier = modifier
            .fillMaxWidth()
            .clip(roundedCornerCardLarge)) {
            Column {
                // The header always sits above the content, and bottomPadding sets the gap between
                // the title and the content.
                SupportCardHeader(title = title, bottomPadding = bottomPadding)
                content()
            }
        }
    }
}

@Composable
fun SupportCardHeader(modifier: Modifier = Modifier, title: String, bottomPadding: Dp) {
    // The 22.dp value is used both as the header's top padding and, through toTextDp, as the
    // title's font size, so changing it moves both together.
    val fontSize = 22.dp
    Box(modifier = modifier.padding(
        start = dimensionResource(id = R.dimen.diagnosis_support_card_row_item_padding),
        top = fontSize,
        end = dimensionResource(id = R.dimen.diagnosis_support_card_row_item_padding),
        bottom = bottomPadding,
    ), contentAlignment = Alignment.Center) {
        // A long title is cut to one line with an ellipsis, so the header height does not grow
        // with the text.
        Text(
            text = title,
            modifier = modifier,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = appTypographies.headlineMedium.copy(
                color = colorResource(id = R.color.basic_text_title),
                fontSize = fontSize.toTextDp()
            )
        )
    }
}
