/*
 * Compose UI for a card that lists connected wearable devices with each device's diagnostics
 * progress, reading all its state from LiveData on the view model. The card draws nothing unless
 * the device check has not reported false and the device list is non-empty. Each device row
 * observes its own status and counts, then picks an initial, in-progress or result layout. The
 * launch flow is shared through the view model: its loading flag drives a dialog, and its launch
 * result is handled once a value arrives, either by opening the diagnosis gate link with the
 * device or by showing a toast. After a success or an error is handled, the card asks the view
 * model to cancel the launch.
 */
package com.samsung.android.voc.diagnosis.common.diagnostics.ui.layout

import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.google.gson.Gson
import com.samsung.android.voc.diagnosis.R
import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.common.context.ContextProvider
import com.samsung.android.voc.gethelp.common.libnetwork.Logger
import com.samsung.android.voc.common.ui.compose.theme.appTypographies
import com.samsung.android.voc.common.ui.compose.theme.robotoRegular
import com.samsung.android.voc.common.ui.compose.util.toTextDp
import com.samsung.android.voc.common.ui.compose.widget.DialogBoxLoading
import com.samsung.android.voc.common.util.ToastUtil
import com.samsung.android.voc.common.util.ViewUtils
import com.samsung.android.voc.diagnosis.common.DiagnosisDeviceType
import com.samsung.android.voc.diagnosis.common.DiagnosticsStatus
import com.samsung.android.voc.diagnosis.common.ui.layout.SupportCardContent
import com.samsung.android.voc.diagnosis.common.ui.layout.SupportBodyNormal
import com.samsung.android.voc.diagnosis.entry.DiagnosticConnectedDevice
import com.samsung.android.voc.diagnosis.entry.ENABLE_FAKE_BUDS
import com.samsung.android.voc.diagnosis.entry.ENABLE_FAKE_WATCH
import com.samsung.android.voc.diagnosis.entry.WearableDevicesDiagnosticViewModel
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDevice
import com.samsung.android.voc.gethelp.common.libnetwork.result.ResultWrapper
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper
import java.io.File

/**
 * Supplies the tag and prefix for every debug log below; each log call is also gated on
 * Logger.ENABLED.
 */
private val logger = Logger().apply { tag = "WearableDevicesDiagnosticsCard" }
@Composable
fun WearableDevicesDiagnosticsCard(
    modifier: Modifier = Modifier,
    vm: WearableDevicesDiagnosticViewModel,
) {
    // Only an explicit false hides the card; a null value, before the LiveData has emitted, still
    // lets the card render.
    val isDefault = vm.isDefaultDevice().observeAsState()
    if (isDefault.value == false) {
        return
    }
    val deviceList = vm.deviceList.observeAsState()
    // Both null and an empty list return here, so the non-null assertion on the list further down
    // cannot fail.
    if (deviceList.value.isNullOrEmpty()) {
        return
    }
    val loading = vm.loading.observeAsState()
    val launchFailedEvent = vm.launchResult.observeAsState()
    // Kept with rememberSaveable so the description's visibility survives configuration changes;
    // WearableDeviceList writes it through its callback.
    val isInitState = rememberSaveable {
        mutableStateOf(true)
    }
    Column {
        SupportCardContent(
            modifier.fillMaxWidth(),
            stringResource(id = R.string.diagnosis_connedted_device_diagnostics),
            0.dp
        ) {
            if (Logger.ENABLED) Log.d(
                logger.tagInfo,
                "${logger.preLog}isInitState{${isInitState.value}}",
            )
            // The description text appears only while the list reports the initial state.
            if (isInitState.value) {
                WearableDeviceDescription()
            }
            Spacer(modifier = Modifier.height(14.dp))    // image 상단 여백
            // The callback runs once per device during composition, so the last device in the list
            // sets the final value of isInitState.
            WearableDeviceList(list = deviceList.value!!, vm) {
                isInitState.value = it
            }
            Spacer(modifier = Modifier.height(16.dp))    // image 하단 여백
        }
        // The dialog follows the view model's loading flag, and dismissing it cancels the
        // diagnostics launch.
        DialogBoxLoading(
            modifier = Modifier.fillMaxSize(),
            showDialog = loading.value,
            onDismiss = {
                vm.cancelLaunchDiagnostics()
            }
        )
        FakeButton(modifier = Modifier.align(Alignment.CenterHorizontally), vm)
    }
    // Placed outside the Column because it draws nothing and only reacts to a non-null launch
    // result.
    PerformWearableDeviceDiagnostics(result = launchFailedEvent.value, onFinish = {
        vm.cancelLaunchDiagnostics()
    })
}

