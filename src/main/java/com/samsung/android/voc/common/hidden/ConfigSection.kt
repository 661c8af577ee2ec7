/*
 * Draws a rounded card of settings rows, each with a title, a description and a trailing widget.
 * ConfigSection walks a list of HiddenMenuItem and renders each button or switch item through
 * ButtonPreference or SwitchPreference. Both delegate layout to ConfigPreference and differ only
 * in the widget they pass in. User actions leave as ItemAction values set on the LiveData from
 * configFieldLiveData, tagged with name, groupName and prefKey so observers can tell rows apart.
 */
package com.samsung.android.voc.common.hidden

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.RowScope
import androidx.lifecycle.MutableLiveData
import com.samsung.android.voc.common.ui.compose.theme.AppRippleTheme

/**
 * A switch row whose checked state lives in switchCheck, so a caller that passes its own
 * MutableState can read or reset the toggle from outside.
 */
@Composable
fun SwitchPreference(
    name: String = "",
    groupName: String = "",
    prefKey: String = "",
    title: String = "",
    description: String = "",
    switchCheck: MutableState<Boolean> = remember { mutableStateOf(false) },
    paddingForRadius: Dp = 0.dp,
    dividerVisible: Boolean = true,
    stateLiveData: MutableLiveData<ItemAction<Boolean>>? = null,
) {
    ConfigPreference(
        title = title,
        description = description,
        paddingForRadius = paddingForRadius,
        dividerVisible = dividerVisible,
    ) {
        // An unkeyed remember returns the first MutableState instance for as long as this row
        // stays in composition, even if a later call passes a different switchCheck.
        val state = remember { switchCheck }
        // The local state is written before the LiveData is set, so the Switch redraws even when
        // stateLiveData is null and nothing observes the change.
        Switch(checked = state.value, onCheckedChange = {
            state.value = it
            stateLiveData?.value = ItemAction(name, groupName, prefKey, it)
        })
    }
}

/**
 * Shared row layout: a text column on the left and the caller's tailWidget on the right, with an
 * optional divider below.
 */
@Composable
fun ConfigPreference(
    title: String = "",
    description: String = "",
    paddingForRadius: Dp = 0.dp,
    dividerVisible: Boolean = true,
    tailWidget: @Composable (RowScope.() -> Unit) = {},
) {
    // Bottom padding drops to zero when a divider follows, because the divider adds its own top
    // spacing. With a 16dp radius the padding is 16,16,16,0 with a divider and 16dp on every side
    // without one. The divider's top gap is paddingForRadius minus 1dp, so 15dp sits above a 1dp
    // line.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddingForRadius,
                paddingForRadius,
                paddingForRadius,
                if (dividerVisible) 0.dp else paddingForRadius)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.wrapContentSize()) {
                // A blank title is skipped, but the description Text is always emitted, even when
                // it is empty.
                if (title.isNotBlank()) {
                    Text(text = title,
                        color = MaterialTheme.colorScheme.onBackground)
                }
                Text(text = description,
                    color = MaterialTheme.colorScheme.onBackground)
            }
            // SpaceBetween in the enclosing Row pushes this widget to the right edge, away from
            // the text column.
            tailWidget()
        }

        // Divider
        if (dividerVisible) Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(0.dp,
                    paddingForRadius - 1.dp,
                    0.dp,
                    0.dp,
                ),
            thickness = 1.dp,
            color = Color.LightGray
        )
    }

}

/**
 * A button row whose click sends the row's own description as the ItemAction value, not any user
 * input.
 */
@Composable
fun ButtonPreference(
    name: String = "",
    groupName: String = "",
    prefKey: String = "",
    title: String = "",
    description: String = "",
    paddingForRadius: Dp = 0.dp,
    dividerVisible: Boolean = true,
    stateLiveData: MutableLiveData<ItemAction<String>>? = null,
) {
    ConfigPreference(
        title = title,
        description = description,
        paddingForRadius = paddingForRadius,
        dividerVisible = dividerVisible,
    ) {
        // The corner radius is half the row padding, so a 16dp radius gives 8dp corners.
        Button(
            modifier = Modifier.clip(RoundedCornerShape(paddingForRadius / 2)),
            onClick = {
                stateLiveData?.value = ItemAction(name, groupName, prefKey, description)
            },
        ) {
            Text(text = "Choose")
        }
    }
}

/**
 * Builds the section card and decides each row's divider from its position in menuItems.
 */
@Composable
fun ConfigSection(
    sectionText: String = "",
    radius: Dp = 16.dp,
    menuItems: List<HiddenMenuItem> = emptyList(),
    configFieldLiveData: ConfigFieldLiveData? = null,
    backgroundColor: Color = Color.Transparent,
) {
    Column(
        modifier = Modifier.background(backgroundColor)
    ) {
        // The header is padded horizontally by radius so it lines up with the row text inside the
        // card.
        if (sectionText.isNotEmpty()) {
            Text(
                modifier = Modifier.padding(horizontal = radius, vertical = 2.dp),
                text = sectionText,
                color = MaterialTheme.colorScheme.onBackground,
            )
        }

        // Clipping to the radius rounds the shared item background, so all rows read as one card.
        Column(
            modifier = Modifier
                .wrapContentSize()
                .clip(RoundedCornerShape(radius))
                .background(AppRippleTheme.colors.sepItemBackgroundColor),
        ) {
            // Each row except the last gets a divider, so a single item shows none. Items that are
            // neither ButtonItem nor SwitchItem render nothing.
            menuItems.forEachIndexed { index, item ->
                when (item) {
                    is HiddenMenuItem.ButtonItem -> {
                        ButtonPreference(name = item.name,
                            groupName = item.groupName,
                            prefKey = item.prefKey,
                            title = item.title.toString(),
                            description = item.description.toString(),
                            paddingForRadius = radius,
                            dividerVisible = menuItems.size > 1 && index != menuItems.lastIndex,
                            stateLiveData = configFieldLiveData?.buttonLiveData()
                        )
                    }
                    is HiddenMenuItem.SwitchItem -> {
                        // Passing item.switchState hands the item's own MutableState to the row,
                        // so the toggle value stays on the item.
                        SwitchPreference(name = item.name,
                            groupName = item.groupName,
                            prefKey = item.prefKey,
                            title = item.title.toString(),
                            description = item.description.toString(),
                            switchCheck = item.switchState,
                            paddingForRadius = radius,
                            dividerVisible = menuItems.size > 1 && index != menuItems.lastIndex,
                            stateLiveData = configFieldLiveData?.switchLiveData()
                        )
                    }
                    else -> {}
                }
            }
        }
    }
}
