/*
 * Shows a full-screen dialog that lists ConfigItem entries as single-line text fields, with a save
 * button below them. Each field writes every keystroke straight into its item's value and keeps a
 * local Compose state copy for display. Pressing save posts the same list to an optional LiveData
 * and closes the dialog. A field that gains focus is scrolled into view by launching
 * BringIntoViewRequester.bringIntoView in a coroutine, and any keyboard action moves focus down.
 * Tapping the backdrop or a dismiss request flips the caller-owned visibility state.
 */
package com.samsung.android.voc.common.hidden

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch

/**
 * Renders one editable field bound to an optional ConfigItem. The default BringIntoViewRequester
 * is remembered per call site, so the Row it is attached to and the one passed to the focused
 * callback are the same instance.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun ConfigInputTextField(
    label: String = "",
    item: ConfigItem? = null,
    imeAction: ImeAction = ImeAction.Next,
    focusManager: FocusManager = LocalFocusManager.current,
    bringIntoViewRequester: BringIntoViewRequester = remember { BringIntoViewRequester() },
    focused: (BringIntoViewRequester, Boolean) -> Unit = { _, _ -> },
) {
    // The state is seeded from item.value only on first composition, because remember has no key.
    // A later change to item.value made elsewhere does not show here, and a null value displays as
    // an empty string.
    val text = remember { mutableStateOf(item?.value) }
    Row(
        modifier = Modifier
            .bringIntoViewRequester(bringIntoViewRequester),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Edits go to both places: the item is mutated in place, so the caller's list already
        // holds the new text without any copy step. When item is null, only the local state
        // changes.
        OutlinedTextField(
            value = text.value ?: "",
            onValueChange = {
                item?.value = it
                text.value = it
            },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusEvent {
                    // Called on every focus event, both gaining and losing focus; the callback
                    // receives the flag and decides whether to act.
                    focused(bringIntoViewRequester, it.isFocused)
                },
            label = { Text(text = label) },
            placeholder = { Text("请输入 $label") },
            keyboardOptions = KeyboardOptions(
                imeAction = imeAction
            ),
            keyboardActions = KeyboardActions {
                // A KeyboardActions built from a single lambda runs it for every IME action. Done
                // on the last field therefore also requests a downward focus move, just like Next.
                focusManager.moveFocus(FocusDirection.Down)
            },
            singleLine = true,
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                focusedTextColor = MaterialTheme.colorScheme.primary,
                unfocusedTextColor = MaterialTheme.colorScheme.primary,
                unfocusedLabelColor = MaterialTheme.colorScheme.primary,
                unfocusedPlaceholderColor = MaterialTheme.colorScheme.primary,
                focusedPlaceholderColor = MaterialTheme.colorScheme.primary,
            ),
        )
    }
}

/**
 * Shows the dialog only while showingDialog is true. Edited values reach the caller through the
 * mutated ConfigItem objects, and on save also through domainResultLiveData.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ConfigItemDialog(
    showingDialog: MutableState<Boolean>,
    domainResultLiveData: MutableLiveData<List<ConfigItem>>? = null,
    configItems: List<ConfigItem> = listOf(),
) {
    // The lambda is remembered per state object, so the same instance is reused across
    // recompositions. It toggles rather than sets false, and it is only invoked while the dialog
    // is shown, so each call closes it.
    val reverseDialogState: () -> Unit = remember(showingDialog) {
        {
            showingDialog.value = !showingDialog.value
        }
    }
    if (showingDialog.value) {
        val coroutineScope = rememberCoroutineScope()
        // bringIntoView is a suspend call, so it is launched in the composition's scope. Nothing
        // happens when focus is lost.
        val bringIntoView: (BringIntoViewRequester, Boolean) -> Unit = { req, focus ->
            if (focus) {
                coroutineScope.launch {
                    req.bringIntoView()
                }
            }
        }

        // usePlatformDefaultWidth = false lets the content fill the whole window, so the full-size
        // backdrop below can catch outside taps.
        Dialog(
            onDismissRequest = { reverseDialogState() },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            // 获取手机分辨率 - 全面屏
            val context = LocalContext.current
            val displayMetrics = context.resources.displayMetrics

            // Converts the screen height to dp; for example, 2400 px at density 3.0 gives 800 dp.
            val screenHeight: Float = displayMetrics.heightPixels / displayMetrics.density

            val dialogModifier = Modifier.fillMaxSize()
            val interactionSource = remember { MutableInteractionSource() }
            // The full-size backdrop has no ripple and closes the dialog on tap. imePadding keeps
            // the layout above the keyboard.
            val clickableModifier = dialogModifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    reverseDialogState()
                }
                .imePadding()
            Box(
                modifier = clickableModifier,
                contentAlignment = Alignment.TopStart
            ) {
                // Half the screen height; 800 dp gives 400 dp.
                val maxHeight: Dp = (screenHeight / 2).dp
                // The empty clickable consumes taps on the card so they do not fall through to the
                // backdrop's close handler. Because it comes before the padding, the padded border
                // is covered too.
                val backgroundModifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {}
                    .background(
                        MaterialTheme.colorScheme.background,
                        RoundedCornerShape(16.dp)
                    )
                val paddingModifier = backgroundModifier
                    .padding(
                        start = 14.dp, top = 14.dp,
                        end = 14.dp, bottom = 14.dp
                    )
                // Centers the card inside the Box. The status bar, navigation bar and IME insets
                // are applied inside the card background.
                val alignModifier = paddingModifier
                    .align(Alignment.Center)
                    .statusBarsPadding()
                    .navigationBarsPadding()
                    .imePadding()
                Column(
                    modifier = alignModifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val focusManager: FocusManager = LocalFocusManager.current
                    val lazyModifier = Modifier
                        .wrapContentSize()
                    LazyColumn(
                        modifier = lazyModifier.heightIn(0.dp, maxHeight - 70.dp),
                    ) {
                        itemsIndexed(configItems) { index, item ->
                            if (index < configItems.lastIndex)
                                ConfigInputTextField(
                                    label = item.label,
                                    item = item,
                                    focusManager = focusManager,
                                    focused = bringIntoView

                                )
                            else
                                ConfigInputTextField(
                                    label = item.label,
                                    item = item,
                                    imeAction = ImeAction.Done,
                                    focusManager = focusManager,
                                    focused = bringIntoView
                                )
                        }
                    }
                    val buttonModifier = Modifier
                        .padding(horizontal = 0.dp, vertical = 10.dp)
                        .width(200.dp)
                        .height(50.dp)
                        .clip(RoundedCornerShape(50))
                        .focusable(true)
                    // Posts the same list instance whose items were edited in place, then closes
                    // the dialog. Closing by dismiss or a backdrop tap does not undo those
                    // in-place edits; it only skips the LiveData update.
                    Button(
                        onClick = {
                            domainResultLiveData?.value = configItems
                            reverseDialogState()
                        },
                        modifier = buttonModifier,
                        interactionSource = remember {
                            MutableInteractionSource()
                        },
                        content = {
                            Text(
                                text = "保存",
                                modifier = Modifier,
                                color = Color.White
                            )
                        },
                    )
                }
            }
        }
    }
}