@Composable
private fun WearableDeviceDescription() {
    val defaultModifier: Modifier = Modifier
    // Tablets get their own wording of the description; every other device uses the default
    // string.
    val description = if (SecUtilityWrapper.isTabletDevice()) {
        stringResource(id = R.string.diagnosis_connected_device_diagnostics_description_for_tablet)
    } else {
        stringResource(id = R.string.diagnosis_connected_device_diagnostics_description)
    }

    // The same dimension resource sets both the start and end padding, so the text lines up with
    // the row items.
    val startAndEndPadding = dimensionResource(id = R.dimen.diagnosis_support_card_row_item_padding)

    Spacer(modifier = defaultModifier.height(8.dp))    // description_text 상단 여백

    Text(
        text = description,
        modifier = defaultModifier
            .padding(start = startAndEndPadding, end = startAndEndPadding),
        style = DiagnosticsDescriptionStyle()
    )

    Spacer(modifier = defaultModifier.height(2.dp)) // item 위 여백
}

@Composable
fun WearableDeviceList(
    list: List<DiagnosticConnectedDevice>,
    vm: WearableDevicesDiagnosticViewModel,
    onStateChange: (Boolean) -> Unit
) {
    // Each pass observes that device's LiveData objects, and the composable calls stay in the same
    // order for a given list.
    list.forEach {
        val status = vm.wearableDiagnosticsStatus(it.device).observeAsState()
        // Observing keeps an observer on this LiveData while the item is composed, so each
        // emission recomposes the list even though the value is not read.
        vm.wearableDiagnosticsStart(it.device).observeAsState()
        val actionItemCount =
            vm.actionItemCount(it.device).observeAsState()
        val remainItemCount =
            vm.remainDiagnosticsCount(it.device).observeAsState()
        // A status that has not emitted yet counts as INIT, for layout and for the initial-state
        // callback alike.
        val diagnoseStatus = status.value ?: DiagnosticsStatus.INIT

        onStateChange(diagnoseStatus == DiagnosticsStatus.INIT)

        if (Logger.ENABLED) Log.d(
            logger.tagInfo,
            "${logger.preLog}${it.device.deviceName} - state[${status.value}], " +
                    "remainItemCount[${remainItemCount.value}]",
        )

        WearableDeviceItem(
            device = it,
            status = diagnoseStatus,
            actionItemCount = actionItemCount.value,
            remainItemCount = remainItemCount.value
        )
    }
}

/**
 * Builds the shared clickable shape of a device row: a fixed-size icon, then caller-supplied
 * content that receives the row's incoming modifier.
 */
@Composable
private fun WearableDeviceRow(
    modifier: Modifier = Modifier,
    painter: Painter,
    colorFilter: ColorFilter?,
    status: DiagnosticsStatus,
    clickAction: () -> Unit,
    content: @Composable (Modifier) -> Unit = {}
) {
    val rowModifier: Modifier = modifier
    // Rows grow with their content: the in-progress layout adds a subtitle (69dp) and the result
    // layout adds a count row (72dp); other states use 56dp.
    val minHeight = when (status) {
        DiagnosticsStatus.PROCESS -> 69.dp
        DiagnosticsStatus.RESULT -> 72.dp
        else -> 56.dp
    }    // item 높이
    // Remembered so the same interaction source, and with it the ripple state, lasts across
    // recompositions.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // The clip comes before clickable, so the bounded ripple is cut to the rounded corners.
    Row(
        modifier = rowModifier
            .fillMaxWidth()
            .heightIn(minHeight)
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.sep_round_corner_radius)))
            .clickable(
                interactionSource = interactionSource,
                indication = rememberRipple(
                    bounded = true
                ),
                role = Role.Button,
                onClick = { clickAction() }
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(18.dp))
        WearableDeviceIcon(
            painter = painter,
            colorFilter = colorFilter
        )

        Spacer(modifier = Modifier.width(8.dp))
        // The content gets the caller's modifier, not the clickable row modifier, so content
        // layout cannot reattach the click handling.
        content(modifier)
    }
}

