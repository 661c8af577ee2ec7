/*
 * Shows a developer configuration screen made of a scrollable list of config groups and a bottom
 * "Save" button. Each group becomes a ConfigSection, and all sections share the same
 * ConfigFieldLiveData. The button toggles a remembered flag that is handed to ConfigItemDialog,
 * along with the item list and the result live data.
 */
package com.samsung.android.voc.common.hidden

import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData

/**
 * Every parameter has a default, so with no arguments no sections are listed and the dialog gets
 * an empty item list and null live data.
 */
@Composable
fun DevelopModeConfigPage(
    paddingValues: PaddingValues = PaddingValues(0.dp),
    configGroups: List<ConfigGroup> = emptyList(),
    configFieldLiveData: ConfigFieldLiveData? = null,
    configItemDataList: List<ConfigItem> = emptyList(),
    configResultLiveData: MutableLiveData<List<ConfigItem>>? = null
) {
    Box(
        modifier = Modifier
            .padding(paddingValues)
    ) {
        // The 70.dp bottom padding matches the button's footprint, 50.dp high plus 10.dp vertical
        // padding above and below, so the list stops above it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 70.dp)
        ) {
            LazyColumn(
                modifier = Modifier
                    .wrapContentSize()
            ) {
                // The index is unused, and each group yields exactly one section with its name,
                // its list and a fixed 20.dp radius.
                itemsIndexed(
                    configGroups
                ) { _, item ->
                    ConfigSection(
                        sectionText = item.name,
                        radius = 20.dp,
                        menuItems = item.list,
                        configFieldLiveData = configFieldLiveData
                    )
                }
            }
        }
        // The flag is remembered so it survives recomposition, and it resets to false if this
        // screen leaves composition.
        val showingDialog = remember {
            mutableStateOf(false)
        }
        // The dialog gets the same state object the button flips, so the two stay in step.
        ConfigItemDialog(
            showingDialog = showingDialog,
            domainResultLiveData = configResultLiveData,
            configItems = configItemDataList
        )

        // Clicking inverts the flag rather than setting it, so a second press hides what the first
        // one showed.
        Button(
            onClick = {
                showingDialog.value = !showingDialog.value
            },
            Modifier.padding(horizontal = 10.dp, vertical = 10.dp)
                .width(200.dp)
                .height(50.dp)
                .clip(RoundedCornerShape(50))
                .align(Alignment.BottomCenter)
                .focusable(true),
            interactionSource = remember {
                // The interaction source is remembered so the button keeps the same instance
                // across recompositions.
                MutableInteractionSource()
            },
        ) {
            Text("Save")
        }
    }
}
