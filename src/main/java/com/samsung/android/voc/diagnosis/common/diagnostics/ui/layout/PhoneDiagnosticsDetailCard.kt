/*
 * Composables that draw a diagnostics detail card: an optional support text, then a row comparing
 * two integer scores under short labels. PhoneDiagnosticsDetailCard stacks SupportText and
 * ScoreSection with fixed gaps, and ScoreSection builds each score column from DetailText and
 * ResultText. A null text or a null pair makes the matching composable emit nothing. The
 * right-hand score's color depends on whether that score is zero.
 */
package com.samsung.android.voc.diagnosis.common.diagnostics.ui.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.samsung.android.voc.R
import com.samsung.android.voc.common.ui.compose.theme.labelTextStyle
import com.samsung.android.voc.common.ui.compose.theme.scoreTextStyle
import com.samsung.android.voc.common.ui.compose.util.getDp
import com.samsung.android.voc.diagnosis.common.ui.layout.hyperLinkStyle

import java.util.Locale

import kotlin.Pair

/**
 * The 18dp and 28dp spacers are drawn even when both children return early, so a card with null
 * text and a null pair still takes 46dp of height.
 */
@Composable
fun PhoneDiagnosticsDetailCard(modifier : Modifier = Modifier, supportText : String? , pair: Pair<Int, Int>? = null) {
        Column(
            modifier = modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SupportText(text = supportText)

            Spacer(modifier = Modifier.height(18.dp))

            ScoreSection(pair = pair)

            Spacer(modifier = Modifier.height(28.dp))
        }
    }

/**
 * A fixed 47dp height and a single ellipsized line at size getDp(40) keep the row height steady,
 * so a long number is cut off rather than growing the row.
 */
@Composable
fun ResultText(modifier: Modifier = Modifier, text: String, color : Color) {
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth()
            .height(47.dp),
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = scoreTextStyle.copy(
            color = color,
            fontSize = getDp(40)
        )
    )
}

@Composable
fun ScoreSection(
    modifier: Modifier = Modifier,
    leftLabel: String = stringResource(R.string.diagnosis_my_score),
    rightLabel: String = stringResource(R.string.diagnosis_avg_score),
    pair: Pair<Int, Int>?,
) {
    // A null pair ends the composable here and emits nothing; after this line the smart cast also
    // lets the code use pair directly, as the right column does.
    val pair1 = pair ?: return
    // For example, a second value of 0 picks the primary color and 3 picks the warning color;
    // keying remember on pair.second recomputes the choice only when that value changes.
    val colorId = remember(pair.second) {
        if (pair.second == 0) R.color.theme_primary_color else R.color.theme_warning_color
    }

    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Bottom,
    ) {
        // Only this left column receives the caller's modifier. weight(1f) makes both columns
        // share the row's free width equally, and mergeDescendants lets accessibility read the
        // label and score as one node.
        Column(
            modifier = modifier
                .width(108.dp)
                .semantics(mergeDescendants = true) { }
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End,
        ) {
            DetailText(text = leftLabel)

            Spacer(modifier = Modifier.height(2.dp))

            // Formatting with the default locale writes the digits in that locale's numerals.
            ResultText(
                text = String.format(Locale.getDefault(), "%d", pair1.first),
                color = colorResource(id = R.color.list_subtitle_color)
            )
        }
        // The 7dp bottom padding raises this element above the row's bottom edge, which all
        // children are aligned to.
        DiagnosticsStyle(
            modifier = Modifier.padding(bottom = 7.dp),
            backgroundColor = colorResource(id = R.color.theme_stroke_color),
            scaled = 1,
            width = 23.dp
        )
        Column(
            modifier = Modifier
                .semantics(mergeDescendants = true) { }
                .width(108.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            DetailText(text = rightLabel)

            Spacer(modifier = Modifier.height(2.dp))

            ResultText(
                text = String.format(Locale.getDefault(), "%d", pair.second),
                color = colorResource(id = colorId)
            )
        }
    }

}

@Composable
fun DetailText(modifier: Modifier = Modifier, text: String) {
    Text(
        text = text,
        modifier = modifier
            .fillMaxWidth(),
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = labelTextStyle.copy(
            color = colorResource(id = R.color.list_title_color),
            fontSize = getDp(13)
        )
    )
}

/**
 * A null text emits nothing, which also removes the card's only content above the first spacer;
 * the link style is applied without any click handling here.
 */
@Composable
fun SupportText(modifier: Modifier = Modifier, text: String?) {
    val text1 = text ?: return

    Text(
        text = text1,
        modifier = modifier,
        style = hyperLinkStyle()
    )
}