/**
 * Shows only the device name; the caller passes fillMaxHeight so the centered text fills the row's
 * height.
 */
@Composable
fun WearableDeviceInit(
    modifier: Modifier = Modifier,
    deviceName: String,
) {
    Text(
        text = deviceName, modifier = modifier
            .padding(start = 10.dp)
            .wrapContentHeight(),
        textAlign = TextAlign.Center,
        style = SupportBodyNormal()
    )
}

/**
 * Serves both the in-progress and result states: the caller passes only remainItemCount or only
 * actionItemCount, so one subtitle shows under the name.
 */
@Composable
internal fun WearableDeviceProcess(
    modifier: Modifier = Modifier,
    deviceName: String,
    remainItemCount: Int? = null,
    actionItemCount: Pair<Int, Int>? = null
) {
    Column(
        modifier = modifier
            .padding(start = 10.dp)
    ) {
        Text(
            text = deviceName,
            style = SupportBodyNormal()
        )
        Spacer(modifier = Modifier.height(1.dp)) // main_title sub_description 사이 여백
        // With a null count only the name is shown; the count is passed twice, once to choose the
        // plural form and once as the format argument.
        remainItemCount?.let {
            val remainingDiagnosisItemCount = pluralStringResource(
                id = R.plurals.diagnosis_description_process,
                it,
                it,
            )
            Text(
                text = remainingDiagnosisItemCount,
                style = TextStyle(
                    color = colorResource(id = R.color.support_diagnostics_sub_description),
                    fontSize = 13.dp.toTextDp(),
                    fontFamily = robotoRegular,
                )
            )
        }
        actionItemCount?.let {
            Spacer(modifier = Modifier.height(2.dp)) // 항목 간 여백
            ActionItemCountLayout(actionItemCount = it)
        }
    }
}

/**
 * The pair's first value is the success count and its second is the fail count, shown as label,
 * number, divider, label, number.
 */
@Composable
internal fun ActionItemCountLayout(
    modifier: Modifier = Modifier,
    actionItemCount: Pair<Int, Int>,
) {
    // IntrinsicSize.Max sizes the row to its tallest child, so the fixed 10dp divider centers
    // against the larger number text.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .padding(end = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.diagnosis_result_success),
            color = colorResource(id = R.color.basic_text_title),
            fontSize = 13.dp.toTextDp(),
            fontFamily = robotoRegular,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Spacer(modifier = Modifier.width(5.dp))
        Text(
            text = actionItemCount.first.toString(),
            color = colorResource(id = R.color.diagnosis_state_good),
            fontSize = 17.dp.toTextDp(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = appTypographies.headlineMedium
        )
        Spacer(modifier = Modifier.width(10.dp))
        VerticalDivider(
            color = colorResource(id = R.color.support_wearable_diagnostics_divider),
            thickness = 1.dp,
            height = 10.dp
        )
        Spacer(modifier = Modifier.width(10.dp))
        // weight(1f, false) lets the fail label shrink and ellipsize on a narrow row without
        // taking spare width.
        Text(
            text = stringResource(R.string.diagnosis_result_fail),
            modifier = Modifier
                .weight(1f, false),
            color = colorResource(id = R.color.basic_text_title),
            fontSize = 13.dp.toTextDp(),
            fontFamily = robotoRegular,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Spacer(modifier = Modifier.width(7.dp))
        Text(
            text = actionItemCount.second.toString(),
            color = when {
                // A fail count of 0 uses the no-action colour, and any other value uses the
                // need-action colour; for (5, 0) both numbers read as good.
                actionItemCount.second == 0 -> colorResource(id = R.color.gethelp_diagnostics_no_action_required_color)
                else -> colorResource(id = R.color.diagnosis_state_need_action)
            },
            fontSize = 17.dp.toTextDp(),
            maxLines = 1,
            style = appTypographies.headlineMedium
        )
    }
}

@Composable
private fun WearableDeviceIcon(
    modifier: Modifier = Modifier,
    painter: Painter,
    colorFilter: ColorFilter?
) {
    // No content description is given, so accessibility services skip the icon and rely on the
    // row's text.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier.size(40.dp),
        colorFilter = colorFilter
    )
}

@Composable
internal fun WearableDeviceItem(
    device: DiagnosticConnectedDevice,
    status: DiagnosticsStatus,
    actionItemCount: Pair<Int, Int>? = null,
    remainItemCount: Int? = null,
) {
    val colorFilter: ColorFilter?
    val painter: Painter
    // Without an image path a bundled icon is tinted, the buds icon for BUDS and the watch icon
    // for any other type; with a path the file loads untinted through Coil.
    if (device.imagePath == null) {
        colorFilter = ColorFilter.tint(colorResource(id = R.color.feedback_icon_normal))
        painter = painterResource(
            id = if (device.device.deviceType == DiagnosisDeviceType.BUDS) {
                R.drawable.diagnosis_buds_ic
            } else {
                R.drawable.diagnosis_watch_ic
            },
        )
    }else {
        colorFilter = null
        painter = rememberAsyncImagePainter(model = File(device.imagePath))
    }
    WearableDeviceRow(
        painter = painter,
        colorFilter = colorFilter,
        status = status,
        clickAction = {
            device.onClick?.invoke(device.device)
        },
        content = {
            when (status) {
                // INIT and RESET share the name-only layout, and any other status draws only the
                // icon with no text.
                DiagnosticsStatus.INIT,
                DiagnosticsStatus.RESET -> WearableDeviceInit(
                    deviceName = device.device.deviceName,
                    modifier = it.fillMaxHeight()
                )
                DiagnosticsStatus.PROCESS -> WearableDeviceProcess(
                    deviceName = device.device.deviceName,
                    remainItemCount = remainItemCount
                )
                DiagnosticsStatus.RESULT -> WearableDeviceProcess(
                    deviceName = device.device.deviceName,
                    actionItemCount = actionItemCount

                )
                else -> {}
            }
        }
    )
}

@Composable
private fun FakeButton(
    modifier: Modifier = Modifier,
    vm: WearableDevicesDiagnosticViewModel
) {
    // The debug button appears only when one of the fake-device flags is on; pressing it calls
    // changeStatus on the view model, and it has no label.
    if (ENABLE_FAKE_WATCH || ENABLE_FAKE_BUDS) {
        Spacer(modifier = Modifier.height(10.dp))
        Button(onClick = {
            vm.changeStatus()
        }, modifier = modifier) {

        }
        Spacer(modifier = Modifier.height(20.dp))
    }
}

@Composable
private fun PerformWearableDeviceDiagnostics(
    result: ResultWrapper<WearableDevice>?,
    onFinish: () -> Unit
) {
    // LocalView is read before the null check, so the composable reads stay the same whether or
    // not a result is present.
    val view = LocalView.current
    if (result == null) {
        return
    }
    if (Logger.ENABLED) Log.d(
        logger.tagInfo,
        "${logger.preLog}PerformWearableDeviceDiagnostics - $result"
    )
    when (result) {
        is ResultWrapper.Success -> {
            // A Success without data skips navigation but still reaches onFinish below.
            result.data?.let { device ->
                if (Logger.ENABLED) Log.d(logger.tagInfo, "${logger.preLog}DIAGNOSIS_GATE_ACTIVITY")
                // If no activity can be found from the view's context, no link is performed, and
                // onFinish still runs.
                ViewUtils.scanForActivity(view.context)?.let { activity ->
                    LinkCenter.getInstance().performLink(
                        activity,
                        "voc://view/diagnosisGate",
                        Bundle().apply {
                            // The device goes into the bundle twice, as a Gson JSON string and as
                            // a Parcelable, with a fixed referer value.
                            val deviceToJson = Gson().toJson(device).toString()
                            putString("WearableDeviceJsonString", deviceToJson)
                            putParcelable("WearableDevice", device)
                            putString("referer", "SGH1")
                        }
                    )
                }
            }
            onFinish()
        }

        is ResultWrapper.Error -> {
            // A Throwable with no message shows no toast; onFinish runs either way.
            result.t.message?.let { errorMessage ->
                ToastUtil.show(
                    ContextProvider.getApplication(), errorMessage, Toast.LENGTH_SHORT
                )
            }
            onFinish()
        }

        else -> {}
    }
}
